/*
 * Binds ChargeTutorialsActivity's nine annotated fields to views found under a root view, and
 * unbind reverses every assignment. findRequiredViewAsType both looks up the id and checks the
 * class, so a layout that lacks an id or declares a different widget type fails at once with the
 * quoted field name.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeTutorialsActivity_ViewBinding implements Unbinder {
  private ChargeTutorialsActivity target;

  public ChargeTutorialsActivity_ViewBinding(ChargeTutorialsActivity target) {
    // Uses the decor view as the default root; setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeTutorialsActivity_ViewBinding(ChargeTutorialsActivity target, View source) {
    this.target = target;

    // statusBarView is looked up with findRequiredView, without a type check, because the field is
    // a plain View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.ivTrunOffGun = Utils.findRequiredViewAsType(source, R.id.iv_trun_off_gun, "field 'ivTrunOffGun'", ImageView.class);
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'ivCharge'", ImageView.class);
    target.ivChargeRealTime = Utils.findRequiredViewAsType(source, R.id.iv_charge_real_time, "field 'ivChargeRealTime'", ImageView.class);
    target.ivChargeFineshed = Utils.findRequiredViewAsType(source, R.id.iv_charge_fineshed, "field 'ivChargeFineshed'", ImageView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChargeTutorialsActivity target = this.target;
    // Guards against a double unbind: target is nulled just below, so a second call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree, so it holds no views
    // once unbind has run.
    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.ivTrunOffGun = null;
    target.ivCharge = null;
    target.ivChargeRealTime = null;
    target.ivChargeFineshed = null;
    target.llGuide = null;
  }
}
