/*
 * Lets the user pick email or phone as the route for changing the OSS account password, then opens
 * PhoneVerificationActivity with a type code and the chosen address. The phone and email are read
 * once from Cons.ossUserBean in onCreate and reused on every click. The screen stays registered on
 * EventBus from onCreate to onDestroy and closes itself when a MessageUpdataUser event arrives.
 */
package com.welbedex.shinephone.oss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.util.Cons;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooiseTypeActivity extends DemoBase {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_email)
    AppCompatTextView tvEmail;
    @BindView(R.id.iv_email_next)
    ImageView ivEmailNext;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.iv_phone_next)
    ImageView ivPhoneNext;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooise_type);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.updatepwd_title);

        // Read only here, so a click after the shared bean changes still sends the values it held
        // when this screen was created.
        phone = Cons.ossUserBean.getPhone();
        email = Cons.ossUserBean.getEmail();
    }

    private String phone;
    private String email;

    @OnClick({R.id.ll_email, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_email:
                Intent intent = new Intent(this, PhoneVerificationActivity.class);
                // Type 3 marks the email route; the phone branch below uses 4.
                intent.putExtra("type", 3);
                intent.putExtra("email_address", email);
                jumpTo(intent, false);
                break;
            case R.id.ll_phone:
                intent = new Intent(this, PhoneVerificationActivity.class);
                intent.putExtra("type", 4);
                // The phone number travels under the same "email_address" key, so the receiving
                // screen tells the two apart only by the type extra.
                intent.putExtra("email_address", phone);
                jumpTo(intent, false);
                break;
        }
    }

    /**
     * Delivered on the main thread, so finish() runs there; any MessageUpdataUser posted while
     * this screen is open closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(MessageUpdataUser msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
