/*
 * Shows a fixed status card for the suspended-EVSE state. The constructor inflates the layout,
 * binds its views and fills in a title, a tip and an error image that nothing here changes later.
 * setChargeInfo stores the current pile and gun, and the four bottom buttons later hand them to
 * ChargeCommentUtil for the record, data, setting and AP-mode screens. The mode, preset, dialog
 * and destroy callbacks do nothing in this state.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.mylhyl.circledialog.BaseCircleDialog;

public class ChargeStatusSuspendedEVSE implements ChargeStatus {
    @BindView(R.id.layout_charge_bottom)
    ConstraintLayout layoutChargeBottom;
    @BindView(R.id.second_half_background)
    View secondHalfBackground;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.iv_error_pic)
    ImageView ivErrorPic;
    @BindView(R.id.tv_more_fun)
    TextView tvMoreFun;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_ap_mode)
    LinearLayout llApMode;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private Activity activity;
    private GunBean mCurrentGunBean;
    private View suspendedevseView;
    private BaseCircleDialog exceptionDialog;
    private ChargingBean.DataBean mCurrentPile;
    private boolean hide;
    public ChargeStatusSuspendedEVSE(Activity activity) {
        this.activity = activity;
        // The layout is inflated with no parent, so the caller of getView decides where the view
        // is attached. ButterKnife.bind must come next so that the @BindView fields are set before
        // the setText and setImageResource calls below.
        suspendedevseView = LayoutInflater.from(activity).inflate(R.layout.status_charge_suspendedevse, null);
        ButterKnife.bind(this, suspendedevseView);
        tvStatusTitle.setText(R.string.m668桩拒绝充电_ios);
        tvTips.setText(R.string.evse_tips);
        ivErrorPic.setImageResource(R.drawable.charge_status_exception);
    }

    @Override
    public View getView() {
        return suspendedevseView;
    }


    @Override
    public void setChargeInfo(ChargingBean.DataBean bean,GunBean gunBean) {
        // Both fields stay null until this is called. onViewClicked reads whatever they hold at
        // the moment of the tap.
        mCurrentGunBean=gunBean;
        mCurrentPile = bean;
    }

    @Override
    public void destroy() {
    }


    @OnClick({R.id.ll_record, R.id.ll_data, R.id.ll_setting, R.id.ll_ap_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_record:
                // Only the record branch checks for a gun; with none set, the tap does nothing.
                // The pile is passed on as Gson JSON text, not as an object.
                if(mCurrentGunBean!=null){
                    String pile = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity,pile);
                }
                break;
            case R.id.ll_data:
                // Unlike the record branch, this one sends the pile JSON whether or not a gun has
                // been set.
                String pile = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity,pile);
                break;
            case R.id.ll_setting:
                // The setting screen receives the pile object itself, and AP mode receives both
                // pile and gun, with no JSON step.
                ChargeCommentUtil.toSetting(activity,mCurrentPile);
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity,mCurrentPile,mCurrentGunBean);
                break;
            default:
                break;
        }
    }
    @Override
    public void setChargeMode(ChargeModeBean bean) {}

    @Override
    public void setPreset(ChargePresetBean bean) {

    }

    @Override
    public void dialogDissmiss() {

    }
}
