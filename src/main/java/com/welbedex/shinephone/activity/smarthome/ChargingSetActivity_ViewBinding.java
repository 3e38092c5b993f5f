/*
 * Connects the charging settings screen to its layout. It finds the header and title views plus
 * three clickable rows, stores two of the views and the search row in the activity's fields, and
 * sends clicks on all three rows to the activity's single buttonClick method, which must tell them
 * apart by view id. unbind reverses the wiring and may run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargingSetActivity_ViewBinding implements Unbinder {
  private ChargingSetActivity target;

  /**
   * Kept only so unbind can remove the search row's listener. The two fields below do the same for
   * the other two rows.
   */
  private View view7f080ad1;

  private View view7f080ae4;

  private View view7f080ad0;

  public ChargingSetActivity_ViewBinding(ChargingSetActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());

  }

  public ChargingSetActivity_ViewBinding(final ChargingSetActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.rl_charging_search, "field 'rlSearch' and method 'buttonClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_charging_search, "field 'rlSearch'", RelativeLayout.class);
    view7f080ad1 = view;
    // The debouncing listener drops rapid repeat taps, so buttonClick is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClick(clickedView);
      }
    });

    // This row gets a listener but no field, so the activity cannot reach this view directly.
    view = Utils.findRequiredView(source, R.id.rl_params_setting, "method 'buttonClick'");
    view7f080ae4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_charging_grant, "method 'buttonClick'");
    view7f080ad0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChargingSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvTitle = null;
    target.rlSearch = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    view7f080ad1.setOnClickListener(null);
    view7f080ad1 = null;
    view7f080ae4.setOnClickListener(null);
    view7f080ae4 = null;
    view7f080ad0.setOnClickListener(null);
    view7f080ad0 = null;
  }
}
