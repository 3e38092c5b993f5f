/*
 * Confirmation screen for a successfully configured charger. It reads the charger id from the
 * launching intent. When the title is tapped or Back is pressed, it posts a CharConfigSuccessMsg
 * on the default EventBus so that subscribers such as ChargeConfigMethodActivity finish, then
 * opens GroChargeActivity for that charger.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.CharConfigSuccessMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 成功配网界面
 */
public class ChargeConfigFinshActivity extends DemoBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    /**
     * Charger id from the "chargingId" extra, passed on as "device_id"; it is null if the extra is
     * absent.
     */
    private String chargingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_config_finsh);
        ButterKnife.bind(this);
        /* 顶部Title栏
         */
        tvTitle.setText(R.string.m184关闭);
        // The title is left-aligned and made clickable here, so it serves as the close control
        // wired below.
        tvTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        //充电桩id
        chargingId = getIntent().getStringExtra("chargingId");
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharConfigSuccessMsg msg = new CharConfigSuccessMsg();
                EventBus.getDefault().post(msg);
                Intent intent = new Intent(ChargeConfigFinshActivity.this, GroChargeActivity.class);
                intent.putExtra("device_id", chargingId);
                jumpTo(intent, true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same route as the title tap: it broadcasts success, then opens
        // GroChargeActivity. The key event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CharConfigSuccessMsg msg = new CharConfigSuccessMsg();
            EventBus.getDefault().post(msg);
            Intent intent = new Intent(this, GroChargeActivity.class);
            intent.putExtra("device_id", chargingId);
            jumpTo(intent, true);
        }
        return super.onKeyDown(keyCode, event);
    }
}
