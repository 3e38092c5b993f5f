// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ChargeStatusSuspendedEV's view fields to the views of a source layout and sends the
 * clicks of twelve of those views to its single onViewClicked method. The constructor looks up
 * each view by id, casts it to the field's type and assigns it into the target. For each clickable
 * view it also keeps the view in one of the view7f… fields and attaches a debounced listener.
 * unbind later undoes both steps: it nulls every bound field on the target and removes the
 * listeners from the kept views. It may run only once per binding.
 */
public class ChargeStatusSuspendedEV_ViewBinding implements Unbinder {
  /**
   * The bound object. unbind sets this to null, and that null is what marks the binding as
   * cleared.
   */
  private ChargeStatusSuspendedEV target;

  /**
   * Each of the twelve view7f… fields keeps one clickable view, so that unbind can remove its
   * listener after the target's own fields are nulled.
   */
  private View view7f0805dd;

  private View view7f08154e;

  private View view7f08155c;

  private View view7f0806ea;

  private View view7f081563;

  private View view7f080814;

  private View view7f0813a8;

  private View view7f0808bc;

  private View view7f0813ab;

  private View view7f08156a;

  private View view7f080835;

  private View view7f0808a2;

  /**
   * Must run on the UI thread. Every lookup is required: if the source has no view with an id, or
   * the view has the wrong type, the library throws with the quoted field description. The layout
   * and the target's fields must therefore stay in step.
   */
  @UiThread
  public ChargeStatusSuspendedEV_ViewBinding(final ChargeStatusSuspendedEV target, View source) {
    this.target = target;

    // Scratch variable, reused for each clickable view through its lookup, its cast and its
    // listener setup.
    View view;
    // Plain View fields need no cast. Typed fields use findRequiredViewAsType, which looks up and
    // casts in one step.
    target.topSectionCenterLine = Utils.findRequiredView(source, R.id.top_section_center_line, "field 'topSectionCenterLine'");
    target.ivStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'ivStatusIcon'", ImageView.class);
    target.tvChargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_charge_status, "field 'tvChargeStatus'", AppCompatTextView.class);
    target.tvChargeMode = Utils.findRequiredViewAsType(source, R.id.tv_charge_mode, "field 'tvChargeMode'", AppCompatTextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_charge_guide, "field 'ivChargeGuide' and method 'onViewClicked'");
    // castView checks the view already found against ImageView. A mismatch throws rather than
    // storing a view of the wrong type.
    target.ivChargeGuide = Utils.castView(view, R.id.iv_charge_guide, "field 'ivChargeGuide'", ImageView.class);
    // Kept so that unbind can remove this listener.
    view7f0805dd = view;
    // The debounced listener drops a repeated tap that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.secondHalfBackground = Utils.findRequiredView(source, R.id.second_half_background, "field 'secondHalfBackground'");
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.clChargeOnoff = Utils.findRequiredViewAsType(source, R.id.cl_charge_onoff, "field 'clChargeOnoff'", ConstraintLayout.class);
    // The on/off card is bound as a CardView. If the layout changes it to another type, castView
    // throws here.
    view = Utils.findRequiredView(source, R.id.card_onoff_button, "field 'cardOnoffButton' and method 'onViewClicked'");
    target.cardOnoffButton = Utils.castView(view, R.id.card_onoff_button, "field 'cardOnoffButton'", CardView.class);
    view7f08154e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChargeAction = Utils.findRequiredViewAsType(source, R.id.tv_charge_action, "field 'tvChargeAction'", AppCompatTextView.class);
    target.layoutFastPreset = Utils.findRequiredViewAsType(source, R.id.layout_fast_preset, "field 'layoutFastPreset'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_pvlinkage_manual, "field 'layoutPvlinkageManual' and method 'onViewClicked'");
    target.layoutPvlinkageManual = Utils.castView(view, R.id.layout_pvlinkage_manual, "field 'layoutPvlinkageManual'", ConstraintLayout.class);
    view7f08155c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pvlinkage_smart, "field 'layoutPvlinkageSmart' and method 'onViewClicked'");
    target.layoutPvlinkageSmart = Utils.castView(view, R.id.layout_pvlinkage_smart, "field 'layoutPvlinkageSmart'", ConstraintLayout.class);
    view7f0806ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_offpeak_boost, "field 'layoutOffpeakBoost' and method 'onViewClicked'");
    target.layoutOffpeakBoost = Utils.castView(view, R.id.layout_offpeak_boost, "field 'layoutOffpeakBoost'", ConstraintLayout.class);
    view7f081563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOffpeakViewfliper = Utils.findRequiredViewAsType(source, R.id.layout_offpeak_viewfliper, "field 'layoutOffpeakViewfliper'", ConstraintLayout.class);
    target.layoutChargeBottom = Utils.findRequiredViewAsType(source, R.id.layout_charge_bottom, "field 'layoutChargeBottom'", ConstraintLayout.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.vCircleBackground = Utils.findRequiredView(source, R.id.v_circle_background, "field 'vCircleBackground'");
    // A ConstraintLayout Group, which sets the visibility of the views it references as one unit.
    target.gpMode = Utils.findRequiredViewAsType(source, R.id.gp_mode, "field 'gpMode'", Group.class);
    target.tvPeriodTitle = Utils.findRequiredViewAsType(source, R.id.tv_period_title, "field 'tvPeriodTitle'", AppCompatTextView.class);
    target.tvPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_period_value, "field 'tvPeriodValue'", AppCompatTextView.class);
    target.tvBoostMode = Utils.findRequiredViewAsType(source, R.id.tv_boost_mode, "field 'tvBoostMode'", AppCompatTextView.class);
    target.pgPvsmartProgress = Utils.findRequiredViewAsType(source, R.id.pg_pvsmart_progress, "field 'pgPvsmartProgress'", ProgressBar.class);
    target.tvPvlinkagePercent = Utils.findRequiredViewAsType(source, R.id.tv_pvlinkage_percent, "field 'tvPvlinkagePercent'", AppCompatTextView.class);
    target.vPvsmartCenterLine = Utils.findRequiredView(source, R.id.v_pvsmart_center_line, "field 'vPvsmartCenterLine'");
    target.tvPvsmartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_pvsmart_time_title, "field 'tvPvsmartTimeTitle'", AppCompatTextView.class);
    target.tvPvsmartTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_pvsmart_time_value, "field 'tvPvsmartTimeValue'", AppCompatTextView.class);
    target.ivValueTime = Utils.findRequiredViewAsType(source, R.id.iv_value_time, "field 'ivValueTime'", ImageView.class);
    target.tvPvsmartEnergyTitle = Utils.findRequiredViewAsType(source, R.id.tv_pvsmart_energy_title, "field 'tvPvsmartEnergyTitle'", AppCompatTextView.class);
    target.tvPvsmartEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_pvsmart_energy_value, "field 'tvPvsmartEnergyValue'", AppCompatTextView.class);
    target.pvOffpeakProgress = Utils.findRequiredViewAsType(source, R.id.pv_offpeak_progress, "field 'pvOffpeakProgress'", ProgressBar.class);
    target.tvOffpeakPercent = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_percent, "field 'tvOffpeakPercent'", AppCompatTextView.class);
    target.vOffpeakCenterLine = Utils.findRequiredView(source, R.id.v_offpeak_center_line, "field 'vOffpeakCenterLine'");
    target.tvOffpeakPickTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_pick_time_title, "field 'tvOffpeakPickTimeTitle'", AppCompatTextView.class);
    target.tvOffpeakTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_time_value, "field 'tvOffpeakTimeValue'", AppCompatTextView.class);
    target.vOffpeakBottomLine = Utils.findRequiredView(source, R.id.v_offpeak_bottom_line, "field 'vOffpeakBottomLine'");
    target.tvOffpeakPresetEleTitle = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_preset_ele_title, "field 'tvOffpeakPresetEleTitle'", AppCompatTextView.class);
    target.tvOffpeakPresetEleValue = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_preset_ele_value, "field 'tvOffpeakPresetEleValue'", AppCompatTextView.class);
    target.tvOffpeakTimePeriodTitle = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_time_period_title, "field 'tvOffpeakTimePeriodTitle'", AppCompatTextView.class);
    // Bound only as a ViewFlipper field, with no click listener attached.
    target.vfNoticeScroll = Utils.findRequiredViewAsType(source, R.id.vf_notice_scroll, "field 'vfNoticeScroll'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.ll_ap_mode, "field 'llApMode' and method 'onViewClicked'");
    target.llApMode = Utils.castView(view, R.id.ll_ap_mode, "field 'llApMode'", LinearLayout.class);
    view7f080814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvTitleLock = Utils.findRequiredViewAsType(source, R.id.tv_title_lock, "field 'tvTitleLock'", AppCompatTextView.class);
    // This view is stored as a plain View, so there is no castView call and only the lookup can
    // fail.
    view = Utils.findRequiredView(source, R.id.v_lock_backgroud, "field 'vLockBackgroud' and method 'onViewClicked'");
    target.vLockBackgroud = view;
    view7f0813a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view7f0808bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mode_backgroud, "field 'vModeBackgroud' and method 'onViewClicked'");
    target.vModeBackgroud = view;
    view7f0813ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleMode = Utils.findRequiredViewAsType(source, R.id.tv_title_mode, "field 'tvTitleMode'", AppCompatTextView.class);
    target.tvCurrentModeValue = Utils.findRequiredViewAsType(source, R.id.tv_current_mode_value, "field 'tvCurrentModeValue'", AppCompatTextView.class);
    // The third background view bound without a cast. Its clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.v_reservation_mode_backgroud, "field 'vReservationModeBackgroud' and method 'onViewClicked'");
    target.vReservationModeBackgroud = view;
    view7f08156a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view7f080835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    view7f0808a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    // If any lookup above throws, the constructor fails after some target fields and listeners are
    // already set, and no binding object is returned to unbind them.
    target.tvMoreFun = Utils.findRequiredViewAsType(source, R.id.tv_more_fun, "field 'tvMoreFun'", TextView.class);
  }

  /**
   * Subclasses that override this must call through to it. It releases the target's views and the
   * twelve listeners, each of which captures the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still has the object.
    ChargeStatusSuspendedEV target = this.target;
    // A second call, made after the field was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a step below fails, any later unbind call is rejected.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the target holds no views once
    // the layout is gone.
    target.topSectionCenterLine = null;
    target.ivStatusIcon = null;
    target.tvChargeStatus = null;
    target.tvChargeMode = null;
    target.ivCar = null;
    target.ivChargeGuide = null;
    target.secondHalfBackground = null;
    target.ivGif = null;
    target.clChargeOnoff = null;
    target.cardOnoffButton = null;
    target.tvChargeAction = null;
    target.layoutFastPreset = null;
    target.layoutPvlinkageManual = null;
    target.layoutPvlinkageSmart = null;
    target.layoutOffpeakBoost = null;
    target.layoutOffpeakViewfliper = null;
    target.layoutChargeBottom = null;
    target.ivMode = null;
    target.vCircleBackground = null;
    target.gpMode = null;
    target.tvPeriodTitle = null;
    target.tvPeriodValue = null;
    target.tvBoostMode = null;
    target.pgPvsmartProgress = null;
    target.tvPvlinkagePercent = null;
    target.vPvsmartCenterLine = null;
    target.tvPvsmartTimeTitle = null;
    target.tvPvsmartTimeValue = null;
    target.ivValueTime = null;
    target.tvPvsmartEnergyTitle = null;
    target.tvPvsmartEnergyValue = null;
    target.pvOffpeakProgress = null;
    target.tvOffpeakPercent = null;
    target.vOffpeakCenterLine = null;
    target.tvOffpeakPickTimeTitle = null;
    target.tvOffpeakTimeValue = null;
    target.vOffpeakBottomLine = null;
    target.tvOffpeakPresetEleTitle = null;
    target.tvOffpeakPresetEleValue = null;
    target.tvOffpeakTimePeriodTitle = null;
    target.vfNoticeScroll = null;
    target.llApMode = null;
    target.ivLock = null;
    target.tvTitleLock = null;
    target.vLockBackgroud = null;
    target.llSetting = null;
    target.vModeBackgroud = null;
    target.tvTitleMode = null;
    target.tvCurrentModeValue = null;
    target.vReservationModeBackgroud = null;
    target.tvTitleTime = null;
    target.llData = null;
    target.llRecord = null;
    target.vBottomLine = null;
    target.tvMoreFun = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which holds the
    // target. The stored field is then dropped as well.
    view7f0805dd.setOnClickListener(null);
    view7f0805dd = null;
    view7f08154e.setOnClickListener(null);
    view7f08154e = null;
    view7f08155c.setOnClickListener(null);
    view7f08155c = null;
    view7f0806ea.setOnClickListener(null);
    view7f0806ea = null;
    view7f081563.setOnClickListener(null);
    view7f081563 = null;
    view7f080814.setOnClickListener(null);
    view7f080814 = null;
    view7f0813a8.setOnClickListener(null);
    view7f0813a8 = null;
    view7f0808bc.setOnClickListener(null);
    view7f0808bc = null;
    view7f0813ab.setOnClickListener(null);
    view7f0813ab = null;
    view7f08156a.setOnClickListener(null);
    view7f08156a = null;
    view7f080835.setOnClickListener(null);
    view7f080835 = null;
    view7f0808a2.setOnClickListener(null);
    view7f0808a2 = null;
  }
}
