/*
 * Configures a wired charger's network settings over a socket session that follows a fixed order.
 * The activity connects to the ip and port passed in the Intent. It sends a handshake that carries
 * a freshly made key, then reads the device's settings one section at a time: info, network,
 * Wi-Fi, URL, charging and lock. Each reply triggers the request for the next section. On save it
 * writes back every edited section in the same order, chaining each write off the previous reply,
 * then sends an exit frame. The raw byte arrays kept between the read and write phases are the
 * shared state that lets unedited fields be echoed back unchanged.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.LockBean;
import com.welbedex.shinephone.bean.smarthome.SolarBean;
import com.welbedex.shinephone.bean.smarthome.WiFiRequestMsgBean;
import com.welbedex.shinephone.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;

/**
 * Implements the radio-group listener to switch the static-address fields on and off, and the
 * toolbar menu listener to edit the server URL; both feed the same byte fields that save() sends.
 */
public class ChargeCableActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.group_static)
    Group groupStatic;
    @BindView(R.id.et_ip_value)
    EditText etIpValue;
    @BindView(R.id.et_gateway_value)
    EditText etGatewayValue;
    @BindView(R.id.et_mask_value)
    EditText etMaskValue;
    @BindView(R.id.et_mac_value)
    EditText etMacValue;
    @BindView(R.id.et_dns_value)
    EditText etDnsValue;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_static)
    RadioButton rbStatic;
    @BindView(R.id.rb_dhcp)
    RadioButton rbDhcp;
    @BindView(R.id.rg_mode)
    RadioGroup rgMode;
    /**
     * Created anew on every connectServer() call; every send method dereferences it, so no frame
     * may be built before a connection attempt has returned an instance.
     */
    private SocketClientUtil mClientUtil;
    /**
     * Set on handler code 1 and cleared on code -1; nothing else in this class reads it.
     */
    private boolean isConnected = false;
    /**
     * Records the handshake result from the 0xa0 reply; the read chain only starts when this
     * became true.
     */
    private boolean isAllowed = false;
    private String ip;
    private int port;
    private String devId;
    /**
     * Stays 0 until the 0xa0 reply copies byte 2 of the frame here; every later request and write
     * echoes this value.
     */
    private byte devType;
    /**
     * Set to 1 by sendCmdConnect(); parseReceivData only runs payloads through decodeKey while it
     * equals 1, so replies that arrive before the handshake is sent are read raw.
     */
    private byte encryption;

    private String tips;
    /**
     * oldKey is the shared SmartHomeUtil.commonkeys and is used only for the handshake frame and
     * its reply; newKey is generated per screen and used for every other payload in both
     * directions.
     */
    private byte[] oldKey, newKey;
    /**
     * Dirty flags that decide which sections save() and the write-reply chain send; sections whose
     * flag is false are never rewritten.
     */
    private boolean isEditInfo = false;
    private boolean isEditInterNet = false;
    private boolean isEditWifi = false;
    private boolean isEditUrl = false;
    private boolean isEditCharging = false;
    //id  默认20个字节
    private byte[] idByte;
    private byte[] lanByte;
    private byte[] cardByte;
    private byte[] rcdByte;
    private byte[] versionByte;
    private byte[] zoneByte;
    //网络信息
    private byte[] ipByte;
    private byte[] gatewayByte;
    private byte[] maskByte;
    private byte[] macByte;
    private byte[] dnsByte;
    private byte[] netModeByte;
    //wifi信息
    private byte[] ssidByte;
    private byte[] wifiKeyByte;
    private byte[] bltNameByte;
    private byte[] bltPwdByte;
    private byte[] name4GByte;
    private byte[] pwd4GByte;
    private byte[] apn4GByte;
    //url信息
    private byte[] urlByte;
    private byte[] hskeyByte;
    private byte[] heatByte;
    private byte[] pingByte;
    private byte[] intervalByte;
    private String url;
    //充电参数信息
    private byte[] modeByte;
    private byte[] maxCurrentByte;//最大电流
    private byte[] rateByte;
    private byte[] tempByte;
    private byte[] powerByte;
    private byte[] timeByte;
    /**
     * Filled from the solar-current bytes of the 0x05 reply; it is cleared before each refill so
     * repeated reads do not duplicate entries.
     */
    private List<SolarBean> solarBeans = new ArrayList<>();
    //解锁信息
    private List<LockBean> lockBeans = new ArrayList<>();

    private byte[] chargingEnableByte;//充电启用
    private byte[] powerdistributionByte;//功率分配
    private byte[] wiringByte;//线路
    private byte[] solarByte;//太阳能
    private byte[] solarCurrentByte;//电流限制
    private byte[] ammeterByte;//电表
    private byte[] ammeterTypeByte;//电表类型
    private byte[] unLockTypeByte;//解锁类型
    private byte[] lockByte;

    /**
     * Payload lengths as the device reported them; the write methods that use a stored length size
     * their frame with it, so a section is sent back at the size it was read.
     */
    private int lockLength;
    private int infoLength;
    private int internetLength;
    private int wifiLength;
    private int urlLength;
    private int chargingLength;

    /**
     * Not assigned or read anywhere in this class.
     */
    private WifiParseBean initPileSetBean;

    /**
     * Runs on the main looper so socket events can touch views and finish the activity; msg.what
     * is the event code posted by the socket client that was given this handler in connect().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Codes 0, 2, 3, 4 and 100 are only logged; only -1, 1, 5, 7 and 101 change state or
            // send anything.
            switch (msg.what) {
                // A socket failure ends the screen at once; any pending read or write chain is
                // abandoned.
                case -1: {
                    Log.d("cablecfg", "异常退出：" + msg.obj);
                    isConnected = false;
                    toast(R.string.m122不可用);
                    finish();
                    break;
                }
                case 0: {
                    Log.d("cablecfg", "连接关闭");
                    break;
                }
                case 1: {
                    isConnected = true;
                    Log.d("cablecfg", "连接成功");
                    break;
                }
                case 2: {
                    Log.d("cablecfg", "发送消息");
                    break;
                }
                case 3: {
                    Log.d("cablecfg", "回应字符串消息" + msg.obj);
                    break;
                }
                case 4: {
                    Log.d("cablecfg", "socket已连接");
                    break;
                }
                // The handshake is sent 3.5 s after the socket reports it is ready rather than
                // immediately; removing the delay changes when the device first sees the connect
                // frame.
                case 5: {
                    Log.d("cablecfg", "socket已连接发送消息");
                    // The handler's own postDelayed is used, so the callback also runs on the main
                    // thread.
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                }
                // Every incoming byte frame enters the protocol state machine here; msg.obj is
                // assumed to be a byte[].
                case 7: {
                    byte[] responseData = (byte[]) msg.obj;
                    parseReceivData(responseData);
                    Log.d("cablecfg", "回应字节消息");
                    break;
                }
                case 100:
                    break;
                // Code 101 repeats the whole connect sequence, showing the progress dialog again
                // and creating a new socket client.
                case 101: {
                    connectSendMsg();
                    break;
                }
                default: {


                    break;
                }
            }
        }

    };

    /**
     * The layout must be bound by ButterKnife before any view field is used; the Intent extras
     * must be read before connectSendMsg(), because connectServer() uses ip and port straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_cable);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.menu_charge_config);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        tvTitle.setText(R.string.network_mode);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        toolbar.setNavigationOnClickListener(v -> finish());

        rbStatic.setText("STATIC");
        rbDhcp.setText("DHCP");

        // port falls back to -1 when the extra is missing, and the connect call still goes ahead
        // with it.
        ip = getIntent().getStringExtra("ip");
        port = getIntent().getIntExtra("port", -1);
        devId = getIntent().getStringExtra("devId");


        // The key pair must exist before the connection opens, because the handshake sent from the
        // handler embeds newKey.
        createNewKey();

        rgMode.setOnCheckedChangeListener(this);
        // Starts the session. The progress dialog shown here stays up until the 0xa0 handshake
        // reply dismisses it.
        connectSendMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        SocketClientUtil.close(mClientUtil);
    }

    /**
     * Runs once per screen, so reconnecting through code 101 keeps the same newKey for the new
     * session.
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }


    /**
     * Shows the blocking dialog and then opens the socket; the handler drives everything after
     * that.
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * If newInstance() returns null, no connection is attempted and the dialog shown by
     * connectSendMsg() stays open.
     */
    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler, ip, port);
        }
    }

    /**
     * Builds the 0xA1 exit frame. Its 14-byte payload is the current local time as yyyyMMddHHmmss,
     * passed through decodeKey with newKey. The 0xa1 reply closes the socket.
     */
    private void sendCmdExit() {
        byte _devType = devType;
        byte _encryption = encryption;
        byte[] buffer = new byte[14];
        // The 14-character pattern fills the 14-byte buffer exactly, for example 20240101120000.
        byte[] idBytes = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()).getBytes();

        System.arraycopy(idBytes, 0, buffer, 0, idBytes.length);
        byte[] newPayload2 = SmartHomeUtil.decodeKey(buffer, newKey);

        byte[] bean = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(_devType)
                .setEncryption(_encryption)
                .setCmd((byte) 0xA1)
                .setDataLen((byte) 14)
                .setPrayload(newPayload2)
                .setMsgEnd((byte) 0x88)
                .create();
        mClientUtil.sendMsg(bean);
    }

    /**
     * Builds the 0xA0 handshake frame and switches the session into encoded mode. It is the only
     * frame built with oldKey and with a fixed devType of 0x10, because the device's own type is
     * not known until this frame is answered.
     */
    private void sendCmdConnect() {
        // Must be set before the reply arrives, since parseReceivData only decodes payloads when
        // encryption is 1.
        this.encryption = 1;
        // Layout is 14 time bytes, then 20 id bytes, then the key in the 4 bytes left, so newKey
        // must fit in 4 bytes or the copy below throws.
        byte[] buffer = new byte[32 + 6];
        //时间
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] timeBytes = time.getBytes();
        System.arraycopy(timeBytes, 0, buffer, 0, timeBytes.length);
        //id
        byte[] idBytes = new byte[20];
        byte[] bytes3 = devId.getBytes();
        // Right-aligns devId inside 20 zero-filled bytes; for example the 10-byte id "ABCDEFGHIJ"
        // lands in bytes 10 to 19 with zeros in 0 to 9. A devId longer than 20 bytes makes the
        // copy throw.
        System.arraycopy(bytes3, 0, idBytes, idBytes.length - bytes3.length, bytes3.length);
        // The id block starts at offset 14, straight after the timestamp, which itself always
        // takes 14 bytes.
        System.arraycopy(idBytes, 0, buffer, timeBytes.length, idBytes.length);
        //key
        System.arraycopy(newKey, 0, buffer, timeBytes.length + idBytes.length, newKey.length);


        // The handshake payload goes through decodeKey with oldKey because the device cannot know
        // newKey yet; newKey reaches it inside this very payload.
        byte[] newPayload2 = SmartHomeUtil.decodeKey(buffer, oldKey);
        byte[] bean = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType((byte) 0x10)
                .setEncryption((byte) 1)
                .setCmd((byte) 0xA0)
                .setDataLen((byte) 38)
                .setPrayload(newPayload2)
                .setMsgEnd((byte) 0x88)
                .create();
        mClientUtil.sendMsg(bean);
        LogUtil.i("连接命令：" + SmartHomeUtil.bytesToHexString(bean));
        LogUtil.i("时间：" + time);
        LogUtil.i("时间转成16进制：" + SmartHomeUtil.bytesToHexString(timeBytes));
        LogUtil.i("id：" + SmartHomeUtil.bytesToHexString(timeBytes));
        LogUtil.i("idBytes：" + SmartHomeUtil.bytesToHexString(idBytes));
        LogUtil.i("key：" + SmartHomeUtil.bytesToHexString(timeBytes));
    }

    /**
     * Asks for one settings section by command number: 1 info, 2 network, 3 Wi-Fi, 4 URL, 5
     * charging, 6 lock. The payload is the single ASCII byte "1" passed through decodeKey with
     * newKey, and the matching reply case in parseReceivData requests the next number.
     */
    private void getDeviceInfo(byte cmd) {
        byte _devType = devType;
        byte _encryption = encryption;
        // One byte is enough because "1".getBytes() is exactly one byte long.
        byte[] buffer = new byte[1];
        String valueStr = "1";
        byte[] valueByte = valueStr.getBytes();
        System.arraycopy(valueByte, 0, buffer, 0, valueByte.length);
        byte[] newPayload2 = SmartHomeUtil.decodeKey(buffer, newKey);
        byte[] bean = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(_devType)
                .setEncryption(_encryption)
                .setCmd(cmd)
                .setDataLen((byte) 1)
                .setPrayload(newPayload2)
                .setMsgEnd((byte) 0x88)
                .create();
        mClientUtil.sendMsg(bean);
        LogUtil.i("连接命令：" + SmartHomeUtil.bytesToHexString(bean));
        LogUtil.i("转成16进制：" + SmartHomeUtil.bytesToHexString(valueByte));
    }


    /**
     * Entry point after the user confirms edits. With nothing dirty it offers to leave: it sends
     * the exit frame and closes. Otherwise it starts the write chain with the first dirty section,
     * in the order info, network, Wi-Fi, URL, charging.
     */
    private void save() {
        // The exit frame goes out before finish(), so the device is told the session ends even
        // when nothing was written.
        if (!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {

            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), v -> {
                        sendCmdExit();
                        finish();
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
            return;
        }
        // Only the first dirty section is sent from here; the later ones are sent one at a time by
        // the reply cases 0x11 to 0x14, so the device never gets two writes before answering.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setWidth(0.8f)
                .setText(getString(R.string.m182保存))
                .setPositive(getString(R.string.all_ok), v -> {
                    // The early returns keep exactly one write in flight.
                    if (isEditInfo) {
                        setInfo();
                        return;
                    }
                    if (isEditInterNet) {
                        setInternt();
                        return;
                    }
                    if (isEditWifi) {
                        setWifi();
                        return;
                    }
                    if (isEditUrl) {
                        setUrl();
                        return;
                    }

                    setCharging();
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * Validates and dispatches one reply frame. The layout read here is two 0x5A bytes, then
     * devType at index 2, the command at index 4, the payload length at index 5, the payload from
     * index 6, the checksum at length-2 and 0x88 last. Read replies store their section's raw
     * fields and request the next section; write replies either chain the next dirty write or
     * report the result and end the session.
     */
    private void parseReceivData(byte[] data) {
        if (data == null) {
            return;
        }
        int length = data.length;
        // At least 5 bytes are needed before data[4] can be read below; shorter frames are dropped
        // silently.
        if (length <= 4) {
            return;
        }
        byte _frame_1 = data[0];
        byte _frame_2 = data[1];
        byte _cmd = data[4];
        byte _msgEnd = data[length - 1];
        // A frame with a wrong start or end byte is ignored rather than reported, so partial reads
        // simply produce no progress.
        if (_frame_1 != 0x5A || _frame_2 != 0x5A || _msgEnd != (byte) 0x88) {
            return;
        }
        // Checksum comparison happens before the length checks; getCheckSum receives the whole
        // frame, including the checksum byte itself.
        byte _checkSum = data[length - 2];
        byte checkSum = SmartHomeUtil.getCheckSum(data);
        if (checkSum != _checkSum) {
            LogUtil.d("数据校验失败-->返回校验数据：" + _checkSum + "真实数据校验:" + checkSum);
            return;
        }
        // Eight bytes is the smallest frame with an empty payload: 6 header bytes, the checksum
        // and the end byte.
        if (length < 8) {
            return;
        }
        // Taken as a signed byte, so any length of 128 or more comes out negative and is rejected
        // on the next line.
        int _dataLen = data[5];
        // The payload must fit between the header and the checksum: a 9-byte frame can carry
        // dataLen 1 (6+1 is not more than 7), but dataLen 2 is refused. The per-command minimum
        // keeps the fixed-offset copies below from reading past the payload, so for example a 0x02
        // reply needs dataLen 77 and thus a frame of at least 85 bytes.
        if (_dataLen < 0 || 6 + _dataLen > length - 2 || _dataLen < minPayloadLength(_cmd)) {
            return;
        }
        byte[] _payload = new byte[_dataLen];
        System.arraycopy(data, 6, _payload, 0, _payload.length);
        // Only the handshake reply uses oldKey; every other reply is expected to use the key sent
        // in the handshake.
        if (encryption == 1) {
            if (_cmd == (byte) 0xa0) {
                _payload = SmartHomeUtil.decodeKey(_payload, oldKey);
            } else {
                _payload = SmartHomeUtil.decodeKey(_payload, newKey);
            }
        }
        Log.d("cablecfg", SmartHomeUtil.bytesToHexString(_payload));
        // Commands 0xa0 and 0xa1 are session control, 0x01 to 0x06 are section reads, and 0x11 to
        // 0x16 are write acknowledgements whose first payload byte is 1 on success.
        switch (_cmd) {
            // A result byte of 0 ends the screen. Any other value marks the session allowed and
            // starts the read chain with section 1.
            case (byte) 0xa0: {
                // Captured from the raw frame, not the payload, and reused by every later outgoing
                // frame.
                devType = data[2];
                byte result = _payload[0];
                Mydialog.Dismiss();
                if (result == 0) {
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios), this);
                    finish();
                } else {
                    isAllowed = true;
                    T.make(getString(R.string.m169连接成功), this);
                    getDeviceInfo((byte) 1);
                }
                break;
            }
            // The result byte is not checked; any exit reply closes the socket.
            case (byte) 0xa1: {
                byte result = _payload[0];
                SocketClientUtil.close(mClientUtil);
                break;
            }
            // The fixed part is id(20), LAN(1), card(6), RCD(1), which totals the 28-byte minimum.
            // Version bytes 28 to 51 are read only when dataLen is at least 52, and zone bytes 52
            // to 61 only when it is at least 62, so those fields stay null on shorter replies.
            case 0x01: {
                infoLength = _dataLen;
                //id
                idByte = new byte[20];
                System.arraycopy(_payload, 0, idByte, 0, 20);
                //lan
                lanByte = new byte[1];
                System.arraycopy(_payload, 20, lanByte, 0, 1);
                //卡
                cardByte = new byte[6];
                System.arraycopy(_payload, 21, cardByte, 0, 6);
                //rcd
                rcdByte = new byte[1];
                System.arraycopy(_payload, 27, rcdByte, 0, 1);
                // The decoded strings here are only computed, not shown; the raw arrays are what
                // the write path reuses.
                if (_dataLen >= 52) {
                    versionByte = new byte[24];
                    System.arraycopy(_payload, 28, versionByte, 0, 24);
                    String s = SmartHomeUtil.ByteToString(versionByte);
                }
                // With dataLen between 52 and 61 the version is read but zoneByte keeps its
                // earlier value, which is null on a first read.
                if (_dataLen >= 62) {
                    zoneByte = new byte[10];
                    System.arraycopy(_payload, 52, zoneByte, 0, 10);
                    String s1 = SmartHomeUtil.ByteToString(zoneByte);
                }

                getDeviceInfo((byte) 2);
                break;
            }
            // Five fields at fixed offsets: ip 0-14, gateway 15-29, mask 30-44, mac 45-61, dns
            // 62-76, which totals the 77-byte minimum. The mode byte at 77 exists only on longer
            // replies. Non-empty values are copied into the edit boxes so the static form starts
            // pre-filled.
            case 0x02: {
                internetLength = _dataLen;
                //ipByte
                ipByte = new byte[15];
                System.arraycopy(_payload, 0, ipByte, 0, 15);
                String ips = SmartHomeUtil.ByteToString(ipByte);
                if (!TextUtils.isEmpty(ips)) {
                    etIpValue.setText(ips);
                }

                //网关gatewayByte
                gatewayByte = new byte[15];
                System.arraycopy(_payload, 15, gatewayByte, 0, 15);
                String gs = SmartHomeUtil.ByteToString(gatewayByte);
                if (!TextUtils.isEmpty(gs)) {
                    etGatewayValue.setText(gs);
                }

                //子网掩码maskByte
                maskByte = new byte[15];
                System.arraycopy(_payload, 30, maskByte, 0, 15);
                String ms = SmartHomeUtil.ByteToString(maskByte);
                if (!TextUtils.isEmpty(ms)) {
                    etMaskValue.setText(ms);
                }

                //mac地址macByte
                macByte = new byte[17];
                System.arraycopy(_payload, 45, macByte, 0, 17);
                String mas = SmartHomeUtil.ByteToString(macByte);
                if (!TextUtils.isEmpty(mas)) {
                    etMacValue.setText(mas);
                }

                //dns地址dnsByte
                dnsByte = new byte[15];
                System.arraycopy(_payload, 62, dnsByte, 0, 15);
                String dns = SmartHomeUtil.ByteToString(dnsByte);
                if (!TextUtils.isEmpty(dns)) {
                    etDnsValue.setText(dns);
                }

                //网络模式
                if (_dataLen > 77) {
                    netModeByte = new byte[1];
                    System.arraycopy(_payload, 77, netModeByte, 0, 1);
                    String s = SmartHomeUtil.ByteToString(netModeByte);
                    // A non-numeric or negative mode is treated as 0; 0 checks the static button
                    // and any other value checks DHCP. The check fires onCheckedChanged, which
                    // shows or hides the static fields.
                    int modeValue = 0;
                    try {
                        modeValue = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                    }
                    if (modeValue < 0) {
                        modeValue = 0;
                    }
                    if (modeValue == 0) {
                        rgMode.check(R.id.rb_static);
                    } else {
                        rgMode.check(R.id.rb_dhcp);
                    }
                }

                getDeviceInfo((byte) 3);
                break;
            }
            // Seven 16-byte fields back to back, from ssid at 0 to the APN at 96, which totals the
            // 112-byte minimum. They are only stored, so setWifi() can echo them back.
            case 0x03: {

                wifiLength = _dataLen;
                //ssidByte
                ssidByte = new byte[16];
                System.arraycopy(_payload, 0, ssidByte, 0, 16);
                //wifiKeyByte
                wifiKeyByte = new byte[16];
                System.arraycopy(_payload, 16, wifiKeyByte, 0, 16);
                //bltNameByte
                bltNameByte = new byte[16];
                System.arraycopy(_payload, 32, bltNameByte, 0, 16);
                //bltPwdByte
                bltPwdByte = new byte[16];
                System.arraycopy(_payload, 48, bltPwdByte, 0, 16);
                //name4GByte
                name4GByte = new byte[16];
                System.arraycopy(_payload, 64, name4GByte, 0, 16);
                //pwd4GByte
                pwd4GByte = new byte[16];
                System.arraycopy(_payload, 80, pwd4GByte, 0, 16);
                //apn4GByte
                apn4GByte = new byte[16];
                System.arraycopy(_payload, 96, apn4GByte, 0, 16);

                getDeviceInfo((byte) 4);
                break;
            }
            // Fixed layout: url 0-69, hskey 70-89, then three 4-byte values at 90, 94 and 98,
            // which totals 102 bytes. url also becomes the initial text of the server-address
            // dialog.
            case 0x04: {

                urlLength = _dataLen;

                //urlByte
                urlByte = new byte[70];
                System.arraycopy(_payload, 0, urlByte, 0, 70);
                url = SmartHomeUtil.ByteToString(urlByte);
                //hskeyByte
                hskeyByte = new byte[20];
                System.arraycopy(_payload, 70, hskeyByte, 0, 20);
                //heatByte
                heatByte = new byte[4];
                System.arraycopy(_payload, 90, heatByte, 0, 4);

                //pingByte
                pingByte = new byte[4];
                System.arraycopy(_payload, 94, pingByte, 0, 4);
                //intervalByte
                intervalByte = new byte[4];
                System.arraycopy(_payload, 98, intervalByte, 0, 4);

                getDeviceInfo((byte) 5);
                break;
            }
            // The first 24 bytes are always present: mode(1), max current(2), rate(5), temp(3),
            // power(2), time(11). Each later field is read only when dataLen reaches past its
            // offset, so older devices with shorter replies leave those arrays null.
            case 0x05: {

                chargingLength = _dataLen;

                //模式modeByte
                modeByte = new byte[1];
                System.arraycopy(_payload, 0, modeByte, 0, 1);
                //最大电流maxCurrentByte
                maxCurrentByte = new byte[2];
                System.arraycopy(_payload, 1, maxCurrentByte, 0, 2);
                rateByte = new byte[5];
                System.arraycopy(_payload, 3, rateByte, 0, 5);
                tempByte = new byte[3];
                System.arraycopy(_payload, 8, tempByte, 0, 3);
                //功率powerByte
                powerByte = new byte[2];
                System.arraycopy(_payload, 11, powerByte, 0, 2);
                //时间timeByte
                timeByte = new byte[11];
                System.arraycopy(_payload, 13, timeByte, 0, 11);

                String s1 = SmartHomeUtil.ByteToString(timeByte);

                //充电启用
                if (_dataLen > 24) {
                    chargingEnableByte = new byte[1];
                    System.arraycopy(_payload, 24, chargingEnableByte, 0, 1);
                }
                //功率分配
                if (_dataLen > 25) {
                    powerdistributionByte = new byte[1];
                    System.arraycopy(_payload, 25, powerdistributionByte, 0, 1);
                }

                //线路wiringByte
                if (_dataLen > 26) {
                    wiringByte = new byte[1];
                    System.arraycopy(_payload, 26, wiringByte, 0, 1);
                    String s3 = SmartHomeUtil.ByteToString(wiringByte);
                }

                //太阳能
                if (_dataLen > 27) {
                    solarByte = new byte[1];
                    System.arraycopy(_payload, 27, solarByte, 0, 1);
                    //电流限制A
                    if (_dataLen > 29) {
                        solarCurrentByte = new byte[2];
                        solarBeans.clear();
                        System.arraycopy(_payload, 28, solarCurrentByte, 0, 2);
                        String s3 = SmartHomeUtil.ByteToString(solarCurrentByte);

                        SolarBean s = new SolarBean();
                        s.setValue(s3);
                        s.setType(3);
                        s.setKey(getString(R.string.m电流限制) + "(A)");
                        solarBeans.add(s);
                    }
                }

                //电表
                if (_dataLen >= 42) {
                    ammeterByte = new byte[12];
                    System.arraycopy(_payload, 30, ammeterByte, 0, 12);
                }

                //电表类型
                if (_dataLen > 42) {
                    ammeterTypeByte = new byte[1];
                    System.arraycopy(_payload, 42, ammeterTypeByte, 0, 1);
                }

                //解锁类型
                if (_dataLen > 43) {
                    unLockTypeByte = new byte[1];
                    System.arraycopy(_payload, 43, unLockTypeByte, 0, 1);
                }

                getDeviceInfo((byte) 6);
                break;
            }
            // No minimum length applies, so the whole payload, possibly empty, is the lock string.
            // Each character produces one LockBean labelled with the next letter from
            // SmartHomeUtil.getLetter() and a gun id counting from 1; for example "00" yields guns
            // 1 and 2.
            case 0x06: {
                lockLength = _dataLen;
                lockByte = new byte[_dataLen];
                System.arraycopy(_payload, 0, lockByte, 0, _dataLen);
                String value = SmartHomeUtil.ByteToString(lockByte);
                lockBeans.clear();
                // An empty string still yields one bean for the first gun, so the list is never
                // left empty after this reply. This is the end of the read chain.
                if (!TextUtils.isEmpty(value)) {
                    char[] chars = value.toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        LockBean bean = new LockBean();
                        bean.setType(4);
                        bean.setKey(SmartHomeUtil.getLetter().get(i) + " " + getString(R.string.枪));
                        bean.setGunId(i + 1);
                        bean.setIndex(i);
                        lockBeans.add(bean);
                    }
                } else {
                    LockBean bean = new LockBean();
                    bean.setValue("");
                    bean.setGunId(1);
                    bean.setType(4);
                    bean.setKey(SmartHomeUtil.getLetter().get(0) + " " + getString(R.string.枪));
                    lockBeans.add(bean);
                }


                break;
            }

            // A failure toast is the only effect; success does nothing and the session continues.
            case 0x16: {
                if (_payload[0] == 1) {
                } else {
                    T.make(getString(R.string.all_failed), this);
                }
                break;
            }
            // Charging is last in the write order, so its reply always ends the chain: the result
            // byte picks the message, the exit frame is sent either way, and success opens the
            // finish screen.
            case 0x15: {
                if (_payload[0] != 1) {
                    T.make(getString(R.string.m244设置失败), this);
                    sendCmdExit();
                    finish();
                } else {
                    T.make(getString(R.string.m243设置成功), this);
                    sendCmdExit();
                    configFinish();
                }
                break;
            }
            // If charging is also dirty, the URL result is not examined and the chain moves on;
            // only the reply to the last write decides success or failure.
            case 0x14: {
                if (isEditCharging) {
                    setCharging();
                    break;
                }
                if (_payload[0] != 1) {
                    T.make(getString(R.string.m244设置失败), this);
                    sendCmdExit();
                    finish();
                } else {
                    T.make(getString(R.string.m243设置成功), this);
                    sendCmdExit();
                    configFinish();
                }

                break;
            }


            // Checks the later sections in write order, URL before charging; the first dirty one
            // is sent next.
            case 0x13: {
                if (isEditUrl) {
                    setUrl();
                    break;
                }
                if (isEditCharging) {
                    setCharging();
                    break;
                }
                if (_payload[0] != 1) {
                    T.make(getString(R.string.m244设置失败), this);
                    sendCmdExit();
                    finish();
                } else {
                    T.make(getString(R.string.m243设置成功), this);
                    sendCmdExit();
                    configFinish();
                }
                break;
            }
            // The network reply is where a network-only edit ends. With Wi-Fi, URL or charging
            // dirty it sends the next one; a refused URL edit's network write ends with the
            // failure toast.
            case 0x12: {
                if (isEditWifi) {
                    setWifi();
                    break;
                }
                if (_payload[0] == 1 && isEditUrl) {
                    setUrl();
                    break;
                }
                if (isEditCharging) {
                    setCharging();
                    break;
                }
                if (_payload[0] != 1) {
                    T.make(getString(R.string.m244设置失败), this);
                    sendCmdExit();
                    finish();
                } else {
                    T.make(getString(R.string.m243设置成功), this);
                    sendCmdExit();
                    configFinish();
                }
                break;
            }
            // The info reply may be followed by any of the four later sections, tried in the same
            // order save() uses.
            case 0x11: {
                if (isEditInterNet) {
                    setInternt();
                    break;
                }
                if (isEditWifi) {
                    setWifi();
                    break;
                }
                if (isEditUrl) {
                    setUrl();
                    break;
                }
                if (isEditCharging) {
                    setCharging();
                    break;
                }
                if (_payload[0] != 1) {
                    T.make(getString(R.string.m244设置失败), this);
                    sendCmdExit();
                    finish();
                } else {
                    T.make(getString(R.string.m243设置成功), this);
                    sendCmdExit();
                    configFinish();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    /**
     * Minimum payload size per command, matching the highest fixed offset each reply case reads.
     * Unknown commands get 0, which lets them through to the default case. Lowering a value here
     * lets a short reply make a parse case copy past the payload and throw.
     */
    private int minPayloadLength(byte cmd) {
        switch (cmd) {
            case (byte) 0xa0:
            case (byte) 0xa1:
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x15:
            case 0x16:
                return 1;
            case 0x01:
                return 28;
            case 0x02:
                return 77;
            case 0x03:
                return 112;
            case 0x04:
                return 102;
            case 0x05:
                return 24;
            default:
                return 0;
        }
    }

    /**
     * Hands the devId to the completion screen as "chargingId" and closes this one, so back
     * navigation does not return here.
     */
    private void configFinish() {
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        intent.putExtra("chargingId", devId);
        startActivity(intent);
        finish();
    }

    /**
     * id(20 字节) +LAN(1 字节) +卡(6 字节) +RCD(1 字节)+版本号(24 字节)+设备时区(10 字节)
     * <p>
     * <p>
     * id	20	ID名称
     * LAN	1	0=5G; 1=2.4G
     * 卡	6	卡号
     * RCD	1	0=关闭 0x55=打开
     * 版本号	24	版本号
     * 设备时区	10	时区
     */
    private void setInfo() {
        // Echoes the info section back at the length it was read. A missing required array shows
        // the failure toast and sends nothing, which leaves the write chain stopped.
        byte _devType = devType;
        byte _encryption = encryption;
        byte cmd = 0x11;
        // Cast to a byte for the frame header, so lengths above 127 go out as negative values.
        byte dataLen = (byte) infoLength;
        byte[] payLoad = new byte[infoLength];
        // Every branch requires id, LAN, card and RCD; zoneByte is also required above 52 bytes.
        if (infoLength > 52) {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null || zoneByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        } else if (infoLength > 28) {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        } else {
            if (idByte == null || lanByte == null || cardByte == null || rcdByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        // Offsets are built from the array lengths: 0, 20, 21 and 27 for the fixed 20/1/6/1
        // fields.
        System.arraycopy(idByte, 0, payLoad, 0, idByte.length);
        System.arraycopy(lanByte, 0, payLoad, idByte.length, lanByte.length);
        System.arraycopy(cardByte, 0, payLoad, idByte.length + lanByte.length, cardByte.length);
        System.arraycopy(rcdByte, 0, payLoad, idByte.length + lanByte.length + cardByte.length, rcdByte.length);
        if (infoLength > 28) {
            System.arraycopy(zoneByte, 0, payLoad, idByte.length + lanByte.length + cardByte.length + rcdByte.length, zoneByte.length);
        }

        // Every write payload goes through decodeKey with newKey, the same key the device uses for
        // its replies after the handshake.
        byte[] newPayload = SmartHomeUtil.decodeKey(payLoad, newKey);
        byte[] bean = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(_devType)
                .setEncryption(_encryption)
                .setCmd(cmd)
                .setDataLen(dataLen)
                .setPrayload(newPayload)
                .setMsgEnd((byte) 0x88)
                .create();
        mClientUtil.sendMsg(bean);
        LogUtil.i("信息参数设置：" + SmartHomeUtil.bytesToHexString(bean));
    }

    /**
     * 网络设置
     * ip	15	网络模块IP地址
     * 网关	15	网络模块网关
     * 掩码	15	网络模块子网掩码
     * mac地址	17	网络模块MAC地址
     * DNS	15	网络模块DNS地址
     * Static=0,dhcp=1
     */
    private void setInternt() {
        // Writes the network section back at its read length, using whatever the read or
        // onViewClicked left in the five address arrays and the mode byte.
        byte _devType = devType;
        byte _encryption = encryption;
        byte cmd = 0x12;
        // Taking the read length means a device that reported exactly 77 bytes never receives the
        // mode byte, even after the user picks a mode.
        byte dataLen = (byte) internetLength;
        byte[] payLoad = new byte[internetLength];
        // The mode byte is required only when the device's layout has room for it.
        if (internetLength > 77) {
            if (ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null || netModeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }else{
            if (internetLength < 77 || ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        // Each field keeps its fixed width (15, 15, 15, 17, 15), so the offsets come out as 0, 15,
        // 30, 45 and 62, the same as the read layout.
        System.arraycopy(ipByte, 0, payLoad, 0, ipByte.length);
        System.arraycopy(gatewayByte, 0, payLoad, ipByte.length, gatewayByte.length);
        System.arraycopy(maskByte, 0, payLoad, ipByte.length + gatewayByte.length, maskByte.length);
        System.arraycopy(macByte, 0, payLoad, ipByte.length + gatewayByte.length + maskByte.length, macByte.length);
        System.arraycopy(dnsByte, 0, payLoad, ipByte.length + gatewayByte.length + maskByte.length + macByte.length, dnsByte.length);
        if (internetLength > 77) {
            System.arraycopy(netModeByte, 0, payLoad, ipByte.length + gatewayByte.length + maskByte.length + macByte.length + dnsByte.length, netModeByte.length);
        }

        byte[] newPayload = SmartHomeUtil.decodeKey(payLoad, newKey);
        byte[] bean = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(_devType)
                .setEncryption(_encryption)
                .setCmd(cmd)
                .setDataLen(dataLen)
                .setPrayload(newPayload)
                .setMsgEnd((byte) 0x88)
                .create();
        mClientUtil.sendMsg(bean);
        LogUtil.i("网络设置：" + SmartHomeUtil.bytesToHexString(bean));
    }

    /**
     * wifi名称	ssid	16	Wifi名称
     * wifi密码	wifikey	16	Wifi密码
     * 蓝牙名称	bltname	16	蓝牙名称
     * 蓝牙密码	bltpwd	16	蓝牙密码
     * 4G名称	4gname	16	4G名称
     * 4G密码	4gpwd	16	4G密码
     * 4G的APN	4gapn	16	4G的APN
     */
    private void setWifi() {
        // Sends the seven 16-byte fields stored by the 0x03 read unchanged.
        byte _devType = devType;
        byte _encryption = encryption;
        byte cmd = 0x13;
        // A fixed 112 here, unlike info and network, so wifiLength is not consulted.
        byte dataLen = 112;
        byte[] payLoad = new byte[112];
        if (ssidByte == null || wifiKeyByte == null || bltNameByte == null || bltPwdByte == null || name4GByte == null || pwd4GByte == null || apn4GByte == null) {
            T.make(R.string.m244设置失败, this);
            return;
        }
        System.arraycopy(ssidByte, 0, payLoad, 0, ssidByte.length);
        System.arraycopy(wifiKeyByte, 0, payLoad, ssidByte.length, wifiKeyByte.length);
        System.arraycopy(bltNameByte, 0, payLoad, ssidByte.length + wifiKeyByte.length, bltNameByte.length);
        System.arraycopy(bltPwdByte, 0, payLoad, ssidByte.length + wifiKeyByte.length + bltNameByte.length, bltPwdByte.length);
        System.arraycopy(name4GByte, 0, payLoad, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length, name4GByte.length);
        System.arraycopy(pwd4GByte, 0, payLoad, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length + name4GByte.length, pwd4GByte.length);
        System.arraycopy(apn4GByte, 0, payLoad, ssidByte.length + wifiKeyByte.length + bltNameByte.length + bltPwdByte.length + name4GByte.length + pwd4GByte.length, apn4GByte.length);

        byte[] newPayload = SmartHomeUtil.decodeKey(payLoad, newKey);
        byte[] bean = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(_devType)
                .setEncryption(_encryption)
                .setCmd(cmd)
                .setDataLen(dataLen)
                .setPrayload(newPayload)
                .setMsgEnd((byte) 0x88)
                .create();
        mClientUtil.sendMsg(bean);
        LogUtil.i("wif设置：" + SmartHomeUtil.bytesToHexString(bean));
    }

    /**
     * url	= 70	自己命名
     * hskey	= 20	自己定义设备转发的平台识别KEY
     * heat	 	心跳间隔时间
     * ping	 	WEB地址ping时间
     * 间隔时间	 	发送数据间隔时间
     */
    private void setUrl() {
        // Sends the URL section. urlByte may have been replaced from the menu dialog, while the
        // other four fields come straight from the 0x04 read.
        byte _devType = devType;
        byte _encryption = encryption;
        byte cmd = 0x14;
        // Fixed at 102 = 70 + 20 + 4 + 4 + 4.
        byte dataLen = 102;
        byte[] payLoad = new byte[102];
        if (urlByte == null || hskeyByte == null || heatByte == null || pingByte == null || intervalByte == null) {
            T.make(R.string.m244设置失败, this);
            return;
        }
        System.arraycopy(urlByte, 0, payLoad, 0, urlByte.length);
        System.arraycopy(hskeyByte, 0, payLoad, urlByte.length, hskeyByte.length);
        System.arraycopy(heatByte, 0, payLoad, urlByte.length + hskeyByte.length, heatByte.length);
        System.arraycopy(pingByte, 0, payLoad, urlByte.length + hskeyByte.length + heatByte.length, pingByte.length);
        System.arraycopy(intervalByte, 0, payLoad, urlByte.length + hskeyByte.length + heatByte.length + pingByte.length, intervalByte.length);

        byte[] newPayload = SmartHomeUtil.decodeKey(payLoad, newKey);
        byte[] bean = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(_devType)
                .setEncryption(_encryption)
                .setCmd(cmd)
                .setDataLen(dataLen)
                .setPrayload(newPayload)
                .setMsgEnd((byte) 0x88)
                .create();
        mClientUtil.sendMsg(bean);
        LogUtil.i("设置url：" + SmartHomeUtil.bytesToHexString(bean));
    }

    /**
     * 设置充电参数
     */
    private void setCharging() {
        // Writes the charging section back at the length it was read. The null checks follow the
        // same thresholds as the 0x05 parser, so each optional field is required only when the
        // stored length includes it.
        byte _devType = devType;
        byte _encryption = encryption;
        byte cmd = 0x15;
        // chargingLength decides both the frame size and which optional fields are written below.
        byte dataLen = (byte) chargingLength;
        byte[] payLoad = new byte[chargingLength];
        if (modeByte == null || maxCurrentByte == null || rateByte == null || tempByte == null || powerByte == null
                || timeByte == null) {
            T.make(R.string.m244设置失败, this);
            return;
        }
        // Enable and power distribution sit at 24 and 25; both are required once the length passes
        // 24.
        if (chargingLength > 24) {
            if (chargingEnableByte == null
                    || powerdistributionByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if (chargingLength > 26) {
            if (wiringByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        // When the stored length exceeds 29, the solar byte is parsed as a number; a non-numeric
        // value counts as 0 and a negative one as 1.
        if (chargingLength > 27) {
            if (solarByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
            if (chargingLength > 29) {
                String s = SmartHomeUtil.ByteToString(solarByte);
                int type = 0;
                try {
                    type = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                }
                if (type < 0) {
                    type = 1;
                }
                if (type == 2) {
                    if (solarCurrentByte == null) {
                        T.make(R.string.m244设置失败, this);
                    }
                }
            }
        }
        // The meter block needs the full 42-byte layout; the type and unlock bytes at 42 and 43
        // are checked separately.
        if (chargingLength > 30) {
            if (ammeterByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if (chargingLength > 43) {
            if (ammeterTypeByte == null
                    || unLockTypeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        // The fixed 24-byte head is laid out at offsets 0, 1, 3, 8, 11 and 13, matching the read.
        System.arraycopy(modeByte, 0, payLoad, 0, modeByte.length);
        System.arraycopy(maxCurrentByte, 0, payLoad, 1, maxCurrentByte.length);
        System.arraycopy(rateByte, 0, payLoad, 3, rateByte.length);
        System.arraycopy(tempByte, 0, payLoad, 8, tempByte.length);
        System.arraycopy(powerByte, 0, payLoad, 11, powerByte.length);
        System.arraycopy(timeByte, 0, payLoad, 13, timeByte.length);

        // Each optional copy uses the same threshold as its null check above, so a field is
        // written only when it was required.
        if (chargingLength > 24) {
            System.arraycopy(chargingEnableByte, 0, payLoad, 24, chargingEnableByte.length);
            System.arraycopy(powerdistributionByte, 0, payLoad, 25, powerdistributionByte.length);
        }

        if (chargingLength > 26) {
            System.arraycopy(wiringByte, 0, payLoad, 26, wiringByte.length);
        }

        if (chargingLength > 27) {
            System.arraycopy(solarByte, 0, payLoad, 27, solarByte.length);
        }
        if (chargingLength > 29) {
            String s = SmartHomeUtil.ByteToString(solarByte);
            System.arraycopy(solarCurrentByte, 0, payLoad, 28, solarCurrentByte.length);
        }
        if (chargingLength > 30) {
            System.arraycopy(ammeterByte, 0, payLoad, 30, ammeterByte.length);
        }
        if (chargingLength > 43) {
            System.arraycopy(ammeterTypeByte, 0, payLoad, 42, ammeterTypeByte.length);
            System.arraycopy(unLockTypeByte, 0, payLoad, 43, unLockTypeByte.length);
        }

        byte[] newPayload = SmartHomeUtil.decodeKey(payLoad, newKey);
        byte[] bean = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(_devType)
                .setEncryption(_encryption)
                .setCmd(cmd)
                .setDataLen(dataLen)
                .setPrayload(newPayload)
                .setMsgEnd((byte) 0x88)
                .create();
        mClientUtil.sendMsg(bean);
        LogUtil.i("设置充电参数：" + SmartHomeUtil.bytesToHexString(bean));
    }


    /**
     * Applies the network form and then hands off to save(). Choosing DHCP only marks the network
     * section dirty and sets the mode byte; choosing static also validates and re-encodes every
     * address field.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next: {
                // If neither button is checked, nothing is marked dirty and save() may report that
                // nothing changed.
                if (rbDhcp.isChecked()) {
                    // The mode is stored as an ASCII digit, "1" (DHCP) for this branch, in a
                    // one-byte array.
                    byte[] bytes = String.valueOf(1).trim().getBytes();
                    netModeByte = new byte[1];
                    System.arraycopy(bytes, 0, netModeByte, 0, bytes.length);
                    isEditInterNet = true;
                } else if (rbStatic.isChecked()) {
                    // This branch stores the ASCII digit "0" (STATIC).
                    byte[] bytes = String.valueOf(0).trim().getBytes();
                    netModeByte = new byte[1];
                    System.arraycopy(bytes, 0, netModeByte, 0, bytes.length);
                    isEditInterNet = true;

                    String ips = etIpValue.getText().toString();
                    String gs = etGatewayValue.getText().toString();
                    String dns = etDnsValue.getText().toString();
                    String ms = etMaskValue.getText().toString();
                    String mas = etMacValue.getText().toString();

                    // The MAC box is not checked for emptiness here; isLetterDigit2 below decides
                    // whether an empty MAC is accepted.
                    if (TextUtils.isEmpty(ips) || TextUtils.isEmpty(gs) || TextUtils.isEmpty(dns)
                            || TextUtils.isEmpty(ms)) {
                        toast(R.string.不能为空);
                        return;
                    }

                    final byte[] bytes3 = ips.getBytes();
                    if (!SmartHomeUtil.isboolIp(ips)) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    if (bytes3.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    // ipByte is replaced before the gateway is checked, so a later validation
                    // failure leaves the new ip stored while isEditInterNet is already true.
                    ipByte = new byte[15];
                    System.arraycopy(bytes3, 0, ipByte, 0, bytes3.length);

                    final byte[] bytes4 = gs.getBytes();
                    if (!SmartHomeUtil.isboolIp(gs)) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    if (bytes4.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    gatewayByte = new byte[15];
                    System.arraycopy(bytes4, 0, gatewayByte, 0, bytes4.length);

                    final byte[] bytes5 = dns.getBytes();
                    if (!SmartHomeUtil.isboolIp(dns)) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    if (bytes5.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    dnsByte = new byte[15];
                    System.arraycopy(bytes5, 0, dnsByte, 0, bytes5.length);

                    // The mask is only length-checked, with no format check.
                    final byte[] bytes6 = ms.getBytes();
                    if (bytes6.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    maskByte = new byte[15];
                    System.arraycopy(bytes6, 0, maskByte, 0, bytes6.length);

                    // The MAC field is 17 bytes wide, enough for six hex pairs with five
                    // separators.
                    final byte[] bytes7 = mas.getBytes();
                    if (!SmartHomeUtil.isLetterDigit2(mas)) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    if (bytes7.length > 17) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    macByte = new byte[17];
                    System.arraycopy(bytes7, 0, macByte, 0, bytes7.length);

                    isEditInterNet = true;
                }
                save();
                break;
            }
        }
    }


    /**
     * Only toggles the visibility of the static-address fields; the chosen mode is read from the
     * buttons when Next is pressed.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_static: {
                groupStatic.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rb_dhcp: {
                groupStatic.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Edits the server URL held in urlByte. It only marks the URL section dirty; nothing is sent
     * until the user presses Next and confirms in save().
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            // url is still null if the 0x04 read never arrived; an empty string is passed to the
            // dialog instead.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            // Opens with the URL from the last read or last edit as the preset text, restricted to
            // URI keyboard input.
            CircleDialogUtils.showCustomInputDialog(this, getString(R.string.服务器地址), "", url,
                    getString(R.string.moss12请输入服务器地址_ios), true,
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, getString(R.string.all_ok), new OnInputClickListener() {
                        @Override
                        public boolean onClick(String text, View v) {
                            // Empty input is rejected with a toast and leaves the previous urlByte
                            // and flag as they were.
                            if (!TextUtils.isEmpty(text)) {
                                final byte[] bytes = text.trim().getBytes();
                                // The limit counts the trimmed bytes in the platform charset, so
                                // multi-byte characters use up the 70-byte field faster than their
                                // character count suggests.
                                if (bytes.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                // A new zeroed 70-byte array means a shorter URL leaves no
                                // trailing bytes from the old one.
                                urlByte = new byte[70];
                                System.arraycopy(bytes, 0, urlByte, 0, bytes.length);
                                isEditUrl = true;
                                url = text;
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
        // Returns true for every item, including ones other than action_setting, so the toolbar
        // treats every click as handled.
        return true;
    }

}
