/*
 * Builds the abnormal-charging status panel for a charging pile and sends its four action rows to
 * ChargeCommentUtil helpers, passing the pile and gun that setChargeInfo last delivered. The
 * constructor inflates the layout and binds the view fields and click handler before it fills in
 * the title, tip and image. setChargeInfo stores the current pile and gun and shows an error
 * dialog the first time it runs. The hide flag keeps that dialog from coming back after the user
 * taps OK. The preset, mode, destroy and dismiss callbacks do nothing in this state.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

/**
 * 充电桩异常状态时界面控制
 */

public class ChargeStatusException implements ChargeStatus {
    private Activity activity;
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    private boolean hide;
    private BaseCircleDialog exceptionDialog;
    @BindView(R.id.iv_error_pic)
    ImageView ivErrorPic;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private View errorView;

    public ChargeStatusException(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so the root is a detached view that getView hands out as is.
        errorView = LayoutInflater.from(activity).inflate(R.layout.status_charge_unavailable, null);
        // Binding has to come before the three setText/setImage calls, because the view fields are
        // null until it runs.
        ButterKnife.bind(this, errorView);
        tvStatusTitle.setText(R.string.abnormal_charging);
        tvTips.setText(R.string.connectting_the_gun);
        ivErrorPic.setImageResource(R.drawable.charge_status_exception);
    }

    @OnClick({R.id.ll_record, R.id.ll_data, R.id.ll_setting, R.id.ll_ap_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_record:
                // The record row is ignored until setChargeInfo has supplied a gun, although the
                // pile is what gets serialized.
                if (mCurrentGunBean != null) {
                    // Until setChargeInfo has run, mCurrentPile is null and Gson turns it into the
                    // text "null".
                    String json = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, json);
                }
                break;
            case R.id.ll_data:
                String json = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, json);
                break;
            case R.id.ll_setting:
                // The setting and AP mode rows use no null check, so before setChargeInfo the pile
                // and gun reach the helpers as null.
                ChargeCommentUtil.toSetting(activity, mCurrentPile);
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
        }
    }

    @Override
    public View getView() {
        return errorView;
    }


    @Override
    public void setPreset(ChargePresetBean bean) {

    }

    @Override
    public void setChargeMode(ChargeModeBean bean) {
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean dataBean, GunBean gunBean) {
        // Each call overwrites the stored pile and gun, so later clicks act on the newest data
        // even while the dialog is still open.
        mCurrentGunBean = gunBean;
        mCurrentPile = dataBean;
        // Show the error dialog once, until the user dismisses it
        if (exceptionDialog == null && !hide){
            exceptionDialog = new CircleDialog.Builder()
                    .setWidth(0.9f)
                    .setBodyView(R.layout.dialog_layout_error, view -> view.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS, 0, 0)))
                    .setNegative(activity.getString(R.string.all_ok), view -> {
                        // Setting hide is what stops later setChargeInfo calls from building a new
                        // dialog. Clearing exceptionDialog alone would let it reopen on the next
                        // update.
                        hide = true;
                        exceptionDialog.dismiss();
                        exceptionDialog = null;
                    }).configNegative(params -> params.backgroundColor = Color.WHITE)
                    .show(((FragmentActivity)activity).getSupportFragmentManager());
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void dialogDissmiss() {

    }
}
