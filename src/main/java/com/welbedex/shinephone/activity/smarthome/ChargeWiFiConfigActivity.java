/*
 * Runs the Wi-Fi setup of one charging pile over a socket to the pile and server address passed in
 * the launching intent. onCreate reads that data, prepares an old and a new key, lists nearby 2.4
 * GHz networks and opens the socket, whose events all come back through mHandler. When the client
 * posts message 5, a 0xa0 handshake carries the new key encrypted with the old one, and an allowed
 * reply triggers a read of the current settings, which fill the form. The next button packs the
 * edited SSID and password with the other read fields into a write, and a success reply sends an
 * exit command and opens the finish screen. Every message after the handshake uses newKey, and
 * proversion below or above 10 picks both the message types and the field widths.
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
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.bean.smarthome.AccessPoint;
import com.welbedex.shinephone.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the whole session state: the keys, the negotiated device type and version, and the raw
 * fields of the last settings reply that a later write sends back.
 */
public class ChargeWiFiConfigActivity extends DemoBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.headerView)
    LinearLayout headerView;

    @BindView(R.id.et_ssid)
    EditText etSsid;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassword;


    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * True while the password field shows plain text; flipped by clickPasswordSwitch.
     */
    private boolean passwordOn = false;
    private WifiManager wifiManager;
    private CommonPopupWindow wifiWindow;
    /**
     * Taken from SmartHomeUtil once per instance and used with ip for every connect, including the
     * reconnect on message 101.
     */
    private int port = SmartHomeUtil.getChargerPort();
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Filled once by updateAccessPoints with the sorted 2.4 GHz scan entries; the SSID popup takes
     * its names from here.
     */
    private List<AccessPoint> lastAccessPoints = new ArrayList<>();
    private NetworkInfo lastNetworkInfo;
    private WifiInfo lastWifiInfo;
    private WifiConfiguration lastWifiConfiguration;

    /**
     * Generated in createNewKey, sent to the charger inside the handshake, then used to encrypt
     * every later command and to decode every reply except 0xa0.
     */
    private byte[] newKey;
    /**
     * The common key from SmartHomeUtil; it encrypts only the handshake and decodes only 0xa0
     * replies.
     */
    private byte[] oldKey;
    /**
     * Stays 0 until sendCmdConnect sets it to 1; parseData decodes payloads only when it is 1.
     */
    private byte encryption;
    private boolean isConnected = false;
    private SocketClientUtil mClientUtil;
    private String keys[];
    private String keySfields[];
    private String ip;
    /**
     * Starts at 0x10 for the handshake and is replaced by the device type from an allowed 0xa0
     * reply.
     */
    private byte devType = 0x10;
    /**
     * Holds the value of the 0xa0 reply's allow byte; below 10 selects types 0x03 and 0x13 with a
     * 16-byte SSID and 32-byte password, otherwise 0x23 and 0x33 with 30 and 64 bytes.
     */
    private int proversion;
    private boolean isAllowed = false;
    private String devId;
    private String pile;
    /**
     * Payload length of the last 0x03 or 0x23 reply, reused by setWifi as the declared length of
     * the write; it is 0 if no such reply arrived.
     */
    private int wifiLength;
    private String ssid;
    private String wifiPassWord;
    /**
     * Raw fields from the last settings reply; ssidByte and wifiKeyByte are replaced by padded
     * user input before a write, and the other four are sent back as they were read.
     */
    private byte[] ssidByte, wifiKeyByte, bltPwdByte, name4GByte, pwd4GByte, apn4GByte;
    /**
     * save() sends a write if any of these is true and otherwise asks whether to leave without
     * changes.
     */
    private boolean isEditWifi = false, isEditInfo = false, isEditInterNet = false, isEditUrl = false, isEditCharging = false;
    /**
     * Set when the advanced settings screen is opened, so that onResume hands the socket events
     * back to mHandler and repeats the handshake on return.
     */
    private boolean isOtherSetting ;

    /**
     * initIntent must run before connectSendMsg because it supplies ip and devId, and createNewKey
     * must run before it because the handshake needs both keys. The permission request does not
     * wait for the user's answer, so the scan list below is read right away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_wifi_config);
        ButterKnife.bind(this);

        initIntent();
        initToobar(toolbar);
        tvTitle.setText(R.string.mShineWiFi配置_ios);
        createNewKey();

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                //没有权限就去获取权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }

            // The network and connection info captured here are passed to each AccessPoint in
            // updateAccessPoints and select the saved configuration of the current network.
            wifiManager.setWifiEnabled(true);
            lastNetworkInfo = getActiveNetworkInfo();
            lastWifiInfo = wifiManager.getConnectionInfo();
        }

        // This is the only call, so the SSID list reflects the scan results present at creation
        // and is not refreshed afterwards.
        updateAccessPoints();

        // The progress dialog shown here is dismissed in parseData when the 0xa0 reply arrives; an
        // error message closes the screen instead.
        connectSendMsg();
    }


    /**
     * On a normal start isOtherSetting is false and nothing happens; after returning from
     * ChargeAdvancedActivity, mClientUtil's events are routed back to mHandler and a fresh
     * handshake is sent, which again leads to a settings read if allowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isOtherSetting){
            isOtherSetting = false;
            mClientUtil.switchHandler(mHandler);
            sendCmdConnect();
        }
    }

    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * newInstance is checked for null; connect returns nothing useful here and reports its
     * progress as messages to mHandler. Message 101 also re-enters this path and creates a new
     * client.
     */
    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler, ip, port);
        }
    }

    /**
     * Returns null when the connectivity service is unavailable, otherwise the active network,
     * which may itself be null.
     */
    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            return cm.getActiveNetworkInfo();
        } else {
            return null;
        }
    }

    /**
     * Skips blank SSIDs and entries equal to one already added, attaches the saved configuration
     * whose SSID equals the quoted name, updates each entry with the captured connection state,
     * drops 5 GHz entries and sorts by AccessPoint's own ordering.
     */
    private void updateAccessPoints() {

        List<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
        List<ScanResult> results = wifiManager.getScanResults();


        // A network id of -1 means no network is connected, so no saved configuration is looked
        // up.
        if (lastWifiInfo != null && lastWifiInfo.getNetworkId() != -1) {
            lastWifiConfiguration = getWifiConfigurationForNetworkId(lastWifiInfo.getNetworkId());
        }

        if (results != null) {
            for (ScanResult result : results) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                AccessPoint accessPoint = new AccessPoint(getApplicationContext(), result);
                if (accessPoints.contains(accessPoint)) {
                    continue;
                }
                // The saved list is fetched again for each result, and if several entries match,
                // the last one wins.
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                if (configuredNetworks != null) {
                    for (final WifiConfiguration configuredNetwork : configuredNetworks) {
                        if (accessPoint.getQuotedSSID().equals(configuredNetwork.SSID)) {
                            accessPoint.setWifiConfiguration(configuredNetwork);
                        }

                    }
                }
                if (lastWifiInfo != null && lastNetworkInfo != null) {
                    accessPoint.update(lastWifiConfiguration, lastWifiInfo, lastNetworkInfo);
                }
                int frequency = accessPoint.frequency;
                // Both bounds are exclusive. For example, 5180 MHz is dropped, a 2437 MHz network
                // named "Office_5g" is also dropped because its upper-cased name ends in "5G", and
                // 2437 MHz "Office" is kept.
                if ((frequency > 4900 && frequency < 5900) || accessPoint.ssid.toUpperCase().endsWith("5G")) {
                    continue;
                }
                accessPoints.add(accessPoint);
            }


        }
        Collections.sort(accessPoints);
        lastAccessPoints = accessPoints;
    }

    /**
     * Returns the first saved configuration with this id; returns null when the list is null,
     * nothing matches or lastWifiInfo is null.
     */
    private WifiConfiguration getWifiConfigurationForNetworkId(int networkId) {
        final List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (lastWifiInfo != null && networkId == config.networkId) {
                    return config;
                }
            }
        }
        return null;
    }


    private void createNewKey() {
        byte[] providerKey = SmartHomeUtil.commonkeys;
        oldKey = providerKey;
        newKey = SmartHomeUtil.createKey();
    }

    /**
     * Reads the pile as JSON from "chargepile" and the address from "server_ip"; the same two
     * extras are forwarded to ChargeAdvancedActivity. devId, the pile's charge id, goes into the
     * handshake and to the finish screen.
     */
    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    /**
     * Parallel arrays: keys[i] is the label shown for the field named keySfields[i], and index 3
     * is empty in both.
     */
    private void initResource() {
        keys = new String[]{getString(R.string.network_connection_method), getString(R.string.mWifi名称), getString(R.string.mWifi密码),
                "", getString(R.string.network_mode), getString(R.string.gateway_setting),
                getString(R.string.m158子网掩码), getString(R.string.m161DNS地址)
        };
        keySfields = new String[]{"G_NetType", "G_WifiSSID", "G_WifiPassword", "", "G_NetworkMode", "gateway",
                "mask", "dns"};
    }

    /**
     * Handshake of type 0xa0, encrypted with oldKey and with the encryption byte passed as 1; the
     * payload is the time as 14 ASCII digits, devId right-aligned in 20 bytes, then newKey.
     */
    private void sendCmdConnect() {
        encryption = 1;// 0表示不加密，1表示加密
        byte b1 = (byte) 0xa0;// 消息类型 a0表示请求、03表示读、13表示写

        List<byte[]> payloadList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String dataStr = sdf.format(new Date());
        byte[] dateByte = dataStr.getBytes();
        payloadList.add(dateByte);

        byte[] devIdByte = new byte[20];
        byte[] bytes = devId.getBytes();
        // Example: the 5-byte id "AB123" lands in positions 15 to 19, after 15 zero bytes; an id
        // longer than 20 bytes gives a negative offset and arraycopy throws.
        System.arraycopy(bytes, 0, devIdByte, devIdByte.length - bytes.length, bytes.length);
        payloadList.add(devIdByte);

        payloadList.add(newKey);

        // Fixed declared length; the date and id already take 34 of these 38 bytes.
        int dataLength = 38;
        byte[] sendData = ChargeCommentUtil.combinationByte(b1, oldKey, devType, (byte) 1, dataLength, payloadList);
        mClientUtil.sendMsg(sendData);
    }

    /**
     * Requests the current settings with type 0x03 or 0x23; the payload is the single ASCII byte
     * '1', encrypted with newKey.
     */
    private void getDeviceInfo(byte typeData) {
        byte[] key = new byte[1];
        //组合数据类型
        byte[] bytes = "1".getBytes();
        System.arraycopy(bytes, 0, key, 0, bytes.length);

        List<byte[]> payloadList = new ArrayList<>();
        payloadList.add(key);
        int dataLength = 1;
        byte[] data = ChargeCommentUtil.combinationByte(typeData, newKey, devType, encryption, dataLength, payloadList);
        mClientUtil.sendMsg(data);
    }

    /**
     * Frame layout as read here: byte 4 is the message type, byte 5 the payload length, and the
     * payload starts at byte 6. Example: a 12-byte frame with buffer[5] = 6 yields payload bytes 6
     * to 11, while buffer[5] = 7 is rejected because 7 > 12 - 6.
     */
    private void parseData(byte[] buffer) {
        if (ChargeCommentUtil.checkData(buffer) && buffer.length > 5) {
            byte[] lengthBytes = new byte[1];
            lengthBytes[0] = buffer[5];
            int length = SmartHomeUtil.byte2Int(lengthBytes);
            if (length < 0 || length > buffer.length - 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte[] payload = new byte[length];
            System.arraycopy(buffer, 6, payload, 0, payload.length);
            byte b = buffer[4];
            // Replies of type 0xa0 are decoded with oldKey, all others with newKey, mirroring the
            // keys used when sending.
            if (encryption == 1) {
                if (b == (byte) 0xa0) {
                    payload = SmartHomeUtil.decodeKey(payload, oldKey);
                } else {
                    payload = SmartHomeUtil.decodeKey(payload, newKey);
                }
            }

            if (b == (byte) 0xa0) {
                // socket客户端连接socket服务器
                Mydialog.Dismiss();
                ChargeApResponBean chargeApResponBean = ChargeCommentUtil.parserWifiRespon_A0(buffer, payload);
                byte allow = chargeApResponBean.getAllow();
                byte[] allowByte = new byte[1];
                allowByte[0] = allow;
                // proversion takes the numeric value of the same allow byte that decides below
                // whether the connection is accepted.
                proversion = SmartHomeUtil.byte2Int(allowByte);
                // 0为禁止连接，1为允许连接
                if (allow == 0) {
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios), ChargeWiFiConfigActivity.this);
                } else {
                    devType = chargeApResponBean.getDevType();
                    isAllowed = true;
                    T.make(getString(R.string.m169连接成功), ChargeWiFiConfigActivity.this);
                    // The read type follows the protocol version, so the matching parser handles
                    // the reply.
                    if (proversion < 10) {
                        getDeviceInfo((byte) 0x03);
                    } else {
                        getDeviceInfo((byte) 0x23);
                    }
                }
            } else if (b == 0x03) { // 接收到wifi信息
                // The reply length is kept for the later write; empty SSID or password strings
                // leave the form fields as they are.
                wifiLength = length;
                ChargeApResponBean chargeApResponBean = ChargeCommentUtil.parserWifiRespon_Msg03(payload);

                ssidByte = chargeApResponBean.getWifissid();
                String ssidStr = SmartHomeUtil.ByteToString(ssidByte);
                if (!TextUtils.isEmpty(ssidStr))
                    etSsid.setText(ssidStr);

                wifiKeyByte = chargeApResponBean.getWifipassword();
                String pwdStr = SmartHomeUtil.ByteToString(wifiKeyByte);
                if (!TextUtils.isEmpty(pwdStr))
                    etPassword.setText(pwdStr);

                bltPwdByte = chargeApResponBean.getBltPwd();

                name4GByte = chargeApResponBean.getG4GUserName();
                pwd4GByte = chargeApResponBean.getG4GPassword();
                apn4GByte = chargeApResponBean.getG4GApn();
            } else if (b == 0x23) { // 接收到wifi信息
                wifiLength = length;
                ChargeApResponBean chargeApResponBean = ChargeCommentUtil.parserWifiRespon_Msg23(payload);

                ssidByte = chargeApResponBean.getWifissid();
                String ssidStr = SmartHomeUtil.ByteToString(ssidByte);
                if (!TextUtils.isEmpty(ssidStr))
                    etSsid.setText(ssidStr);

                wifiKeyByte = chargeApResponBean.getWifipassword();
                String pwdStr = SmartHomeUtil.ByteToString(wifiKeyByte);
                if (!TextUtils.isEmpty(pwdStr))
                    etPassword.setText(pwdStr);

                bltPwdByte = chargeApResponBean.getBltPwd();
                name4GByte = chargeApResponBean.getG4GUserName();
                pwd4GByte = chargeApResponBean.getG4GPassword();
                apn4GByte = chargeApResponBean.getG4GApn();
            } else if (b == 0x13 || b == 0x33) { // 设置
                if (payload.length > 0 && payload[0] == 1) { // 设置成功
                    T.make(getString(R.string.m243设置成功), ChargeWiFiConfigActivity.this);
                    sendCmdExit();
                    configFinish();
                } else { // 设置失败
                    T.make(getString(R.string.m244设置失败), ChargeWiFiConfigActivity.this);
                }
            }
        } else {
            // Reached when checkData rejects the frame or the frame has five bytes or fewer.
            toast(R.string.m367读取数据失败);
        }
    }

    /**
     * Bound to the main looper, so parseData and the toasts run on the UI thread and may touch the
     * views; the message codes come from SocketClientUtil.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0: // 连接关闭
                    Log.d("ChargeWiFiConfig", "连接关闭");
                    break;
                case 1: // 连接成功
                    isConnected = true;
                    Log.d("ChargeWiFiConfig", "连接成功");
                    break;
                // A socket error ends the screen.
                case -1: // 异常退出
                    String str = (String) msg.obj;
                    Log.d("ChargeWiFiConfig", "异常退出：" + str);
                    isConnected = false;
                    toast(R.string.m122不可用);
                    finish();
                    break;
                case 2: // 发送信息
                    Log.d("ChargeWiFiConfig", "发送消息");
                    break;
                case 3: // 回应字符串
                    str = (String) msg.obj;
                    Log.d("ChargeWiFiConfig", "回应字符串消息" + str);
                    break;
                case 4: // socket已连接
                    Log.d("ChargeWiFiConfig", "socket已连接");
                    break;
                case 5: // socket已连接,第一次发送消息
                    Log.d("ChargeWiFiConfig", "socket已连接发送消息");
                    // The handshake waits 3500 ms after this message; onDestroy removes it if it
                    // is still pending.
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                case 7: // 回应字节消息 buffer
                    // Raw reply bytes are the only messages that are parsed.
                    byte[] buffer = (byte[]) msg.obj;
                    parseData(buffer);
                    Log.d("ChargeWiFiConfig", "回应字节消息");
                    break;
                case 100:
                    break;
                // Reconnects with a new client and shows the progress dialog again.
                case 101: // 重新连接
                    connectSendMsg();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.btn_next, R.id.iv_switch_password, R.id.iv_switch_wifi, R.id.tv_setwifi_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The SSID must be non-empty and pass isWiFiLetter before its length is checked.
            case R.id.btn_next:
                ssid = etSsid.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    toast(R.string.不能为空);
                    return;
                } else if (!SmartHomeUtil.isWiFiLetter(ssid)) {
                    toast(R.string.m177输入格式不正确);
                    return;
                } else {
                    int wifilength;
                    if (proversion < 10) {
                        wifilength = 16;
                    } else {
                        wifilength = 30;
                    }
                    // Length is counted in bytes, not characters. Example with proversion below
                    // 10: "HomeNet" is 7 bytes and fills a 16-byte array followed by 9 zero bytes,
                    // while a 17-byte name is rejected here but accepted with the 30-byte layout.
                    byte[] ssidStr = ssid.getBytes();
                    if (ssidStr.length <= wifilength) {
                        ssidByte = new byte[wifilength];
                        System.arraycopy(ssidStr, 0, ssidByte, 0, ssidStr.length);
                    } else {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                }

                // The password is padded the same way into 32 or 64 bytes and may be empty if
                // isWiFiLetter accepts an empty string.
                int wifiPwdLength;
                if (proversion < 10) {
                    wifiPwdLength = 32;
                } else {
                    wifiPwdLength = 64;
                }
                wifiPassWord = etPassword.getText().toString().trim();
                if (!SmartHomeUtil.isWiFiLetter(wifiPassWord)) {
                    toast(R.string.m177输入格式不正确);
                    return;
                }
                byte[] wifiKeyStr = wifiPassWord.getBytes();

                if (wifiKeyStr.length <= wifiPwdLength) {
                    wifiKeyByte = new byte[wifiPwdLength];
                    System.arraycopy(wifiKeyStr, 0, wifiKeyByte, 0, wifiKeyStr.length);
                } else {
                    toast(R.string.输入值超出规定长度);
                    return;
                }

                // Setting this flag makes save() go straight to setWifi.
                isEditWifi = true;
                save();

                break;
            case R.id.iv_switch_password: // 明文密文切换
                clickPasswordSwitch();
                break;
            case R.id.iv_switch_wifi:
                showSsidList(etSsid);
                break;
            case R.id.tv_setwifi_guide:
                // Marks the detour so onResume can take the socket events back on return.
                isOtherSetting = true;
                String str = new Gson().toJson(mCurrentPile);
                Intent intent = new Intent(this, ChargeAdvancedActivity.class);
                intent.putExtra("chargepile", str);
                intent.putExtra("server_ip", ip);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The popup is created on the first call and reused afterwards; its list is built from
     * lastAccessPoints in initView.
     */
    private void showSsidList(View view) {
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, view.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT) {

                @Override
                protected void initView() {
                    List<String> mdata = new ArrayList<>();
                    for (AccessPoint ap : lastAccessPoints) {
                        mdata.add(ap.ssid);
                    }
                    RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ChargeWiFiConfigActivity.this, LinearLayoutManager.VERTICAL, false));
                    ComenStringAdapter stringAdapter = new ComenStringAdapter(R.layout.item_text, mdata);
                    recyclerView.setAdapter(stringAdapter);
                    // Picking a row sets both the ssid field and the text box, then closes the
                    // popup.
                    stringAdapter.setOnItemClickListener((adapter, view, position) -> {
                        String data = stringAdapter.getItem(position);
                        ssid = data;
                        etSsid.setText(data);
                        wifiWindow.getPopupWindow().dismiss();
                    });

                }

                @Override
                protected void initEvent() {

                }
            };
        }


        int[] location = new int[2];
        view.getLocationOnScreen(location);
        wifiWindow.showAsDropDown(view, 0, 0);

    }

    /**
     * Switches the password field between visible and hidden password input.
     */
    public void clickPasswordSwitch() {
        passwordOn = !passwordOn;
        if (passwordOn) {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//设置为密码输入框（明文）
        } else {
            ivSwitchPassword.setImageResource(R.drawable.icon_signin_see);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置为密码输入框（密文）
        }
        if (etPassword.getText().length() > 0) {//确保光标在EditText的最后面
            etPassword.setSelection(etPassword.getText().length());
        }
    }

    /**
     * If no edit flag is set, a dialog offers to leave: OK sends the exit command and closes
     * without writing, and cancel keeps the screen open.
     */
    private void save() {
        if (!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), view -> {
                        sendCmdExit();
                        finish();
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else {
            setWifi();
        }
    }

    // 退出时，发送退出命令
    private void sendCmdExit() {
        // Payload is the current time as 14 ASCII digits, sent as type 0xa1 with newKey; it is
        // used after a successful write and when leaving without changes.
        byte[] key = new byte[14];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String dataStr = sdf.format(new Date());
        byte[] dateByte = dataStr.getBytes();
        System.arraycopy(dateByte, 0, key, 0, dateByte.length);

        List<byte[]> payloadList = new ArrayList<>();
        payloadList.add(key);

        int dataLength = 14;
        byte b1 = (byte) 0xa1;// 消息类型，a1表示退出
        byte[] data = ChargeCommentUtil.combinationByte(b1, newKey, devType, encryption, dataLength, payloadList);
        mClientUtil.sendMsg(data);
    }

    /**
     * The write type is 0x13 or 0x33 according to proversion; null fields become empty arrays so
     * the payload always has six entries in this fixed order, and the declared length is the one
     * from the last read reply.
     */
    private void setWifi() {
        byte typeData;
        if (proversion < 10) {
            typeData = 0x13;
        } else {
            typeData = 0x33;
        }

        if (ssidByte == null) {
            ssidByte = new byte[0];
        }
        if (wifiKeyByte == null) {
            wifiKeyByte = new byte[0];
        }
        if (bltPwdByte == null) {
            bltPwdByte = new byte[0];
        }
        if (name4GByte == null) {
            name4GByte = new byte[0];
        }
        if (pwd4GByte == null) {
            pwd4GByte = new byte[0];
        }
        if (apn4GByte == null) {
            apn4GByte = new byte[0];
        }

        List<byte[]> payloadList = new ArrayList<>(); // 存储设置信息的集合
        payloadList.add(ssidByte);
        payloadList.add(wifiKeyByte);
        payloadList.add(bltPwdByte);
        payloadList.add(name4GByte);
        payloadList.add(pwd4GByte);
        payloadList.add(apn4GByte);

        byte[] data = ChargeCommentUtil.combinationByte(typeData, newKey, devType, encryption, wifiLength, payloadList);
        mClientUtil.sendMsg(data);
    }

    /**
     * Opens the finish screen with the charger id and closes this one.
     */
    private void configFinish() {
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        intent.putExtra("chargingId", devId);
        startActivity(intent);
        finish();
    }

    /**
     * Closes the socket and drops pending messages, including a delayed handshake, before mHandler
     * is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocketClientUtil.close(mClientUtil);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // The network block that the advanced settings cached ends with this session, as the
        // settings hub's caches end with its.
        ChargeCommentUtil.chargeSaveRespon02 = null;
    }
}
