/*
 * Binds the timing list screen's header, list and refresh views to the activity's fields and sends
 * clicks on ivLeft and tvRight to onViewClicked. The one-argument constructor searches the
 * window's decor view, and the two-argument one looks up each required view. It keeps the two
 * clickable views in fields so unbind can remove their listeners. unbind clears the six view
 * fields and both listeners, and a second call throws.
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

public class SmartDeviceTimeListActivity_ViewBinding implements Unbinder {
  private SmartDeviceTimeListActivity target;

  private View view7f08050d;

  private View view7f080ef2;

  public SmartDeviceTimeListActivity_ViewBinding(SmartDeviceTimeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartDeviceTimeListActivity_ViewBinding(final SmartDeviceTimeListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08050d = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one double tap
    // cannot start two screens.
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
    // rvTiming and srlPull are required because the activity configures them as soon as binding
    // returns.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rvTiming, "field 'rvTiming'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SmartDeviceTimeListActivity target = this.target;
    // target becomes null on the first unbind, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.rvTiming = null;
    target.srlPull = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    view7f08050d.setOnClickListener(null);
    view7f08050d = null;
    view7f080ef2.setOnClickListener(null);
    view7f080ef2 = null;
  }
}
