/*
 * Binds ChargeSettingActivity's five @BindView fields to views in its layout and clears them again
 * on unbind. Every lookup is required, so a missing id or a wrong widget type fails at bind time
 * with the field name in the message instead of leaving the field null.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeSettingActivity_ViewBinding implements Unbinder {
  private ChargeSettingActivity target;

  public ChargeSettingActivity_ViewBinding(ChargeSettingActivity target) {
    // Uses the window's decor view as the root, so lookups cover everything set by setContentView,
    // which must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeSettingActivity_ViewBinding(ChargeSettingActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rlvSetting = Utils.findRequiredViewAsType(source, R.id.rlv_setting, "field 'rlvSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChargeSettingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rlvSetting = null;
  }
}
