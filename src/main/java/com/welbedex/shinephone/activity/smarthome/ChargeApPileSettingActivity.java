/*
 * Reads a charging pile's charging parameters over a local socket, shows them in an editable list,
 * and writes the edits back. onCreate makes a session key, reads the pile and server address from
 * the intent, builds the rows and connects. The socket handler passes each reply frame to
 * parseData. parseData answers an accepted A0 handshake with a 05 read, then fills initPileSetBean
 * and the raw byte fields from the 05 reply and rebuilds the rows. Tapping a row opens a picker or
 * input dialog that validates the input, stores a fixed-size byte buffer and sets isEditCharging.
 * save then sends a 15 frame whose optional fields follow the length of the 05 reply.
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
import android.view.Gravity;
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
import com.welbedex.shinephone.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.bean.smarthome.WifiSetBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 桩体参数设置界面
 * A0-连接
 * 05-读取充电参数
 * 15-设置充电参数
 * A1-退出
 */

public class ChargeApPileSettingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call runs, which is
     * why nothing touches them before bind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rlv_setting)
    RecyclerView rlvSetting;


    /**
     * Raw JSON of the pile from the "chargepile" extra. initIntent parses it into mCurrentPile,
     * whose chargeId becomes devId, the id sent inside the A0 handshake.
     */
    private String pile;

    private ChargingBean.DataBean mCurrentPile;
    private String devId;

    /**
     * Holds the display text of every setting, written through setBean and read back by refreshRv,
     * so after the first list it is the only source of row values.
     */
    private WifiParseBean initPileSetBean;
    /**
     * Backing list handed to WifiSetAdapter in initRecyclerView. initResource must fill it before
     * the adapter is built; later refreshes swap in a new list with replaceData and do not edit
     * this one.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    private WifiSetAdapter mAdapter;
    /**
     * Start and end of the allowed charging window, split from the 05 reply or taken from the time
     * picker, and passed to TimeSelectActivity so it opens on the current values.
     */
    private String startTime;
    private String endTime;

    /**
     * Raw field values in the pile's own byte layout. The 05 reply fills the ones this screen
     * uses, the editors replace them with zero-padded fixed-size buffers, and setCharging sends
     * them back in a fixed order.
     */
    private byte[] lanByte;
    private byte[] zoneByte;
    private byte[] timeByte;
    private byte[] idByte;
    private byte[] cardByte;
    private byte[] versionByte;
    private byte[] ipByte;
    private byte[] gatewayByte;
    private byte[] maskByte;
    private byte[] macByte;
    private byte[] dnsByte;
    private byte[] netModeByte;
    private byte[] urlByte;
    private byte[] hskeyByte;
    private byte[] heatByte;
    private byte[] pingByte;
    private byte[] intervalByte;

    private int infoLength;
    private int internetLength;
    private int urlLength;

    /**
     * Session key made in createNewKey. It travels inside the A0 request and encrypts or decrypts
     * every later frame.
     */
    private byte[] newKey;

    /**
     * Port used with the ip from the "server_ip" extra when connectServer opens a new connection.
     */
    private int port = SmartHomeUtil.getChargerPort();
    private String ip;
    private SocketClientUtil mClientUtil;
    /**
     * Common key from SmartHomeUtil.commonkeys. Only the A0 request and its reply use it.
     */
    private byte[] oldKey;
    /**
     * Encryption flag put in every frame header. sendCmdConnect sets it to 1, and parseData
     * decodes payloads only while it is 1.
     */
    private byte encryption;
    private int netModeIndex;

    /**
     * Field names the user may change only after entering the configuration password. The list is
     * empty when no config bean exists, and then every row is open.
     */
    private List<String> noConfigKeys;
    private String password;
    /**
     * Set by handler message 1 and cleared by message 6; refresh uses it to choose between
     * reconnecting and re-reading.
     */
    private boolean isConnected = false;
    /**
     * Set only when the A0 reply grants access; onItemClick ignores every tap until then, so
     * nothing can be edited before the handshake succeeds.
     */
    private boolean isAllowed = false;
    /**
     * Device type written into frame headers. It starts at 16 and is replaced by the value from an
     * accepted A0 reply before the 05 read is sent.
     */
    private byte devType = 16;
    /**
     * Once the password matches, this stays true for the life of the screen, so restricted rows no
     * longer prompt.
     */
    private boolean isVerified = false;
    /**
     * Dirty flags set by the editors. save checks all of them, but only isEditCharging leads to a
     * write.
     */
    private boolean isEditInfo = false;
    private boolean isEditInterNet = false;
    private boolean isEditWifi = false;
    private boolean isEditUrl = false;
    private boolean isEditCharging = false;
    private String tips;
    /**
     * Payload length of the 05 reply. It decides which optional fields the editors allow and which
     * buffers setCharging requires and appends, and it is the length declared in the 15 frame.
     */
    private int chargingLength;
    private byte[] modeByte;
    /**
     * Index of the external current sampling wiring. At 0, setResource gives the 8-row layout; any
     * other value adds the meter address and meter type rows, for 10 rows.
     */
    private int wirType = 0;
    private byte[] rateByte;
    private byte[] maxCurrentByte;
    private byte[] tempByte;
    private byte[] powerByte;
    private byte[] chargingEnableByte;
    private byte[] powerdistributionByte;
    private byte[] wiringByte;
    private byte[] solarByte;
    private byte[] solarCurrentByte;
    private byte[] ammeterByte;
    private byte[] ammeterTypeByte;
    private byte[] unLockTypeByte;
    /**
     * Parallel arrays holding the row label and field name at the same index. setResource rebuilds
     * both together, so they always have equal length.
     */
    private String[] keys;
    private String[] keySfields;

    /**
     * Display labels for coded values. Stored codes index these arrays: modeArray is one-based,
     * while wiringArray, ammterTypeArray and unLockTypeArray are zero-based.
     */
    public String[] modeArray;
    public String[] enableArray;
    public String[] wiringArray;
    public String[] solarArrray;
    public String[] gunArrray;
    public String[] lockArrray;
    public String[] ammterTypeArray;
    public String[] unLockTypeArray;
    public String[] netModeArray;
    public String[] lanArray;
    public String[] rcdArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);
        ButterKnife.bind(this);
        // Registered so the SelectTimeResultMsg from TimeSelectActivity reaches onEventPeriod;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.m105桩体设置);
        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);

        // Order matters here. The keys must exist before any frame is built, initIntent supplies
        // ip and devId for the connection, and initResource fills list and the label arrays before
        // the adapter and the reply parser use them.
        createNewKey();
        initIntent();
        initResource();

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        srlPull.setOnRefreshListener(this::refresh);
        // Pull-to-refresh starts disabled, so swiping does not reach refresh while it stays off.
        srlPull.setEnabled(false);
        initRecyclerView();

        // Connecting comes last because replies lead to refreshRv and adapter calls, so the
        // adapter must already exist.
        connectSendMsg();

    }

    /**
     * Vertical list with thin dividers. Taps on rows come back to onItemClick in this class.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mAdapter = new WifiSetAdapter(list);
        rlvSetting.setLayoutManager(manager);
        rlvSetting.setAdapter(mAdapter);
        int decorationSize = getResources().getDimensionPixelSize(R.dimen.xa1);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.grid_bg_white, decorationSize);
        rlvSetting.addItemDecoration(decoration);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Reconnects when the link is marked down. Otherwise it re-sends a read with message type 0x01
     * on the open connection.
     */
    private void refresh() {
        if (!isConnected) {
            connectSendMsg();
        } else {
            getDeviceInfo((byte) 0x01);
        }
    }

    /**
     * Shows the blocking progress dialog before connecting; parseData dismisses it when the A0
     * reply arrives.
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * Uses the shared SocketClientUtil. If its socket is already connected, the client is switched
     * to this screen's handler and the A0 handshake goes out at once. Otherwise connect starts,
     * and the handshake is sent later from the handler.
     */
    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if (mClientUtil != null) {
            if (socket != null && socket.isConnected()) {
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
            } else {
                mClientUtil.connect(mHandler, ip, port);
            }
        }
    }

    /**
     * Receives socket events on the main looper, so parseData and every UI call run on the main
     * thread. Every case except 6 falls through to the last step, which stops the refresh spinner.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    break;
                case 101:
                    // Message 101 restarts the whole connect sequence, progress dialog included.
                    connectSendMsg();
                    break;
                case 5:
                    // Schedules the A0 handshake 3.5 s later on this handler;
                    // removeCallbacksAndMessages in onDestroy cancels it if the screen closes
                    // first.
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                case 1:
                    isConnected = true;
                    Log.d("pilesetting", "连接成功");
                    break;
                case 2:
                    Log.d("pilesetting", "发送消息");
                    break;
                case 7:
                    // The payload is the raw reply frame; all protocol handling is in parseData.
                    byte[] bytes = (byte[]) msg.obj;
                    parseData(bytes);
                    Log.d("pilesetting", "回应字节消息");
                    break;
                case 3:
                    Log.d("pilesetting", "回应字符串消息" + msg.obj);
                    break;
                case -1:
                    Log.d("pilesetting", "异常退出：" + msg.obj);
                    break;
                case 0:
                    Log.d("pilesetting", "连接关闭");
                    break;
                case 4:
                    Log.d("pilesetting", "socket已连接");
                    break;
                case 6:
                    // Marks the link down, shows the prompt to jump to Wi-Fi settings, closes the
                    // shared client and returns before the spinner step.
                    isConnected = false;
                    MyControl.showJumpWifiSet(ChargeApPileSettingActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    return;
                default:
                    break;
            }
            if (srlPull != null) {
                srlPull.setRefreshing(false);
            }
        }
    };

    /**
     * Frames are read as byte 4 for the command, byte 5 for the payload length and the payload
     * from byte 6. Example: a 12-byte frame with bytes[5] = 4 yields payload bytes 6 to 9, while
     * bytes[5] = 7 would need 13 bytes and is rejected with a read-failure toast.
     */
    private void parseData(byte[] bytes) {
        if (ChargeCommentUtil.checkData(bytes) && bytes.length > 5) {
            int dataLen = SmartHomeUtil.byte2Int(new byte[]{bytes[5]});
            if (dataLen < 0 || dataLen > bytes.length - 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte[] resultDatas = new byte[dataLen];
            System.arraycopy(bytes, 6, resultDatas, 0, resultDatas.length);
            byte temp = bytes[4];
            byte datas[] = resultDatas;
            // The A0 reply is decoded with oldKey because the request that carried newKey was
            // itself framed with oldKey. Every other reply is decoded with newKey.
            if (encryption == 1) {
                datas = SmartHomeUtil.decodeKey(resultDatas, temp == (byte) 0xA0 ? oldKey : newKey);
            }
            switch (temp) {
                case (byte) 0xA0:
                    Mydialog.Dismiss();
                    ChargeApResponBean chargeApResponBean = ChargeCommentUtil.parserWifiRespon_A0(bytes, datas);
                    // If access is refused, isAllowed stays false and the rows cannot be edited.
                    // If access is granted, the reported device type goes into all later headers
                    // and the 05 read is sent at once.
                    if (chargeApResponBean.getAllow() == 0) {
                        isAllowed = false;
                        T.make(getString(R.string.mwifi连接失败_ios), ChargeApPileSettingActivity.this);
                    } else {
                        devType = chargeApResponBean.getDevType();
                        isAllowed = true;
                        T.make(getString(R.string.m169连接成功), ChargeApPileSettingActivity.this);
                        getDeviceInfo((byte) 0x05);
                    }
                    break;
                case (byte) 0x05: {
                    // The payload length is recorded first, because setCommonParams and
                    // setCharging compare against it later.
                    chargingLength = dataLen;
                    // A cached bean from an earlier save takes priority over this reply, and the
                    // payload is parsed only when no cache exists. A null result returns early and
                    // leaves the rows unchanged.
                    ChargeApResponBean chargeSaveRespon05 = ChargeCommentUtil.chargeSaveRespon05;
                    if (chargeSaveRespon05 == null) {
                        chargeSaveRespon05 = ChargeCommentUtil.parserWifiRespon_Msg05(datas);
                    }
                    if (chargeSaveRespon05 == null) {
                        return;
                    }

                    // Mode is one-based text. "2" shows modeArray[1]. "0", a negative value or
                    // non-numeric text becomes 1 and shows modeArray[0]. "7" is past the three
                    // labels and is shown as the text 7.
                    modeByte = chargeSaveRespon05.getgChargerMode();
                    String mode = SmartHomeUtil.ByteToString(modeByte);
                    int modeIndex = 0;
                    try {
                        modeIndex = Integer.parseInt(mode);
                    } catch (NumberFormatException e) {
                    }
                    if (modeIndex <= 0) {
                        modeIndex = 1;
                    }
                    setBean("G_ChargerMode", modeIndex <= modeArray.length ? modeArray[modeIndex - 1] : "" + modeIndex);

                    rateByte = chargeSaveRespon05.getRate();
                    setBean("rate", SmartHomeUtil.ByteToString(rateByte));

                    maxCurrentByte = chargeSaveRespon05.getgMaxCurrent();
                    setBean("G_MaxCurrent", SmartHomeUtil.ByteToString(maxCurrentByte));

                    tempByte = chargeSaveRespon05.getgMaxTemperature();
                    setBean("G_MaxTemperature", SmartHomeUtil.ByteToString(tempByte));

                    powerByte = chargeSaveRespon05.getgExternalLimitPower();
                    setBean("G_ExternalLimitPower", SmartHomeUtil.ByteToString(powerByte));

                    timeByte = chargeSaveRespon05.getgAutoChargeTime();
                    String time = SmartHomeUtil.ByteToString(timeByte);
                    // Only a value containing '-' updates the picker defaults. The row shows the
                    // raw text either way; with a value such as "10:00", startTime and endTime
                    // keep their previous values.
                    if (time.contains("-")) {
                        String[] split = time.split("-");
                        if (split.length >= 2) {
                            startTime = split[0];
                            endTime = split[1];
                        }
                    }
                    setBean("G_AutoChargeTime", time);

                    wiringByte = chargeSaveRespon05.getgExternalSamplingCurWring();
                    String wiring = SmartHomeUtil.ByteToString(wiringByte);
                    int wiringIndex = 0;
                    try {
                        wiringIndex = Integer.parseInt(wiring);
                    } catch (NumberFormatException e) {
                    }
                    // wirType is set before refreshRv, so setResource picks the 8- or 10-row
                    // layout that matches this reply. An unknown index such as 5 is shown as the
                    // plain number and still selects the 10-row layout.
                    wirType = wiringIndex;
                    setBean("G_ExternalSamplingCurWring", wiringIndex >= 0 && wiringIndex < wiringArray.length ? wiringArray[wiringIndex] : "" + wiringIndex);

                    ammeterByte = chargeSaveRespon05.getgPowerMeterAddr();
                    setBean("G_PowerMeterAddr", SmartHomeUtil.ByteToString(ammeterByte));

                    ammeterTypeByte = chargeSaveRespon05.getgPowerMeterType();
                    String ammeterType = SmartHomeUtil.ByteToString(ammeterTypeByte);
                    int typeIndex = 0;
                    try {
                        typeIndex = Integer.parseInt(ammeterType);
                    } catch (NumberFormatException e) {
                    }
                    // Meter type is zero-based. A value past the nine labels, or a negative one,
                    // is shown as its number instead of a label.
                    setBean("G_PowerMeterType", typeIndex >= 0 && typeIndex < ammterTypeArray.length ? ammterTypeArray[typeIndex] : "" + typeIndex);

                    unLockTypeByte = chargeSaveRespon05.getUnlockConnectorOnEVSideDisconnect();
                    String lockType = SmartHomeUtil.ByteToString(unLockTypeByte);
                    int lockIndex = 0;
                    try {
                        lockIndex = Integer.parseInt(lockType);
                    } catch (NumberFormatException e) {
                    }
                    setBean("UnlockConnectorOnEVSideDisconnect", lockIndex >= 0 && lockIndex < unLockTypeArray.length ? unLockTypeArray[lockIndex] : "" + lockIndex);

                    // These four values get no rows; they are kept so setCharging can send them
                    // back unchanged.
                    chargingEnableByte = chargeSaveRespon05.getgPeakValleyEnable();
                    powerdistributionByte = chargeSaveRespon05.getgExternalLimitPowerEnable();

                    solarByte = chargeSaveRespon05.getgSolarMode();
                    solarCurrentByte = chargeSaveRespon05.getSolarPowerLimit();

                    refreshRv();
                }
                break;
                case (byte) 0x15:
                    // The 15 reply counts as success only when its first payload byte is 1, and
                    // then the screen closes. Any other byte, or an empty payload, drops the
                    // cached values that were refused and keeps the screen open so the user can
                    // try again.
                    if (datas != null && datas.length > 0 && datas[0] == 0x01) {
                        T.make(getString(R.string.m243设置成功), ChargeApPileSettingActivity.this);
                        finish();
                    } else {
                        ChargeCommentUtil.chargeSaveRespon05 = null;
                        T.make(getString(R.string.m244设置失败), ChargeApPileSettingActivity.this);
                    }
                    break;
            }
        } else {
            // Reached when checkData rejects the frame or the frame is too short to hold a length
            // byte.
            toast(R.string.m367读取数据失败);
        }
    }

    /**
     * A fresh session key is made each time the screen opens; the common key only wraps the
     * handshake.
     */
    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    /**
     * The "chargepile" extra must hold the pile JSON. Gson returns null for a missing string, and
     * getChargeId then throws a NullPointerException.
     */
    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }


    /**
     * Builds the label arrays, reads the restricted fields and the decoded configuration password
     * from the no-config bean, and fills list with one empty editable row per key. Values appear
     * when the 05 reply calls refreshRv.
     */
    private void initResource() {
        modeArray = new String[]{getString(R.string.m217扫码刷卡), getString(R.string.m218仅刷卡充电), getString(R.string.m219插枪充电)};
        enableArray = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
        wiringArray = new String[]{"CT2000", getString(R.string.m电表), "CT3000"};
        solarArrray = new String[]{"FAST", "ECO", "ECO+"};
        gunArrray = new String[]{getString(R.string.m110A枪), getString(R.string.m111B枪), getString(R.string.mC枪)};
        lockArrray = new String[]{getString(R.string.m已解锁), getString(R.string.m已锁住)};
        ammterTypeArray = new String[]{getString(R.string.acrel), getString(R.string.eastron), "Acrel DDS1352", "Acrel DTSD1352(Three)", "Eastron SDM230", "Eastron SDM630(Three)", "Eastron SDM120 MID", "Eastron SDM72D MID(Three)", "Din-Rail DTSU666 MID(Three)"};
        unLockTypeArray = new String[]{getString(R.string.manual), getString(R.string.m438自动)};
        netModeArray = new String[]{"STATIC", "DHCP"};
        // setResource runs while wirType is still 0, so the first list always has the 8-row
        // layout.
        setResource();

        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        if (noConfigKeys == null) {
            noConfigKeys = new ArrayList<>();
        }
        initPileSetBean = new WifiParseBean();

        for (int i = 0; i < keys.length; i++) {
            WifiSetBean data = new WifiSetBean();
            data.setIndex(i);
            data.setType(1);
            data.setKey(keys[i]);
            data.setValue("");
            data.setSfield(keySfields[i]);
            // Rows whose field is restricted get authority false; onItemClick asks for the
            // password before opening them.
            if (noConfigKeys.contains(data.getSfield())) {
                data.setAuthority(false);
            } else {
                data.setAuthority(true);
            }
            list.add(data);
        }
    }

    /**
     * Picks the row labels and field names for the current wirType. Both callers run it before
     * reading keys, so the list length follows the wiring value.
     */
    private void setResource() {
        if (wirType == 0) {
            keys = new String[]{getString(R.string.m154充电模式), getString(R.string.m152充电费率), getString(R.string.电桩最大输出电流), getString(R.string.m保护温度), getString(R.string.m外部监测最大输入功率),
                    getString(R.string.允许充电时间), getString(R.string.外部电流采样接线方式), getString(R.string.ele_lock_config)};
            keySfields = new String[]{"G_ChargerMode", "rate", "G_MaxCurrent", "G_MaxTemperature", "G_ExternalLimitPower",
                    "G_AutoChargeTime", "G_ExternalSamplingCurWring", "UnlockConnectorOnEVSideDisconnect"};
        } else {
            keys = new String[]{getString(R.string.m154充电模式), getString(R.string.m152充电费率), getString(R.string.电桩最大输出电流), getString(R.string.m保护温度), getString(R.string.m外部监测最大输入功率),
                    getString(R.string.允许充电时间), getString(R.string.外部电流采样接线方式), getString(R.string.m电表设备地址), getString(R.string.ameter_type), getString(R.string.ele_lock_config)};
            keySfields = new String[]{"G_ChargerMode", "rate", "G_MaxCurrent", "G_MaxTemperature", "G_ExternalLimitPower",
                    "G_AutoChargeTime", "G_ExternalSamplingCurWring", "G_PowerMeterAddr", "G_PowerMeterType", "UnlockConnectorOnEVSideDisconnect"};
        }
    }

    /**
     * Routes a display string to the matching property of initPileSetBean. An unknown key is
     * ignored. Only the bean changes, so a refreshRv call is needed before the new text shows.
     */
    private void setBean(String key, String value) {
        switch (key) {
            case "chargeId":
                initPileSetBean.setDevId(value);
                break;
            case "G_ChargerLanguage":
                initPileSetBean.setLan(value);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(value);
                break;
            case "G_RCDProtection":
                initPileSetBean.setRcd(value);
                break;
            case "G_Version":
                initPileSetBean.setVersion(value);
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
            case "mac":
                initPileSetBean.setMac(value);
                break;
            case "dns":
                initPileSetBean.setDns(value);
                break;
            case "G_WifiSSID":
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
            case "host":
                initPileSetBean.setUrl(value);
                break;
            case "G_Authentication":
                initPileSetBean.setHskey(value);
                break;
            case "G_HearbeatInterval":
                initPileSetBean.setHeat(value);
                break;
            case "G_WebSocketPingInterval":
                initPileSetBean.setPing(value);
                break;
            case "G_MeterValueInterval":
                initPileSetBean.setInterval(value);
                break;
            case "G_ChargerMode":
                initPileSetBean.setMode(value);
                break;
            case "G_MaxCurrent":
                initPileSetBean.setMaxCurrent(value);
                break;
            case "rate":
                initPileSetBean.setRate(value);
                break;
            case "G_MaxTemperature":
                initPileSetBean.setTemp(value);
                break;
            case "G_ExternalLimitPower":
                initPileSetBean.setPower(value);
                break;
            case "G_AutoChargeTime":
                initPileSetBean.setTime(value);
                break;
            case "G_PeakValleyEnable":
                initPileSetBean.setChargingEnable(value);
                break;
            case "G_ExternalLimitPowerEnable":
                initPileSetBean.setPowerdistribution(value);
                break;
            case "G_ExternalSamplingCurWring":
                initPileSetBean.setWiring(value);
                break;
            case "G_SolarMode":
                initPileSetBean.setSolar(value);
                break;
            case "G_PowerMeterAddr":
                initPileSetBean.setAmmeter(value);
                break;
            case "G_PowerMeterType":
                initPileSetBean.setAmmeterType(value);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                initPileSetBean.setUnLockType(value);
                break;
            case "G_NetworkMode":
                initPileSetBean.setNetMode(value);
                break;
            case "TimeZone":
                initPileSetBean.setTimezone(value);
                break;

        }
    }

    /**
     * Rebuilds every row from initPileSetBean. Type 1 rows are editable and type 2 rows only show
     * a value. An empty field name makes a type 0 header that uses the label as its title.
     */
    private void refreshRv() {
        // Running setResource first means a changed wirType adds or removes the meter rows on this
        // very refresh.
        setResource();

        List<MultiItemEntity> newList = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean data = new WifiSetBean();
            String sfiled = keySfields[i];
            data.setIndex(i);

            switch (sfiled) {
                case "chargeId":
                    data.setType(2);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getDevId());
                    break;
                case "G_ChargerLanguage":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getLan());
                    break;
                case "G_CardPin":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getCard());
                    break;
                case "G_RCDProtection":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getRcd());
                    break;
                case "G_Version":
                    data.setType(2);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getVersion());
                    break;
                case "mac":
                    data.setType(2);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getMac());
                    break;
                case "dns":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getDns());
                    break;
                case "G_WifiSSID":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getSsid());
                    break;
                case "G_WifiPassword":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getWifiKey());
                    break;
                case "G_4GUserName":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getName4G());
                    break;
                case "G_4GPassword":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getPwd4G());
                    break;
                case "G_4GAPN":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getApn4G());
                    break;
                case "host":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getUrl());
                    break;
                case "G_Authentication":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getHskey());
                    break;
                case "G_HearbeatInterval":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getHeat());
                    break;
                case "G_WebSocketPingInterval":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getPing());
                    break;
                case "G_MeterValueInterval":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getInterval());
                    break;
                case "G_ChargerMode":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getMode());
                    break;
                case "G_MaxCurrent":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getMaxCurrent());
                    break;
                case "rate":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getRate());
                    break;
                case "G_MaxTemperature":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getTemp());
                    break;
                case "G_ExternalLimitPower":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getPower());
                    break;
                case "G_AutoChargeTime":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getTime());
                    break;
                case "G_PeakValleyEnable":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getChargingEnable());
                    break;
                case "G_ExternalLimitPowerEnable":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getPowerdistribution());
                    break;
                case "G_ExternalSamplingCurWring":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getWiring());
                    break;

                case "G_PowerMeterAddr":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getAmmeter());
                    break;
                case "G_PowerMeterType":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getAmmeterType());
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getUnLockType());
                    break;
                case "G_NetworkMode":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getNetMode());
                    break;
                case "TimeZone":
                    data.setType(1);
                    data.setKey(keys[i]);
                    data.setValue(initPileSetBean.getTimezone());
                    break;
                case "":
                    data.setTitle(keys[i]);
                    data.setType(0);
                    break;
            }
            data.setSfield(keySfields[i]);
            // Authority is worked out again from noConfigKeys with the same rule as initResource,
            // so rebuilt rows keep their password requirement.
            if (noConfigKeys.contains(data.getSfield())) {
                data.setAuthority(false);
            } else {
                data.setAuthority(true);
            }
            newList.add(data);
        }
        // replaceData swaps in the new list; the editors still call notifyDataSetChanged after
        // calling this.
        mAdapter.replaceData(newList);
    }

    /**
     * Builds the A0 handshake from a 14-byte local timestamp, the device id right-aligned in 20
     * zero-filled bytes, and newKey. The frame uses oldKey and a declared length of 38, of which
     * the timestamp and id take 34.
     */
    private void sendCmdConnect() {
        encryption = 1;
        List<byte[]> list = new ArrayList<>();
        list.add(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()).getBytes());

        byte[] idStr = new byte[20];
        byte[] idByte = devId.getBytes();
        // Right alignment in practice: a 6-byte id lands at offsets 14 to 19 after 14 zero bytes.
        // An id longer than 20 bytes gives a negative offset, and arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(idByte, 0, idStr, idStr.length - idByte.length, idByte.length);
        list.add(idStr);

        list.add(newKey);

        byte[] bytes = ChargeCommentUtil.combinationByte((byte) 0xA0, oldKey, devType, encryption, 38, list);
        mClientUtil.sendMsg(bytes);
    }

    /**
     * Sends a request of the given type with a one-byte payload holding the ASCII digit 1,
     * encrypted with newKey. This class sends types 0x05 and 0x01 this way.
     */
    private void getDeviceInfo(byte msgType) {
        byte[] id = new byte[1];
        byte[] idStr = "1".getBytes();
        System.arraycopy(idStr, 0, id, 0, idStr.length);
        List<byte[]> list = new ArrayList<>();
        list.add(id);
        byte[] bytes = ChargeCommentUtil.combinationByte(msgType, newKey, devType, encryption, id.length, list);
        mClientUtil.sendMsg(bytes);
    }

    /**
     * Asks for the configuration password before a restricted row opens. A match sets isVerified
     * and, for type 1, opens that row's editor; a mismatch only shows a toast.
     */
    private void showInputPassword(int position, int type, WifiSetBean wifiSetBean) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .configInput(params -> {
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    params.gravity = Gravity.CENTER;
                    params.strokeColor = ContextCompat.getColor(this, R.color.title_bg_oss);
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // password is only compared here, on rows with authority false. Such rows
                        // exist only when the no-config bean was present and supplied the
                        // password.
                        if (password.equals(text)) {
                            isVerified = true;
                            if (type == 1) {
                                setCommonParams(wifiSetBean);
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), view -> {
                }).show(getSupportFragmentManager());
    }

    /**
     * Picks the editor for a row by field name. Optional fields are offered only when the 05 reply
     * was long enough to hold them. For example, meter type needs chargingLength above 42, so a
     * 40-byte reply shows the not-supported toast instead.
     */
    private void setCommonParams(WifiSetBean wifiSetBean) {
        String key = wifiSetBean.getSfield();
        switch (key) {
            case "G_ChargerMode":
                setMode();
                break;
            case "G_AutoChargeTime":
                // The chosen window comes back through EventBus to onEventPeriod, not as an
                // activity result.
                Intent intent = new Intent(this, TimeSelectActivity.class);
                intent.putExtra("start", startTime);
                intent.putExtra("end", endTime);
                intent.putExtra("isShowMin", true);
                startActivity(intent);
                break;
            case "G_ExternalSamplingCurWring":
                if (chargingLength > 26) {
                    setWiring();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_PowerMeterAddr":
                if (chargingLength > 30) {
                    inputEdit("G_PowerMeterAddr", String.valueOf(wifiSetBean.getValue()));
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_PowerMeterType":
                if (chargingLength > 42) {
                    setAmmterType();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                if (chargingLength > 43) {
                    setLockType();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            default:
                // Every other field opens the text dialog with the row's current value;
                // String.valueOf turns a null value into the text "null".
                inputEdit(key, String.valueOf(wifiSetBean.getValue()));
                break;
        }
    }


    /**
     * The picker index is sent as its ASCII digit: choosing index 2 stores the byte '2'. It also
     * updates wirType, so the following refreshRv switches between the 8- and 10-row layouts.
     */
    private void setWiring() {
        final List options1Items = Arrays.asList(wiringArray);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String temp = (String) options1Items.get(options1);
                byte[] bytes = String.valueOf(options1).trim().getBytes();
                // Only an index of 10 or more has two digits; the three wiring labels never reach
                // this limit.
                if (bytes.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                    return;
                }

                wirType = options1;

                wiringByte = new byte[1];
                System.arraycopy(bytes, 0, wiringByte, 0, bytes.length);
                setBean("G_ExternalSamplingCurWring", temp);
                refreshRv();
                mAdapter.notifyDataSetChanged();

                isEditCharging = true;
            }
        })
                .setTitleText(getString(R.string.外部电流采样接线方式))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)
                .setTextColorCenter(0xFF333333)
                .build();

        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    /**
     * Stores the zero-based meter type index as one ASCII digit. The nine labels give indexes 0 to
     * 8, so all fit in the 1-byte buffer.
     */
    private void setAmmterType() {
        final List options1Items = Arrays.asList(ammterTypeArray);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String temp = (String) options1Items.get(options1);
                byte[] bytes = String.valueOf(options1).trim().getBytes();
                if (bytes.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                    return;
                }

                ammeterTypeByte = new byte[1];
                System.arraycopy(bytes, 0, ammeterTypeByte, 0, bytes.length);
                setBean("G_PowerMeterType", temp);
                refreshRv();
                mAdapter.notifyDataSetChanged();

                isEditCharging = true;
            }
        })
                .setTitleText(getString(R.string.ameter_type))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)
                .setTextColorCenter(0xFF333333)
                .build();

        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    /**
     * The stored code is the picker index plus one, matching the one-based decoding in parseData:
     * the first label sends '1' and the third sends '3'.
     */
    private void setMode() {
        final List options1Items = Arrays.asList(modeArray);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = (String) options1Items.get(options1);
                byte[] bytes = String.valueOf(options1 + 1).trim().getBytes();
                if (bytes.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                    return;
                }
                modeByte = new byte[1];
                System.arraycopy(bytes, 0, modeByte, 0, bytes.length);
                setBean("G_ChargerMode", s);
                refreshRv();
                mAdapter.notifyDataSetChanged();

                isEditCharging = true;
            }
        })
                .setTitleText(getString(R.string.m154充电模式))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)
                .setTextColorCenter(0xFF333333)
                .build();

        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    /**
     * Stores the zero-based unlock type index as one ASCII digit, so manual sends '0' and
     * automatic sends '1'.
     */
    private void setLockType() {
        final List options1Items = Arrays.asList(unLockTypeArray);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = (String) options1Items.get(options1);

                byte[] bytes = String.valueOf(options1).trim().getBytes();
                if (bytes.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
                    return;
                }

                unLockTypeByte = new byte[1];
                System.arraycopy(bytes, 0, unLockTypeByte, 0, bytes.length);
                setBean("UnlockConnectorOnEVSideDisconnect", s);
                refreshRv();
                mAdapter.notifyDataSetChanged();

                isEditCharging = true;
            }
        })
                .setTitleText(getString(R.string.ele_lock_config))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)
                .setTextColorCenter(0xFF333333)
                .build();

        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    /**
     * Opens a text dialog for one field, with a hint taken from tips. On confirm, it rejects empty
     * text, checks format, range and byte length for that field, copies the text into a
     * zero-padded buffer of the field's fixed size and sets the matching dirty flag. Fields with
     * no case skip the checks and change only the display.
     */
    private void inputEdit(String key, String text) {
        // tips is reset so a hint from an earlier field does not carry over; the range error
        // toasts below also append it.
        tips = "";
        switch (key) {
            //0005--0300
            case "G_HearbeatInterval":
            case "G_MeterValueInterval":
            case "G_WebSocketPingInterval":
                tips = "5~300(s)";
                break;
            case "G_MaxCurrent":
                tips = getString(R.string.设定值不能小于) + 3;
                break;
            case "G_ExternalLimitPower":
                tips = getString(R.string.设定值不能小于) + 3;
                break;
            //0065-0085
            case "G_MaxTemperature":
                tips = "65~85(℃)";
                break;
            case "G_PowerMeterAddr":
                tips = getString(R.string.输入值超出规定长度) + " 3";
                break;
        }


        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(tips)
                .setInputText(text)
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.m140不能为空);
                            return true;
                        }
                        // Length limits count the bytes of the trimmed text, while the numeric
                        // range checks parse the text as entered.
                        byte[] bytes = text.trim().getBytes();
                        switch (key) {
                            case "G_CardPin":
                                //字母+数字，6位
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                // Buffers keep their fixed size whatever the input length: "ab12"
                                // in the 6-byte card buffer becomes a, b, 1, 2, 0, 0.
                                cardByte = new byte[6];
                                System.arraycopy(bytes, 0, cardByte, 0, bytes.length);
                                isEditInfo = true;
                                break;
                            //IP，小于15位
                            case "ip":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                ipByte = new byte[15];
                                System.arraycopy(bytes, 0, ipByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            //网关，小于15位
                            case "gateway":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                gatewayByte = new byte[15];
                                System.arraycopy(bytes, 0, gatewayByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            //子网掩码，小于15位
                            case "mask":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maskByte = new byte[15];
                                System.arraycopy(bytes, 0, maskByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            //物理地址，小于17位
                            case "mac":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 17) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                macByte = new byte[17];
                                System.arraycopy(bytes, 0, macByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            //DNS，小于15位
                            case "dns":
                                if (!SmartHomeUtil.isboolIp(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                dnsByte = new byte[15];
                                System.arraycopy(bytes, 0, dnsByte, 0, bytes.length);
                                isEditInterNet = true;
                                break;
                            //URL地址，小于70位
                            case "host":
                                if (bytes.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                urlByte = new byte[70];
                                System.arraycopy(bytes, 0, urlByte, 0, bytes.length);
                                isEditUrl = true;
                                break;
                            //密码字母+数字，长度20
                            case "G_Authentication":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 20) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                hskeyByte = new byte[20];
                                System.arraycopy(bytes, 0, hskeyByte, 0, bytes.length);
                                isEditUrl = true;
                                break;
                            //心跳间隔
                            case "G_HearbeatInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // A worked range: "4" and "301" fail, while "60" passes and
                                // becomes '6', '0', 0, 0 in the 4-byte buffer.
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }
                                if (bytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                heatByte = new byte[4];
                                System.arraycopy(bytes, 0, heatByte, 0, bytes.length);
                                isEditUrl = true;
                                break;

                            //Ping间隔
                            case "G_WebSocketPingInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }
                                if (bytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                pingByte = new byte[4];
                                System.arraycopy(bytes, 0, pingByte, 0, bytes.length);
                                isEditUrl = true;
                                break;
                            //计量间隔
                            case "G_MeterValueInterval":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (Integer.parseInt(text) < 5 || Integer.parseInt(text) > 300) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }
                                if (bytes.length > 4) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                intervalByte = new byte[4];
                                System.arraycopy(bytes, 0, intervalByte, 0, bytes.length);
                                isEditUrl = true;
                                break;
                            case "rate":
                                // Rate uses isNumeric instead of isNumberiZidai and has no range
                                // limit. Up to 5 bytes fit, and a shorter text leaves trailing
                                // zero bytes.
                                if (!SmartHomeUtil.isNumeric(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 5) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                rateByte = new byte[5];
                                System.arraycopy(bytes, 0, rateByte, 0, bytes.length);

                                isEditCharging = true;
                                break;

                            case "G_MaxCurrent":

                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // The minimum is 3 and the length is at most two digits, so 3 to
                                // 99 is accepted: "2" fails the minimum and "100" fails the
                                // length.
                                if (Integer.parseInt(text) < 3) {
                                    String tip = getString(R.string.设定值不能小于) + 3;
                                    toast(tip);
                                    return true;
                                }

                                if (bytes.length > 2) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                maxCurrentByte = new byte[2];
                                System.arraycopy(bytes, 0, maxCurrentByte, 0, bytes.length);

                                isEditCharging = true;
                                break;

                            case "G_MaxTemperature":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }

                                // Allowed range is 65 to 85. The two-digit value fits in the
                                // 3-byte buffer with one zero left over, so "70" becomes '7', '0',
                                // 0.
                                if (Integer.parseInt(text) < 65 || Integer.parseInt(text) > 85) {
                                    toast(getString(R.string.m620超出设置范围) + tips);
                                    return true;
                                }


                                if (bytes.length > 3) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                tempByte = new byte[3];
                                System.arraycopy(bytes, 0, tempByte, 0, bytes.length);

                                isEditCharging = true;
                                break;

                            case "G_ExternalLimitPower":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // Same bounds as maximum current: at least 3 and at most two
                                // digits, so 3 to 99.
                                if (Integer.parseInt(text) < 3) {
                                    String tip = getString(R.string.设定值不能小于) + 3;
                                    toast(tip);
                                    return true;
                                }

                                if (bytes.length > 2) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                powerByte = new byte[2];
                                System.arraycopy(bytes, 0, powerByte, 0, bytes.length);

                                isEditCharging = true;
                                break;

                            case "G_PowerMeterAddr":
                                if (!SmartHomeUtil.isNumberiZidai(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }

                                // At most 3 digits are accepted, but the buffer is 12 bytes, so
                                // "12" is stored as '1', '2' followed by ten zero bytes.
                                if (bytes.length > 3) {
                                    toast(getString(R.string.输入值超出规定长度) + " 3");
                                    return true;
                                }
                                ammeterByte = new byte[12];
                                System.arraycopy(bytes, 0, ammeterByte, 0, bytes.length);

                                isEditCharging = true;
                                break;
                        }
                        // Reached only after the field passed its checks; the display bean is
                        // updated and the rows rebuilt so the new text shows.
                        setBean(key, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                }).configInput(params -> {
            // Card pin and the two password fields are typed in masked input.
            if ("G_CardPin".equals(key) || "G_WifiPassword".equals(key) || "G_4GPassword".equals(key)) {
                params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Ignores taps until the A0 handshake grants access, and ignores rows that are not type 1.
     * Restricted rows need the password once per screen; other rows go straight to their editor.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isAllowed) {
            return;
        }
        MultiItemEntity multiItemEntity = mAdapter.getData().get(position);
        if (multiItemEntity == null) {
            return;
        }
        if (multiItemEntity.getItemType() == 1) {
            WifiSetBean wifiSetBean = (WifiSetBean) mAdapter.getData().get(position);
            if (!wifiSetBean.isAuthority() && !isVerified) {
                showInputPassword(position, 1, wifiSetBean);
            } else {
                setCommonParams(wifiSetBean);
            }
        }
    }


    /**
     * With no dirty flag set, the user can confirm leaving without changes. Otherwise only
     * isEditCharging starts setCharging, and the screen closes when the 15 reply reports success.
     */
    private void save() {
        if (!isEditInfo && !isEditInterNet && !isEditWifi && !isEditUrl && !isEditCharging) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive(getString(R.string.all_ok), view -> {
                        finish();
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else if (isEditCharging) {
            setCharging();
        }
    }

    /**
     * Builds the A1 frame: a 14-byte local timestamp, framed with newKey and the current
     * encryption flag.
     */
    private void sendCmdExit() {
        byte[] time = new byte[14];
        byte[] timeBytes = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()).getBytes();
        System.arraycopy(timeBytes, 0, time, 0, timeBytes.length);
        List<byte[]> list = new ArrayList<>();
        list.add(time);
        byte[] bytes = ChargeCommentUtil.combinationByte((byte) 0xA1, newKey, devType, encryption, 14, list);
        mClientUtil.sendMsg(bytes);
    }


    /**
     * 设置充电参数
     */
    private void setCharging() {
        // The six base fields are always sent. The editors size them at 1, 2, 5, 3, 2 and 11
        // bytes, 24 in all. If the 05 reply never filled one of them, the write is refused with a
        // failure toast.
        if (modeByte == null || maxCurrentByte == null || rateByte == null || tempByte == null || powerByte == null || timeByte == null) {
            T.make(R.string.m244设置失败, this);
            return;
        }

        // Each later gate requires the optional buffers that the reply length says the pile has,
        // using the same thresholds as the append steps below.
        if (chargingLength > 24) {
            if (chargingEnableByte == null || powerdistributionByte == null) {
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
        if (chargingLength > 27) {
            if (solarByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        // Solar mode text is parsed: unparsable text stays 0 and a negative value becomes 1. When
        // the mode is 2 and no solar current buffer exists, the write is refused with a failure
        // toast.
        if (chargingLength > 29) {
            if (solarByte != null) {
                String solar = SmartHomeUtil.ByteToString(solarByte);
                int solarIndex = 0;
                try {
                    solarIndex = Integer.parseInt(solar);
                } catch (NumberFormatException e) {
                }
                if (solarIndex < 0) {
                    solarIndex = 1;
                }
                if (solarIndex == 2)
                    if (solarCurrentByte == null) {
                        T.make(R.string.m244设置失败, this);
                        return;
                    }
            }
        }

        if (chargingLength > 30) {
            if (ammeterByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if (chargingLength > 42) {
            if (ammeterTypeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        if (chargingLength > 43) {
            if (unLockTypeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        // The order of this list is the field order of the 15 payload. Each optional group is
        // appended under the same length threshold that was checked above.
        List<byte[]> list = new ArrayList<>();
        list.add(modeByte);
        list.add(maxCurrentByte);
        list.add(rateByte);
        list.add(tempByte);
        list.add(powerByte);
        list.add(timeByte);
        if (chargingLength > 24) {
            list.add(chargingEnableByte);
            list.add(powerdistributionByte);
        }
        if (chargingLength > 26) {
            list.add(wiringByte);
        }
        if (chargingLength > 27) {
            list.add(solarByte);
        }
        if (chargingLength > 29) {
            list.add(solarCurrentByte);
        }
        if (chargingLength > 30) {
            list.add(ammeterByte);
        }
        if (chargingLength > 42) {
            list.add(ammeterTypeByte);
        }
        if (chargingLength > 43) {
            list.add(unLockTypeByte);
        }

        // The values being sent are cached in ChargeCommentUtil.chargeSaveRespon05 until the pile
        // refuses them. While that cache is set, the 05 branch of parseData shows it instead of
        // parsing the pile's reply.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        chargeApResponBean.setgChargerMode(modeByte);
        chargeApResponBean.setgMaxCurrent(maxCurrentByte);
        chargeApResponBean.setRate(rateByte);
        chargeApResponBean.setgMaxTemperature(tempByte);
        chargeApResponBean.setgExternalLimitPower(powerByte);
        chargeApResponBean.setgAutoChargeTime(timeByte);
        chargeApResponBean.setgPeakValleyEnable(chargingEnableByte);
        chargeApResponBean.setgExternalLimitPowerEnable(powerdistributionByte);
        chargeApResponBean.setgExternalSamplingCurWring(wiringByte);
        chargeApResponBean.setSolarPowerLimit(solarCurrentByte);
        chargeApResponBean.setgSolarMode(solarByte);
        chargeApResponBean.setgPowerMeterAddr(ammeterByte);
        chargeApResponBean.setgPowerMeterType(ammeterTypeByte);
        chargeApResponBean.setUnlockConnectorOnEVSideDisconnect(unLockTypeByte);
        ChargeCommentUtil.chargeSaveRespon05 = chargeApResponBean;

        // The declared payload length is copied from the 05 reply, so the 15 frame carries the
        // length the pile reported.
        int length = chargingLength;
        byte[] bytes = ChargeCommentUtil.combinationByte((byte) 0x15, newKey, devType, encryption, length, list);
        mClientUtil.sendMsg(bytes);
    }

    /**
     * Receives the window chosen in TimeSelectActivity on the main thread. Both ends must be set,
     * and the text "start-end" must fit in 11 bytes; for example "08:00-18:00" fills all 11 and is
     * stored with no padding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPeriod(SelectTimeResultMsg msg) {
        String stime = msg.getStartTime();
        String etime = msg.getEndTime();
        if (TextUtils.isEmpty(stime)) {
            toast(R.string.m130未设置开始时间);
            return;
        }

        if (TextUtils.isEmpty(etime)) {
            toast(R.string.未设置结束时间);
            return;
        }
        // The picker defaults are updated before the length check, so even a rejected window
        // becomes the next starting point in TimeSelectActivity.
        startTime = stime;
        endTime = etime;
        String time = stime + "-" + etime;
        byte[] bytes = time.trim().getBytes();
        if (bytes.length > 11) {
            T.make(getString(R.string.输入值超出规定长度), ChargeApPileSettingActivity.this);
            return;
        }
        timeByte = new byte[11];
        System.arraycopy(bytes, 0, timeByte, 0, bytes.length);
        setBean("G_AutoChargeTime", time);
        refreshRv();
        mAdapter.notifyDataSetChanged();

        isEditCharging = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops time results from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null); // 销毁所有回调 防止内存泄漏
        mHandler = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the save item acts; every menu click reports handled by returning true.
        if (item.getItemId() == R.id.item_save) {
            save();
        }
        return true;
    }
}
