/*
 * Assigns ChargeItemSettingActivity's annotated view fields, including its RecyclerView and
 * SwipeRefreshLayout, from views found by id, and nulls them in unbind().
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeItemSettingActivity_ViewBinding implements Unbinder {
  private ChargeItemSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public ChargeItemSettingActivity_ViewBinding(ChargeItemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id, or a view that does not have the requested class, makes
   * the library throw with the quoted field name.
   */
  public ChargeItemSettingActivity_ViewBinding(ChargeItemSettingActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  /**
   * Can run only once, since target is cleared before the fields; a repeat call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ChargeItemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.recyclerView = null;
    target.srlPull = null;
  }
}
