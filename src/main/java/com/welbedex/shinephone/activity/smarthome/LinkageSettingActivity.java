/*
 * Shows and edits one linkage condition that switches a smart-home device when grid export or
 * import power crosses a threshold, then hands the result back over EventBus and closes. onCreate
 * binds views, reads the intent, builds the temperature choices and fills the form either with
 * defaults (add) or from the passed LinkageTaskBean (edit). The form state lives in string fields
 * (flag, type, power, onoff, setType, road, setTemp, startMax/startMin), which the click handlers
 * and dialogs update. For switch panels and chargers a network request first loads road or gun
 * names before the selection can be shown. settingComplete copies the fields into a new
 * LinkageTaskBean and posts it; deleteCondition posts a DeleteTaskBean instead.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.DeleteTaskBean;
import com.welbedex.shinephone.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.bean.smarthome.PanelSwitchBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 联动设置
 */

public class LinkageSettingActivity extends DemoBase {

    private String deviceId;
    private String deviceType;
    private String deviceName;
    /**
     * Display names of the panel's roads, filled by getPanelById in road order, so road n is at
     * index n - 1.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Gun labels built by getChargeGuns, one per connector, so gun n is at index n - 1.
     */
    private List<String> gunNameList = new ArrayList<>();
    /**
     * Replaced in initIntent by the intent extra, which may be null; initEditDataViews and
     * deleteCondition check for null.
     */
    private LinkageTaskBean configBean = new LinkageTaskBean();
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.et_power)
    EditText etPower;
    @BindView(R.id.cl_device_status)
    ConstraintLayout clDeviceStatus;
    @BindView(R.id.tv_onoff_status)
    TextView tvOnoffStatus;
    @BindView(R.id.tv_value_title)
    TextView tvValueTitle;
    @BindView(R.id.iv_onoff_status)
    ImageView ivOnoffStatus;
    @BindView(R.id.tv_import_select)
    AutofitTextViewThree tvImportSelect;
    @BindView(R.id.tv_export_select)
    AutofitTextViewThree tvExportSelect;
    @BindView(R.id.iv_import_select)
    ImageView ivImportSelect;
    @BindView(R.id.iv_export_select)
    ImageView ivExportSelect;
    @BindView(R.id.tv_limit_type)
    TextView tvLimitType;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_condition_title)
    TextView tvConditionTitle;
    @BindView(R.id.iv_time_min_status)
    ImageView ivTimeStatusMin;
    @BindView(R.id.iv_time_max_status)
    ImageView ivTimeStatusMax;
    @BindView(R.id.et_duration_min)
    EditText etDurationMin;
    @BindView(R.id.et_duration_max)
    EditText etDurationMax;
    @BindView(R.id.cl_value_type)
    ConstraintLayout clValueType;
    @BindView(R.id.cl_duration_min)
    ConstraintLayout clDurationMin;
    @BindView(R.id.cl_duration_max)
    ConstraintLayout clDurationMax;
    @BindView(R.id.cl_temp_setting)
    ConstraintLayout clTempSetting;
    @BindView(R.id.tv_temp_value)
    TextView tvTempValue;

    private String[] limitTypeArray;
    private String[] valueTypeArray;
    private String[] typeValue;
    private String flag = "1";//1.为馈回电网 0.为从电网取电
    private String type = "greater";//greater is >  equal is =  less is <    typeValue
    private String power = "1500";//功率W 1500
    private String setTemp = "24";//  "setTemp": "24",//24摄氏度
    private String onoff = "1";//  "onoff": "1",//0关  1开
    private String setType = "2";//1为温度类型，2为开关类型
    private String road = "1";// 第几路
    private String id;
    private String url;
    private boolean isAdd;
    private boolean isMaxEnable;
    private boolean isMinEnable;

    /**
     * Set from the first charger entry in the getChargeById response; it drives both the gun list
     * and the length of the connector status string built in settingComplete.
     */
    private int connectors;//多枪个数
    private String gunName;//枪名字
    /**
     * 1-based number of the selected gun, set by setGun.
     */
    private int connectorId;//枪id
    private String roadName;//路名称
    /**
     * Temperature choices shown by the picker; filled once by initResource from deviceType.
     */
    private List<String> temps = new ArrayList<>();//温度范围
    /**
     * Runtime values taken from the intent; setDevRuntime treats empty or "0" as disabled, and
     * settingComplete overwrites them from the inputs only when the matching toggle is on.
     */
    private String startMin;
    private String startMax;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_setting);
        ButterKnife.bind(this);
        // initViews runs first and sets a default deviceName, which initIntent then overwrites;
        // initResource must come after initIntent because it switches on deviceType.
        initViews();
        initIntent();
        initResource();
        if (isAdd)
            initAddDataViews();
        else
            initEditDataViews();
    }

    private long timeLong = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Start time of the visible period, used by onPause to log how long the screen was shown.
        timeLong = System.currentTimeMillis();
    }

    private int timer = 0;

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0) {
            // The millisecond difference is cast to int before the integer division, so 5,900 ms
            // logs 5 seconds; resetting timeLong to 0 stops a second pause from logging again.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_4_2", "time_4_2", timer);
            timeLong = 0;
            timer = 0;
        }
    }

    private void initResource() {
        // Picks the temperature range by device type: thermostats get 5 to 40 in 0.5 steps,
        // "wukong" gets 16 to 30, everything else 0 to 65.
        switch (deviceType) {
            case "thermostat":
                setTempRange();//温度计动态设置温度范围
                break;
            case "wukong":
                // The loop counter is a double, so the strings read "16.0", "17.0" … "30.0", 15
                // entries in all.
                for (double i = 16; i <= 30; i++) {
                    temps.add(String.valueOf(i));
                }
                break;
            default:
                for (double i = 0; i <= 65; i++) {
                    temps.add(String.valueOf(i));
                }
        }
    }

    /**
     * 设置温度范围:5~40℃，以0.5℃为刻度单位
     */
    private void setTempRange() {
        // Clearing first means a second call does not append a duplicate range; the loop gives 71
        // values from "5.0" to "40.0".
        temps.clear();
        for (double t = 5; t <= 40; t += 0.5) {
            temps.add(String.valueOf(t));
        }
    }

    private void initViews() {
        tvTitle.setText(R.string.高级设置);
        tvRight.setText(R.string.all_ok);
        // One symbol per comparison; showLimitType turns the chosen position into a value
        // through typeValue.
        limitTypeArray = new String[]{">", "=", "<"};
        typeValue = new String[]{"greater", "equal", "less"};
        valueTypeArray = new String[]{getString(R.string.m221开关), getString(R.string.m1216温度_ios)};
        tvOnoffStatus.setText(R.string.m221开关);
        //输入时间提示
        etDurationMax.setHint(String.valueOf(0));
        etDurationMin.setHint(String.valueOf(0));
        etPower.setHint(String.valueOf(0));
        deviceName = getString(R.string.main_device);
        //开启runtime
        etDurationMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                setMaxEnable(length > 0);
            }
        });
        //关闭runtime
        etDurationMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                setMinEnable(length > 0);
            }
        });

        url = SmartHomeUtil.getChargeUrl();
    }

    private void initIntent() {
        // A missing "isAdd" extra defaults to add mode.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceType = getIntent().getStringExtra("deviceType");
        deviceName = getIntent().getStringExtra("deviceName");
        configBean = getIntent().getParcelableExtra("configBean");
        startMax = getIntent().getStringExtra("startMax");
        startMin = getIntent().getStringExtra("startMin");
    }

    /**
     * Add mode: export power, "greater", 1500 W and 24℃ are shown. setViewsBydevType runs before
     * setOnOff so the on/off call has the last word on which runtime row stays visible.
     */
    private void initAddDataViews() {
        //初始化赋值
        setSeletPowerType(1);
        setSymbol("greater");
        setPower("1500");
        if (!TextUtils.isEmpty(deviceName))
            tvDeviceName.setText(deviceName);
        setViewsBydevType(1, "2", "");
        setOnOff(1);
        setTemp(String.valueOf(24));
        setDevRuntime();
        tvDelete.setVisibility(View.GONE);
    }

    /**
     * Edit mode: each non-empty value from configBean goes through the same setters as add mode,
     * so the fields and views stay in step; the delete button is only shown here.
     */
    private void initEditDataViews() {
        if (configBean == null) {
            return;
        }
        // These locals shadow the fields of the same names; the setters called below are what
        // store them into the fields.
        String flag = configBean.getFlag();
        String type = configBean.getType();
        String power = configBean.getPower();
        String afterSetType = configBean.getSetType();
        String onoff = configBean.getOnoff();
        String road = configBean.getRoad();
        String temp = configBean.getSetTemp();//24摄氏度
        configBean.getStartMin();
        configBean.getStartMax();
        String connectorIds = configBean.getConnectorId();//01110
        id = configBean.getId();

        if (!TextUtils.isEmpty(flag)) {
            setSeletPowerType(Integer.parseInt(flag));
        }
        if (!TextUtils.isEmpty(type)) {
            setSymbol(type);
        }
        if (!TextUtils.isEmpty(power)) {
            setPower(power);
        }
        if (!TextUtils.isEmpty(deviceName))
            tvDeviceName.setText(deviceName);
        if (!TextUtils.isEmpty(temp)) {
            setTemp(temp);
        }
        // The road string is parsed as a 1-based road number and passed on together with the
        // stored control type and the connector status string.
        setViewsBydevType(Integer.parseInt(road), afterSetType, connectorIds);
        if (!TextUtils.isEmpty(onoff)) {
            setOnOff(Integer.parseInt(onoff));
        }
        setDevRuntime();
        tvDelete.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.tv_delete, R.id.ll_import_select, R.id.ll_export_select, R.id.tv_limit_type,
            R.id.iv_onoff_status, R.id.iv_time_min_status, R.id.iv_time_max_status, R.id.cl_value_type, R.id.cl_temp_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                settingComplete();
                break;
            case R.id.ll_import_select:
                setSeletPowerType(0);
                break;
            case R.id.ll_export_select:
                setSeletPowerType(1);
                break;
            case R.id.tv_limit_type:
                //设置大于小于
                showLimitType();
                break;
            case R.id.cl_value_type:
                //设置类型选择
                showValueType();
                break;
            case R.id.cl_temp_setting:
                selectTemp();
                break;
            case R.id.iv_onoff_status:
                // Toggles on/off: "0" becomes 1 and any other value becomes 0.
                if ("0".equals(onoff)) {
                    setOnOff(1);
                } else {
                    setOnOff(0);
                }
                break;
            case R.id.iv_time_min_status:
                setMinEnable(!isMinEnable);
                break;
            case R.id.iv_time_max_status:
                setMaxEnable(!isMaxEnable);
                break;
            case R.id.tv_delete:
                deleteCondition();
                break;
        }
    }

    /**
     * 关闭Runtime
     */
    private void setMinEnable(boolean enable) {
        // Only the flag and icon change; the text in etDurationMin is kept, and settingComplete
        // reads it only while the flag is true.
        this.isMinEnable = enable;
        ivTimeStatusMin.setImageResource(enable ? R.drawable.smarthome_on : R.drawable.smarthome_off);
    }

    /**
     * 开启Runtime
     */
    private void setMaxEnable(boolean enable) {
        this.isMaxEnable = enable;
        ivTimeStatusMax.setImageResource(enable ? R.drawable.smarthome_on : R.drawable.smarthome_off);
    }

    /**
     * 设置功率type
     *
     * @param flag 1.为馈回电网 0.为从电网取电
     */
    private void setSeletPowerType(int flag) {
        // Stores the direction as a string and highlights the chosen option: 0 (import) or 1
        // (export) also switches the threshold title; other values only store the flag.
        this.flag = String.valueOf(flag);
        switch (flag) {
            case 0:
                ivImportSelect.setImageResource(R.drawable.shape_circle_blue_ring);
                ivExportSelect.setImageResource(R.drawable.shape_circle_gray_ring);
                tvImportSelect.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                tvExportSelect.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                tvConditionTitle.setText(R.string.m电网取电功率);
                break;
            case 1:
                ivImportSelect.setImageResource(R.drawable.shape_circle_gray_ring);
                ivExportSelect.setImageResource(R.drawable.shape_circle_blue_ring);
                tvImportSelect.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                tvExportSelect.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                tvConditionTitle.setText(R.string.m馈回电网功率);
                break;
        }
    }

    /**
     * 设置大于小于
     */
    private void setSymbol(String type) {
        // Stores the comparison value that is sent and picks the displayed symbol for it from
        // limitTypeArray.
        this.type = type;
        String limitType = null;
        switch (type) {
            case "greater":
                limitType = limitTypeArray[0];
                break;
            case "equal":
                limitType = limitTypeArray[1];
                break;
            default:
                limitType = limitTypeArray[2];
                break;
        }
        tvLimitType.setText(limitType);
    }

    /**
     * 设置功率范围
     */
    private void setPower(String power) {
        // Moves the cursor to the end of the new text, e.g. after "1500" the caret sits at
        // position 4.
        this.power = power;
        etPower.setText(power);
        etPower.setSelection(power.length());
    }

    /**
     * 设置开关
     *
     * @param onoff 0关  1开
     */
    private void setOnOff(int onoff) {
        // The value is always stored, but the icon and runtime rows only change for the switch
        // control type ("2"): on shows the start-runtime row, off shows the stop-runtime row.
        this.onoff = String.valueOf(onoff);
        if ("2".equals(setType)) {//开关类型
            if (onoff == 1) {
                ivOnoffStatus.setImageResource(R.drawable.smarthome_on);
                clDurationMax.setVisibility(View.VISIBLE);
                clDurationMin.setVisibility(View.GONE);
            } else {
                ivOnoffStatus.setImageResource(R.drawable.smarthome_off);
                clDurationMax.setVisibility(View.GONE);
                clDurationMin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置温度
     */
    private void setTemp(String temp) {
        // Stores the value and formats the label, e.g. "24" becomes "24℃".
        this.setTemp = temp;
        String tempVal = temp + "℃";
        tvTempValue.setText(tempVal);
    }

    /**
     * 设置控制类型
     */
    private void setValueType(String type) {
        // "2" shows the on/off status and both runtime rows and hides the temperature row; any
        // other value shows only the temperature row. Callers that need one runtime row hidden
        // follow up with setOnOff, setRoad or setGun.
        setType = type;
        if ("2".equals(setType)) {//开关
            tvValueTitle.setText(valueTypeArray[0]);
            clDeviceStatus.setVisibility(View.VISIBLE);
            clDurationMax.setVisibility(View.VISIBLE);
            clDurationMin.setVisibility(View.VISIBLE);
            clTempSetting.setVisibility(View.GONE);
        } else {//温度
            tvValueTitle.setText(valueTypeArray[1]);
            MyUtils.hideAllView(View.GONE, clDeviceStatus, clDurationMax, clDurationMin);
            clTempSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据设备类型 设置控制参数
     *
     * @param seleRoad     选中的路
     * @param afterSetType 控制类型
     * @param connectorIds 枪状态
     */
    private void setViewsBydevType(int seleRoad, String afterSetType, String connectorIds) {
        if (TextUtils.isEmpty(deviceType)) {
            return;
        }
        // Thermostat-style devices and sockets apply the stored control type, socket without the
        // type selector; switch panels and chargers load their roads or guns from the server first
        // and update the views when the response arrives; shineBoot is fixed to temperature type
        // "1".
        switch (deviceType) {
            case "wukong":
            case "thermostat"://温度计
                clValueType.setVisibility(View.VISIBLE);
                setValueType(afterSetType);
                break;
            case "socket"://插座
                clValueType.setVisibility(View.GONE);
                setValueType(afterSetType);
                break;
            case "switch"://开关
                clValueType.setVisibility(View.VISIBLE);
                getPanelById(seleRoad);
                break;
            case "shineBoot":
                clValueType.setVisibility(View.GONE);
                setValueType("1");
                break;
            case "charger":

                clValueType.setVisibility(View.VISIBLE);
                //设置多枪信息
                getChargeById(connectorIds);
                // Chargers relabel the on/off row as charging.
                tvOnoffStatus.setText(R.string.m103充电);
                break;
        }

    }

    /**
     * 设置路
     */
    private void setRoad(int which) {
        // Takes a 1-based road number, e.g. which = 2 stores "2" and shows nameList[1]. The
        // runtime row shown follows the current onoff value, as in setOnOff.
        String road = String.valueOf(which);
        this.road = road;
        int seleIndex = which - 1;
        roadName = nameList.get(seleIndex);
        tvValueTitle.setText(nameList.get(seleIndex));
        clDeviceStatus.setVisibility(View.VISIBLE);
        if ("1".equals(onoff)) {
            clDurationMax.setVisibility(View.VISIBLE);
            clDurationMin.setVisibility(View.GONE);
        } else {
            clDurationMax.setVisibility(View.GONE);
            clDurationMin.setVisibility(View.VISIBLE);
        }
        clTempSetting.setVisibility(View.GONE);
    }

    private void setGun(int i) {
        // Takes a 1-based gun number, e.g. 3 stores connectorId 3 and shows gunNameList[2]; the
        // view handling matches setRoad.
        connectorId = i;
        int seleIndex = i - 1;
        gunName = gunNameList.get(seleIndex);
        tvValueTitle.setText(gunNameList.get(seleIndex));
        clDeviceStatus.setVisibility(View.VISIBLE);
        if ("1".equals(onoff)) {
            clDurationMax.setVisibility(View.VISIBLE);
            clDurationMin.setVisibility(View.GONE);
        } else {
            clDurationMax.setVisibility(View.GONE);
            clDurationMin.setVisibility(View.VISIBLE);
        }
        clTempSetting.setVisibility(View.GONE);
    }

    /**
     * 设置大于小于
     */
    private void showLimitType() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setGravity(Gravity.CENTER)
                .setItems(limitTypeArray, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen list position indexes typeValue, so position 0 gives
                        // "greater", 1 "equal" and 2 "less".
                        String resultType = typeValue[position];
                        setSymbol(resultType);
                        return true;
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 设置开关/温度设置
     */
    private void showValueType() {
        switch (deviceType) {
            case "switch"://开关选择
                // With fewer than two roads there is nothing to choose, so no dialog opens.
                if (nameList.size() < 2) return;
                new CircleDialog.Builder()
                        .setWidth(0.75f)
                        .setMaxHeight(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setItems(nameList, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // List positions are 0-based and roads 1-based, so position 0
                                // selects road 1.
                                int i = position + 1;
                                setRoad(i);
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());
                break;

            case "charger"://枪选择
                // Same rule for chargers: a single gun opens no dialog.
                if (gunNameList.size() < 2)
                    return;
                new CircleDialog.Builder()
                        .setWidth(0.75f)
                        .setMaxHeight(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setItems(gunNameList, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                int i = position + 1;
                                setGun(i);
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            default:
                new CircleDialog.Builder()
                        .setWidth(0.75f)
                        .setMaxHeight(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setItems(valueTypeArray, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                //开关 还是 温度
                                String type;
                                // Position 0 (switch) maps to control type "2" and position 1
                                // (temperature) to "1", matching the order of valueTypeArray.
                                switch (position) {
                                    case 0:
                                        type = "2";
                                        break;
                                    case 1:
                                        type = "1";
                                        break;
                                    default:
                                        type = "2";
                                        break;
                                }
                                setValueType(type);
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());

        }
    }

    /**
     * 选择温度
     */
    private void selectTemp() {
        // The keyboard is hidden first so it does not cover the picker.
        MyUtils.hideKeyboard(clTempSetting);
        CustomPickView.showPickView(this,
                getString(R.string.m设置温度),
                temps,
                null,
                null,
                0,
                0,
                0,
                new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int options1, int options2, int options3) {
                        // options1 indexes the temps list, so the stored setTemp is the picker
                        // string as listed, e.g. "24.0".
                        String temp = temps.get(options1);
                        setTemp = temp;
                        tvTempValue.setText(String.format("%1$s℃", temp));
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {
                    }
                });
    }

    /**
     * Restores both runtime rows from the intent values: a non-empty value other than "0" fills
     * the input and turns its toggle on, otherwise the input is cleared and the toggle turned off.
     * Setting the text also fires the TextWatchers, which reach the same toggle state.
     */
    private void setDevRuntime() {
        //设置开启Runtime
        if (!TextUtils.isEmpty(this.startMax) && !"0".equals(this.startMax)) {
            isMaxEnable = true;
            etDurationMax.setText(startMax);
            ivTimeStatusMax.setImageResource(R.drawable.smarthome_on);
        } else {
            isMaxEnable = false;
            etDurationMax.setText("");
            ivTimeStatusMax.setImageResource(R.drawable.smarthome_off);
        }
        //设置关闭Runtime
        if (!TextUtils.isEmpty(this.startMin) && !"0".equals(this.startMin)) {
            isMinEnable = true;
            etDurationMin.setText(startMin);
            ivTimeStatusMin.setImageResource(R.drawable.smarthome_on);
        } else {
            isMinEnable = false;
            etDurationMin.setText("");
            ivTimeStatusMin.setImageResource(R.drawable.smarthome_off);
        }
    }

    //获取开关信息
    private void getPanelById(int seleRoad) {
        // The progress dialog is dismissed only inside success.
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("devId", deviceId);
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestPanelInfo(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String data) {
                try {
                    Mydialog.Dismiss();
                    JSONObject allObject = new JSONObject(data);
                    int code = allObject.getInt("code");
                    if (code == 0) {
                        JSONObject object = allObject.getJSONObject("data");
                        PanelSwitchBean bean = new PanelSwitchBean();
                        // Reads the panel fields by key, and counts every key containing "code" as
                        // one road; e.g. data with code1, code2 and code3 gives roadCount 3.
                        Iterator<String> keys = object.keys();
                        int roadCount = 0;
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object value = object.get(key);
                            if ("devId".equals(key)) {
                                bean.setDevId((String) value);
                            } else if ("name".equals(key)) {
                                bean.setName((String) value);
                            } else if ("onoff".equals(key)) {
                                bean.setOnoff((Integer) value);
                            } else if ("online".equals(key)) {
                                bean.setOnline((Integer) value);
                            } else if (key.contains("code")) {
                                roadCount++;
                            }
                        }
                        bean.setRoad(roadCount);
                        // Builds road i + 1 from "code" + n ("1" means on, anything else off) and
                        // "name" + n, and appends each name to nameList, so getString throws if a
                        // counted road has no matching key and the catch below drops the rest.
                        for (int i = 0; i < roadCount; i++) {
                            PanelSwitchBean.SwichBean switchBean = new PanelSwitchBean.SwichBean();
                            switchBean.setId(i + 1);
                            if ("1".equals(object.getString("code" + switchBean.getId()))) {
                                switchBean.setOnOff(1);
                            } else {
                                switchBean.setOnOff(0);
                            }
                            switchBean.setName(object.getString("name" + switchBean.getId()));
                            switchBean.setCustomName(object.getString("name" + switchBean.getId()));
                            bean.addSwitchBean(switchBean);
                            nameList.add(object.getString("name" + switchBean.getId()));
                        }
                        bean.getBeanList();
                        // The requested road is selected only after nameList has been filled,
                        // because setRoad indexes it with seleRoad - 1.
                        setRoad(seleRoad);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void LoginError(String data) {

            }
        });
    }

    //获取充电桩信息
    private void getChargeById(String connectorIds) {
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", deviceId);
        map.put("lan", getLanguage());
        String info = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(info);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingList(), info, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String data) {
                Mydialog.Dismiss();
                try {
                    String json = data;
                    List<ChargingBean.DataBean> dataBeans = new ArrayList<>();

                    JSONObject json_all = new JSONObject(json);
                    int code = json_all.getInt("code");
                    if (code == 0) {
                        dataBeans = new Gson().fromJson(json, ChargingBean.class).getData();
                        if (dataBeans != null) {
                            // Only the first entry of the returned list supplies the connector
                            // count.
                            connectors = dataBeans.get(0).getConnectors();

                        }
                        // Gun names are built even when the list is null, using whatever count
                        // connectors already holds.
                        getChargeGuns(connectorIds);

                    } else if (json_all.optInt("code") == 501) {
                        SmartHomeUtil.loginCharge(LinkageSettingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String data) {

            }
        });
    }

    private void getChargeGuns(String connectorIds) {
        // An empty status string is treated as "1", which selects gun 1.
        if (TextUtils.isEmpty(connectorIds)) {
            connectorIds = "1";
        }
        char[] charArray = connectorIds.toCharArray();
        //第一个状态不为2的枪，全为2时默认第一把枪
        int startNum = 1;
        // Each character is one gun's status, and "2" marks a gun not used by the condition; the
        // first other character picks the gun, e.g. "2212" gives gun 3 and "2222" falls back to
        // gun 1.
        for (int i = 0; i < charArray.length; i++) {
            if (!"2".equals(String.valueOf(charArray[i]))) {
                startNum = i + 1;
                break;
            }
        }
        List<String> letters = SmartHomeUtil.getLetter();
        // One label per connector, letter plus the gun word, stopping early if the letter list is
        // shorter than the connector count.
        for (int i = 0; i < connectors; i++) {
            if (i >= letters.size()) break;
            String str = letters.get(i) + " " + getString(R.string.枪);
            gunNameList.add(str);
        }
        setGun(startNum);
    }

    //删除当前条件
    private void deleteCondition() {
        // A condition with no id has nothing to delete on the receiving side, so the screen just
        // closes.
        if (configBean == null || TextUtils.isEmpty(configBean.getId())) {
            finish();
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.删除任务))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), v -> {
                    // The stored id must be numeric, since it is parsed into the DeleteTaskBean.
                    DeleteTaskBean bean = new DeleteTaskBean(Integer.parseInt(configBean.getId()));
                    EventBus.getDefault().post(bean);
                    finish();
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void settingComplete() {
        // Power is read from the input rather than the setter, so typed edits are picked up; an
        // empty value stops the save with a message.
        this.power = etPower.getText().toString().trim();
        if (TextUtils.isEmpty(power)) {
            toast(R.string.功率未设置);
            return;
        }
        LinkageTaskBean bean = new LinkageTaskBean();
        bean.setFlag(flag);
        bean.setOnoff(onoff);
        bean.setPower(power);
        bean.setRoad(road);
        bean.setSetTemp(setTemp);
        bean.setSetType(setType);
        bean.setType(type);
        bean.setRoadName(roadName);
        bean.setGunName(gunName);
        // The intent's runtime values are set first; they are overwritten below only for toggles
        // that are on.
        bean.setStartMax(startMax);
        bean.setStartMin(startMin);

        //设置枪status
        StringBuilder builder = new StringBuilder();
        // Builds one status character per connector: the selected gun gets "1" when on or "0" when
        // off, every other gun "2". E.g. 4 connectors, gun 3, on gives "2212", the same form
        // getChargeGuns parses when editing.
        for (int i = 0; i < connectors; i++) {
            if ((i + 1) == connectorId) {
                if ("1".equals(onoff)) {
                    builder.append("1");
                } else {
                    builder.append("0");
                }
            } else {
                builder.append("2");
            }
        }
        bean.setConnectorId(builder.toString());

        bean.setUrl(url);
        // Only an edited condition carries its id, so the receiver can tell a new condition from
        // an update.
        if (!this.isAdd) {
            bean.setId(this.id);
        }
        //开启Runtime
        if (isMaxEnable) {
            startMax = etDurationMax.getText().toString();
            // An enabled toggle with an empty input is sent as "0".
            bean.setStartMax(TextUtils.isEmpty(startMax) ? "0" : startMax);
        }
        //关闭Runtime
        if (isMinEnable) {
            startMin = etDurationMin.getText().toString();
            bean.setStartMin(TextUtils.isEmpty(startMin) ? "0" : startMin);
        }
        // The bean goes out on the default EventBus and the screen closes right away, without
        // waiting for a reply.
        EventBus.getDefault().post(bean);
        finish();
    }
}
