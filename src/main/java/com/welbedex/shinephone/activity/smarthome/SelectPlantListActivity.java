package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

/**
 * The plant list a charger is added to; opened from the add-device screen with type "charger".
 * Not part of this source: the smallest screen that opens.
 */
public class SelectPlantListActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_jump);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.m充电桩));
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
    }
}
