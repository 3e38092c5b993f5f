package com.welbedex.shinephone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

public class HomeFragmentV2_ViewBinding implements Unbinder {
  private HomeFragmentV2 target;

  private View clickIvRight;

  private View clickIncomeBackground;

  private View clickDevice;

  private View clickRoom;

  private View clickMoreDevice;

  private View clickRoomImg;

  private View clickLookMore;

  private View clickSettingIncome;

  private View clickLinkageMore;

  private View clickScenecsMore;

  private View clickPowerMore;

  private View clickRoomImgEdit;

  public HomeFragmentV2_ViewBinding(final HomeFragmentV2 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    clickIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v_income_background, "field 'vIncomeBackground' and method 'onViewClicked'");
    target.vIncomeBackground = view;
    clickIncomeBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", TextView.class);
    target.tvIncomeYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_year_title, "field 'tvIncomeYearTitle'", TextView.class);
    target.tvIncomeYear = Utils.findRequiredViewAsType(source, R.id.tv_income_year, "field 'tvIncomeYear'", TextView.class);
    target.tvIncomeTodayTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_today_title, "field 'tvIncomeTodayTitle'", AutofitTextViewThree.class);
    target.tvIncomeTodayValue = Utils.findRequiredViewAsType(source, R.id.tv_income_today_value, "field 'tvIncomeTodayValue'", AutofitTextViewThree.class);
    target.tvIncomeMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_month_title, "field 'tvIncomeMonthTitle'", AutofitTextViewThree.class);
    target.tvIncomeMonthValue = Utils.findRequiredViewAsType(source, R.id.tv_income_month_value, "field 'tvIncomeMonthValue'", AutofitTextViewThree.class);
    target.tvMyLinkage = Utils.findRequiredViewAsType(source, R.id.tv_my_linkage, "field 'tvMyLinkage'", TextView.class);
    target.rvLinkage = Utils.findRequiredViewAsType(source, R.id.rv_linkage, "field 'rvLinkage'", RecyclerView.class);
    target.rvScenecs = Utils.findRequiredViewAsType(source, R.id.rv_scenecs, "field 'rvScenecs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    clickDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onViewClicked'");
    target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
    clickRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupDevice = Utils.findRequiredViewAsType(source, R.id.group_device, "field 'groupDevice'", Group.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_more_device, "field 'vMoreDevice' and method 'onViewClicked'");
    target.vMoreDevice = view;
    clickMoreDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.groupRoom = Utils.findRequiredViewAsType(source, R.id.group_room, "field 'groupRoom'", Group.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_room_img, "field 'ivRoomImg' and method 'onViewClicked'");
    target.ivRoomImg = Utils.castView(view, R.id.iv_room_img, "field 'ivRoomImg'", ImageView.class);
    clickRoomImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvRoomDeviceNum, "field 'tvRoomDeviceNum'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
    target.tvRoomHum = Utils.findRequiredViewAsType(source, R.id.tvRoomHum, "field 'tvRoomHum'", TextView.class);
    target.tvRoomTemp = Utils.findRequiredViewAsType(source, R.id.tvRoomTemp, "field 'tvRoomTemp'", TextView.class);
    target.rvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rvRoomDevice, "field 'rvRoomDevice'", RecyclerView.class);
    target.tvLinkagePower = Utils.findRequiredViewAsType(source, R.id.tv_linkage_power, "field 'tvLinkagePower'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.gpIncome = Utils.findRequiredViewAsType(source, R.id.gp_income, "field 'gpIncome'", Group.class);
    target.gpSystem = Utils.findRequiredViewAsType(source, R.id.gp_system, "field 'gpSystem'", Group.class);
    target.ppvAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim1, "field 'ppvAnimView'", DirectionAnimView.class);
    target.tvPpvValue = Utils.findRequiredViewAsType(source, R.id.tv_ppv_value, "field 'tvPpvValue'", TextView.class);
    target.gridAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim2, "field 'gridAnimView'", DirectionAnimView.class);
    target.tvGridValue = Utils.findRequiredViewAsType(source, R.id.tv_grid_value, "field 'tvGridValue'", TextView.class);
    target.linkageAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim3, "field 'linkageAnimView'", DirectionAnimView.class);
    target.tvLinkageValue = Utils.findRequiredViewAsType(source, R.id.tv_linkage_value, "field 'tvLinkageValue'", TextView.class);
    target.otherAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim4, "field 'otherAnimView'", DirectionAnimView.class);
    target.tvOtherValue = Utils.findRequiredViewAsType(source, R.id.tv_other_value, "field 'tvOtherValue'", TextView.class);
    target.tvEcuteTask = Utils.findRequiredViewAsType(source, R.id.tv_excute_device, "field 'tvEcuteTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLinkageLookMore' and method 'onViewClicked'");
    target.tvLinkageLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLinkageLookMore'", TextView.class);
    clickLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineVertical2 = Utils.findRequiredView(source, R.id.line_vertical_2, "field 'lineVertical2'");
    target.lineVertical3 = Utils.findRequiredView(source, R.id.line_vertical_3, "field 'lineVertical3'");
    target.ivRing = Utils.findRequiredView(source, R.id.iv_ring, "field 'ivRing'");
    view = Utils.findRequiredView(source, R.id.ll_setting_income, "field 'llSettingIncome' and method 'onViewClicked'");
    target.llSettingIncome = Utils.castView(view, R.id.ll_setting_income, "field 'llSettingIncome'", LinearLayout.class);
    clickSettingIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_linkage_more, "method 'onViewClicked'");
    clickLinkageMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scenecs_more, "method 'onViewClicked'");
    clickScenecsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_power_more, "method 'onViewClicked'");
    clickPowerMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_img_edit, "method 'onViewClicked'");
    clickRoomImgEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.headerView = null;
    target.vIncomeBackground = null;
    target.tvIncomeTitle = null;
    target.tvIncomeYearTitle = null;
    target.tvIncomeYear = null;
    target.tvIncomeTodayTitle = null;
    target.tvIncomeTodayValue = null;
    target.tvIncomeMonthTitle = null;
    target.tvIncomeMonthValue = null;
    target.tvMyLinkage = null;
    target.rvLinkage = null;
    target.rvScenecs = null;
    target.tvDevice = null;
    target.tvRoom = null;
    target.groupDevice = null;
    target.rvDevice = null;
    target.vMoreDevice = null;
    target.vDivider = null;
    target.ivMore = null;
    target.groupRoom = null;
    target.rvRoom = null;
    target.ivRoomImg = null;
    target.tvRoomDeviceNum = null;
    target.tvOnline = null;
    target.tvRoomHum = null;
    target.tvRoomTemp = null;
    target.rvRoomDevice = null;
    target.tvLinkagePower = null;
    target.swipeRefresh = null;
    target.gpIncome = null;
    target.gpSystem = null;
    target.ppvAnimView = null;
    target.tvPpvValue = null;
    target.gridAnimView = null;
    target.tvGridValue = null;
    target.linkageAnimView = null;
    target.tvLinkageValue = null;
    target.otherAnimView = null;
    target.tvOtherValue = null;
    target.tvEcuteTask = null;
    target.tvLinkageLookMore = null;
    target.lineVertical2 = null;
    target.lineVertical3 = null;
    target.ivRing = null;
    target.llSettingIncome = null;

    clickIvRight.setOnClickListener(null);
    clickIvRight = null;
    clickIncomeBackground.setOnClickListener(null);
    clickIncomeBackground = null;
    clickDevice.setOnClickListener(null);
    clickDevice = null;
    clickRoom.setOnClickListener(null);
    clickRoom = null;
    clickMoreDevice.setOnClickListener(null);
    clickMoreDevice = null;
    clickRoomImg.setOnClickListener(null);
    clickRoomImg = null;
    clickLookMore.setOnClickListener(null);
    clickLookMore = null;
    clickSettingIncome.setOnClickListener(null);
    clickSettingIncome = null;
    clickLinkageMore.setOnClickListener(null);
    clickLinkageMore = null;
    clickScenecsMore.setOnClickListener(null);
    clickScenecsMore = null;
    clickPowerMore.setOnClickListener(null);
    clickPowerMore = null;
    clickRoomImgEdit.setOnClickListener(null);
    clickRoomImgEdit = null;
  }
}
