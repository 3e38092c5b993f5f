/*
 * Edits the smart mode of one load of a device and sends the result to the server. The intent
 * carries a JSON list of all loads, and the one whose devId matches "loadId" becomes mCurrentBean,
 * which fills the screen with its saved values or with defaults. State is kept in string flags:
 * linkageEnabled ("2" on), powerEnabled ("1" on) and timingEnabled ("0" constant temperature, "1"
 * timing). Timing entries are added and edited through BoostTimingActivity results and removed
 * through BoostDelTiming events, with at most five shown. Save checks the input, writes it into
 * mCurrentBean, posts the whole load list, broadcasts BoostSwitchMode and closes.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.BoostSmartTimeAdapter;
import com.welbedex.shinephone.bean.eventbus.BoostDelTiming;
import com.welbedex.shinephone.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.bean.smarthome.LoadSmartInfoBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能模式
 */
public class BoostSmartActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Used for both adding and editing a timing entry; onActivityResult tells them apart by the
     * returned "action" extra, not by this code.
     */
    public static final int REQUEST_RESET_CONDITION = 10000;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_onoff_status)
    ImageView ivOnoffStatus;
    @BindView(R.id.iv_power_onoff)
    ImageView ivPowerOnoff;
    @BindView(R.id.iv_constant_temperature)
    ImageView ivConstantTemperature;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.et_power)
    EditText etPower;
    @BindView(R.id.rv_timing)
    RecyclerView rvTiming;
    @BindView(R.id.ll_constant_temperature)
    LinearLayout llConstantTemperature;
    @BindView(R.id.et_constant_temperature)
    TextView etConstantTemperature;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_constant_temperature)
    AppCompatTextView tvConstantTemperature;
    @BindView(R.id.tv_timing)
    AppCompatTextView tvTiming;
    @BindView(R.id.v_device_power)
    View vDevicePower;
    @BindView(R.id.tv_power_title)
    TextView tvPowerTitle;
    @BindView(R.id.tv_power_unit)
    TextView tvPowerUnit;
    @BindView(R.id.v_device_temp)
    View vDeviceTemp;
    @BindView(R.id.tv_power_enable)
    TextView tvPowerEnable;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.iv_add_condition)
    View ivAddCondition;
    @BindView(R.id.v_add_condition)
    View vAddCondition;
    @BindView(R.id.tv_add_condition)
    TextView tvAddCondition;
    @BindView(R.id.tv_add_tip)
    TextView tvAddTip;
    @BindView(R.id.gp_constant_temperature)
    Group gpConstantTemperature;
    @BindView(R.id.gp_timing)
    Group gpTiming;

    /**
     * Kept so the close icon inside the tips dialog body can dismiss the dialog that showTips
     * created.
     */
    private DialogFragment dialogFragment;

    /**
     * "2" shows the linkage toggle as on; any other value shows it off. It is written into
     * mCurrentBean on save.
     */
    private String linkageEnabled;
    /**
     * "1" shows the power input. Save requires a power value only when this is "1" and the load
     * has loadNum "1".
     */
    private String powerEnabled;
    /**
     * "0" is constant temperature mode and "1" is timing mode. It stays null if no load was
     * selected, and save then treats the screen as timing mode.
     */
    private String timingEnabled;
    private BoostSmartTimeAdapter mAdapter;
    private String devId;
    /**
     * "1" means the load already has settings to show; any other value makes parserJson fill in
     * defaults.
     */
    private String action;
    /**
     * JSON array of every load of the device. All of them are sent back on save, not only the
     * edited one.
     */
    private String loadJson;
    /**
     * Chosen from loadBeans by devId, so it is the same object held in that list. Click handlers
     * and save use it without a null check.
     */
    private LoadBean mCurrentBean;
    /**
     * Keeps the order of loadJson; updateBoostSetInfo builds the priority string in this order.
     */
    private List<LoadBean> loadBeans = new ArrayList<>();
    private String loadNum;
    private String loadId;
    /**
     * Last picked constant temperature. showTempSelect parses it as the picker's start index, so
     * it must hold an integer string.
     */
    private String constantTemp = "0";
    /**
     * Upper end of the temperature picker; showTempSelect uses "75" when it is empty.
     */
    private String maxTemp;
    /**
     * "1" means the load has a temperature sensor, which is what allows constant temperature mode.
     */
    private String tempSensor;


    /**
     * Binds the views, registers for EventBus so row deletions can arrive, sets up an empty timing
     * list, reads the extras, then parses the loads. Register and unregister (in onDestroy) must
     * stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_smart);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.m智能模式);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The hint only shows the range; save checks just that the field is not empty.
        etPower.setHint("0~3600");
        String tips = "(" + getString(R.string.max_five) + ")";
        tvAddTip.setText(tips);
        rvTiming.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty. parserJson fills it only when action is "1".
        mAdapter = new BoostSmartTimeAdapter(R.layout.item_boost_timing, new ArrayList<>());
        rvTiming.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        action = getIntent().getStringExtra("action");
        devId = getIntent().getStringExtra("devId");
        loadJson = getIntent().getStringExtra("loadJson"); //负载设备列表数据
        loadId = getIntent().getStringExtra("loadId"); //负载设备id
        // Without loadJson no load is selected and mCurrentBean stays null. A parse error is only
        // logged, and any loads read before it stay in loadBeans.
        if (loadJson != null) {
            try {
                parserJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析设备列表数据
     *
     * @throws JSONException
     */
    private void parserJson() throws JSONException {
        // Each element goes through a Gson round trip into a LoadBean and is kept. The screen is
        // then filled either from the saved values of the matching load or from defaults.
        JSONArray jsonArray = new JSONArray(loadJson);
        loadId = getIntent().getStringExtra("loadId"); //负载设备id
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject loadJsonObject = jsonArray.optJSONObject(i);
            LoadBean loadBean = new Gson().fromJson(loadJsonObject.toString(), LoadBean.class);
            loadBeans.add(loadBean);
            String loadName = loadBean.getDevId();
            // If several loads share the id, the last one wins.
            if (loadName.equals(loadId)) {
                mCurrentBean = loadBean;
            }
        }
        // With no matching load nothing here runs, and the layout keeps its default state.
        if (mCurrentBean != null) {
            maxTemp = mCurrentBean.getMaxtemp();
            // Saved settings: restore the linkage, power, mode and timing list stored on the load.
            if ("1".equals(action)) {
                //设备是否打开自动联动模式
                linkageEnabled = mCurrentBean.getLinkageEnabled();
                setOnOff(linkageEnabled);
                //判断是否为多路负载
                loadNum = mCurrentBean.getLoadNum();
                // Power controls are shown only for loadNum "1". Any other value hides them all
                // with GONE, and save then skips the power check.
                if ("1".equals(loadNum)) {
                    MyUtils.showAllView(vDeviceTemp, ivTips, tvPowerEnable, ivPowerOnoff, vDevicePower, tvPowerTitle, tvPowerUnit, etPower);
                    powerEnabled = mCurrentBean.getPowerEnabled();
                    setPowerOnOff(powerEnabled);
                } else {
                    MyUtils.hideAllView(View.GONE, vDeviceTemp, ivTips, tvPowerEnable, ivPowerOnoff, vDevicePower, tvPowerTitle
                            , tvPowerUnit, etPower);
                }
                //负载功率
                String workPower = mCurrentBean.getWorkPower();
                if (!TextUtils.isEmpty(workPower)) {
                    etPower.setText(workPower);
                }
                //设备定时模式
                tempSensor = mCurrentBean.getTempSensor();
                mAdapter.setTempSensor(tempSensor);
                // With a sensor the saved mode is restored; setSeletTempType maps an unknown value
                // to constant mode. Without a sensor, timing mode is forced and the constant
                // temperature option is hidden.
                if ("1".equals(tempSensor)) {
                    //支持恒温
                    timingEnabled = mCurrentBean.getTimingEnabled();
                    setSeletTempType(timingEnabled);
                    llConstantTemperature.setVisibility(View.VISIBLE);
                } else {
                    //不支持恒温,只支持定时
                    setSeletTempType("1");
                    llConstantTemperature.setVisibility(View.GONE);
                }
                //设置定时列表
                List<LoadSmartInfoBean> listBeans = mCurrentBean.getTimingList();
                mAdapter.replaceData(listBeans);//替换adapter源数据
                // In constant mode the temperature is read from the first entry. setSmartMode
                // saves constant mode as a single all-day entry, so that is where it is stored.
                if ("0".equals(timingEnabled) && listBeans.size() > 0) {
                    //恒温模式
                    String temp = listBeans.get(0).getTemp();
                    constantTemp = temp;
                    if (!TextUtils.isEmpty(temp)) {
                        etConstantTemperature.setText(temp);
                    }
                }
                // At five or more entries the add row turns INVISIBLE, keeping its space, which
                // matches the "max five" tip. The same check runs after every add, edit and
                // delete.
                if (listBeans.size() >= 5) {
                    MyUtils.hideAllView(View.INVISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
                } else {
                    MyUtils.hideAllView(View.VISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
                }
            } else {
                //设备默认打开自动联动模式
                linkageEnabled = "2";
                setOnOff(linkageEnabled);
                //判断是否为多路负载
                loadNum = mCurrentBean.getLoadNum();
                if ("1".equals(loadNum)) {
                    MyUtils.showAllView(vDeviceTemp, ivTips, tvPowerEnable, ivPowerOnoff, vDevicePower, tvPowerTitle, tvPowerUnit, etPower);
                    setPowerOnOff("1");
                } else {
                    MyUtils.hideAllView(View.GONE, vDeviceTemp, ivTips, tvPowerEnable, ivPowerOnoff, vDevicePower, tvPowerTitle
                            , tvPowerUnit, etPower);
                }
                tempSensor = mCurrentBean.getTempSensor();
                mAdapter.setTempSensor(tempSensor);
                //设备定时模式
                if ("1".equals(tempSensor)) {
                    //温湿度传感器=1 支持恒温
                    llConstantTemperature.setVisibility(View.VISIBLE);
                } else {
                    //温湿度传感器=0 不支持恒温， 只支持定时
                    llConstantTemperature.setVisibility(View.GONE);
                }
                //默认定时
                setSeletTempType("1");
                MyUtils.hideAllView(View.VISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
            }
        }
    }

    /**
     * 设置功率开关状态
     *
     * @param status
     */
    private void setPowerOnOff(String status) {
        // Stores the flag before updating the views. A null status becomes the text "null" through
        // String.valueOf, which shows as off. The toggle in onViewClicked turns it on only from
        // "0", so from "null" it goes to "0".
        powerEnabled = String.valueOf(status);
        if ("1".equals(status)) {
            ivPowerOnoff.setImageResource(R.drawable.checkbox_on);
            MyUtils.showAllView(vDevicePower, tvPowerTitle, tvPowerUnit, etPower);
        } else {
            ivPowerOnoff.setImageResource(R.drawable.checkbox_off);
            MyUtils.hideAllView(View.GONE, vDevicePower, tvPowerTitle, tvPowerUnit, etPower);
        }
    }

    /**
     * Opens BoostTimingActivity in edit mode (action 2) with the tapped entry as JSON and its
     * position. The edited entry comes back through onActivityResult with the same position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LoadSmartInfoBean loadSmartInfoBean = mAdapter.getData().get(position);
        String loadSmartJson = new Gson().toJson(loadSmartInfoBean);
        Intent intent = new Intent(this, BoostTimingActivity.class);
        intent.putExtra("tempSensor", mCurrentBean.getTempSensor());
        intent.putExtra("LoadSmartInfoBean", loadSmartJson);
        intent.putExtra("position", position);
        intent.putExtra("maxTemp", mCurrentBean.getMaxtemp());
        intent.putExtra("action", 2);
        intent.putExtra("linkmode", 2);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_RESET_CONDITION);
    }

    /**
     * Only RESULT_OK for REQUEST_RESET_CONDITION is handled. A new entry is built from the
     * returned extras, with an empty temperature stored as "0".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (REQUEST_RESET_CONDITION == requestCode) {
                String sTime = data.getStringExtra("sTime");
                String eTime = data.getStringExtra("eTime");
                String temp = data.getStringExtra("temp");
                String cycle = data.getStringExtra("cycle");
                if (TextUtils.isEmpty(temp)) {
                    temp = "0";
                }
                // Without the extra the result counts as an add. Position -1 is what the add path
                // sends.
                int action = data.getIntExtra("action", 1);//1 添加 2修改
                int position = data.getIntExtra("position", -1);
                LoadSmartInfoBean bean = new LoadSmartInfoBean();
                bean.setCycle(cycle);
                bean.setEtime(eTime);
                bean.setStime(sTime);
                bean.setTemp(temp);
                List<LoadSmartInfoBean> list = mAdapter.getData();
                if (action == 1) {
                    //添加定时模式
                    mAdapter.addData(bean);
                } else {
                    //修改定时模式
                    LoadSmartInfoBean loadSmartInfoBean = list.get(position);
                    if (loadSmartInfoBean != null) {
                        // The adapter's own list is changed in place, so a full refresh is needed
                        // for the row to redraw.
                        list.set(position, bean);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (list.size() >= 5) {
                    MyUtils.hideAllView(View.INVISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
                } else {
                    MyUtils.hideAllView(View.VISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
                }

            }
        }
    }


    /**
     * Runs on the main thread because it changes the adapter and views. It removes the row at the
     * posted position and then checks the five-entry limit again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostDelTiming boostDelTiming) {
        int position = boostDelTiming.getPosition();
        mAdapter.remove(position);
        if (mAdapter.getData().size() >= 5) {
            MyUtils.hideAllView(View.INVISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
        } else {
            MyUtils.hideAllView(View.VISIBLE, vAddCondition, ivAddCondition, tvAddCondition, tvAddTip);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration from onCreate, so the bus stops delivering events to a
        // finished screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for save, the toggles, tips, add and mode selection. Its cases read mCurrentBean
     * and the flags set by parserJson.
     */
    @OnClick({R.id.btnSave, R.id.iv_onoff_status, R.id.iv_power_onoff, R.id.iv_tips, R.id.v_add_condition
            , R.id.ll_constant_temperature, R.id.ll_timining, R.id.et_constant_temperature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                //保存
                String sPower = etPower.getText().toString();
                if ("1".equals(loadNum) && "1".equals(powerEnabled)) {
                    if (TextUtils.isEmpty(sPower)) {
                        toast(R.string.功率未设置);
                        return;
                    }
                }
                if ("0".equals(timingEnabled)) {
                    if (TextUtils.isEmpty(etConstantTemperature.getText().toString())) {
                        toast(getString(R.string.temp_not_set));
                        return;
                    }
                } else {
                    //定时模式
                    if (mAdapter.getData().size() == 0) {
                        toast(R.string.m482未设置定时);
                        return;
                    }
                }
                // With linkage off, a confirm dialog comes first, and setSmartMode runs only from
                // its button. With linkage already "2" the save goes ahead at once.
                if (!"2".equals(linkageEnabled)) {
                    CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.open_load_smart), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSmartMode();
                        }
                    });
                } else {
                    setSmartMode();
                }
                break;
            case R.id.iv_onoff_status:
                // Switches between "2" and "0", so any other stored value becomes "2" on the first
                // tap.
                if ("2".equals(linkageEnabled)) {
                    setOnOff("0");
                } else {
                    setOnOff("2");
                }
                break;
            case R.id.iv_power_onoff:
                // Only "0" turns power on; "1", null or "null" all turn it off.
                if ("0".equals(powerEnabled)) {
                    setPowerOnOff("1");
                } else {
                    setPowerOnOff("0");
                }
                break;
            case R.id.iv_tips:
                showTips();
                break;
            case R.id.v_add_condition:
                // Opens BoostTimingActivity in add mode (action 1, position -1). The result
                // arrives in onActivityResult and is appended.
                Intent intent = new Intent(this, BoostTimingActivity.class);
                intent.putExtra("tempSensor", mCurrentBean.getTempSensor());
                intent.putExtra("maxTemp", mCurrentBean.getMaxtemp());
                intent.putExtra("action", 1);
                intent.putExtra("position", -1);
                intent.putExtra("linkmode", 2);
                startActivityForResult(intent, REQUEST_RESET_CONDITION);
                break;
            // Tapping the row picks constant mode. Tapping the value field instead opens the
            // temperature picker.
            case R.id.ll_constant_temperature:
                setSeletTempType("0");
                break;
            case R.id.ll_timining:
                setSeletTempType("1");
                break;
            case R.id.et_constant_temperature:
                showTempSelect();
                break;
        }
    }

    /**
     * Inflates the tips body and gives it to CircleDialogUtils. The close icon uses the stored
     * dialogFragment field, which is assigned from this same call.
     */
    private void showTips() {
        View bodyView = LayoutInflater.from(BoostSmartActivity.this).inflate(R.layout.boost_tips_dialog, null, false);
        this.dialogFragment = CircleDialogUtils.showCommentBodyDialog(bodyView, getSupportFragmentManager(), new OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View view) {
                ImageView closeImage = view.findViewById(R.id.iv_close);
                TextView tvContent = view.findViewById(R.id.tv_content);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                closeImage.setOnClickListener(v -> {
                    dialogFragment.dismiss();
                });
                tvContent.setText(R.string.only_l1_phase);
                tvTitle.setText(R.string.power_regulation_enable);
            }
        });
    }

    /**
     * 设置智能模式
     */
    private void setSmartMode() {
        // Copies the screen state into mCurrentBean and sets loadMode to "1", then sends
        // everything through updateBoostSetInfo. The power text is saved even when power is off.
        mCurrentBean.setLoadMode("1");
        mCurrentBean.setLinkageEnabled(linkageEnabled);
        mCurrentBean.setPowerEnabled(powerEnabled);
        String statePower = etPower.getText().toString();
        mCurrentBean.setWorkPower(statePower);
        mCurrentBean.setTimingEnabled(timingEnabled);
        if ("1".equals(timingEnabled)) {
            //定时模式
            List<LoadSmartInfoBean> list = mAdapter.getData();
            mCurrentBean.setTimingList(list);
        } else {
            //恒温模式
            String temp = etConstantTemperature.getText().toString();
            LoadSmartInfoBean bean = new LoadSmartInfoBean();
            bean.setStime("00:00");
            bean.setEtime("23:59");
            // The cycle string is passed on unchanged.
            bean.setCycle("1_1_1_1_1_1_1_1");
            bean.setTemp(temp);
            List<LoadSmartInfoBean> list = new ArrayList<>();
            list.add(bean);
            mCurrentBean.setTimingList(list);
        }

        updateBoostSetInfo();
    }

    /**
     * 设置打开自动联动模式
     *
     * @param status
     */
    private void setOnOff(String status) {
        // A null status becomes "null", which shows off and then reads as not "2" in the save
        // check.
        linkageEnabled = String.valueOf(status);
        if ("2".equals(status)) {
            ivOnoffStatus.setImageResource(R.drawable.checkbox_on);
        } else {
            ivOnoffStatus.setImageResource(R.drawable.checkbox_off);
        }
    }

    /**
     * 设置定时类型
     *
     * @param action 0 - 恒温模式 1-定时模式
     */
    private void setSeletTempType(String action) {
        // Anything other than "0" or "1", null included, falls back to "0". For example, a sensor
        // load saved with an empty flag opens in constant mode.
        if (!"1".equals(action) && !"0".equals(action)) {
            action = "0";
        }
        timingEnabled = action;
        switch (action) {
            case "0":
                //恒温模式
                ivConstantTemperature.setImageResource(R.drawable.shape_circle_blue_ring);
                ivTiming.setImageResource(R.drawable.shape_circle_gray_ring);
                tvConstantTemperature.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                tvTiming.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                gpConstantTemperature.setVisibility(View.VISIBLE);
                gpTiming.setVisibility(View.GONE);
                break;
            case "1":
                //定时模式
                ivConstantTemperature.setImageResource(R.drawable.shape_circle_gray_ring);
                ivTiming.setImageResource(R.drawable.shape_circle_blue_ring);
                tvConstantTemperature.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                tvTiming.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                gpConstantTemperature.setVisibility(View.GONE);
                gpTiming.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 更新智能模式数据
     */
    public void updateBoostSetInfo() {
        // A copy, so placing mCurrentBean into a slot changes only this list. setPriority still
        // changes the LoadBean objects shared with loadBeans.
        List<LoadBean> updateLoadListBean = new ArrayList<>(loadBeans);
        StringBuilder sb = new StringBuilder();
        // Appends each load's loadNum text when its loadMode is "0", or "0" otherwise. Example:
        // loads with (mode "0", num "2"), (mode "1"), (mode "0", num "1") give "201". The edited
        // load was just set to mode "1", so it always adds "0".
        for (int i = 0; i < updateLoadListBean.size(); i++) {
            LoadBean loadBean = updateLoadListBean.get(i);
            String loadMode = loadBean.getLoadMode();
            String loadNum = loadBean.getLoadNum();
            if ("0".equals(loadMode)) {
                sb.append(loadNum);
            } else {
                sb.append("0");
            }
        }
        // One priority value, taken from SmartHomeUtil.insertChart, is given to every load that
        // gets one.
        String priority = SmartHomeUtil.insertChart(sb.toString());
        // Priority is set on every load; mCurrentBean is put in the edited load's slot.
        for (int i = 0; i < updateLoadListBean.size(); i++) {
            LoadBean loadBean = updateLoadListBean.get(i);
            loadBean.setPriority(priority);
            if (loadBean.getDevId().equals(mCurrentBean.getDevId())) {
                mCurrentBean.setPriority(priority);
                updateLoadListBean.set(i, mCurrentBean);
            }
        }
        // The same JSON is sent as param1 and, on success, broadcast to subscribers.
        String json = new Gson().toJson(updateLoadListBean);
        Mydialog.Show(BoostSmartActivity.this);
        PostUtil.post(SmartHomeUrlUtil.updateBoostSetInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The server gets the device id, the setting type "intelligent_mode", the language
                // and the full load list.
                params.put("devId", devId);
                params.put("type", "intelligent_mode");
                params.put("language", String.valueOf(getLanguage()));
                params.put("param1", json);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        BoostSwitchMode boostSwitchMode = new BoostSwitchMode();
                        boostSwitchMode.setLoadJson(json);
                        EventBus.getDefault().post(boostSwitchMode);
                        toast(R.string.m243设置成功);
                        finish();
                    } else {
                        toast(R.string.m244设置失败);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String base) {
            }
        });
    }

    /**
     * 显示温度选择器
     */
    private void showTempSelect() {
        // Options run from "0" to maxTemp inclusive, so each index equals its temperature. For
        // example, maxTemp "75" gives 76 entries, and constantTemp "40" opens the picker at index
        // 40.
        if (TextUtils.isEmpty(maxTemp)){
            maxTemp = "75";
        }
        List<String> tempSeleteList = new ArrayList<>();
        int m = 0;
        int max = Integer.parseInt(maxTemp);
        while (m <= max) {
            tempSeleteList.add(String.valueOf(m));
            m++;
        }
        int positon = 0;
        if (!TextUtils.isEmpty(constantTemp)) {
            positon = Integer.parseInt(constantTemp);
        }
        // Hides the keyboard first so it does not cover the picker.
        MyUtils.hideKeyboard(etConstantTemperature);
        CustomPickView.showPickView(this, getString(R.string.m设置温度)
                , tempSeleteList, null, null,
                positon, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int option1, int option2, int option3) {
                        String temp = tempSeleteList.get(option1);
                        constantTemp = temp;
                        etConstantTemperature.setText(temp);
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }

}
