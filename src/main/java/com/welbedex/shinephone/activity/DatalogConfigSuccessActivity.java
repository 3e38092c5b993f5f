/*
 * Closes a successful datalogger setup by showing the serial from extra serial_num in the online
 * message; Done returns to MainActivity.
 */
package com.welbedex.shinephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;

/** The end of a datalogger's Wi-Fi setup, when it came online: the serial online; Done leads home. */
public class DatalogConfigSuccessActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config_success);
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.config_datalog));
        ((TextView) findViewById(R.id.tv_result)).setText(getString(R.string.datalog_config_online, getIntent().getStringExtra("serial_num")));
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, if a MainActivity already exists in the task, every screen above it
            // closes, so the setup steps do not remain behind it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            jumpTo(intent, true);
        });
    }
}
