/*
 * Fills BoostTaskActivity's header fields and task list from a root view. It wires two views, the
 * left arrow and the add button, to the activity's onViewClicked. unbind later clears those fields
 * and listeners. Each listener captures the activity, so the listeners must be removed to drop
 * that reference.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class BoostTaskActivity_ViewBinding implements Unbinder {
  private BoostTaskActivity target;

  private View view7f08050d;

  private View view7f0805ba;

  /**
   * Looks up views under the window's decor view, which requires setContentView to have run first,
   * as onCreate does before ButterKnife.bind.
   */
  public BoostTaskActivity_ViewBinding(BoostTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoostTaskActivity_ViewBinding(final BoostTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    // Bound for its click only, with no activity field. view7f0805ba is the sole handle unbind has
    // to detach it.
    view = Utils.findRequiredView(source, R.id.iv_add_onclick, "method 'onViewClicked'");
    view7f0805ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    BoostTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.rvTask = null;

    // Detaching the listeners, not just nulling fields, removes the path from these views back to
    // the activity.
    view7f08050d.setOnClickListener(null);
    view7f08050d = null;
    view7f0805ba.setOnClickListener(null);
    view7f0805ba = null;
  }
}
