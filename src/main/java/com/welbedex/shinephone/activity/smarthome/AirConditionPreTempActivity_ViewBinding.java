/*
 * Connects the views of AirConditionPreTempActivity's layout to that activity's fields and routes
 * their clicks to its single onViewClicked method. The constructor looks up each view in the given
 * root, assigns it to the matching field on the target and attaches debouncing click listeners.
 * Clickable views are also held here so that unbind can later detach their listeners. The
 * constructor must run once before any field is used, and unbind must run at most once afterwards,
 * because the instance keeps no way to rebind.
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
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.VerticalProgressBar;

public class AirConditionPreTempActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still live; a second unbind
   * sees null and throws.
   */
  private AirConditionPreTempActivity target;

  /**
   * This field and the seven like it keep each clickable view after construction, because unbind
   * needs them to remove the listeners; views that are only looked up are not kept here.
   */
  private View view7f08050d;

  private View view7f080ef2;

  private View view7f08065b;

  private View view7f0813d5;

  private View view7f0813aa;

  private View view7f0813c6;

  private View view7f081397;

  private View view7f081396;

  /**
   * Uses the window's decor view as the search root, so every id below must be found somewhere in
   * the activity's whole window.
   */
  public AirConditionPreTempActivity_ViewBinding(AirConditionPreTempActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirConditionPreTempActivity_ViewBinding(final AirConditionPreTempActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if tvTitle is absent or not an AutoFitTextView, so a layout without any of these ids
    // fails at bind time rather than later with a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // ivLeft is both stored on the target and made clickable, so it is looked up untyped first,
    // cast second, and kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08050d = view;
    // The debouncing listener ignores clicks that follow one another too closely, so a double tap
    // triggers onViewClicked once; the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view7f080ef2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_time_range, "field 'tvTimeRange'", AutofitTextViewThree.class);
    target.tvModeValue = Utils.findRequiredViewAsType(source, R.id.tv_mode_value, "field 'tvModeValue'", AutofitTextViewThree.class);
    view = Utils.findRequiredView(source, R.id.iv_onoff, "field 'ivOnoff' and method 'onViewClicked'");
    target.ivOnoff = Utils.castView(view, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    view7f08065b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSingleSelect = Utils.findRequiredViewAsType(source, R.id.iv_single_select, "field 'ivSingleSelect'", ImageView.class);
    target.ivEverySelect = Utils.findRequiredViewAsType(source, R.id.iv_every_select, "field 'ivEverySelect'", ImageView.class);
    target.tvCustomContent = Utils.findRequiredViewAsType(source, R.id.tv_custom_content, "field 'tvCustomContent'", AutofitTextViewThree.class);
    target.ivCustomSelect = Utils.findRequiredViewAsType(source, R.id.iv_custom_select, "field 'ivCustomSelect'", ImageView.class);
    target.rvTemp = Utils.findRequiredViewAsType(source, R.id.rv_temp_list, "field 'rvTemp'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progreebar_temp, "field 'progressBar'", VerticalProgressBar.class);
    // v_time, v_mode, v_single, v_every_day and v_every_custom get no field on the target; they
    // exist only to send clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.v_time, "method 'onViewClicked'");
    view7f0813d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mode, "method 'onViewClicked'");
    view7f0813aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_single, "method 'onViewClicked'");
    view7f0813c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_every_day, "method 'onViewClicked'");
    view7f081397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_every_custom, "method 'onViewClicked'");
    view7f081396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirConditionPreTempActivity target = this.target;
    // Guards against a double unbind; the local copy lets the fields be cleared after this.target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the view tree, so the views can be
    // collected even if the activity object lives on.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvTimeRange = null;
    target.tvModeValue = null;
    target.ivOnoff = null;
    target.ivSingleSelect = null;
    target.ivEverySelect = null;
    target.tvCustomContent = null;
    target.ivCustomSelect = null;
    target.rvTemp = null;
    target.srlPull = null;
    target.progressBar = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity; the field is then nulled as well.
    view7f08050d.setOnClickListener(null);
    view7f08050d = null;
    view7f080ef2.setOnClickListener(null);
    view7f080ef2 = null;
    view7f08065b.setOnClickListener(null);
    view7f08065b = null;
    view7f0813d5.setOnClickListener(null);
    view7f0813d5 = null;
    view7f0813aa.setOnClickListener(null);
    view7f0813aa = null;
    view7f0813c6.setOnClickListener(null);
    view7f0813c6 = null;
    view7f081397.setOnClickListener(null);
    view7f081397 = null;
    view7f081396.setOnClickListener(null);
    view7f081396 = null;
  }
}
