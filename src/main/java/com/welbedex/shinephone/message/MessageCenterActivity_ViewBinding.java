/*
 * Connects MessageCenterActivity's six annotated view fields to views found by id in a source
 * view, and clears them again on unbind.
 */
package com.welbedex.shinephone.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Defaults the source to the activity's window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // statusBarView is looked up untyped because its field is a plain View. The other fields are
    // cast and checked against their class, and any missing id throws.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rlvMessage = Utils.findRequiredViewAsType(source, R.id.rlv_message, "field 'rlvMessage'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rlvMessage = null;
    target.srlPull = null;
  }
}
