/*
 * Connects the bound fields of TuyaDeviceSettingActivity to views found under a root view, and
 * routes clicks on eight views to its onViewClicked. The constructor must run before the activity
 * reads any bound field. unbind undoes the binding by nulling the fields and detaching every
 * listener, and may be called only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class TuyaDeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private TuyaDeviceSettingActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can detach its listener; for
   * example view7f0a02e8 holds ivLeft and view7f0a0822 holds tvDelete.
   */
  private View view7f0a02e8;

  private View view7f0a0fd5;

  private View view7f0a1564;

  private View view7f0a0309;

  private View view7f0a030b;

  private View view7f0a08e9;

  private View view7f0a02fd;

  private View view7f0a0822;

  public TuyaDeviceSettingActivity_ViewBinding(TuyaDeviceSettingActivity target) {
    // Searches from the window's decor view, so the content view must already be set, which is why
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TuyaDeviceSettingActivity_ViewBinding(final TuyaDeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or the view has another type,
    // instead of leaving a null field behind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a02e8 = view;
    // The debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view7f0a1564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tvNameValue, "field 'tvNameValue'", TextView.class);
    target.tvRoomValue = Utils.findRequiredViewAsType(source, R.id.tvRoomValue, "field 'tvRoomValue'", TextView.class);
    target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tvSnValue, "field 'tvSnValue'", TextView.class);
    target.rvSences = Utils.findRequiredViewAsType(source, R.id.rvSences, "field 'rvSences'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clTiming, "field 'clTiming' and method 'onViewClicked'");
    target.clTiming = Utils.castView(view, R.id.clTiming, "field 'clTiming'", ConstraintLayout.class);
    view7f0a0fd5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v4 is bound as a plain View because setViews only changes its visibility.
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    // clName and the rows after it have no field in the activity, only a click handler, so the
    // View fields here are their only references.
    view = Utils.findRequiredView(source, R.id.clName, "method 'onViewClicked'");
    view7f0a0309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clUpdate, "method 'onViewClicked'");
    view7f0a08e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRoom, "method 'onViewClicked'");
    view7f0a02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRenewConnet, "method 'onViewClicked'");
    view7f0a030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    view7f0a0822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuyaDeviceSettingActivity target = this.target;
    // A second call throws instead of failing later on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once the binding is
    // released.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvName = null;
    target.tvNameValue = null;
    target.tvRoomValue = null;
    target.tvSnValue = null;
    target.rvSences = null;
    target.clTiming = null;
    target.v4 = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    view7f0a02e8.setOnClickListener(null);
    view7f0a02e8 = null;
    view7f0a1564.setOnClickListener(null);
    view7f0a1564 = null;
    view7f0a030b.setOnClickListener(null);
    view7f0a030b = null;
    view7f0a0309.setOnClickListener(null);
    view7f0a0309 = null;
    view7f0a08e9.setOnClickListener(null);
    view7f0a08e9 = null;
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;
    view7f0a0fd5.setOnClickListener(null);
    view7f0a0fd5 = null;
    view7f0a0822.setOnClickListener(null);
    view7f0a0822 = null;
  }
}
