/*
 * Binds MessageDetailbean rows whose layout depends on item type. The constructor maps types 0 to
 * 7 onto three layouts. convert fills title, content, time and an unread dot. The text follows
 * MyUtils.getLanguage, read on every bind: 0 selects the CN fields and any other value the EN
 * fields.
 */
package com.welbedex.shinephone.adapter.messagecenter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class MessageDetailAdapter extends BaseMultiItemQuickAdapter<MessageDetailbean, BaseViewHolder> {
    public MessageDetailAdapter(List<MessageDetailbean> data) {
        super(data);

        // Types 1 and 2 share the device layout, and types 3 to 7 share the notice layout. convert
        // writes tv_title, tv_content, tv_time and nav_tv_dot for every type, so each of these
        // layouts is expected to hold those ids.
        addItemType(0, R.layout.item_acount_message);//账户相关
        addItemType(1, R.layout.item_device_message);//设备
        addItemType(2, R.layout.item_device_message);
        addItemType(3, R.layout.item_notice_message);
        addItemType(4, R.layout.item_notice_message);
        addItemType(5, R.layout.item_notice_message);
        addItemType(6, R.layout.item_notice_message);
        addItemType(7, R.layout.item_notice_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetailbean item) {
        int language = MyUtils.getLanguage(mContext);
        String contentCN = item.getContentCN();
        item.getAccountName();
        String contentEN = item.getContentEN();
        item.getId();
        item.getIsDelete();
        item.getIsRead();
        item.getRemarks();
        String time = item.getTime();
        String titleCN = item.getTitleCN();
        String titleEN = item.getTitleEN();

        // Type 0 and every other type run the same steps in separate branches. A change made to
        // one branch does not carry over to the other.
        int itemType = item.getItemType();
        if (itemType == 0) {//账户有关
            if (language == 0) {//中文
               // An empty title or content is skipped, which leaves the view's current text in
               // place.
               if (!TextUtils.isEmpty(titleCN)) {
                    helper.setText(R.id.tv_title, titleCN);
                }
                if (!TextUtils.isEmpty(contentCN)) {
                    helper.setText(R.id.tv_content, contentCN);
                }
            } else {//英文
                if (!TextUtils.isEmpty(titleEN)) {
                   helper.setText(R.id.tv_title, titleEN);
                }
                if (!TextUtils.isEmpty(contentEN)) {
                    helper.setText(R.id.tv_content, contentEN);
                }
            }
            helper.setText(R.id.tv_time, time);
            // The dot shows only when isRead is exactly the string "0". "1" or null hide it, and
            // the comparison cannot throw on null.
            helper.setVisible(R.id.nav_tv_dot, "0".equals(item.getIsRead()));//未读

        } else {
            if (language == 0) {//中文
                if (!TextUtils.isEmpty(titleCN)) {
                    helper.setText(R.id.tv_title, titleCN);
                }
                if (!TextUtils.isEmpty(contentCN)) {
                    helper.setText(R.id.tv_content, contentCN);
                }
            } else {//英文
                if (!TextUtils.isEmpty(titleEN)) {
                    helper.setText(R.id.tv_title, titleEN);
                }
                if (!TextUtils.isEmpty(contentEN)) {
                    helper.setText(R.id.tv_content, contentEN);
                }
            }
            helper.setText(R.id.tv_time, time);
            helper.setVisible(R.id.nav_tv_dot, "0".equals(item.getIsRead()));//未读
        }
    }
}
