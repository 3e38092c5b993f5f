/*
 * Configures a networked charger over a raw socket whose address comes from the launching intent:
 * it connects, performs a key handshake, reads the device's six parameter groups one after
 * another, lets the user change the Wi-Fi SSID and password (and optionally the server URL), then
 * writes the edited groups back. Every frame is built with WiFiRequestMsgBean and replies reach
 * parseReceivData through mHandler on the main thread. Each reply triggers the next request, so
 * reads run in the fixed order 1→2→3→4→5→6 and writes run info→network→wifi→url→charging. The
 * handshake sets devType, encryption and the key pair, and all later frames depend on them. The
 * raw byte fields filled by the reads are echoed back unchanged by the setters except for the
 * fields the user edited. A Wi-Fi scan separately feeds an SSID picker that offers only 2.4 GHz
 * networks.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.bean.smarthome.AccessPoint;
import com.welbedex.shinephone.bean.smarthome.LockBean;
import com.welbedex.shinephone.bean.smarthome.SolarBean;
import com.welbedex.shinephone.bean.smarthome.WiFiRequestMsgBean;
import com.welbedex.shinephone.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

/**
 * Screen and protocol driver for one charger. All socket traffic is asynchronous and is serialised
 * through mHandler, so the fields below are only touched on the main thread, apart from the scan
 * timer task.
 */
