/*
 * Drives wired-network setup of a charging pile over a socket. onCreate reads the pile and server
 * address from the Intent, makes a fresh key and connects, and every socket event then arrives on
 * mHandler. Handler message 5 sends a login frame (0xA0) after a delay, and parseData handles each
 * reply. A granted login triggers a read of command 2, whose reply fills the IP, gateway, mask,
 * DNS and MAC fields. The button validates and packs the edited fields, a confirm dialog sends
 * command 0x12, and a success reply sends the exit frame 0xA1 and opens the finish screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ParamsSetAdapter;
import com.welbedex.shinephone.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.LockBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/***充电桩有线网络设置界面
 * */
public class ChargeCableConfigActivity extends DemoBase {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.et_ip_value)
    EditText etIpValue;
    @BindView(R.id.cl_ip)
    ConstraintLayout clIp;
    @BindView(R.id.tv_gateway)
    TextView tvGateway;
    @BindView(R.id.et_gateway_value)
    EditText etGatewayValue;
    @BindView(R.id.cl_gateway)
    ConstraintLayout clGateway;
    @BindView(R.id.tv_mask)
    TextView tvMask;
    @BindView(R.id.et_mask_value)
    EditText etMaskValue;
    @BindView(R.id.cl_mask)
    ConstraintLayout clMask;
    @BindView(R.id.tv_dns)
    TextView tvDns;
    @BindView(R.id.et_dns_value)
    EditText etDnsValue;
    @BindView(R.id.cl_dns)
    ConstraintLayout clDns;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.et_mac_value)
    EditText etMacValue;
    @BindView(R.id.cl_mac)
    ConstraintLayout clMac;
    @BindView(R.id.btn_next)
    Button btnNext;


    private SocketClientUtil mClientUtil;
    /**
     * Port the socket connects to, on the address taken from the "server_ip" extra.
     */
    private int port = SmartHomeUtil.getChargerPort();
    private boolean isConnected = false;
    /**
     * oldKey is the shared key from SmartHomeUtil, used for the login frame and its reply. newKey
     * is generated per screen, sent inside the login frame, and used to build and decode every
     * later frame.
     */
    private byte[] oldKey;
    private byte[] newKey;
    private String ip;
    private ParamsSetAdapter mAdapter;
    private boolean isAllowed = false;
    /**
     * Starts as 0x10 for the login frame. A granted login reply replaces it with the device's own
     * type, and every later frame carries that type.
     */
    private byte devType = (byte) 0x10;
    private List<LockBean> lockBeans = new ArrayList<>();
    /**
     * Holds the login reply's allow byte converted to an int.
     */
    private int proversion;
    /**
     * These flags decide what save() and a 0x11 success reply do. Within this class only
     * isEditInterNet is ever set to true, by the button.
     */
    private boolean isEditInfo = false;
    private boolean isEditInterNet = false;
    private boolean isEditWifi = false;
    private boolean isEditUrl = false;
    private boolean isEditCharging = false;
    private String devId;
    //版本
    private byte[] versionByte;
    //ID
    private byte[] idByte;
    //本地编码
    private byte[] lanByte;
    //刷卡信息
    private byte[] cardByte;
    //远程桩参数
    private byte[] rcdByte;
    //地区参数
    private byte[] zoneByte;
    //设备信息长度
    private int infoLength;
    //互联网设置长度
    private int internetLength;
    //互联互通IP，网关，掩码，mac，DNS，连接方式
    private byte[] ipByte, gatewayByte, maskByte, macByte, dnsByte, netModeByte;
    private int netModeIndex;
    //是否加密
    private byte encryption;

    private ChargingBean.DataBean mCurrentPile;
    public String[] lockArrray;
    public String[] rcdArray;
    public String[] lanArray;
    public String[] netModeArray;
    private String pile;
    /**
     * Bound to the main looper so socket events can touch views directly. Each what code is one
     * socket event, handled in the cases below.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    Log.d("debugtag", "异常退出：" + (String) msg.obj);
                    break;
                case 0:
                    Log.d("debugtag", "连接关闭");
                    break;
                case 1:
                    isConnected = true;
                    Log.d("debugtag", "连接成功");
                    break;
                case 2:
                    //向服务器发送消息
                    Log.d("debugtag", "发送消息");
                    break;
                case 3:
                    //接收回复消息
                    Log.d("debugtag", "回应字符串消息" + (String) msg.obj);
                    break;
                case 4:
                    Log.d("debugtag", "socket已连接");
                    break;
                case 5:
                    // Waits 3.5 s before sending the login frame. The task is posted on this
                    // handler, so removeCallbacksAndMessages in onDestroy cancels it if the screen
                    // closes first.
                    postDelayed(() -> {
                        sendCmdConnect();
                    }, 3500);
                    break;
                case 6:
                    // Marks the link down, asks the user to change Wi-Fi via MyControl, and closes
                    // the instance that SocketClientUtil.newInstance returns.
                    isConnected = false;
                    MyControl.showJumpWifiSet(ChargeCableConfigActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    break;
                case 7:
                    byte[] bytes2 = (byte[]) msg.obj;
                    // Raw reply frames arrive here as byte arrays and go straight to parseData on
                    // the main thread.
                    parseData(bytes2);
                    //接收回复消息
                    Log.d("debugtag", "回应字节消息");
                    break;
                case 101:
                    //重新连接
                    connectSendMsg();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge_cable_config);
        ButterKnife.bind(this);
        // initIntent must run first, because connectServer needs ip and sendCmdConnect needs
        // devId.
        initIntent();
        initToobar(toolbar);
        tvTitle.setText(R.string.network_mode);
        // The keys are made before connecting, so they exist by the time message 5 sends the login
        // frame.
        createNewKey();
        connectSendMsg();


    }

    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        // The "chargepile" extra is JSON for ChargingBean.DataBean. Its charge ID fills the ID
        // field of the login frame and is later passed to the finish screen.
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);

        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }


    private void connectSendMsg() {
        // The dialog stays up until the login reply arrives, where parseData dismisses it.
        Mydialog.Show(this);
        connectServer();
    }

    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        // Socket events from this connection come back on mHandler.
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler, ip, port);//连接到服务器
        }
    }

    /**
     * client发送登录连接信息
     */
    private void sendCmdConnect() {
        byte cmd = (byte) 0xA0;
        // From here on every frame is built with the encryption flag set to 1. parseData decodes
        // replies only while the flag is 1.
        encryption = 1;

        List<byte[]> contentList = new ArrayList<>();
        // The pattern yyyyMMddHHmmss yields 14 ASCII digits, which form the first content field.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String format = sdf.format(new Date());
        byte[] bytes = format.getBytes();
        contentList.add(bytes);
        byte[] bytes2 = new byte[20];
        byte[] bytes3 = devId.getBytes();
        // Right-aligns the ID in a zero-filled 20-byte field: a 16-byte ID lands at offset 4,
        // after four zero bytes. The ID must be at most 20 bytes, or the destination offset goes
        // negative and arraycopy throws.
        System.arraycopy(bytes3, 0, bytes2, bytes2.length - bytes3.length, bytes3.length);
        contentList.add(bytes2);
        contentList.add(newKey);
        // The login is built with oldKey because the device does not yet hold newKey, which
        // travels inside this frame. 38 is passed as the declared content length.
        byte[] bytes4 = ChargeCommentUtil.combinationByte(cmd, oldKey, devType, (byte) 1, 38, contentList);
        mClientUtil.sendMsg(bytes4);
    }

    /**
     * The command sits at index 4, the content length at index 5, and the content starts at index
     * 6. checkData must accept the frame before any of these are read.
     */
    private void parseData(byte[] bytes) {

        if (ChargeCommentUtil.checkData(bytes)) {
            if (bytes == null || bytes.length < 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte length = bytes[5];
            // The length byte is signed, so a declared length above 127 reads as negative and is
            // rejected. Example: a 10-byte frame declaring length 3 has 4 bytes after the header,
            // so bytes 6 to 8 are copied.
            if (length < 0 || bytes.length - 6 < length) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte[] contentbyte = new byte[length];
            System.arraycopy(bytes, 6, contentbyte, 0, contentbyte.length);
            byte cmd = bytes[4];

            // Login replies are decoded with oldKey, the key the login was sent with. Every other
            // reply is decoded with newKey.
            if (encryption == 1) {
                if (cmd == ((byte) 0xA0)) {
                    contentbyte = SmartHomeUtil.decodeKey(contentbyte, oldKey);
                } else {
                    contentbyte = SmartHomeUtil.decodeKey(contentbyte, newKey);
                }

            }

            if (cmd == ((byte) 0xA0)) {
                Mydialog.Dismiss();
                // The A0 parser receives both the whole frame and the decoded content.
                ChargeApResponBean chargeApRespon = ChargeCommentUtil.parserWifiRespon_A0(bytes, contentbyte);
                byte allow = chargeApRespon.getAllow();
                int arg1 = SmartHomeUtil.byte2Int(new byte[]{allow});
                proversion = arg1;
                // An allow value of 0 means refused, and the session goes no further. Otherwise
                // the device type is adopted and command 2 is requested using newKey.
                if (allow == 0) {
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios), this);
                } else {
                    devType = chargeApRespon.getDevType();
                    isAllowed = true;
                    T.make(getString(R.string.m169连接成功), this);
                    getDeviceInfo((byte) 2);
                }

            } else if (cmd == ((byte) 2)) {
                // Keeps the reply's length so setInternt sends the same length back. That length
                // also decides whether the network-mode field is included.
                internetLength = length;
                ChargeApResponBean chargeApResponBeanMsg02 = ChargeCommentUtil.parserWifiRespon_Msg02(contentbyte);
                ipByte = chargeApResponBeanMsg02.getIp();
                gatewayByte = chargeApResponBeanMsg02.getGateway();
                maskByte = chargeApResponBeanMsg02.getMask();
                macByte = chargeApResponBeanMsg02.getMac();
                dnsByte = chargeApResponBeanMsg02.getDns();
                netModeByte = chargeApResponBeanMsg02.getNetworkMode();

                String ipString = SmartHomeUtil.ByteToString(ipByte);
                // Empty strings are skipped, so a blank value from the device leaves the EditText
                // unchanged.
                if (!TextUtils.isEmpty(ipString)) {
                    etIpValue.setText(ipString);
                }
                String gatewayString = SmartHomeUtil.ByteToString(gatewayByte);
                if (!TextUtils.isEmpty(gatewayString)) {
                    etGatewayValue.setText(gatewayString);
                }
                String maskString = SmartHomeUtil.ByteToString(maskByte);
                if (!TextUtils.isEmpty(maskString)) {
                    etMaskValue.setText(maskString);
                }
                String dnsString = SmartHomeUtil.ByteToString(dnsByte);
                if (!TextUtils.isEmpty(dnsString)) {
                    etDnsValue.setText(dnsString);
                }
                String macString = SmartHomeUtil.ByteToString(macByte);
                if (!TextUtils.isEmpty(macString)) {
                    etMacValue.setText(macString);
                }

            } else if (cmd == ((byte) 0x11)) {
                // A first content byte of 0x01 means success. After a 0x11 success with
                // isEditInterNet set, the network settings are sent next; otherwise the session
                // ends.
                if (contentbyte != null && contentbyte.length > 0 && contentbyte[0] == (byte) 0x01) {
                    T.make(getString(R.string.m243设置成功), this);
                    if (isEditInterNet) {
                        setInternt();
                    } else {
                        sendCmdExit();
                        configFinish();
                    }

                } else {
                    T.make(getString(R.string.m244设置失败), this);

                }
            } else if (cmd == ((byte) 0x12)) {
                // A 0x12 success ends setup: the exit frame goes out first, then the finish screen
                // replaces this one.
                if (contentbyte != null && contentbyte.length > 0 && contentbyte[0] == (byte) 0x01) {
                    T.make(getString(R.string.m243设置成功), this);
                    sendCmdExit();
                    configFinish();
                } else {
                    T.make(getString(R.string.m244设置失败), this);

                }
            }

        } else {
            toast(R.string.m367读取数据失败);
        }
    }


    /**
     * Passes the charge ID under "chargingId" and finishes, so Back does not return to this
     * screen.
     */
    private void configFinish() {
        Intent intent = new Intent(ChargeCableConfigActivity.this, ChargeConfigFinshActivity.class);
        intent.putExtra("chargingId", devId);
        startActivity(intent);
        finish();
    }

    /**
     * Sends a read request for the command in cmd with one content byte. Called with 2, it
     * requests the network parameters handled in parseData.
     */
    private void getDeviceInfo(byte cmd) {
        byte[] zeroByte = new byte[1];
        String zero = "1";
        byte[] bytes = zero.getBytes();
        // The content byte is the character '1', not the number 1.
        System.arraycopy(bytes, 0, zeroByte, 0, bytes.length);

        List<byte[]> contentList = new ArrayList<>();
        contentList.add(zeroByte);
        byte[] bytes2 = ChargeCommentUtil.combinationByte(cmd, newKey, devType, encryption, 1, contentList);
        mClientUtil.sendMsg(bytes2);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The network mode is always the character '0' (STATIC) stored as one byte. It is
                // sent only when internetLength exceeds 77.
                String netModeString = String.valueOf(0).trim();
                byte[] netModeByte1 = netModeString.getBytes();
                netModeByte = new byte[1];
                System.arraycopy(netModeByte1, 0, netModeByte, 0, netModeByte1.length);
                isEditInterNet = true;

                String ipValueString = etIpValue.getText().toString();
                String gatewayValueString = etGatewayValue.getText().toString();
                String dnsValueString = etDnsValue.getText().toString();
                String maskValueString = etMaskValue.getText().toString();
                String macValueString = etMacValue.getText().toString();
                // A field left empty keeps the value the device reported. Sending then fails in
                // setInternt only if the device never reported that field.
                if (!TextUtils.isEmpty(ipValueString)) {
                    byte[] temStringByte = ipValueString.getBytes();
                    // Only the IP is checked for format. Gateway, DNS and mask are checked for
                    // length only.
                    boolean boolIp = SmartHomeUtil.isboolIp(ipValueString);
                    if (!boolIp) {
                        toast(R.string.m177输入格式不正确);
                        return;
                    }
                    if (temStringByte.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    // Each address becomes a fixed 15-byte zero-padded field; a 12-byte entry is
                    // followed by three zero bytes.
                    ipByte = new byte[15];
                    System.arraycopy(temStringByte, 0, ipByte, 0, temStringByte.length);
                }
                if (!TextUtils.isEmpty(gatewayValueString)) {
                    byte[] temStringByte = gatewayValueString.getBytes();
                    if (temStringByte.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    gatewayByte = new byte[15];
                    System.arraycopy(temStringByte, 0, gatewayByte, 0, temStringByte.length);
                }
                if (!TextUtils.isEmpty(dnsValueString)) {
                    byte[] temStringByte = dnsValueString.getBytes();
                    if (temStringByte.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    dnsByte = new byte[15];
                    System.arraycopy(temStringByte, 0, dnsByte, 0, temStringByte.length);
                }
                if (!TextUtils.isEmpty(maskValueString)) {
                    byte[] temStringByte = maskValueString.getBytes();
                    if (temStringByte.length > 15) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    maskByte = new byte[15];
                    System.arraycopy(temStringByte, 0, maskByte, 0, temStringByte.length);
                }
                if (!TextUtils.isEmpty(macValueString)) {
                    byte[] temStringByte = macValueString.getBytes();
                    if (temStringByte.length > 17) {
                        toast(R.string.输入值超出规定长度);
                        return;
                    }
                    // The MAC uses a 17-byte field, and longer input is rejected before anything
                    // is sent.
                    macByte = new byte[17];
                    System.arraycopy(temStringByte, 0, macByte, 0, temStringByte.length);
                }

                isEditInterNet = true;
                save();
                break;
        }
    }

    private void save() {
        // With any edit flag set, OK runs setInfo if isEditInfo is set, otherwise setInternt. With
        // no flag set, OK sends the exit frame and closes without opening the finish screen.
        if (isEditInfo || isEditInterNet || isEditWifi || isEditUrl || isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.ahtool_wifi_start))
                    .setPositive(getString(R.string.all_ok), view -> {
                        if (isEditInfo) {
                            setInfo();
                        } else if (isEditInterNet) {
                            setInternt();
                        }

                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else {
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
        }
    }

    /**
     * 退出配网指令
     */
    private void sendCmdExit() {
        // The exit frame's content is the 14-byte timestamp, and the buffer is sized to exactly
        // that.
        byte[] zeroByte = new byte[14];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String format = sdf.format(new Date());
        byte[] bytes1 = format.getBytes();
        System.arraycopy(bytes1, 0, zeroByte, 0, bytes1.length);
        List<byte[]> contentList = new ArrayList<>();
        contentList.add(zeroByte);
        byte[] bytes2 = ChargeCommentUtil.combinationByte((byte) 0xA1, newKey, devType, encryption, 14, contentList);
        mClientUtil.sendMsg(bytes2);
    }


    /**
     * 设置参数info
     */
    private void setInfo() {
        // The required fields depend on infoLength. The content is ID, local code, card and remote
        // parameters, plus the zone field when infoLength exceeds 28, and infoLength is sent as
        // the declared length.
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
        List<byte[]> contentByte = new ArrayList<>();
        contentByte.add(idByte);
        contentByte.add(lanByte);
        contentByte.add(cardByte);
        contentByte.add(rcdByte);
        if (infoLength > 28) {
            contentByte.add(zoneByte);
        }

        byte[] sendByte = ChargeCommentUtil.combinationByte((byte) 0x11, newKey, devType, encryption, infoLength, contentByte);
        mClientUtil.sendMsg(sendByte);

    }

    /**
     * 设置互联网参数
     */
    private void setInternt() {
        // Worked sum: the button packs 15+15+15+17+15 = 77 bytes. A reported length above 77 means
        // the device also carries the one-byte network mode, so that field must exist and is
        // appended.
        if (internetLength > 77) {
            if (ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null || netModeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        } else {
            if (internetLength < 77 || ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        List<byte[]> contentByte = new ArrayList<>();
        contentByte.add(ipByte);
        contentByte.add(gatewayByte);
        contentByte.add(maskByte);
        contentByte.add(macByte);
        contentByte.add(dnsByte);
        if (internetLength > 77) {
            contentByte.add(netModeByte);
        }
        // internetLength is sent unchanged as the declared content length, so the packed fields
        // must add up to what the device reported.
        byte[] sendByte = ChargeCommentUtil.combinationByte((byte) 0x12, newKey, devType, encryption, internetLength, contentByte);
        mClientUtil.sendMsg(sendByte);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the socket, then drops pending handler work, including a delayed login, so
        // nothing runs against a destroyed screen.
        SocketClientUtil.close(mClientUtil);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
