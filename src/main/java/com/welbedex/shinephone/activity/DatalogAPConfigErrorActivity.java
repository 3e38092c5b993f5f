package com.welbedex.shinephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;

/**
 * The end of a datalogger's Wi-Fi setup that failed: the serial and the error; Retry opens the
 * setup's guide again with the extras this screen was given.
 */
public class DatalogAPConfigErrorActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config_error);
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.config_datalog));
        ((TextView) findViewById(R.id.tv_result)).setText(getString(R.string.datalog_config_failed,
                getIntent().getStringExtra("serial_num"), getIntent().getStringExtra("error_log")));
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            Intent intent = new Intent(this, DatalogStep3ApGuideActivity.class);
            intent.putExtras(getIntent());
            jumpTo(intent, true);
        });
    }
}
