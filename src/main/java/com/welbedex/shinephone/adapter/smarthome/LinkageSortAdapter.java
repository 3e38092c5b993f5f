/*
 * Binds each PvLinkageBean to a draggable row showing its 1-based place in the current data order.
 * The name comes from the boost linkage bean when isBoost is set, otherwise from the bean itself.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;

import java.util.List;

/** The linkages in the order being set: each row's place and the linkage's name; rows drag. */
public class LinkageSortAdapter extends BaseItemDraggableAdapter<PvLinkageBean, BaseViewHolder> {

    public LinkageSortAdapter(int layoutResId, List<PvLinkageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PvLinkageBean item) {
        // indexOf is run on the current data, so after a drag the numbers match the new order once
        // rows are rebound. Beans that are equal all get the first one's number.
        helper.setText(R.id.tv_priority, String.valueOf(getData().indexOf(item) + 1));
        helper.setText(R.id.tv_name, item.isBoost() ? item.getBoostLinkageBean().getLinkName() : item.getName());
    }
}
