/*
 * Shows the hotspot guide text with the serial from extra serial_num filled in, and forwards every
 * extra it received to the connect step. It finishes when a DatalogConfigfinish event is delivered
 * on the main thread. Registering in onCreate is matched by unregistering in onDestroy.
 */
package com.welbedex.shinephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Step 3 of a datalogger's Wi-Fi setup, the guide: put the datalogger in hotspot mode; Next opens
 * the hotspot connection with the extras this step was given.
 */
public class DatalogStep3ApGuideActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_step3_ap_guide);
        EventBus.getDefault().register(this);
        setHeaderImage(findViewById(R.id.headerView), R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.config_datalog));
        String sn = getIntent().getStringExtra("serial_num");
        ((TextView) findViewById(R.id.tv_guide)).setText(getString(R.string.ap_guide, sn));
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            Intent intent = new Intent(this, DatalogStep3ApConnetActivity.class);
            // putExtras(Intent) copies every extra, so plantId, userId and the config type reach
            // the connect step without being named here.
            intent.putExtras(getIntent());
            jumpTo(intent, false);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the default bus from holding this screen or delivering events to it
        // after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
