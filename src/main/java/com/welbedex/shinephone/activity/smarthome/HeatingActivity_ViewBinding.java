/*
 * ButterKnife binding for HeatingActivity. It looks up the status bar spacer, title, toolbar,
 * header and list by id and assigns them to the activity's fields; there are no click bindings.
 * unbind clears those fields.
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

public class HeatingActivity_ViewBinding implements Unbinder {
  private HeatingActivity target;

  public HeatingActivity_ViewBinding(HeatingActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HeatingActivity_ViewBinding(HeatingActivity target, View source) {
    this.target = target;

    // The status bar view is bound as a plain View; the others are cast to their declared types
    // and fail if the id is missing.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rv_timing, "field 'rvTiming'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HeatingActivity target = this.target;
    // A second unbind throws because target is already null; otherwise the five fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rvTiming = null;
  }
}
