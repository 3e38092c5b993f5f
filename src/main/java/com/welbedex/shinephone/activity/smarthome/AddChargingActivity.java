/*
 * Lets the user register a charging pile by typing its ID or scanning a QR code, then sends an
 * add-charger command to the smart-home service. Both entry paths lead into addCharging: the
 * manual path reads the text field, and the scan path checks or requests camera permission,
 * launches the capture screen with request code 106, and feeds its "result" extra back in. After a
 * successful add, a DeviceAddOrDelMsg is posted on EventBus and the pile's gun data is fetched.
 * switchState then opens GroChargeActivity or ChargeConnetActivity depending on the reported
 * status. Room and plant values come from the launching intent and are only forwarded.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.MipcaActivityCapture;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.listener.OnHandlerListener;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class AddChargingActivity extends DemoBase {

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.et_input_sn)
    EditText etSn;


    /**
     * Room id from the launching intent, -1 when absent; it is only forwarded to
     * ChargeConnetActivity.
     */
    private int roomId;
    private String roomName;
    private String plantId;
    /**
     * Read from SQLite in onCreate and sent as serverUrl in every add request.
     */
    private String host;// 服务器
    private String plantName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_charging);
        ButterKnife.bind(this);
        // The host must be resolved before any add request can be built, since addCharging puts it
        // into the request body.
        host = SqliteUtil.inquiryurl();
        host = Urlsutil.replaceUrl(host);
        initIntent();
        initHeaderView();
    }

    /**
     * 接收值
     */
    private void initIntent() {
        // A missing roomId defaults to -1, while the string extras stay null when absent and are
        // passed on as they are.
        roomId = getIntent().getIntExtra("roomId", -1);
        roomName = getIntent().getStringExtra("roomName");
        plantId = getIntent().getStringExtra("plantId");
        plantName = getIntent().getStringExtra("plantName");
    }


    /**
     * 初始化头布局 ( 标题、左右图片等 )
     */
    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.m添加电桩));
    }

    /**
     * One handler serves both the confirm button and the scan row, and it branches on the clicked
     * view's id.
     */
    @OnClick({R.id.btConfirm, R.id.ll_scan_add})
    public void addDevice(View view) {
        int id = view.getId();
        if (id == R.id.btConfirm) {
            // 手动添加
            addBySncode();
        } else if (id == R.id.ll_scan_add) {
            // Scanning needs the camera; without it, a request goes out with code 11001, and
            // onPermissionsGranted resumes the scan when that code comes back.
            if(EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_CAMERA)){
                addByScan();
            }else{
                EasyPermissions.requestPermissions(this,
                        String.format("%s:%s",getString(R.string.m权限获取某权限说明), getString(R.string.m相机)),
                        11001,
                        PermissionCodeUtil.PERMISSION_CAMERA);
            }


        }
    }

    /**
     * 扫描二维码添加请求
     */
    private void addByScan() {
        Intent intent = new Intent();
        intent.putExtra("activity", "AddChargingActivity");
        intent.setClass(this, MipcaActivityCapture.class);
        // The scan result returns through onActivityResult under request code 106.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 106);
    }



    /**
     * 手动添加
     */
    private void addBySncode() {
        addCharging(etSn.getText().toString().trim());
    }

    /**
     * 添加充电桩
     *
     * @param addChargingId
     */
    private void addCharging(final String addChargingId) {
        // Empty input stops here with a prompt and no request; for manual entry the caller has
        // already trimmed, so whitespace-only text counts as empty.
        if (TextUtils.isEmpty(addChargingId)) {
            toast(getString(R.string.m136请输入充电桩ID));
            return;
        }

        // The loading dialog shown here is dismissed at the start of the success callback.
        Mydialog.Show(this);
        // LinkedHashMap keeps the keys in insertion order in the generated JSON string.
        Map<String, Object> jsonMap = new LinkedHashMap<>();
        jsonMap.put("chargeId", addChargingId);
        jsonMap.put("userId", SmartHomeUtil.getUserName());
        jsonMap.put("plantId", plantId);
        jsonMap.put("plantName", plantName);
        jsonMap.put("serverUrl", host);
        jsonMap.put("cmd", SmartHomeActionEnum.ADDCHARGER.getValue());
        jsonMap.put("lan", getLanguage());
        String jsonStr = SmartHomeUtil.mapToJsonString(jsonMap);
        LogUtil.i(jsonStr);
        PostUtil.postJson(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> jsonMap) {

            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Code 0 means the charger was added; any other code skips straight to showing
                    // the server's data message.
                    if (jsonObject.getInt("code") == 0) {
                        // The first successful add turns on the smart-family flag and marks this
                        // as the first smart device added.
                        if (Cons.getIsOpenSmartFamily() == 0) {
                            Cons.setIsOpenSmartFamily(1);
                            SmartHomeConstant.setIsFirstAddSmartDevice(true);
                        }
                        // Type 2 with devType "charger" tells EventBus subscribers that a charger
                        // was added.
                        DeviceAddOrDelMsg deviceAddOrDelMsg = new DeviceAddOrDelMsg();
                        deviceAddOrDelMsg.setDevType("charger");
                        deviceAddOrDelMsg.setType(2);
                        EventBus.getDefault().post(deviceAddOrDelMsg);
                        // Queries the newly added pile's gun data so that the next screen can be
                        // chosen from its current status.
                        SmartIntenetUtils.freshChargingGun(AddChargingActivity.this, addChargingId
                                , 1, String.valueOf(getLanguage()), new OnHandlerListener() {
                                    @Override
                                    public void handlerDeal(int type, String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.getInt("code") == 0) {
                                                GunBean gunBean = new Gson().fromJson(result, GunBean.class);
                                                if (gunBean != null) {
                                                    GunBean.DataBean info = gunBean.getData();
                                                    // A response with no data object is treated as
                                                    // Unavailable, which leads to the connect screen.
                                                    if (info == null) {
                                                        switchState("Unavailable", addChargingId);
                                                    } else {
                                                        String deviceStatus = info.getStatus();
                                                        switchState(deviceStatus, addChargingId);
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                    toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request (11001) is handled, and the permission is checked again before
        // the scan starts.
        if(requestCode == 11001){
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_CAMERA)) {
                addByScan();
            }
        }
    }

    /**
     * 状态
     *
     * @param deviceStatus
     * @param deviceId
     */
    private void switchState(String deviceStatus, String deviceId) {
        // Every status from Available through Faulted falls through to one branch that opens
        // GroChargeActivity. Unavailable, Rejected, Unknown and any other string go to
        // deviceTofunction. For example, "Charging" opens GroChargeActivity, while any value not
        // listed here reaches default.
        switch (deviceStatus) {
            case "Available": // 可用
            case "Accepted": // 接受
            case "ReserveNow": // 预订
            case "Reserved": // 已预订
            case "Preparing": // 充电中 ( 占用 - 准备 )


            case "Charging": // 充电中 ( 占用 - 充电 )
            case "Finishing": // 结束中

            case "Faulted":// 故障

                // The pile's id is handed over as device_id, and the intent is passed to jumpTo
                // with true.
                Intent intent = new Intent(this, GroChargeActivity.class);
                intent.putExtra("device_id", deviceId);
                jumpTo(intent, true);
                break;
            case "Unavailable": //不可用
            case "Rejected": // 拒绝
            case "Unknown": // 未知
            default:
                deviceTofunction(deviceId);
                break;
        }
    }

    /**
     * Opens the connection screen for a pile that is not in one of the listed usable states. It
     * uses the id as both the id and the display name and forwards the room values, then closes
     * this screen.
     */
    private void deviceTofunction(String deviceId) {
        Intent intent = new Intent(this, ChargeConnetActivity.class);
        intent.putExtra("chargingId", deviceId);
        intent.putExtra("devType", "charger");
        intent.putExtra("chargingName", deviceId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("roomId", roomId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 106, the scan, is handled; a cancelled scan, missing data or an empty
        // result does nothing.
        switch (requestCode) {
            case 106:
                //处理扫描结果
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        String result = data.getStringExtra("result");
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // The scanned text is used directly as the charger ID and goes through the
                        // same empty check and request as manual input.
                        addCharging(result);
                    }
                }
                break;
            default:
                break;
        }
    }
}
