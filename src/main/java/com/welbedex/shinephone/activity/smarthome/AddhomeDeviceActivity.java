/*
 * Offers five device types (charger, socket, switch, thermostat, bulb) and sends the user to the
 * matching setup screen. On create, unless both the Tuya-login and home-initialised flags are
 * already set, it runs a callback chain: fetch a Tuya code for the user's country, log in, list
 * homes, create one if none exist, then load the current home's details. Any failure along that
 * chain opens a dialog whose button restarts the chain from the beginning. Charger setup goes
 * through a separate code check against the server, and the activity closes itself when a type 2
 * DeviceAddOrDelMsg arrives on the EventBus.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.tuya.FamilyManager;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MD5andKL;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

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

public class AddhomeDeviceActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.iv_charging)
    ImageView ivCharging;
    @BindView(R.id.tv_charging)
    TextView tvCharging;
    @BindView(R.id.iv_socket)
    ImageView ivSocket;
    @BindView(R.id.tv_socket)
    TextView tvSocket;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_thermostat)
    ImageView ivThermostat;
    @BindView(R.id.tv_thermostat)
    TextView tvThermostat;
    @BindView(R.id.iv_bulb)
    ImageView ivBulb;
    @BindView(R.id.tv_bulb)
    TextView tv_bulb;
    @BindView(R.id.rl_add_bulb)
    LinearLayout rlAddBulb;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    /**
     * Parallel to mIcons: index 0 to 4 are charger, socket, switch, thermostat and bulb, and
     * iniViews reads both arrays by these positions.
     */
    private String[] mDevName;
    private int[] mIcons;


    /**
     * Chooses the routing in toAddDevice: true opens the setup screens directly with the room from
     * the intent, false hands the type on to HomeRoomAddDeviceActivity.
     */
    private boolean isRoom;
    /**
     * Stored so that the dialog's own button handler can dismiss it.
     */
    private BaseCircleDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhome_device);
        // Binding has to come before initHeader and iniViews, which write to the bound fields.
        ButterKnife.bind(this);
        initIntent();
        initHeader();
        // Must run before iniViews, which indexes mIcons and mDevName and would fail on null
        // arrays.
        initResource();
        iniViews();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The chain is skipped only when both flags are true; for example, if the login flag is
        // set but the home flag is not, the whole chain runs again, login included.
        if(!SmartHomeConstant.isIsTuyaLogin()|| !SmartHomeConstant.isIsHomeInit()){
            try {
                initTuya();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First step of the login chain; a JSONException thrown while the body is built stops the
     * chain before any request is sent.
     */
    private void initTuya() throws JSONException {
        Mydialog.Show(this);
        String country = Cons.userBean.getCounrty();
        String language = String.valueOf(getLanguage());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("country", country);
        jsonObject.put("lan", language);
        String jsonStr = jsonObject.toString();
        PostUtil.postJson(SmartHomeUrlUtil.getCodeByCountry(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String success) {
                try {
                    JSONObject jsonObject1 = new JSONObject(success);
                    // Only a response with code 0 and a non-empty data string moves on; the code
                    // is stored on the user bean before the login step runs.
                    if(jsonObject1.optInt("code") == 0){
                        String tuyaCode = jsonObject1.optString("data","");
                        if(!TextUtils.isEmpty(tuyaCode)){
                            Cons.userBean.setUserTuyaCode(tuyaCode);
                            loginTuyaProcess();
                            // Returning here skips the error dialog; a non-zero code, empty data
                            // or a parse exception all fall through to showLoginError.
                            return;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                showLoginError();
            }

            @Override
            public void LoginError(String errorMsg) {
                showLoginError();
            }
        });
    }

    private void loginTuyaProcess(){
        String account;
        // The browse account is used when the add-smart-device flag is false, otherwise the user's
        // own account name; toAddDevice makes the same choice, so the two must stay in step.
        if(!Cons.getEicUserAddSmartDvice()){
            account = SmartHomeUtil.getTuyaBrowseAccount();
        }else {
            account = Cons.userBean.getAccountName();
        }
        // The password is derived from the account itself, so no stored password is needed for
        // this login.
        String pwd = MD5andKL.encryptPassword(account);
        loginTuya(account,pwd);
    }

    /**
     * Creates a home named "MyHome" with a single "bedroom" room; on success the chain goes on to
     * initHome, while on failure it only dismisses the progress dialog.
     */
    private void createHome() {
        Mydialog.Show(this);
        ArrayList<String> rooms = new ArrayList<>();
        rooms.add("bedroom");
        SmartHomeUtil.createHome("MyHome", rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                initHome();
                LogUtil.d("创建家庭成功");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Mydialog.Dismiss();
                LogUtil.d("创建家庭失败");
            }
        });
    }

    private void loginTuya(String account, String pwd) {
        LogUtil.d("开始涂鸦登录..." + System.currentTimeMillis());
        SmartHomeUtil.autoLogin(SmartHomeUtil.getUserTuyaCode(), account, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                LogUtil.d("涂鸦登录成功" + System.currentTimeMillis());
                // Reporting the registration to the server happens only when the smart-family flag
                // is 0, but the login flag is set in every successful case before the home check.
                if (Cons.getIsOpenSmartFamily() == 0) {
                    registerTuyaToServer();
                }
                SmartHomeConstant.setIsTuyaLogin(true);
                isNeedCreateHome();
            }

            @Override
            public void onError(String code, String error) {
                showLoginError();
            }
        });
    }

    private void isNeedCreateHome() {
        LogUtil.d("开始检测是否需要创建家庭..." + System.currentTimeMillis());
        Mydialog.Show(this);
        SmartHomeUtil.getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                LogUtil.d("检测是否需要创建家庭完成" + System.currentTimeMillis());
                // No homes means one has to be created first; otherwise the existing current home
                // is loaded.
                if (SmartHomeUtil.isEmpty(homeBeans)) {
                    createHome();
                } else {
                    initHome();
                }
            }

            @Override
            public void onError(String code, String error) {
                Mydialog.Dismiss();
                showLoginError();
            }
        });
    }

    private void initHome() {
        LogUtil.d("开始初始化家庭..." + System.currentTimeMillis());
        Mydialog.Show(this);
        // The home whose details are loaded is the one FamilyManager reports as current.
        long pvHomeId = FamilyManager.getInstance().getCurrentHomeId();
        LogUtil.d("获取家庭id..." + System.currentTimeMillis());
        SmartHomeUtil.getHomeDetail(pvHomeId, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // The only place the home flag is set; with the login flag it lets onCreate skip
                // the whole chain on a later visit.
                SmartHomeConstant.setIsHomeInit(true);
                Mydialog.Dismiss();
                LogUtil.d("家庭初始化成功" + System.currentTimeMillis());

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Mydialog.Dismiss();
                LogUtil.d("家庭初始化失败：" + errorCode + ":" + errorMsg);
                showLoginError();
            }
        });
    }

    /**
     * Shown on every failure in the chain; its button restarts the chain at initTuya and then
     * dismisses this dialog.
     */
    private void showLoginError() {
        loginDialog = new CircleDialog.Builder()
                .setWidth(0.8f)
                .setBodyView(R.layout.dialog_layout_linkage, dialogView -> {
                    dialogView.setBackgroundDrawable(
                            new CircleDrawable(CircleColor.DIALOG_BACKGROUND,
                                    CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS,
                                    CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS));
                    ImageView iv_pic = (ImageView) dialogView.findViewById(R.id.iv_pic);
                    TextView tv_dialog_title = (TextView) dialogView.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
                    Button btn_next = (Button) dialogView.findViewById(R.id.btn_next);
                    GlideUtils.getInstance().showImageAct(this,R.drawable.linkage_notadd_dialog,iv_pic);
                    tv_dialog_title.setText( R.string.m1149家庭能源账号登录失败_ios);
                    tv_content.setText(R.string.m1150请点击重新登录_ios);
                    btn_next.setText(R.string.login);
                    btn_next.setOnClickListener(v -> {
                        try {
                            // A JSONException here is only logged, and the dialog is still
                            // dismissed on the next line.
                            initTuya();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loginDialog.dismiss();
                    });
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Posts the account name to the server; both the response and any error are ignored, so the
     * login chain never waits on it.
     */
    private void registerTuyaToServer() {
        PostUtil.post(SmartHomeUrlUtil.postRegistTuyaSuccess(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("accountName", SmartHomeUtil.getUserName());
            }

            @Override
            public void success(String success) {

            }

            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }

    /**
     * 收到类型为2的设备消息时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        // Any other message type leaves the screen open.
        if (msg.getType() == 2) {
            finish();
        }
    }

    private void iniViews() {
        GlideUtils.getInstance().setImageBackground(this, R.drawable.add_device_bg, rootView);
        // The five icon and label pairs below follow the order set in initResource.
        GlideUtils.getInstance().showImageAct(this, mIcons[0], ivCharging);
        GlideUtils.getInstance().showImageAct(this, mIcons[1], ivSocket);
        GlideUtils.getInstance().showImageAct(this, mIcons[2], ivSwitch);
        GlideUtils.getInstance().showImageAct(this, mIcons[3], ivThermostat);
        GlideUtils.getInstance().showImageAct(this, mIcons[4], ivBulb);
        tvCharging.setText(mDevName[0]);
        tvSocket.setText(mDevName[1]);
        tvSwitch.setText(mDevName[2]);
        tvThermostat.setText(mDevName[3]);
        tv_bulb.setText(mDevName[4]);
    }

    private void initIntent() {
        // Defaults to false when the extra is missing.
        isRoom = getIntent().getBooleanExtra("isRoom", false);
    }

    private void initHeader() {
        tvTitle.setText(getString(R.string.m添加设备));
    }

    /**
     * The type string picks the setup flow; only "socket", "switch", "thermostat" and "bulb" reach
     * here from onClick.
     */
    private void toAddDevice(String type) {
        String account;
        if(!Cons.getEicUserAddSmartDvice()){
            account =  SmartHomeUtil.getTuyaBrowseAccount();
        }else {
            account = Cons.userBean.getAccountName();
        }
        if (isRoom) {
            // The room id falls back to -1 and the name to null when the extras are absent, and
            // both are passed on unchanged.
            int roomId = getIntent().getIntExtra("roomId", -1);
            String roomName = getIntent().getStringExtra("roomName");
            switch (type) {
                case "switch":
                case "socket":
                case "thermostat":
                case "strip":
                case "bulb":
                    // 已登录涂鸦且家庭已初始化才能添加设备，否则提示重新登录
                    if(SmartHomeUtil.isLoginTuya(account) && SmartHomeConstant.isIsHomeInit()){
                        toAddDeviceSkipRoom(roomId, type, roomName);
                    }else {
                        showLoginError();
                    }
                    break;
                case "wukong":
                    wukongDeviceConnet(roomId, type, roomName);
                    break;
            }
        } else {
            // Outside a room the type alone is forwarded, and no login or home check is made here.
            Intent intent = new Intent(this, HomeRoomAddDeviceActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
            return;
        }
    }

    /**
     * Blocked with a toast when the add-smart-device flag is false; otherwise opens Wi-Fi
     * configuration for a new device (isRenew false) in the given room.
     */
    private void toAddDeviceSkipRoom(int roomId, String type, String roomName) {
        if(!Cons.getEicUserAddSmartDvice()){
            T.toast(R.string.m7);
            return;
        }
        Intent intent1 = new Intent(this, WiFiConfigActivity.class);
        intent1.putExtra("roomId", roomId);
        intent1.putExtra("roomName", roomName);
        intent1.putExtra("type", type);
        intent1.putExtra("isRenew", false);
        startActivity(intent1);
    }

    /**
     * Same gate as toAddDeviceSkipRoom, but it opens the Wukong connection screen with the same
     * extras.
     */
    private void wukongDeviceConnet(int roomId, String type, String roomName) {
        if(!Cons.getEicUserAddSmartDvice()){
            T.toast(R.string.m7);
            return;
        }
        Intent intent1 = new Intent(this, AddWukongDeviceECActivity.class);
        intent1.putExtra("type", type);
        intent1.putExtra("roomId", roomId);
        intent1.putExtra("roomName", roomName);
        intent1.putExtra("isRenew", false);
        startActivity(intent1);
    }

    /**
     * When the add-smart-device flag is false, the user must enter a code in a dialog, which is
     * posted with the charging user name and language. A response code of 0 continues to
     * jumpToAddCharge, 501 runs the charging login instead, and any other code shows the
     * response's data text. When the flag is true, the dialog is skipped.
     */
    private void addChargingPile() {
        if(!Cons.getEicUserAddSmartDvice()){
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setInputHint(getString(R.string.请输入密码))
                    .setInputHeight(100)
                    .configInput(params -> {
                        params.gravity = Gravity.CENTER;
                        params.textSize = 45;
                    })
                    .setInputCounter(1000, (maxLen, currentLen) -> "")
                    .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                        @Override
                        public boolean onClick(String text, View v) {
                            Mydialog.Show(AddhomeDeviceActivity.this);
                            Map<String, Object> jsonMap = new HashMap<>();
                            jsonMap.put("code", text);
                            jsonMap.put("userId", SmartHomeUtil.getChargingUserName());
                            jsonMap.put("lan", getLanguage());
                            String jsontr = SmartHomeUtil.mapToJsonString(jsonMap);
                            PostUtil.postJson(SmartHomeUrlUtil.postGetDemoCode(), jsontr, new PostUtil.postListener() {
                                @Override
                                public void Params(Map<String, String> map) {

                                }

                                @Override
                                public void success(String rs) {
                                    // The progress dialog is closed before parsing, so a malformed
                                    // response or a missing "code" key ends with nothing shown
                                    // beyond the logged exception.
                                    Mydialog.Dismiss();
                                    try {
                                        JSONObject json = new JSONObject(rs);
                                        int code = json.getInt("code");
                                        if (code == 0) {
                                            jumpToAddCharge();
                                        } else if (code == 501) {
                                            SmartHomeUtil.loginCharge(AddhomeDeviceActivity.this);

                                        } else {
                                            T.make(json.getString("data"), AddhomeDeviceActivity.this);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void LoginError(String errorMsg) {

                                }
                            });
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }else {
            jumpToAddCharge();
        }
    }

    private void jumpToAddCharge() {
        // The charging login runs only when a saved user bean exists, but the plant list with type
        // "charger" opens in either case.
        LoginHistoryBean loginHistoryBean = ShineApplication.getInstance().getUserBean();
        if (loginHistoryBean != null) {
            try {
                SmartHomeUtil.chargeUser("shineLogin", this, SmartHomeUtil.getChargingUserName(), loginHistoryBean.getPwd());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(this, SelectPlantListActivity.class);
        intent.putExtra("type", "charger");
        startActivity(intent);
    }

    private void initResource() {
        mDevName = new String[]{
                getResources().getString(R.string.m充电桩),
                getResources().getString(R.string.m插座),
                getResources().getString(R.string.m366面板开关),
                getResources().getString(R.string.m温控器),
                getString(R.string.bulb)
        };
        mIcons = new int[]{
                R.drawable.add_charger,
                R.drawable.add_socket,
                R.drawable.add_switch,
                R.drawable.add_thermostat,
                R.drawable.add_bulb
        };
    }

    /**
     * The back icon closes the screen, the charger tile has its own flow, and each other tile
     * passes a fixed type string to toAddDevice.
     */
    @OnClick({R.id.ivLeft, R.id.ll_add_charging, R.id.ll_add_socket, R.id.ll_add_switch, R.id.rl_add_thermostat, R.id.rl_add_bulb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_add_charging:
                addChargingPile();
                break;
            case R.id.ll_add_socket:
                toAddDevice("socket");
                break;
            case R.id.ll_add_switch:
                toAddDevice("switch");
                break;
            case R.id.rl_add_thermostat:
                toAddDevice("thermostat");
                break;
            case R.id.rl_add_bulb:
                toAddDevice("bulb");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
