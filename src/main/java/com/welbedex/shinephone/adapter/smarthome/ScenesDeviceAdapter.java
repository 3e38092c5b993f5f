/*
 * Binds each SceneLinkageDevSettingBean to a row with the device name and an action text chosen by
 * its link type. rlEdit and rlDelete are registered as child clicks.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;

import java.util.List;

/** The devices a scene acts on: each device's name and action, with edit and delete buttons. */
public class ScenesDeviceAdapter extends BaseQuickAdapter<SceneLinkageDevSettingBean, BaseViewHolder> {

    public ScenesDeviceAdapter(int layoutResId, List<SceneLinkageDevSettingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneLinkageDevSettingBean item) {
        helper.setText(R.id.tv_device_name, item.getDevName());
        // "set" shows the set-temperature text and "shut" shows off; any other value, null
        // included, shows on.
        helper.setText(R.id.tv_action, "set".equals(item.getLinkType()) ? R.string.m设置温度
                : "shut".equals(item.getLinkType()) ? R.string.m184关闭 : R.string.m183开启);
        // Both buttons report through the item-child listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.rlEdit, R.id.rlDelete);
    }
}
