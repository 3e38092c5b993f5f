/*
 * Binds a row in the message settings list: icon, title, and an on/off checkbox image chosen from
 * isOpen.
 */
package com.welbedex.shinephone.adapter.messagecenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;

import java.util.List;

public class MessageManagerAdapter  extends BaseQuickAdapter<AllMessageBean, BaseViewHolder> {

    public MessageManagerAdapter(int layoutResId, List<AllMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMessageBean item) {
        //指定资源id代表的图片显示在ImageView上
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
        //指定资源id代表的文本显示在TextView上
        helper.setText(R.id.tv_title, item.getTitle());

        if (item.isOpen()) {
            helper.setImageResource(R.id.iv_onoff, R.drawable.checkbox_on);
        } else {
            helper.setImageResource(R.id.iv_onoff, R.drawable.checkbox_off);
        }
        // Registers iv_onoff for child clicks, so the host's listener receives taps. The adapter
        // never flips isOpen itself; the host must update the item and refresh the row.
        helper.addOnClickListener(R.id.iv_onoff);
    }
}
