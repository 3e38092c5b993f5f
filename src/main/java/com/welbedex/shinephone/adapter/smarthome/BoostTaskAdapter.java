/*
 * Rows of a boost load's power rules: "<export|import power> <comparison> <power>W <on|off>", with
 * the temperature of an on rule when the load has a sensor.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.LoadPowerBean;

import java.util.List;

public class BoostTaskAdapter extends BaseQuickAdapter<LoadPowerBean, BaseViewHolder> {

    /**
     * "1" means the load has a temperature sensor. It stays null until setTempSensor is called,
     * and while null, no temperature is shown.
     */
    private String tempSensor;

    public BoostTaskAdapter(int layoutResId, List<LoadPowerBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every row, because each row's text depends on this flag.
     */
    public void setTempSensor(String tempSensor) {
        this.tempSensor = tempSensor;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadPowerBean item) {
        // Power type "0" reads as feed-in power. Any other value, null included, reads as import
        // power.
        String type = mContext.getString("0".equals(item.getPowerType()) ? R.string.m262馈电功率 : R.string.m261取电功率);
        // "greater" gives >, "equal" gives =, and anything else, null included, gives <.
        String symbol = "greater".equals(item.getType()) ? ">" : "equal".equals(item.getType()) ? "=" : "<";
        // Only status "0" is off; any other value, null included, counts as on.
        boolean on = !"0".equals(item.getStatus());
        // E.g. power type "0", type "greater", power 500 and status "1" give the feed-in text,
        // then " > 500W ", then the on text.
        String text = type + " " + symbol + " " + item.getPower() + "W " + mContext.getString(on ? R.string.m183开启 : R.string.m184关闭);
        // The temperature is added only to rules that are on, and only when the sensor flag is
        // "1".
        if (on && "1".equals(tempSensor)) {
            text += " " + mContext.getString(R.string.m1216温度_ios) + item.getTemp() + "℃";
        }
        helper.setText(R.id.tv_task_content, text);
        helper.setImageResource(R.id.iv_status, on ? R.drawable.smarthome_on : R.drawable.smarthome_off);
    }
}
