/*
 * Fills one row per timer bean. The time text is shown as it comes, and the two static helpers
 * build the repeat and action texts from the bean's raw codes. The adapter reports only taps on
 * ivSwitch, through the library's child-click listener. The stored context is what both helpers
 * use to read their strings.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.TuyaDevTimingBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.List;

/** A device's timers: time, repeat, action, and a switch (ivSwitch) that turns the timer on or off. */
public class TuyaDevTimingAdapter extends BaseQuickAdapter<TuyaDevTimingBean.DataBean, BaseViewHolder> {

    /**
     * Kept for string resources and the weekday names in convert, since the helpers take a Context
     * but the library's convert does not.
     */
    private final Context context;

    public TuyaDevTimingAdapter(Context context, int layoutResId, List<TuyaDevTimingBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TuyaDevTimingBean.DataBean item) {
        // Only status 0 shows the "on" icon; any other value shows "off".
        helper.setText(R.id.tvTime, item.getTimeValue())
                .setText(R.id.tvRepeat, repeatText(context, item.getLoopType(), item.getLoopValue()))
                .setText(R.id.tvAction, actionText(context, item.getcKey(), item.getcValue()))
                .setImageResource(R.id.ivSwitch, item.getStatus() == 0 ? R.drawable.smarthome_on : R.drawable.smarthome_off)
                .addOnClickListener(R.id.ivSwitch);
    }

    /** "Once", "Every day", or the weekdays marked "1" in the 7-character mask. */
    static String repeatText(Context context, String loopType, String loopValue) {
        // A one-off timer is checked first, so its mask is ignored whatever it holds.
        if ("-1".equals(loopType)) {
            return context.getString(R.string.m384单次);
        }
        // Either code is enough: loopType "0", or a mask with all seven days set, both give "Every
        // day".
        if ("0".equals(loopType) || "1111111".equals(loopValue)) {
            return context.getString(R.string.m186每天);
        }
        StringBuilder days = new StringBuilder();
        List<String> weeks = SmartHomeUtil.getWeeks(context);
        // Mask position i maps to weeks.get(i), and the loop stops at the shorter of the two. A
        // null mask gives an empty string. For example, "1010000" gives weeks.get(0) and
        // weeks.get(2).
        for (int i = 0; loopValue != null && i < loopValue.length() && i < weeks.size(); i++) {
            if (loopValue.charAt(i) == '1') {
                // The comma goes only before the second and later days, so "0100000" gives a
                // single name with no separator.
                days.append(days.length() > 0 ? "," : "").append(weeks.get(i));
            }
        }
        return days.toString();
    }

    /** On or off; a set temperature is shown after "on". */
    static String actionText(Context context, String cKey, String cValue) {
        // Only "shut" means off; any other key, null included, falls through to "on".
        if ("shut".equals(cKey)) {
            return context.getString(R.string.m184关闭);
        }
        String on = context.getString(R.string.m183开启);
        // With "set" and a value such as "26", the text is the "on" string, a space and "26"; an
        // empty value leaves just "on".
        return "set".equals(cKey) && !TextUtils.isEmpty(cValue) ? on + " " + cValue : on;
    }
}
