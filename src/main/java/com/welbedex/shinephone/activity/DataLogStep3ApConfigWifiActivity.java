/*
 * Drives the third step of setting up a datalogger through its own access point. It opens a socket
 * to the datalogger, reads back the stored router SSID and password, and lets the user pick or
 * type new ones. It then writes them, sends a restart command and waits for the device to come
 * online. Socket events reach mHandler as message codes; reply bytes are checked, stripped and
 * decrypted, then routed to parserData by function code, and currentNum records which write a
 * function-24 reply acknowledges. During configuration a one-second timer drives a progress dialog
 * and ends in a timeout, while a socket close instead starts up to five status polls before the
 * success or error screen opens.
 */
package com.welbedex.shinephone.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.bean.DatalogAPSetParam;
import com.welbedex.shinephone.bean.DatalogResponBean;
import com.welbedex.shinephone.bean.OssDeviceDatalogBean;
import com.welbedex.shinephone.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.bean.smarthome.AccessPoint;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.FragUtil;
import com.welbedex.shinephone.util.GetUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Toolbar menu clicks come to onMenuItemClick, and view clicks are bound by ButterKnife, so the
 * annotated view fields are null until bind runs in onCreate.
 */
public class DataLogStep3ApConfigWifiActivity extends DemoBase implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_unselected)
    TextView tvUnselected;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_step_title3)
    TextView tvStepTitle3;
    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassword;
    @BindView(R.id.view_selected_background)
    View viewSelectedBackground;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_current_wifi)
    TextView tvCurrentWifi;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    /**
     * Count of device-status polls already made; both polling paths give up with datalog_offline
     * once it reaches 5, and nothing resets it.
     */
    private int num;
    private String ip;
    private int port;
    private String devId;
    private String userId;
    private String plantId;
    private String configType;
    private boolean passwordOn = false;
    /**
     * Filtered, de-duplicated and sorted scan results built by updateAccessPoints; the SSID picker
     * popup lists their ssid values.
     */
    private List<AccessPoint> lastAccessPoints = new ArrayList<>();
    /**
     * currentNum holds the register of the last write sent (56 for SSID and password, 32 for
     * restart) so parserData can tell which write a function-24 reply belongs to; progress counts
     * timer ticks against max.
     */
    private int currentNum = 0, progress = 0, max = 100;
    private String datalogSn, datalogInfoUrl, serverUrl, action, isNewDatalog, serverId;
    /**
     * These starting values are replaced in initIntent by the launch extras, which come back null
     * when an extra is absent.
     */
    private String wifiTypeString = "", jumpType = "3", intType = "";
    /**
     * Error tag handed to the error screen: timeout, reseterror, wifistatuserror or
     * datalog_offline.
     */
    private String errorMsg;
    /**
     * True from the restart command until success or error; socketClose only schedules the status
     * poll while this is set.
     */
    private boolean isconfiging = false;//是否正在配置中
    /**
     * Set when another settings screen is opened, so onResume re-attaches mHandler to the socket
     * and reads the SSID and password again.
     */
    private boolean isOtherSetting = false;

    private MenuItem switchItem;

    /**
     * Socket to the datalogger at ip and port, created in connectServer; it reports through
     * mHandler.
     */
    private SocketClientUtil mClientUtil;

    private CommonPopupWindow wifiWindow;
    private String currentSSID;
    private WifiManager wifiManager;
    private DialogFragment gpsDialogFragment;
    private DialogFragment dialogFragment;
    private DialogFragment checkDialog;
    /**
     * Ticks the configuration progress; null whenever the timer is stopped.
     */
    private Timer mTimer;
    private TimerTask timerTask;
    private TextView tvProgress, tvTips;
    /**
     * Network snapshot taken in onCreate and used by updateAccessPoints to mark the currently
     * connected access point.
     */
    private WifiInfo lastWifiInfo;
    private NetworkInfo lastNetworkInfo;
    private WifiConfiguration lastWifiConfiguration;


    /**
     * Order matters here: wifiManager must exist before updateAccessPoints, which uses it without
     * a null check, and initIntent must load ip and port before connectSendMsg opens the socket.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_wifi);
        ButterKnife.bind(this);
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.config_datalog);
        tvStepTitle3.setText(R.string.config_network);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int gps_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (gps_permission == PackageManager.PERMISSION_DENIED) {
                // The permission request is asynchronous; the scan below runs without waiting for
                // the answer.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
            wifiManager.setWifiEnabled(true);
            lastNetworkInfo = getActiveNetworkInfo();
            lastWifiInfo = wifiManager.getConnectionInfo();
        }
        updateAccessPoints();
        initIntent();
        connectSendMsg();
    }

    /**
     * 检查网络连接状态
     */
    public void checkWifiNetworkStatus() {
        // Runs on every network broadcast. On Wi-Fi, from Android M on, the SSID is read only with
        // fine location granted and GPS on; otherwise permission is requested with code 11004.
        // Below M it is read directly. Off Wi-Fi, currentSSID is cleared and the not-connected
        // text shown. Exceptions are only printed.
        try {
            if (MyUtils.isWiFi(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        gpsStatus();
                    } else {
                        EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.位置)), 11004, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                } else {
                    currentSSID = MyUtils.getWIFISSID(this);
                }
                // On M and later this can run before the permission answer arrives, showing the
                // previous currentSSID; onPermissionsGranted sets the label again once access is
                // granted.
                setWiFiName();

            } else {
                currentSSID = null;
                tvCurrentWifi.setText(R.string.未连接);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the SSID only when the GPS provider is enabled; otherwise it asks the user to turn
     * location on, and currentSSID keeps its previous value.
     */
    private void gpsStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            //gps开启
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsEnabled) {
                try {
                    currentSSID = MyUtils.getWIFISSID(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //gps 未开启
                showGpsDialog();
            }
        }
    }

    private void showGpsDialog() {
        // The null check stops repeated broadcasts from stacking dialogs; confirming clears the
        // field so the dialog can appear again later, while cancelling closes this screen.
        if (gpsDialogFragment == null) {
            gpsDialogFragment = CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.utf_open_gprs), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    startActivityForResult(intent, 104);

                    gpsDialogFragment = null;

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only code 11004, the request made in checkWifiNetworkStatus, is handled; it reads the
        // SSID again once the permission arrives.
        switch (requestCode) {
            case 11004:
                if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    currentSSID = MyUtils.getWIFISSID(this);
                    setWiFiName();
                } else {
                    currentSSID = null;
                    tvCurrentWifi.setText(R.string.未连接);
                }
                break;
        }
    }

    /**
     * Builds the label text, then a colon, then either the SSID or the phone-not-connected text.
     */
    private void setWiFiName() {
        String mString = getString(R.string.m当前连接WiFi) + ":";
        if (TextUtils.isEmpty(currentSSID)) {
            mString = mString + getString(R.string.手机暂未连接WiFi);
        } else {
            mString = mString + currentSSID;
        }
        tvCurrentWifi.setText(mString);
    }

    private void unRegisterWifiReceiver() {
        // Unregistering a receiver that is not registered throws, so the exception is caught and
        // printed.
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取wifi信息
    private void updateAccessPoints() {
        // Rebuilds lastAccessPoints from the latest scan: entries without an SSID and duplicates
        // are skipped, each point gets its saved configuration and current connection state, and 5
        // GHz networks are dropped.
        final List<AccessPoint> accessPoints = new ArrayList<>();
        final List<ScanResult> results = wifiManager.getScanResults();
        // A network id of -1 means no saved network is connected, so no lookup runs and
        // lastWifiConfiguration keeps any earlier value.
        if (lastWifiInfo != null && lastWifiInfo.getNetworkId() != -1) {
            lastWifiConfiguration = getWifiConfigurationForNetworkId(lastWifiInfo.getNetworkId());
        }
        if (results != null) {
            for (ScanResult result : results) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                AccessPoint accessPoint = new AccessPoint(getApplicationContext(), result);
                // The duplicate test uses AccessPoint.equals, so several scan entries for one
                // network give a single point.
                if (accessPoints.contains(accessPoint)) {
                    continue;
                }
                final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
                if (configurations != null) {
                    for (WifiConfiguration wifiConfiguration : configurations) {
                        // WifiConfiguration.SSID holds the name in double quotes, hence the
                        // comparison against the quoted form.
                        if (accessPoint.getQuotedSSID().equals(wifiConfiguration.SSID)) {
                            accessPoint.setWifiConfiguration(wifiConfiguration);
                        }
                    }
                }
                if (lastWifiInfo != null && lastNetworkInfo != null) {
                    accessPoint.update(lastWifiConfiguration, lastWifiInfo, lastNetworkInfo);
                }

                //去掉5G
                int frequency = accessPoint.frequency;
                // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz: 5180 is dropped
                // and 2437 kept. An SSID ending in 5G in any letter case, such as home_5g, is
                // dropped too.
                boolean blackFrequencySsid = frequency > 4900 && frequency < 5900;
                if (blackFrequencySsid || accessPoint.ssid.toUpperCase().endsWith("5G")) {
                    continue;
                }
                accessPoints.add(accessPoint);
            }
        }
        // Ordered by AccessPoint's natural ordering.
        Collections.sort(accessPoints);
        lastAccessPoints = accessPoints;
    }

    /**
     * Returns the saved configuration whose networkId matches, or null when none matches, the list
     * is null or lastWifiInfo is null.
     */
    private WifiConfiguration getWifiConfigurationForNetworkId(int networkId) {
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration wifiConfiguration : configurations) {
                if (lastWifiInfo != null && networkId == wifiConfiguration.networkId) {
                    return wifiConfiguration;
                }
            }
        }
        return null;
    }

    /**
     * Reads the launch extras; port defaults to -1 when missing, and serverUrl is resolved from
     * serverId for the OSS search request.
     */
    private void initIntent() {
        ip = getIntent().getStringExtra("ip");
        port = getIntent().getIntExtra("port", -1);
        devId = getIntent().getStringExtra("devId");
        userId = getIntent().getStringExtra("userId");
        plantId = getIntent().getStringExtra("plantId");
        configType = getIntent().getStringExtra("datalog_config_type");
        jumpType = getIntent().getStringExtra("jumpType");
        datalogSn = getIntent().getStringExtra("serial_num");
        wifiTypeString = getIntent().getStringExtra("wifiType");
        intType = getIntent().getStringExtra("intType");
        action = getIntent().getStringExtra("config_action");
        isNewDatalog = getIntent().getStringExtra("datalog_is_new");

        serverId = getIntent().getStringExtra("serverId");
        serverUrl = MyUtils.getServerUrlvById(serverId);

        // For other actions the serial is appended as a datalogSn query parameter to the server
        // info URL; getDataLogInfo polls whichever URL is chosen here.
        if ("101".equals(action)) {
            //如果是oss配网，接口地址用oss的，否则用服务器原来的接口
            datalogInfoUrl = OssUrls.postOssSearchDevice();
        } else {
            datalogInfoUrl = new Urlsutil().getDatalogInfo + "&datalogSn=" + datalogSn;
        }
    }

    /**
     * 连接服务器
     */
    private void connectSendMsg() {
        // The waiting dialog is dismissed when a reply (code 7) or a connection failure (code 6)
        // reaches mHandler.
        Mydialog.Show(this);
        connectServer();
    }

    private void connectServer() {
        // A new client is made on each call and reports connect, send, receive and close events to
        // mHandler as message codes.
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler, ip, port);
        }
    }

    /**
     * 读取wifi名称和密码
     */
    private void sendCmdConnect() {
        // Function 25 reads registers; 56 and 57 are the SSID and password registers that
        // parserData copies into the fields.
        int[] array = {56, 57};
        byte[] bytes = new byte[0];
        try {
            // If encoding throws, the empty array is still sent.
            bytes = DatalogApUtil.sendMsg((byte) 25, devId, array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Mydialog.Show(this);
        mClientUtil.sendMsg(bytes);

    }


    /**
     * 发送重启指令
     */
    private void sendCmdRestart() throws Exception {
        // Writes value 1 with length 1 to register 32 using function 24, then starts the progress
        // dialog and timer.
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam beanAPSet = new DatalogAPSetParam();
        beanAPSet.setParamnum(32);
        beanAPSet.setLength(1);
        beanAPSet.setValue("1");
        list.add(beanAPSet);
        LogUtil.d("发送重置指令......................");
        byte[] bytes = DatalogApUtil.sendMsg((byte) 24, devId, list);
        // Set to 32 before sending so the function-24 reply to this write fails the currentNum ==
        // 56 test in parserData and does not send the restart again.
        currentNum = 32;
        mClientUtil.sendMsg(bytes);
        configStart();
    }

    //配置中
    private void configStart() {
        // Created once; tvProgress and tvTips are looked up when its body view is built, and the
        // timer writes into tvProgress.
        if (dialogFragment == null) {
            dialogFragment = CircleDialogUtils.showCommentBodyView(this,
                    LayoutInflater.from(this).inflate(R.layout.config_dialog_layout, null), "",
                    getSupportFragmentManager(),
                    new OnCreateBodyViewListener() {
                        @Override
                        public void onCreateBodyView(View holder) {
                            holder.findViewById(R.id.loading_tips);
                            tvProgress = holder.findViewById(R.id.tv_progress);
                            tvTips = holder.findViewById(R.id.loading_tips);
                            tvTips.setText(R.string.config_wait);
                        }
                    }, Gravity.CENTER, 0.800f, 0.5f);


        }
        // From here on a socket close starts the status poll instead of being ignored.
        isconfiging = true;
        startTimer();
    }

    public void configStop() {
        // Dismisses the progress dialog and stops the timer, which also resets progress to 0.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
        stopTimer();
    }

    /**
     * 启动定时器
     */
    private void startTimer() {

        // Any previous task is cancelled so only one ticks. The task runs at once and then every
        // 1000 ms, adding 1 to progress each time: the display reaches 100% after about 100 s, and
        // the tick that makes progress 101 records timeout and calls configError.
        if (mTimer == null)
            mTimer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                progress++;
                if (progress <= max) {
                    // TimerTask runs on the timer's own thread, so the text update is posted to
                    // the UI thread.
                    runOnUiThread(() -> {
                        tvProgress.setText(progress + "%");
                    });
                } else {
                    //配置超时

                    errorMsg = "timeout";
                    runOnUiThread(DataLogStep3ApConfigWifiActivity.this::configError);
                }

            }
        };
        mTimer.schedule(timerTask, 0, 1000);

    }

    private void stopTimer() {
        // The Timer is discarded after cancel because a cancelled Timer cannot schedule again;
        // startTimer creates a fresh one.
        if (mTimer != null) {
            mTimer.cancel();
            timerTask.cancel();
            mTimer.purge();
            mTimer = null;
        }
        progress = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from another settings screen, the socket's listener is pointed back at
        // mHandler and the SSID and password are read again.
        if (isOtherSetting) {
            isOtherSetting = false;
            mClientUtil.switchHandler(mHandler);
            sendCmdConnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered here on each start and unregistered in onStop.
        initWifi();
    }

    private void initWifi() {
        // 监听网络链接的变化
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        mFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        registerReceiver(mBroadcastReceiver, mFilter);
    }

    @Override
    public void onStop() {
        unRegisterWifiReceiver();
        super.onStop();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every listed action, including the two given as literal strings, triggers the same
            // refresh of currentSSID and its label.
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case ConnectivityManager.CONNECTIVITY_ACTION:// 网络连接的.
                        //当wifi连接上时刷新当前连接wifi名称
                        checkWifiNetworkStatus();
                        break;
                    case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":// Wifi更改状态。
                        checkWifiNetworkStatus();
                        break;
                    case "android.net.wifi.LINK_CONFIGURATION_CHANGED":// 链接关系的变更
                        checkWifiNetworkStatus();
                        break;
                    case WifiManager.NETWORK_STATE_CHANGED_ACTION:// 网络状态变更
                        checkWifiNetworkStatus();
                        break;
                    case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                        // 一些充分流程执行的信息
                        checkWifiNetworkStatus();
                        break;
                }
            }

        }
    };

    /**
     * Returns null when the connectivity service is unavailable; onCreate keeps the result for
     * updateAccessPoints.
     */
    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            return connectivity.getActiveNetworkInfo();
        } else {
            return null;
        }
    }

    @OnClick({R.id.iv_switch_wifi, R.id.btn_next, R.id.tv_setwifi_guide, R.id.iv_switch_password, R.id.btn_add})
    public void onViewClicked(View view) {
        // btn_next sends the new SSID and password, iv_switch_wifi opens the SSID picker under the
        // SSID field, tv_setwifi_guide opens the datalogger AP settings screen with the socket
        // coordinates, and btn_add, made visible by socketClose, repeats the status poll.
        switch (view.getId()) {
            case R.id.btn_next:
                try {
                    requestSetting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_switch_password:
                clickPasswordSwitch();
                break;
            case R.id.iv_switch_wifi:
                setSsid(etSsid);
                break;
            case R.id.tv_setwifi_guide:
                // Makes onResume rebind the socket handler and re-read the settings when this
                // screen returns.
                isOtherSetting = true;
                Intent i2 = new Intent(this, DatalogerApSettingsActivity.class);
                i2.putExtra("ip", ip);
                i2.putExtra("port", port);
                i2.putExtra("devId", devId);
                jumpTo(i2, false);
                break;
            case R.id.btn_add:
                //重连
                getDataLogInfo();
                break;
        }
    }


    /**
     * 选择ssid
     */
    private void setSsid(View clickView) {
        // The popup is built on first use and reused afterwards.
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, clickView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    List<String> list = new ArrayList<>();
                    for (AccessPoint bean : lastAccessPoints) {
                        list.add(bean.ssid);
                    }
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(DataLogStep3ApConfigWifiActivity.this, RecyclerView.VERTICAL, false));
                    ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, list);
                    recyclerView.setAdapter(adapter);
                    // Choosing an SSID clears the password field, so a stored password is not sent
                    // with a newly chosen network.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        String ssid = adapter.getItem(position);
                        etSsid.setText(ssid);
                        etPassword.setText("");
                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }

            };
        }
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        wifiWindow.showAsDropDown(clickView, 0, 0);
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // item_save opens the step-2 update screen with the same socket coordinates and, like the
        // guide link, sets isOtherSetting.
        if (menuItem.getItemId() == R.id.item_save) {
            isOtherSetting = true;
            Intent i2 = new Intent(this, DatalogStep2ApUpdataActivity.class);
            i2.putExtra("ip", ip);
            i2.putExtra("port", port);
            i2.putExtra("devId", devId);
            jumpTo(i2, false);
        } else if (menuItem.getItemId() == R.id.action_settings) {
            MyUtils.toWebView(this, "");
        }
        // Every menu click is reported as handled.
        return true;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int msgWhat = msg.what;
            switch (msgWhat) {
                case 0:
                    Log.d("jdoe", "连接关闭");
                    // Codes 0 and -1 both mean the socket ended; socketClose decides whether to
                    // fall back to polling.
                    socketClose();
                    break;
                case -1:
                    Log.d("jdoe", "异常退出：" + (String) msg.obj);
                    //异常退出
                    socketClose();
                    break;
                // A reply is parsed only if checkData accepts it: byte 7 carries the function
                // code, the protocol header is removed and the rest decrypted before parserData
                // sees it. Any exception shows a toast.
                case 7://返回字节数组
                    Mydialog.Dismiss();
                    byte[] data = (byte[]) msg.obj;
                    try {
                        if (DatalogApUtil.checkData(data)) {
                            byte returnFuncode = data[7];
                            byte[] removeProtocol = DataLogApDataParseUtil.removePro(data);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removeProtocol));
                            byte[] descrypt = DatalogApUtil.desCode(removeProtocol);
                            //解密后的数据可能含wifi密码，只记录长度
                            LogUtil.d("解密" + descrypt.length);
                            parserData(returnFuncode, descrypt);
                        }
                    } catch (Exception e) {
                        toast(R.string.返回异常);
                        e.printStackTrace();
                    }

                    Log.d("jdoe", "回应字节消息");
                    break;
                case 1:

                    Log.d("jdoe", "连接成功");
                    break;
                case 2:
                    Log.d("jdoe", "发送消息");
                    break;
                case 3:
                    Log.d("jdoe", "回应字符串消息" + (String) msg.obj);
                    break;
                case 5:
                    Log.d("jdoe", "socket已连接发送消息");
                    // Waits 3500 ms after the socket reports it can send before reading the SSID
                    // and password.
                    postDelayed(() -> {
                        sendCmdConnect();
                    }, 3500);

                    break;
                case 4:
                    Log.d("jdoe", "socket已连接");
                    break;
                case 6:
                    // A failed connection closes this screen.
                    Mydialog.Dismiss();
                    toast(R.string.连接失败);
                    finish();
                    break;
                default:
                    // 101 reconnects and sends again; 102 runs the next status poll.
                    switch (msgWhat) {
                        case 101:
                            connectSendMsg();
                            break;
                        case 102:
                            getDataLogInfo();
                            break;
                    }
                    break;
            }

        }
    };


    /**
     * 解析返回数据
     *
     * @param data
     */
    private void parserData(byte returnFuncode, byte[] data) {
        // Function 24 acknowledges a write: only while currentNum is 56 does status 0 lead to the
        // restart, and a non-zero status shows a toast and records reseterror without leaving the
        // screen. Function 25 carries register values: 56 and 57 fill the fields when not empty,
        // and 60 is the link status. Exceptions are only printed.
        try {
            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(returnFuncode, data);
            if (datalogResponBean.getFuncode() == 24) {
                int state = datalogResponBean.getStatusCode();
                if (currentNum == 56) {
                    if (state == 0) {
                        LogUtil.d("设置wifi和密码设置成功......................");
                        sendCmdRestart();
                    } else {
                        errorMsg = "reseterror";
                        toast(R.string.m244设置失败);
                    }
                }
            } else if (datalogResponBean.getFuncode() == 25) {
                List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                for (int i = 0; i < paramBeanList.size(); i++) {
                    DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                    int regNum = paramBean.getNum();
                    String value = paramBean.getValue();

                    if (regNum == 56) {
                        if (!TextUtils.isEmpty(value)) {
                            etSsid.setText(value);
                        }
                    }
                    if (regNum == 57) {
                        if (!TextUtils.isEmpty(value)) {
                            etPassword.setText(value);
                        }
                    }
                    if (regNum == 60) {
                        //查询连接状态
                        LogUtil.d("连接状态......................" + value);
                        // The value is compared as text; only exactly 0 counts as connected,
                        // anything else ends in wifistatuserror.
                        if ("0".equals(value)) {
                            toast(R.string.m107wifi连接路由器);
                            configSuccess();
                        } else {
                            errorMsg = "wifistatuserror";
                            configError();
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送设置
     */
    private void requestSetting() throws Exception {
        // Both fields must be non-empty and free of the symbols SmartHomeUtil.specificSymbol
        // rejects; otherwise a toast or notice dialog is shown and nothing is sent.
        List<DatalogAPSetParam> list = new ArrayList<>();
        String ssidS = etSsid.getText().toString();
        if (TextUtils.isEmpty(ssidS)) {
            toast(R.string.不能为空);
            return;
        }
        String passwordS = etPassword.getText().toString();
        if (TextUtils.isEmpty(passwordS)) {
            toast(R.string.不能为空);
            return;
        }
        boolean ssid1 = SmartHomeUtil.specificSymbol(ssidS);
        boolean password1 = SmartHomeUtil.specificSymbol(passwordS);
        if (ssid1 || password1) {
            CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.m连接的路由器名称和密码不能包含特殊字符), getString(R.string.all_ok), "", Gravity.CENTER, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, null, null);
            return;
        }
        // Set before sending so the function-24 reply is recognised as the SSID and password
        // acknowledgement.
        currentNum = 56;
        DatalogAPSetParam bean = new DatalogAPSetParam();
        bean.setParamnum(56);
        // Length is the Java char count of the text, so MyWiFi gives 6.
        bean.setLength(ssidS.length());
        bean.setValue(ssidS);
        list.add(bean);
        DatalogAPSetParam bean1 = new DatalogAPSetParam();
        bean1.setParamnum(57);
        bean1.setLength(passwordS.length());
        bean1.setValue(passwordS);
        list.add(bean1);
        LogUtil.d("设置wifi和密码......................");
        byte[] bytes = DatalogApUtil.sendMsg((byte) 24, devId, list);
        // The waiting dialog stays until mHandler receives the reply.
        Mydialog.Show(this);
        mClientUtil.sendMsg(bytes);
    }

    public void clickPasswordSwitch() {
        // Toggles between visible and masked input, then moves the cursor back to the end of any
        // text so typing continues after the existing characters.
        passwordOn = !passwordOn;
        if (passwordOn) {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_no_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (etPassword.getText().length() > 0) {
            etPassword.setSelection(etPassword.getText().length());
        }
    }

    private void checkConnet() {
        // Waiting dialog shown during status polling; created once and closed by checkStop.
        if (checkDialog == null) {
            checkDialog = CircleDialogUtils.showCommentBodyView(this,
                    LayoutInflater.from(this).inflate(R.layout.dialog_layout, null), "",
                    getSupportFragmentManager(),
                    new OnCreateBodyViewListener() {
                        @Override
                        public void onCreateBodyView(View holder) {
                            TextView loading_tips = (TextView) holder.findViewById(R.id.loading_tips);
                            loading_tips.setText(R.string.正在连接服务器请稍等);
                        }
                    }, Gravity.CENTER, 0.8f, 0.5f);

        }
    }

    public void checkStop() {
        if (checkDialog != null) {
            checkDialog.dismiss();
            checkDialog = null;
        }
    }

    private void configSuccess() {
        // isconfiging is cleared before the socket closes so the resulting close event does not
        // start the polling fallback; the progress dialog stays another 5 s before the success
        // screen opens.
        isconfiging = false;
        mClientUtil.closeSocket();
        mHandler.postDelayed(() -> {
            configStop();
            showConfigSuccess();
        }, 5000);
    }


    /**
     * 获取datalog信息
     */
    public void getDataLogInfo() {
        // Shows the waiting dialog, publishes the status URL in FragUtil.dataLogUrl, and polls the
        // OSS search when action is 101 or the server info URL otherwise.
        checkConnet();
        FragUtil.dataLogUrl = datalogInfoUrl;
        if ("101".equals(action)) {
            parseOssConfig();
        } else {
            parseServerConfig();
        }
    }

    private void parseOssConfig() {
        // At most five queries: num rises from 0 to 5 as lost replies arrive, so the call after
        // the fifth lost reply reports datalog_offline instead.
        if (num < 5) {
            searchSnDownDeviceInfor(datalogSn, "", datalogInfoUrl, 0, 1);
        } else {
            checkStop();
            errorMsg = "datalog_offline";
            configError();
        }
    }

    private void searchSnDownDeviceInfor(String deviceSn, String alias, String deviceState, int deviceType, int page) {
        // POSTs the serial, alias, serverUrl, device type and page to the OSS search endpoint.
        PostUtil.post(OssUrls.postOssSearchDevice(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
                map.put("alias", alias);
                map.put("serverAddr", serverUrl);
                map.put("deviceType", deviceType + "");
                map.put("page", page + "");
            }

            @Override
            public void success(String s) {
                parseDeviceInfor(s);
            }

            @Override
            public void LoginError(String data) {
                // A request failure closes the waiting dialog and offers to open the system Wi-Fi
                // settings; declining does nothing.
                checkStop();
                CircleDialogUtils.showCommentDialog(DataLogStep3ApConfigWifiActivity.this, getString(R.string.dataloggers_add_success), getString(R.string.dataloggers_dialog_connectwifi), getString(R.string.去连接), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(wifiSettingsIntent);
                    }
                }, v -> {

                }, null);
            }
        });
    }

    /**
     * Looks only at result 1, deviceType 0 and the first datalogList entry. A lost device raises
     * num and schedules message 102 for another poll in 5 s; an online one opens the success
     * screen. Any other reply ends the poll with no further action.
     */
    private void parseDeviceInfor(String s) {
        try {
            JSONObject reply = new JSONObject(s);
            if (reply.getInt("result") == 1) {
                JSONObject jsonObject = reply.getJSONObject("obj");
                int deviceType = jsonObject.getInt("deviceType");
                if (deviceType == 0) {
                    JSONArray datalogList = jsonObject.getJSONArray("datalogList");
                    if (datalogList.length() > 0) {
                        JSONObject object = datalogList.getJSONObject(0);
                        OssDeviceDatalogBean datalogBean = new Gson().fromJson(object.toString(), OssDeviceDatalogBean.class);
                        boolean lost = datalogBean.isLost();
                        if (lost) {
                            num++;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(102);
                                }
                            }, 5000);
                        } else {
                            checkStop();
                            showConfigSuccess();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkStop();
            toast(R.string.返回异常);
        }
    }

    private void parseServerConfig() {
        // Same five-try loop as parseOssConfig, reading a top-level lost flag and retrying after 2
        // s instead of 5 s; lost on all five queries takes num to 5, so the sixth call reports
        // datalog_offline.
        if (num < 5) {
            GetUtil.get1(datalogInfoUrl, new GetUtil.GetListener() {
                @Override
                public void success(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean lost = jsonObject.getBoolean("lost");
                        if (lost) {
                            num++;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(102);
                                }
                            }, 2000);
                        } else {
                            checkStop();
                            showConfigSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        checkStop();
                        toast(R.string.返回异常);
                    }

                }

                @Override
                public void error(String data) {
                    // Same failure handling as the OSS request: close the waiting dialog and offer
                    // the Wi-Fi settings.
                    checkStop();
                    CircleDialogUtils.showCommentDialog(DataLogStep3ApConfigWifiActivity.this, getString(R.string.dataloggers_add_success), getString(R.string.dataloggers_dialog_connectwifi), getString(R.string.去连接), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                            startActivity(wifiSettingsIntent);
                        }
                    }, v -> {

                    }, null);
                }
            });
        } else {
            checkStop();
            errorMsg = "datalog_offline";
            configError();
        }
    }

    /**
     * 配置成功
     */
    private void showConfigSuccess() {

        //设备配网成功，重新获取一下数据
        EventBus.getDefault().post(new DatalogConfigfinish());

        // The success screen receives the identifiers this screen was started with, without the
        // socket details.
        Intent intent = new Intent(this, DatalogConfigSuccessActivity.class);
        intent.putExtra("config_action", action);
        intent.putExtra("serial_num", datalogSn);
        intent.putExtra("plantId", plantId);
        intent.putExtra("datalog_config_type", configType);
        intent.putExtra("userId", userId);
        intent.putExtra("serverId", serverId);
        jumpTo(intent, true);
    }

    //配网失败
    private void configError() {
        // Clearing isconfiging first keeps the socket close from scheduling a status poll; the
        // error screen gets the serial, the SSID in the field and errorMsg among its extras.
        isconfiging = false;
        String timeLong = String.valueOf(progress);
        configStop();
        mClientUtil.closeSocket();

        //通知配网流程结束
        EventBus.getDefault().post(new DatalogConfigfinish());

        Intent intent = new Intent(this, DatalogAPConfigErrorActivity.class);
        intent.putExtra("serial_num", datalogSn);
        intent.putExtra("plantId", plantId);
        intent.putExtra("ssid", etSsid.getText().toString());
        intent.putExtra("config_action", action);
        intent.putExtra("datalog_config_type", configType);
        intent.putExtra("time_long", timeLong);
        intent.putExtra("error_log", errorMsg);
        intent.putExtra("datalog_is_new", isNewDatalog);
        intent.putExtra("userId", userId);
        intent.putExtra("serverId", serverId);
        jumpTo(intent, true);
    }

    /**
     * socket关闭
     */
    private void socketClose() {
        // Only during configuration: after 10 s the progress dialog stops, a status poll starts
        // and btn_next gives way to btn_add so the user can repeat the poll. Closes outside
        // configuration are ignored.
        if (isconfiging) {
            mHandler.postDelayed(() -> {
                configStop();
                getDataLogInfo();
                btnNext.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
            }, 10000);
        }
    }


    @Override
    protected void onDestroy() {
        // Pending delayed messages and runnables are removed before the handler is cleared, so
        // queued polls, the 10 s fallback and the 5 s success delay do not run after destruction.
        super.onDestroy();
        unRegisterWifiReceiver();
        stopTimer();
        SocketClientUtil.close(mClientUtil);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

}
