// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a GroBoostActivity to its layout. The constructor looks up each required view, stores
 * twenty-one of them in the activity's fields and routes the clicks of two, cl_condition and
 * ll_time_group, to onViewClicked; unbind reverses both.
 */
public class GroBoostActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets the check there catch a second call.
   */
  private GroBoostActivity target;

  /**
   * This field and the next hold the two views that have a click listener, so unbind can remove
   * it. view7f08122a is the only reference to the ll_time_group view, since the activity has no
   * field for it.
   */
  private View view7f08122c;

  private View view7f08122a;

  @UiThread
  public GroBoostActivity_ViewBinding(GroBoostActivity target) {
    // Looks up views under the window's decor view, so the activity must have set its content
    // first. A missing view throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroBoostActivity_ViewBinding(final GroBoostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, so a layout whose view has
    // another type fails here at once rather than later in the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    target.ivRoadAnim = Utils.findRequiredViewAsType(source, R.id.iv_road_anim, "field 'ivRoadAnim'", ImageView.class);
    target.ivCircleBackground = Utils.findRequiredViewAsType(source, R.id.iv_circle_background, "field 'ivCircleBackground'", ImageView.class);
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'ivPower'", ImageView.class);
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tvCurrentStatus'", TextView.class);
    target.tvPowerValue = Utils.findRequiredViewAsType(source, R.id.tv_power_value, "field 'tvPowerValue'", AppCompatTextView.class);
    target.tvStatusOnoff = Utils.findRequiredViewAsType(source, R.id.tv_status_onoff, "field 'tvStatusOnoff'", TextView.class);
    target.ivOnoff = Utils.findRequiredViewAsType(source, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    target.ivEleTotal = Utils.findRequiredViewAsType(source, R.id.iv_ele_total, "field 'ivEleTotal'", ImageView.class);
    target.tvEleValue = Utils.findRequiredViewAsType(source, R.id.tv_ele_value, "field 'tvEleValue'", AppCompatTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvBoostInfo = Utils.findRequiredViewAsType(source, R.id.rv_boost_info, "field 'rvBoostInfo'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.chartsview = Utils.findRequiredViewAsType(source, R.id.chartsview, "field 'chartsview'", LinearLayout.class);
    target.tvAxisLeft = Utils.findRequiredViewAsType(source, R.id.tv_axis_left, "field 'tvAxisLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_condition, "field 'clCondition' and method 'onViewClicked'");
    target.clCondition = Utils.castView(view, R.id.cl_condition, "field 'clCondition'", ConstraintLayout.class);
    view7f08122c = view;
    // Both listeners call the same onViewClicked, which must tell them apart by id.
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // Bound for its click only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_time_group, "method 'onViewClicked'");
    view7f08122a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroBoostActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views; code that reads them after unbind gets
    // null.
    target.toolbar = null;
    target.tvTitle = null;
    target.ivPull = null;
    target.ivRoadAnim = null;
    target.ivCircleBackground = null;
    target.ivPower = null;
    target.tvCurrentStatus = null;
    target.tvPowerValue = null;
    target.tvStatusOnoff = null;
    target.ivOnoff = null;
    target.ivEleTotal = null;
    target.tvEleValue = null;
    target.headerView = null;
    target.rvBoostInfo = null;
    target.srlPull = null;
    target.tvChartTitle = null;
    target.chartsview = null;
    target.tvAxisLeft = null;
    target.clCondition = null;
    target.tvTime = null;
    target.radioGroup = null;

    // The listeners hold the activity, so they are removed from the views as well as the
    // references being dropped.
    view7f08122c.setOnClickListener(null);
    view7f08122c = null;
    view7f08122a.setOnClickListener(null);
    view7f08122a = null;
  }
}
