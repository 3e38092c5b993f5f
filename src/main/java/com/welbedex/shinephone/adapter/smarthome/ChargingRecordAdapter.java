/*
 * Fills one charging history row per record. Each row shows the charger and connector names, the
 * start and end times, a duration, the energy, the cost with its currency symbol, and a PV share
 * as a percentage of consumption. The duration comes from the parsed start and end times when both
 * are available; otherwise it falls back to the record's ctime field, in milliseconds.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargingRecordBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChargingRecordAdapter extends BaseQuickAdapter<ChargingRecordBean.DataBean, BaseViewHolder> {
    public ChargingRecordAdapter(@Nullable List<ChargingRecordBean.DataBean> data) {
        // The layout is fixed to item_charge_history, so callers pass only the data.
        super(R.layout.item_charge_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingRecordBean.DataBean item) {
        String name = item.getName();
        // When the record has no display name, the charge id is shown instead.
        helper.setText(R.id.tv_charge_name, TextUtils.isEmpty(name) ? item.getChargeId():name);
        int connectorId = item.getConnectorId();//枪序号
        // connectorId is one-based, so connector 1 takes the first entry of getLetter() followed
        // by the gun label.
        helper.setText(R.id.tv_gun_name,SmartHomeUtil.getLetter().get(connectorId-1)+" "+mContext.getString(R.string.枪));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String starttime = item.getStarttime();
        Date start = null;
        // A time that is missing or cannot be parsed leaves its Date null, which makes the
        // duration fall back to ctime.
        if(!TextUtils.isEmpty(starttime)){
            helper.setText(R.id.tv_start, starttime);
            try {
                start = simpleDateFormat.parse(starttime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            helper.setText(R.id.tv_start, "");
        }
        Date end = null;
        String endtime = item.getEndtime();
        if(!TextUtils.isEmpty(endtime)){
            helper.setText(R.id.tv_end, endtime);
            try {
                end = simpleDateFormat.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            helper.setText(R.id.tv_end, "");
        }

        long time = item.getCtime();
        if(start != null && end != null){
            time = end.getTime() - start.getTime();
        }
        // The duration is split into hours, minutes and seconds. For example, 3,725,000 ms gives
        // 1h, then 125,000 ms left gives 2min, and the last 5,000 ms gives 5s: "1h2min5s".
        String timeContent = (int) (time / (1000 * 60 * 60)) + "h" + (int) (time % (1000 * 60 * 60) / (1000 * 60)) + "min" + (int) (time % (1000 * 60) / 1000) + "s";
        helper.setText(R.id.tv_time_value,timeContent);

        helper.setText(R.id.tv_ele_value,MyUtils.roundDouble2String(item.getEnergy(),2) + "kWh");


        String costContent = MyUtils.roundDouble2String(item.getCost(), 2);

        // When the record has a symbol, it is appended after the rounded cost.
        helper.setText(R.id.tv_cost_value, !TextUtils.isEmpty(item.getSymbol()) == true ? costContent + item.getSymbol():costContent);

        String pvEnergyStr = item.getPvEnergy();
        // When either value is empty, the rate view shows "--".
        if(!TextUtils.isEmpty(item.getConsume()) && !TextUtils.isEmpty(pvEnergyStr)){
            // Both values are parsed as doubles. For example, a consume of 20 with a PV energy of
            // 5 gives 25 before rounding to two places.
            double consume = Double.parseDouble(item.getConsume());
            double pvEnergy = Double.parseDouble(pvEnergyStr);
            // A consume of zero or less shows "--", so the percentage is never divided by zero.
            if(consume > 0){
                helper.setText(R.id.tv_rate_value,MyUtils.roundDouble2String(pvEnergy*100/consume,2)+"%");
            }else {
                helper.setText(R.id.tv_rate_value,"--");
            }
        }else {
            helper.setText(R.id.tv_rate_value,"--");
        }
    }
}
