package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;

/** A list of strings, each shown in the row layout's tv_text (layout item_text). */
public class ComenStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComenStringAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
    }
}
