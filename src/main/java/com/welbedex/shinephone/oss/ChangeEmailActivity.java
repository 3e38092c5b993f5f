/*
 * Shows the account's current email and collects a new one, then hands it to
 * PhoneVerificationActivity with type 2. onCreate binds the views, registers with EventBus and
 * sets up the toolbar. A MessageUpdataUser event on the main thread closes the screen, and
 * onDestroy removes the registration.
 */
package com.welbedex.shinephone.oss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.util.Cons;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更改邮箱
 */
public class ChangeEmailActivity extends DemoBase implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_old)
    TextView tvOld;
    @BindView(R.id.et_email)
    EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy, so onEventUpdate can fire at
        // any time while the activity exists, including when another screen is in front.
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.m19);
        toolbar.inflateMenu(R.menu.menu_right_text);

        MenuItem item = toolbar.getMenu().findItem(R.id.item_save);//获取指定id的item
        item.setTitle(R.string.下一步);//更改item的名称

        toolbar.setOnMenuItemClickListener(this);

        // Cons.ossUserBean must already be set before this screen opens, or getEmail throws; a
        // null or empty email leaves tvOld with its layout text.
        String email = Cons.ossUserBean.getEmail();
        if (!TextUtils.isEmpty(email)) {
            String str = getString(R.string.m电子邮箱_ios) + email;
            tvOld.setText(str);
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_save:
                // Only a null or zero-length entry is stopped. The text is forwarded as typed,
                // spaces included. The method returns true either way, so the click counts as
                // handled.
                String email = etEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    toast(R.string.输入邮箱地址);
                    return true;
                }

                Intent intent = new Intent(this, PhoneVerificationActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("email_address", email);
                jumpTo(intent, false);
                break;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(MessageUpdataUser event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
