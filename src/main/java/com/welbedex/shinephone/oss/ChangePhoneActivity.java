/*
 * Shows the phone number currently on the account and collects a new area code and number, then
 * opens PhoneVerificationActivity with type 1 and both values. Like the email screen, it registers
 * with EventBus in onCreate, finishes on a MessageUpdataUser event delivered on the main thread,
 * and unregisters in onDestroy.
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
 * Oss平台，更改手机号
 */
public class ChangePhoneActivity extends DemoBase implements Toolbar.OnMenuItemClickListener {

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
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);

        // Must be balanced by the unregister in onDestroy; without that, the bus would keep
        // holding a destroyed activity and delivering events to it.
        EventBus.getDefault().register(this);

        initToobar(toolbar);
        tvTitle.setText(R.string.m19);
        toolbar.inflateMenu(R.menu.menu_right_text);

        MenuItem item = toolbar.getMenu().findItem(R.id.item_save);//获取指定id的item
        item.setTitle(R.string.下一步);//更改item的名称

        toolbar.setOnMenuItemClickListener(this);

        // Requires Cons.ossUserBean to be set beforehand; a null or empty phone leaves tvOld
        // unchanged.
        String phone = Cons.ossUserBean.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            String str = getString(R.string.m99您注册时填写的手机号是) + phone;
            tvOld.setText(str);
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_save:
                // The area code is checked before the number, so with both empty only the
                // R.string.m27 toast appears. Neither value is trimmed or format-checked.
                String phoneArea = etArea.getText().toString();
                if (TextUtils.isEmpty(phoneArea)) {
                    toast(R.string.m27);
                    return true;
                }
                String phoneNum = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    toast(R.string.mEnter_phone_number_ios);
                    return true;
                }

                // The verification screen receives type 1 with the keys phone_code and phoneNum;
                // the email screen sends type 2 and email_address instead.
                Intent intent = new Intent(this, PhoneVerificationActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("phone_code", phoneArea);
                intent.putExtra("phoneNum", phoneNum);
                jumpTo(intent, false);

                break;
        }
        // Returning true marks every toolbar click as handled, including ones that fail
        // validation.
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
