/*
 * Rows of a boost load's timing list (smart mode) or heating periods: the time range, the days of
 * its cycle, the temperature when the load has a sensor, and a delete button whose tap is posted
 * as a BoostDelTiming with the row's position.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.eventbus.BoostDelTiming;
import com.welbedex.shinephone.bean.smarthome.LoadSmartInfoBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BoostSmartTimeAdapter extends BaseQuickAdapter<LoadSmartInfoBean, BaseViewHolder> {

    private String tempSensor;

    public BoostSmartTimeAdapter(int layoutResId, List<LoadSmartInfoBean> data) {
        super(layoutResId, data);
    }

    public void setTempSensor(String tempSensor) {
        this.tempSensor = tempSensor;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadSmartInfoBean item) {
        helper.setText(R.id.tv_time, item.getStime() + "-" + item.getEtime());
        String days = cycleText(item.getCycle());
        helper.setText(R.id.tv_cycle, days);
        helper.setGone(R.id.tv_cycle, !TextUtils.isEmpty(days));
        helper.setText(R.id.tv_temp, item.getTemp() + "℃");
        helper.setGone(R.id.tv_temp, "1".equals(tempSensor));
        helper.getView(R.id.tv_delete).setOnClickListener(v ->
                EventBus.getDefault().post(new BoostDelTiming(helper.getAdapterPosition() - getHeaderLayoutCount())));
    }

    /** "0_..." is once; "1_f1.._f7" is every day when all seven flags are 1, else the flagged days. */
    private String cycleText(String cycle) {
        if (TextUtils.isEmpty(cycle)) {
            return "";
        }
        String[] split = cycle.split("_");
        if ("0".equals(split[0])) {
            return mContext.getString(R.string.m单次);
        }
        List<String> weeks = SmartHomeUtil.getWeeks(mContext);
        StringBuilder days = new StringBuilder();
        int count = 0;
        for (int i = 1; i < split.length && i <= weeks.size(); i++) {
            if ("1".equals(split[i])) {
                days.append(days.length() > 0 ? "," : "").append(weeks.get(i - 1));
                count++;
            }
        }
        return count == weeks.size() ? mContext.getString(R.string.m186每天) : days.toString();
    }
}