public class ChargeWifiActivity extends DemoBase implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Obtained in onCreate from the application context. It may be null, in which case the
     * permission request and the connection snapshot are skipped.
     */
    private WifiManager wifiManager;
    /**
     * Snapshot of the phone's current connection. updateAccessPoints and updateNetworkInfo use it
     * to mark which scanned access point is the active one.
     */
    private WifiInfo lastWifiInfo;//上次wifi信息
    /**
     * Saved configuration whose networkId matches lastWifiInfo. It stays null when the phone is
     * not associated with any network.
     */
    private WifiConfiguration lastWifiConfiguration;//上次wifi配置
    private NetworkInfo lastNetworkInfo;//上次网络信息

    /**
     * Tracks the visibility toggle of the password field. It starts hidden and flips on each
     * eye-icon tap.
     */
    private boolean passwordOn = false;

    private CommonPopupWindow wifiWindow;

    /**
     * SSID chosen in the picker or typed in and validated by btn_next. It is encoded into ssidByte
     * before sending.
     */
    private String ssid;
    private String wifiPassWord;
    /**
     * Socket client created in connectServer. Every send and the final close go through it, so it
     * must be non-null before any frame is sent.
     */
    private SocketClientUtil mClientUtil;

    /**
     * Device type byte taken from byte 2 of the 0xA0 handshake reply. It is echoed in every later
     * outgoing frame; before the reply arrives it is 0.
     */
    private byte devType;
    /**
     * Set to 1 when the handshake is sent. While it is 1, parseReceivData decrypts every reply
     * payload, and every later frame carries this flag.
     */
    private byte encryption;
    /**
     * Set by handler messages 1 and -1. It records socket state only and gates nothing here.
     */
    private boolean isConnected = false;//是否已经连接上
    /**
     * Mirrors the permission byte of the 0xA0 reply. A refusal also closes the screen.
     */
    private boolean isAllowed = false;//是否允许连接
    /**
     * Scan timer created lazily by startTimer and discarded by stopTimer. Its task runs on the
     * Timer's own thread.
     */
    private Timer mTimer;
    private TimerTask timerTask;
    /**
     * Latest filtered and sorted scan list. It is replaced wholesale, never mutated, by
     * updateAccessPoints, and is the data source of the SSID popup.
     */
    private List<AccessPoint> lastAccessPoints = new ArrayList<>();
    /**
     * Payload length of the last 0x01 reply. setInfo reuses it as the outgoing length, so the
     * write matches the read size. It is 0 until that reply arrives.
     */
    private int infoLength;
    /**
     * Payload length of the 0x02 reply. setInternt sizes its frame with it and uses it to decide
     * whether the network-mode byte is included.
     */
    private int internetLength;
    /**
     * Payload length of the 0x03 reply. It is recorded only; setWifi always sends 112 bytes.
     */
    private int wifiLength;
    /**
     * Payload length of the 0x04 reply. It is recorded only; setUrl always sends 102 bytes.
     */
    private int urlLength;
    /**
     * Payload length of the 0x05 reply. setCharging sizes its payload with it and uses it to
     * decide which optional trailing fields to copy.
     */
    private int chargingLength;
    /**
     * Payload length of the 0x06 lock reply, which carries no fixed minimum.
     */
    private int lockLength;

    private String tips;
    /**
     * Server address decoded from the 0x04 reply, later replaced by the menu dialog. It is used to
     * prefill that dialog.
     */
    private String url;//服务器地址
    private WifiParseBean initPileSetBean;

    /**
     * 信息设置
     */
    private byte[] idByte;
    /**
     * Raw fixed-width slices of the 0x01 reply payload, kept byte for byte so setInfo can return
     * them unchanged. They are null until that reply is parsed.
     */
    private byte[] lanByte;
    private byte[] cardByte;
    private byte[] rcdByte;
    private byte[] versionByte;
    private byte[] zoneByte;

    /**
     * 网络设置
     */
    private byte[] ipByte;
    /**
     * Slices of the 0x02 reply at offsets 0, 15, 30, 45 and 62. netModeByte is filled only when
     * the reply is longer than 77 bytes.
     */
    private byte[] gatewayByte;
    private byte[] maskByte;
    private byte[] macByte;
    private byte[] dnsByte;
    private byte[] netModeByte;
    /**
     * wifi设置
     */
    private byte[] ssidByte;
    private byte[] wifiKeyByte;
    private byte[] bltNameByte;
    private byte[] bltPwdByte;
    private byte[] name4GByte;
    private byte[] pwd4GByte;
    private byte[] apn4GByte;
    /**
     * 服务器设置
     */
    private byte[] urlByte;
    private byte[] hskeyByte;
    private byte[] heatByte;
    private byte[] pingByte;
    private byte[] intervalByte;
    /**
     * 充电设置
     */
    private byte[] modeByte;
    private byte[] maxCurrentByte;
    private byte[] rateByte;
    private byte[] tempByte;
    private byte[] powerByte;
    private byte[] timeByte;
    private byte[] chargingEnableByte;
    private byte[] powerdistributionByte;
    private byte[] wiringByte;
    private byte[] solarByte;
    private byte[] solarCurrentByte;//光照电流
    private byte[] ammeterByte;//电表信息
    private byte[] ammeterTypeByte;//电表类型
    private byte[] unLockTypeByte;//解锁方式
    /**
     * 解锁设置
     */
    private byte[] lockByte;

    /**
     * Pending-write flags. save sends the first set one in the order below, and each set-reply
     * handler in parseReceivData checks only the flags of later groups. That is why they never
     * need clearing during one save.
     */
    private boolean isEditInfo = false;//信息
    private boolean isEditInterNet = false;//网络
    private boolean isEditWifi = false;//wifi
    private boolean isEditUrl = false;//url
    private boolean isEditCharging = false;//充电
    /**
     * Session key produced by createNewKey and delivered in the handshake. Every frame after the
     * handshake is encrypted or decrypted with it.
     */
    private byte[] newKey;
    /**
     * Shared key from SmartHomeUtil.commonkeys. It is used only for the handshake frame and for
     * decoding the 0xA0 reply.
     */
    private byte[] oldKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_wifi);
        ButterKnife.bind(this);

        /* 初始化toolbar */
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.mShineWiFi配置_ios);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        // Back arrow closes the screen without sending the exit command.
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        toolbar.setOnMenuItemClickListener(this);
        // Inflates the overflow menu whose action_setting item opens the server address dialog in
        // onMenuItemClick.
        toolbar.inflateMenu(R.menu.menu_charge_config);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));

        ip = getIntent().getStringExtra("ip");
        // Defaults to -1 when the extra is missing, and that value is handed to the socket client
        // as is.
        port = getIntent().getIntExtra("port", -1);
        // Used in the handshake's 20-byte id field and passed on to ChargeConfigFinshActivity.
        devId = getIntent().getStringExtra("devId");
        createNewKey();
        connectSendMsg();

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            //动态申请位置权限，用于获取扫描的wifi列表
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                //申请位置权限，1:自定义请求码
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }

            // Turns Wi-Fi on so scans and the connection snapshot have something to report.
            wifiManager.setWifiEnabled(true);
            //当前需要连接的网络信息
            lastNetworkInfo = getActiveNetworkInfo();
            //当前连接的wifi信息
            lastWifiInfo = wifiManager.getConnectionInfo();
        }
        // Builds the picker list once from whatever scan results the system has cached. This call
        // assumes wifiManager was obtained.
        updateAccessPoints();
    }

    /**
     * 密钥刷新
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }


    /**
     * 连接并发送消息
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * 连接WiFi
     */
    private void connectServer() {
        // The connection outcome arrives asynchronously as mHandler messages. Message 5 schedules
        // the handshake, message 7 carries reply bytes and message -1 closes the screen.
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler,ip,port);
        }
    }

    /**
     * 连接发送的命令
     */
    private void sendCmdConnect() {
        // ( 0x5a5a )(时间)（device id） （key）（校验和）（0x88）
        encryption = 1;
        // 38 bytes = 14 timestamp bytes + 20 id bytes + 4 bytes left for newKey, matching dataLen
        // 0x26. A newKey longer than 4 bytes would make the last arraycopy throw.
        byte[] data = new byte[38];
        // Pattern yields exactly 14 ASCII digits, which fill offsets 0 to 13.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String time = format.format(new Date());
        byte[] idBytes = time.getBytes();
        System.arraycopy(idBytes, 0, data, 0, idBytes.length);

        byte[] idStringBytes = new byte[20];
        byte[] devIdBytes = devId.getBytes();
        // Right-aligns devId in a zero-filled 20-byte field. A 10-byte id lands at offsets 10 to
        // 19 behind 10 zero bytes. An id longer than 20 bytes makes the offset negative and
        // arraycopy throws.
        System.arraycopy(devIdBytes, 0, idStringBytes, idStringBytes.length - devIdBytes.length, devIdBytes.length);
        System.arraycopy(idStringBytes, 0, data, idBytes.length, idStringBytes.length);

        System.arraycopy(newKey, 0, data, idBytes.length + idStringBytes.length, newKey.length);
        //第一次连接只需要公共密钥加密
        byte[] bytes = SmartHomeUtil.decodeKey(data, oldKey);
        // Device type is sent as a fixed 0x10 because this.devType is learned only from the reply.
        // The encryption flag 1 matches the field set above.
        byte[] sendMsg = WiFiRequestMsgBean.Builder.newInstance()
                                         .setFrame_1((byte) 0x5a)
                                         .setFrame_2((byte) 0x5a)
                                         .setDevType((byte) 0x10)
                                         .setEncryption((byte) 1)
                                         .setCmd((byte) 0xA0)
                                         .setDataLen((byte) 0x26)
                                         .setPrayload(bytes)
                                         .setMsgEnd((byte) 0x88)
                                         .create();
        mClientUtil.sendMsg(sendMsg);
        LogUtil.i("连接命令：" + SmartHomeUtil.bytesToHexString(sendMsg));
        LogUtil.i("时间："+ time);
        LogUtil.i("时间转成16进制：" + SmartHomeUtil.bytesToHexString(idBytes));
        LogUtil.i("id："+ SmartHomeUtil.bytesToHexString(idBytes));
        LogUtil.i("idBytes："+ SmartHomeUtil.bytesToHexString(idStringBytes));
        LogUtil.i("key："+ SmartHomeUtil.bytesToHexString(idBytes));
    }

    /**
     * 退出隧道
     */
    private void sendCmdExit() {
        // Copies the session fields into locals, so the frame uses the values current at build
        // time.
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte[] data = new byte[14];
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String date = format.format(new Date());
        byte[] bytes = date.getBytes();
        System.arraycopy(bytes, 0, data, 0, bytes.length);
        byte[] dataBytes = SmartHomeUtil.decodeKey(data, newKey);
        byte[] sendMsg = WiFiRequestMsgBean.Builder.newInstance()
                                         .setFrame_1((byte) 0x5a)
                                         .setFrame_2((byte) 0x5a)
                                         .setDevType(devType)
                                         .setEncryption(encryption)
                                         .setCmd((byte) 0xA1)
                                         .setDataLen((byte) 0x0E)
                                         .setPrayload(dataBytes)
                                         .setMsgEnd((byte) 0x88)
                                         .create();
        mClientUtil.sendMsg(sendMsg);
    }


    /**
     * 获取设备信息
     */
    private void getDeviceInfo(byte cmd) {
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte[] data = new byte[1];
        int value = 1;
        // String.valueOf(1) is "1", giving one byte that exactly fills the 1-byte data array.
        byte[] bytes = String.valueOf(value).getBytes();
        System.arraycopy(bytes, 0, data, 0, bytes.length);
        byte[] dataBytes = SmartHomeUtil.decodeKey(data, newKey);
        byte[] sendMsg = WiFiRequestMsgBean.Builder.newInstance()
                                         .setFrame_1((byte) 0x5a)
                                         .setFrame_2((byte) 0x5a)
                                         .setDevType(devType)
                                         .setEncryption(encryption)
                                         .setCmd(cmd)
                                         .setDataLen((byte) 0x01)
                                         .setPrayload(dataBytes)
                                         .setMsgEnd((byte) 0x88)
                                         .create();
        mClientUtil.sendMsg(sendMsg);
        LogUtil.i("连接命令："+SmartHomeUtil.bytesToHexString(sendMsg));
        LogUtil.i("转成16进制："+ SmartHomeUtil.bytesToHexString(bytes));
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * Starts a repeating scan every 10 s from time 0. Results are picked up later by
     * updateAccessPoints, not by this task.
     */
    private void startTimer() {
        if (mTimer == null) mTimer = new Timer();

        // Cancels any previous task so rescheduling never leaves two scans running on the same
        // timer.
        if (timerTask != null) timerTask.cancel();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                wifiManager.startScan();
            }
        };
        mTimer.schedule(timerTask, 0, 10 * 1000);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        SocketClientUtil.close(mClientUtil);
        super.onDestroy();
    }

    /**
     * Cancels the timer and its task and drops the timer so startTimer creates a new one.
     * timerTask is always non-null here because startTimer sets it whenever it creates mTimer.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            timerTask.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    private String devId;
    private String ip;
    private int port;

    /**
     * WiFi密码错误
     */
    public void handlePasswordError() {
        if (lastWifiConfiguration != null) {
            final AccessPoint accessPoint =
                    new AccessPoint(lastWifiConfiguration);
            accessPoint.setPasswordError(true);
        }
    }

    /**
     * 更新wifi列表
     */
    private void updateAccessPoints() {
        final List<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
        List<ScanResult> results = wifiManager.getScanResults();
        List<WifiConfiguration> configured = null;

        // A networkId of -1 means the phone is not associated with any network, so no saved
        // configuration is looked up.
        if (lastWifiInfo != null && lastWifiInfo.getNetworkId() != -1) {
            lastWifiConfiguration =
                    getWifiConfigurationForNetworkId(lastWifiInfo.getNetworkId());
        }

        if (results != null) {
            for (ScanResult result : results) {
                // 过滤SSID为空的wifi
                if (TextUtils.isEmpty(result.SSID)) continue;
                AccessPoint accessPoint =
                        new AccessPoint(getApplicationContext(), result);
                // 过滤相同的wifi
                if (accessPoints.contains(accessPoint)) {
                    continue;
                }

                // Is AccessPoint previously saved?
                configured = wifiManager.getConfiguredNetworks();
                if (configured != null) {
                    for (WifiConfiguration config : configured) {
                        // WifiConfiguration.SSID stores the name wrapped in double quotes, so the
                        // quoted form is compared.
                        if (accessPoint.getQuotedSSID().equals(config.SSID)) {
                            accessPoint.setWifiConfiguration(config);
                        }
                    }
                }

                if (lastWifiInfo != null && lastNetworkInfo != null) {
                    accessPoint.update(lastWifiConfiguration, lastWifiInfo,
                            lastNetworkInfo);
                }

                //过滤5G wifi
                if ((accessPoint.frequency > 4900 && accessPoint.frequency < 5900) || accessPoint.ssid.toUpperCase().endsWith("5G")) {
                    continue;
                }
                accessPoints.add(accessPoint);
            }
        }

        Collections.sort(accessPoints);
        // Replaces the list reference instead of mutating it, so a popup already built keeps the
        // list it was given.
        lastAccessPoints = accessPoints;
    }

    /**
     * Refreshes the connection snapshot. A null networkInfo keeps the previous value. The list is
     * re-sorted only when an update reports a change, because update returns true in that case.
     */
    public void updateNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            lastNetworkInfo = networkInfo;
        }

        lastWifiInfo = wifiManager.getConnectionInfo();
        lastWifiInfo.getNetworkId();
        if (lastWifiInfo != null && lastWifiInfo.getNetworkId() != -1) {
            lastWifiConfiguration =
                    getWifiConfigurationForNetworkId(lastWifiInfo.getNetworkId());
        }

        boolean reorder = false;
        for (int i = lastAccessPoints.size() - 1; i >= 0; --i) {
            if (lastAccessPoints.get(i).update(lastWifiConfiguration, lastWifiInfo,
                    lastNetworkInfo)) {
                reorder = true;
            }
        }

        if (reorder) {
            Collections.sort(lastAccessPoints);
        }
    }

    /**
     * 从已保存的wifi列表中获取配置信息
     */
    private WifiConfiguration getWifiConfigurationForNetworkId(int networkId) {
        List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
        if (configured != null) {
            for (WifiConfiguration config : configured) {
                if (lastWifiInfo != null && networkId == config.networkId) {
                    return config;
                }
            }
        }

        return null;
    }

    /**
     * Returns null when the connectivity service is unavailable or there is no active network.
     */
    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivity =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            return connectivity.getActiveNetworkInfo();
        }
        return null;
    }


    @OnClick({R.id.btn_next, R.id.iv_switch_password, R.id.iv_switch_wifi, R.id.tv_setwifi_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                ssid = etSsid.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    toast(R.string.不能为空);return;
                }
                if (!SmartHomeUtil.isWiFiLetter(ssid)) {
                    toast(R.string.m177输入格式不正确);return;
                }
                // Length is counted in bytes of the default charset, not in characters. "Home" is
                // 4 bytes and is followed by 12 zero bytes; a six-character CJK name takes 18
                // bytes in UTF-8 and is rejected.
                byte[] ssidByte = ssid.getBytes();
                if (ssidByte.length > 16) {
                    toast(R.string.输入值超出规定长度);return;
                }
                // Replaces the SSID read from the device. The other Wi-Fi fields from the 0x03
                // reply are kept so setWifi sends them back unchanged.
                this.ssidByte = new byte[16];
                System.arraycopy(ssidByte, 0, this.ssidByte, 0, ssidByte.length);
                wifiPassWord = etPassword.getText().toString().trim();
                if (!SmartHomeUtil.isWiFiLetter(wifiPassWord)) {
                    toast(R.string.m177输入格式不正确);return;
                }
                // Same 16-byte limit as the SSID. Unlike the SSID, an empty password is not
                // rejected here.
                byte[] wifiKeyByte = wifiPassWord.getBytes();
                if (wifiKeyByte.length > 16) {
                    toast(R.string.输入值超出规定长度);return;
                }
                this.wifiKeyByte = new byte[16];
                System.arraycopy(wifiKeyByte,0,this.wifiKeyByte,0,wifiKeyByte.length);
                // Setting the flag before save makes save take the write branch, sending setWifi
                // unless an earlier group is also pending.
                isEditWifi = true;
                save();
                break;
            case R.id.iv_switch_wifi:
                showSsidList(etSsid);
                break;
            case R.id.iv_switch_password:
                clickPasswordSwitch();
                break;
            case R.id.tv_setwifi_guide:
                jumpTo(WifiConfigGuideActivity.class, false);
                break;
        }
    }

    /**
     * 保存
     */
    private void save() {
        if (!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), v -> {
                        // Tells the device to leave the session before closing, so its 0xA1 reply
                        // can close the socket.
                        sendCmdExit();
                        finish();
                    }).setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.ahtool_wifi_start))
                    .setPositive(getString(R.string.all_ok), v -> {
                        if (isEditInfo) {
                            setInfo();
                        } else if (isEditInterNet) {
                            setInternt();
                        } else if (isEditWifi) {
                            setWifi();
                        } else if (isEditUrl) {
                            setUrl();
                        } else {
                            setCharging();
                        }
                    }).setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }
    }



    /**
     * 显示wifi列表选择框
     *
     * @param targetView 弹框依附的控件
     */
    private void showSsidList(View targetView) {
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this,
                    R.layout.popuwindow_comment_list_layout, targetView.getWidth(),
                    WindowManager.LayoutParams.WRAP_CONTENT) {

                @Override
                protected void initView() {
                    List<String> list = new ArrayList<>();
                    // Shows SSIDs only, in the sorted order of lastAccessPoints.
                    for (AccessPoint data : lastAccessPoints) {
                        list.add(data.ssid);
                    }
                    View mView = getContentView();
                    RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
                    LinearLayoutManager manager = new LinearLayoutManager(ChargeWifiActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(manager);
                    final ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, list);
                    recyclerView.setAdapter(adapter);
                    // Selecting an entry writes the SSID to both the field and the edit box and
                    // closes the popup. Nothing is sent until btn_next.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        String s = adapter.getItem(position);
                        ssid = s;
                        etSsid.setText(ssid);
                        wifiWindow.getPopupWindow().dismiss();
                    });

                }

                @Override
                protected void initEvent() {

                }
            };
        }

        // 显示popupWindow
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // Anchored directly below the SSID box with zero offset.
        wifiWindow.showAsDropDown(targetView, 0, 0);
    }


    /**
     * 切换密码可见
     */
    public void clickPasswordSwitch() {
        passwordOn = !passwordOn;
        if (passwordOn) {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
        } else {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }
        // Changing the input type moves the cursor, so it is put back at the end to let typing
        // continue after the existing text.
        if (etPassword.getText().length() > 0) {
            etPassword.setSelection(etPassword.getText().length());
        }
    }





    /**
     * Validates a reply frame, decrypts its payload and dispatches on the command byte. Data
     * replies store fields and request the next group. Set replies send the next pending group or
     * finish.
     */
    private void parseReceivData(byte[] data) {
        if (data == null) return;
        // Frames of 4 bytes or less are dropped before any index beyond the header is read.
        if (data.length <= 4) return;

        byte head1 = data[0];
        byte head2 = data[1];
        byte end = data[data.length - 1];
        // Frames must start with 0x5a 0x5a and end with 0x88; anything else is ignored silently.
        if (head1 != 0x5a || head2 != 0x5a || end != (byte) 0x88) return;

        //返回的命令号
        byte cmdCode = data[4];
        //返回校验码
        byte bytecheck = data[data.length - 2];
        //真实校验码
        byte realCheck = SmartHomeUtil.getCheckSum(data);
        //校验数据
        if (realCheck != bytecheck) {
            LogUtil.d("数据校验失败-->返回校验数据：" + bytecheck + "真实数据校验:" + realCheck);
            return;
        }
        // The smallest frame with a non-empty payload is 8 bytes: 6 header bytes, 1 checksum byte
        // and 1 end byte.
        if (data.length < 8) return;
        // dataLen is a signed byte. A length byte of 0x80 or above reads as negative, so such a
        // frame fails the check below.
        byte dataLen = data[5];
        //帧格式：头(2) 设备类型(1) 加密(1) 命令(1) 长度(1) 数据(dataLen) 校验(1) 结束(1)
        if (dataLen <= 0 || data.length < dataLen + 8) {
            LogUtil.d("数据长度错误-->长度：" + dataLen + "帧长度:" + data.length);
            return;
        }
        byte[] dataValue = new byte[dataLen];
        // The payload always starts at offset 6, right after the length byte.
        System.arraycopy(data, 6, dataValue, 0, dataValue.length);
        // encryption is 1 from the moment the handshake is sent, so every reply in this session is
        // decrypted. Only the 0xA0 reply uses the shared key.
        if (encryption == 1) {
            //当返回命令号=0xA0,则用公共密钥解密 ，否则用协商密钥解密
            if (cmdCode == (byte) 0xA0) {
                dataValue = SmartHomeUtil.decodeKey(dataValue, oldKey);
            } else {
                dataValue = SmartHomeUtil.decodeKey(dataValue, newKey);
            }
        }
        Log.d("devtester", SmartHomeUtil.bytesToHexString(dataValue));
        switch (cmdCode) {
            case (byte) 0xA0:{//连接认证
                // Device type comes from the raw frame header, not the decrypted payload, and is
                // echoed in all later frames.
                devType = data[2];// byte（1）   设备类型
                byte isAllowed = dataValue[0];// byte（1）   是否允许连接 （1表示允许连接，0表示不允许连接）
                Mydialog.Dismiss();
                // A refusal closes the screen. Acceptance starts the read chain with group 1.
                if (isAllowed == 0) {
                    this.isAllowed = false;
                    com.welbedex.shinephone.util.T.make(getString(R.string.mwifi连接失败_ios),this);
                    finish();
                } else {
                    this.isAllowed = true;
                    com.welbedex.shinephone.util.T.make(getString(R.string.m169连接成功),this);
                    getDeviceInfo((byte)1);
                }
                break;
            }
            case (byte) 0xA1:{//退出隧道
                // The socket is closed whatever the result byte says.
                byte isSuccess = dataValue[0];//byte（1）   是否成功 （1表示成功，0表示失败）
                SocketClientUtil.close(mClientUtil);
                break;
            }
            case (byte) 0x01:{//设备信息获取
                // 28 is the mandatory part: 20 + 1 + 6 + 1 bytes. A shorter reply stops the read
                // chain, so later groups stay null and their setters refuse to write.
                if (dataLen < 28) break;
                infoLength = dataLen;
                /**
                 * byte[20]：PCBID（字符串）
                 * byte（1）：LAN
                 * byte[6]：CARD
                 * byte（1）：RCD
                 * byte（24）：软件版本号(String)
                 * byte（10）：时区（String）
                 */
                idByte = new byte[20];
                System.arraycopy(dataValue, 0, idByte, 0, 20);
                lanByte = new byte[1];
                System.arraycopy(dataValue, 20, lanByte, 0, 1);
                cardByte = new byte[6];
                System.arraycopy(dataValue, 21, cardByte, 0, 6);
                rcdByte = new byte[1];
                System.arraycopy(dataValue, 27, rcdByte, 0, 1);
                // The version occupies offsets 28 to 51 and is read only when the payload reaches
                // 52 bytes. The time zone occupies 52 to 61 and needs 62.
                if (dataLen >= 52) {
                    versionByte = new byte[24];
                    System.arraycopy(dataValue, 28, versionByte, 0, 24);
                    String versionText = SmartHomeUtil.ByteToString(versionByte);
                }
                if (dataLen >= 62) {
                    zoneByte = new byte[10];
                    System.arraycopy(dataValue, 52, zoneByte, 0, 10);
                    String zoneText = SmartHomeUtil.ByteToString(zoneByte);
                }
                // Requests the network group next.
                getDeviceInfo((byte)2);
                break;
            }
            case (byte) 0x02:{//网络参数获取
                // 77 = four 15-byte fields (IP, gateway, mask, DNS) plus the 17-byte MAC.
                if (dataLen < 77) break;
                internetLength = dataLen;
                /**
                 byte（15）：IP
                 byte（15）：GateWay
                 byte（15）：mask（可性）
                 byte（17）：MAC（可选、只读）
                 byte（15）：DNS（可选）
                 byte（1）：networkMode
                 */
                ipByte = new byte[15];
                System.arraycopy(dataValue, 0, ipByte, 0, 15);
                gatewayByte = new byte[15];
                System.arraycopy(dataValue, 15, gatewayByte, 0, 15);
                maskByte = new byte[15];
                System.arraycopy(dataValue, 30, maskByte, 0, 15);
                macByte = new byte[17];
                System.arraycopy(dataValue, 45, macByte, 0, 17);
                dnsByte = new byte[15];
                System.arraycopy(dataValue, 62, dnsByte, 0, 15);
                // The network-mode byte at offset 77 is present only in replies longer than 77
                // bytes, and setInternt uses the same test.
                if (dataLen > 77) {
                    netModeByte = new byte[1];
                    System.arraycopy(dataValue, 77, netModeByte, 0, 1);
                    String netModeText = SmartHomeUtil.ByteToString(netModeByte);
                }
                getDeviceInfo((byte)3);
                break;
            }
            case (byte) 0x03:{//WiFi参数获取
                /**
                 * byte（16）：SSID
                 * byte（16）：wifi密码
                 * byte（16）：蓝牙名称
                 * byte（16）：蓝牙密码
                 * byte（16）：4G用户名
                 * byte（16）：4G密码
                 * byte（16）：4G APN
                 */
                if (dataLen < 112) break;
                wifiLength = dataLen;
                ssidByte = new byte[16];
                System.arraycopy(dataValue,0,ssidByte,0,16);
                String ssidText = SmartHomeUtil.ByteToString(ssidByte);
                // Prefills the edit boxes with the device's current SSID and password. Empty
                // values leave whatever is already typed.
                if (!TextUtils.isEmpty(ssidText)) {
                    etSsid.setText(ssidText);
                }
                wifiKeyByte = new byte[16];
                System.arraycopy(dataValue,16,wifiKeyByte,0,16);
                String wifiKeyText = SmartHomeUtil.ByteToString(wifiKeyByte);
                if (!TextUtils.isEmpty(wifiKeyText)) {
                    etPassword.setText(wifiKeyText);
                }
                bltNameByte = new byte[16];
                System.arraycopy(dataValue,32,bltNameByte,0,16);
                bltPwdByte = new byte[16];
                System.arraycopy(dataValue,48,bltPwdByte,0,16);
                name4GByte = new byte[16];
                System.arraycopy(dataValue,64,name4GByte,0,16);
                pwd4GByte = new byte[16];
                System.arraycopy(dataValue,80,pwd4GByte,0,16);
                apn4GByte = new byte[16];
                System.arraycopy(dataValue,96,apn4GByte,0,16);
                getDeviceInfo((byte)4);
                break;
            }
            case (byte) 0x04:{//服务器参数获取
                /**
                 * byte（70）：URL
                 * byte（20）：HSKEY
                 * byte（4）：heartTime
                 * byte（4）：PingTime
                 * byte（4）：Interval
                 */
                if (dataLen < 102) break;
                urlLength = dataLen;
                urlByte = new byte[70];
                System.arraycopy(dataValue,0,urlByte,0,70);
                // Kept as text to prefill the server address dialog.
                url = SmartHomeUtil.ByteToString(urlByte);

                hskeyByte = new byte[20];
                System.arraycopy(dataValue,70,hskeyByte,0,20);
                heatByte = new byte[4];
                System.arraycopy(dataValue,90,heatByte,0,4);
                pingByte = new byte[4];
                System.arraycopy(dataValue,94,pingByte,0,4);
                intervalByte = new byte[4];
                System.arraycopy(dataValue,98,intervalByte,0,4);
                getDeviceInfo((byte)5);
                break;
            }
            case (byte) 0x05:{//充电参数获取
                /**
                 * byte（1）：chargingMode
                 byte（2）：maxCurrent
                 byte（5）：rate
                 byte（3）：temp
                 byte（2）：power
                 byte（11）：time
                 byte（1）：chargingEnable（可性）
                 byte（1）：powerdistribution（可性）
                 byte（1）：wiring（可性）
                 byte（1）：solarMethod（可性）
                 byte（2）：solarCurrent（可性）
                 byte（12）：ammeterType（可性）
                 byte（1）：ammeterModel（可性）
                 byte（1）：unLockType（可性）
                 */
                if (dataLen < 24) break;
                chargingLength = dataLen;
                modeByte = new byte[1];
                System.arraycopy(dataValue,0,modeByte,0,1);
                maxCurrentByte = new byte[2];
                System.arraycopy(dataValue,1,maxCurrentByte,0,2);
                rateByte = new byte[5];
                System.arraycopy(dataValue,3,rateByte,0,5);
                tempByte = new byte[3];
                System.arraycopy(dataValue,8,tempByte,0,3);
                powerByte = new byte[2];
                System.arraycopy(dataValue,11,powerByte,0,2);
                timeByte = new byte[11];
                System.arraycopy(dataValue,13,timeByte,0,11);
                String timeText = SmartHomeUtil.ByteToString(timeByte);
                // The time text is split on '-' when it contains one; the parts are not kept.
                if (timeText.contains("-")) {
                    String[] split = timeText.split("-");
                }
                if (dataLen > 24) {
                    chargingEnableByte = new byte[1];
                    System.arraycopy(dataValue,24,chargingEnableByte,0,1);

                }
                if (dataLen > 25) {
                    powerdistributionByte = new byte[1];
                    System.arraycopy(dataValue,25,powerdistributionByte,0,1);
                }
                if (dataLen > 26) {
                    wiringByte = new byte[1];
                    System.arraycopy(dataValue,26,wiringByte,0,1);
                    String wiringText = SmartHomeUtil.ByteToString(wiringByte);
                }
                if (dataLen > 27) {
                    solarByte = new byte[1];
                    System.arraycopy(dataValue,27,solarByte,0,1);
                    // The solar current needs payloads of at least 30 bytes. solarBeans is rebuilt
                    // with a single current-limit entry each time.
                    if (dataLen > 29) {
                        solarCurrentByte = new byte[2];
                        solarBeans.clear();
                        System.arraycopy(dataValue,28,solarCurrentByte,0,2);
                        String solarText = SmartHomeUtil.ByteToString(solarCurrentByte);

                        SolarBean solarBean = new SolarBean();
                        solarBean.setValue(solarText);
                        solarBean.setType(3);
                        solarBean.setKey(getString(R.string.m电流限制)+"(A)");
                        solarBeans.add(solarBean);
                    }
                }
                // The 12-byte meter field spans offsets 30 to 41, so it needs at least 42 bytes.
                if (dataLen >= 42) {
                    ammeterByte = new byte[12];
                    System.arraycopy(dataValue,30,ammeterByte,0,12);
                }
                if (dataLen > 42) {
                    ammeterTypeByte = new byte[1];
                    System.arraycopy(dataValue,42,ammeterTypeByte,0,1);
                }
                if (dataLen > 43) {
                    unLockTypeByte = new byte[1];
                    System.arraycopy(dataValue,43,unLockTypeByte,0,1);
                }
                // Requests the lock group, which is the last read.
                getDeviceInfo((byte)6);
                break;
            }
            case (byte) 0x06:{//锁枪参数获取
                // There is no minimum here; the whole payload is kept, and dataLen is known to be
                // positive.
                lockLength = dataLen;
                lockByte = new byte[dataLen];
                System.arraycopy(dataValue,0,lockByte,0,dataLen);
                String lockText = SmartHomeUtil.ByteToString(lockByte);
                lockBeans.clear();
                // One row is made per character of the decoded text, labelled with the letter at
                // that index from getLetter. Three characters give guns 1 to 3 with indices 0 to
                // 2. Empty text gives a single placeholder row for gun 1.
                if (!TextUtils.isEmpty(lockText)) {
                    char[] chars = lockText.toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        LockBean lockBean = new LockBean();
                        lockBean.setType(4);
                        lockBean.setKey(SmartHomeUtil.getLetter().get(i) + " " + getString(R.string.枪));
                        lockBean.setGunId(i + 1);
                        lockBean.setIndex(i);
                        lockBeans.add(lockBean);
                    }
                } else {
                    LockBean lockBean = new LockBean();
                    lockBean.setValue("");
                    lockBean.setGunId(1);
                    lockBean.setType(4);
                    lockBean.setKey(SmartHomeUtil.getLetter().get(0) + " " + getString(R.string.枪));
                    lockBeans.add(lockBean);
                }
                // No further request is sent, so the read chain ends here.
                break;
            }
            // Acknowledgement of the info write. A later pending group is sent next. Only when
            // none remain does the result byte decide between the finish screen and closing.
            case (byte) 0x11:{//设置信息参数
                if (isEditInterNet) {
                    setInternt();
                } else if (isEditWifi) {
                    setWifi();
                } else if (isEditUrl) {
                    setUrl();
                } else if (isEditCharging) {
                    setCharging();
                } else {
                    if (dataValue[0] == 1) {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                        sendCmdExit();
                        ConfigFinish();
                    } else {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                        sendCmdExit();
                        finish();
                    }
                }
                break;
            }
            // Acknowledgement of the network write. It looks only at the wifi, url and charging
            // flags, which are the groups after network.
            case (byte)0x12:{//设置网络参数
                if (isEditWifi) {
                    setWifi();
                } else if (isEditUrl) {
                    setUrl();
                } else if (isEditCharging) {
                    setCharging();
                } else {
                    if (dataValue[0] == 1) {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                        sendCmdExit();
                        ConfigFinish();
                    } else {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                        sendCmdExit();
                        finish();
                    }
                }
                break;
            }
            // Acknowledgement of the Wi-Fi write, the usual last step of btn_next. It continues
            // with url or charging when either is pending and the write succeeded.
            case (byte)0x13:{//设置wifi参数
                if (dataValue[0] == 1 && isEditUrl) {
                    setUrl();
                } else if (dataValue[0] == 1 && isEditCharging) {
                    setCharging();
                } else {
                    if (dataValue[0] == 1) {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                        sendCmdExit();
                        ConfigFinish();
                    } else {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                        sendCmdExit();
                        finish();
                    }
                }
                break;
            }
            // Acknowledgement of the server write. Only charging can still follow.
            case (byte)0x14:{//设置服务器参数
                if (isEditCharging) {
                    setCharging();
                } else {
                    if (dataValue[0] == 1) {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                        sendCmdExit();
                        ConfigFinish();
                    } else {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                        sendCmdExit();
                        finish();
                    }
                }
                break;
            }
            // Charging is the last group, so this reply always ends the session.
            case (byte)0x15:{//设置充电参数
                if (dataValue[0] == 1) {
                    com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                    sendCmdExit();
                    ConfigFinish();
                } else {
                    com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                    sendCmdExit();
                    finish();
                }
                break;
            }
            case (byte)0x16:{//设置解锁参数
                // Only a failure is reported. A success shows nothing.
                if (dataValue[0] != 1) {
                    com.welbedex.shinephone.util.T.make(getString(R.string.all_failed),this);
                }
                break;
            }
        }
    }

    /**
     * Opens the completion screen with devId as "chargingId", then finishes so Back does not
     * return here.
     */
    private void ConfigFinish() {
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        intent.putExtra("chargingId", devId);
        startActivity(intent);
        finish();
    }

    /**
     * 单独设置信息
     */
    private void setInfo() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte CMD = (byte) 0x11;
        byte[] data = new byte[infoLength];
        if (infoLength > 52) {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null || zoneByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
                return;
            }
        } else if (infoLength > 28) {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
                return;
            }
        } else {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
                return;
            }
        }
        System.arraycopy(idByte, 0, data, 0, idByte.length);
        System.arraycopy(lanByte, 0, data, idByte.length, lanByte.length);
        System.arraycopy(cardByte, 0, data, idByte.length + lanByte.length, cardByte.length);
        System.arraycopy(rcdByte, 0, data, idByte.length + lanByte.length + cardByte.length, rcdByte.length);
        if (infoLength > 28) {
            System.arraycopy(zoneByte, 0, data, idByte.length + lanByte.length + cardByte.length + rcdByte.length, zoneByte.length);
        }
        // Despite its name, decodeKey is the same call used to encrypt every outgoing payload with
        // the session key.
        byte[] dataBytes = SmartHomeUtil.decodeKey(data, newKey);
        byte[] sendMsg = WiFiRequestMsgBean.Builder.newInstance()
                                         .setFrame_1((byte) 0x5a)
                                         .setFrame_2((byte) 0x5a)
                                         .setDevType(devType)
                                         .setEncryption(encryption)
                                         .setCmd(CMD)
                                         .setDataLen((byte) infoLength)
                                         .setPrayload(dataBytes)
                                         .setMsgEnd((byte) 0x88)
                                         .create();
        mClientUtil.sendMsg(sendMsg);
        LogUtil.i("信息参数设置："+SmartHomeUtil.bytesToHexString(sendMsg));
    }

    /**
     * 单独设置网络
     */
    private void setInternt() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte CMD = (byte)0x12;
        byte[] data = new byte[internetLength];
        if(internetLength > 77){
            if(ipByte == null|| gatewayByte == null || maskByte == null || macByte == null || dnsByte == null || netModeByte == null){
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
                return;
            }
        }else{
            if(ipByte == null|| gatewayByte == null || maskByte == null || macByte == null || dnsByte == null ){
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
                return;
            }
        }
        System.arraycopy(ipByte,0,data,0,ipByte.length);
        System.arraycopy(gatewayByte,0,data,ipByte.length,gatewayByte.length);
        System.arraycopy(maskByte,0,data,ipByte.length+gatewayByte.length,maskByte.length);
        System.arraycopy(macByte,0,data,ipByte.length+gatewayByte.length+maskByte.length,macByte.length);
        System.arraycopy(dnsByte,0,data,ipByte.length+gatewayByte.length+maskByte.length+macByte.length,dnsByte.length);
        if (internetLength > 77) {
            System.arraycopy(netModeByte,0,data,ipByte.length+gatewayByte.length+maskByte.length+macByte.length+dnsByte.length,netModeByte.length);
        }
        byte[] dataBytes = SmartHomeUtil.decodeKey(data, newKey);

        byte[] sendMsg = WiFiRequestMsgBean.Builder.newInstance()
                                          .setFrame_1((byte)0x5a)
                                          .setFrame_2((byte)0x5a)
                                          .setDevType(devType)
                                          .setEncryption(encryption)
                                          .setCmd(CMD)
                                          .setDataLen((byte)internetLength)
                                          .setPrayload(dataBytes)
                                          .setMsgEnd((byte)0x88)
                                          .create();
        mClientUtil.sendMsg(sendMsg);
        LogUtil.i("网络设置："+ SmartHomeUtil.bytesToHexString(sendMsg));
    }

    /**
     * 单独设置wifi
     */
    private void setWifi() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte CMD = (byte) 0x13;
        byte[] data = new byte[112];
        // Any field never read, for example because the 0x03 reply was too short, aborts with a
        // failure toast and nothing is sent.
        if (ssidByte == null || wifiKeyByte == null || bltNameByte == null || bltPwdByte == null || name4GByte == null || pwd4GByte == null || apn4GByte == null) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
            return;
        }
        System.arraycopy(ssidByte, 0, data, 0, ssidByte.length);
        System.arraycopy(wifiKeyByte, 0, data, ssidByte.length, wifiKeyByte.length);
        System.arraycopy(bltNameByte, 0, data, ssidByte.length + wifiKeyByte.length, bltNameByte.length);
        System.arraycopy(bltPwdByte, 0, data, ssidByte.length + wifiKeyByte.length + bltNameByte.length, bltPwdByte.length);
        System.arraycopy(name4GByte, 0, data, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length, name4GByte.length);
        System.arraycopy(pwd4GByte, 0, data, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length + name4GByte.length, pwd4GByte.length);
        System.arraycopy(apn4GByte, 0, data, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length + name4GByte.length + pwd4GByte.length, apn4GByte.length);
        byte[] dataBytes = SmartHomeUtil.decodeKey(data, newKey);
        byte[] sendMsg = WiFiRequestMsgBean.Builder.newInstance()
                                          .setFrame_1((byte)0x5a)
                                          .setFrame_2((byte)0x5a)
                                          .setDevType(devType)
                                          .setEncryption(encryption)
                                          .setCmd(CMD)
                                          .setDataLen((byte)0x70)
                                          .setPrayload(dataBytes)
                                          .setMsgEnd((byte)0x88)
                                          .create();
        mClientUtil.sendMsg(sendMsg);
        LogUtil.i("wif设置："+SmartHomeUtil.bytesToHexString(sendMsg));
    }

    /**
     * 单独设置url
     */
    private void setUrl() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte CMD = (byte) 0x14;
        byte[] data = new byte[102];
        if (urlByte == null || hskeyByte == null || heatByte == null || pingByte == null || intervalByte == null) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
            return;
        }
        System.arraycopy(urlByte, 0, data, 0, urlByte.length);
        System.arraycopy(hskeyByte, 0, data, 70, hskeyByte.length);
        System.arraycopy(heatByte, 0, data, 90, heatByte.length);
        System.arraycopy(pingByte, 0, data, 94, pingByte.length);
        System.arraycopy(intervalByte, 0, data, 98, intervalByte.length);
        byte[] dataBytes = SmartHomeUtil.decodeKey(data, newKey);
        byte[] sendMsg = WiFiRequestMsgBean.Builder.newInstance()
                                          .setFrame_1((byte)0x5a)
                                          .setFrame_2((byte)0x5a)
                                          .setDevType(devType)
                                          .setEncryption(encryption)
                                          .setCmd(CMD)
                                          .setDataLen((byte)0x66)
                                          .setPrayload(dataBytes)
                                          .setMsgEnd((byte)0x88)
                                          .create();
        mClientUtil.sendMsg(sendMsg);
        LogUtil.i("设置url："+SmartHomeUtil.bytesToHexString(sendMsg));
    }

    /**
     * 单独设置充电
     */
    private void setCharging() {
        byte devType = this.devType;
        byte encryption = this.encryption;
        byte CMD = (byte) 0x15;
        byte[] data = new byte[chargingLength];
        if (modeByte == null || maxCurrentByte == null || rateByte == null || tempByte == null || powerByte == null || timeByte == null) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
            return;
        }
        // Each length threshold below requires the fields that the copy step will use at the same
        // threshold.
        if (chargingLength > 24 && (chargingEnableByte == null || powerdistributionByte == null)) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
            return;
        }
        if (chargingLength > 26 && wiringByte == null) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
            return;
        }
        if (chargingLength > 27) {
            if (solarByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if (chargingLength > 29) {
            String soalarText = SmartHomeUtil.ByteToString(solarByte);
            // The solar method text is parsed as an integer. A non-numeric value leaves -1, which
            // is then treated as 1.
            int solarType = -1;
            try {
                solarType = Integer.parseInt(soalarText);
            } catch (NumberFormatException e) {
            }
            if (solarType < 0) solarType = 1;
            if ((solarType == 2) && solarCurrentByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
            }
        }
        if (chargingLength > 30 && ammeterByte == null) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
            return;
        }
        if (chargingLength > 43 && (ammeterTypeByte == null || unLockTypeByte == null)) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);return;
        }
        System.arraycopy(modeByte, 0, data, 0, modeByte.length);
        System.arraycopy(maxCurrentByte, 0, data, 1, maxCurrentByte.length);
        System.arraycopy(rateByte, 0, data, 3, rateByte.length);
        System.arraycopy(tempByte, 0, data, 8, tempByte.length);
        System.arraycopy(powerByte, 0, data, 11, powerByte.length);
        System.arraycopy(timeByte, 0, data, 13, timeByte.length);
        if (chargingLength > 24) {
            System.arraycopy(chargingEnableByte, 0, data, 24, chargingEnableByte.length);
            System.arraycopy(powerdistributionByte, 0, data, 25, powerdistributionByte.length);
        }
        if (chargingLength > 26) {
            System.arraycopy(wiringByte, 0, data, 26, wiringByte.length);
        }
        if (chargingLength > 27) {
            System.arraycopy(solarByte, 0, data, 27, solarByte.length);
        }
        if (chargingLength > 29) {
            String solarText = SmartHomeUtil.ByteToString(solarByte);
            System.arraycopy(solarCurrentByte, 0, data, 28, solarCurrentByte.length);
        }
        if (chargingLength > 30) {
            System.arraycopy(ammeterByte, 0, data, 30, ammeterByte.length);
        }
        if (chargingLength > 43) {
            System.arraycopy(ammeterTypeByte, 0, data, 42, ammeterTypeByte.length);
            System.arraycopy(unLockTypeByte, 0, data, 43, unLockTypeByte.length);
        }
        byte[] dataBytes = SmartHomeUtil.decodeKey(data, newKey);
        byte[] sendMsg = WiFiRequestMsgBean.Builder.newInstance()
                                          .setFrame_1((byte)0x5a)
                                          .setFrame_2((byte)0x5a)
                                          .setDevType(devType)
                                          .setEncryption(encryption)
                                          .setCmd(CMD)
                                          .setDataLen((byte)chargingLength)
                                          .setPrayload(dataBytes)
                                          .setMsgEnd((byte)0x88)
                                          .create();
        mClientUtil.sendMsg(sendMsg);
        LogUtil.i("设置充电参数："+SmartHomeUtil.bytesToHexString(sendMsg));
    }

    /**
     * Rebuilt by the 0x05 and 0x06 handlers. Each list is cleared before it is refilled, so
     * repeated replies never pile up rows.
     */
    private List<SolarBean> solarBeans = new ArrayList<>();
    private List<LockBean> lockBeans = new ArrayList<>();

    /**
     * Bound to the main looper, so socket callbacks, parsing and the UI and toast updates they
     * trigger all run on the UI thread. The what codes come from SocketClientUtil.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://连接成功
                    isConnected = true;
                    Log.d("devtester", "连接成功");
                    break;
                case 7://返回字节消息
                    // Message 7 carries one complete received frame as a byte array, which goes
                    // straight to the parser.
                    byte[] bytes = (byte[]) msg.obj;
                    parseReceivData(bytes);
                    Log.d("devtester", "回应字节消息");
                    break;
                case 2://发送消息
                    Log.d("devtester", "发送消息");
                    break;
                case 0://连接关闭
                    Log.d("devtester", "连接关闭");
                    break;
                // A failed or broken connection closes the screen with an unavailable toast.
                case -1://连接失败
                    Log.d("devtester", "异常退出：" + (String) msg.obj);
                    isConnected = false;
                    toast(R.string.m122不可用);
                    finish();
                    break;
                case 3://回应字符串消息
                    Log.d("devtester", "回应字符串消息" + (String) msg.obj);
                    break;
                case 4://已经连接，未登陆
                    Log.d("devtester", "socket已连接");
                    break;
                case 5://已连接发送消息
                    Log.d("devtester", "socket已连接发送消息");
                    // The handshake is sent 3500 ms after the connected notice, on the main
                    // thread.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendCmdConnect();
                        }
                    }, 3500);
                    break;
                case 101:
                    // Message 101 restarts the whole connect sequence with the same keys.
                    connectSendMsg();
                    break;
            }
        }
    };

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            if (TextUtils.isEmpty(url)) {
                // A null address is replaced with an empty string so the dialog always receives
                // non-null text.
                url = "";
            }
            CircleDialogUtils.showCustomInputDialog(this, getString(R.string.服务器地址), "",
                    url,
                    getString(R.string.moss12请输入服务器地址_ios),
                    true, 17, getString(R.string.all_ok),
                    new OnInputClickListener() {
                        @Override
                        public boolean onClick(String input, View v) {
                            if (!TextUtils.isEmpty(input)) {
                                // The limit is 70 bytes after trimming, so a 71-byte address is
                                // rejected while a 70-byte one fills urlByte exactly. Shorter ones
                                // are padded with zeros.
                                byte[] bytes = input.trim().getBytes();
                                if (bytes.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                urlByte = new byte[70];
                                System.arraycopy(bytes, 0, urlByte, 0, bytes.length);
                                isEditUrl = true;
                                // The untrimmed input is kept as the text shown next time.
                                url = input;
                            } else {
                                toast(R.string.m140不能为空);
                            }
                            return true;
                        }
                    }, getString(R.string.all_no), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }


        // Reports every menu item as handled, including ones other than action_setting.
        return true;
    }

}
