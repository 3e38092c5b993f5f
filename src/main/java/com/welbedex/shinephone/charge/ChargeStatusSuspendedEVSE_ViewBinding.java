/*
 * Binds a ChargeStatusSuspendedEVSE to the views of its inflated layout. Each @BindView field is
 * filled from source by id and type, and the four ll_ buttons also receive click listeners that
 * forward to target.onViewClicked. The buttons are stored both in the target's fields and in this
 * class's own references, so unbind can detach the listeners after clearing the fields. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.welbedex.shinephone.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeStatusSuspendedEVSE_ViewBinding implements Unbinder {
  private ChargeStatusSuspendedEVSE target;

  /**
   * Kept apart from target.llRecord and its siblings because unbind nulls those fields before it
   * removes the listeners.
   */
  private View llRecordView;

  private View llDataView;

  private View llSettingView;

  private View llApModeView;

  /**
   * A missing id or a wrong view type makes the Utils calls throw IllegalStateException, with the
   * quoted description string in the message. The layout therefore has to contain every id listed
   * here.
   */
  public ChargeStatusSuspendedEVSE_ViewBinding(final ChargeStatusSuspendedEVSE target, View source) {
    this.target = target;

    View view;
    target.ivErrorPic = Utils.findRequiredViewAsType(source, R.id.iv_error_pic, "field 'ivErrorPic'", ImageView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // secondHalfBackground is declared as a plain View, so it is looked up without a type cast.
    target.secondHalfBackground = Utils.findRequiredView(source, R.id.second_half_background, "field 'secondHalfBackground'");
    target.tvMoreFun = Utils.findRequiredViewAsType(source, R.id.tv_more_fun, "field 'tvMoreFun'", TextView.class);
    // Each button is found once, cast for its field, remembered for unbind and given a debounced
    // listener. All four share onViewClicked, which switches on the view id to choose the screen.
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ap_mode, "field 'llApMode' and method 'onViewClicked'");
    target.llApMode = Utils.castView(view, R.id.ll_ap_mode, "field 'llApMode'", LinearLayout.class);
    llApModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutChargeBottom = Utils.findRequiredViewAsType(source, R.id.layout_charge_bottom, "field 'layoutChargeBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChargeStatusSuspendedEVSE target = this.target;
    // A null this.target marks an earlier unbind. It is checked and then cleared before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErrorPic = null;
    target.tvStatusTitle = null;
    target.tvTips = null;
    target.secondHalfBackground = null;
    target.tvMoreFun = null;
    target.llRecord = null;
    target.llData = null;
    target.llSetting = null;
    target.llApMode = null;
    target.layoutChargeBottom = null;

    // Each anonymous listener captures target, so removing it breaks the link from that button
    // back to the bound object.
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
