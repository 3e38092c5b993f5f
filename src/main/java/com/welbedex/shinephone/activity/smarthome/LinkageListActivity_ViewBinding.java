/*
 * Binds six views of the LinkageListActivity layout into its @BindView fields, and unbind clears
 * them again. No click listeners are bound here. A missing id or a wrong view type makes the
 * constructor throw with a message that names the field.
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

public class LinkageListActivity_ViewBinding implements Unbinder {
  private LinkageListActivity target;

  /**
   * Searches the whole window through its decor view.
   */
  public LinkageListActivity_ViewBinding(LinkageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkageListActivity_ViewBinding(LinkageListActivity target, View source) {
    this.target = target;

    // statusBarView is declared as a plain View, so it needs no type check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LinkageListActivity target = this.target;
    // unbind may run only once. Clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
