package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

/**
 * The air conditioner's name edit; opened with handle, name, devSn and deviceType.
 * Not part of this source: the smallest screen that opens.
 */
public class WkDevEditNameActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_jump);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
    }
}
