/*
 * Binds views to a PlantDeviceListV3Activity, ButterKnife style. The constructor finds each
 * required view by id under a root view, casts it and stores it in the activity's fields. It gives
 * three image views debounced click listeners that all call the activity's onViewClicked. unbind
 * nulls those fields and removes the listeners, and it may run only once per binding.
 */
package com.welbedex.shinephone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PlantDeviceListV3Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PlantDeviceListV3Activity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after it nulls the
   * activity's fields.
   */
  private View ivLeftView;

  private View ivRightView;

  private View ivSearchView;

  public PlantDeviceListV3Activity_ViewBinding(PlantDeviceListV3Activity target) {
    // Uses the window's decor view as the root, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PlantDeviceListV3Activity_ViewBinding(final PlantDeviceListV3Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not an AutoFitTextView; the quoted text names
    // the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // Repeat clicks in quick succession are dropped; the clicked view is passed through so the
    // shared handler can tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", LinearLayout.class);
    // Not cast, so the field keeps the plain View type.
    target.mVContainerSearch = Utils.findRequiredView(source, R.id.vContainerSearch, "field 'mVContainerSearch'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlantDeviceListV3Activity target = this.target;
    // A second call to unbind fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mHeaderView = null;
    target.mVContainerSearch = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mRecyclerView = null;
    target.swipeRefresh = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
