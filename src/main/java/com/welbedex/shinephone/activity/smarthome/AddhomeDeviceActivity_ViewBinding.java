// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AddhomeDeviceActivity's views by id from a source view and sends clicks on six of them to
 * its single onClick; unbind undoes both. Each lookup goes through Butter Knife's required-view
 * helpers. If the layout lacks one of these ids, or holds one as another widget type, binding
 * fails with an exception instead of leaving a null field.
 */
public class AddhomeDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which also uses it to tell whether the bindings are still live.
   */
  private AddhomeDeviceActivity target;

  /**
   * Each view that gets a click listener is kept in one of these fields, even when the activity
   * has no field for it, so that unbind can detach the listener again.
   */
  private View view7f080188;

  private View view7f080107;

  private View view7f0800fb;

  private View view7f0800fe;

  private View view7f080101;

  private View view7f080104;

  @UiThread
  public AddhomeDeviceActivity_ViewBinding(AddhomeDeviceActivity target) {
    // With only the activity given, every id is looked up under the window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddhomeDeviceActivity_ViewBinding(final AddhomeDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f080188 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onClick once. Every clickable view here calls the same onClick, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // The icons and labels of the charger, socket, switch, thermostat and bulb rows are bound for
    // display only. Their clicks are taken by the separate row views bound below.
    target.ivCharging = Utils.findRequiredViewAsType(source, R.id.iv_charging, "field 'ivCharging'", ImageView.class);
    target.tvCharging = Utils.findRequiredViewAsType(source, R.id.tv_charging, "field 'tvCharging'", TextView.class);
    target.ivSocket = Utils.findRequiredViewAsType(source, R.id.iv_socket, "field 'ivSocket'", ImageView.class);
    target.tvSocket = Utils.findRequiredViewAsType(source, R.id.tv_socket, "field 'tvSocket'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.ivThermostat = Utils.findRequiredViewAsType(source, R.id.iv_thermostat, "field 'ivThermostat'", ImageView.class);
    target.tvThermostat = Utils.findRequiredViewAsType(source, R.id.tv_thermostat, "field 'tvThermostat'", TextView.class);
    target.ivBulb = Utils.findRequiredViewAsType(source, R.id.iv_bulb, "field 'ivBulb'", ImageView.class);
    target.tv_bulb = Utils.findRequiredViewAsType(source, R.id.tv_bulb, "field 'tv_bulb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_bulb, "field 'rlAddBulb' and method 'onClick'");
    target.rlAddBulb = Utils.castView(view, R.id.rl_add_bulb, "field 'rlAddBulb'", LinearLayout.class);
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    // These four rows have no field on the activity. Their reference lives only in this class, for
    // setting the listener and later removing it.
    view = Utils.findRequiredView(source, R.id.ll_add_charging, "method 'onClick'");
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_socket, "method 'onClick'");
    view7f0800fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_switch, "method 'onClick'");
    view7f080101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_thermostat, "method 'onClick'");
    view7f080104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddhomeDeviceActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup, so the check above rejects any later call.
    this.target = null;

    // After this the activity's view fields are null, so any use of them after unbind fails fast
    // instead of touching a detached view.
    target.tvTitle = null;
    target.ivLeft = null;
    target.headerView = null;
    target.ivCharging = null;
    target.tvCharging = null;
    target.ivSocket = null;
    target.tvSocket = null;
    target.ivSwitch = null;
    target.tvSwitch = null;
    target.ivThermostat = null;
    target.tvThermostat = null;
    target.ivBulb = null;
    target.tv_bulb = null;
    target.rlAddBulb = null;
    target.rootView = null;

    // Removing each listener drops the anonymous listener's reference to target, so these views no
    // longer lead back to the activity.
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
  }
}
