/*
 * Inflates one layout at construction and returns it from getView, while every data and lifecycle
 * callback of ChargeStatus does nothing.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;

/** The panel shown while the gun's state is not known yet ("None"): a loading spinner. */
public class ChargeStatusLoading implements ChargeStatus {

    private final View view;

    public ChargeStatusLoading(Activity activity) {
        // Inflated with a null root, so no LayoutParams come from the root's layout_* attributes;
        // the caller attaches the view.
        view = LayoutInflater.from(activity).inflate(R.layout.status_charge_loading, null);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Left empty, like the methods below: this panel shows no pile or gun data and holds nothing
     * to release.
     */
    @Override
    public void setChargeInfo(ChargingBean.DataBean pile, GunBean gun) {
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
