/*
 * Binds one message-category row. Icon, title and newest time come straight from AllMessageBean,
 * and a badge shows the new-message count. The preview text is the first message's content in the
 * app language. The badge's visibility depends only on the count, while its text also depends on
 * isOpen.
 */
package com.welbedex.shinephone.adapter.messagecenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class MessageAllAdapter extends BaseQuickAdapter<AllMessageBean, BaseViewHolder> {

    public MessageAllAdapter(int layoutResId, List<AllMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMessageBean item) {
        //指定资源id代表的图片显示在ImageView上
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
        //指定资源id代表的文本显示在TextView上
        helper.setText(R.id.tv_title, item.getTitle());
        //指定资源id代表的文本显示在TextView上
        helper.setText(R.id.tv_date, item.getNewestTime());

        TextView tv_count = (TextView) helper.getView(R.id.tv_count);
        int newMsgCount = item.getNewMsgCount();
        // Any positive count shows the badge even when isOpen is false. In that case it is visible
        // but empty: count 5 on a closed category gives a blank badge.
        if (newMsgCount > 0) {
            tv_count.setVisibility(View.VISIBLE);
        } else {
            tv_count.setVisibility(View.GONE);
        }
        if (item.isOpen()) {
            // Counts above 99 are capped in the text: 150 shows as 99+, and 42 shows as 42.
            if (newMsgCount > 99) {
                tv_count.setText("99+");
            } else {
                tv_count.setText(String.valueOf(newMsgCount));
            }
        } else {
            tv_count.setText("");
        }

        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        List<MessageDetailbean> messages = item.getMessages();
        // Only messages.get(0) is read. Its content is set only when the field for the chosen
        // language is non-empty, with 0 selecting CN.
        if (messages != null && messages.size() > 0) {
            MessageDetailbean messageDetailbean = messages.get(0);
            if (MyUtils.getLanguage(mContext) == 0)  {//中文
                String contentCN = messageDetailbean.getContentCN();
                if (!TextUtils.isEmpty(contentCN)) {
                    tv_content.setText(contentCN);
                }
            } else {//英文
                String contentEN = messageDetailbean.getContentEN();
                if (!TextUtils.isEmpty(contentEN)) {
                    tv_content.setText(contentEN);
                }
            }
        }
    }
}
