/*
 * Shows and edits one smart-home device, identified by devId. The screen shows the device's name,
 * room and id and the scenes it belongs to, and links to timing, update, re-pairing, room transfer
 * and deletion. onCreate reads the intent extras first, because setViews and initRecyclerView both
 * use devId, deviceType and nameList. It then fetches the scene list into mAdapter and registers
 * with EventBus. Later changes come back in two ways: room changes arrive as TransferDevMsg
 * events, and a new name arrives through onActivityResult. A successful delete broadcasts a
 * DeviceAddOrDelMsg and then closes the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.bean.smarthome.DelSwitchBean;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the adapter's item-click listener itself, so tapping a scene row opens that scene's
 * detail screen.
 */
public class TuyaDeviceSettingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNameValue)
    TextView tvNameValue;
    @BindView(R.id.tvRoomValue)
    TextView tvRoomValue;
    @BindView(R.id.tvSnValue)
    TextView tvSnValue;
    @BindView(R.id.rvSences)
    RecyclerView rvSences;
    @BindView(R.id.clTiming)
    ConstraintLayout clTiming;
    @BindView(R.id.v4)
    View v4;
    private DeviceSettingAdapter mAdapter;
    /**
     * Copied from the launching intent in initIntent; name and roomName are overwritten later when
     * the user renames the device or moves it to another room.
     */
    private String devId, name, deviceType,roomName;
    /**
     * Defaults to -1 when the launcher put no roomId extra; it is passed on to re-pairing and room
     * transfer.
     */
    private int roomId;
    /**
     * Labels handed to the adapter; read from the intent only for switch devices, otherwise null.
     */
    private List<String> nameList;
    private int used;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        ButterKnife.bind(this);
        // Must run before setViews and initRecyclerView, which read devId, name, deviceType,
        // roomName and nameList.
        initIntent();
        setViews();
        initRecyclerView();
        // Needs mAdapter, so it follows initRecyclerView; the reply arrives asynchronously and
        // fills the list later.
        getScene();
        // Paired with the unregister in onDestroy, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSceneseBean(FreshScenesMsg freshScenesMsg) {
        if (freshScenesMsg != null) {
            getScene();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg transferDevMsg) {
        if (transferDevMsg != null) {
            // The room id arrives as a string; an empty one keeps the current roomId, and a
            // non-numeric one makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(transferDevMsg.getRoomId())) {
                roomId = Integer.parseInt(transferDevMsg.getRoomId());
            }
            // The room name is handled separately, so a message carrying only one of the two
            // fields changes only that one.
            if (!TextUtils.isEmpty(transferDevMsg.getRoomName())) {
                roomName = transferDevMsg.getRoomName();
                tvRoomValue.setText(roomName);
            }
        }
    }

    /**
     * 获取设备的情景
     */
    private void getScene() {
        // The body carries the SELECTSCENEBYDEVID key/value pair from SmartTaskEnum, plus the
        // device id and the user name sent as userId.
        JSONObject json = new JSONObject();
        try {
            json.put(SmartTaskEnum.SELECTSCENEBYDEVID.getKey(), SmartTaskEnum.SELECTSCENEBYDEVID.getValue());
            json.put("devId", devId);
            json.put("userId", SmartHomeUtil.getUserName());
            String data = json.toString();
            // error is empty, so a failed request leaves the list as it was.
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), data, new PostJsonListener() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject dat = new JSONObject(response);
                        int code = dat.getInt("code");
                        // Only code 0 is parsed; any other code, or an exception while parsing,
                        // keeps the current list.
                        if (code == 0) {
                            ScenesBean bean = new Gson().fromJson(response, ScenesBean.class);
                            if (bean != null) {
                                List<ScenesBean.DataBean> data = bean.getData();
                                // A null data array becomes an empty list, so replaceData clears
                                // the rows and the adapter's empty view appears.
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
                public void error(String data) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        rvSences.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and receives devId and nameList, so initIntent must already
        // have run.
        mAdapter = new DeviceSettingAdapter(this, R.layout.item_device_setting, new ArrayList<>(), devId, nameList);
        // Inflated against rvSences without attaching it; the adapter shows this view whenever the
        // list is empty, with the add icon hidden and the not-in-a-scene message set.
        View empty = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, rvSences, false);
        TextView tvEmptyAdd = empty.findViewById(R.id.tvEmptyAdd);
        tvEmptyAdd.setText(R.string.m设备暂时未加入场景);
        empty.findViewById(R.id.ivEmptyAdd).setVisibility(View.GONE);
        mAdapter.setEmptyView(empty);
        rvSences.setAdapter(mAdapter);
        int lineMargin = getResources().getDimensionPixelSize(R.dimen.xa2);
        // Divider lines in the iphone_background colour, using the xa2 dimension as their margin.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.iphone_background, lineMargin);
        rvSences.addItemDecoration(dividerItemDecoration);
        mAdapter.setOnItemClickListener(this);
    }

    private void setViews() {
        tvRight.setText(R.string.m187删除);
        // The header delete action is given text but kept invisible; deleting from the screen goes
        // through tvDelete instead.
        tvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.m297设置);
        // Each value is set only when its extra is non-empty; otherwise the layout's default text
        // stays.
        if (!TextUtils.isEmpty(name)) {
            tvNameValue.setText(name);
        }
        if (!TextUtils.isEmpty(devId)) {
            tvSnValue.setText(devId);
        }
        if (!TextUtils.isEmpty(roomName)) {
            tvRoomValue.setText(roomName);
        }
        // Switch devices hide the timing row and its divider v4, so jumpToTiming cannot be reached
        // for them.
        if (deviceType.equals("switch")) {
            v4.setVisibility(View.GONE);
            clTiming.setVisibility(View.GONE);
        }

    }

    private void initIntent() {
        name = getIntent().getStringExtra("name");
        deviceType = getIntent().getStringExtra("deviceType");
        devId = getIntent().getStringExtra("devId");
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getIntExtra("roomId",-1);
        // nameList is read only for switch devices, matching the adapter's use of it in
        // initRecyclerView.
        if(deviceType.equals("switch")){
            nameList = getIntent().getStringArrayListExtra("nameList");
        }
    }

    /**
     * 跳转涂鸦设备设置界面
     *
     * @param context
     * @param name
     * @param devId
     */
    public static void startSettingActivity(Activity context, String name, String deviceType, String devId,String roomName,int roomId) {
        // Sets every extra initIntent reads except nameList, so a screen opened this way has a
        // null nameList even for a switch.
        Intent intent = new Intent(context, TuyaDeviceSettingActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("devId", devId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.clName, R.id.clRenewConnet, R.id.clTiming, R.id.clUpdate, R.id.clRoom, R.id.tvDelete})
    public void onViewClicked(View view) {
        // A single handler for all clickable rows; the binding class attaches a debounced listener
        // to each of these ids.
        switch (view.getId()) {
            case R.id.ivLeft://返回
                finish();
                break;
            case R.id.tvRight://删除设备
                delete();
                break;
            case R.id.clName://修改设备名称
                // Request code 1 is the value onActivityResult matches to read back the new name.
                EditDevNameActivity.startEditDevNameActivity(1, this, name, deviceType, devId);
                break;
            case R.id.clRenewConnet://重新配网
                tuyaDeviceConnet();
                break;
            case R.id.clTiming://跳转设置定时页面
                jumpToTiming();
                break;
            case R.id.clUpdate:
                jumptoUpdata();
                break;
            case R.id.clRoom:
                transferDevice();
                break;
            case R.id.tvDelete:
                deleteDevice();
                break;

        }
    }

    private void tuyaDeviceConnet() {
        Intent intent = new Intent(this, WiFiConfigActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("type", deviceType);
        // isRenew marks this as re-pairing the existing device; the current room and type go with
        // it.
        intent.putExtra("isRenew", true);
        intent.putExtra("roomName",roomName);
        startActivity(intent);
    }

    private void jumpToTiming() {
        Intent intent = new Intent(this, SmartDeviceTimeListActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("devName", name);
        intent.putExtra("deviceType", deviceType);
        jumpTo(intent, false);
    }

    private void jumptoUpdata() {
        Intent intent = new Intent(this, TuyaDeviceUpdataActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("name", name);
        jumpTo(intent, false);
    }

    private void transferDevice() {
        // Shows a dialog with the transfer text and passes jumpToTransfer to it as the callback.
        OssUtils.circlerDialog(this, true, getString(R.string.m转移设备), -1, false, this::jumpToTransfer);
    }

    private void jumpToTransfer() {
        HomeRoomTransBean transBean = new HomeRoomTransBean();
        transBean.setRoomId(roomId);
        transBean.setDevId(devId);
        transBean.setDevType(deviceType);
        // Posted sticky, so HomeRoomTransferActivity can still receive the device's room, id and
        // type after it starts and registers.
        EventBus.getDefault().postSticky(transBean);
        jumpTo(HomeRoomTransferActivity.class, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, and data is read without a null check, so the name editor must
        // return an intent carrying reName.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    name = data.getStringExtra("reName");
                    tvNameValue.setText(name);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which getScene may have replaced since the
        // list was drawn.
        ScenesBean.DataBean dataBean = mAdapter.getData().get(position);
        String beanJson = new Gson().toJson(dataBean);
        if (dataBean != null) {
            String isCondition = dataBean.getIsCondition();
            // An isCondition of "0" opens the quick-scene detail; any other value, including null,
            // opens the condition-scene detail. Either way the scene is passed as its Gson JSON
            // string.
            if ("0".equals(isCondition)) {
                //点击进入场景详情
                Intent intent = new Intent(this, ScenesQuickDetailActivity.class);
                intent.putExtra("beanJson", beanJson);
                jumpTo(intent, false);
            } else {
                //点击进入情景条件详情
                Intent intent = new Intent(this, ScenesConditionDetailActivity.class);
                intent.putExtra("beanJson", beanJson);
                jumpTo(intent, false);
            }
        }
    }

    private void delete() {
        // Users without permission to add smart devices get a toast and no request is sent.
        if (!Cons.getEicUserAddSmartDvice()) {
            toast(R.string.m7);
            return;
        }
        // Without a device id there is nothing to delete, so the method returns without any
        // message.
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        //弹框
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.m190警告))
                .setText(getString(R.string.删除该设备将会删除情景和联动下的该设备))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Mydialog.Show(TuyaDeviceSettingActivity.this);
                        Map<String, Object> map = new HashMap<>();
                        map.put("devId", devId);
                        map.put("devType", deviceType);
                        map.put("userId", SmartHomeUtil.getUserName());
                        map.put("lan", getLanguage());
                        // The body holds devId, devType, userId and the current UI language as
                        // lan.
                        String data = SmartHomeUtil.mapToJsonString(map);
                        LogUtil.i(data);
                        //删除设备
                        PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), data, new PostUtil.postListener() {
                            @Override
                            public void success(String response) {
                                try {
                                    JSONObject dat = new JSONObject(response);
                                    int code = dat.getInt("code");
                                    // Only code 0 counts as success. Listeners then get a
                                    // DeviceAddOrDelMsg of type 1 without devId, switches also
                                    // post a DelSwitchBean, and the screen closes.
                                    if (code == 0) {
                                        //返回码为0时，删除成功
                                        DeviceAddOrDelMsg deviceAddOrDelMsg = new DeviceAddOrDelMsg();
                                        deviceAddOrDelMsg.setDevType(deviceType);
                                        deviceAddOrDelMsg.setType(1);
                                        EventBus.getDefault().post(deviceAddOrDelMsg);
                                        if (deviceType.equals("switch")) {
                                            DelSwitchBean delSwitchBean = new DelSwitchBean();
                                            EventBus.getDefault().post(delSwitchBean);
                                        }
                                        toast(R.string.all_success);
                                        finish();
                                    } else {
                                        //删除失败
                                        toast(R.string.all_failed);
                                    }
                                } catch (JSONException e) {
                                    //删除失败
                                    toast(R.string.all_failed);
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void LoginError(String response) {
                                //删除失败
                                toast(R.string.all_failed);
                            }

                            @Override
                            public void Params(Map<String, String> arg0) {
                            }
                        });

                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());

    }

    /**
     * 删除设备
     */
    private void deleteDevice() {
        // Same permission check as delete, but the message is shown with T.make instead of toast.
        if (!Cons.getEicUserAddSmartDvice()) {
            T.make(R.string.m7,this);
            return;
        }
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        // Sends the same request body as delete, but with no confirmation dialog.
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("devType", deviceType);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("lan", getLanguage());
        String data = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(data);
        //删除设备
        PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), data, new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject dat = new JSONObject(data);
                    int code = dat.getInt("code");
                    // On code 0 the broadcast carries type 1, the device type and devId. A
                    // non-zero code, a parse exception or a LoginError shows a failure message.
                    if (code == 0) {
                        //删除成功
                        T.make(R.string.all_success, TuyaDeviceSettingActivity.this);
                        DeviceAddOrDelMsg deviceAddOrDelMsg = new DeviceAddOrDelMsg();
                        deviceAddOrDelMsg.setType(1);
                        deviceAddOrDelMsg.setDevType(deviceType);
                        deviceAddOrDelMsg.setDevId(devId);
                        EventBus.getDefault().post(deviceAddOrDelMsg);
                        finish();
                    } else {
                        //删除失败
                        T.make(R.string.all_failed, TuyaDeviceSettingActivity.this);
                    }
                } catch (Exception e) {
                    //删除失败
                    T.make(R.string.all_failed, TuyaDeviceSettingActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String data) {
                //删除失败
                T.make(R.string.all_failed, TuyaDeviceSettingActivity.this);
            }

            @Override
            public void Params(Map<String, String> arg0) {

            }
        });
    }
}
