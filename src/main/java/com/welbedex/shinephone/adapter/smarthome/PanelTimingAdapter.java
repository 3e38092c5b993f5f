/*
 * Binds each SwitchTimingBean to a timer row for one road of a panel, using TuyaDevTimingAdapter's
 * static helpers to word the repeat and the action. A row with no time value shows only its name
 * and switch, and ivSwitch is registered as a child click.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.SwitchTimingBean;

import java.util.List;

/** A switch panel's roads in a timer: name, time, repeat, action, and the road's switch (ivSwitch, "0" on). */
public class PanelTimingAdapter extends BaseQuickAdapter<SwitchTimingBean, BaseViewHolder> {

    private final Context context;

    public PanelTimingAdapter(Context context, int layoutResId, List<SwitchTimingBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SwitchTimingBean item) {
        // A null or empty time value marks a road without a timer.
        boolean timed = !TextUtils.isEmpty(item.getTimeValue());
        // All texts are set on every bind, blanks included, so a reused row never shows stale
        // values. Status "0" draws the on picture and any other value the off one.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvTime, timed ? item.getTimeValue() : "")
                .setText(R.id.tvRepeat, timed ? TuyaDevTimingAdapter.repeatText(context, item.getLoopType(), item.getLoopValue()) : "")
                .setText(R.id.tvAction, timed ? TuyaDevTimingAdapter.actionText(context, item.getcKey(), item.getcValue()) : "")
                .setImageResource(R.id.ivSwitch, "0".equals(item.getStatus()) ? R.drawable.smarthome_on : R.drawable.smarthome_off)
                .addOnClickListener(R.id.ivSwitch);
    }
}
