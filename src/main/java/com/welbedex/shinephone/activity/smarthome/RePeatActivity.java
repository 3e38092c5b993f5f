/*
 * Turns the incoming loopType and loopValue into one radio choice and one checkbox per weekday
 * name from SmartHomeUtil.getWeeks. On save, the checked radio is turned back into the pair. The
 * checkboxes only matter for the custom choice; once and every day write fixed masks.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses how a timer repeats: once (loopType "-1"), every day ("0") or on chosen weekdays ("1",
 * loopValue a 7-character mask from Monday, "1" for a chosen day). Opened for a result with the
 * current loopType and loopValue; Save returns them, and refuses a custom repeat with no day.
 */
public class RePeatActivity extends DemoBase {

    /**
     * Holds one box per weekday name, in getWeeks order, and that order is the order of the mask
     * characters.
     */
    private final List<CheckBox> days = new ArrayList<>();
    private RadioGroup rgRepeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.timer_repeat);
        TextView tvRight = findViewById(R.id.tvRight);
        tvRight.setText(R.string.m182保存);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        rgRepeat = findViewById(R.id.rg_repeat);
        LinearLayout llWeeks = findViewById(R.id.ll_weeks);
        String loopType = getIntent().getStringExtra("loopType");
        String loopValue = getIntent().getStringExtra("loopValue");
        List<String> weeks = SmartHomeUtil.getWeeks(this);
        for (int i = 0; i < weeks.size(); i++) {
            CheckBox day = new CheckBox(this);
            day.setText(weeks.get(i));
            // Box i starts checked only when loopType is "1" and character i is '1': "1010000"
            // ticks the first and third boxes, and a short or null value leaves the remaining
            // boxes unchecked.
            day.setChecked("1".equals(loopType) && loopValue != null && loopValue.length() > i && loopValue.charAt(i) == '1');
            // Attached after setChecked above, so the initial ticks don't move the radio; ticking
            // a box later switches to custom, while unticking changes nothing.
            day.setOnCheckedChangeListener((b, checked) -> {
                if (checked) {
                    rgRepeat.check(R.id.rb_custom);
                }
            });
            days.add(day);
            llWeeks.addView(day);
        }
        // Set after the boxes so loopType decides the choice: "-1" is once, "1" is custom, and
        // "0", null or any other value is every day.
        rgRepeat.check("-1".equals(loopType) ? R.id.rb_once : "1".equals(loopType) ? R.id.rb_custom : R.id.rb_every_day);
        tvRight.setOnClickListener(v -> save());
    }

    private void save() {
        String loopType;
        StringBuilder mask = new StringBuilder();
        int checked = rgRepeat.getCheckedRadioButtonId();
        if (checked == R.id.rb_once) {
            loopType = "-1";
            mask.append("0000000");
        } else if (checked == R.id.rb_every_day) {
            loopType = "0";
            mask.append("1111111");
        } else {
            loopType = "1";
            for (CheckBox day : days) {
                // Example: with the first and third boxes ticked this builds "1010000".
                mask.append(day.isChecked() ? '1' : '0');
            }
            // A custom choice with no ticked day shows a prompt and returns without setting a
            // result.
            if (mask.indexOf("1") < 0) {
                toast(R.string.m395重复类型未设置);
                return;
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("loopType", loopType).putExtra("loopValue", mask.toString()));
        finish();
    }
}
