/*
 * The loads chosen for PV linkage, in priority order: "Priority N" and the load's name; rows can be
 * dragged to reorder, and iv_selected (child click) takes a load out.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.LoadBean;

import java.util.List;

public class BoostPriorityAdapter extends BaseItemDraggableAdapter<LoadBean, BaseViewHolder> {

    public BoostPriorityAdapter(int layoutResId, List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        helper.setText(R.id.tv_priority, mContext.getString(R.string.priority) + (getData().indexOf(item) + 1));
        helper.setText(R.id.tv_name, item.getLoadName());
        helper.addOnClickListener(R.id.iv_selected);
    }
}
