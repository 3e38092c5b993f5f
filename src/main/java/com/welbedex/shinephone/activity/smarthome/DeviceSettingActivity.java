/*
 * Shows and edits the settings of one smart-home device: its name, room, id, firmware check,
 * re-pairing and deletion. onCreate builds the scene grid, then initData registers this activity
 * on the EventBus and reads the device from the launching Intent. In that Intent, a JSON device
 * bean, when present, overrides the separate name, id and room extras. A rename goes first to the
 * device SDK and only then to the server, whose success posts a DevEditNameBean for other screens.
 * Room transfer posts a sticky HomeRoomTransBean, and an incoming TransferDevMsg updates the room
 * fields; a successful delete posts a DeviceAddOrDelMsg and closes the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.SceneGridAdapter;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.manager.DeviceBulb;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.GridDivider;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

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
 * 设备设置界面
 */
public class DeviceSettingActivity extends DemoBase {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.iv_device_icon)
    ImageView ivDeviceIcon;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.iv_scene_edit)
    ImageView ivSceneEdit;
    @BindView(R.id.v_divider_room)
    View vDividerRoom;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;
    @BindView(R.id.ll_room)
    LinearLayout llRoom;
    @BindView(R.id.v_divider_sn)
    View vDividerSn;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.iv_sn_more)
    ImageView ivSnMore;
    @BindView(R.id.ll_sn)
    LinearLayout llSn;
    @BindView(R.id.v_divider_chack_version)
    View vDividerChackVersion;
    @BindView(R.id.iv_chack_version)
    ImageView ivChackVersion;
    @BindView(R.id.ll_chack_version)
    LinearLayout llChackVersion;
    @BindView(R.id.v_divider_reconfig)
    View vDividerReconfig;
    @BindView(R.id.iv_reconfig)
    ImageView ivReconfig;
    @BindView(R.id.ll_reconfig)
    LinearLayout llReconfig;
    @BindView(R.id.tv_third_party)
    AppCompatTextView tvThirdParty;
    @BindView(R.id.icon_alexa)
    ImageView iconAlexa;
    @BindView(R.id.tv_alexa)
    AppCompatTextView tvAlexa;
    @BindView(R.id.cl_alexa)
    ConstraintLayout clAlexa;
    @BindView(R.id.icon_google)
    ImageView iconGoogle;
    @BindView(R.id.tv_google)
    AppCompatTextView tvGoogle;
    @BindView(R.id.cl_google)
    ConstraintLayout clGoogle;
    @BindView(R.id.card_view_third)
    CardView cardViewThird;
    @BindView(R.id.tv_add_scenes)
    AppCompatTextView tvAddScenes;
    @BindView(R.id.rlv_scenes_list)
    RecyclerView rlvScenesList;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * SDK handle for this device, created in getIntentData from its id (the device_bean's when
     * one is passed); onDestroy releases it.
     */
    private ITuyaDevice mTuyaDevice;
    private String devName;
    private String deviceId;
    private String deviceType;
    private String roomName;
    /**
     * Held as a string but parsed to an int for transfer and re-pairing, so it must hold a decimal
     * number by then.
     */
    private String roomId;
    private List<String> nameList;
    private SceneGridAdapter mSceneGridAdapter;
    /**
     * Set only when the Intent carries device_bean; otherwise it stays null and setRoomInfo skips
     * it.
     */
    private GroDeviceBean mGroDeviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulb_setting);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.fragment1_edit);
        initToobar(toolbar);
        // Scenes are laid out two per row.
        rlvScenesList.setLayoutManager(new GridLayoutManager(this, 2));
        mSceneGridAdapter = new SceneGridAdapter(new ArrayList<>());
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // White dividers of dp_10 in both directions between grid cells.
        GridDivider divider = new GridDivider(ContextCompat.getColor(this, R.color.white), margin, margin);
        rlvScenesList.setAdapter(mSceneGridAdapter);
        rlvScenesList.addItemDecoration(divider);
        // The adapter starts with an empty list, so this view is what shows until scenes are
        // added.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.comment_empty_view, rlvScenesList, false);
        TextView tvTips = emptyView.findViewById(R.id.tv_empty_tips);
        tvTips.setText(R.string.m没有数据);
        mSceneGridAdapter.setEmptyView(emptyView);
        // Must run after ButterKnife.bind, because getIntentData writes into the bound views.
        initData();
    }

    protected void initData() {
        // Registered before the room can be changed, so a TransferDevMsg can reach
        // onEventDevTransferBean; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getIntentData();
        try {
            // A JSONException while loading scenes is only printed, and the screen still opens.
            getSceneById();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getIntentData() {
        Intent intent = getIntent();
        devName = intent.getStringExtra("device_name");
        deviceType = intent.getStringExtra("device_type");
        deviceId = intent.getStringExtra("device_id");
        roomName = intent.getStringExtra("room_name");
        roomId = intent.getStringExtra("room_id");

        String deviceJson = getIntent().getStringExtra("device_bean");
        // 传入的设备对象优先于单独的参数
        if (!TextUtils.isEmpty(deviceJson)) {
            mGroDeviceBean = new Gson().fromJson(deviceJson, GroDeviceBean.class);
            deviceId = mGroDeviceBean.getDevId();
            devName = mGroDeviceBean.getName();
            // The bean's numeric room id is stored as text, e.g. 12 becomes "12", to match the
            // form of the room_id extra.
            roomId = String.valueOf(mGroDeviceBean.getRoomId());
            roomName = mGroDeviceBean.getRoomName();
        }
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceId);

        // Only the switch type reads name_list; deviceType must be non-null at this point.
        if (deviceType.equals("switch")) {
            nameList = intent.getStringArrayListExtra("name_list");
        }
        // The views are filled after the bean override, so they show the bean's values when one
        // was passed.
        setViewsByType(deviceType);
        setDeviceName(devName);
        setRoomName(roomName);
        setDeviceId(deviceId);
    }

    /**
     * A null or empty value leaves the current label unchanged; setRoomName and setDeviceId follow
     * the same rule.
     */
    public void setDeviceName(String devName) {
        if (!TextUtils.isEmpty(devName)) {
            tvDeviceName.setText(devName);
        }
    }

    public void setRoomName(String roomName) {
        if (!TextUtils.isEmpty(roomName)) {
            tvRoomName.setText(roomName);
        }
    }

    public void setDeviceId(String devId) {
        if (!TextUtils.isEmpty(devId)) {
            tvDeviceId.setText(devId);
        }
    }

    /**
     * iv_scene_edit and the name label both open the rename dialog; ll_sn is not listed, so
     * tapping the id row does nothing.
     */
    @OnClick({R.id.iv_scene_edit, R.id.ll_chack_version, R.id.ll_reconfig, R.id.ll_room, R.id.tv_device_name, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scene_edit:
            case R.id.tv_device_name:
                editName();
                break;
            case R.id.ll_chack_version:
                jumptoUpdata();
                break;
            case R.id.ll_reconfig:
                toConfigDeviceByType();
                break;
            case R.id.ll_room:
                transferDevice();
                break;
            case R.id.tv_delete:
                showWarnDialog();
                break;
            default:
        }
    }

    /**
     * 设置不同设备的界面
     */
    public void setViewsByType(String deviceType) {
        // Only bulb gets an icon, DeviceBulb's icon for index 0; every other type keeps the image
        // set in the layout.
        switch (deviceType) {
            case "bulb":
                ivDeviceIcon.setImageResource(DeviceBulb.getOpenIcon(0));
                break;
            default:
        }
    }


    public void editName() {
        // The input is prefilled with devName, which changes only after a rename has fully
        // succeeded.
        CircleDialogUtils.showCommentInputDialog(this, getString(R.string.fragment1_edit), devName, getString(R.string.m634设备名称_ios)
                , true, new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        try {
                            // Empty input is ignored. Otherwise the label shows the new text at
                            // once, while the SDK and server renames run in the background. The
                            // listener always returns true.
                            if (!TextUtils.isEmpty(text)) {
                                editNameByTuya(text);
                                setDeviceName(text);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
    }

    /**
     * Renames on the device through the SDK first. The server is told only from onSuccess, so a
     * failed SDK rename shows the failure toast and never reaches the server.
     */
    private void editNameByTuya(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        mTuyaDevice.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                toast(R.string.all_failed);
            }

            @Override
            public void onSuccess() {
                try {
                    editNameByServer(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts devId, devType, the new name and the language as JSON; the reply carries a code field,
     * where 0 means success.
     */
    public void editNameByServer(String reName) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("devId", deviceId);
        jsonObject.put("devType", deviceType);
        jsonObject.put("name", reName);
        jsonObject.put("lan", getLanguage());
        String body = jsonObject.toString();
        PostUtil.postJson(SmartHomeUrlUtil.postRequestEditDevName(), body, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                try {

                    JSONObject jsonBean = new JSONObject(json);
                    int code = jsonBean.getInt("code");
                    if (code == 0) {
                        // devName changes only here, after both renames succeed, so the next
                        // dialog is prefilled with the confirmed name.
                        devName = reName;
                        setDeviceName(reName);
                        DevEditNameBean devEditNameBean = new DevEditNameBean();
                        devEditNameBean.setDevId(deviceId);
                        devEditNameBean.setName(reName);
                        // Lets other screens that show this device update their copy of the name.
                        EventBus.getDefault().post(devEditNameBean);
                        toast(R.string.all_ok);
                    } else {
                        // Any nonzero code, e.g. 1, shows the failure toast and keeps the old
                        // devName; a reply that fails to parse is only printed.
                        toast(R.string.all_failed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }

    public void transferDevice() throws NumberFormatException {
        // After confirmation, the current room and device go to the transfer screen as a sticky
        // event, so it is still delivered if that screen registers after it starts.
        OssUtils.circlerDialog(this, true, getString(R.string.m转移设备), -1, false, () -> {
            //eventbus传递房间信息给房间列表界面
            HomeRoomTransBean homeRoomTransBean = new HomeRoomTransBean();
            // parseInt throws NumberFormatException when roomId is not a decimal number, e.g. when
            // it is null.
            homeRoomTransBean.setRoomId(Integer.parseInt(roomId));
            homeRoomTransBean.setDevId(deviceId);
            homeRoomTransBean.setDevType(deviceType);
            EventBus.getDefault().postSticky(homeRoomTransBean);
            jumpTo(HomeRoomTransferActivity.class, false);
        });
    }

    /**
     * 检查固件更新页面
     */
    private void jumptoUpdata() {
        Intent intent = new Intent(DeviceSettingActivity.this, TuyaDeviceUpdataActivity.class);
        intent.putExtra("devId", deviceId);
        intent.putExtra("name", devName);
        jumpTo(intent, false);
    }

    /**
     * 重新配网
     */
    public void toConfigDeviceByType() {
        // Starts network setup again for this device type and its current room, with isRenew set
        // to true; roomId is parsed as in transferDevice.
        Intent intent = new Intent(this, WiFiConfigActivity.class);
        intent.putExtra("roomId", Integer.parseInt(roomId));
        intent.putExtra("type", deviceType);
        intent.putExtra("isRenew", true);
        intent.putExtra("roomName", roomName);
        startActivity(intent);
    }

    public void showWarnDialog() {
        // Deletion starts only from the dialog's confirm listener.
        CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.m187删除), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDevice();
            }
        });
    }

    public void getSceneById() throws JSONException {
    }

    /**
     * Deletes the device on the server only; there is no SDK call. On code 0 it notifies list
     * screens and closes.
     */
    private void deleteDevice() {
        // When Cons.getEicUserAddSmartDvice() is false, a toast is shown and no request is sent.
        if (!Cons.getEicUserAddSmartDvice()) {
            T.make(R.string.m7, this);
            return;
        }
        // Without a device id the method returns without any message.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("devId", deviceId);
        map.put("devType", deviceType);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("lan", getLanguage());
        // Serialized as a JSON body with devId, devType, userId and lan.
        String str = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(str);
        PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), str, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonBean = new JSONObject(json);
                    int code = jsonBean.getInt("code");
                    // Only code 0 acts; other codes and parse errors leave the screen open with no
                    // message.
                    if (code == 0) {
                        T.make(R.string.all_success, DeviceSettingActivity.this);
                        DeviceAddOrDelMsg deviceAddOrDelMsg = new DeviceAddOrDelMsg();
                        deviceAddOrDelMsg.setType(1);   //告诉列表界面，当前是删除操作
                        deviceAddOrDelMsg.setDevType(deviceType);
                        deviceAddOrDelMsg.setDevId(deviceId);
                        EventBus.getDefault().post(deviceAddOrDelMsg);
                        // The screen closes only after the delete event has been posted.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }

    /**
     * 转移设备返回更改房间数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg msg) {
        // ThreadMode.MAIN delivers on the main thread, so the label can be set directly here; a
        // null message is ignored.
        if (msg == null)
            return;
        try {
            if (!TextUtils.isEmpty(msg.getRoomName())) {
                tvRoomName.setText(msg.getRoomName());
            }
            // Errors here, such as a non-numeric room id, are printed after the label has already
            // been updated.
            setRoomInfo(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRoomInfo(TransferDevMsg msg) {
        // Keeps the room fields used by transfer and re-pairing in step with the new room.
        roomName = msg.getRoomName();
        roomId = msg.getRoomId();
        if (mGroDeviceBean != null) {
            // Throws on a non-numeric room id after roomName and roomId have already been
            // replaced.
            mGroDeviceBean.setRoomId(Integer.parseInt(msg.getRoomId()));
            mGroDeviceBean.setRoomName(msg.getRoomName());
        }
    }

    private void tuyaDeviceConnet() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only when getIntentData never ran, so the handle is released whenever one was made.
        if (mTuyaDevice != null) {
            mTuyaDevice.onDestroy();
        }
        // Matches the register in initData, so the bus holds no reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
