/*
 * Rows of the boost mode choice: the mode's icon, title and description.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.GroBoostModeBean;

import java.util.List;

public class BoostModeAdapter extends BaseQuickAdapter<GroBoostModeBean, BaseViewHolder> {

    /**
     * The caller supplies the layout, which must hold iv_icon, tv_title and tv_des.
     */
    public BoostModeAdapter(int layoutResId, List<GroBoostModeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroBoostModeBean item) {
        // getRes must be a drawable resource id, since setImageResource takes one.
        helper.setImageResource(R.id.iv_icon, item.getRes());
        // Title and description are shown exactly as the bean holds them; no string lookup happens
        // here.
        helper.setText(R.id.tv_title, item.getTitile());
        helper.setText(R.id.tv_des, item.getDes());
    }
}
