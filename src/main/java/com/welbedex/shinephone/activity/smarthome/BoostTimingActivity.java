/*
 * Picks one timed period of a boost load and hands it back: start and end time, the temperature
 * (when the load has a sensor, 0..maxTemp) and for smart mode the days it repeats on. Opened for a
 * result by the smart-mode and heating screens (extras tempSensor, maxTemp, action 1 add / 2 edit,
 * position, linkmode 1 heating / 2 smart, and LoadSmartInfoBean as JSON when editing); the result
 * carries sTime, eTime, temp, cycle ("0_0_0_0_0_0_0_0" once, else "1" and a flag per weekday,
 * Monday first), action and position.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.LoadSmartInfoBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomPickView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BoostTimingActivity extends DemoBase {

    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvTemp;
    private final TextView[] dayViews = new TextView[7];
    /**
     * days[i] lines up with dayViews[i] and with weeks.get(i); onCreate fills it from cycle token
     * i+1 and save writes it back in the same order.
     */
    private final boolean[] days = new boolean[7];
    private String sTime;
    private String eTime;
    private String temp;
    private String maxTemp;
    private boolean withTemp;
    /**
     * linkmode defaults to 2, so a caller that sends no linkmode gets the weekday row.
     */
    private boolean withCycle;
    /**
     * Kept as a field because the dialog's own listener must dismiss it. It is assigned before the
     * user can press a button.
     */
    private DialogFragment timeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_timing);
        Intent intent = getIntent();
        withTemp = "1".equals(intent.getStringExtra("tempSensor"));
        withCycle = intent.getIntExtra("linkmode", 2) == 2;
        maxTemp = intent.getStringExtra("maxTemp");
        String cycle = intent.getStringExtra("cycle");
        sTime = intent.getStringExtra("sTime");
        eTime = intent.getStringExtra("eTime");
        // Gson returns null for a null JSON string, so in add mode bean stays null and the sTime,
        // eTime and cycle extras are used as sent.
        LoadSmartInfoBean bean = new Gson().fromJson(intent.getStringExtra("LoadSmartInfoBean"), LoadSmartInfoBean.class);
        if (bean != null) {
            sTime = bean.getStime();
            eTime = bean.getEtime();
            temp = bean.getTemp();
            cycle = bean.getCycle();
        }
        // Only a cycle that begins with "1_" marks days. For example, "1_1_0_0_0_1_0_0" splits
        // into 8 tokens, and tokens 1..7 set days[0] and days[4]. A "0_" cycle, or a null or empty
        // one, leaves every day off; missing tokens leave later days off, and tokens past the
        // seventh are ignored.
        if (!TextUtils.isEmpty(cycle) && cycle.startsWith("1_")) {
            String[] split = cycle.split("_");
            for (int i = 1; i < split.length && i <= 7; i++) {
                days[i - 1] = "1".equals(split[i]);
            }
        }

        ((TextView) findViewById(R.id.tvTitle)).setText(withCycle ? R.string.m181设置定时 : R.string.heart_time);
        ((TextView) findViewById(R.id.tvRight)).setText(R.string.m182保存);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        findViewById(R.id.tvRight).setOnClickListener(v -> save());
        tvStart = findViewById(R.id.tv_start_value);
        tvEnd = findViewById(R.id.tv_end_value);
        tvTemp = findViewById(R.id.tv_temp_value);
        findViewById(R.id.cl_start).setOnClickListener(v -> pickTime(true));
        findViewById(R.id.cl_end).setOnClickListener(v -> pickTime(false));
        // With no sensor the temperature row is hidden, and save then returns a null temp even if
        // the bean had one.
        findViewById(R.id.cl_temp).setVisibility(withTemp ? View.VISIBLE : View.GONE);
        findViewById(R.id.cl_temp).setOnClickListener(v -> pickTemp());
        findViewById(R.id.ll_cycle).setVisibility(withCycle ? View.VISIBLE : View.GONE);
        LinearLayout weekGroup = findViewById(R.id.ll_weeks);
        List<String> weeks = SmartHomeUtil.getWeeks(this);
        for (int i = 0; i < 7; i++) {
            // Copied into a local so the click lambda captures a fixed index rather than the loop
            // variable.
            int day = i;
            // Assumes ll_weeks has at least seven children and that each one is a TextView.
            dayViews[i] = (TextView) weekGroup.getChildAt(i);
            dayViews[i].setText(weeks.get(i));
            dayViews[i].setOnClickListener(v -> {
                days[day] = !days[day];
                showDays();
            });
        }
        // Both renders run after the parse above, so a screen opened for editing starts with the
        // stored times and days showing.
        showValues();
        showDays();
    }

    private void showValues() {
        tvStart.setText(TextUtils.isEmpty(sTime) ? "--:--" : sTime);
        tvEnd.setText(TextUtils.isEmpty(eTime) ? "--:--" : eTime);
        tvTemp.setText(TextUtils.isEmpty(temp) ? "--" : temp + "℃");
    }

    private void showDays() {
        for (int i = 0; i < 7; i++) {
            dayViews[i].setSelected(days[i]);
            // Selected days get white text; the background follows from setSelected through the
            // view's own state drawable.
            dayViews[i].setTextColor(ContextCompat.getColor(this, days[i] ? R.color.white : R.color.title_bg_white));
        }
    }

    private void pickTime(boolean start) {
        String time = start ? sTime : eTime;
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(time)) {
            // Splits on any non-digit. "08:30" gives hour 8 and minute 30. The stored time must
            // have two numeric parts, or parseInt and the index throw.
            String[] split = time.split("\\D");
            hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
        }
        String title = getString(start ? R.string.m204开始时间 : R.string.m结束时间);
        timeDialog = CircleDialogUtils.showWhiteTimeSelect(this, title, hour, minute, getSupportFragmentManager(), false,
                new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                        timeDialog.dismiss();
                    }

                    @Override
                    public void ok(boolean isOpen, int hour, int min) {
                        // Locale.ROOT keeps the digits ASCII. "%02d" turns 7 and 5 into "07:05",
                        // which pickTime can parse back.
                        String picked = String.format(Locale.ROOT, "%02d:%02d", hour, min);
                        if (start) {
                            sTime = picked;
                        } else {
                            eTime = picked;
                        }
                        timeDialog.dismiss();
                        showValues();
                    }
                });
    }

    private void pickTemp() {
        // Falls back to 75 when maxTemp is missing or "0". The list runs from 0 to max, so the
        // index of each entry equals its value.
        int max = TextUtils.isEmpty(maxTemp) || "0".equals(maxTemp) ? 75 : Integer.parseInt(maxTemp);
        List<String> temps = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            temps.add(String.valueOf(i));
        }
        // Clamped so the preselected index stays inside the list. A stored "80" with a max of 75
        // opens at 75.
        int current = TextUtils.isEmpty(temp) ? 0 : Math.min(Integer.parseInt(temp), max);
        CustomPickView.showPickView(this, getString(R.string.m设置温度), temps, null, null, current, 0, 0,
                new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int option1, int option2, int option3) {
                        // option1 is the picked index, and through the list above it is also the
                        // temperature.
                        temp = temps.get(option1);
                        showValues();
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {
                    }
                });
    }

    /** Needs both times, and a temperature when the load has a sensor. */
    private void save() {
        // The time check comes first, so with both missing only the timing message shows.
        if (TextUtils.isEmpty(sTime) || TextUtils.isEmpty(eTime)) {
            toast(R.string.m482未设置定时);
            return;
        }
        if (withTemp && TextUtils.isEmpty(temp)) {
            toast(R.string.temp_not_set);
            return;
        }
        // Builds "_1" or "_0" for each day in days order, while any records whether at least one
        // day is on.
        StringBuilder cycle = new StringBuilder();
        boolean any = false;
        for (boolean day : days) {
            cycle.append(day ? "_1" : "_0");
            any |= day;
        }
        Intent data = new Intent();
        data.putExtra("sTime", sTime);
        data.putExtra("eTime", eTime);
        data.putExtra("temp", withTemp ? temp : null);
        // Prefixes "1" when a day is chosen, so Monday and Friday give "1_1_0_0_0_1_0_0" and no
        // days give "0_0_0_0_0_0_0_0". Heating mode (withCycle false) sends null.
        data.putExtra("cycle", withCycle ? (any ? "1" : "0") + cycle : null);
        // action and position are echoed back unchanged so the caller knows whether to append or
        // to replace, and which row; the defaults are 1 and -1.
        data.putExtra("action", getIntent().getIntExtra("action", 1));
        data.putExtra("position", getIntent().getIntExtra("position", -1));
        setResult(RESULT_OK, data);
        finish();
    }
}
