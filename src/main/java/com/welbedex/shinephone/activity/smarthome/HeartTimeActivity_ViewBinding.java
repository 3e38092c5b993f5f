/*
 * ButterKnife binding for HeartTimeActivity. It looks up the activity's annotated views by id and
 * assigns them to its fields. Clicks on the back arrow, save text and add row go through
 * debouncing listeners to onViewClicked. unbind reverses all of it.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class HeartTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private HeartTimeActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View ivLeftView;

  private View tvRightView;

  private View vAddConditionView;

  public HeartTimeActivity_ViewBinding(HeartTimeActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public HeartTimeActivity_ViewBinding(final HeartTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // layout and fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvTimeList = Utils.findRequiredViewAsType(source, R.id.rv_time_list, "field 'rvTimeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_add_condition, "field 'vAddCondition' and method 'onViewClicked'");
    // Bound as a plain View, so no cast is needed.
    target.vAddCondition = view;
    vAddConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddCondition = Utils.findRequiredViewAsType(source, R.id.iv_add_condition, "field 'ivAddCondition'", ImageView.class);
    target.tvAddCondition = Utils.findRequiredViewAsType(source, R.id.tv_add_condition, "field 'tvAddCondition'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartTimeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.rvTimeList = null;
    target.vAddCondition = null;
    target.ivAddCondition = null;
    target.tvAddCondition = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    vAddConditionView.setOnClickListener(null);
    vAddConditionView = null;
  }
}
