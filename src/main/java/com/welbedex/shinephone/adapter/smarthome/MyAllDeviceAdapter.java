/*
 * Binds each device to a row with its name and an icon that getIcon picks from its type. getIcon
 * is public and static, so it can be used without an adapter instance.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.AllSmartDeviceBean;

import java.util.List;

/** The user's devices to pick from: each one's icon (by type) and name. */
public class MyAllDeviceAdapter extends BaseQuickAdapter<AllSmartDeviceBean.DataBean, BaseViewHolder> {

    public MyAllDeviceAdapter(int layoutResId, List<AllSmartDeviceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSmartDeviceBean.DataBean item) {
        // Only devType decides the icon; no other field of the device changes it.
        helper.setImageResource(R.id.iv_device_icon, getIcon(item.getDevType()));
        helper.setText(R.id.tv_device_name, item.getName());
    }

    /** The picture of a device type. */
    public static int getIcon(String devType) {
        // A switch on a String throws NullPointerException when devType is null, so a type must
        // always be present. Matching is case-sensitive.
        switch (devType) {
            case "switch":
                return R.drawable.linkage_switch_on;
            case "wukong":
                return R.drawable.linkage_air_on;
            case "thermostat":
                return R.drawable.linkage_themostat_on;
            case "charger":
                return R.drawable.linkage_charge_on;
            case "shineBoot":
                return R.drawable.linkage_shineboost_on;
            // Any type not listed above gets the socket picture, e.g. "Switch" with a capital S
            // lands here.
            default:
                return R.drawable.linkage_socket_on;
        }
    }
}
