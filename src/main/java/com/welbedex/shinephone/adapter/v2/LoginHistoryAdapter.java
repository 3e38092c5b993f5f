package com.welbedex.shinephone.adapter.v2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;

import java.util.List;

/** The accounts that logged in before, one user name a row (row layout: android.R.layout.simple_list_item_1). */
public class LoginHistoryAdapter extends BaseQuickAdapter<LoginHistoryBean, BaseViewHolder> {

    public LoginHistoryAdapter(int layoutResId, List<LoginHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginHistoryBean item) {
        helper.setText(android.R.id.text1, item.getUsername());
    }
}
