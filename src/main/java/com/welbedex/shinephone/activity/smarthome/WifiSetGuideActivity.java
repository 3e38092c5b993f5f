package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

/**
 * The first time a charger's local settings are opened: how to reach them over the charger's
 * hotspot. Next marks the guide as seen (SmartHomeConstant.WIFI_GUIDE_KEY) and opens the hotspot
 * step (ConnetWiFiActivity) with the charger (sn) and online.
 */
public class WifiSetGuideActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_ap_guide);
        initToobar(findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.热点连接);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            SharedPreferencesUnit.getInstance(this).putBoolean(SmartHomeConstant.WIFI_GUIDE_KEY, true);
            Intent intent = new Intent(this, ConnetWiFiActivity.class);
            intent.putExtra("sn", getIntent().getStringExtra("sn"));
            intent.putExtra("online", getIntent().getIntExtra("online", 0));
            jumpTo(intent, true);
        });
    }
}
