/*
 * Connects LinkageSortActivity's five view fields to the views under a root view and clears them
 * again on unbind. There are no click listeners, so unbind only has to null the fields.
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

public class LinkageSortActivity_ViewBinding implements Unbinder {
  private LinkageSortActivity target;

  public LinkageSortActivity_ViewBinding(LinkageSortActivity target) {
    // Searches from the window's decor view, so this requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LinkageSortActivity_ViewBinding(LinkageSortActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, or for the typed lookups, if the view has the wrong
    // class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvListSelected = Utils.findRequiredViewAsType(source, R.id.rv_list_selected, "field 'rvListSelected'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LinkageSortActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rvListSelected = null;
  }
}
