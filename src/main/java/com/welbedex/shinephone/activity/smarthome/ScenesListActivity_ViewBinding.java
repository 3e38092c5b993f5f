/*
 * Connects ScenesListActivity to its layout through ButterKnife. Required views are looked up by
 * id and stored in the activity's fields. The back view and both add views forward their clicks to
 * onViewClicked(View). Those three views are also kept here so that unbind() can remove their
 * listeners, and unbind() may be called only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class ScenesListActivity_ViewBinding implements Unbinder {
  private ScenesListActivity target;

  private View ivLeftView;

  /**
   * Held only here, because the activity has no fields for iv_add_onclick and iv_add_condition.
   */
  private View addOnclickView;

  private View addConditionView;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  public ScenesListActivity_ViewBinding(ScenesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScenesListActivity_ViewBinding(final ScenesListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight is bound as a field but gets no listener on this screen.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvTaskOnclick = Utils.findRequiredViewAsType(source, R.id.rv_task_onclick, "field 'rvTaskOnclick'", RecyclerView.class);
    target.rvTaskCondition = Utils.findRequiredViewAsType(source, R.id.rv_task_condition, "field 'rvTaskCondition'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_onclick, "method 'onViewClicked'");
    addOnclickView = view;
    // The debounced listener ignores a second click that arrives too soon, so one tap on an add
    // button opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_condition, "method 'onViewClicked'");
    addConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScenesListActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.rvTaskOnclick = null;
    target.rvTaskCondition = null;
    target.mSwipeRefresh = null;

    // The listeners capture target, so they are removed to stop the views from holding on to the
    // activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    addOnclickView.setOnClickListener(null);
    addOnclickView = null;
    addConditionView.setOnClickListener(null);
    addConditionView = null;
  }
}
