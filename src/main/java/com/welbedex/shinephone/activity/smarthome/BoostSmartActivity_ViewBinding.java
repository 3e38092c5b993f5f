/*
 * Looks up the views of BoostSmartActivity under a root view, stores them in the activity's
 * fields, and sends clicks on eight of them to the single target.onViewClicked method. The
 * constructor does every lookup and listener setup in one pass. unbind reverses it: it drops the
 * target, nulls each field and removes each listener. The eight view7f… fields exist only so
 * unbind can reach views whose listeners must be removed. Two of those views, btnSave and
 * ll_timining, have no field on the activity.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class BoostSmartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private BoostSmartActivity target;

  /**
   * Holds the clickable view found for iv_onoff_status, kept only so unbind can detach its
   * listener. The other view7f… fields below play the same role for their own views.
   */
  private View view7f08065c;

  private View view7f0802e0;

  private View view7f081354;

  private View view7f08082c;

  private View view7f0806bf;

  private View view7f08066a;

  private View view7f0800f8;

  private View view7f0808d4;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set when this runs.
   */
  public BoostSmartActivity_ViewBinding(BoostSmartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequired… call fails at once if the id is missing from source or has the wrong type.
   * Its string argument names the field or method, for that failure message.
   */
  public BoostSmartActivity_ViewBinding(final BoostSmartActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // The view is fetched once as a plain View and then cast. The same object is stored in the
    // field, kept for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_onoff_status, "field 'ivOnoffStatus' and method 'onViewClicked'");
    target.ivOnoffStatus = Utils.castView(view, R.id.iv_onoff_status, "field 'ivOnoffStatus'", ImageView.class);
    view7f08065c = view;
    // The listener captures the final target parameter, so the view keeps the activity reachable
    // until unbind clears it. DebouncingOnClickListener drops rapid repeated taps, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivConstantTemperature = Utils.findRequiredViewAsType(source, R.id.iv_constant_temperature, "field 'ivConstantTemperature'", ImageView.class);
    target.tvConstantTemperature = Utils.findRequiredViewAsType(source, R.id.tv_constant_temperature, "field 'tvConstantTemperature'", AppCompatTextView.class);
    target.ivTiming = Utils.findRequiredViewAsType(source, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", AppCompatTextView.class);
    target.tvAddTip = Utils.findRequiredViewAsType(source, R.id.tv_add_tip, "field 'tvAddTip'", TextView.class);
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rv_timing, "field 'rvTiming'", RecyclerView.class);
    target.gpConstantTemperature = Utils.findRequiredViewAsType(source, R.id.gp_constant_temperature, "field 'gpConstantTemperature'", Group.class);
    view = Utils.findRequiredView(source, R.id.et_constant_temperature, "field 'etConstantTemperature' and method 'onViewClicked'");
    // The field is named like an edit field but is cast to TextView. It is clickable and shares
    // the common click handler.
    target.etConstantTemperature = Utils.castView(view, R.id.et_constant_temperature, "field 'etConstantTemperature'", TextView.class);
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_add_condition, "field 'vAddCondition' and method 'onViewClicked'");
    // Stored as a plain View with no cast, because the activity field takes any View.
    target.vAddCondition = view;
    view7f081354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like vDeviceTemp and vDevicePower, it is bound without a cast and has no click handling.
    target.ivAddCondition = Utils.findRequiredView(source, R.id.iv_add_condition, "field 'ivAddCondition'");
    target.tvAddCondition = Utils.findRequiredViewAsType(source, R.id.tv_add_condition, "field 'tvAddCondition'", TextView.class);
    target.gpTiming = Utils.findRequiredViewAsType(source, R.id.gp_timing, "field 'gpTiming'", Group.class);
    view = Utils.findRequiredView(source, R.id.ll_constant_temperature, "field 'llConstantTemperature' and method 'onViewClicked'");
    target.llConstantTemperature = Utils.castView(view, R.id.ll_constant_temperature, "field 'llConstantTemperature'", LinearLayout.class);
    view7f08082c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDeviceTemp = Utils.findRequiredView(source, R.id.v_device_temp, "field 'vDeviceTemp'");
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onViewClicked'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    view7f0806bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerEnable = Utils.findRequiredViewAsType(source, R.id.tv_power_enable, "field 'tvPowerEnable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_power_onoff, "field 'ivPowerOnoff' and method 'onViewClicked'");
    target.ivPowerOnoff = Utils.castView(view, R.id.iv_power_onoff, "field 'ivPowerOnoff'", ImageView.class);
    view7f08066a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDevicePower = Utils.findRequiredView(source, R.id.v_device_power, "field 'vDevicePower'");
    target.tvPowerTitle = Utils.findRequiredViewAsType(source, R.id.tv_power_title, "field 'tvPowerTitle'", TextView.class);
    target.tvPowerUnit = Utils.findRequiredViewAsType(source, R.id.tv_power_unit, "field 'tvPowerUnit'", TextView.class);
    target.etPower = Utils.findRequiredViewAsType(source, R.id.et_power, "field 'etPower'", EditText.class);
    // Only the click method is bound here, with no activity field. This view is reachable
    // afterwards only through view7f0800f8.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as btnSave: a click-only binding kept in view7f0808d4 so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.ll_timining, "method 'onViewClicked'");
    view7f0808d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and this.target is nulled before any other clearing. A second call
    // therefore fails with IllegalStateException instead of touching fields that are already null.
    BoostSmartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.ivOnoffStatus = null;
    target.ivConstantTemperature = null;
    target.tvConstantTemperature = null;
    target.ivTiming = null;
    target.tvTiming = null;
    target.tvAddTip = null;
    target.rvTiming = null;
    target.gpConstantTemperature = null;
    target.etConstantTemperature = null;
    target.vAddCondition = null;
    target.ivAddCondition = null;
    target.tvAddCondition = null;
    target.gpTiming = null;
    target.llConstantTemperature = null;
    target.vDeviceTemp = null;
    target.ivTips = null;
    target.tvPowerEnable = null;
    target.ivPowerOnoff = null;
    target.vDevicePower = null;
    target.tvPowerTitle = null;
    target.tvPowerUnit = null;
    target.etPower = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener. Nulling the activity's fields alone would leave that link in place.
    view7f08065c.setOnClickListener(null);
    view7f08065c = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f081354.setOnClickListener(null);
    view7f081354 = null;
    view7f08082c.setOnClickListener(null);
    view7f08082c = null;
    view7f0806bf.setOnClickListener(null);
    view7f0806bf = null;
    view7f08066a.setOnClickListener(null);
    view7f08066a = null;
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
    view7f0808d4.setOnClickListener(null);
    view7f0808d4 = null;
  }
}
