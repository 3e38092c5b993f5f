/*
 * Lets the user create or edit a timed task for a smart-home device: a start time, a repeat rule,
 * an on/off action and, for the thermostat and wukong types, a target temperature. Intent extras
 * or a JSON timing bean fill the shared fields (timeValue, loopType, loopValue, cKey, cValue).
 * Each picker writes those fields and mirrors them into the value text views. Saving checks the
 * shown texts, then either hands the fields back to the caller as a result for the switch type or
 * posts an add or update request as JSON. Delete posts a remove request keyed by cid, and a
 * successful add, edit or delete posts DeviceTimingMsg and closes the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.DeviceTimingMsg;
import com.welbedex.shinephone.bean.smarthome.DeviceTimingBean;
import com.welbedex.shinephone.bean.smarthome.SwitchTimingBean;
import com.welbedex.shinephone.util.ActivityUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 功能:灯泡定时设置界面
 */
public class BulbTimingSetActivity extends DemoBase {

    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.iv_more4)
    ImageView ivMore4;
    @BindView(R.id.tv_time_value)
    AppCompatTextView tvTimeValue;
    @BindView(R.id.tv_repeat_value)
    AppCompatTextView tvRepeatValue;
    @BindView(R.id.tv_onoff_value)
    AppCompatTextView tvOnoffValue;
    @BindView(R.id.tv_temp_value)
    AppCompatTextView tvTempValue;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_onoff)
    TextView tvOnoff;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.cl_onoff)
    ConstraintLayout clOnoff;
    @BindView(R.id.cl_repeat)
    ConstraintLayout clRepeat;
    @BindView(R.id.cl_temp)
    ConstraintLayout clTemp;
    @BindView(R.id.cl_time)
    ConstraintLayout clTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    public static final int REQUEST_SET_REPEAT_CODE = 10000;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Screen mode from the "action" extra. "add" hides the delete button and starts with empty
     * fields; any other value loads a timing bean, and only "edit" sends an update instead of an
     * add.
     */
    private String mAction;

    /**
     * Start time as shown and sent, in "HH:mm" form when set here, for example "07:05".
     */
    private String timeValue;
    /**
     * Repeat rule: "-1" single run, "0" every day, "1" on the weekdays flagged in loopValue.
     */
    private String loopType;
    private String loopValue;
    /**
     * Target temperature as the picker string, for example "21.5". It is cleared when the action
     * is set to shut, so the requests then leave it out.
     */
    private String cValue;
    /**
     * Action key: "open", "shut" or "set". The temperature picker sets "set".
     */
    private String cKey;
    private String deviceType;
    private String mode;
    /**
     * Options for the temperature picker. The picker index maps straight back into this list.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Labels for the on/off dialog. Index 0 is on and index 1 is off, and cKey follows the chosen
     * index.
     */
    private String[] onOffArray;
    private DialogFragment dialogFragment;
    private String mDevId;
    private String name;
    private String tempUnit;
    private String road;
    /**
     * Task id from an edited non-switch bean. Delete and update requests send it, so it stays null
     * in add mode.
     */
    private String cid;
    private MenuItem switchItem;
    private TextView tvMenuRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timing_set);
        // Views must be bound before getIntentData runs, because that method fills text views and
        // toggles visibility.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.m178定时);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.inflateMenu(R.menu.menu_right_text);
        // The save action is a custom text view inside the menu item, so its click listener is
        // attached in initListener rather than through menu callbacks.
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setActionView(R.layout.menu_right_text);
        tvMenuRightText = switchItem.getActionView().findViewById(R.id.tv_right_text);
        tvMenuRightText.setTextColor(ContextCompat.getColor(this,R.color.title_2));
        tvMenuRightText.setText(R.string.m182保存);
        getIntentData();
        initListener();
    }

    public void getIntentData() {
        Intent intent = getIntent();
        mAction = intent.getStringExtra("action");
        showViews(mAction);
        deviceType = intent.getStringExtra("device_type");
        // In add mode only the device identity and temperature context come from extras. The time,
        // repeat and action views stay empty until the user picks them.
        if ("add".equals(mAction)) {
            name = intent.getStringExtra("device_name");
            mDevId = intent.getStringExtra("device_id");
            tempUnit = intent.getStringExtra("temp_unit");
            mode = intent.getStringExtra("temp_mode");
            road = intent.getStringExtra("road");
            initResource();
            initViewsByType(deviceType);
        } else {
            // Non-switch devices carry a DeviceTimingBean, which also supplies cid, devId and
            // devType. The devType overwrites the extra, so initResource and initViewsByType use
            // the bean's type.
            if (!"switch".equals(deviceType)) {
                String bean = intent.getStringExtra("timing_bean");
                if (!TextUtils.isEmpty(bean)) {
                    DeviceTimingBean deviceTimingBean = new Gson().fromJson(bean, DeviceTimingBean.class);
                    cid = deviceTimingBean.getCid();
                    cKey = deviceTimingBean.getCKey();
                    mDevId = deviceTimingBean.getDevId();
                    deviceType = deviceTimingBean.getDevType();
                    name = deviceTimingBean.getName();
                    road = deviceTimingBean.getRoad();
                    timeValue = deviceTimingBean.getTimeValue();
                    loopType = deviceTimingBean.getLoopType();
                    loopValue = deviceTimingBean.getLoopValue();
                    cValue = deviceTimingBean.getcValue();
                    tempUnit = intent.getStringExtra("temp_unit");
                    mode = intent.getStringExtra("temp_mode");
                    // initResource must run before setOnoffUI, because setOnoffUI reads labels
                    // from onOffArray.
                    initResource();
                    setOnoffUI();
                    setTimeValue(timeValue);
                    initViewsByType(deviceType);
                    setRepeatUI();
                }
            } else {
                // Switch timings use SwitchTimingBean, which gives no cid or devId here. Saving
                // for this type only returns a result and never sends a request.
                String bean = intent.getStringExtra("timing_bean");
                if (!TextUtils.isEmpty(bean)) {
                    SwitchTimingBean deviceTimingBean = new Gson().fromJson(bean, SwitchTimingBean.class);
                    cKey = deviceTimingBean.getcKey();
                    name = deviceTimingBean.getName();
                    road = deviceTimingBean.getRoad();
                    timeValue = deviceTimingBean.getTimeValue();
                    loopType = deviceTimingBean.getLoopType();
                    loopValue = deviceTimingBean.getLoopValue();
                    cValue = deviceTimingBean.getcValue();
                    tempUnit = intent.getStringExtra("temp_unit");
                    mode = intent.getStringExtra("temp_mode");
                    initResource();
                    setOnoffUI();
                    setTimeValue(timeValue);
                    initViewsByType(deviceType);
                    setRepeatUI();
                }
            }

        }
    }

    /**
     * Builds the on/off labels and the temperature options. For thermostats the range depends on
     * unit and mode; for other types it appends the whole values 16.0 to 30.0, fifteen entries.
     */
    private void initResource() {
        onOffArray = new String[]{getString(R.string.m183开启), getString(R.string.m184关闭)};
        if (deviceType.equals("thermostat")) {
            setTempRange(tempUnit, mode);
        } else {
            for (double i = 16; i <= 30; i++) {
                temps.add(String.valueOf(i));
            }
        }
    }

    /** The unit shown with a temperature: a thermostat's own (℉ unless it is ℃), else ℃. */
    private String tempUnitLabel() {
        return "thermostat".equals(deviceType) && !"℃".equals(tempUnit) ? "℉" : "℃";
    }

    /**
     * Celsius ("℃") gives 5.0 to 40.0 in steps of 0.5, which is 71 entries, or 5.0 to 15.0 (21
     * entries) in holiday mode. Any other unit gives 41.0 to 104.0 in steps of 1, or 41.0 to 59.0
     * in holiday mode. String.valueOf on a double always yields a decimal point, for example
     * "41.0".
     */
    private void setTempRange(String tempUnit, String mode) {
        // Clears the list so a repeated call replaces the range rather than adding to it.
        temps.clear();
        double min = 5;
        double max = "holiday".equals(mode) ? 15 : 40;
        double step = 0.5;
        if (!tempUnit.equals("℃")) {
            min = 41;
            step = 1;
            max = "holiday".equals(mode) ? 59 : 104;
        }
        for (double i = min; i <= max; i += step) {
            temps.add(String.valueOf(i));
        }
    }

    public void showTimeSelectDialog() {
        String title = getString(R.string.m4);
        int hour_s = 0;
        int minute_s = 0;
        // With no stored time, or the value "0", the dialog opens at the current hour and minute.
        if (TextUtils.isEmpty(timeValue) || "0".equals(timeValue)) {
            Calendar instance = Calendar.getInstance();
            hour_s = instance.get(Calendar.HOUR_OF_DAY);
            minute_s = instance.get(Calendar.MINUTE);
        } else {
            // Splits on any non-digit, so "08:30" becomes ["08","30"]. That gives 8*3600 + 30*60 =
            // 30600 seconds, which turns back into hour 8 and minute 30. Fewer than two parts
            // leaves the dialog at 00:00.
            String[] split = timeValue.split("[\\D]");
            if (split.length >= 2) {
                int totalSeconds = Integer.parseInt(split[0]) * 3600 + Integer.parseInt(split[1]) * 60;
                hour_s = totalSeconds / 3600;
                minute_s = (totalSeconds % 3600) / 60;
            }
        }
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(this, title, hour_s, minute_s, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean isAm, int hour, int minute) {
                String hour_s;
                if (hour < 10) {
                    hour_s = "0" + hour + "";
                } else {
                    hour_s = hour + "";
                }
                String minute_s;
                if (minute < 10) {
                    minute_s = "0" + minute;
                } else {
                    minute_s = minute + "";
                }

                timeValue = hour_s + ":" + minute_s;
                setTimeValue(timeValue);
                // The listener dismisses the dialog itself and drops the reference, so a later
                // call starts with a fresh dialog.
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        });
    }

    /**
     * Restores the action label from a loaded bean. "set" and "open" show the on label, and "set"
     * also shows the temperature. "shut" and any unknown key fall back to the off label. An empty
     * key leaves the view blank, so saving is blocked until an action is chosen.
     */
    private void setOnoffUI() {
        if (TextUtils.isEmpty(cKey)) {
            return;
        }
        String s = onOffArray[1];
        switch (cKey) {
            case "set":
                s = onOffArray[0];
                if (!TextUtils.isEmpty(cValue)) {
                    setValue(cValue + tempUnitLabel());
                }
                break;
            case "open":
                s = onOffArray[0];
                break;
            case "shut":
                break;
        }
        setOnoffViews(s);
    }

    /**
     * Turns the repeat rule into the label shown. loopType "1" reads loopValue one character per
     * weekday, in the order of SmartHomeUtil.getWeeks. "1111111" shows every day, and "1010000"
     * lists the names at index 0 and 2. An unknown type gives an empty label, which submitServer
     * then rejects.
     */
    private void setRepeatUI() {
        StringBuilder builder = new StringBuilder();
        if ("-1".equals(loopType)) {
            builder = new StringBuilder(getString(R.string.m单次));
        } else if ("0".equals(loopType)) {
            builder = new StringBuilder(getString(R.string.m385每天));
        } else if ("1".equals(loopType)) {
            if(loopValue.equals("1111111")){
                builder = new StringBuilder(getString(R.string.m385每天));
            }else {
                char c[] = loopValue.toCharArray();
                for (int i = 0; i < c.length; i++) {
                    if (String.valueOf(c[i]).equals("1")) {
                        builder.append(SmartHomeUtil.getWeeks(this).get(i) + ",");

                    }
                }
            }
        } else {
            builder = new StringBuilder("");
        }

        String finalString = builder.toString();
        // Removes the comma left after the last weekday name.
        if (finalString.endsWith(",")) {
            finalString = finalString.substring(0, finalString.length() - 1);
        }
        setRepeate(finalString);
    }

    public void showViews(String mAction) {
        if ("add".equals(mAction)){
            tvDelete.setVisibility(View.GONE);
        }else {
            tvDelete.setVisibility(View.VISIBLE);
        }
    }

    public void initViewsByType(String Type){
        // Only thermostat and wukong devices show the temperature row. Other types can still carry
        // a cValue if a loaded bean has one.
        if("thermostat".equals(Type)||"wukong".equals(Type)){
            clTemp.setVisibility(View.VISIBLE);
        }else {
            clTemp.setVisibility(View.GONE);
        }
    }

    public void setOnoffViews(String value) {
        tvOnoffValue.setText(value);
    }

    public void setValue(String value) {
        tvTempValue.setText(value);
    }

    public void setRepeate(String tempValue) {
        tvRepeatValue.setText(tempValue);
    }

    public void setTimeValue(String timeValue) {
        tvTimeValue.setText(timeValue);
    }

    /**
     * The text getters below feed the checks in submitServer, so an empty view, not a null field,
     * is what blocks saving.
     */
    public String getViewsTimeValue() {
        return tvTimeValue.getText().toString();
    }

    public String getViewsRepeat() {
        return tvRepeatValue.getText().toString();
    }

    public String getViewsonffValue() {
        return tvOnoffValue.getText().toString();
    }

    @OnClick({R.id.cl_onoff, R.id.cl_temp, R.id.cl_repeat, R.id.cl_time, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_onoff:
                setOnOff();
                break;
            case R.id.cl_temp:
                selectTemp();
                break;
            case R.id.cl_repeat:
                selectRepeat();
                break;
            case R.id.cl_time:
                showTimeSelectDialog();
                break;
            case R.id.tv_delete:
                showWarnDialog();
                break;
        }
    }

    /**
     * Choosing a temperature also forces cKey to "set" and shows the on label.
     */
    public void selectTemp() {
        CustomPickView.showPickView(BulbTimingSetActivity.this, temps, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                cValue = temps.get(options1);
                String timeValue = cValue + tempUnitLabel();
                setValue(timeValue);
                cKey = "set";
                setOnoffViews(onOffArray[0]);
            }
        }, getString(R.string.m设置温度));
    }

    public void setOnOff() {
        String[] stringArray = onOffArray;
        CircleDialogUtils.showCommentItemDialog(this, Arrays.asList(stringArray), Gravity.BOTTOM, new OnLvItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Open keeps any earlier temperature and shows it again. Shut clears cValue so
                // that add and edit leave it out of the request.
                switch (position) {
                    case 0:
                        cKey = "open";
                        if (!TextUtils.isEmpty(cValue)) {
                            String temp_data = cValue + tempUnitLabel();
                            setValue(temp_data);
                        }
                        break;
                    case 1:
                        cKey = "shut";
                        cValue = null;
                        break;
                }
                setOnoffViews(stringArray[position]);
                return true;
            }
        });
    }

    public void selectRepeat() {
        Intent intent = new Intent(this, RePeatActivity.class);
        intent.putExtra("loopType", loopType);
        intent.putExtra("loopValue", loopValue);
        // Request code 101 is what onActivityResult checks for when the repeat screen returns.
        ActivityUtils.startActivityForResult(this, intent, 101, 0, false);
    }

    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMenuRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitServer();
            }
        });
    }

    public void showWarnDialog() {
        CircleDialogUtils.showCommentDialog(this, getString(R.string.警告), getString(R.string.m确认删除), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTiming();
            }
        });
    }

    /**
     * Sends the delete-task command for this device and cid. On code 0 it posts DeviceTimingMsg so
     * listeners can refresh, and finishes. The server's "data" text is shown as a toast in both
     * outcomes, and a parse error is only printed.
     */
    public void deleteTiming() {
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", mDevId);
        map.put("taskId", cid);
        map.put(SmartTaskEnum.DELETESMARTTASK.getKey(), SmartTaskEnum.DELETESMARTTASK.getValue());
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostUtil.postListener() {
            @Override
            public void success(String str) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int resultCode = jsonObject.getInt("code");
                    if (resultCode == 0) {
                        EventBus.getDefault().post(new DeviceTimingMsg());
                        finish();
                    }
                    String msg = jsonObject.getString("data");
                    toast(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * The checks read the displayed texts in order: time, repeat, then action. The first empty one
     * shows its message and stops.
     */
    public void submitServer() {
        if (TextUtils.isEmpty(getViewsTimeValue())) {
            toast(R.string.m482未设置定时);
            return;
        }
        if (TextUtils.isEmpty(getViewsRepeat())) {
            toast(R.string.m395重复类型未设置);
            return;
        }
        if (TextUtils.isEmpty(getViewsonffValue())) {
            toast(R.string.未设置执行任务);
            return;
        }
        // For switches the chosen values go back to the calling screen through setResult, and the
        // caller saves them. No request is sent here.
        if ("switch".equals(deviceType)) {
            Intent intent = new Intent();
            intent.putExtra("road", road);
            intent.putExtra("start_value", timeValue);
            intent.putExtra("start_looptype", loopType);
            intent.putExtra("start_loopvalue", loopValue);
            intent.putExtra("timing_ckey", cKey);
            intent.putExtra("device_name", name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if ("edit".equals(mAction)) {
                try {
                    editTiming();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    addTiming();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Sends an update for the task identified by cid with the current fields. cValue is included
     * only when non-empty. Code 0 posts DeviceTimingMsg and finishes; any other code only shows
     * the server message.
     */
    public void editTiming() throws JSONException {
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cid", cid);
        map.put("status", 0);
        map.put("loopType", loopType);
        map.put("loopValue", loopValue);
        map.put("cKey", cKey);
        if (!TextUtils.isEmpty(cValue)) {
            map.put("cValue", cValue);
        }
        map.put("devType", deviceType);
        map.put("timeValue", timeValue);
        map.put(SmartTaskEnum.UPDATESMARTASK.getKey(), SmartTaskEnum.UPDATESMARTASK.getValue());
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    Mydialog.Dismiss();
                    JSONObject jsonObject = new JSONObject(str);
                    int resultCode = jsonObject.getInt("code");
                    String msg = jsonObject.getString("data");
                    toast(msg);
                    if (resultCode == 0) {
                        EventBus.getDefault().post(new DeviceTimingMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Builds a new task for mDevId, including road, and posts it with the add-task command.
     * Success handling matches editTiming: the server message always shows as a toast, and code 0
     * also posts DeviceTimingMsg and closes the screen.
     */
    private void addTiming() {
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", mDevId);
        map.put("devType", deviceType);
        map.put("loopType", loopType);
        map.put("loopValue", loopValue);
        map.put("cKey", cKey);
        map.put("status", "0");
        map.put("timeValue", timeValue);
        map.put(SmartTaskEnum.ADDTIMGTASK.getKey(), SmartTaskEnum.ADDTIMGTASK.getValue());
        map.put("lan", getLanguage());
        map.put("road",road);
        if(!TextUtils.isEmpty(cValue)){
            map.put("cValue", cValue);
        }
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    Mydialog.Dismiss();
                    JSONObject jsonObject = new JSONObject(str);
                    int resultCode = jsonObject.getInt("code");
                    String msg = jsonObject.getString("data");
                    toast(msg);
                    if (resultCode == 0) {
                        EventBus.getDefault().post(new DeviceTimingMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The repeat screen returns the new loopType and loopValue only on RESULT_OK, so
        // cancelling leaves the current rule and label unchanged.
        if (resultCode == RESULT_OK && requestCode == 101) {
            loopType = data.getStringExtra("loopType");
            loopValue = data.getStringExtra("loopValue");
            setRepeatUI();
        }
    }
}
