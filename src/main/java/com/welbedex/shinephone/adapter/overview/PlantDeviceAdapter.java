/*
 * Binds each PlantDeviceBean to an item_plant_device row. The row holds a name line, a
 * serial-and-type line, a status text whose words and colour both come from isLost, and a power
 * line that is hidden for the datalog type.
 */
package com.welbedex.shinephone.adapter.overview;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.fragment1v3.PlantDeviceBean;

import java.util.List;

/** A plant's devices: alias (else serial), serial and type, online or offline, power and today's energy (not for a datalogger). */
public class PlantDeviceAdapter extends BaseQuickAdapter<PlantDeviceBean, BaseViewHolder> {

    public PlantDeviceAdapter(List<PlantDeviceBean> data) {
        super(R.layout.item_plant_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlantDeviceBean item) {
        String alias = item.getDeviceAilas();
        // A null or empty alias falls back to the serial, e.g. alias "" with serial "AB12" shows
        // "AB12".
        helper.setText(R.id.tvDeviceName, TextUtils.isEmpty(alias) ? item.getDeviceSn() : alias);
        helper.setText(R.id.tvDeviceSn, item.getDeviceSn() + " | " + item.getDeviceType());
        // The same isLost flag picks the text here and the colour on the next line, so the two
        // always agree.
        helper.setText(R.id.tvDeviceStatus, item.isLost() ? R.string.offline : R.string.online);
        helper.setTextColor(R.id.tvDeviceStatus, mContext.getResources().getColor(item.isLost() ? R.color.offline : R.color.online));
        // The view stays visible for every type except "datalog". Its text is still set below,
        // even when it is gone.
        helper.setGone(R.id.tvDevicePower, !"datalog".equals(item.getDeviceType()));
        // The values are joined as given, e.g. power 1200 and eToday 5.4 give "1200 W | 5.4 kWh".
        helper.setText(R.id.tvDevicePower, item.getPower() + " W | " + item.geteToday() + " kWh");
    }
}
