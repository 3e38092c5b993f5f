package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.ParamsSetBean;

import java.util.List;

/**
 * The rows of a charger's settings held on the cloud: 0 a section title, 1 an editable setting
 * (label, value and an arrow), 2 a read-only one, 3 a price period under the rate row (its time
 * span and price with the currency symbol).
 */
public class ParamsSetAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ParamsSetAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_setting_header);
        addItemType(1, R.layout.item_setting_row);
        addItemType(2, R.layout.item_setting_row);
        addItemType(3, R.layout.item_setting_rate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 3) {
            ChargingBean.DataBean.PriceConfBean price = (ChargingBean.DataBean.PriceConfBean) item;
            helper.setText(R.id.tv_key, price.getTimeX());
            helper.setText(R.id.tv_value, (price.getSymbol() == null ? "" : price.getSymbol()) + price.getPrice());
            return;
        }
        ParamsSetBean bean = (ParamsSetBean) item;
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_title, bean.getTitle());
            return;
        }
        helper.setText(R.id.tv_key, bean.getKey());
        helper.setText(R.id.tv_value, bean.getValue());
        helper.setVisible(R.id.iv_more, item.getItemType() == 1);
    }
}
