package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

/**
 * Hotspot (AP) pairing of a smart device; opened with isRenew, type, roomId, roomName, ssid,
 * password, token and config_mode.
 * Not part of this source: the smallest screen that opens.
 */
public class DeviceLightStatusActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_jump);
        ((TextView) findViewById(R.id.tvTitle)).setText("");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
    }
}
