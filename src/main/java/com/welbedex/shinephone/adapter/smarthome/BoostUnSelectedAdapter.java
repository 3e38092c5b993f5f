/*
 * The loads left out of PV linkage: the load's name; iv_selected (child click) adds it.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.LoadBean;

import java.util.List;

public class BoostUnSelectedAdapter extends BaseQuickAdapter<LoadBean, BaseViewHolder> {

    public BoostUnSelectedAdapter(int layoutResId, List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        helper.setText(R.id.tv_name, item.getLoadName());
        helper.addOnClickListener(R.id.iv_selected);
    }
}
