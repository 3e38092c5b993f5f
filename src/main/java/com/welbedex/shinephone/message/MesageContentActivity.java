/*
 * Shows one message's title and body. onCreate reads a JSON string from the "message_detail" extra
 * and parses it with Gson into a MessageDetailbean. It then fills the two text views with either
 * the CN or the EN fields, depending on getLanguage().
 */
package com.welbedex.shinephone.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.messagecenter.MessageDetailbean;

/**
 * 消息内容详情
 */

public class MesageContentActivity extends DemoBase {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jweekly_message);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.commondata_title);
        // MessageDetailActivity puts this extra as the Gson JSON of the tapped MessageDetailbean,
        // so the class must survive a toJson and fromJson round trip. When the extra is missing or
        // empty, both text views keep their layout text.
        String messageDetailjson = getIntent().getStringExtra("message_detail");
        if (!TextUtils.isEmpty(messageDetailjson)){
            MessageDetailbean messageDetailbean = new Gson().fromJson(messageDetailjson, MessageDetailbean.class);
            // Only a return of 0 selects the CN fields. Any other value selects the EN fields, and
            // neither branch falls back to the other language.
            if (getLanguage() == 0){
                String titleCN = messageDetailbean.getTitleCN();
                String contentCN = messageDetailbean.getContentCN();
                // A null or empty field leaves the view's current text in place instead of
                // blanking it.
                if (!TextUtils.isEmpty(titleCN)){
                    tvMessageTitle.setText(titleCN);
                }

                if (!TextUtils.isEmpty(contentCN)){
                    tvContent.setText(contentCN);
                }
            } else {
                String titleEN = messageDetailbean.getTitleEN();
                String contentEN = messageDetailbean.getContentEN();
                if (!TextUtils.isEmpty(titleEN)){
                    tvMessageTitle.setText(titleEN);
                }

                if (!TextUtils.isEmpty(contentEN)){
                    tvContent.setText(contentEN);
                }
            }
        }
    }
}
