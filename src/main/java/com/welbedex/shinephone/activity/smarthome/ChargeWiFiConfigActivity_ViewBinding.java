// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight view fields and four click targets, all routed to the single onViewClicked;
 * iv_switch_wifi and tv_setwifi_guide are click-only, with no activity field.
 */
public class ChargeWiFiConfigActivity_ViewBinding implements Unbinder {
  private ChargeWiFiConfigActivity target;

  /**
   * Kept so unbind can detach this view's listener; the other three view fields below serve the
   * same purpose for their clicks.
   */
  private View view7f08146c;

  private View view7f0813f2;

  private View view7f08146b;

  private View view7f08146d;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public ChargeWiFiConfigActivity_ViewBinding(ChargeWiFiConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeWiFiConfigActivity_ViewBinding(final ChargeWiFiConfigActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException with the quoted field
    // name; statusBarView is looked up untyped, so only its presence is checked.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The same view is both stored in ivSwitchPassword and given a listener, so the field and the
    // click always refer to one view.
    view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'ivSwitchPassword' and method 'onViewClicked'");
    target.ivSwitchPassword = Utils.castView(view, R.id.iv_switch_password, "field 'ivSwitchPassword'", ImageView.class);
    view7f08146c = view;
    // The listener captures target; debouncing drops a click arriving before a previous one has
    // been handled, across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0813f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: existence is checked, no type cast is made, and onViewClicked must
    // distinguish it by id from the other three.
    view = Utils.findRequiredView(source, R.id.iv_switch_wifi, "method 'onViewClicked'");
    view7f08146b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setwifi_guide, "method 'onViewClicked'");
    view7f08146d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeWiFiConfigActivity target = this.target;
    // A null target means bindings were cleared already, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.statusBarView = null;
    target.headerView = null;
    target.etSsid = null;
    target.etPassword = null;
    target.ivSwitchPassword = null;
    target.btnNext = null;

    // Detaching each listener stops the view holding the activity through the captured target; the
    // field is nulled right after.
    view7f08146c.setOnClickListener(null);
    view7f08146c = null;
    view7f0813f2.setOnClickListener(null);
    view7f0813f2 = null;
    view7f08146b.setOnClickListener(null);
    view7f08146b = null;
    view7f08146d.setOnClickListener(null);
    view7f08146d = null;
  }
}
