/*
 * Assigns ChargeHistoryActivity's annotated view fields from views found by id under a root view,
 * and sets them back to null in unbind(); the binding object must hold its target between the two
 * calls.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.MySwipeRefreshLayout;

public class ChargeHistoryActivity_ViewBinding implements Unbinder {
  private ChargeHistoryActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView() has inflated
   * the layout.
   */
  public ChargeHistoryActivity_ViewBinding(ChargeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required; the library throws, naming the quoted field, if an id is absent or,
   * for typed lookups, the view has another class.
   */
  public ChargeHistoryActivity_ViewBinding(ChargeHistoryActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", MySwipeRefreshLayout.class);
  }

  /**
   * Works only once: clearing target first makes a second call throw. Nulling the fields drops the
   * activity's references to its views.
   */
  @Override
  public void unbind() {
    ChargeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tabTitle = null;
    target.viewPager = null;
    target.srlPull = null;
  }
}
