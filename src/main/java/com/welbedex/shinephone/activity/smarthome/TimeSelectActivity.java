/*
 * Two time labels hold the state. pick() seeds the picker from a label's text and writes the
 * chosen time back, and Confirm posts whatever both labels show. A label that is empty or not a
 * clock time opens the picker at 00:00.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.util.CircleDialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Picks a time span: start and end ("HH:mm", from the start and end extras), each from an hour and
 * minute picker (hours only, minutes 00, when isShowMin is false). Confirm posts them as a
 * SelectTimeResultMsg and closes.
 */
public class TimeSelectActivity extends DemoBase {

    private TextView tvStart;
    private TextView tvEnd;
    private boolean isShowMin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_select);
        initToobar(findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.charge_time_span);
        tvStart = findViewById(R.id.tv_start_value);
        tvEnd = findViewById(R.id.tv_end_value);
        // A missing extra means minutes are kept.
        isShowMin = getIntent().getBooleanExtra("isShowMin", true);
        tvStart.setText(getIntent().getStringExtra("start"));
        tvEnd.setText(getIntent().getStringExtra("end"));
        findViewById(R.id.cl_start).setOnClickListener(v -> pick(tvStart, getString(R.string.m204开始时间)));
        findViewById(R.id.cl_end).setOnClickListener(v -> pick(tvEnd, getString(R.string.charge_end_time)));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // The labels are posted as shown, so an unset label posts an empty string.
            EventBus.getDefault().post(new SelectTimeResultMsg(tvStart.getText().toString(), tvEnd.getText().toString()));
            finish();
        });
    }

    private void pick(TextView target, String title) {
        int hour = 0;
        int min = 0;
        String now = target.getText().toString();
        // Example: "7:30" gives hour 7 and minute 30, while "" or "7.30" fails the match and stays
        // at 0 and 0.
        if (!TextUtils.isEmpty(now) && now.matches("\\d{1,2}:\\d{2}")) {
            hour = Integer.parseInt(now.substring(0, now.indexOf(':')));
            min = Integer.parseInt(now.substring(now.indexOf(':') + 1));
        }
        // The one-element array lets the listener reach the dialog that this same call returns.
        final androidx.fragment.app.DialogFragment[] dialog = new androidx.fragment.app.DialogFragment[1];
        dialog[0] = CircleDialogUtils.showWhiteTimeSelect(this, title, hour, min, getSupportFragmentManager(), false,
                new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                        dialog[0].dismiss();
                    }

                    @Override
                    public void ok(boolean isOpen, int h, int m) {
                        // Example: h 9 and m 45 with isShowMin false give "09:00". Locale.ROOT
                        // keeps the digits ASCII.
                        target.setText(String.format(Locale.ROOT, "%02d:%02d", h, isShowMin ? m : 0));
                        dialog[0].dismiss();
                    }
                });
    }
}
