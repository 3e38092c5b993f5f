/*
 * Advanced settings screen that reads and writes a charging pile's network, server address and
 * charging parameters over a local socket link. onCreate reads the pile and server IP from the
 * intent, makes a fresh session key, builds the rows and connects. Socket events come back as
 * messages on mHandler, and each received frame goes to parseData. The 0xA0 handshake is built
 * with the common key; once the pile allows it, the screen reads blocks 0x02, 0x04 and 0x05 in
 * turn, and each reply fills the byte fields, the display bean behind the rows and a payload
 * length that later decides which fields are written. Edits replace single byte fields and set
 * edit flags; Save sends the first flagged group, and each write reply chains the next flagged
 * group until none is left, then the screen closes.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.WifiSetAdapter;
import com.welbedex.shinephone.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.bean.smarthome.WifiSetBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives row taps from the adapter, the toolbar's save item and all socket traffic through its
 * own mHandler, so the fields below are read and written on the main thread.
 */
public class ChargeAdvancedActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Socket helper obtained in connectServer; every request goes out through its sendMsg, so it
     * must be set before any send method runs.
     */
    private SocketClientUtil mClientUtil;
    /**
     * Set by handler messages 1, 0 and 6; refresh uses it to choose between reconnecting and
     * re-reading the settings.
     */
    private boolean isConnected = false;
    private WifiSetAdapter mAdapter;
    /**
     * Encryption flag passed with every request. It is 0 until sendCmdConnect sets it to 1, and
     * parseData decrypts replies only while it is 1.
     */
    private byte encryption;
    /**
     * Device type sent in each frame; the handshake goes out with 0x10, and an allowed 0xA0 reply
     * replaces it with the type the pile reports.
     */
    private byte devType = (byte) 0x10;
    private String pile;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Holds SmartHomeUtil.commonkeys: the handshake is built with it and the 0xA0 reply is decoded
     * with it, while every later frame uses newKey.
     */
    private byte[] oldKey;//旧密钥
    private byte[] newKey;//新密钥
    private boolean isAllowed = false;//是否可以连接
    /**
     * Taken from the allow byte of the 0xA0 reply; setWifi picks its command from it, 0x13 below
     * 10 and 0x33 from 10 up.
     */
    private int proversion;//协议版本
    private String ip;
    /**
     * Charger port from SmartHomeUtil, read when the activity object is built and dialled together
     * with ip in connectServer.
     */
    private int port = SmartHomeUtil.getChargerPort();
    /**
     * Row items first handed to the adapter by initRecyclerView; later updates go through
     * refreshRv, which replaces the adapter data with a new list.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Parallel arrays set by setResource: keys holds the row labels and keySfields the field key
     * at the same index, which setBean, refreshRv and setCommonParams switch on.
     */
    private String keys[];
    private String keySfields[];
    /**
     * Payload fields in wire form: each is set from a read reply or replaced by an edit, and the
     * write methods send them back as they stand.
     */
    private byte[] ipByte;
    private byte[] gatewayByte;
    private byte[] maskByte;
    private byte[] macByte;
    private byte[] dnsByte;
    /**
     * Charge id from the intent's pile; sendCmdConnect right-aligns its bytes in a 20-byte field.
     */
    private String devId;

    private String netWorkArray[];//网络模式 wifi 有线
    /**
     * Becomes true once the configuration password is typed correctly; it unlocks the host row and
     * keeps setResource from adding the unlock footer again.
     */
    private boolean isVerified = false;
    /**
     * Edit flags are set by pickers and dialogs and never cleared. Save starts with the first set
     * one among network, Wi-Fi, URL and charging, and the reply branches in parseData chain the
     * rest in that order; isEditInfo, set by the card pin editor, only keeps save from reporting
     * that nothing changed.
     */
    private boolean isEditInfo = false;
    private boolean isEditInterNet = false;//网络配置
    private boolean isEditWifi = false;//wifi配置
    private boolean isEditUrl = false;//服务器地址配置
    private boolean isEditCharging = false;//充电模式

    /**
     * Option labels for pickers and rows. The index in each array is the number the pile sends and
     * receives for that setting, except modeArray, whose index is the mode minus one.
     */
    public String netModeArray[];
    public String ammterTypeArray[];
    public String modeArray[];
    public String[] wiringArray;

    /**
     * Payload lengths of the 0x02, 0x04 and 0x05 replies. The matching write reuses each as its
     * declared length, and the larger the length, the more optional fields are checked and sent.
     */
    private int internetLength;
    private int wifiLength;//6段
    private int urlLength;
    private int chargingLength;

    /**
     * Network mode in wire form; when chosen in the picker it is one ASCII digit, '0' for STATIC
     * or '1' for DHCP.
     */
    private byte[] netModeByte;

    private byte[] ssidByte;//wifi名称
    private byte[] wifiKeyByte;//wifi密码
    private byte[] bltNameByte;//蓝牙名称
    private byte[] bltPwdByte;//蓝牙密码
    private byte[] name4GByte;//4g模块登录账号
    private byte[] pwd4GByte;//4g模块登录密码
    private byte[] apn4GByte;//4G模块连接运营商APN

    private byte[] urlByte;
    private byte[] hskeyByte;
    private byte[] heatByte;//心跳包时间
    private byte[] pingByte;//PING数据包上报周期
    private byte[] intervalByte;//MeterValues数据上报周期

    /**
     * Charging fields from the 0x05 reply. Only wiringByte and ammeterTypeByte have editors on
     * this screen, so the rest go back to the pile exactly as read.
     */
    private byte[] modeByte;
    private byte[] rateByte;
    private byte[] maxCurrentByte;//单片机可充最大电流（输出最大电流）
    private byte[] tempByte;
    private byte[] powerByte;//外部功率限制
    private byte[] timeByte;
    private byte[] chargingEnableByte;//削峰填谷充电使能
    private byte[] powerdistributionByte;//功率分配使能
    private byte[] wiringByte;//外部电流采样接线方式
    private byte[] solarByte;//光伏模式
    private byte[] solarCurrentByte;//充电桩最大允许输出的光伏电流
    private byte[] ammeterByte;//电表通信地址
    private byte[] ammeterTypeByte;//电表类型

    private byte[] unLockTypeByte;//枪在解锁之后，如果 EV 侧断开，充电桩侧的是否下电
    private byte[] cardByte;


    private int networkMode;//网络模式 0：wifi, 1:以太网
    /**
     * Also picks the row set: setResource shows the host row and unlock footer for 1 and hides
     * them for 0, and refreshRv makes ip, gateway and mask editable only for 0.
     */
    private int netModeIndex;//网络模式 0：static(手动)，1：dhcp（自动）
    /**
     * When it is 1 the meter type row is added; it is set from the 0x05 reply and from the wiring
     * picker.
     */
    private int wiringIndex;//外部电流采样接线方式

    /**
     * Display text for every row, filled by setBean from replies and edits; refreshRv reads it
     * back to build the rows, so it holds labels such as DHCP rather than wire bytes.
     */
    private WifiParseBean initPileSetBean;

    /**
     * Field keys that may not be configured, from SmartHomeConstant's no-config bean; it falls
     * back to an empty list when that bean or its list is absent, so contains() needs no null
     * check.
     */
    private List<String> noConfigKeys;
    /**
     * Configuration password decoded from the same bean; it stays null when the bean is absent,
     * and then no entry passes verification.
     */
    private String password;


    @BindView(R.id.headerView)
    LinearLayout headerView;

    /**
     * Footer holding the unlock button, inflated in initRecyclerView and attached or removed by
     * setResource according to the network mode.
     */
    private View footerView;

    /**
     * Order matters: the new key must exist before any frame, initResource fills the keys and
     * keySfields that initRecyclerView iterates, and the connection starts last because it needs
     * ip, devId and the adapter that replies update.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_setting);
        // Binding must come before any use of toolbar, tvTitle, srlPull or recyclerView.
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.高级设置);
        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);
        createNewKey();
        initIntent();
        initResource();
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // Pull-to-refresh reconnects or re-reads; mHandler turns the spinner off after handling
        // any socket message.
        srlPull.setOnRefreshListener(() -> refresh());
        initRecyclerView();
        connectSendMsg();
    }




    /**
     * Removing every queued message also cancels a handshake delayed by message 5, so
     * sendCmdConnect cannot run after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        // The link stays open: ChargeWiFiConfigActivity, below this screen, reuses it and closes it.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows the progress dialog before connecting; it is dismissed when the 0xA0 reply is parsed.
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();

    }

    /**
     * Takes the helper from SocketClientUtil.newInstance(). If its socket is already connected,
     * replies are redirected to this screen's handler and the handshake goes out at once;
     * otherwise connect reports back through mHandler, where message 5 schedules the handshake.
     */
    private void connectServer() {
        //连接操作
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if (mClientUtil != null) {
            if (socket == null || !socket.isConnected()) {
                mClientUtil.connect(mHandler, ip, port);
            } else {
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
            }
        }
    }


    /**
     * Builds the handshake payload in order: local time as ASCII digits, the padded charge id,
     * then the new session key, so the pile receives the key that later frames are built with.
     */
    private void sendCmdConnect() {
        encryption = 1;
        List<byte[]> dataList = new ArrayList<>();
        // The pattern yyyyMMddHHmmss with Locale.US always yields 14 ASCII digits, whatever the
        // device language.
        byte[] datetime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()).getBytes();
        dataList.add(datetime);

        byte[] connectId = new byte[20];
        byte[] pile = devId.getBytes();
        // The id is right-aligned with zero bytes in front: a 6-byte id lands in positions 14 to
        // 19. An id longer than 20 bytes gives a negative offset, and arraycopy throws.
        System.arraycopy(pile, 0, connectId, connectId.length - pile.length, pile.length);
        dataList.add(connectId);

        dataList.add(newKey);

        // The handshake is built with oldKey and an encryption flag of 1 written as a literal; 38
        // is the payload length declared for it.
        byte[] combinationData = ChargeCommentUtil.combinationByte((byte) 0xa0,oldKey, devType, (byte) 1, 38, dataList);
        mClientUtil.sendMsg(combinationData);
    }

    /**
     * Rebuilds list from the current keys and keySfields, replacing the rows initResource added,
     * then creates the adapter, expands its items and inflates the footer without attaching it.
     */
    private void initRecyclerView() {
        list.clear();
        for (int i = 0; i < keySfields.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            bean.setIndex(i);
            if ("".equals(keySfields[i])) {
                bean.setTitle(keys[i]);
                bean.setType(0);
            } else {
                bean.setType(1);
                bean.setKey(keys[i]);
                bean.setValue("");
            }
            bean.setSfield(keySfields[i]);
            // Rows whose field key is listed in noConfigKeys get authority false.
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        mAdapter = new WifiSetAdapter(list);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter.expandAll();
        mAdapter.setOnItemClickListener(this);
        // Inflated against recyclerView with attachToRoot false, so it gets layout params but is
        // added only through addFooterView in setResource.
        footerView = LayoutInflater.from(this).inflate(R.layout.foot_network_setting, recyclerView, false);
    }

    /**
     * Without a live connection it repeats the whole connect and handshake; with one it restarts
     * the read chain at 0x02, which then requests 0x04 and 0x05.
     */
    private void refresh() {
        if (!isConnected) {
            connectSendMsg();
        } else {
            getDeviceInfo((byte) 0x02);
        }
    }

    /**
     * oldKey is the common key; newKey is new for each screen and reaches the pile in the
     * handshake.
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    /**
     * Needs the chargepile extra as JSON of ChargingBean.DataBean: without it Gson returns null
     * and getChargeId throws. The server_ip extra is the host connectServer dials.
     */
    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    private void initResource() {
        // netModeIndex and wiringIndex are still 0 here, so the STATIC row set without host is
        // used; mAdapter is still null, so the footer code is skipped.
        setResource(netModeIndex);
        if(SmartHomeConstant.getNoConfigBean()!=null){
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        if(noConfigKeys==null){
            noConfigKeys=new ArrayList<>();
        }

        initPileSetBean = new WifiParseBean();

        // Same row build as initRecyclerView, which clears list and repeats it.
        for (int i = 0; i < keySfields.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            bean.setIndex(i);
            if ("".equals(keySfields[i])) {
                bean.setTitle(keys[i]);
                bean.setType(0);
            } else {
                bean.setType(1);
                bean.setKey(keys[i]);
                bean.setValue("");
            }
            bean.setSfield(keySfields[i]);
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }


        // Index 0 is STATIC and 1 is DHCP, matching the digit read from or written to the pile.
        netModeArray=new String[]{"STATIC","DHCP"};//网络模式
        netWorkArray=new String[]{"WiFi",getString(R.string.cable)};//网络连接方式
        wiringArray = new String[]{"CT2000",getString(R.string.m电表) ,"CT3000"};//外部电流采样接线方式
        // Nine meter types; setAmmterType sends the position in this array, so reordering it
        // changes what the pile receives.
        ammterTypeArray = new String[]{getString(R.string.acrel),getString(R.string.eastron),
                "Acrel DDS1352", "Acrel DTSD1352(Three)", "Eastron SDM230", "Eastron SDM630(Three)",
                "Eastron SDM120 MID", "Eastron SDM72D MID(Three)", "Din-Rail DTSU666 MID(Three)"};

        // Charging mode n from the pile is shown as modeArray[n - 1].
        modeArray=new String[]{getString(R.string.m217扫码刷卡),getString(R.string.m218仅刷卡充电),getString(R.string.m219插枪充电)};//充电模式
    }


    /**
     * Chooses the row set from the network mode and the wiring index. DHCP (1) adds the host row
     * and, while not verified, the unlock footer; STATIC (0) omits host and takes the footer away;
     * wiring index 1 appends the meter type row. refreshRv calls it before every rebuild, so
     * changing either index and refreshing is enough to change the rows.
     */
    private void setResource(int netModeIndex) {

        if (netModeIndex == 1) {
            if (wiringIndex == 1) {
                keys = new String[]{getString(R.string.network_mode), getString(R.string.m156充电桩IP),  getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.服务器地址), getString(R.string.m161DNS地址), getString(R.string.外部电流采样接线方式),getString(R.string.ameter_type)};
                keySfields = new String[]{"G_NetworkMode", "ip",  "gateway", "mask",  "host", "dns", "G_ExternalSamplingCurWring",  "G_PowerMeterType"};
            } else {
                keys = new String[]{getString(R.string.network_mode), getString(R.string.m156充电桩IP),  getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.服务器地址), getString(R.string.m161DNS地址), getString(R.string.外部电流采样接线方式)};
                keySfields = new String[]{"G_NetworkMode", "ip",  "gateway", "mask",  "host", "dns", "G_ExternalSamplingCurWring"};
            }

            // getFooterLayoutCount() == 0 keeps the footer from being added twice across repeated
            // refreshes; mAdapter is null on the first call from initResource, before footerView
            // is inflated.
            if (mAdapter != null && mAdapter.getFooterLayoutCount() == 0&&!isVerified) {
                footerView.findViewById(R.id.cl_unlock).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 only unlocks; a blank WifiSetBean is passed because no row editor
                        // follows.
                        showInputPassword(2,new WifiSetBean());
                    }
                });
                mAdapter.addFooterView(footerView);
            }
        } else {

            if (wiringIndex == 1) {
                keys = new String[]{getString(R.string.network_mode), getString(R.string.m156充电桩IP),  getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.m161DNS地址), getString(R.string.外部电流采样接线方式),getString(R.string.ameter_type)};
                keySfields = new String[]{"G_NetworkMode", "ip", "gateway", "mask", "dns", "G_ExternalSamplingCurWring","G_PowerMeterType"};
            } else {
                keys = new String[]{getString(R.string.network_mode), getString(R.string.m156充电桩IP), getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.m161DNS地址), getString(R.string.外部电流采样接线方式)};
                keySfields = new String[]{"G_NetworkMode", "ip", "gateway", "mask", "dns", "G_ExternalSamplingCurWring"};
            }
            // Switching to STATIC takes the footer away even if it was added while unverified.
            if (mAdapter != null && mAdapter.getFooterLayoutCount() > 0) {
                mAdapter.removeFooterView(footerView);
            }
        }

    }

    /**
     * Acts only on items of type 1, which refreshRv gives to editable rows; ip, gateway and mask
     * are type 2 under DHCP and so ignore taps. The host row asks for the password first unless it
     * was already accepted.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) mAdapter.getData().get(position);
        if (item == null) {
            return;
        }
        if ((item.getItemType() == 1)) {
            WifiSetBean data = (WifiSetBean) mAdapter.getData().get(position);
            if ("host".equals(data.getSfield())&&!isVerified) {
                showInputPassword(1,data);
            } else {
                setCommonParams(data);
            }
        }
    }

    /**
     * Asks for the configuration password. On a match it sets isVerified for the rest of the
     * screen and removes the footer; type 1 then opens the editor for the tapped row, type 2 only
     * unlocks. A wrong entry shows the verification-failed string.
     */
    private void showInputPassword(int type, WifiSetBean data) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (max, len) -> "")
                .configInput(params -> {
                    params.gravity = Gravity.CENTER;
                    params.inputHeight = 50;
                    params.strokeColor = ContextCompat.getColor(this,R.color.title_bg_oss);
                    // Masked text input so the password is not shown while typed.
                    params.inputType=InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // equals is reached only when password is not null; with no decoded
                        // password every entry fails.
                        if (password != null && password.equals(text)) {
                            isVerified = true;
                            if (mAdapter != null&& mAdapter.getFooterLayoutCount() > 0) {
                                mAdapter.removeFooterView(footerView);
                            }
                            if(type==1 ) {
                                setCommonParams(data);
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), v -> {
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Routes a tapped row by field key: network mode, wiring and meter type open pickers, and any
     * other key opens the text editor prefilled with the row's value.
     */
    private void setCommonParams(WifiSetBean data) {
        String key = data.getSfield();
        String value = String.valueOf(data.getValue());
        switch (key) {
            case "G_NetworkMode"://网络连接方式
                setNetMode();
                break;
            case "G_ExternalSamplingCurWring"://外部电流采样接线方式
                // setCharging writes wiringByte only when chargingLength is above 26, so the
                // picker is refused otherwise; chargingLength is still 0 until the 0x05 reply
                // arrives.
                if (chargingLength > 26) {
                    setWiring();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_PowerMeterType"://电表类型
                // Same rule for the meter type, which setCharging writes only above 42.
                if (chargingLength > 42) {
                    setAmmterType();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            default:
                inputEdit(key, String.valueOf(data.getValue()));
                break;
        }
    }

    /**
     * Sends a read request for the given command with a one-byte payload, the ASCII character '1',
     * built with newKey and the current encryption flag. The reply comes back through message 7 to
     * parseData, whose branch for that command requests the next block.
     */
    private void getDeviceInfo(byte cmd) {
        byte[] id = new byte[1];
        String serialNum = "1";
        byte[] sFields = serialNum.getBytes();
        System.arraycopy(sFields, 0, id, 0, sFields.length);

        List<byte[]> dataList = new ArrayList<>();
        dataList.add(id);

        byte[] combinationData = ChargeCommentUtil.combinationByte(cmd, newKey, devType, encryption, 1, dataList);
        mClientUtil.sendMsg(combinationData);
    }

    /**
     * Decodes one reply frame: byte 4 is the command, byte 5 the payload length, and the payload
     * starts at byte 6. After decryption the command picks a branch: 0xA0 ends the handshake,
     * 0x02, 0x04 and 0x05 fill settings and chain the reads, and 0x11 to 0x15 acknowledge writes.
     */
    private void parseData(byte[] bytes) {
        if (bytes != null && bytes.length > 5 && ChargeCommentUtil.checkData(bytes)) {
            byte[] lengthByte = new byte[1];
            lengthByte[0] = bytes[5];
            int length = SmartHomeUtil.byte2Int(lengthByte);
            // The declared length must fit after the 6-byte header: a 20-byte frame allows up to
            // 14 payload bytes, so a length of 15 is rejected.
            if (length < 0 || length > bytes.length - 6) {
                toast(R.string.m367读取数据失败);
                return;
            }

            byte[] data = new byte[length];
            System.arraycopy(bytes, 6, data, 0, data.length);

            //获取命令类型
            byte cmd = bytes[4];

            // The 0xA0 reply is decoded with oldKey, the key its request was built with; every
            // other reply with newKey.
            if (encryption == 1) {
                if (cmd == (byte) 0xa0) {
                    data = SmartHomeUtil.decodeKey(data, oldKey);
                } else {
                    data = SmartHomeUtil.decodeKey(data, newKey);
                }
            }

            // Handshake reply: it closes the progress dialog and, when the allow byte is non-zero,
            // adopts the pile's device type and starts reading settings.
            if (cmd == (byte) 0xa0) {
                Mydialog.Dismiss();
                // The parser receives both the raw frame and the decrypted payload.
                ChargeApResponBean apResponBean = ChargeCommentUtil.parserWifiRespon_A0(bytes, data);
                byte allow = apResponBean.getAllow();
                byte[] bytekey = new byte[1];
                bytekey[0] = allow;
                // proversion is taken before the allow check, so a refused reply still overwrites
                // it.
                proversion = SmartHomeUtil.byte2Int(bytekey);
                // An allow byte of 0 means refused; the screen stays open without reading any
                // settings.
                if (allow == 0) {
                    isAllowed = false;
                    com.welbedex.shinephone.util.T.make(getString(R.string.mwifi连接失败_ios), this);
                } else {
                    devType = apResponBean.getDevType();
                    isAllowed = true;
                    com.welbedex.shinephone.util.T.make(getString(R.string.m169连接成功),this);
                    // First request of the read chain 0x02, 0x04, 0x05.
                    getDeviceInfo((byte) 0x02);
                }
            } else if (cmd == (byte) 0x02) {//获取网络参数
                // Network block; internetLength later decides whether setInternt sends the network
                // mode byte.
                internetLength = length;
                // A block cached by setInternt is shown in place of the reply's contents, so the
                // values last written are displayed.
                ChargeApResponBean response02 = ChargeCommentUtil.chargeSaveRespon02;
                if(response02==null){
                    response02 = ChargeCommentUtil.parserWifiRespon_Msg02(data);
                }

                if(response02==null){
                    return;
                }
                netModeByte = response02.getNetworkMode();
                String netModeStr = SmartHomeUtil.ByteToString(netModeByte);
                try {
                    // The mode arrives as ASCII text; non-numeric text falls back to 0 (STATIC)
                    // and a negative number is clamped to 0, while "1" gives DHCP.
                    netModeIndex = Integer.parseInt(netModeStr);
                }catch (NumberFormatException e){
                    netModeIndex=0;
                }

                if(netModeIndex<0){
                    netModeIndex=0;
                }

                setBean("G_NetworkMode",netModeArray[netModeIndex]);
                ipByte = response02.getIp();
                setBean("ip",SmartHomeUtil.ByteToString(ipByte));
                gatewayByte = response02.getGateway();
                setBean("gateway",SmartHomeUtil.ByteToString(gatewayByte));
                maskByte = response02.getMask();
                setBean("mask",SmartHomeUtil.ByteToString(maskByte));
                macByte = response02.getMac();
                setBean("mac",SmartHomeUtil.ByteToString(macByte));
                dnsByte = response02.getDns();
                setBean("dns",SmartHomeUtil.ByteToString(dnsByte));
                // refreshRv runs setResource with the new netModeIndex, so the host row and footer
                // follow the pile's mode before the next block is requested.
                refreshRv();
                // Network block done; request the server block.
                getDeviceInfo((byte) 0x04);
            } else if (cmd == (byte) 0x04) {//获取网络参数2
                // Server block; urlLength is reused as the declared length of the 0x14 write.
                urlLength = length;
                ChargeApResponBean response04 = ChargeCommentUtil.parserWifiRespon_Msg04(data);
                urlByte = response04.getHost();
                setBean("host",SmartHomeUtil.ByteToString(urlByte));
                hskeyByte = response04.getgAuthentication();
                setBean("G_Authentication",SmartHomeUtil.ByteToString(hskeyByte));
                heatByte = response04.getgHearbeatInterval();
                setBean("G_HearbeatInterval",SmartHomeUtil.ByteToString(heatByte));
                pingByte = response04.getgWebSocketPingInterval();
                setBean("G_WebSocketPingInterval",SmartHomeUtil.ByteToString(pingByte));
                intervalByte = response04.getgMeterValueInterval();
                setBean("G_MeterValueInterval",SmartHomeUtil.ByteToString(intervalByte));
                refreshRv();
                // Request the charging block, the last read of the chain.
                getDeviceInfo((byte) 0x05);
            } else if (cmd == (byte) 0x05) {//获取自定义充电参数
                // Charging block. chargingLength gates setCharging and the wiring and meter type
                // pickers: a length of 27, for example, allows wiring but not the solar field,
                // which needs more than 27.
                chargingLength = length;
                ChargeApResponBean response05 = ChargeCommentUtil.parserWifiRespon_Msg05(data);
                modeByte = response05.getgChargerMode();
                String chargingModeStr = SmartHomeUtil.ByteToString(modeByte);
                int chargingMode = 0;
                try {
                    chargingMode = Integer.parseInt(chargingModeStr);
                }catch (NumberFormatException ignored){
                }
                // Non-numeric text, zero or a negative value counts as mode 1; mode 2 shows
                // modeArray[1].
                if(chargingMode<=0){
                    chargingMode=1;
                }
                int chargingIndex = chargingMode - 1;
                setBean("G_ChargerMode",modeArray[chargingIndex]);
                rateByte = response05.getRate();
                setBean("rate",SmartHomeUtil.ByteToString(rateByte));
                maxCurrentByte = response05.getgMaxCurrent();
                setBean("G_MaxCurrent",SmartHomeUtil.ByteToString(maxCurrentByte));
                tempByte = response05.getgMaxTemperature();
                setBean("G_MaxTemperature",SmartHomeUtil.ByteToString(tempByte));
                powerByte = response05.getgExternalLimitPower();
                setBean("G_ExternalLimitPower",SmartHomeUtil.ByteToString(powerByte));
                // The auto-charge time has no row here; it is kept only to be written back
                // unchanged.
                timeByte = response05.getgAutoChargeTime();

                wiringByte = response05.getgExternalSamplingCurWring();
                String wiringStr = SmartHomeUtil.ByteToString(wiringByte);
                int wiringPosition = 0;
                try {
                    wiringPosition = Integer.parseInt(wiringStr);
                }catch (NumberFormatException ignored){}
                // wiringIndex follows the pile's value, so the next refreshRv adds the meter type
                // row when it is 1.
                wiringIndex = wiringPosition;
                // An index inside wiringArray shows its label; any other number is shown as
                // itself, so 5 shows "5".
                setBean("G_ExternalSamplingCurWring",wiringPosition<wiringArray.length?wiringArray[wiringPosition]:wiringPosition+"");
                ammeterByte = response05.getgPowerMeterAddr();
                setBean("G_PowerMeterAddr",SmartHomeUtil.ByteToString(ammeterByte));
                ammeterTypeByte = response05.getgPowerMeterType();
                String ammeterTypeStr = SmartHomeUtil.ByteToString(ammeterTypeByte);
                int ammeterType = 0;
                try {
                    ammeterType = Integer.parseInt(ammeterTypeStr);
                }catch (NumberFormatException ignored){}
                // Same lookup for meter types: 3 shows "Acrel DTSD1352(Three)", while 9 or more
                // shows the number.
                setBean("G_PowerMeterType",ammeterType<ammterTypeArray.length?ammterTypeArray[ammeterType]:ammeterType+"");
                unLockTypeByte = response05.getUnlockConnectorOnEVSideDisconnect();

                // These fields have no rows and are kept only for setCharging.
                chargingEnableByte = response05.getgPeakValleyEnable();
                powerdistributionByte = response05.getgExternalLimitPowerEnable();
                solarByte = response05.getgSolarMode();
                solarCurrentByte = response05.getSolarPowerLimit();
                refreshRv();
            } else if (cmd == (byte) 0x11) {//发送设置网络命令
                // 0x11 chains from the network group onward when the status byte is 0x01.
                if (data[0] == 0x01 && isEditInterNet) {
                    setInternt();
                } else if (data[0] == 0x01 && isEditWifi) {
                    setWifi();
                } else if (data[0] == 0x01 && isEditUrl) {
                    setUrl();
                } else if (data[0] == 0x01 && isEditCharging) {
                    setCharging();
                } else {
                    if(data[0]==0x01){
                        com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                    }else {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                    }
                    finish();
                }
            } else if (cmd == (byte) 0x12) {//发送设置网络二参数
                if (data[0] == 0x01 && isEditWifi) {
                    setWifi();
                } else if (data[0] == 0x01 && isEditUrl) {
                    setUrl();
                } else if (data[0] == 0x01 && isEditCharging) {
                    setCharging();
                } else {
                    if(data[0]==0x01){
                        com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                    }else {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                    }
                    finish();
                }

            } else if (cmd == (byte) 0x13) {//发送设置网络三参数
                if (isEditUrl) {
                    setUrl();
                } else if (isEditCharging) {
                    setCharging();
                } else {
                    if(data[0]==0x01){
                        com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                    }else {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                    }
                    finish();
                }

            } else if (cmd == (byte) 0x14) {
                if (data[0] == 0x01 && isEditCharging) {
                    setCharging();
                } else {
                    if(data[0]==0x01){
                        com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                    }else {
                        com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                    }
                    finish();
                }
            } else if (cmd == (byte) 0x15) {
                if(data[0]==0x01){
                    com.welbedex.shinephone.util.T.make(getString(R.string.m243设置成功),this);
                }else {
                    com.welbedex.shinephone.util.T.make(getString(R.string.m244设置失败),this);
                }
                finish();
            }
        } else {
            toast(R.string.m367读取数据失败);
        }
    }

    //选择网络连接方式
    private void setNetMode() {
        // Picker for STATIC or DHCP. The chosen index becomes both netModeIndex, which changes the
        // rows at once, and netModeByte, its ASCII digit sent by setInternt.
        List<String> netMode = Arrays.asList(netModeArray);
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                isEditInterNet = true;
                netModeIndex = options1;
                // String.valueOf(1).getBytes() is the single byte '1', the same text form
                // parseData reads back.
                netModeByte = String.valueOf(options1).getBytes();
                String netWorkModeStr = netMode.get(options1);
                setBean("G_NetworkMode",netWorkModeStr);
                // refreshRv calls setResource with the new index, so choosing DHCP adds the host
                // row and turns ip, gateway and mask into type 2 rows.
                refreshRv();
            }
        }).setTitleText(getString(R.string.network_mode))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setTitleColor(0xff333333)//标题文字颜
                .setSubmitColor(0xff333333)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xff333333)//设置选中项文字颜色
                .build();
        optionsPickerView.setPicker(netMode);
        optionsPickerView.show();
    }

    /**
     * Text editor for one field. On confirm it rejects empty text, checks format and length for
     * the known keys, copies the trimmed bytes into a zero-padded field of fixed width and sets
     * the matching edit flag; every accepted value then updates the display bean and the rows.
     */
    private void inputEdit(String key, String value) {
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputText(value)
                .setInputCounter(1000, (max, len) -> "")
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Empty text is refused before trimming, so whitespace-only text is not
                        // stopped by this check.
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.m140不能为空);
                            return true;
                        }
                        // Lengths are checked on these bytes, not on characters, so a multi-byte
                        // character counts more than once.
                        byte[] bytes = text.trim().getBytes();

                        switch (key) {
                            // Card pin must pass isLetterDigit2 and fit in 6 bytes; it sets
                            // isEditInfo rather than a write group flag.
                            case "G_CardPin":
                                boolean isCardNumber = SmartHomeUtil.isLetterDigit2(text);
                                if (!isCardNumber) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                // Shorter input leaves trailing zero bytes: "1234" fills 4 of the
                                // 6.
                                cardByte = new byte[6];
                                System.arraycopy(bytes, 0, cardByte, 0, bytes.length);
                                isEditInfo = true;
                                break;
                            // ip, gateway and mask must pass isboolIp and fit in 15 bytes, the
                            // length of 255.255.255.255.
                            case "ip":
                                boolean isIp = SmartHomeUtil.isboolIp(text);
                                if (!isIp) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if(bytes.length>15){
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                ipByte = new byte[15];
                                System.arraycopy(bytes, 0, ipByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            case "gateway":
                                boolean isGate = SmartHomeUtil.isboolIp(text);
                                if (!isGate) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if(bytes.length>15){
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                gatewayByte = new byte[15];
                                System.arraycopy(bytes, 0, gatewayByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            case "mask":
                                boolean isLIp = SmartHomeUtil.isboolIp(text);
                                if (!isLIp) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if(bytes.length>15){
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maskByte = new byte[15];
                                System.arraycopy(bytes, 0, maskByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            // Host allows up to 70 bytes with no format check and marks the URL
                            // group.
                            case "host":
                                if(bytes.length>70){
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                urlByte = new byte[70];
                                System.arraycopy(bytes, 0, urlByte, 0, bytes.length);
                                isEditUrl = true;
                                break;
                            case "mac":
                                if(bytes.length>17){
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                macByte = new byte[17];
                                System.arraycopy(bytes, 0, macByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            // DNS has the same 15-byte limit but no isboolIp check.
                            case "dns":
                                if(bytes.length>15){
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                dnsByte = new byte[15];
                                System.arraycopy(bytes, 0, dnsByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            // Keys without a case change only the displayed text; no wire field or
                            // edit flag is touched.
                            default:
                                break;
                        }
                        setBean(key, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                }).configInput(params -> {
                    // Card pin and password fields use masked input.
                    if ("G_CardPin".equals(key) || "G_WifiPassword".equals(key) || "G_4GPassword".equals(key)) {
                        params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Stores display text for a field key in initPileSetBean; keys without a case are ignored.
     * Only refreshRv reads these values back, so calling setBean alone does not update the list.
     */
    private void setBean(String key, String value) {
        switch (key) {
            case "G_NetworkMode"://网络连接方式
                initPileSetBean.setNetMode(value);
                break;
            case "ip":
                initPileSetBean.setIp(String.valueOf(value));
                break;
            case "gateway":
                initPileSetBean.setGateway(value);
                break;
            case "mask":
                initPileSetBean.setMask(value);
                break;
            case "host":
                initPileSetBean.setUrl(value);
                break;
            case "dns":
                initPileSetBean.setDns(value);
                break;
            case "G_ExternalSamplingCurWring"://外部电流采样接线方式
                initPileSetBean.setWiring(value);
                break;
            case "G_PowerMeterType"://电表类型
                initPileSetBean.setAmmeterType(value);
                break;
            case "chargeId":
                initPileSetBean.setDevId(value);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(value);
                break;
            case "G_ExternalLimitPower":
                initPileSetBean.setPower(value);
                break;
            case "G_MaxCurrent":
                initPileSetBean.setMaxCurrent(value);
                break;
            case "G_MaxTemperature"://最高温度
                initPileSetBean.setTemp(value);
                break;
            case "rate":
                initPileSetBean.setRate(value);
                break;
            case "G_PowerMeterAddr":
                initPileSetBean.setAmmeter(value);
                break;
            case "G_ChargerMode"://充电模式
                initPileSetBean.setMode(value);
                break;
            case "G_ChargerLanguage"://语言
                initPileSetBean.setLan(value);
                break;
            case "G_RCDProtection"://充电桩漏电保护模式
                initPileSetBean.setRcd(value);
                break;
            case "G_Version":
                initPileSetBean.setVersion(value);
                break;
            case "G_WifiSSID"://wifi名称
                initPileSetBean.setSsid(value);
                break;
            case "G_WifiPassword":
                initPileSetBean.setWifiKey(value);
                break;
            case "G_4GUserName":
                initPileSetBean.setName4G(value);
                break;
            case "G_4GPassword":
                initPileSetBean.setPwd4G(value);
                break;
            case "G_4GAPN":
                initPileSetBean.setApn4G(value);
                break;
            case "mac"://mac地址
                initPileSetBean.setMac(value);
                break;
            case "G_Authentication":
                initPileSetBean.setHskey(value);
                break;
            case "G_WebSocketPingInterval":
                initPileSetBean.setPing(value);
                break;
            case "G_HearbeatInterval"://心跳包间隔时间
                initPileSetBean.setHeat(value);
                break;
            case "G_PeakValleyEnable"://充电使能
                initPileSetBean.setChargingEnable(value);
                break;
            case "G_ExternalLimitPowerEnable":
                initPileSetBean.setPowerdistribution(value);
                break;
            case "G_AutoChargeTime":
                initPileSetBean.setTime(value);
                break;
            case "G_SolarMode":
                initPileSetBean.setSolar(value);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                initPileSetBean.setUnLockType(value);
                break;
            case "TimeZone":
                initPileSetBean.setTimezone(value);
                break;
            case "G_MeterValueInterval":
                initPileSetBean.setInterval(value);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds every row from initPileSetBean and replaces the adapter data.
     */
    private void refreshRv() {
        // Recomputed first so the row set matches the current netModeIndex and wiringIndex.
        setResource(netModeIndex);
        List<MultiItemEntity> mList = new ArrayList<>();

        for (int i = 0; i < keys.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            String keysField = keySfields[i];
            bean.setIndex(i);
            switch (keysField) {
                // An empty field key makes a title row; the arrays from setResource contain none,
                // so every row here is a setting.
                case "":
                    bean.setTitle(keys[i]);
                    bean.setType(0);
                    break;
                case "G_ChargerLanguage"://语言
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getLan());
                    break;
                case "chargeId"://充电桩编号
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDevId());
                    break;
                case "G_CardPin":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getCard());
                    break;
                case "G_RCDProtection"://充电桩漏电保护模式
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRcd());
                    break;
                case "G_Version":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getVersion());
                    break;
                case "G_NetType"://网络连接方式
                    bean.setValue(netWorkArray[networkMode]);
                    bean.setKey(keys[i]);
                    bean.setType(1);
                    break;
                // Editable type 1 only under STATIC; under DHCP it becomes type 2, which
                // onItemClick ignores.
                case "ip":
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getIp());
                    break;
                case "gateway":
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getGateway());
                    break;
                case "mask":
                    if (netModeIndex == 0) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                    }
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMask());
                    break;
                case "mac":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMac());
                    break;
                case "dns":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDns());
                    break;
                case "G_WifiSSID"://wifi名称
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getSsid());
                    break;
                case "G_WifiPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWifiKey());
                    break;
                case "G_4GUserName":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getName4G());
                    break;
                case "G_4GPassword":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPwd4G());
                    break;
                case "G_4GAPN":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getApn4G());
                    break;
                case "host":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getUrl());
                    break;
                case "G_Authentication":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getHskey());
                    break;
                case "G_HearbeatInterval"://心跳包间隔时间
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getHeat());
                    break;
                case "G_WebSocketPingInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPing());
                    break;
                case "G_MeterValueInterval":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getInterval());
                    break;
                case "G_ChargerMode"://充电模式
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMode());
                    break;
                case "G_MaxCurrent":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getMaxCurrent());
                    break;
                case "rate":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRate());
                    break;
                case "G_MaxTemperature"://最高温度
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTemp());
                    break;
                case "G_ExternalLimitPower":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPower());
                    break;
                case "G_AutoChargeTime":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTime());
                    break;
                case "G_PeakValleyEnable"://充电使能
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getChargingEnable());
                    break;
                case "G_ExternalLimitPowerEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPowerdistribution());
                    break;
                case "G_ExternalSamplingCurWring"://外部电流采样接线方式
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWiring());
                    break;
                case "G_PowerMeterAddr":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeter());
                    break;
                case "G_PowerMeterType"://电表类型
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeterType());
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getUnLockType());
                    break;
                case "G_NetworkMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getNetMode());
                    break;
                case "TimeZone":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getTimezone());
                    break;
                default:
                    break;
            }
            // Authority is recomputed from noConfigKeys on every rebuild.
            bean.setSfield(keySfields[i]);
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            mList.add(bean);
        }

        // replaceData swaps the whole list, so row positions match the current keys array.
        mAdapter.replaceData(mList);
    }

    //充电桩外部电流采样接线方式
    private void setWiring() {
        // Picker for the external current sampling wiring. The chosen position is sent as one
        // ASCII digit in wiringByte, and wiringIndex is updated so the meter type row appears only
        // for position 1.
        List<String> wiring = Arrays.asList(wiringArray);
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                wiringIndex = options1;
                String wiringNeme = wiring.get(options1);
                String number = String.valueOf(options1);
                byte[] bytes = number.trim().getBytes();
                // Two-digit positions are refused because the field is one byte; with three wiring
                // options the largest position is 2.
                if (bytes.length > 1) {
                    com.welbedex.shinephone.util.T.make(getString(R.string.输入值超出规定长度), ChargeAdvancedActivity.this);
                    return;
                }
                wiringByte = new byte[1];
                System.arraycopy(bytes, 0, wiringByte, 0, bytes.length);
                setBean("G_ExternalSamplingCurWring",wiringNeme);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                // Wiring belongs to the charging group, so setCharging writes it.
                isEditCharging = true;
            }
        }).setTitleText(getString(R.string.外部电流采样接线方式))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setTitleColor(0xff333333)//标题文字颜
                .setSubmitColor(0xff333333)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xff333333)//设置选中项文字颜色
                .build();
        optionsPickerView.setPicker(wiring);
        optionsPickerView.show();
    }

    //电表类型
    private void setAmmterType() {
        // Picker for the meter type; the position goes out as one ASCII digit in ammeterTypeByte,
        // and the charging group is marked for writing.
        List<String> ammterTypes = Arrays.asList(ammterTypeArray);
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String netWorkModeNeme = ammterTypes.get(options1);
                String number = String.valueOf(options1);
                byte[] bytes = number.trim().getBytes();
                // Nine types give positions 0 to 8, so this one-byte check does not trip with the
                // current list.
                if (bytes.length > 1) {
                    com.welbedex.shinephone.util.T.make(getString(R.string.输入值超出规定长度), ChargeAdvancedActivity.this);
                    return;
                }
                ammeterTypeByte = new byte[1];
                System.arraycopy(bytes, 0, ammeterTypeByte, 0, bytes.length);
                setBean("G_PowerMeterType",netWorkModeNeme);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditCharging = true;
            }
        }).setTitleText(getString(R.string.ameter_type))
                .setSubmitText(getString(R.string.all_ok))//确定按钮文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setTitleColor(0xff333333)//标题文字颜
                .setSubmitColor(0xff333333)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setTitleSize(14)//标题文字大小
                .setTextColorCenter(0xff333333)//设置选中项文字颜色
                .build();
        optionsPickerView.setPicker(ammterTypes);
        optionsPickerView.show();
    }


    /**
     * Only the save item acts; returning true marks every click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            save();
        }
        return true;
    }

    /**
     * With no edit flag set it offers to close the screen without writing. Otherwise, after
     * confirmation, it sends the first pending group in the order network, Wi-Fi, URL, charging,
     * and parseData's reply branches send the rest.
     */
    private void save() {
        if (!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), view -> finish())
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());

        } else {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.ahtool_wifi_start))
                    .setPositive(getString(R.string.all_ok), view -> {
                        if (isEditInterNet) {
                            setInternt();
                        } else if (isEditWifi) {
                            setWifi();
                        } else if (isEditUrl) {
                            setUrl();
                        } else {
                            // Reached when only isEditCharging or isEditInfo is set, so an edit of
                            // the card pin alone also sends the charging group.
                            setCharging();
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }
    }

    //wifi设置
    private void setWifi() {
        // Sends the Wi-Fi group of six fields in order: SSID, Wi-Fi key, Bluetooth password, 4G
        // user, 4G password and APN. Missing fields are sent as empty arrays instead of refusing
        // the write.
        int resultCode;
        // Protocol versions below 10 use command 0x13, later ones 0x33, so version 12 sends 0x33.
        if(proversion<10){
            resultCode= (int) (0x13);
        }else {
            resultCode= (int) (0x33);
        }

        if(ssidByte==null){
            ssidByte=new byte[0];
        }
        if(wifiKeyByte==null){
            wifiKeyByte=new byte[0];
        }
        if(bltPwdByte==null){
            bltPwdByte=new byte[0];
        }
        if(name4GByte==null){
            name4GByte=new byte[0];
        }
        if(pwd4GByte==null){
            pwd4GByte=new byte[0];
        }
        if(apn4GByte==null){
            apn4GByte=new byte[0];
        }

        List<byte[]> dataList = new ArrayList<>();
        dataList.add(ssidByte);
        dataList.add(wifiKeyByte);
        dataList.add(bltPwdByte);
        dataList.add(name4GByte);
        dataList.add(pwd4GByte);
        dataList.add(apn4GByte);

        // wifiLength is passed as the declared payload length.
        byte[] data = ChargeCommentUtil.combinationByte((byte) resultCode, newKey, devType, encryption, wifiLength, dataList);
        mClientUtil.sendMsg(data);


    }

    //网络设置
    private void setInternt() {
        // Sends the network group with command 0x12. When the 0x02 payload was longer than 77
        // bytes the network mode byte becomes required and is appended last; otherwise only ip,
        // gateway, mask, MAC and DNS are checked and sent. Any missing field stops the write with
        // the failure string.
        if(internetLength>77){
            if (ipByte == null || gatewayByte == null || maskByte == null|| macByte == null || dnsByte == null || netModeByte==null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
                return;
            }
        }else {
            if (ipByte == null || gatewayByte == null || maskByte == null|| macByte == null || dnsByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
                return;
            }
        }



        List<byte[]> dataList = new ArrayList<>();
        dataList.add(ipByte);
        dataList.add(gatewayByte);
        dataList.add(maskByte);
        dataList.add(macByte);
        dataList.add(dnsByte);
        if(internetLength>77){
            dataList.add(netModeByte);
        }


        // Caches the values being written in ChargeCommentUtil.chargeSaveRespon02; the next 0x02
        // read shows this cache instead of parsing the reply.
        ChargeApResponBean chargeSaveRespon02 = new ChargeApResponBean();
        chargeSaveRespon02.setIp(ipByte);
        chargeSaveRespon02.setGateway(gatewayByte);
        chargeSaveRespon02.setMask(maskByte);
        chargeSaveRespon02.setMac(macByte);
        chargeSaveRespon02.setDns(dnsByte);
        chargeSaveRespon02.setNetworkMode(netModeByte);
        ChargeCommentUtil.chargeSaveRespon02 = chargeSaveRespon02;

        byte[] data = ChargeCommentUtil.combinationByte((byte) 0x12, newKey, devType, encryption, internetLength, dataList);
        mClientUtil.sendMsg(data);
    }

    /**
     * Sends the server group with command 0x14: host, authentication, heartbeat, ping and meter
     * value intervals, all filled by the 0x04 read. If any is still null the write is refused.
     */
    private void setUrl() {
        if (urlByte == null || hskeyByte == null || heatByte == null || pingByte == null || intervalByte == null ) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
            return;
        }

        List<byte[]> dataList = new ArrayList<>();
        dataList.add(urlByte);
        dataList.add(hskeyByte);
        dataList.add(heatByte);
        dataList.add(pingByte);
        dataList.add(intervalByte);

        byte[] data = ChargeCommentUtil.combinationByte((byte) 0x14, newKey, devType, encryption, urlLength, dataList);
        mClientUtil.sendMsg(data);
    }

    /**
     * Sends the charging group with command 0x15. The six base fields are always required; a
     * larger chargingLength adds fields in a fixed order: above 24 peak-valley and power
     * distribution, above 26 wiring, above 27 solar mode, above 29 solar current, above 30 meter
     * address, above 42 meter type, above 43 unlock type. The checks below refuse the write when a
     * field called for by that length is missing.
     */
    private void setCharging() {
        if (modeByte == null || maxCurrentByte==null|| rateByte == null || tempByte == null || powerByte == null || timeByte == null ) {
            com.welbedex.shinephone.util.T.make(R.string.m244设置失败,this);
            return;
        }
        if(chargingLength>24) {
            if (chargingEnableByte == null || powerdistributionByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if(chargingLength>26) {
            if (wiringByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if(chargingLength>27) {
            if (solarByte == null ) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        // Above 29 the solar mode is parsed from its ASCII digit; only mode 2 requires the solar
        // current value.
        if(chargingLength>29) {
            String solarStr = SmartHomeUtil.ByteToString(solarByte);
            int solarMode = 0;
            try {
                solarMode = Integer.parseInt(solarStr);
            }catch (NumberFormatException ignored){}

            // A negative mode counts as 1; non-numeric text stays 0.
            if(solarMode<0){
                solarMode=1;
            }
            if (solarMode == 2 &&solarCurrentByte==null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if(chargingLength>30) {
            if (ammeterByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if(chargingLength>42){
            if (ammeterTypeByte == null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if(chargingLength>43){
            if (unLockTypeByte==null) {
                com.welbedex.shinephone.util.T.make(R.string.m244设置失败, this);
                return;
            }
        }

        // Appended in the pile's field order, with the same thresholds as the checks above
        // deciding what goes in.
        List<byte[]> dataList = new ArrayList<>();
        dataList.add(modeByte);
        dataList.add(maxCurrentByte);
        dataList.add(rateByte);
        dataList.add(tempByte);
        dataList.add(powerByte);
        dataList.add(timeByte);
        if(chargingLength>24) {
            dataList.add(chargingEnableByte);
            dataList.add(powerdistributionByte);
        }
        if(chargingLength>26) {
            dataList.add(wiringByte);
        }
        if(chargingLength>27) {
            dataList.add(solarByte);
        }
        if(chargingLength>29) {
            dataList.add(solarCurrentByte);
        }

        if (chargingLength>30) {
            dataList.add(ammeterByte);
        }
        if(chargingLength>42){
            dataList.add(ammeterTypeByte);
        }
        if(chargingLength>43){
            dataList.add(unLockTypeByte);
        }

        // chargingLength is declared as the payload length, so the written block matches the size
        // the pile reported.
        byte[] data = ChargeCommentUtil.combinationByte((byte) 0x15, newKey, devType, encryption, chargingLength, dataList);
        mClientUtil.sendMsg(data);
    }

    /**
     * Receives SocketClientUtil events on the main looper, keyed by msg.what. Most codes only log;
     * the ones that act are 1 and 0 for the connection state, 5 to schedule the handshake, 6 for a
     * failed connect, 7 for a received frame and 101 to reconnect.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0://连接关闭
                    isConnected = false;
                    Log.d("ChargeSocket", "连接关闭");
                    break;
                case 1://连接成功
                    isConnected = true;
                    Log.d("ChargeSocket", "连接成功");
                    break;
                case 2://发送消息
                    Log.d("ChargeSocket", "发送消息");
                    break;
                case 3://回应字符串消息
                    Log.d("ChargeSocket", "回应字符串消息" + (String) msg.obj);
                    break;
                case 4://socket已连接
                    Log.d("ChargeSocket", "socket已连接");
                    break;
                case 5://收到回调，判断
                    // The handshake goes out 3.5 seconds after this message; onDestroy removes it
                    // if the screen closes first.
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                case 6://连接失败
                    isConnected = false;
                    // A failed connect calls MyControl.showJumpWifiSet and closes the helper
                    // returned by SocketClientUtil.newInstance().
                    MyControl.showJumpWifiSet(ChargeAdvancedActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    break;
                case 7://回应字节消息
                    byte[] bytes = (byte[]) msg.obj;
                    // Every received frame is parsed on the main thread, so parseData can update
                    // views directly.
                    parseData(bytes);
                    Log.d("ChargeSocket", "回应字节消息");
                    break;
                case 100:
                    break;
                case 101:
                    // Restarts the connection with the progress dialog shown.
                    connectSendMsg();
                    break;
                case -1:
                    Log.d("ChargeSocket", "异常退出：" + (String) msg.obj);
                    break;
                default:
                    break;
            }
            // Runs after every message, so any socket event ends a pull-to-refresh spinner;
            // srlPull is null-checked before use.
            if(srlPull!=null){
                srlPull.setRefreshing(false);
            }
        }
    };
}
