/*
 * Confirmation screen that shows the account name from Cons.userBean and, when btn_destroy is
 * tapped, opens DestroyAcountActivity, where the cancellation request is actually sent.
 */
package com.welbedex.shinephone.acount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.util.Cons;

/**
 * Describe 注销账号确认
 */
public class DestroyComfirActivity extends DemoBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_acount)
    TextView tvAcount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_comfir);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.destroy_acount);
        // The next screen reads the name from SmartHomeUtil.getUserName instead, so the two values
        // come from separate places.
        String accountName = Cons.userBean.getAccountName();
        tvAcount.setText(accountName);
    }
    /**
     * This activity is not finished here, so it stays on the back stack under the next screen.
     */
    @OnClick(R.id.btn_destroy)
    public void onViewClicked() {
        Intent intent = new Intent(this, DestroyAcountActivity.class);
        startActivity(intent);
    }

}
