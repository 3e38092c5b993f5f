/*
 * Shows and edits the settings of one "wukong" air-conditioner: its name, serial, room, the scenes
 * that use it and its default power-on temperature. Intent extras supply the identifiers; onCreate
 * stores them, fills the views, then sends two server posts, one for the temperature setting and
 * one for the scene list, whose replies update the screen. Taps go through onViewClicked to other
 * screens, dialogs or a delete request. EventBus events from those screens refresh the scene list,
 * the room and the name shown. devSn is sent as the device id in every request.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.DeviceSettingAdapter;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomPickView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import wukongstub.WukongControl;

/**
 * 空调设置界面
 */
public class AirConditionSetActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_room_value)
    TextView tvRoomValue;

    /**
     * devSn comes only from the intent; devName can later be replaced by a DevEditNameBean event,
     * and roomId and roomName by a TransferDevMsg event.
     */
    private String devName;
    private String roomName;
    private String roomId;
    private String devSn;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;


    @BindView(R.id.rv_sences_list)
    RecyclerView rvSencesList;

    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;

    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    @BindView(R.id.tv_status_value)
    AutofitTextViewThree tvStatusValue;
    @BindView(R.id.tv_type)
    TextView tvName;
    @BindView(R.id.v_open_temp)
    View vOpenTemp;
    @BindView(R.id.tv_open_value)
    TextView tvOpenValue;

    private DeviceSettingAdapter mAdapter;

    /**
     * Falls back to -1 when the extra is absent; it is only passed on to the remote reset, update
     * and rename screens.
     */
    private int handle;

    /**
     * Choices for the temperature picker; filled once in initViews, and a pick is read back from
     * it by index.
     */
    private List<String> temps = new ArrayList<>();

    /**
     * The unit's power as the control link last answered it: 1 on, 0 off.
     */
    private int power;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_condition_set);
        ButterKnife.bind(this);
        // Registers for FreshScenesMsg, TransferDevMsg and DevEditNameBean, which refresh the
        // scenes, the room and the name.
        EventBus.getDefault().register(this);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        // Order matters: initIntent must run before initViews, setDefaultTemp and getScene,
        // because they read devName, devSn and roomName, and views are usable only after
        // ButterKnife.bind.
        initheadView();
        initIntent();
        initViews();
        // With an empty string the request omits setTmp, so this call only sends the command; the
        // setTmp value in the reply, if any, fills the open-temperature row.
        setDefaultTemp("");
        getScene();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerControl();
        refreshDesc();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void registerControl() {
        initWukongControl();
    }

    private void initViews() {
        tvRoomValue.setText(roomName);
        tvNameValue.setText(devName);
        tvSnValue.setText(devSn);

        rvSencesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no rows; getScene later replaces the data with the scenes returned for
        // devSn.
        mAdapter = new DeviceSettingAdapter(this, R.layout.item_device_setting, new ArrayList<>(), devSn, new ArrayList<>());
        // Shown while the adapter holds no scenes; the add icon is hidden because this screen
        // offers no add action here.
        View noDevice = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, rvSencesList, false);
        ((TextView) noDevice.findViewById(R.id.tvEmptyAdd)).setText(R.string.m设备暂时未加入场景);
        noDevice.findViewById(R.id.ivEmptyAdd).setVisibility(View.GONE);
        mAdapter.setEmptyView(noDevice);
        rvSencesList.setAdapter(mAdapter);
        rvSencesList.setFocusable(false);
        int dividerWidth = getResources().getDimensionPixelSize(R.dimen.xa2);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.iphone_background, dividerWidth);
        rvSencesList.addItemDecoration(dividerItemDecoration);

        mAdapter.setOnItemClickListener(this);

        // The counter is a double, so the strings are "16.0", "17.0" and so on up to "30.0", 15
        // entries in all, and these exact strings are what the picker shows and what is sent as
        // setTmp.
        for (double i = 16; i <= 30; i += 1) {
            temps.add(String.valueOf(i));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which getScene replaces as a whole.
        ScenesBean.DataBean dataBean = (ScenesBean.DataBean) mAdapter.getData().get(position);
        if (dataBean == null) return;
        String condition = dataBean.getIsCondition();
        // The whole bean is passed as JSON under "beanJson", so both detail screens receive the
        // same serialized form.
        String s = new Gson().toJson(dataBean);
        // Only the exact string "1" opens the condition detail; any other value, null included,
        // opens the quick detail.
        if ("1".equals(condition)) {
            //条件
            Intent intent = new Intent(this, ScenesConditionDetailActivity.class);
            intent.putExtra("beanJson", s);
            jumpTo(intent, false);
        } else {
            //即时
            Intent intent = new Intent(this, ScenesQuickDetailActivity.class);
            intent.putExtra("beanJson", s);
            jumpTo(intent, false);
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        handle = intent.getIntExtra("handle", -1);
        devName = intent.getStringExtra("devName");
        devSn = intent.getStringExtra("devSn");
        roomName = intent.getStringExtra("roomName");
        roomId = intent.getStringExtra("roomId");
    }

    private void initheadView() {
        tvTitle.setText(R.string.m371设置);
    }


    /**
     * The ids here must match the layout; views not listed get no click handling from this method.
     */
    @OnClick({R.id.ivLeft, R.id.tv_delete, R.id.v_config, R.id.v_control, R.id.iv_onoff, R.id.v_timing, R.id.v_name,
            R.id.v_check_updata, R.id.v_preset, R.id.v_open_temp, R.id.v_room
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.v_timing:
                Intent intent8 = new Intent(this, SmartDeviceTimeListActivity.class);
                intent8.putExtra("devName", devName);
                intent8.putExtra("devId", devSn);
                intent8.putExtra("deviceType", "wukong");
                jumpTo(intent8, false);
                break;
            case R.id.iv_onoff:
                onClickPower();
                break;
            case R.id.tv_delete:
                deleteAirconditionServer();
                break;
            case R.id.v_config:
                wukongDeviceConnet("wukong");
                break;
            case R.id.v_control:
                Intent intent = new Intent(this, ResetRemoteActivity.class);
                intent.putExtra("handle", handle);
                intent.putExtra("devSn", devSn);
                intent.putExtra("isTofunction", false);
                startActivity(intent);
                break;
            case R.id.v_check_updata:
                Intent intent1 = new Intent(this, WukongDeviceUpdataActivity.class);
                intent1.putExtra("handle", handle);
                intent1.putExtra("name", devName);
                intent1.putExtra("devSn", devSn);
                startActivity(intent1);
                break;
            case R.id.v_name:
                Intent intent3 = new Intent(this, WkDevEditNameActivity.class);
                intent3.putExtra("handle", handle);
                intent3.putExtra("name", devName);
                intent3.putExtra("devSn", devSn);
                intent3.putExtra("deviceType", "wukong");
                // The new name reaches this screen through the DevEditNameBean event handled in
                // showEditSuccess.
                startActivityForResult(intent3, 100);
                break;
            case R.id.v_preset:
                jumpPreset();
                break;
            case R.id.v_open_temp:
                onSetDefaultTemp();
                break;
            case R.id.v_room:
                transferDevice();
                break;
            default:
        }
    }

    private void transferDevice() {
        // The lambda runs when the dialog is confirmed; it hands the current room and device to
        // the transfer screen.
        OssUtils.circlerDialog(this, true, getString(R.string.m转移设备),
                -1, false, () -> {
                    try {
                        HomeRoomTransBean deviceTransBean = new HomeRoomTransBean();
                        // If roomId is null or not an integer, parseInt throws, the catch swallows
                        // it, and the transfer screen does not open.
                        deviceTransBean.setRoomId(Integer.parseInt(roomId));
                        deviceTransBean.setDevId(devSn);
                        deviceTransBean.setDevType("wukong");

                        // Sticky, so the bean stays on the bus and HomeRoomTransferActivity can
                        // read it after it starts and registers.
                        EventBus.getDefault().postSticky(deviceTransBean);
                        jumpTo(HomeRoomTransferActivity.class, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }


    private void wukongDeviceConnet(String deviceType) {
        Intent intent4 = new Intent(this, AddWukongDeviceECActivity.class);
        intent4.putExtra("type", deviceType);
        intent4.putExtra("isRenew", true);
        startActivity(intent4);
    }


    /**
     * Nothing is deleted until the positive button calls deleteDev; the negative button only
     * closes the dialog.
     */
    private void deleteAirconditionServer() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.m确认删除))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), view -> deleteDev())
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }


    private void deleteDev() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devType", "wukong");
            jsonObject.put("devId", devSn);
            jsonObject.put("userId", SmartHomeUtil.getUserName());
            jsonObject.put("lan", getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        // The request runs asynchronously; success receives the raw reply body and works on it.
        PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A reply that is not valid JSON is ignored without any message.
                if (jsonObject == null) return;
                String code = jsonObject.optString("code");
                // optString turns a numeric 0 into "0", so both a number and a string code count
                // as success; a missing code becomes "" and counts as failure.
                if ("0".equals(code)) {
                    //删除 成功
                    DeviceAddOrDelMsg deviceAddOrDelMsg = new DeviceAddOrDelMsg();
                    deviceAddOrDelMsg.setType(1);
                    deviceAddOrDelMsg.setDevType("wukong");
                    deviceAddOrDelMsg.setDevId(devSn);
                    EventBus.getDefault().post(deviceAddOrDelMsg);

                    // The toast below still uses this activity as its context after finish has
                    // been called.
                    finish();

                    T.make(getString(R.string.删除成功), AirConditionSetActivity.this);
                } else {
                    T.make(getString(R.string.删除失败), AirConditionSetActivity.this);
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    public void callback(int power, int mode, int temp) {
        this.power = power;
        runOnUiThread(() -> powerDesc(power == 1));
    }

    private void jumpPreset() {
        Intent intent = new Intent(this, AirConditionPreTempActivity.class);
        intent.putExtra("devName", devName);
        intent.putExtra("devId", devSn);
        intent.putExtra("deviceType", "wukong");
        jumpTo(intent, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSceneseBean(FreshScenesMsg message) {
        if (message != null) {
            getScene();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg message) {
        if (message != null) {
            if (!TextUtils.isEmpty(message.getRoomId())) {
                // Kept so that a later transfer starts from the room the device was moved to.
                roomId = message.getRoomId();
            }
            if (!TextUtils.isEmpty(message.getRoomName())) {
                roomName = message.getRoomName();
                tvRoomValue.setText(roomName);
            }
        }
    }

    private void getScene() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The task key and value come from SmartTaskEnum, which tells the server which query
            // to run on the devId and userId below.
            jsonObject.put(SmartTaskEnum.SELECTSCENEBYDEVID.getKey(), SmartTaskEnum.SELECTSCENEBYDEVID.getValue());
            jsonObject.put("devId", devSn);
            jsonObject.put("userId", SmartHomeUtil.getUserName());
            String json = jsonObject.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getInt throws when code is missing or not numeric; the catch below
                        // swallows it and leaves the list as it was.
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            Gson gson = new Gson();
                            ScenesBean scenesBean = gson.fromJson(json, ScenesBean.class);
                            if (scenesBean != null) {
                                List<ScenesBean.DataBean> data = scenesBean.getData();
                                // A null data list becomes empty, so replaceData clears any old
                                // rows and the empty view appears.
                                if (data == null) {
                                    data = new ArrayList<>();
                                }
                                mAdapter.replaceData(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onClickPower() {
        WukongControl.setPower(devSn, power == 1 ? 0 : 1);
    }

    private void initWukongControl() {
        WukongControl.register(devSn, this::callback);
    }

    private void refreshDesc() {
        WukongControl.refresh(devSn);
    }

    private void powerDesc(boolean isOpen) {
        if (isOpen) {
            tvStatusValue.setText(R.string.m435已开启);
            ivOnoff.setImageResource(R.drawable.smarthome_on);
        } else {
            tvStatusValue.setText(R.string.m436已关闭);
            ivOnoff.setImageResource(R.drawable.smarthome_off);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean bean) {
        if (bean != null) {
            devName = bean.getName();
            tvNameValue.setText(bean.getName());
        }
    }

    public void onSetDefaultTemp() {
        // Hides the soft keyboard so it does not cover the picker.
        MyUtils.hideKeyboard(vOpenTemp);
        CustomPickView.showPickView(this,
                getString(R.string.m设置温度), temps,
                null, null, 0, 0, 0,
                new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int option1, int option2, int option3) {
                        // option1 indexes temps; choosing the first row gives "16.0", which is
                        // sent at once as the new setTmp.
                        String item = temps.get(option1);
                        setDefaultTemp(item);
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }

    private void setDefaultTemp(String temp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "setTmp");
            jsonObject.put("devId", devSn);
            jsonObject.put("devType", "wukong");
            jsonObject.put("onoff", "1");
            // setTmp is added only for a non-empty value, which is what lets the call from
            // onCreate leave it out.
            if (!TextUtils.isEmpty(temp)) jsonObject.put("setTmp", temp);
            jsonObject.put("lan", getLanguage());
            String json = jsonObject.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionDetail(), json, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                String tmp = data.optString("setTmp");
                                if (!TextUtils.isEmpty(tmp)) {
                                    // The value is shown as the server returns it with a degree
                                    // sign added, so "26.0" becomes "26.0℃"; an empty setTmp
                                    // leaves the old text.
                                    tmp += "℃";
                                    tvOpenValue.setText(tmp);
                                }
                            }
                        } else {
                            // On a non-zero code the reply's data field is shown as a message.
                            String data = jsonObject.optString("data");
                            toast(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
