package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.WifiSetBean;

import java.util.List;

/**
 * The rows of a charger's local settings (WifiSetBean): 0 a section title, 1 an editable setting
 * (label, value and an arrow), 2 a read-only one (label and value).
 */
public class WifiSetAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public WifiSetAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_setting_header);
        addItemType(1, R.layout.item_setting_row);
        addItemType(2, R.layout.item_setting_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        WifiSetBean bean = (WifiSetBean) item;
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_title, bean.getTitle());
            return;
        }
        helper.setText(R.id.tv_key, bean.getKey());
        helper.setText(R.id.tv_value, bean.getValue());
        helper.setVisible(R.id.iv_more, item.getItemType() == 1);
    }
}
