/*
 * Binds each reservation to a row showing only the hour and minute of its expiryDate.
 */
package com.welbedex.shinephone.adapter.smarthome;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ReservationBean;

import java.util.List;

/** The reservation panel's list of timed starts: each one's start time (HH:mm). */
public class ReservaCharingAdapter extends BaseQuickAdapter<ReservationBean.DataBean, BaseViewHolder> {

    public ReservaCharingAdapter(int layoutResId, @Nullable List<ReservationBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservationBean.DataBean item) {
        String expiryDate = item.getExpiryDate();
        // Expects the form yyyy-MM-dd HH:mm..., in which characters 11 to 15 are HH:mm. A null or
        // shorter value shows empty instead of throwing.
        helper.setText(R.id.tv_time, expiryDate != null && expiryDate.length() >= 16 ? expiryDate.substring(11, 16) : "");
    }
}
