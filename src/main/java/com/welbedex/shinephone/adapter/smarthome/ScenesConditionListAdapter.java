/*
 * Draws condition scenes by passing each row to ScenesOnclickListAdapter.bindScene, so this list
 * and the tap-scene list share one row format.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;

import java.util.List;

/** The scenes that run on conditions: rows as in ScenesOnclickListAdapter. */
public class ScenesConditionListAdapter extends BaseQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    public ScenesConditionListAdapter(int layoutResId, List<ScenesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {
        // A change to bindScene changes these rows too. The layout passed in must hold every view
        // that bindScene sets.
        ScenesOnclickListAdapter.bindScene(helper, item);
    }
}
