/*
 * Connects a ChargeStatusReservation to the views of an inflated layout, and later disconnects it.
 * The constructor looks up each required view in source by id, casts it to the type the target
 * field expects and stores it in that field. Ten of the views also get a click listener that
 * forwards to target.onViewClicked. unbind reverses all of this exactly once: it clears the
 * target's view fields, removes every listener it installed and drops its own references, so the
 * views no longer reach the target through the listeners.
 */
package com.welbedex.shinephone.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeStatusReservation_ViewBinding implements Unbinder {
  /**
   * The object being bound. The constructor sets it and unbind sets it back to null, and unbind
   * uses that null to detect a second call.
   */
  private ChargeStatusReservation target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners. iv_charge_guide, v_mode_backgroud, v_lock_backgroud and the four ll_ views have no
   * target field at all, so these references are the only handle on them.
   */
  private View layoutFastReservationView;

  private View layoutPvlinkageSmartView;

  private View clChargeOnoffView;

  private View ivChargeGuideView;

  private View vModeBackgroudView;

  private View vLockBackgroudView;

  private View llRecordView;

  private View llDataView;

  private View llSettingView;

  private View llApModeView;

  /**
   * If any id is absent from source, or a view is not of the requested type, the ButterKnife Utils
   * lookups throw IllegalStateException. The quoted description strings only feed that error
   * message, so the layout must contain every id used here.
   */
  public ChargeStatusReservation_ViewBinding(final ChargeStatusReservation target, View source) {
    this.target = target;

    View view;
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.tvChargeMode = Utils.findRequiredViewAsType(source, R.id.tv_charge_mode, "field 'tvChargeMode'", AppCompatTextView.class);
    target.tvChargeAction = Utils.findRequiredViewAsType(source, R.id.tv_charge_action, "field 'tvChargeAction'", AppCompatTextView.class);
    target.cardOnoffButton = Utils.findRequiredViewAsType(source, R.id.card_onoff_button, "field 'cardOnoffButton'", CardView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvCurrentModeValue = Utils.findRequiredViewAsType(source, R.id.tv_current_mode_value, "field 'tvCurrentModeValue'", AppCompatTextView.class);
    target.gpMode = Utils.findRequiredViewAsType(source, R.id.gp_mode, "field 'gpMode'", Group.class);
    target.tvTitleMode = Utils.findRequiredViewAsType(source, R.id.tv_title_mode, "field 'tvTitleMode'", AppCompatTextView.class);
    target.tvBoostMode = Utils.findRequiredViewAsType(source, R.id.tv_boost_mode, "field 'tvBoostMode'", AppCompatTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvPreset = Utils.findRequiredViewAsType(source, R.id.tv_preset, "field 'tvPreset'", AppCompatTextView.class);
    target.groupPreset = Utils.findRequiredViewAsType(source, R.id.group_preset, "field 'groupPreset'", Group.class);
    target.ivPresetIcon = Utils.findRequiredViewAsType(source, R.id.iv_preset_icon, "field 'ivPresetIcon'", ImageView.class);
    target.tvPresetValue = Utils.findRequiredViewAsType(source, R.id.tv_preset_value, "field 'tvPresetValue'", AppCompatTextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", AppCompatTextView.class);
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'tvRepeatTime'", AppCompatTextView.class);
    target.rvTimeReserva = Utils.findRequiredViewAsType(source, R.id.rv_time_reserva, "field 'rvTimeReserva'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field. The same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.layout_fast_reservation, "field 'layoutFastReservation' and method 'onViewClicked'");
    target.layoutFastReservation = Utils.castView(view, R.id.layout_fast_reservation, "field 'layoutFastReservation'", CardView.class);
    layoutFastReservationView = view;
    // DebouncingOnClickListener drops clicks that arrive before its enabled flag is reset on the
    // main thread, so a quick double tap reaches onViewClicked once. Every listener passes the
    // clicked view along, and the target tells the sources apart only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_pvlinkage_manual is bound as a field only. Unlike layout_pvlinkage_smart next to it,
    // it gets no listener from this class.
    target.layoutPvlinkageManual = Utils.findRequiredViewAsType(source, R.id.layout_pvlinkage_manual, "field 'layoutPvlinkageManual'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_pvlinkage_smart, "field 'layoutPvlinkageSmart' and method 'onViewClicked'");
    target.layoutPvlinkageSmart = Utils.castView(view, R.id.layout_pvlinkage_smart, "field 'layoutPvlinkageSmart'", ConstraintLayout.class);
    layoutPvlinkageSmartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vfNoticeScroll = Utils.findRequiredViewAsType(source, R.id.vf_notice_scroll, "field 'vfNoticeScroll'", ViewFlipper.class);
    target.layoutOffpeakViewfliper = Utils.findRequiredViewAsType(source, R.id.layout_offpeak_viewfliper, "field 'layoutOffpeakViewfliper'", ConstraintLayout.class);
    target.tvOffpeakPresetEleValue = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_preset_ele_value, "field 'tvOffpeakPresetEleValue'", AppCompatTextView.class);
    target.tvOffpeakTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_offpeak_time_value, "field 'tvOffpeakTimeValue'", AppCompatTextView.class);
    target.layoutOffpeakBoost = Utils.findRequiredViewAsType(source, R.id.layout_offpeak_boost, "field 'layoutOffpeakBoost'", ConstraintLayout.class);
    target.tvChargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_charge_status, "field 'tvChargeStatus'", TextView.class);
    target.tvTitlLock = Utils.findRequiredViewAsType(source, R.id.tv_title_lock, "field 'tvTitlLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_charge_onoff, "field 'clChargeOnoff' and method 'onViewClicked'");
    target.clChargeOnoff = Utils.castView(view, R.id.cl_charge_onoff, "field 'clChargeOnoff'", ConstraintLayout.class);
    clChargeOnoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the clickable views have no matching field on the target. They are found with
    // findRequiredView, which checks presence but no type, and the click listener is their only
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_charge_guide, "method 'onViewClicked'");
    ivChargeGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mode_backgroud, "method 'onViewClicked'");
    vModeBackgroudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_lock_backgroud, "method 'onViewClicked'");
    vLockBackgroudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ap_mode, "method 'onViewClicked'");
    llApModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeStatusReservation target = this.target;
    // This check runs before anything is cleared, so a second unbind fails at once instead of
    // calling setOnClickListener on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor's one for one. A field assigned there must also be
    // cleared here, or the target keeps a reference to that view after unbind.
    target.ivGif = null;
    target.tvChargeMode = null;
    target.tvChargeAction = null;
    target.cardOnoffButton = null;
    target.ivMode = null;
    target.tvCurrentModeValue = null;
    target.gpMode = null;
    target.tvTitleMode = null;
    target.tvBoostMode = null;
    target.ivLock = null;
    target.tvPreset = null;
    target.groupPreset = null;
    target.ivPresetIcon = null;
    target.tvPresetValue = null;
    target.tvRate = null;
    target.tvRepeatTime = null;
    target.rvTimeReserva = null;
    target.layoutFastReservation = null;
    target.layoutPvlinkageManual = null;
    target.layoutPvlinkageSmart = null;
    target.vfNoticeScroll = null;
    target.layoutOffpeakViewfliper = null;
    target.tvOffpeakPresetEleValue = null;
    target.tvOffpeakTimeValue = null;
    target.layoutOffpeakBoost = null;
    target.tvChargeStatus = null;
    target.tvTitlLock = null;
    target.clChargeOnoff = null;

    // Listeners are removed through the saved View references rather than the target fields. Those
    // fields are already null at this point, and they cover only three of the ten clickable views.
    layoutFastReservationView.setOnClickListener(null);
    layoutFastReservationView = null;
    layoutPvlinkageSmartView.setOnClickListener(null);
    layoutPvlinkageSmartView = null;
    clChargeOnoffView.setOnClickListener(null);
    clChargeOnoffView = null;
    ivChargeGuideView.setOnClickListener(null);
    ivChargeGuideView = null;
    vModeBackgroudView.setOnClickListener(null);
    vModeBackgroudView = null;
    vLockBackgroudView.setOnClickListener(null);
    vLockBackgroudView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llDataView.setOnClickListener(null);
    llDataView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llApModeView.setOnClickListener(null);
    llApModeView = null;
  }
}
