/*
 * Binds an activity's layout views into its fields and sends taps on eight of those views to the
 * activity's single onViewClicked handler, then undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor does every
 * lookup, cast and listener setup against whatever root it is given. Each clickable view is also
 * kept in a private field of this class so that unbind can detach its listener. Construction must
 * happen after the activity's layout is in place, and unbind may run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BoostLoadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Used by unbind to reach the activity's fields; it is set to null there, and that null is how a
   * second unbind is detected.
   */
  private BoostLoadDetailActivity target;

  /**
   * Each of these eight fields holds one clickable view, so that unbind can remove the listener
   * set on it.
   */
  private View view7f090130;

  private View view7f0900f2;

  private View view7f09011f;

  private View view7f090295;

  private View view7f090155;

  private View view7f090179;

  private View view7f09017a;

  private View view7f090159;

  public BoostLoadDetailActivity_ViewBinding(BoostLoadDetailActivity target) {
    // The decor view is the root, so every required id must already be in the activity's window;
    // if the content view was not set first, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public BoostLoadDetailActivity_ViewBinding(final BoostLoadDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // A view that is both a field and clickable is first found as a plain View, so the same
    // reference can be cast into the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_device_icon, "field 'ivDeviceIcon' and method 'onViewClicked'");
    target.ivDeviceIcon = Utils.castView(view, R.id.iv_device_icon, "field 'ivDeviceIcon'", CircleImageView.class);
    view7f090130 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not run onViewClicked twice; all views share one handler, and the activity
    // tells them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName' and method 'onViewClicked'");
    target.tvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'tvDeviceName'", AppCompatTextView.class);
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onoff, "field 'ivOnoff' and method 'onViewClicked'");
    target.ivOnoff = Utils.castView(view, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_mode, "field 'tvDeviceMode' and method 'onViewClicked'");
    target.tvDeviceMode = Utils.castView(view, R.id.tv_device_mode, "field 'tvDeviceMode'", TextView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLinkageGroup = Utils.findRequiredViewAsType(source, R.id.ll_linkage_group, "field 'llLinkageGroup'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAxisLeft = Utils.findRequiredViewAsType(source, R.id.tv_axis_left, "field 'tvAxisLeft'", TextView.class);
    target.chartsview = Utils.findRequiredViewAsType(source, R.id.chartsview, "field 'chartsview'", LinearLayout.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.tvDeviceRoom = Utils.findRequiredViewAsType(source, R.id.tv_device_room, "field 'tvDeviceRoom'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    // vMask is kept as a plain View with no cast, so any view type under that id is accepted.
    target.vMask = Utils.findRequiredView(source, R.id.view_mask, "field 'vMask'");
    view = Utils.findRequiredView(source, R.id.cl_condition, "field 'clCondition' and method 'onViewClicked'");
    target.clCondition = Utils.castView(view, R.id.cl_condition, "field 'clCondition'", ConstraintLayout.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views only trigger the handler and get no activity field, so the private view
    // fields are their only reference here.
    view = Utils.findRequiredView(source, R.id.ll_time_group, "method 'onViewClicked'");
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "method 'onViewClicked'");
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_mode, "method 'onViewClicked'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BoostLoadDetailActivity target = this.target;
    // A second unbind throws here instead of failing later on an already cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that touches them after unbind
    // must check for null.
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.ivOnoff = null;
    target.tvDeviceMode = null;
    target.llLinkageGroup = null;
    target.tvTime = null;
    target.tvAxisLeft = null;
    target.chartsview = null;
    target.srlPull = null;
    target.tvChartTitle = null;
    target.tvDeviceRoom = null;
    target.radioGroup = null;
    target.ivPull = null;
    target.vMask = null;
    target.clCondition = null;

    // Listeners are removed before the references are dropped, so these views cannot call
    // onViewClicked on an activity whose fields are now null.
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
  }
}
