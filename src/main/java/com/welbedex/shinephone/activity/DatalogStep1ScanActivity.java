package com.welbedex.shinephone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.Position;

/**
 * Step 1 of a datalogger's Wi-Fi setup: read the code on the datalogger's label. The camera
 * scanner is outside this source; the code is typed into the field standing for it, and OK hands
 * it back to the opener as extra "result" (RESULT_OK).
 */
public class DatalogStep1ScanActivity extends DemoBase {

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_step1_scan);
        setHeaderImage(findViewById(R.id.headerView), R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.m扫码));
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toast(R.string.dataloggers_add_no_number);
                return;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("result", code));
            finish();
        });
    }
}
