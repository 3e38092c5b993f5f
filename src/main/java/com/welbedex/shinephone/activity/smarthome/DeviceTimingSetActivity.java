/*
 * Lets the user create, edit or delete one timed task that opens, shuts or sets the temperature of
 * a smart-home device. onCreate must call initIntent before initResource and initViews, because
 * both read the device type, unit and mode that the launching Intent supplies. Fields shared by
 * all methods (cKey, cValue, loopType, loopValue, timeValue, cid) are filled from the Intent,
 * changed by the pickers and the repeat screen, and read when saving. Saving posts a
 * SwitchTimingBean over EventBus for "switch" devices; otherwise it sends an add or update JSON
 * request, depending on whether cid is empty. Successful server replies broadcast DeviceTimingMsg
 * and close the page.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.DeviceTimingMsg;
import com.welbedex.shinephone.bean.smarthome.SwitchTimingBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class DeviceTimingSetActivity extends DemoBase {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvOnOffValue)
    AutoFitTextViewTwo tvOnOffValue;
    @BindView(R.id.tvRepeatValue)
    AutoFitTextViewTwo tvRepeatValue;
    @BindView(R.id.tvTimeValue)
    AutoFitTextViewTwo tvTimeValue;
    @BindView(R.id.tvTempValue)
    AutoFitTextViewTwo tvTempValue;
    @BindView(R.id.clTime)
    ConstraintLayout clTime;
    @BindView(R.id.clTemp)
    ConstraintLayout clTemp;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * deviceType chooses the branches: "thermostat" and "wukong" show the temperature row, and
     * "switch" saves through EventBus instead of the server. A non-empty cid means an existing
     * task is being edited, which also shows the delete button.
     */
    private String deviceType, mode, mDevId, name, loopType, loopValue, timeValue, cid, tempUnit, road;
    /**
     * Matched in onActivityResult to recognise the reply from RePeatActivity.
     */
    public static final int REQUEST_SET_REPEAT_CODE = 10000;
    private String[] onOffArray;
    private DialogFragment dialogFragment;
    /**
     * cKey holds the action, "open", "shut" or "set" (the temperature picker sets "set"). cValue
     * holds the chosen temperature string and is cleared when "shut" is picked.
     */
    private String cKey, cValue;

    /**
     * Options for the temperature picker, filled by initResource. selectTemp reads the chosen
     * value by the picker's row index.
     */
    private List<String> temps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_detail);
        ButterKnife.bind(this);
        initIntent();
        initResource();
        initViews();
    }

    private void initResource() {
        onOffArray = new String[]{getString(R.string.m183开启), getString(R.string.m184关闭)};

        // For "wukong" the loop uses a double counter, so the entries are "16.0" through "30.0":
        // 15 values in steps of one.
        if ("thermostat".equals(deviceType)) {
            setTempRange(tempUnit, mode);
        } else if ("wukong".equals(deviceType)) {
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
     * @param unit 温度单位 ℃ 或者 ℉
     * @param mode holiday 表示假日流程
     */
    private void setTempRange(String unit, String mode) {
        // Clearing first means a repeated call replaces the list instead of appending a second
        // range.
        temps.clear();
        double min = 0, offset = 0, max = 0;
        // unit must be non-null here, which applies to thermostats, so the Intent must carry
        // "unit". Any value other than "℃" is treated as Fahrenheit.
        if (unit.equals("℃")) {
            min = 5;
            offset = 0.5;
            if ("holiday".equals(mode)) {
                max = 15;
            } else {
                max = 40;
            }
        } else {
            min = 41;
            offset = 1;
            if ("holiday".equals(mode)) {
                max = 59;
            } else {
                max = 104;
            }
        }

        // Celsius runs 5.0 to 40.0 in steps of 0.5 (71 entries), or 5.0 to 15.0 in holiday mode
        // (21 entries). Fahrenheit runs 41.0 to 104.0 in steps of 1 (64 entries), or 41.0 to 59.0
        // (19 entries). 0.5 and 1 are exact in binary, so the running sum lands exactly on max and
        // includes it.
        for (double i = min; i <= max; i = i + offset) {
            temps.add(String.valueOf(i));
        }

    }

    /**
     * Missing extras leave fields null. Later code checks timeValue, cid, cKey and cValue with
     * TextUtils.isEmpty, but deviceType is compared with equals in initViews, so "devType" must be
     * present.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        mDevId = bundle.getString("devId");
        deviceType = bundle.getString("devType");//设备类型
        name = bundle.getString("name");//设备名称
        road = bundle.getString("road");//通道号
        cid = bundle.getString("cid");//如果cid不为空 表示在修改 否则是在新建项目
        timeValue = bundle.getString("timeValue");//如果在修改定时的话 时间
        cKey = bundle.getString("key");//开还是关 还是设置温度
        loopType = bundle.getString("loopType");// 循环方式
        loopValue = bundle.getString("loopValue");
        cValue = bundle.getString("cValue");//定时温度
        tempUnit = getIntent().getStringExtra("unit");//温度单位
        mode = getIntent().getStringExtra("mode");//工作模式
    }

    private void initViews() {
        tvTitle.setText(name);
        tvRight.setText(R.string.all_ok);

        // The temperature row is shown only for the two device types whose ranges initResource
        // fills; for others temps stays empty.
        if (deviceType.equals("thermostat") || deviceType.equals("wukong")) {
            MyUtils.showAllView(new View[]{clTemp});
        } else {
            MyUtils.hideAllView(View.GONE, clTemp);
        }

        if (!TextUtils.isEmpty(timeValue)) {
            tvTimeValue.setText(timeValue);
        }
        // Prefills the action and temperature labels from the cKey and cValue received when
        // editing.
        setOnoffUI();           //开关状态
        setRepeatUI();
        if (!TextUtils.isEmpty(cid)) {
            MyUtils.showAllView(new View[]{tvDelete});
        } else {
            MyUtils.hideAllView(View.GONE, tvDelete);
        }
    }

    /**
     * loopType "-1" means a single run and "0" means every day. "1" means weekly, with loopValue a
     * seven-character mask whose position i selects entry i of SmartHomeUtil.getWeeks. Example:
     * "0100010" appends entries 1 and 5, each followed by a comma, and the trailing comma is cut
     * to give "w1,w5". Any other loopType leaves the label empty, and saving then refuses.
     */
    private void setRepeatUI() {
        StringBuilder repeat = new StringBuilder("");
        if ("-1".equals(loopType)) {
            repeat = new StringBuilder(getString(R.string.m384单次));
        } else if ("0".equals(loopType)) {
            repeat = new StringBuilder(getString(R.string.m186每天));
        } else if ("1".equals(loopType)) {
            // A full mask is shown as "every day", the same label as loopType "0".
            if (loopValue.equals("1111111")) {
                repeat = new StringBuilder(getString(R.string.m186每天));
            } else {
                char[] arr = loopValue.toCharArray();
                for (int i = 0; i < arr.length; i++) {
                    if (String.valueOf(arr[i]).equals("1")) {
                        repeat.append(SmartHomeUtil.getWeeks(this).get(i)).append(",");
                    }
                }
            }
        }
        String repeatStr = repeat.toString();
        if (repeatStr.endsWith(",")) {
            repeatStr = repeatStr.substring(0, repeatStr.length() - 1);
        }
        tvRepeatValue.setText(repeatStr);
    }

    /**
     * Each row opens its picker. The right-hand text saves, and the back arrow closes without
     * saving.
     */
    @OnClick({R.id.ivLeft, R.id.tvDelete, R.id.clOnOff, R.id.clRepeat, R.id.clTemp, R.id.clTime, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                deleteTiming();
                break;
            case R.id.clTemp:
                selectTemp();
                break;
            case R.id.clOnOff:      //点击打开开关选项
                setOnOff();
                break;
            case R.id.clRepeat:      //点击选择重复模式
                toSetRepeat();
                break;
            case R.id.clTime:        //点击选在时间
                selectTime();
                break;
            case R.id.tvRight:      //点击保存
                // Switch timings are not sent to the server here. After the same three checks that
                // addTiming makes, they are handed to an EventBus subscriber as a SwitchTimingBean
                // with no temperature value.
                if ("switch".equals(deviceType)) {
                    String tvTime = tvTimeValue.getText().toString().trim();
                    if (TextUtils.isEmpty(tvTime)) {
                        toast(R.string.m482未设置定时);
                        return;
                    } else if (TextUtils.isEmpty(tvRepeatValue.getText().toString().trim())) {
                        toast(R.string.m395重复类型未设置);
                        return;
                    } else if (TextUtils.isEmpty(tvOnOffValue.getText().toString().trim())) {
                        toast(R.string.未设置执行任务);
                        return;
                    }

                    SwitchTimingBean bean = new SwitchTimingBean();
                    bean.setRoad(road);
                    bean.setTimeValue(tvTime);
                    bean.setLoopValue(loopValue);
                    bean.setLoopType(loopType);
                    bean.setcKey(cKey);
                    bean.setName(name);
                    EventBus.getDefault().post(bean);

                    finish();
                } else {
                    // cid decides whether the task is updated or created.
                    if (!TextUtils.isEmpty(cid)) {
                        editTiming();
                    } else {
                        addTiming();
                    }
                }
                break;
            case R.id.ivLeft:       //点击返回
                finish();
                break;
        }
    }

    //选择温度
    private void selectTemp() {
        // Picking a row stores that entry of temps in cValue and sets cKey to "set", so a later
        // save sends a set-temperature action with cValue.
        MyUtils.hideKeyboard(clTemp);
        CustomPickView.showPickView(this, getString(R.string.m设置温度), temps, null, null, 0, 0,
                0, new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int options, int option2, int option3) {
                        String value = temps.get(options);
                        cValue = value;
                        tvTempValue.setText(value + tempUnitLabel());
                        cKey = "set";
                        tvOnOffValue.setText(onOffArray[0]);

                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }

    //打开后的操作
    private void setOnOff() {
        // Row 0 sets "open" and shows any stored cValue again. Row 1 sets "shut" and clears
        // cValue, so add and edit then omit it. Choosing "open" after a temperature replaces "set"
        // but keeps cValue, which is still sent.
        new CircleDialog.Builder().setItems(onOffArray, new OnLvItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        cKey = "open";
                        tvOnOffValue.setText(onOffArray[position]);
                        if (!TextUtils.isEmpty(cValue)) {
                            tvTempValue.setText(cValue + tempUnitLabel());
                        }
                        break;
                    case 1:
                        cKey = "shut";
                        tvOnOffValue.setText(onOffArray[position]);
                        cValue = null;
                        break;
                }
                return true;
            }
        }).setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());

    }

    //重复模式的点击 循环id
    private void toSetRepeat() {
        // Passes the current loop settings so the repeat screen can show them; the choice comes
        // back through onActivityResult.
        Intent intent = new Intent(this, RePeatActivity.class);
        intent.putExtra("loopType", loopType);
        intent.putExtra("loopValue", loopValue);
        startActivityForResult(intent, REQUEST_SET_REPEAT_CODE);
    }

    //弹出时间选择器
    private void selectTime() {
        // The picker starts at the stored time when there is one. Otherwise, or when timeValue is
        // "0", it starts at the current hour and minute.
        MyUtils.hideKeyboard(clTime);
        String title = getString(R.string.m4);
        int hour = 0, minute = 0;
        if (!TextUtils.isEmpty(timeValue) && !"0".equals(timeValue)) {
            // Splitting on non-digits accepts separators such as ':'. Example: "07:45" gives
            // 7*3600 + 45*60 = 27900 seconds, which yields hour 7 and minute 45. With fewer than
            // two parts the picker starts at 0:00.
            String[] timeArray = timeValue.split("[\\D]");
            if (timeArray.length >= 2) {
                int min = Integer.parseInt(timeArray[0]) * 60 * 60 + Integer.parseInt(timeArray[1]) * 60;
                hour = min / 3600;
                minute = min % 3600 / 60;
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }
        // The dialog is kept in a field so both callbacks can dismiss it; they then drop the
        // reference.
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(this, title, hour,
                minute, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                        dialogFragment.dismiss();
                        dialogFragment = null;
                    }

                    @Override
                    public void ok(boolean isDefaultTime, int hour, int minute) {
                        // Zero-padding gives "HH:mm": hour 7 and minute 5 become "07:05", and this
                        // is the timeValue later sent to the server.
                        String hours = hour < 10 ? "0" + hour : hour + "";
                        String minutes = minute < 10 ? "0" + minute : minute + "";
                        timeValue = hours + ":" + minutes;
                        tvTimeValue.setText(timeValue);
                        dialogFragment.dismiss();
                        dialogFragment = null;
                    }
                });
    }

    //选择之后的处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to the repeat request is handled, and its data Intent is read without a
        // null check, so RePeatActivity must return both extras.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SET_REPEAT_CODE) {
                loopType = data.getStringExtra("loopType");
                loopValue = data.getStringExtra("loopValue");
                setRepeatUI();
                setOnoffUI();
            }
        }
    }

    /**
     * An empty cKey leaves the action label blank, and every save path then refuses with the "no
     * task set" toast.
     */
    private void setOnoffUI() {
        if (TextUtils.isEmpty(cKey)) {
            return;
        }
        //开还是关
        String onoff = "";
        switch (cKey) {
            case "open":
                onoff = onOffArray[0];
                break;
            // "set" counts as switched on, so it shows the open label plus the stored temperature.
            case "set":
                onoff = onOffArray[0];
                if (!TextUtils.isEmpty(cValue)) {
                    tvTempValue.setText(cValue + tempUnitLabel());
                }
                break;
            // Any other non-empty key, such as "shut", shows the close label.
            default:
                onoff = onOffArray[1];
                break;
        }
        tvOnOffValue.setText(onoff);
    }

    /**
     * The checks read the on-screen labels rather than the fields, so a value only counts once its
     * label has been filled.
     */
    private void addTiming() {      //添加定时
        String tvTime = tvTimeValue.getText().toString().trim();
        if (TextUtils.isEmpty(tvTime)) {
            toast(R.string.m482未设置定时);
            return;
        } else if (TextUtils.isEmpty(tvRepeatValue.getText().toString().trim())) {
            toast(R.string.m395重复类型未设置);
            return;
        } else if (TextUtils.isEmpty(tvOnOffValue.getText().toString().trim())) {
            toast(R.string.未设置执行任务);
            return;
        }
        Mydialog.Show(this);
        // LinkedHashMap keeps the keys in insertion order when the map is turned into JSON.
        Map<String, Object> parms = new LinkedHashMap<>();
        parms.put("userId", SmartHomeUtil.getUserName());
        parms.put("devId", mDevId);
        parms.put("devType", deviceType);
        parms.put("loopType", loopType);
        parms.put("loopValue", loopValue);
        parms.put("cKey", cKey);
        // Here status is the string "0"; editTiming sends the integer 0.
        parms.put("status", "0");
        parms.put("timeValue", tvTime);
        // Add, update and delete all post to the same URL and differ only by this operation key
        // and value from SmartTaskEnum.
        parms.put(SmartTaskEnum.ADDTIMGTASK.getKey(), SmartTaskEnum.ADDTIMGTASK.getValue());
        parms.put("lan", getLanguage());
        parms.put("road", road);
        if (!TextUtils.isEmpty(cValue)) {
            parms.put("cValue", cValue);
        }

        String jsonParms = SmartHomeUtil.mapToJsonString(parms);
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), jsonParms, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                // The reply's "data" text is shown as a toast whatever the code. Only code 0
                // broadcasts DeviceTimingMsg and closes the page. A JSON error is printed, and the
                // page stays open.
                try {
                    Mydialog.Dismiss();
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    String data = object.getString("data");
                    toast(data);
                    if (code == 0) {     //添加之后结束页面
                        EventBus.getDefault().post(new DeviceTimingMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    /**
     * Runs the same checks as addTiming. The task is identified only by cid, so userId, devId and
     * road are not sent.
     */
    private void editTiming() {
        //提交修改定时的任务
        String tvTime = tvTimeValue.getText().toString().trim();
        if (TextUtils.isEmpty(tvTime)) {
            toast(R.string.m482未设置定时);
            return;
        } else if (TextUtils.isEmpty(tvRepeatValue.getText().toString().trim())) {
            toast(R.string.m395重复类型未设置);
            return;
        } else if (TextUtils.isEmpty(tvOnOffValue.getText().toString().trim())) {
            toast(R.string.未设置执行任务);
            return;
        }
        Mydialog.Show(this);
        Map<String, Object> parms = new LinkedHashMap<>();
        parms.put("cid", cid);
        parms.put("status", 0);
        parms.put("loopType", loopType);
        parms.put("loopValue", loopValue);
        parms.put("cKey", cKey);
        if (!TextUtils.isEmpty(cValue)) {
            parms.put("cValue", cValue);
        }

        parms.put("devType", deviceType);
        parms.put("timeValue", tvTime);
        parms.put(SmartTaskEnum.UPDATESMARTASK.getKey(), SmartTaskEnum.UPDATESMARTASK.getValue());
        parms.put("lan", getLanguage());

        String jsonParms = SmartHomeUtil.mapToJsonString(parms);
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), jsonParms, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            // Same handling as addTiming: a toast in every case, and a broadcast plus close only
            // for code 0.
            @Override
            public void success(String json) {
                try {
                    Mydialog.Dismiss();
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    String data = object.getString("data");
                    toast(data);
                    if (code == 0) {     //修改成功后结束页面
                        EventBus.getDefault().post(new DeviceTimingMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    /**
     * Asks for confirmation first. Only the positive button sends a delete request, with cid as
     * taskId.
     */
    private void deleteTiming() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.m确认删除))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Mydialog.Show(DeviceTimingSetActivity.this);
                        Map<String, Object> parms = new LinkedHashMap<>();
                        parms.put("userId", SmartHomeUtil.getUserName());
                        parms.put("devId", mDevId);
                        parms.put("taskId", cid);
                        parms.put(SmartTaskEnum.DELETESMARTTASK.getKey(), SmartTaskEnum.DELETESMARTTASK.getValue());
                        parms.put("lan", getLanguage());

                        String params = SmartHomeUtil.mapToJsonString(parms);
                        LogUtil.i(params);
                        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), params, new PostUtil.postListener() {
                            @Override
                            public void Params(Map<String, String> params) {

                            }

                            @Override
                            public void success(String json) {
                                // The progress dialog is dismissed before parsing, so it closes
                                // even when the reply is not valid JSON.
                                Mydialog.Dismiss();
                                try {
                                    JSONObject object = new JSONObject(json);
                                    int code = object.getInt("code");
                                    // On success the page finishes before the toast is queued, so
                                    // the reply message is shown as the screen closes.
                                    if (code == 0) {
                                        EventBus.getDefault().post(new DeviceTimingMsg());
                                        finish();
                                    }
                                    String data = object.getString("data");
                                    toast(data);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void LoginError(String json) {

                            }
                        });
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());

    }

}
