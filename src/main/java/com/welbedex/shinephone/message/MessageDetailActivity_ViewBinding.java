/*
 * Connects MessageDetailActivity's five annotated view fields to views found by id in a source
 * view, and nulls them on unbind.
 */
package com.welbedex.shinephone.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // With no source given, the window decor view is searched, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing, and the typed lookups also throw when the view is
    // not of the field's class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rlvMessage = Utils.findRequiredViewAsType(source, R.id.rlv_message, "field 'rlvMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rlvMessage = null;
  }
}
