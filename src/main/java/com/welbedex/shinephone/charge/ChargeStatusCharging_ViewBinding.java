// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the charging panel's layout to a ChargeStatusCharging. The constructor assigns the
 * panel's view fields and sends clicks on twelve views to its onViewClicked; unbind() undoes both.
 * Each binding can be unbound once, and a second call throws.
 */
public class ChargeStatusCharging_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind() can clear the panel's fields. It is set to null there, which also marks
   * this binding as already used.
   */
  private ChargeStatusCharging target;

  /**
   * Each of the twelve fields named view7f… holds one clickable view, so that unbind() can remove
   * its listener. The names are used as they stand.
   */
  private View view7f081558;

  private View view7f0806ea;

  private View view7f08155c;

  private View view7f081563;

  private View view7f0808bc;

  private View view7f08154e;

  private View view7f0805dd;

  private View view7f080814;

  private View view7f0813ab;

  private View view7f0813a8;

  private View view7f080835;

  private View view7f0808a2;

  /**
   * Must be called on the main thread. Every lookup below is required: an id missing from source,
   * or a view of another class, makes the constructor throw at once instead of leaving a null
   * field for later.
   */
  @UiThread
  public ChargeStatusCharging_ViewBinding(final ChargeStatusCharging target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup can both fill a field and be kept for unbind.
    View view;
    // The quoted string names the field in the exception thrown when R.id.iv_mode is absent or is
    // not an ImageView.
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvTitleMode = Utils.findRequiredViewAsType(source, R.id.tv_title_mode, "field 'tvTitleMode'", AppCompatTextView.class);
    target.tvChargeMode = Utils.findRequiredViewAsType(source, R.id.tv_charge_mode, "field 'tvChargeMode'", AppCompatTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvTitlLock = Utils.findRequiredViewAsType(source, R.id.tv_title_lock, "field 'tvTitlLock'", TextView.class);
    target.tvPresetValue = Utils.findRequiredViewAsType(source, R.id.tv_preset_value, "field 'tvPresetValue'", AppCompatTextView.class);
    target.tvPreset = Utils.findRequiredViewAsType(source, R.id.tv_preset, "field 'tvPreset'", AppCompatTextView.class);
    target.tvCurrentModeValue = Utils.findRequiredViewAsType(source, R.id.tv_current_mode_value, "field 'tvCurrentModeValue'", AppCompatTextView.class);
    target.tvFastPercent = Utils.findRequiredViewAsType(source, R.id.tv_fast_percent, "field 'tvFastPercent'", AppCompatTextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.rvChargingData = Utils.findRequiredViewAsType(source, R.id.rv_charging_data, "field 'rvChargingData'", RecyclerView.class);
    // This view is both a field and a click source. castView turns it into the panel's CardView,
    // and the raw view is kept in view7f081558 so that unbind() can clear its listener.
    view = Utils.findRequiredView(source, R.id.layout_fast_preset, "field 'layoutFastPreset' and method 'onViewClicked'");
    target.layoutFastPreset = Utils.castView(view, R.id.layout_fast_preset, "field 'layoutFastPreset'", CardView.class);
    view7f081558 = view;
    // A DebouncingOnClickListener ignores further clicks until it has re-enabled itself, so a fast
    // double tap runs onViewClicked once. Every click target shares the same method, which tells
    // them apart by the View passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the fast-preset card, but cast to a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.layout_pvlinkage_smart, "field 'layoutPvlinkageSmart' and method 'onViewClicked'");
    target.layoutPvlinkageSmart = Utils.castView(view, R.id.layout_pvlinkage_smart, "field 'layoutPvlinkageSmart'", ConstraintLayout.class);
    view7f0806ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pgPvsmartProgress = Utils.findRequiredViewAsType(source, R.id.pg_pvsmart_progress, "field 'pgPvsmartProgress'", ProgressBar.class);
    target.tvPvsmartTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_pvsmart_time_value, "field 'tvPvsmartTimeValue'", AppCompatTextView.class);
    target.tvPvsmartEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_pvsmart_energy_value, "field 'tvPvsmartEnergyValue'", AppCompatTextView.class);
    target.gpMode = Utils.findRequiredViewAsType(source, R.id.gp_mode, "field 'gpMode'", Group.class);
    // Also both a field and a click target. Its raw view goes to view7f08155c for unbind.
    view = Utils.findRequiredView(source, R.id.layout_pvlinkage_manual, "field 'layoutPvlinkageManual' and method 'onViewClicked'");
    target.layoutPvlinkageManual = Utils.castView(view, R.id.layout_pvlinkage_manual, "field 'layoutPvlinkageManual'", ConstraintLayout.class);
    view7f08155c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPvlinkagePercent = Utils.findRequiredViewAsType(source, R.id.tv_pvlinkage_percent, "field 'tvPvlinkagePercent'", AppCompatTextView.class);
    target.tvBoostMode = Utils.findRequiredViewAsType(source, R.id.tv_boost_mode, "field 'tvBoostMode'", AppCompatTextView.class);
    target.pvFastChargingProgeress = Utils.findRequiredViewAsType(source, R.id.pv_fast_charging_progeress, "field 'pvFastChargingProgeress'", ProgressBar.class);
    target.layoutOffpeakViewfliper = Utils.findRequiredViewAsType(source, R.id.layout_offpeak_viewfliper, "field 'layoutOffpeakViewfliper'", ConstraintLayout.class);
    // Also both a field and a click target. Its raw view goes to view7f081563 for unbind.
    view = Utils.findRequiredView(source, R.id.layout_offpeak_boost, "field 'layoutOffpeakBoost' and method 'onViewClicked'");
    target.layoutOffpeakBoost = Utils.castView(view, R.id.layout_offpeak_boost, "field 'layoutOffpeakBoost'", ConstraintLayout.class);
    view7f081563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pvOffpeakProgress = Utils.findRequiredViewAsType(source, R.id.pv_offpeak_progress, "field 'pvOffpeakProgress'", ProgressBar.class);
    target.tvOffpeakTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_time_value, "field 'tvOffpeakTimeValue'", AppCompatTextView.class);
    target.tvOffpeakPresetEleValue = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_preset_ele_value, "field 'tvOffpeakPresetEleValue'", AppCompatTextView.class);
    target.tvOffpeakPercent = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_percent, "field 'tvOffpeakPercent'", AppCompatTextView.class);
    target.vfNoticeScroll = Utils.findRequiredViewAsType(source, R.id.vf_notice_scroll, "field 'vfNoticeScroll'", ViewFlipper.class);
    target.tvPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_period_value, "field 'tvPeriodValue'", AppCompatTextView.class);
    target.tvPeriodTitle = Utils.findRequiredViewAsType(source, R.id.tv_period_title, "field 'tvPeriodTitle'", TextView.class);
    // From here on, the views are bound only for clicks. They have no field in the panel, so each
    // one is reachable afterwards only through its view7f… field, which unbind() needs.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    view7f0808bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_onoff_button, "method 'onViewClicked'");
    view7f08154e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge_guide, "method 'onViewClicked'");
    view7f0805dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ap_mode, "method 'onViewClicked'");
    view7f080814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mode_backgroud, "method 'onViewClicked'");
    view7f0813ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_lock_backgroud, "method 'onViewClicked'");
    view7f0813a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    view7f080835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    view7f0808a2 = view;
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
    ChargeStatusCharging target = this.target;
    // A second call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes the binding count as released even if a later step
    // throws.
    this.target = null;

    // Nulls every bound field, so the panel no longer refers to the layout's views. Any code in
    // ChargeStatusCharging that runs after unbind() sees null in these fields.
    target.ivMode = null;
    target.tvTitleMode = null;
    target.tvChargeMode = null;
    target.ivLock = null;
    target.tvTitlLock = null;
    target.tvPresetValue = null;
    target.tvPreset = null;
    target.tvCurrentModeValue = null;
    target.tvFastPercent = null;
    target.ivGif = null;
    target.rvChargingData = null;
    target.layoutFastPreset = null;
    target.layoutPvlinkageSmart = null;
    target.pgPvsmartProgress = null;
    target.tvPvsmartTimeValue = null;
    target.tvPvsmartEnergyValue = null;
    target.gpMode = null;
    target.layoutPvlinkageManual = null;
    target.tvPvlinkagePercent = null;
    target.tvBoostMode = null;
    target.pvFastChargingProgeress = null;
    target.layoutOffpeakViewfliper = null;
    target.layoutOffpeakBoost = null;
    target.pvOffpeakProgress = null;
    target.tvOffpeakTimeValue = null;
    target.tvOffpeakPresetEleValue = null;
    target.tvOffpeakPercent = null;
    target.vfNoticeScroll = null;
    target.tvPeriodValue = null;
    target.tvPeriodTitle = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so this cuts the link from the views back to the panel.
    view7f081558.setOnClickListener(null);
    view7f081558 = null;
    view7f0806ea.setOnClickListener(null);
    view7f0806ea = null;
    view7f08155c.setOnClickListener(null);
    view7f08155c = null;
    view7f081563.setOnClickListener(null);
    view7f081563 = null;
    view7f0808bc.setOnClickListener(null);
    view7f0808bc = null;
    view7f08154e.setOnClickListener(null);
    view7f08154e = null;
    view7f0805dd.setOnClickListener(null);
    view7f0805dd = null;
    view7f080814.setOnClickListener(null);
    view7f080814 = null;
    view7f0813ab.setOnClickListener(null);
    view7f0813ab = null;
    view7f0813a8.setOnClickListener(null);
    view7f0813a8 = null;
    view7f080835.setOnClickListener(null);
    view7f080835 = null;
    view7f0808a2.setOnClickListener(null);
    view7f0808a2 = null;
  }
}
