/*
 * Lists off-peak price periods, showing each PriceConfBean's start and end time and forwarding
 * taps on its delete area and time-picker area to the adapter's child click listener.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;

import java.util.List;

public class OffPeakItemAdapter extends BaseQuickAdapter<ChargingBean.DataBean.PriceConfBean, BaseViewHolder> {
    public OffPeakItemAdapter(int layoutResId, List<ChargingBean.DataBean.PriceConfBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingBean.DataBean.PriceConfBean item) {
        TextView startTv = helper.getView(R.id.start);
        TextView endTv = helper.getView(R.id.end);
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        // Null or empty times are written as empty text, so a recycled row never shows the
        // previous period's time.
        if (!TextUtils.isEmpty(startTime)) {
            startTv.setText(startTime);
        }else {
            startTv.setText("");
        }

        if (!TextUtils.isEmpty(endTime)) {
            endTv.setText(endTime);
        }else {
            endTv.setText("");
        }

        // Both listeners are added on every bind, and the handler tells them apart by view id.
        helper.addOnClickListener(R.id.fl_delete);
        helper.addOnClickListener(R.id.ll_select_time);
    }

}
