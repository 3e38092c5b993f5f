package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

/**
 * A thermostat's own screen; opened with deviceId, roomName, roomId and devName.
 * Not part of this source: the smallest screen that opens.
 */
public class TuyaThemostatNewActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_jump);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("devName"));
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
    }
}
