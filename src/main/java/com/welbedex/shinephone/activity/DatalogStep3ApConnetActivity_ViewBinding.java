// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * Puts the hotspot-connect step's header, Wi-Fi name, serial and step views into the screen's
 * fields. Clicks on card_ok and tv_fresh, neither of which is kept as a field, go to the screen's
 * onViewClicked.
 */
public class DatalogStep3ApConnetActivity_ViewBinding implements Unbinder {
  private DatalogStep3ApConnetActivity target;

  /**
   * view7f08011b and view7f080119 are the only references to the two clickable views, kept so that
   * unbind can remove their listeners.
   */
  private View view7f08011b;

  private View view7f080119;

  @UiThread
  public DatalogStep3ApConnetActivity_ViewBinding(DatalogStep3ApConnetActivity target) {
    // The decor view spans the whole window, so this form must run after setContentView, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatalogStep3ApConnetActivity_ViewBinding(final DatalogStep3ApConnetActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // has another type. Fields set before that point stay set.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvWifiSsid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'tvWifiSsid'", AppCompatTextView.class);
    target.tvSerialnumValue = Utils.findRequiredViewAsType(source, R.id.tv_serialnum_value, "field 'tvSerialnumValue'", AppCompatTextView.class);
    target.tvStepTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_step_title3, "field 'tvStepTitle3'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvUnselected = Utils.findRequiredViewAsType(source, R.id.tv_unselected, "field 'tvUnselected'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.viewSelectedBackground = Utils.findRequiredView(source, R.id.view_selected_background, "field 'viewSelectedBackground'");
    // Found for its click alone, so the description names only the method; no field takes this
    // view.
    view = Utils.findRequiredView(source, R.id.card_ok, "method 'onViewClicked'");
    view7f08011b = view;
    // The debouncing listener ignores a click that arrives before the main thread's next pass
    // after any other debounced click, so a double tap on OK runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method with the tapped view, which is what the method
        // needs to tell card_ok from tv_fresh.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fresh, "method 'onViewClicked'");
    view7f080119 = view;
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
    DatalogStep3ApConnetActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the screen from holding its views once teardown has run.
    target.statusBarView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvWifiSsid = null;
    target.tvSerialnumValue = null;
    target.tvStepTitle3 = null;
    target.headerView = null;
    target.tvUnselected = null;
    target.tvSelected = null;
    target.viewSelectedBackground = null;

    // Removing the listeners breaks each view's link to the screen through the captured target.
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
  }
}
