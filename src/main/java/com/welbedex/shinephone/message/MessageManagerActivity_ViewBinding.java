/*
 * Connects MessageManagerActivity's annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. Each
 * findRequired call fails if the view is missing or has the wrong type, and its error message
 * names the field.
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

public class MessageManagerActivity_ViewBinding implements Unbinder {
  private MessageManagerActivity target;

  public MessageManagerActivity_ViewBinding(MessageManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageManagerActivity_ViewBinding(MessageManagerActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rlvMessage = Utils.findRequiredViewAsType(source, R.id.rlv_message, "field 'rlvMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageManagerActivity target = this.target;
    // target is set to null on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rlvMessage = null;
  }
}
