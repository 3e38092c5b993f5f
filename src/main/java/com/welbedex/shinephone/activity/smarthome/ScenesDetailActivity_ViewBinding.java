/*
 * Connects ScenesDetailActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id and stores the typed ones in the activity's fields. Every clickable view
 * forwards to the one shared onViewClicked(View) handler, which tells the views apart by id.
 * Clickable views are also kept in this object's own fields so that unbind() can detach their
 * listeners. Build it once, after the layout is set, and call unbind() at most once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class ScenesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind() sets it to null and checks it to detect a
   * second call.
   */
  private ScenesDetailActivity target;

  /**
   * Clickable views are saved so unbind() can clear their listeners. ivAddDevice, clName, clTime,
   * tvDelete and clIcon are held only here, because the activity has no field for them.
   */
  private View ivLeftView;

  private View tvRightView;

  private View ivStatusView;

  private View ivTimgingView;

  private View ivAddDeviceView;

  private View clNameView;

  private View clTimeView;

  private View tvDeleteView;

  private View clIconView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run on
   * the activity.
   */
  public ScenesDetailActivity_ViewBinding(ScenesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScenesDetailActivity_ViewBinding(final ScenesDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type. The message names the field from the description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // A clickable view is looked up untyped first, so the same reference can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A DebouncingOnClickListener ignores a click that follows another too closely, so a double
    // tap calls onViewClicked only once.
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
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tvNameValue, "field 'tvNameValue'", TextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tvStatusValue, "field 'tvStatusValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivStatus, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    ivStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivTimging, "field 'ivTimging' and method 'onViewClicked'");
    target.ivTimging = Utils.castView(view, R.id.ivTimging, "field 'ivTimging'", ImageView.class);
    ivTimgingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvWeeks = Utils.findRequiredViewAsType(source, R.id.tvWeeks, "field 'tvWeeks'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
    // From here on, the views are bound only for their clicks, and no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.ivAddDevice, "method 'onViewClicked'");
    ivAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clName, "method 'onViewClicked'");
    clNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTime, "method 'onViewClicked'");
    clTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clIcon, "method 'onViewClicked'");
    clIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call already cleared target.
   */
  @Override
  public void unbind() {
    ScenesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvName = null;
    target.tvNameValue = null;
    target.tvStatusValue = null;
    target.ivStatus = null;
    target.ivIcon = null;
    target.ivTimging = null;
    target.tvTime = null;
    target.tvWeeks = null;
    target.rvDevice = null;

    // Each listener captures target, so it is removed here; otherwise the views would keep the
    // activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivStatusView.setOnClickListener(null);
    ivStatusView = null;
    ivTimgingView.setOnClickListener(null);
    ivTimgingView = null;
    ivAddDeviceView.setOnClickListener(null);
    ivAddDeviceView = null;
    clNameView.setOnClickListener(null);
    clNameView = null;
    clTimeView.setOnClickListener(null);
    clTimeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    clIconView.setOnClickListener(null);
    clIconView = null;
  }
}
