/*
 * Collects the datalogger serial and passes it to the hotspot guide, copying the setup's other
 * extras one by one. The screen closes itself when a DatalogConfigfinish event is posted. For that
 * reason it registers on the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.welbedex.shinephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Step 1 of a datalogger's Wi-Fi setup: the serial number (extra datalogSn, from the scan), which
 * the user may correct; Next leads to the hotspot guide with the serial and the setup's extras
 * (datalog_config_type, config_action, plantId, userId).
 */
public class DatalogStep1NumActivity extends DemoBase {

    private EditText etSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_step1_num);
        EventBus.getDefault().register(this);
        setHeaderImage(findViewById(R.id.headerView), R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.m239配置WIFI采集器));
        etSn = findViewById(R.id.et_sn);
        String sn = getIntent().getStringExtra("datalogSn");
        // A scanned serial is trimmed before it is shown; a null or empty extra leaves the field
        // blank for typing.
        if (!TextUtils.isEmpty(sn)) {
            etSn.setText(sn.trim());
        }
        findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    private void next() {
        String sn = etSn.getText().toString().trim();
        // Blank after trimming counts as missing: for example, "   " trims to "", so a toast shows
        // and nothing opens.
        if (TextUtils.isEmpty(sn)) {
            toast(R.string.dataloggers_add_no_number);
            return;
        }
        Intent intent = new Intent(this, DatalogStep3ApGuideActivity.class);
        // The serial travels on under a different key, serial_num, which the later steps read. The
        // other four extras keep their own names, and a missing one is passed as null.
        intent.putExtra("serial_num", sn);
        intent.putExtra("datalog_config_type", getIntent().getStringExtra("datalog_config_type"));
        intent.putExtra("config_action", getIntent().getStringExtra("config_action"));
        intent.putExtra("plantId", getIntent().getStringExtra("plantId"));
        intent.putExtra("userId", getIntent().getStringExtra("userId"));
        jumpTo(intent, false);
    }

    /**
     * Runs on the main thread, where finish is called, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this, the default bus would keep a reference to the destroyed screen and still
        // deliver events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
