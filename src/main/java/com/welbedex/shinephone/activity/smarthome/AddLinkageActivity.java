/*
 * A new linkage for the device picked in MyAllDeviceActivity (with, for a device that drives a
 * load, the load set in LinakgeLoadActivity): the linkage details screen starting from that
 * device, on the meter chosen in the linkage list, switched on, all day. Its conditions are added
 * through the task list; there is nothing to delete yet.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.AllSmartDeviceBean;
import com.welbedex.shinephone.bean.smarthome.LinkageLoadBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;

public class AddLinkageActivity extends LinkageDetailV2Activity {

    @Override
    protected void readLinkage(Bundle bundle) {
        AllSmartDeviceBean.DataBean device = bundle.getParcelable("settingBean");
        LinkageLoadBean load = bundle.getParcelable("LinkageLoadBean");
        deviceBean = new PvLinkageBean.DeviceBean();
        deviceBean.setDevId(device.getDevId());
        deviceBean.setDevName(device.getName());
        deviceBean.setDevType(device.getDevType());
        if (load != null) {
            deviceBean.setLoadPower(load.getDevicePower());
        }
        linkage = new PvLinkageBean();
        linkage.setName(device.getName());
        linkage.setMainId(bundle.getString("ammeterId"));
        linkage.setStatus("0");
        linkage.setStartTime("00:00");
        linkage.setEndTime("23:59");
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText(R.string.add_linkage);
        findViewById(R.id.tvDelete).setVisibility(View.GONE);
    }
}
