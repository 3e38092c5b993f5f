package com.welbedex.shinephone.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.LinkageTaskBean;

import java.util.List;

/**
 * The conditions of a linked device, one a row: the power condition (direction, comparison, power)
 * and what is then done to the device (its road or gun switched on or off, or a temperature set).
 */
public class LinkageTaskVerticalAdapter extends BaseQuickAdapter<LinkageTaskBean, BaseViewHolder> {

    private final String deviceType;

    public LinkageTaskVerticalAdapter(String deviceType, int layoutResId, List<LinkageTaskBean> data) {
        super(layoutResId, data);
        this.deviceType = deviceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkageTaskBean item) {
        String direction = mContext.getString("0".equals(item.getFlag()) ? R.string.m电网取电功率 : R.string.m馈回电网功率);
        String symbol = "less".equals(item.getType()) ? "<" : "equal".equals(item.getType()) ? "=" : ">";
        helper.setText(R.id.tv_condition, direction + " " + symbol + " " + item.getPower() + "W");

        String action;
        if ("1".equals(item.getSetType())) {
            action = mContext.getString(R.string.m1216温度_ios) + item.getSetTemp() + "℃";
        } else if ("charger".equals(deviceType)) {
            action = mContext.getString("1".equals(item.getOnoff()) ? R.string.m充电 : R.string.m108停止充电);
        } else {
            action = mContext.getString("1".equals(item.getOnoff()) ? R.string.m183开启 : R.string.m184关闭);
        }
        String target = "charger".equals(deviceType) ? item.getGunName() : item.getRoadName();
        helper.setText(R.id.tv_action, TextUtils.isEmpty(target) ? action : target + " " + action);
    }
}
