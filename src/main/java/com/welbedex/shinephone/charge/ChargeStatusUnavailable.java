/*
 * Shows a fixed "unavailable" panel for a charger gun. Taps on its record, data, settings and
 * local-settings views go to ChargeCommentUtil with the pile and gun last given to setChargeInfo.
 * The panel is built once, in the constructor. Only setChargeInfo changes state; the other status
 * callbacks do nothing.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;

/**
 * The panel of a gun the charger cannot use ("Unavailable", or a state the app does not know): the
 * offline card with the four actions, records, data, settings and the local (hotspot) settings.
 */
public class ChargeStatusUnavailable implements ChargeStatus {

    private final Activity activity;
    private final View view;
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;

    public ChargeStatusUnavailable(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so the layout parameters of the root in the XML are dropped.
        view = LayoutInflater.from(activity).inflate(R.layout.status_charge_unavailable, null);
        ((TextView) view.findViewById(R.id.tv_status_title)).setText(R.string.m122不可用);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(R.string.connectting_the_gun);
        ((ImageView) view.findViewById(R.id.iv_error_pic)).setImageResource(R.drawable.charge_status_exception);
        // The listeners read the fields at tap time, so they use whatever setChargeInfo stored
        // last. Until a gun is set, this tap does nothing.
        view.findViewById(R.id.ll_record).setOnClickListener(v -> {
            if (mCurrentGunBean != null) {
                ChargeCommentUtil.toRecord(activity, new Gson().toJson(mCurrentPile));
            }
        });
        view.findViewById(R.id.ll_data).setOnClickListener(v -> ChargeCommentUtil.toDataView(activity, new Gson().toJson(mCurrentPile)));
        view.findViewById(R.id.ll_setting).setOnClickListener(v -> {
            // Settings and local settings need a pile and are ignored until one is set.
            if (mCurrentPile != null) {
                ChargeCommentUtil.toSetting(activity, mCurrentPile);
            }
        });
        view.findViewById(R.id.ll_ap_mode).setOnClickListener(v -> {
            if (mCurrentPile != null) {
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Only stores the pair. Nothing on the panel is redrawn from it.
     */
    @Override
    public void setChargeInfo(ChargingBean.DataBean pile, GunBean gun) {
        mCurrentPile = pile;
        mCurrentGunBean = gun;
    }

    @Override
    public void setChargeMode(ChargeModeBean bean) {
    }

    @Override
    public void setPreset(ChargePresetBean bean) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void dialogDissmiss() {
    }
}
