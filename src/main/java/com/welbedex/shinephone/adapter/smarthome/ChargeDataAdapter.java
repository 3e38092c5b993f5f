/*
 * Binds one charging data tile per bean, showing an icon, a title and a value string taken
 * directly from the bean. The three constructors pass their arguments straight through to the base
 * adapter.
 */
package com.welbedex.shinephone.adapter.smarthome;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargeDataBean;

import java.util.List;

public class ChargeDataAdapter extends BaseQuickAdapter<ChargeDataBean, BaseViewHolder> {
    public ChargeDataAdapter(int layoutResId, @Nullable List<ChargeDataBean> data) {
        super(layoutResId, data);
    }

    public ChargeDataAdapter(@Nullable List<ChargeDataBean> data) {
        super(data);
    }

    public ChargeDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeDataBean item) {
        // The bean supplies the icon as a drawable resource id. The row keeps no other state.
        helper.setImageResource(R.id.iv_ele,item.getIconRes());
        helper.setText(R.id.tv_ele_title,item.getTitleRes());
        helper.setText(R.id.tv_ele_value,item.getContent());
    }
}
