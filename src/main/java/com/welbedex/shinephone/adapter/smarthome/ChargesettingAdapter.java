/*
 * Binds one charger setting row per bean, showing the icon resource and the title from that bean.
 */
package com.welbedex.shinephone.adapter.smarthome;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargeSettingBean;

import java.util.List;

public class ChargesettingAdapter extends BaseQuickAdapter<ChargeSettingBean, BaseViewHolder> {

    public ChargesettingAdapter(int layoutResId, @Nullable List<ChargeSettingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeSettingBean item) {
        // Only the icon and the title are set, and clicks are left to the host.
        helper.setImageResource(R.id.iv_icon,item.getIconRes());
        helper.setText(R.id.tv_setting_title,item.getSetTitle());
    }
}
