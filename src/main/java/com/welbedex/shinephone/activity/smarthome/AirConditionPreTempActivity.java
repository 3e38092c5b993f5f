/*
 * Holds one air conditioner's preset in fields: switch state, time range, mode index, repeat type
 * with a weekday mask, and temperature. Taps and dialogs change these fields and the show methods
 * redraw them. load asks the server for the stored preset, and on code 0 show overwrites every
 * field and redraws the whole screen. save checks that a time, a repeat type and a task are set,
 * posts the fields, and on success redraws from the preset the server returns. Picking a time
 * chains a start dialog and an end dialog, and custom weekdays come back from RePeatActivity
 * through onActivityResult.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.VerticalProgressBar;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The air conditioner's preset temperature: between a start and an end time it keeps a chosen
 * temperature in a chosen mode, once, every day or on chosen weekdays, when switched on. Opened
 * with devName, devId and deviceType. The preset is read (cmd "getPreTmp") and saved (cmd
 * "setPreTmp") through postAirConditionDetail; pulling down reads it again.
 */
public class AirConditionPreTempActivity extends DemoBase {

    /**
     * Request code for the custom-weekday screen; onActivityResult accepts a result only under
     * this code.
     */
    private static final int REQUEST_REPEAT = 102;

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_time_range)
    AutofitTextViewThree tvTimeRange;
    @BindView(R.id.tv_mode_value)
    AutofitTextViewThree tvModeValue;
    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    @BindView(R.id.iv_single_select)
    ImageView ivSingleSelect;
    @BindView(R.id.iv_every_select)
    ImageView ivEverySelect;
    @BindView(R.id.tv_custom_content)
    AutofitTextViewThree tvCustomContent;
    @BindView(R.id.iv_custom_select)
    ImageView ivCustomSelect;
    @BindView(R.id.rv_temp_list)
    RecyclerView rvTemp;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    /**
     * Vertical bar that mirrors the chosen temperature on a 16 to 30 scale, the same range as the
     * grid.
     */
    @BindView(R.id.progreebar_temp)
    VerticalProgressBar progressBar;

    private String devId;
    private String deviceType;
    /**
     * Switch state to send. It is toggled locally and reaches the server only through save.
     */
    private boolean on;
    /**
     * Start and end times in "HH:mm" form, written by pickTime or taken from the server. Null
     * means not set.
     */
    private String startTime;
    private String endTime;
    /**
     * Index into the R.array.ac_modes list. -1 means no mode is chosen, which save rejects.
     */
    private int mode = -1;
    /**
     * Repeat type: "-1" once, "0" every day, "1" custom weekdays, matching the three rows handled
     * in onViewClicked.
     */
    private String loopType;
    /**
     * Custom weekday mask with one '1' or '0' per day, in the order of SmartHomeUtil.getWeeks. It
     * is used only while loopType is "1".
     */
    private String loopValue;
    /**
     * Chosen temperature text. The grid highlights an item only when its text equals this string
     * exactly, for example "24.0".
     */
    private String temp;
    private final List<String> temps = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> tempAdapter;
    /**
     * The open time dialog, held so the listener can dismiss whichever dialog is current.
     */
    private DialogFragment timeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_condition_pre_temp);
        ButterKnife.bind(this);
        devId = getIntent().getStringExtra("devId");
        deviceType = getIntent().getStringExtra("deviceType");
        tvTitle.setText(R.string.preset_temp);
        tvRight.setText(R.string.m182保存);
        // Because the counter is a double, each entry reads like "16.0". The range 16 to 30
        // inclusive gives 15 entries, three rows of the five-column grid.
        for (double t = 16; t <= 30; t++) {
            temps.add(String.valueOf(t));
        }
        progressBar.setMinValue(16);
        progressBar.setMaxValue(30);
        tempAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text, temps) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The chosen cell is drawn bold in the main colour and every other cell plain.
                boolean chosen = item.equals(temp);
                helper.setText(R.id.tv_text, item + "℃")
                        .setTextColor(R.id.tv_text, ContextCompat.getColor(AirConditionPreTempActivity.this,
                                chosen ? R.color.mainColor : R.color.title_1));
                ((TextView) helper.getView(R.id.tv_text)).setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
            }
        };
        rvTemp.setLayoutManager(new GridLayoutManager(this, 5));
        rvTemp.setAdapter(tempAdapter);
        // A tap only changes the local choice and redraws; nothing is sent until save.
        tempAdapter.setOnItemClickListener((adapter, view, position) -> {
            temp = temps.get(position);
            showTemp();
        });
        // Pulling down reloads from the server and replaces any unsaved edits.
        srlPull.setOnRefreshListener(this::load);
        load();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.iv_onoff, R.id.v_time, R.id.v_mode, R.id.v_single, R.id.v_every_day,
            R.id.v_every_custom})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.tvRight) {
            save();
        } else if (id == R.id.iv_onoff) {
            // Only the icon changes here; the new state goes out with the next save.
            on = !on;
            showOnOff();
        } else if (id == R.id.v_time) {
            pickTime(true);
        } else if (id == R.id.v_mode) {
            // The list position is stored directly as the mode number sent to the server.
            CircleDialogUtils.showCommentItemDialog(this, getString(R.string.mode), modes(), Gravity.BOTTOM,
                    (parent, v, position, rowId) -> {
                        mode = position;
                        showMode();
                        return true;
                    });
        } else if (id == R.id.v_single) {
            // Once and every day leave the earlier loopValue in the field, but save sends a fixed
            // mask for these two types.
            loopType = "-1";
            showRepeat();
        } else if (id == R.id.v_every_day) {
            loopType = "0";
            showRepeat();
        } else if (id == R.id.v_every_custom) {
            // The current mask is passed on only when repeat is already custom, so the weekday
            // screen starts empty after once or every day.
            Intent intent = new Intent(this, RePeatActivity.class);
            intent.putExtra("loopType", "1");
            intent.putExtra("loopValue", "1".equals(loopType) ? loopValue : null);
            startActivityForResult(intent, REQUEST_REPEAT);
        }
    }

    /** Start time first, then the end time. */
    private void pickTime(boolean start) {
        // A stored "07:30" opens the wheel at hour 7, minute 30. Anything not in two-digit "HH:mm"
        // form opens it at 00:00.
        String shown = start ? startTime : endTime;
        int hour = 0, minute = 0;
        if (shown != null && shown.matches("\\d{2}:\\d{2}")) {
            hour = Integer.parseInt(shown.substring(0, 2));
            minute = Integer.parseInt(shown.substring(3));
        }
        timeDialog = CircleDialogUtils.showWhiteTimeSelect(this, getString(start ? R.string.start_time : R.string.end_time),
                hour, minute, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                        // Cancelling keeps the stored time. If the end dialog is cancelled after a
                        // new start was accepted, startTime has changed but the shown range is not
                        // redrawn.
                        timeDialog.dismiss();
                    }

                    @Override
                    public void ok(boolean isDefault, int h, int m) {
                        // dismiss reads timeDialog when it runs, so it has to come before
                        // pickTime(false) replaces the field with the end dialog.
                        timeDialog.dismiss();
                        // For h 7 and m 5 this gives "07:05", the same form pickTime parses back.
                        String time = String.format("%02d:%02d", h, m);
                        if (start) {
                            startTime = time;
                            pickTime(false);
                        } else {
                            endTime = time;
                            showTimeRange();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the repeat settings as they were.
        if (requestCode == REQUEST_REPEAT && resultCode == RESULT_OK && data != null) {
            loopType = data.getStringExtra("loopType");
            loopValue = data.getStringExtra("loopValue");
            showRepeat();
        }
    }

    private List<String> modes() {
        // The resource array is read again on each call, and its order defines the mode numbers.
        return Arrays.asList(getResources().getStringArray(R.array.ac_modes));
    }

    private void load() {
        // The spinner covers both the first load and a pull-down refresh.
        srlPull.setRefreshing(true);
        JSONObject body = new JSONObject();
        try {
            body.put("cmd", "getPreTmp");
            body.put("devId", devId);
            body.put("devType", deviceType);
            body.put("lan", getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both replies stop the spinner; a network error shows nothing further.
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionDetail(), body.toString(), new PostJsonListener() {
            @Override
            public void success(String json) {
                srlPull.setRefreshing(false);
                try {
                    JSONObject reply = new JSONObject(json);
                    // A nonzero code shows the reply's data field as the message and leaves the
                    // current choices on screen.
                    if (reply.getInt("code") != 0) {
                        toast(reply.optString("data"));
                        return;
                    }
                    show(reply.getJSONObject("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                srlPull.setRefreshing(false);
            }
        });
    }

    private void save() {
        // The checks run in this order, and the first missing part (time, then repeat type, then
        // mode or temperature) is the one reported.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            toast(R.string.m482未设置定时);
            return;
        }
        if (TextUtils.isEmpty(loopType)) {
            toast(R.string.m395重复类型未设置);
            return;
        }
        if (mode < 0 || TextUtils.isEmpty(temp)) {
            toast(R.string.未设置执行任务);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("cmd", "setPreTmp");
            body.put("devId", devId);
            body.put("devType", deviceType);
            body.put("userId", SmartHomeUtil.getUserName());
            // Only save sends userId and the switch state, as "1" for on and "0" for off.
            body.put("onoff", on ? "1" : "0");
            body.put("startTime", startTime);
            body.put("endTime", endTime);
            body.put("mode", mode);
            body.put("loopType", loopType);
            // A custom mask is sent as stored. Every day sends "1111111", and once, like any other
            // type, sends "0000000".
            body.put("loopValue", "1".equals(loopType) ? loopValue : "0".equals(loopType) ? "1111111" : "0000000");
            body.put("temp", temp);
            body.put("lan", getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionDetail(), body.toString(), new PostJsonListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    if (reply.getInt("code") == 0) {
                        // On success the returned preset replaces the local fields, so the screen
                        // shows what the server stored.
                        show(reply.getJSONObject("data"));
                        toast(R.string.m243设置成功);
                    } else {
                        toast(reply.optString("data"));
                    }
                } catch (Exception e) {
                    toast(R.string.m244设置失败);
                }
            }

            @Override
            public void error(String error) {
                toast(R.string.m244设置失败);
            }
        });
    }

    /** Shows a preset as the server holds it; an empty one leaves the choices blank. */
    private void show(JSONObject data) {
        // Every field is overwritten. A missing key clears it (null, or -1 for mode), so a reply
        // with no preset empties the form. The switch counts as on only for "1".
        on = "1".equals(data.optString("onoff"));
        startTime = data.optString("startTime", null);
        endTime = data.optString("endTime", null);
        mode = data.optInt("mode", -1);
        loopType = data.optString("loopType", null);
        loopValue = data.optString("loopValue", null);
        temp = data.optString("temp", null);
        showOnOff();
        showTimeRange();
        showMode();
        showRepeat();
        showTemp();
    }

    private void showOnOff() {
        ivOnoff.setImageResource(on ? R.drawable.smarthome_on : R.drawable.smarthome_off);
    }

    private void showTimeRange() {
        // Shown as "07:00-09:30" only when both ends are set, and blank otherwise.
        tvTimeRange.setText(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ? "" : startTime + "-" + endTime);
    }

    private void showMode() {
        // The bounds check turns -1, or a number beyond the array, into an empty label.
        tvModeValue.setText(mode >= 0 && mode < modes().size() ? modes().get(mode) : "");
    }

    private void showRepeat() {
        // Exactly one of the three repeat rows is ticked, or none while loopType is unset.
        ivSingleSelect.setImageResource("-1".equals(loopType) ? R.drawable.checked : R.drawable.unchecked);
        ivEverySelect.setImageResource("0".equals(loopType) ? R.drawable.checked : R.drawable.unchecked);
        ivCustomSelect.setImageResource("1".equals(loopType) ? R.drawable.checked : R.drawable.unchecked);
        StringBuilder days = new StringBuilder();
        List<String> weeks = SmartHomeUtil.getWeeks(this);
        // Day names are built only for custom repeat, walking the mask and the week list together
        // up to the shorter of the two. For example, "1010000" lists the first and third names,
        // joined by a comma.
        for (int i = 0; "1".equals(loopType) && loopValue != null && i < loopValue.length() && i < weeks.size(); i++) {
            if (loopValue.charAt(i) == '1') {
                days.append(days.length() > 0 ? "," : "").append(weeks.get(i));
            }
        }
        // With no day set, the row falls back to the plain custom label.
        tvCustomContent.setText(days.length() > 0 ? days.toString() : getString(R.string.m373自定义));
    }

    private void showTemp() {
        // A full redraw re-checks every cell, so the previous choice loses its highlight.
        tempAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(temp)) {
            // The bar takes the numeric value, so "24.0" sets it to 24.
            progressBar.setProgress(Float.parseFloat(temp));
        }
    }
}
