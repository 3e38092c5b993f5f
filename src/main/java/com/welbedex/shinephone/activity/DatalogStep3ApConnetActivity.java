/*
 * Walks the user through joining the datalogger's own Wi‑Fi hotspot, then queries the device over
 * a socket and decides whether to offer a firmware update or move on to the Wi‑Fi configuration
 * screen. onCreate reads the intent extras and the stored update file info, and onStart registers
 * a Wi‑Fi broadcast receiver whose events re-read the phone's SSID and compare it with the serial
 * number. Tapping the confirm card, when the SSID matches, opens the socket with mHandler as the
 * callback. The handler sends the query once connected and, on the reply, decrypts and parses it
 * into deviceType and version, which getFilePath compares with the stored versions.
 */
package com.welbedex.shinephone.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.DatalogResponBean;
import com.welbedex.shinephone.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class DatalogStep3ApConnetActivity extends DemoBase implements Toolbar.OnMenuItemClickListener {

    private String id;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_wifi_ssid)
    AppCompatTextView tvWifiSsid;
    @BindView(R.id.tv_serialnum_value)
    AppCompatTextView tvSerialnumValue;
    @BindView(R.id.tv_step_title3)
    TextView tvStepTitle3;
    private String currentSSID;

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_unselected)
    TextView tvUnselected;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.view_selected_background)
    View viewSelectedBackground;

    /**
     * Device id passed to DatalogApUtil.sendMsg when building the query and forwarded unchanged to
     * the update and config screens.
     */
    private String devId = "0000000000";

    /**
     * Socket host and port (with mPort) used by connectServer and forwarded to the next screens.
     */
    public String mIP = System.getProperty("shinephone.datalogger.ip", "192.168.10.100");

    public int mPort = Integer.getInteger("shinephone.datalogger.port", 5280);
    private String jumpType = "3";
    private String wifiTypeString = "";
    private String intType = "";
    /**
     * Only ever set to true, so the mismatch dialog from showToWiFiSetting appears at most once
     * for each instance of this activity.
     */
    private boolean isShow = false;
    private DialogFragment wifiSettingFragment;
    private DialogFragment gpsDialogFragment;
    /**
     * Every Wi‑Fi or connectivity broadcast the filter in initWifi admits leads to the same SSID
     * re-check.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action != null) {
                // Local int that shadows the String field intType; -1 marks an unrecognised
                // action.
                int intType = -1;
                switch (action) {
                    case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                        intType = 2;
                        break;
                    case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                        intType = 1;
                        break;
                    case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                        intType = 4;
                        break;
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        intType = 0;
                        break;
                    case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                        intType = 3;
                        break;
                    default:
                        break;
                }

                // All five mapped actions (0–4) trigger the check, and -1 is ignored.
                if (intType == 0 || intType == 1
                        || intType == 2 || intType == 3
                        || intType == 4) {
                    checkWifiNetworkStatus();
                }
            }
        }
    };
    private SocketClientUtil mClientUtil;
    /**
     * Set just before the socket is closed on purpose in getFilePath or onDestroy; while it is true, the
     * failure messages (what 6, 0 and -1) show no dialog.
     */
    private boolean activitDisConnect = false;
    private String serialnum;
    /**
     * Runs on the main looper, so SocketClientUtil callbacks can touch views and dialogs; msg.what
     * carries the socket event.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Hides the progress dialog shown by connectSendMsg.
                case 1:
                    //连接成功
                    Log.d("tester", "连接成功");
                    Mydialog.Dismiss();
                    break;
                case 2:
                    Log.d("tester", "发送消息");
                    break;
                case 3:
                    String rec = (String) msg.obj;
                    Log.d("tester", "回应字符串消息" + rec);

                    break;
                case 4:
                    Log.d("tester", "socket已连接");
                    break;
                // Once the socket reports it is connected, the query command is sent; no request
                // goes out before this message.
                case 5:
                    Log.d("tester", "socket已连接发送消息");
                    sendCmdConnect();
                    break;
                // Socket failure; the user is offered the Wi‑Fi settings unless this activity
                // closed the socket itself.
                case 6:
                    Mydialog.Dismiss();
                    if (!activitDisConnect) {
                        socketEceptionDialog();
                    }
                    break;
                // Reply bytes: the frame is validated, its header removed, the body decrypted and
                // then parsed, and any exception along the way becomes a toast.
                case 7:
                    Mydialog.Dismiss();
                    //接收到的字节消息
                    byte[] rec1 = (byte[]) msg.obj;
                    try {
                        boolean checkData = DatalogApUtil.checkData(rec1);
                        if (checkData) {
                            // Byte at index 7 of the raw frame is the function code that
                            // parserData receives as apfn.
                            byte fun = rec1[7];
                            byte[] bytes = DataLogApDataParseUtil.removePro(rec1);
                            // A null body ends the handling with a toast, so the log line after
                            // the try block is skipped.
                            if(bytes==null){
                                DatalogStep3ApConnetActivity.this.toast(R.string.返回异常);
                                return;
                            }
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes));
                            // Decrypts only the body left after removePro, not the whole frame.
                            byte[] result = DatalogApUtil.desCode(bytes);
                            LogUtil.d("解密" + SmartHomeUtil.bytesToHexString(result));
                            parserData(fun, result);
                        }
                    } catch (Exception e) {
                        DatalogStep3ApConnetActivity.this.toast(R.string.返回异常);
                        e.printStackTrace();
                    }
                    Log.d("tester", "回应字节消息");
                    break;
                case 0:
                    if (!activitDisConnect) {
                        Mydialog.Dismiss();
                        socketEceptionDialog();
                    }
                    break;
                case -1:
                    String obj = (String) msg.obj;
                    if (!activitDisConnect) {
                        Mydialog.Dismiss();
                        socketEceptionDialog();
                    }
                    break;
                case 100:

                    break;
                case 101:

                    break;
                default:
                    break;
            }
        }
    };
    private String plantId;
    private String userId;
    private String isHave;
    private String configType;
    private String isNewDatalog;
    private String action;
    private String serverId;
    private String version = "";
    private FilePathBean pathBean;
    private String deviceType = "";

    /**
     * Views are bound before initViews uses them; the EventBus registration here is undone in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_ap_connet);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initIntent();
        initData();
    }

    /**
     * Any DatalogConfigfinish posted once configuration completes closes this screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish event) {
        if(event!=null){
            finish();
        }
    }

    /**
     * Stored update file info; null means no update check is done and getFilePath goes straight to
     * config.
     */
    private void initData() {
        pathBean = RealmUtils.queryFilePathList();
        if (pathBean != null) {
            LogUtil.d("升级检测文件" + pathBean.toString());
        }
    }

    /**
     * Extras read here are forwarded as-is to DataLogStep3ApConfigWifiActivity by toConfig.
     */
    private void initIntent() {
        jumpType = getIntent().getStringExtra("jumpType");
        id = getIntent().getStringExtra("serial_num");
        wifiTypeString = getIntent().getStringExtra("wifiType");
        intType = getIntent().getStringExtra("intType");
        plantId = getIntent().getStringExtra("plantId");
        userId = getIntent().getStringExtra("userId");
        isHave = getIntent().getStringExtra("isHave");
        configType = getIntent().getStringExtra("datalog_config_type");
        isNewDatalog = getIntent().getStringExtra("datalog_is_new");
        action = getIntent().getStringExtra("config_action");
        serverId = getIntent().getStringExtra("serverId");
    }

    /**
     * The receiver is registered in onStart and unregistered in onStop and onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        initWifi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        unRegisterWifiReceiver();
        super.onStop();
    }

    /**
     * WIFI设置
     */
    private void initWifi() {
        // The two string actions have no public constants, so they are given as literals.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        filter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        registerReceiver(mBroadcastReceiver, filter);
    }

    private void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.config_datalog);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        tvStepTitle3.setText(R.string.config_network);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        // serial_num is the hotspot name the phone's SSID must equal before the device is queried.
        serialnum = getIntent().getStringExtra("serial_num");
        if (!TextUtils.isEmpty(serialnum)) {
            tvSerialnumValue.setText(serialnum);
        }
    }

    /**
     * Reads the SSID, shows it, and prompts if it differs from the serial number; when Wi‑Fi is
     * off the SSID is cleared.
     */
    public void checkWifiNetworkStatus() {
        try {
            if (MyUtils.isWiFi(this)) {
                // From API 23 on, reading the SSID here needs fine location permission and GPS
                // enabled, so it goes through gpsStatus or a permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        gpsStatus();
                    } else {
                        // Request code 11004 is matched in onPermissionsGranted, which re-reads
                        // the SSID once the user grants it.
                        EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.位置)),
                                11004, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                } else {
                    currentSSID = MyUtils.getWIFISSID(DatalogStep3ApConnetActivity.this);
                }
                // Runs right after a permission request too, so it may show the SSID from before
                // the request until onPermissionsGranted updates it.
                setWiFiName();
                showToWiFiSetting();
            } else {
                // Clearing the SSID makes searchDevice refuse to connect and makes the serial
                // comparison fail.
                currentSSID = null;
                tvWifiSsid.setText(R.string.未连接);
                showToWiFiSetting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With GPS off the SSID is left unchanged and the user is asked to enable location instead.
     */
    private void gpsStatus() {
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        if(locationManager!=null) {

            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps) {
                try {
                    currentSSID = MyUtils.getWIFISSID(DatalogStep3ApConnetActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 没有打开则提示打开
                showGpsDialog();
            }
        }
    }

    /**
     * The field keeps only one GPS dialog alive; the negative button finishes the whole activity.
     */
    private void showGpsDialog() {
        if(gpsDialogFragment==null) {
            gpsDialogFragment = CircleDialogUtils.showCommentDialog(this,
                    getString(R.string.温馨提示),
                    getString(R.string.utf_open_gprs), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The field is cleared after opening location settings so that a later
                            // broadcast can show the dialog again.
                            startActivityForResult(intent,104);//此为设置完成后返回到获取界面
                            gpsDialogFragment = null;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DatalogStep3ApConnetActivity.this.finish();
                        }
                    },false);
        }
    }

    /**
     * Repeats the SSID read and display that checkWifiNetworkStatus does, for request 11004.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode==11004) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                currentSSID = MyUtils.getWIFISSID(DatalogStep3ApConnetActivity.this);
                setWiFiName();
                showToWiFiSetting();
            } else {
                currentSSID = null;
                tvWifiSsid.setText(R.string.未连接);
                showToWiFiSetting();
            }
        }
    }

    /**
     * An empty or null SSID shows the not-connected text instead of a blank.
     */
    private void setWiFiName() {
        if (TextUtils.isEmpty(currentSSID)) {
            tvWifiSsid.setText(R.string.手机暂未连接WiFi);
        } else {
            tvWifiSsid.setText(currentSSID);
        }
    }

    /**
     * The try/catch in unRegisterWifiReceiver absorbs the IllegalArgumentException Android throws
     * for a receiver that is not registered.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unRegisterWifiReceiver();
        activitDisConnect = true;
        SocketClientUtil.close(mClientUtil);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void unRegisterWifiReceiver() {
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showJumpWifiSet() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * card_ok starts the device query and tv_fresh opens the system Wi‑Fi settings.
     */
    @OnClick({R.id.card_ok, R.id.tv_fresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_ok:
                searchDevice();
                break;
            case R.id.tv_fresh:
                //去设置WiFi
                showJumpWifiSet();
                break;
            default:
                break;
        }
    }

    /**
     * Connects only when the SSID equals the serial number; otherwise nextShowWiFiSetting shows a
     * dialog and returns false.
     */
    private void toSetWifiParams() {
        if (!nextShowWiFiSetting()) {
            return;
        }
        connectSendMsg();
    }

    /**
     * Passes the socket address, devId and every intent extra on to the Wi‑Fi configuration step.
     */
    private void toConfig() {

        Intent intent = new Intent(this, DataLogStep3ApConfigWifiActivity.class);
        intent.putExtra("ip", mIP);
        intent.putExtra("port", mPort);
        intent.putExtra("devId", devId);
        intent.putExtra("config_action", action);
        intent.putExtra("wifiType", wifiTypeString);
        intent.putExtra("intType", intType);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("serial_num", id);
        intent.putExtra("plantId", plantId);
        intent.putExtra("userId", userId);
        intent.putExtra("isHave", isHave);
        intent.putExtra("datalog_config_type", configType);
        intent.putExtra("datalog_is_new", isNewDatalog);
        intent.putExtra("serverId", serverId);
        startActivity(intent);
    }

    /**
     * Single-button dialog that opens the update screen; the socket is not closed and
     * activitDisConnect stays false on this path.
     */
    private void toUpdata() {

        CircleDialogUtils.showCommentDialog(this,
                getString(R.string.check_new_version),
                getString(R.string.updata_datalog_tips),
                getString(R.string.all_ok),
                "", 17, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DatalogStep3ApConnetActivity.this, DatalogStep2ApUpdataActivity.class);
                        intent.putExtra("ip", mIP);
                        intent.putExtra("port", mPort);
                        intent.putExtra("devId", devId);
                        jumpTo(intent,false);
                    }
                }, null, null);
    }

    /**
     * Returns the DHCP server address of the current Wi‑Fi network as dotted text, or null if
     * there is no WifiManager.
     */
    private String getServerIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int ip = dhcpInfo.serverAddress;
        return intToIp(ip);
    }

    /**
     * int型IP地址转换成String型，并反序
     */
    private String intToIp(int i) {
        //如果用户的ip地址是192.168.1.100则network对应的是100 1 168 192；
        // 其中第一个字节是最低的，依次类推。
        return (i & 0xFF) + "." + (i >> 8 & 0xFF) + "." +
                (i >> 16 & 0xFF) + "." + (i >> 24 & 0xFF);
    }


    /**
     * An empty SSID gives a toast here, before any serial comparison.
     */
    private void searchDevice() {
        if (TextUtils.isEmpty(currentSSID)) {
            T.make(R.string.手机暂未连接WiFi, this);
        } else {
            toSetWifiParams();
        }
    }

    /**
     * Shows the mismatch prompt when the SSID is not the serial number; it does not block
     * anything, unlike nextShowWiFiSetting.
     */
    private void showToWiFiSetting() {
        // A null currentSSID never equals the serial, so it counts as a mismatch.
        if (!serialnum.equals(currentSSID)) {
            // Shares wifiSettingFragment with nextShowWiFiSetting, so the two prompts never stack.
            if (!isShow && wifiSettingFragment == null) {
                isShow = true;
                String message = getString(R.string.当前连接的WiFi名称和采集器热点名称不一致) +
                        getString(R.string.m270是否跳转连接WiFi) + ":" + serialnum;
                wifiSettingFragment = CircleDialogUtils.showCommentDialog(this,
                        getString(R.string.热点连接),
                        message,
                        getString(R.string.to_setting),
                        getString(R.string.all_no), 17,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showJumpWifiSet();
                                wifiSettingFragment.dismiss();
                                wifiSettingFragment = null;
                            }
                        }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wifiSettingFragment = null;
                    }
                }, null);
            }
        }
    }

    /**
     * Returns true only on an exact SSID match; on a mismatch it shows the error dialog unless one
     * is already open, and returns false either way.
     */
    private boolean nextShowWiFiSetting() {
        if (!serialnum.equals(currentSSID)) {
            if (wifiSettingFragment == null) {
                String message = getString(R.string.current_ap_error);
                wifiSettingFragment = CircleDialogUtils.showCommentDialog(this,
                        getString(R.string.热点连接),
                        message,
                        getString(R.string.to_setting),
                        getString(R.string.all_no), 17,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showJumpWifiSet();
                                wifiSettingFragment.dismiss();
                                wifiSettingFragment = null;
                            }
                        }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wifiSettingFragment = null;
                    }
                }, null);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shown for socket failures; the positive button opens Wi‑Fi settings and the negative one
     * only closes the dialog.
     */
    private void socketEceptionDialog() {
        CircleDialogUtils.showCommentDialog(this,
                getString(R.string.温馨提示),
                getString(R.string.check_host_connet),
                getString(R.string.all_ok), getString(R.string.all_no), 17,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(wifiSettingsIntent);
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, null);
    }

    /**
     * Builds the query with function code 0x19 for parameters 13, 21 and 65 and sends it over the
     * open socket.
     */
    private void sendCmdConnect() {
        byte[] bytes = new byte[0];
        try {
            // parserData stores parameter 13 as deviceType and 21 (0x15) as version from the
            // reply.
            bytes = DatalogApUtil.sendMsg((byte) 0x19, devId, new int[]{13, 21, 65});
        } catch (Exception e) {
            e.printStackTrace();
        }
        Mydialog.Show(this);
        mClientUtil.sendMsg(bytes);
    }

    /**
     * The progress dialog is dismissed by handler message 1 or 7, or by a failure (6, or 0 and -1
     * not caused by this screen).
     */
    private void connectSendMsg() {
        //向服务器连接
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * A new client is made for each attempt, and all its events come back through mHandler.
     */
    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler, mIP, mPort);
        }
    }

    /**
     * 解析数据
     */
    private void parserData(byte apfn, byte[] resultBytes) {
        try {
            // Exceptions from parsing, such as a null bean or parameter list, are caught below, so
            // nothing moves on.
            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(apfn, resultBytes);
            // Only a reply to the 0x19 query moves the flow forward; other function codes are
            // ignored.
            if (datalogResponBean.getFuncode() == 0x19) {
                // Status 1 shows a failure toast and stops here, so getFilePath does not
                // run.
                if (datalogResponBean.getStatusCode() == 1) {
                    toast(R.string.all_failed);
                    return;
                }
                List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                // Empty values are skipped, so deviceType and version keep their previous values,
                // "" at first.
                for (int i = 0; i < paramBeanList.size(); i++) {
                    DatalogResponBean.ParamBean paramBean =
                            paramBeanList.get(i);
                    int num = paramBean.getNum();
                    String value = paramBean.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        switch (num) {
                            case 13:
                                //设备类型
                                deviceType = value;
                                break;
                            case 0x15:
                                version = value;
                                break;

                            default:
                                break;
                        }
                    }
                }
                // Runs once per successful 0x19 reply, after both parameters have been read.
                getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between the update dialog and the config screen from the device type and version.
     */
    private void getFilePath() {
        // With no stored file info the socket stays open and the flow goes straight to config.
        if (pathBean == null) {
            toConfig();
            return;
        }
        //可以判断 是否需要升级
        LogUtil.d("获取文件类型" + deviceType);
        boolean isUpdata = false;
        // String.valueOf(0x10) is "16", so a deviceType of "16" uses the ShineX version and any
        // other value uses the ShineS version.
        if (String.valueOf(0x10).equals(deviceType)) {
            //X
            String shineX_version = pathBean.getShineX_version();
            // Compared part by part (DatalogApUtil.compareVersion): stored "1.10" against device
            // "1.9" gives a positive result and so an update, while equal versions give 0.
            int compareResult = DatalogApUtil.compareVersion(shineX_version, version);
            LogUtil.d("当前文件版本" + shineX_version + "文件对比结果：" + compareResult);
            if (compareResult > 0) {
                //更新
                isUpdata = true;
            }
        } else {
            //S
            String shineS_version = pathBean.getShineS_version();
            if (DatalogApUtil.compareVersion(shineS_version, version) > 0) {
                //更新
                isUpdata = true;
            }
        }
        // Without an update, the socket is closed with the flag already set, so no failure dialog
        // follows, and then config opens.
        if (isUpdata) {
            toUpdata();
        } else {
            activitDisConnect = true;
            SocketClientUtil.close(mClientUtil);
            toConfig();
        }
    }

    /**
     * The help item opens a web view with an empty argument; returning true consumes every menu
     * click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            MyUtils.toWebView(this,"");
        }
        return true;
    }
}
