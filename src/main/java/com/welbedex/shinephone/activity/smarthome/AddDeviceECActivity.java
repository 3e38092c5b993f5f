/*
 * Guides the user through putting a smart device into configuration mode and sending it the
 * phone's Wi-Fi credentials, then registers the configured device with the server. onCreate reads
 * the launch extras, picks tips and an animation by device type and starts listening for network
 * changes. The OK button opens a dialog that collects the SSID and password, and its Next button
 * opens a progress dialog and creates an ECBindPresenter. The presenter reports back through the
 * IECBindView callbacks: success leads to addDevToRoom, and any failure passes the launch extras
 * on to ConfigErrorActivity. currentSSID and mWifiPassword must be filled before the presenter is
 * created, because it reads them once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.interfaces.IECBindView;
import com.welbedex.shinephone.manager.ECBindPresenter;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.circleprogress.CircleProgressView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the IECBindView for ECBindPresenter, showing binding progress only through the connect
 * dialog's three tip rows and its circle view.
 */
public class AddDeviceECActivity extends DemoBase implements IECBindView {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tvTips)
    AutofitTextViewThree tvTips;
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * When true, a successful add goes to MainActivity instead of SmartConfigFinishActivity; the
     * value is also passed on to ConfigErrorActivity.
     */
    private boolean isRenew;
    /**
     * Taken from the "type" extra, it selects the tips and the animation and is sent as devType;
     * if it is empty, addDevToRoom stops with a failure toast.
     */
    private String addType;
    private String roomName;
    /**
     * Holds -1 when no "roomId" extra was given, and in that case roomId is left out of the server
     * request.
     */
    private int mRoomId;

    /**
     * Built in goNextStep and dismissed on success (showSuccessPage), on token failure
     * (getTokenFail) and on any other failure (dialogFail).
     */
    private AlertDialog devConnectdialog;
    /**
     * These rows and the progress ring belong to the connect dialog; goNextStep assigns them and
     * presenter callbacks update them.
     */
    private TextView mDeviceBindSussessTip;
    private TextView mDeviceFindTip;
    private TextView mDeviceInitTip;
    private CircleProgressView mCircleView;
    /**
     * Created only after Next passes validation, set back to null when the user cancels the
     * connect dialog, and shut down in onDestroy.
     */
    private ECBindPresenter mECBindPresenter;
    private String mWifiPassword;
    /**
     * Points at the Wi-Fi dialog's SSID label once addDevice has run, so later SSID refreshes
     * update the dialog that is open.
     */
    private TextView tvWifiName;
    /**
     * Stays null until an SSID has been read, for example when location permission is still
     * missing on API 27 and above.
     */
    private String currentSSID;

    /**
     * From Android 8.1 (O_MR1), reading the SSID needs fine location permission. Without it, the
     * method asks under request code 11004 and onPermissionsGranted reads the SSID later.
     */
    public void checkWifiNetworkStatus() {
        if (MyUtils.isWiFi(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                if (EasyPermissions.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    currentSSID = MyUtils.getWIFISSID(this);
                } else {
                    EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.位置)),
                            11004, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                }
            } else {
                currentSSID = MyUtils.getWIFISSID(this);
            }
        }
        // tvWifiName is null until the Wi-Fi dialog has been opened at least once.
        if (tvWifiName != null) {
            tvWifiName.setText(currentSSID);
        }
    }
    //WiFi状态改变
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                checkWifiNetworkStatus();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_ec);
        ButterKnife.bind(this);
        // Must run before initViews, because addType chooses the tips and the animation.
        initIntent();
        initViews();
        initWifi();
        // Has to come after initViews, which sets the animation drawable as the icon background.
        initAnimation();
    }

    private void initAnimation() {
        // The cast expects the background set in initViews to be an animation-list drawable.
        AnimationDrawable background = (AnimationDrawable) ivIcon.getBackground();
        if (background != null){
            background.start();
        }
    }


    /**
     * Socket, thermostat and switch each get three numbered steps. Any other type gets no tips, a
     * taller icon (xa296) and the thermostat animation.
     */
    private void initViews() {
        tvTitle.setText(R.string.m298设备配网);
        String tips = "";
        int width = 0;
        int height = 0;
        int anim = 0;

        if ("socket".equals(addType)) {
            tips = "(1)" + getString(R.string.m305添加设备步骤) +
                    "\n(2)" + getString(R.string.m306将智能插座设置为配置模式) +
                    "\n(3)" + getString(R.string.m307设备配网步骤);
            width = getResources().getDimensionPixelSize(R.dimen.xa318);
            height = getResources().getDimensionPixelSize(R.dimen.xa286);
            anim = R.drawable.anim_socket_wifi;
        } else if ("thermostat".equals(addType)){
            tips = "(1)" + getString(R.string.m305添加设备步骤) +
                    "\n(2)" + getString(R.string.m308将温控器设置为配置模式) +
                    "\n(3)" + getString(R.string.m307设备配网步骤);
            width = getResources().getDimensionPixelSize(R.dimen.xa318);
            height = getResources().getDimensionPixelSize(R.dimen.xa286);
            anim = R.drawable.anim_thermostat_wifi;
        } else if ("switch".equals(addType)){
            tips = "(1)" + getString(R.string.m305添加设备步骤) +
                    "\n(2)" + getString(R.string.m598长按电源按键直至指示灯为快闪状态) +
                    "\n(3)" + getString(R.string.m307设备配网步骤);
            width = getResources().getDimensionPixelSize(R.dimen.xa318);
            height = getResources().getDimensionPixelSize(R.dimen.xa286);
            anim = R.drawable.anim_switch_wifi;
        } else {
            width = getResources().getDimensionPixelSize(R.dimen.xa318);
            height = getResources().getDimensionPixelSize(R.dimen.xa296);
            anim = R.drawable.anim_thermostat_wifi;
        }

        // Resizes the icon before setting its background so the animation frames are drawn at the
        // chosen size.
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ivIcon.setLayoutParams(layoutParams);
        ivIcon.setBackgroundResource(anim);
        tvTips.setText(tips);
        // Lets a long list of tips scroll inside the fixed-size text view.
        tvTips.setMovementMethod(ScrollingMovementMethod.getInstance());
        ivLeft.setImageResource(R.drawable.ov_back);
        btnOk.setText(getString(R.string.all_ok));
    }

    @OnClick({R.id.ivLeft, R.id.btnOk, R.id.ivRight})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnOk:
                addDevice();
                break;
            case R.id.ivRight:
                break;
        }
    }

    /**
     * Stops with a toast when Cons says the user may not add smart devices. Otherwise it builds a
     * new non-cancelable dialog on each tap and points tvWifiName at that dialog's label.
     */
    private void addDevice() {
        if (!Cons.getEicUserAddSmartDvice()) {
            toast(R.string.m7);
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.tuya_connect_wifi_dialog, null);
        tvWifiName = view.findViewById(R.id.tv_wifi_name);
        TextView getWifi = view.findViewById(R.id.get_wifi);
        getWifi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getWifi.getPaint().setAntiAlias(true);
        Button cancelButton = view.findViewById(R.id.btnCancel);
        Button nextButton = view.findViewById(R.id.btnNext);
        EditText et_wifi_password = view.findViewById(R.id.et_wifi_password);
        // A null or empty SSID shows the not-connected text instead of a blank label.
        if (TextUtils.isEmpty(currentSSID)){
            tvWifiName.setText(R.string.未连接);
        }else {
            tvWifiName.setText(currentSSID);
        }

        cancelButton.setOnClickListener(v -> dialog.dismiss());
        // When not on Wi-Fi, the user is offered the system Wi-Fi settings; when on Wi-Fi, the
        // SSID is read again.
        getWifi.setOnClickListener(v -> {
            if (!MyUtils.isWiFi(this)) {
                showJumpWifiSet(String.format("%s?", getString(R.string.m270是否跳转连接WiFi)));
            } else {
                checkWifiNetworkStatus();
            }
        });

        // The checks run in order: empty password, Wi-Fi availability, then 5 GHz band. The first
        // that fails shows a toast and leaves the dialog open so the user can correct the input.
        nextButton.setOnClickListener(v -> {
            mWifiPassword = et_wifi_password.getText().toString();
            if (TextUtils.isEmpty(mWifiPassword)) {
                toast(R.string.ahtool_wifipwd_blank);
                return;
            }

            if (!MyUtils.isWifiAvailable(AddDeviceECActivity.this) || TextUtils.isEmpty(currentSSID)) {
                toast(R.string.dataloggers_dialog_connectwifi);
                return;
            }

            // Checks the SSID captured earlier rather than reading it again here.
            if (MyUtils.is5GHz(currentSSID, AddDeviceECActivity.this)) {
                toast(R.string.mWifi频段提示);
                return;
            }

            // The dialog closes and binding starts only after all three checks pass.
            dialog.dismiss();
            goNextStep();
        });

        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Closes any shared loading dialog first, then asks whether to open the system Wi-Fi settings.
     * The dialog is 70% of the screen width, and No only closes it.
     */
    public void showJumpWifiSet(final String text) {
        Mydialog.Dismiss();
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.reminder))
                .setText(text)
                .setNegative(getString(R.string.all_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        // When the user connects in settings, the SSID is refreshed by the
                        // network-state receiver.
                        startActivityForResult(wifiSettingsIntent, 107);
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Shows the progress dialog before creating the presenter, so the tip rows and the circle view
     * exist by the time its callbacks arrive.
     */
    public void goNextStep() {
        devConnectdialog = new AlertDialog.Builder(this).create();
        final int color = ViewUtils.getColor(AddDeviceECActivity.this, R.color.mainColor);
        View view = LayoutInflater.from(this).inflate(R.layout.tuya_dialog_to_connect_device, null);
        Button cancelButton = view.findViewById(R.id.btnCancel);
        mDeviceFindTip = view.findViewById(R.id.tv_dev_find);
        mDeviceBindSussessTip = view.findViewById(R.id.tv_bind_success);
        mDeviceInitTip = view.findViewById(R.id.tv_device_init);
        mCircleView = view.findViewById(R.id.circleView);
        mCircleView.setValueInterpolator(new LinearInterpolator());
        mCircleView.setBarColor(color);
        mCircleView.setSpinBarColor(color);
        mCircleView.setTextColor(color);
        mCircleView.setUnitColor(color);
        // The rim uses the main color at alpha 51 out of 255, which is 20% opacity, so the
        // unfilled track is a faint tint of the bar.
        mCircleView.setRimColor(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)));
        // Cancelling shuts the presenter down and drops the reference, so onDestroy does not stop
        // it a second time.
        cancelButton.setOnClickListener(v -> {
            mECBindPresenter.onDestroy();
            mECBindPresenter = null;
            devConnectdialog.dismiss();
        });
        devConnectdialog.setView(view);
        devConnectdialog.setCancelable(false);
        devConnectdialog.show();
        // Receives the password and SSID captured from the Wi-Fi dialog; the last argument is
        // passed as null.
        mECBindPresenter = new ECBindPresenter(this, this, mWifiPassword, currentSSID, null);
    }

    /**
     * Paired with unRegisterWifiReceiver, which onDestroy calls.
     */
    private void initWifi() {
        registerReceiver(mBroadcastReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    private void unRegisterWifiReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch lets onDestroy continue.
        try {
            if (null != mBroadcastReceiver) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the extras are absent, roomId defaults to -1 and isRenew to false, while type and
     * roomName stay null.
     */
    private void initIntent() {
        this.isRenew = getIntent().getBooleanExtra("isRenew", false);
        this.addType = getIntent().getStringExtra("type");
        this.mRoomId = getIntent().getIntExtra("roomId", -1);
        this.roomName = getIntent().getStringExtra("roomName");

    }

    /**
     * Finishes the request made in checkWifiNetworkStatus: for code 11004 it reads the SSID into
     * the field once fine location has been granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 11004){
            if (EasyPermissions.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION")) {
                currentSSID = MyUtils.getWIFISSID(this);
            }
        }
    }

    /**
     * Sends the configured device to the server as JSON with uid, pid, devId, an optional roomId,
     * devType and lan. A response with code 0 posts a DeviceAddOrDelMsg of type 2, marks the smart
     * family as opened and moves to the next screen.
     */
    private void addDevToRoom(String devId, final String pid, final String devName) {
        if (TextUtils.isEmpty(addType)) {
            toast(R.string.添加失败);
            return;
        }
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SmartHomeUtil.getUserName());
        map.put("pid", pid);
        map.put("devId", devId);
        // -1 means no room, so the key is left out rather than sent as -1.
        if (mRoomId != -1) {
            map.put("roomId", mRoomId);
        }
        map.put("devType", addType);
        map.put("lan", getLanguage());

        String params = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(params);
        PostUtil.postJson(SmartHomeUrlUtil.postAddDeviceSuccess(), params, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
                        msg.setDevType(addType);
                        msg.setType(2);
                        // Tells EventBus subscribers that a device of this type has been added.
                        EventBus.getDefault().post(msg);

                        // 第一次添加使它持久化为1
                        if (Cons.getIsOpenSmartFamily() == 0) {
                            Cons.setIsOpenSmartFamily(1);
                        }
                        // With isRenew the flow goes straight to MainActivity; otherwise the
                        // finish screen receives the room, type, device id and name.
                        if (isRenew) {
                            jumpTo(MainActivity.class, true);
                        } else {
                            Intent intent = new Intent(AddDeviceECActivity.this, SmartConfigFinishActivity.class);
                            intent.putExtra("roomId", mRoomId);
                            intent.putExtra("devType", addType);
                            intent.putExtra("isRenew", false);
                            intent.putExtra("roomName", roomName);
                            intent.putExtra("devId", devId);
                            intent.putExtra("devName", devName);
                            startActivity(intent);
                            finish();
                        }
                    }
                    // Runs whatever the code is, so the server's data text is shown for success
                    // and failure alike.
                    String data = jsonObject.getString("data");
                    toast(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

    /**
     * This and the other empty callbacks need no work here, because progress is shown only in the
     * connect dialog.
     */
    @Override
    public void showMainPage() {

    }

    @Override
    public void hideMainPage() {

    }

    @Override
    public void showSubPage() {

    }

    @Override
    public void hideSubPage() {

    }

    @Override
    public void setAddDeviceName(String deivceName) {
    }

    @Override
    public void showConnectPage() {
    }

    /**
     * Each of these presenter callbacks marks one row of the connect dialog with the done icon.
     */
    @Override
    public void showBindDeviceSuccessTip() {
        ViewUtils.setTextViewDrawableLeft(AddDeviceECActivity.this, mDeviceBindSussessTip, R.drawable.ty_add_device_ok_tip);
    }

    /**
     * totalTime is not displayed; only the row's icon changes.
     */
    @Override
    public void showDeviceFindTip(String totalTime) {
        ViewUtils.setTextViewDrawableLeft(AddDeviceECActivity.this, mDeviceFindTip, R.drawable.ty_add_device_ok_tip);
    }

    /**
     * Closes the progress dialog before the server call, so the loading dialog from addDevToRoom
     * can be seen.
     */
    @Override
    public void showSuccessPage(String deviceId, String productId, String displayName) {
        devConnectdialog.dismiss();
        addDevToRoom(deviceId, productId, displayName);
    }

    @Override
    public void showConfigSuccessTip() {
        ViewUtils.setTextViewDrawableLeft(AddDeviceECActivity.this, mDeviceInitTip, R.drawable.ty_add_device_ok_tip);
    }

    /**
     * Animates the ring to the value the presenter supplies, over the time it supplies.
     */
    @Override
    public void setConnectProgress(float progress, int time) {
        mCircleView.setValueAnimated(progress, time);
    }

    /**
     * Shows the code and message joined by a colon, so code "X" with message "Y" reads "X:Y", then
     * closes the progress dialog and leaves the user on this screen.
     */
    @Override
    public void getTokenFail(String errorCode, String errorMsg) {
        T.make(errorCode + ":" + errorMsg, AddDeviceECActivity.this);
        devConnectdialog.dismiss();
    }

    /**
     * All three failure callbacks lead to the same error screen; errorCode and errorMsg are not
     * shown to the user.
     */
    @Override
    public void showConfigFail(String errorCode, String errorMsg, int mode) {
        dialogFail(mode);
    }

    @Override
    public void showNetWorkFailurePage(int mode) {
        dialogFail(mode);
    }

    @Override
    public void showFailurePage(int mode) {
        dialogFail(mode);
    }

    @Override
    public void showBindDeviceSuccessFinalTip() {
    }

    /**
     * Stops the presenter if one is still live (cancelling sets it to null), then removes the
     * receiver before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (mECBindPresenter != null) {
            mECBindPresenter.onDestroy();
        }
        unRegisterWifiReceiver();
        super.onDestroy();
    }

    /**
     * Passes the extras this activity was launched with, plus the failure mode as config_mode, to
     * ConfigErrorActivity, calling jumpTo with true.
     */
    private void dialogFail(int mode) {
        if (devConnectdialog != null) {
            devConnectdialog.dismiss();
        }
        Intent intent = new Intent(this, ConfigErrorActivity.class);
        intent.putExtra("isRenew", isRenew);
        intent.putExtra("type", addType);
        intent.putExtra("roomId", mRoomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("config_mode", mode);
        jumpTo(intent, true);
    }


}
