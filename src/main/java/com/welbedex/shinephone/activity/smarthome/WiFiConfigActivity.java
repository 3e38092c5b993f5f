package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

/**
 * The Wi-Fi step before pairing a smart device: tells the user to put the phone on the 2.4 GHz
 * Wi-Fi the device will use, then Next opens the pairing screen (AddDeviceECActivity) with the
 * extras this screen was given: roomId, roomName, type and isRenew. Pairing retries come back here.
 */
public class WiFiConfigActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_config);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.m298设备配网);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            Intent intent = new Intent(this, AddDeviceECActivity.class);
            intent.putExtra("roomId", getIntent().getIntExtra("roomId", -1));
            intent.putExtra("roomName", getIntent().getStringExtra("roomName"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("isRenew", getIntent().getBooleanExtra("isRenew", false));
            startActivity(intent);
        });
    }
}
