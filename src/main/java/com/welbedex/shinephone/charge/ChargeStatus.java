package com.welbedex.shinephone.charge;

import android.view.View;

import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;

/**
 * A gun's panel on the charger's dashboard (GroChargeActivity), one per gun state: its view, then
 * the charger and gun, the charging mode and the preset as the cloud tells them.
 */
public interface ChargeStatus {

    View getView();

    void setChargeInfo(ChargingBean.DataBean pile, GunBean gun);

    void setChargeMode(ChargeModeBean bean);

    void setPreset(ChargePresetBean bean);

    void destroy();

    /** Closes the dialogs the panel has open, before another panel takes its place. */
    void dialogDissmiss();
}
