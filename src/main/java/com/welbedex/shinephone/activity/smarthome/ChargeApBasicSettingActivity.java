/*
 * Reads and edits a charging pile's basic settings over a local socket, shows them in a
 * RecyclerView, and writes changes back as binary command frames. Startup connects and sends a
 * login (0xA0). The login is encoded with a shared common key and carries a freshly made key. Each
 * accepted reply in parseData then requests the next block: 0x01 device info, then 0x02 network
 * info, then 0x06 gun lock states. Every decoded field is kept twice: as raw bytes to send back,
 * and as a display string in a WifiParseBean that refreshRv rebuilds the rows from. Edits set
 * flags that the save menu turns into 0x11 and/or 0x12 writes, and the payloads sent are also
 * cached in static ChargeCommentUtil fields.
 */
package com.welbedex.shinephone.activity.smarthome;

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
import com.welbedex.shinephone.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.LockBean;
import com.welbedex.shinephone.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.bean.smarthome.WifiSetBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomPickView;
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

/**
 * Handles row taps for editing and the toolbar save item; socket events reach it through mHandler,
 * which runs on the main looper, so reply parsing and list updates happen on the UI thread.
 */
public class ChargeApBasicSettingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener{
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rlv_setting)
    RecyclerView rlvSetting;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;

    /**
     * Row labels, parallel by index to keySfields; resetSource rebuilds both whenever the gun
     * count changes the number of rows.
     */
    private String[] keys;
    /**
     * Field identifiers parallel to keys; refreshRv, setCommonParams and the noConfigKeys check
     * all switch on these strings, and every gun row uses "G_Lock".
     */
    private String[] keySfields;
    /**
     * Placeholder rows built in initResource with empty values; the adapter shows them until the
     * first refreshRv replaces its data.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    private WifiSetAdapter mAdapter;
    /**
     * Field identifiers that need the password before editing; replaced by an empty list when no
     * config bean exists, so contains() never meets null.
     */
    private List<String> noConfigKeys;
    /**
     * Pile parsed from the "chargepile" intent extra; its charge ID becomes devId, which goes into
     * the login frame.
     */
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Decoded config word that showInputPassword compares with the typed text.
     */
    private String password;
    /**
     * Socket port, used with the "server_ip" extra in connectServer.
     */
    private int port = SmartHomeUtil.getChargerPort();
    /**
     * Encryption flag written into every frame; sendCmdConnect sets it to 0x01, and parseData
     * decodes payloads only while it equals 0x01.
     */
    private byte encryption;
    private SocketClientUtil mClientUtil;
    /**
     * oldKey encodes the login and decodes its 0xA0 reply; newKey travels inside the login and is
     * used for every later command and reply.
     */
    private byte[] newKey, oldKey;
    /**
     * Raw device-info field bytes, taken from the 0x01 reply or replaced by edits; setInfo sends
     * them back exactly as held here.
     */
    private byte[] idByte, lanByte, cardByte, versionByte, zoneByte, rcdByte;
    /**
     * Raw network field bytes from the 0x02 reply; setInternt sends them back, and of these only
     * ipByte can be replaced by an edit on this screen.
     */
    private byte[] ipByte, gatewayByte, maskByte, macByte, dnsByte, netModeByte;
    /**
     * Holds the 0x06 lock status bytes after reading, then the one-byte ASCII gun number once a
     * gun is chosen for unlocking; setCommonParams treats null or empty as unsupported.
     */
    private byte[] lockByte;
    /**
     * Set once the 0xA0 reply allows the connection; until then onItemClick ignores every tap.
     */
    private boolean isAllowed = false;
    /**
     * Set after one correct password and never cleared, so later restricted rows on this screen
     * open without asking again.
     */
    private boolean isVerified = false;
    /**
     * Set by handler code 1 and cleared by code 6; refresh() reconnects when it is false instead
     * of re-querying.
     */
    private boolean isConnected = false;
    /**
     * Device type byte placed in each frame; starts at 0x10 for the login and is replaced by the
     * type reported in an allowing 0xA0 reply.
     */
    private byte devType = (byte) 0x10;
    /**
     * One entry per gun, rebuilt from each 0x06 reply; its size decides how many lock rows
     * resetSource adds, and its order matches those rows.
     */
    private List<LockBean> lockBeans = new ArrayList<>();
    /**
     * Lock display texts: index 0 means unlocked, index 1 locked.
     */
    public String[] lockArrray;
    /**
     * Language choices in code order: device code "1" shows index 0, "2" shows index 1, and any
     * other code shows index 2; setLanguage sends index + 1.
     */
    public String[] lanArray;
    /**
     * Nine RCD levels where entry i is labelled i + 1, so a device value n is shown as rcdArray[n
     * - 1].
     */
    public String[] rcdArray;
    /**
     * Pending-write flags set by edits; save() uses them to choose between the 0x11 and 0x12
     * writes or both.
     */
    private boolean isEditInfo = false,isEditInterNet = false;
    /**
     * Payload length of the last 0x01 reply; setInfo sends it as the frame length, and both
     * setInfo and the time-zone row compare it with fixed sizes to decide whether the zone field
     * takes part.
     */
    private int infoLength;
    /**
     * Payload length of the last 0x02 reply; setInternt sends it as the frame length and adds the
     * network-mode field only when it is above 77.
     */
    private int internetLength;
    /**
     * Display strings for every row, filled only through setBean; refreshRv reads values from here
     * alone, so nothing changes on screen without a setBean call first.
     */
    private WifiParseBean initPileSetBean;
    private String ip;
    private String pile;
    private String devId;

    /**
     * The key pair must exist before anything can send, and the placeholder rows must exist before
     * the adapter is created; connecting comes last so replies find the adapter ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);
        ButterKnife.bind(this);
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.basic_information);

        // sendCmdConnect reads both oldKey and newKey, so they are set before any connection
        // attempt.
        createNewKey();
        initIntent();
        initResource();

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // Pull-to-refresh starts disabled; handleMessage still stops the spinner after each socket
        // event.
        srlPull.setOnRefreshListener(() -> refresh());
        srlPull.setEnabled(false);

        initRecyclerView();

        // Starts the connect-and-login sequence; the reply chain then fills the list.
        connectSendMsg();
    }

    /**
     * With no connection, runs the full connect and login; when connected, re-requests block 0x01,
     * whose reply chains into 0x02 and 0x06 again.
     */
    private void refresh() {
        if (!isConnected) {
            connectSendMsg();
        } else {
            getDeviceInfo((byte) 0x01);
        }
    }

    /**
     * The progress dialog stays up until parseData handles the 0xA0 reply.
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * Reuses the shared socket client. Without a connected socket it connects and leaves the login
     * to handler code 5, which sends it after a delay. With a live socket it reroutes events to
     * this screen and logs in at once.
     */
    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if (mClientUtil != null) {
            if (socket == null || !socket.isConnected()) {
                mClientUtil.connect(mHandler, ip, port);
            } else {
                // Events must be routed to this handler before the login goes out, or the 0xA0
                // reply would be delivered to the previous handler.
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
            }
        }
    }

    /**
     * 创建新的key
     */
    private void createNewKey() {
        // The shared common key encodes the login; a new key is generated for each opening of this
        // screen and sent to the device inside that login.
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    /**
     * Reads the pile as JSON from "chargepile" with Gson and the socket address from "server_ip";
     * devId comes from the parsed pile.
     */
    private void initIntent() {
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    /**
     * Builds the first rows before any reply arrives. The gun count is still unknown, so
     * resetSource yields a single lock row. It also loads the restricted-field list and password,
     * and fills the lock, language and RCD display arrays.
     */
    private void initResource() {
        resetSource();
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }

        if (noConfigKeys == null) noConfigKeys = new ArrayList<>();
        initPileSetBean = new WifiParseBean();
        // One type-1 row per key with an empty value until the 0x01 reply; each row's index is its
        // position.
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean manualSetBean = new WifiSetBean();
            manualSetBean.setIndex(i);
            manualSetBean.setType(1);
            manualSetBean.setKey(keys[i]);
            manualSetBean.setValue("");
            manualSetBean.setSfield(keySfields[i]);
            // A field listed in noConfigKeys gets authority false, which makes onItemClick ask for
            // the password before editing it.
            if (noConfigKeys.contains(manualSetBean.getSfield())) {//是否可以配置
                manualSetBean.setAuthority(false);
            } else {
                manualSetBean.setAuthority(true);
            }
            list.add(manualSetBean);
        }
        lockArrray = new String[]{getString(R.string.m已解锁), getString(R.string.m已锁住)};
        lanArray = new String[]{getString(R.string.m英文), getString(R.string.m泰文), getString(R.string.m中文)};
        // For example, i = 2 produces the label "3" followed by the level string.
        rcdArray = new String[9];
        for (int i = 0; i < rcdArray.length; i++) {
            rcdArray[i] = (i + 1) + getString(R.string.m级);
        }
    }

    /**
     * Row order is the seven fixed fields followed by one G_Lock row per gun. For example, two
     * guns give nine rows, with keys[7] and keys[8] taken from lockBeans. With no guns known, the
     * seven fields are followed by one placeholder lock row.
     */
    private void resetSource() {
        if (lockBeans.size() > 0) {
            String[] typeKeys = new String[]{getString(R.string.m146充电桩ID), getString(R.string.m156充电桩IP), getString(R.string.m427语言), getString(R.string.m读卡器秘钥), getString(R.string.mRCD保护值), getString(R.string.dataloggers_list_version), getString(R.string.geographydata_timezone)};
            String[] typeSfields = new String[]{"chargeId", "ip", "G_ChargerLanguage", "G_CardPin", "G_RCDProtection", "G_Version", "TimeZone"};
            keys = new String[typeKeys.length + lockBeans.size()];
            keySfields = new String[typeSfields.length + lockBeans.size()];
            for (int i = 0; i < keys.length; i++) {
                if (i < typeKeys.length) {
                    keys[i] = typeKeys[i];
                    keySfields[i] = typeSfields[i];
                } else {
                    // Gun rows map back to lockBeans by subtracting the seven fixed rows, so row 8
                    // reads lockBeans[1].
                    keys[i] = lockBeans.get(i - typeKeys.length).getKey();
                    keySfields[i] = "G_Lock";
                }
            }
        } else {//枪未知
            // Before any 0x06 reply, the lock row is labelled with the first letter from
            // SmartHomeUtil.getLetter().
            String lockKey = SmartHomeUtil.getLetter().get(0) + " " + getString(R.string.枪);
            keys = new String[]{getString(R.string.m146充电桩ID), getString(R.string.m156充电桩IP), getString(R.string.m427语言), getString(R.string.m读卡器秘钥), getString(R.string.mRCD保护值), getString(R.string.dataloggers_list_version), getString(R.string.geographydata_timezone), lockKey};
            keySfields = new String[]{"chargeId", "ip", "G_ChargerLanguage", "G_CardPin", "G_RCDProtection", "G_Version", "TimeZone", "G_Lock"};
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter wraps the same list object that initResource filled, so the placeholders
        // show right away.
        mAdapter = new WifiSetAdapter(list);

        rlvSetting.setLayoutManager(layoutManager);
        rlvSetting.setAdapter(mAdapter);

        int subheight = getResources().getDimensionPixelSize(R.dimen.xa1);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.grid_bg_white, subheight);
        rlvSetting.addItemDecoration(itemDecoration);

        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 发送登录命令
     */
    private void sendCmdConnect() {
        // The flag is set before sending because parseData decodes the 0xA0 reply only while
        // encryption is 0x01.
        this.encryption = (byte) 0x01;
        List<byte[]> params = new ArrayList<>();
        // Locale.US keeps the 14-character timestamp in ASCII digits regardless of the device
        // language.
        String localDate1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        params.add(localDate1.getBytes());
        byte[] devNo201Bytes = new byte[20];
        byte[] devNo201StrBytes = devId.getBytes();
        // Right-aligns the ID in a 20-byte field: a 7-byte ID lands at offsets 13 to 19, and the
        // first 13 bytes stay zero.
        System.arraycopy(devNo201StrBytes, 0, devNo201Bytes, devNo201Bytes.length - devNo201StrBytes.length, devNo201StrBytes.length);
        params.add(devNo201Bytes);
        params.add(newKey);
        // Encoded with oldKey because the device cannot know newKey until it reads this frame; 38
        // is passed as the declared payload length.
        byte[] temp = ChargeCommentUtil.combinationByte((byte) 0xA0, oldKey, devType, this.encryption, 38, params);
        mClientUtil.sendMsg(temp);
    }

    /**
     * Sends a query whose payload is the single byte ASCII "1" (0x31), encoded with newKey. The
     * cmd value selects the block, and parseData chains 0x01, 0x02 and 0x06 in that order.
     */
    private void getDeviceInfo(byte cmd) {
        byte[] encryptByte = new byte[1];
        byte[] bytes = "1".getBytes();
        System.arraycopy(bytes, 0, encryptByte, 0, bytes.length);
        List<byte[]> list = new ArrayList<>();
        list.add(encryptByte);
        byte[] temp = ChargeCommentUtil.combinationByte(cmd, newKey, devType, encryption, 1, list);
        mClientUtil.sendMsg(temp);
    }

    /**
     * 设置枪锁
     */
    private void setUnLoack() {
        // Sends the unlock command 0x16 with the chosen gun number as its one-byte payload; if no
        // gun has been chosen, it reports failure instead.
        byte[] encryptByte = new byte[1];
        if (lockByte == null) {
            T.make(R.string.all_failed,this);
            return;
        }
        // setLock only calls this after storing a single ASCII digit, so the copy fits the
        // one-byte payload.
        System.arraycopy(lockByte, 0, encryptByte, 0, lockByte.length);
        List<byte[]> list = new ArrayList<>();
        list.add(encryptByte);
        byte[] temp = ChargeCommentUtil.combinationByte((byte) 0x16, newKey, devType, encryption, 1, list);
        mClientUtil.sendMsg(temp);
    }

    /**
     * A frame carries the command at byte 4, the payload length at byte 5 and the payload from
     * byte 6; ChargeCommentUtil.checkData must accept the frame before any of this is read.
     */
    private void parseData(byte[] tempReread) {
        if (ChargeCommentUtil.checkData(tempReread)) {
            // Java bytes are signed, so a length byte above 0x7F reads as negative and is rejected
            // by the next check.
            int lenInt = (int) tempReread[5];//数据长度
            // For example, a 20-byte frame allows at most 14 payload bytes; a larger declared
            // length is refused before the copy.
            if (lenInt < 0 || lenInt > tempReread.length - 6) {
                toast(R.string.m367读取数据失败);
                return;
            }
            byte[] lenByte = new byte[lenInt];
            System.arraycopy(tempReread, 6, lenByte, 0, lenByte.length);
            byte cmd = (byte) tempReread[4];
            // The login reply is decoded with oldKey, matching how the login went out; every other
            // reply uses newKey.
            if (encryption == 0x01) {
                if (cmd == (byte) 0xA0) {
                    lenByte = SmartHomeUtil.decodeKey(lenByte, oldKey);
                } else {
                    lenByte = SmartHomeUtil.decodeKey(lenByte, newKey);
                }
            }

            // Dismisses the progress dialog. A refusal (allow 0) keeps isAllowed false, so taps
            // stay ignored. Acceptance adopts the reported device type and starts the 0x01 query.
            if (cmd == (byte) 0xA0) {//请求连接反馈
                Mydialog.Dismiss();
                ChargeApResponBean parserWifiRespon_A0 = ChargeCommentUtil.parserWifiRespon_A0(tempReread, lenByte);
                if (parserWifiRespon_A0.getAllow() == 0) {
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios), this);
                } else {
                    devType = parserWifiRespon_A0.getDevType();
                    isAllowed = true;
                    T.make(getString(R.string.m169连接成功), this);
                    getDeviceInfo((byte) 0x01);
                }
                return;
            }

            // Keeps the payload length for setInfo. A bean cached by an earlier save is shown in
            // place of the decoded reply, so saved values appear even before the device reports
            // them.
            if (cmd == (byte) 0x01) {//基本信息一
                infoLength = lenInt;
                ChargeApResponBean parserWifiRespon_Msg01;
                if (ChargeCommentUtil.chargeSaveRespon01 != null) {
                    parserWifiRespon_Msg01 = ChargeCommentUtil.chargeSaveRespon01;
                } else {
                    parserWifiRespon_Msg01 = ChargeCommentUtil.parserWifiRespon_Msg01(lenByte);
                }
                if (parserWifiRespon_Msg01 == null) return;
                idByte = parserWifiRespon_Msg01.getDevId();
                setBean("chargeId", SmartHomeUtil.ByteToString(idByte));
                lanByte = parserWifiRespon_Msg01.getLan();
                String lanStr = SmartHomeUtil.ByteToString(lanByte);
                // For example, code "2" shows lanArray[1], while "3" or any unrecognized code
                // shows lanArray[2].
                setBean("G_ChargerLanguage", "1".equals(lanStr) ? lanArray[0] : "2".equals(lanStr) ? lanArray[1] : lanArray[2]);
                cardByte = parserWifiRespon_Msg01.getCard();
                setBean("G_CardPin", SmartHomeUtil.ByteToString(cardByte));
                versionByte = parserWifiRespon_Msg01.getVersion();
                setBean("G_Version", SmartHomeUtil.ByteToString(versionByte));
                zoneByte = parserWifiRespon_Msg01.getTimezone();
                setBean("TimeZone", SmartHomeUtil.ByteToString(zoneByte));
                rcdByte = parserWifiRespon_Msg01.getRcd();
                String rcd = SmartHomeUtil.ByteToString(rcdByte);
                // Non-numeric text leaves 0, and 0 or a negative value is raised to 1, so "abc"
                // and "0" both show rcdArray[0], while "5" shows rcdArray[4].
                int rcdint = 0;
                try {
                    rcdint = Integer.parseInt(rcd);
                } catch (NumberFormatException e) {
                }
                if (rcdint <= 0) {
                    rcdint = 1;
                }
                setBean("G_RCDProtection", rcdArray[rcdint - 1]);
                refreshRv();

                // The next block is requested only after this reply has been handled, which keeps
                // one query in flight at a time.
                getDeviceInfo((byte) 0x02);
                return;
            }

            // Keeps all network fields as raw bytes for a later 0x12 write, but only the IP is
            // shown; the payload length goes to setInternt.
            if (cmd == (byte) 0x02) {//基本信息二
                internetLength = lenInt;
                ChargeApResponBean parserWifiRespon_Msg02;
                // Like block 0x01, a bean cached by an earlier network save is used in place of
                // the decoded reply.
                if (ChargeCommentUtil.chargeSaveRespon02 != null) {
                    parserWifiRespon_Msg02 = ChargeCommentUtil.chargeSaveRespon02;
                } else {
                    parserWifiRespon_Msg02 = ChargeCommentUtil.parserWifiRespon_Msg02(lenByte);
                }
                if (parserWifiRespon_Msg02 == null) return;
                ipByte = parserWifiRespon_Msg02.getIp();
                gatewayByte = parserWifiRespon_Msg02.getGateway();
                maskByte = parserWifiRespon_Msg02.getMask();
                macByte = parserWifiRespon_Msg02.getMac();
                dnsByte = parserWifiRespon_Msg02.getDns();
                netModeByte = parserWifiRespon_Msg02.getNetworkMode();
                setBean("ip", SmartHomeUtil.ByteToString(ipByte));
                refreshRv();

                // Last step of the read chain: gun lock states.
                getDeviceInfo((byte) 0x06);
                return;
            }

            // The lock status is a string with one character per gun; the rows are rebuilt from
            // scratch on every reply.
            if (cmd == (byte) 0x06) {//枪锁
                ChargeApResponBean parserWifiRespon_Msg06;
                if (ChargeCommentUtil.chargeSaveRespon06 != null) {
                    parserWifiRespon_Msg06 = ChargeCommentUtil.chargeSaveRespon06;
                } else {
                    parserWifiRespon_Msg06 = ChargeCommentUtil.parserWifiRespon_Msg06(lenByte);
                }
                if (parserWifiRespon_Msg06 == null) return;
                lockByte = parserWifiRespon_Msg06.getLockStatus();
                lockBeans.clear();
                String lockStr = SmartHomeUtil.ByteToString(lockByte);
                if (!TextUtils.isEmpty(lockStr)) {
                    // For example, "10" gives two guns: gun 1 is locked because its character is
                    // '1', and gun 2 is unlocked because any other character counts as unlocked.
                    char[] numArr = lockStr.toCharArray();
                    for (int i = 0; i < numArr.length; i++) {
                        LockBean lockBean = new LockBean();
                        if (String.valueOf(numArr[i]).equals("1")) {//锁住
                            lockBean.setValue(lockArrray[1]);
                        } else {
                            lockBean.setValue(lockArrray[0]);
                        }
                        lockBean.setType(4);
                        // Each label uses the letter at the gun's position; gunId is 1-based while
                        // index is 0-based.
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
                // refreshRv calls resetSource, so the number of lock rows follows the new
                // lockBeans size.
                refreshRv();
                return;
            }

            // A reply whose first byte is 0x01 marks the gun at gunPos as unlocked; gunPos was set
            // in setCommonParams before the command was sent.
            if (cmd == (byte) 0x16) {//枪锁反馈
                if (lenByte.length > 0 && lenByte[0] == 0x01) {
                    lockBeans.get(gunPos).setValue(lockArrray[0]);
                    refreshRv();
                } else {
                    T.make(getString(R.string.all_failed), this);
                }
                return;
            }

            // If the info write succeeded and network edits are pending, this continues with
            // setInternt. Otherwise it reports the result and closes, and a failure also drops the
            // cached info bean so the next read shows the device's own reply.
            if (cmd == (byte) 0x11) {//设置信息
                if (isEditInterNet && lenByte.length > 0 && lenByte[0] == 0x01) {
                    setInternt();
                } else {
                    if (lenByte.length > 0 && lenByte[0] == 0x01) {
                        T.make(getString(R.string.m243设置成功), this);
                    } else {
                        ChargeCommentUtil.chargeSaveRespon01 = null;
                        T.make(getString(R.string.m244设置失败), this);
                    }
                    // The screen closes after the info write whenever no network write follows,
                    // whether the write succeeded or failed.
                    finish();
                }
                return;
            }

            // Network write reply: reports success or failure and closes the screen.
            if (cmd == (byte) 0x12) {//网络信息反馈
                if (lenByte.length > 0 && lenByte[0] == 0x01) {
                    T.make(getString(R.string.m243设置成功), this);
                } else {
                    T.make(getString(R.string.m244设置失败), this);
                }
                finish();
                return;
            }
        } else {
            toast(R.string.m367读取数据失败);
        }
    }

    /**
     * Stores a display string into initPileSetBean under the matching field; unknown fields are
     * ignored, and the raw byte fields are not touched here.
     */
    private void setBean(String field, String str) {
        switch (field) {
            case "chargeId":
                initPileSetBean.setDevId(str);
                break;
            case "G_ChargerLanguage":
                initPileSetBean.setLan(str);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(str);
                break;
            case "G_RCDProtection":
                initPileSetBean.setRcd(str);
                break;
            case "G_Version":
                initPileSetBean.setVersion(str);
                break;
            case "ip":
                initPileSetBean.setIp(String.valueOf(str));
                break;
            case "gateway":
                initPileSetBean.setGateway(str);
                break;
            case "mask":
                initPileSetBean.setMask(str);
                break;
            case "dns":
                initPileSetBean.setDns(str);
                break;
            case "mac":
                initPileSetBean.setMac(str);
                break;
            case "G_WifiSSID":
                initPileSetBean.setSsid(str);
                break;
            case "G_WifiPassword":
                initPileSetBean.setWifiKey(str);
                break;
            case "G_4GUserName":
                initPileSetBean.setName4G(str);
                break;
            case "G_4GPassword":
                initPileSetBean.setPwd4G(str);
                break;
            case "G_4GAPN":
                initPileSetBean.setApn4G(str);
                break;
            case "host":
                initPileSetBean.setUrl(str);
                break;
            case "G_Authentication":
                initPileSetBean.setHskey(str);
                break;
            case "G_HearbeatInterval":
                initPileSetBean.setHeat(str);
                break;
            case "G_WebSocketPingInterval":
                initPileSetBean.setPing(str);
                break;
            case "G_MeterValueInterval":
                initPileSetBean.setInterval(str);
                break;
            case "G_ChargerMode":
                initPileSetBean.setMode(str);
                break;
            case "G_MaxCurrent":
                initPileSetBean.setMaxCurrent(str);
                break;
            case "rate":
                initPileSetBean.setRate(str);
                break;
            case "G_MaxTemperature":
                initPileSetBean.setTemp(str);
                break;
            case "G_ExternalLimitPower":
                initPileSetBean.setPower(str);
                break;
            case "G_AutoChargeTime":
                initPileSetBean.setTime(str);
                break;
            case "G_PeakValleyEnable":
                initPileSetBean.setChargingEnable(str);
                break;
            case "G_ExternalLimitPowerEnable":
                initPileSetBean.setPowerdistribution(str);
                break;
            case "G_ExternalSamplingCurWring":
                initPileSetBean.setWiring(str);
                break;
            case "G_SolarMode":
                initPileSetBean.setSolar(str);
                break;
            case "G_PowerMeterAddr":
                initPileSetBean.setAmmeter(str);
                break;
            case "G_PowerMeterType":
                initPileSetBean.setAmmeterType(str);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                initPileSetBean.setUnLockType(str);
                break;
            case "G_NetworkMode":
                initPileSetBean.setNetMode(str);
                break;
            case "TimeZone":
                initPileSetBean.setTimezone(str);
                break;
        }
    }

    /**
     * Rebuilds every row from keys, keySfields, initPileSetBean and lockBeans, then swaps the
     * adapter's data; every change to the displayed values goes through this method.
     */
    private void refreshRv() {
        // Recomputes the labels first so the number of lock rows follows lockBeans.
        resetSource();
        // Walks lockBeans in order as G_Lock rows appear. Because resetSource appends gun rows in
        // lockBeans order, the k-th lock row gets lockBeans[k]. The placeholder row gets no value
        // while lockBeans is empty.
        int lockIndex = 0;
        List<MultiItemEntity> allDatas = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean manualSetBean = new WifiSetBean();
            String sField = keySfields[i];
            manualSetBean.setIndex(i);
            // chargeId, G_Version and mac get type 2 and the other fields get type 1; onItemClick
            // acts only on item type 1.
            switch (sField) {
                case "ip":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getIp());
                    break;
                case "gateway":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getGateway());
                    break;
                case "mask":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getMask());
                    break;
                case "mac":
                    manualSetBean.setType(2);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getMac());
                    break;
                case "dns":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getDns());
                    break;
                case "G_WifiSSID":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getSsid());
                    break;
                case "G_WifiPassword":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getWifiKey());
                    break;
                case "G_4GUserName":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getName4G());
                    break;
                case "G_4GPassword":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getPwd4G());
                    break;
                case "G_4GAPN":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getApn4G());
                    break;
                case "host":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getUrl());
                    break;
                case "G_Authentication":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getHskey());
                    break;
                case "G_HearbeatInterval":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getHeat());
                    break;
                case "G_WebSocketPingInterval":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getPing());
                    break;
                case "G_MeterValueInterval":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getInterval());
                    break;
                case "G_ChargerMode":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getMode());
                    break;
                case "G_MaxCurrent":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getMaxCurrent());
                    break;
                case "rate":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getRate());
                    break;
                case "G_MaxTemperature":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getTemp());
                    break;
                case "G_ExternalLimitPower":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getPower());
                    break;
                case "G_AutoChargeTime":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getTime());
                    break;
                case "G_PeakValleyEnable":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getChargingEnable());
                    break;
                case "G_ExternalLimitPowerEnable":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getPowerdistribution());
                    break;
                case "G_ExternalSamplingCurWring":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getWiring());
                    break;
                case "G_PowerMeterAddr":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getAmmeter());
                    break;
                case "G_PowerMeterType":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getAmmeterType());
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getUnLockType());
                    break;
                case "G_NetworkMode":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getNetMode());
                    break;
                case "G_Version":
                    manualSetBean.setType(2);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getVersion());
                    break;
                case "chargeId":
                    manualSetBean.setType(2);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getDevId());
                    break;
                case "G_ChargerLanguage":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getLan());
                    break;
                case "G_CardPin":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getCard());
                    break;
                case "G_RCDProtection":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getRcd());
                    break;
                case "TimeZone":
                    manualSetBean.setType(1);
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setValue(initPileSetBean.getTimezone());
                    break;
                case "G_Lock":
                    manualSetBean.setKey(keys[i]);
                    manualSetBean.setType(1);
                    if (lockBeans.size() > 0) {
                        manualSetBean.setValue(lockBeans.get(lockIndex).getValue());
                        manualSetBean.setGunId(lockBeans.get(lockIndex).getGunId());
                        lockIndex++;
                    }
                    break;
                // A row with an empty field identifier becomes a type-0 title showing its label.
                case "":
                    manualSetBean.setTitle(keys[i]);
                    manualSetBean.setType(0);
                    break;
                default:
                    break;
            }
            manualSetBean.setSfield(keySfields[i]);

            // Authority is recomputed on every rebuild, so restricted fields stay restricted after
            // refreshes.
            if (noConfigKeys.contains(manualSetBean.getSfield())) {//是否可以配置
                manualSetBean.setAuthority(false);
            } else {
                manualSetBean.setAuthority(true);
            }
            allDatas.add(manualSetBean);
        }
        // Replacing the whole list keeps the positions passed to onItemClick in step with the
        // latest rows.
        mAdapter.replaceData(allDatas);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing until the 0xA0 reply has allowed the connection.
        if (!isAllowed) return;
        MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getData().get(position);
        if (multiItemEntity == null) return;
        if (multiItemEntity.getItemType() == 1) {
            WifiSetBean manualSetBean = (WifiSetBean) mAdapter.getData().get(position);
            // A restricted row opens the password prompt only until the password has been entered
            // once; after that, it edits the same bean directly.
            if (!manualSetBean.isAuthority() && !isVerified) {
                showInputPassword(position, 1, manualSetBean);
            } else {
                setCommonParams(manualSetBean);
            }
        }
    }

    /**
     * Shows a masked input dialog and compares the text with the decoded config word. On a match
     * it sets isVerified and, for type 1, continues to setCommonParams with the tapped bean;
     * otherwise it shows a toast.
     */
    private void showInputPassword(final int postition, final int type, final WifiSetBean manualSetBean) {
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
                        if (password.equals(text)) {
                            isVerified = true;
                            if (type == 1) {
                                setCommonParams(manualSetBean);
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                }).setNegative(getString(R.string.all_no), v -> {
        }).show(getSupportFragmentManager());
    }

    /**
     * Picks the editor for the tapped field: an unlock confirmation for guns, list pickers for
     * language, RCD and time zone, and a free-text dialog for every other field.
     */
    private void setCommonParams(WifiSetBean manualSetBean) {
        switch (manualSetBean.getSfield()) {
            case "G_Lock":
                if (lockByte != null && lockByte.length > 0) {
                    int gunId = manualSetBean.getGunId();
                    // Finds the gun's position in lockBeans for the 0x16 reply; gun IDs from a
                    // 0x06 reply are i + 1, so each matches one entry.
                    for (int i = 0; i < lockBeans.size(); i++) {
                        if (lockBeans.get(i).getGunId() == gunId) {
                            gunPos = i;
                        }
                    }
                    setLock(gunId);
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            case "G_ChargerLanguage":
                setLanguage();
                break;
            case "G_RCDProtection":
                setRcd();
                break;
            case "TimeZone":
                // The time zone is editable only when the 0x01 payload was longer than 52 bytes,
                // the same threshold at which setInfo requires zoneByte.
                if (infoLength > 52) {
                    setZone();
                } else {
                    toast(R.string.电桩不支持该设置);
                }
                break;
            default:
                // The free-text editor receives the current display value as its default text.
                inputEdit(manualSetBean.getSfield(), String.valueOf(manualSetBean.getValue()));
                break;
        }
    }

    /**
     * Shows a picker over lanArray. A choice updates the display and lanByte as the ASCII digit of
     * its position plus one, and marks the info block for saving.
     */
    private void setLanguage() {
        final List<String> langArray = Arrays.asList(lanArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String result = langArray.get(options1);
            // For example, the third entry (options1 = 2) gives "3", a single byte; the length
            // check would only reject a two-digit choice, which three entries never produce.
            byte[] bytes = String.valueOf(options1 + 1).trim().getBytes();
            if (bytes.length > 1) {
                T.make(getString(R.string.输入值超出规定长度), this);
                return;
            }
            // Only the local copy changes here; the device receives the new language in the 0x11
            // frame on save.
            lanByte = new byte[1];
            System.arraycopy(bytes, 0, lanByte, 0, bytes.length);
            setBean("G_ChargerLanguage", result);
            refreshRv();
            mAdapter.notifyDataSetChanged();
            isEditInfo = true;
        })
                .setTitleText(getString(R.string.m427语言))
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
        pickerView.setPicker(langArray);
        pickerView.show();
    }

    /**
     * Same pattern as setLanguage for the nine RCD levels: entry options1 is sent as the digit
     * options1 + 1, so the largest value is "9", still one byte.
     */
    private void setRcd() {
        final List<String> rcdArr = Arrays.asList(rcdArray);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String result = rcdArr.get(options1);
                byte[] bytes = String.valueOf(options1 + 1).trim().getBytes();
                if (bytes.length > 1) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApBasicSettingActivity.this);
                    return;
                }
                // The new level is held for the 0x11 write; isEditInfo makes save() send it.
                rcdByte = new byte[1];
                System.arraycopy(bytes, 0, rcdByte, 0, bytes.length);
                setBean("G_RCDProtection", result);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditInfo = true;
            }
        })
                .setTitleText(getString(R.string.mRCD保护值))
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
        pickerView.setPicker(rcdArr);
        pickerView.show();
    }

    /**
     * Asks for confirmation, then encodes the gun number as one ASCII digit and sends 0x16 at
     * once; unlocking does not wait for the save menu.
     */
    private void setLock(final int gunId) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setText(getString(R.string.m是否解除该枪电子锁))
                .setWidth(0.75f)
                .setPositive(getString(R.string.all_ok), (View v) -> {
                    // For example, gunId 2 becomes "2" (0x32), while gunId 10 would give two bytes
                    // and is refused.
                    byte[] bytes = String.valueOf(gunId).trim().getBytes();
                    if (bytes.length > 1) {
                        T.make(getString(R.string.输入值超出规定长度), this);
                        return;
                    }
                    lockByte = new byte[1];
                    System.arraycopy(bytes, 0, lockByte, 0, bytes.length);
                    setUnLoack();
                })
                .setNegative(getString(R.string.all_no), v -> {
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Offers the zones from SmartHomeUtil.getZones. The chosen string is stored in a 10-byte
     * zero-padded field for the 0x11 write and shown in the list.
     */
    public void setZone() {
        List<String> zoneList = SmartHomeUtil.getZones();
        CustomPickView.showPickView(this, zoneList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String result = zoneList.get(options1);
                byte[] bytes = result.getBytes();
                // A zone string up to 10 bytes is copied to the front of the field with the rest
                // left zero; a longer one is refused.
                if (bytes.length > 10) {
                    T.make(getString(R.string.输入值超出规定长度), ChargeApBasicSettingActivity.this);
                    return;
                }
                zoneByte = new byte[10];
                System.arraycopy(bytes, 0, zoneByte, 0, bytes.length);
                setBean("TimeZone", result);
                refreshRv();
                mAdapter.notifyDataSetChanged();
                isEditInfo = true;
            }
        }, getString(R.string.geographydata_timezone));
    }

    /**
     * Free-text editor prefilled with the current value. IP and card PIN input is validated and
     * padded into fixed-size byte fields and flagged for saving. Every other key only changes the
     * displayed text.
     */
    private void inputEdit(final String key, String defaultValue) {
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputText(defaultValue)
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Empty input is refused with a toast and nothing is stored.
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.m140不能为空);
                            return true;
                        }
                        // Limits below count bytes of the trimmed text, so a non-ASCII character
                        // can use more than one unit of each limit.
                        byte[] bytes = text.trim().getBytes();
                        switch (key) {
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
                                // An IP edit marks the network block for saving, so save() sends
                                // 0x12, after 0x11 when info was also edited.
                                isEditInterNet=true;
                                break;
                            // The card PIN must pass isLetterDigit2 and fit 6 bytes; it is stored
                            // zero-padded in a 6-byte field and marks the info block for saving.
                            case "G_CardPin":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                if (bytes.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                }
                                cardByte = new byte[6];
                                System.arraycopy(bytes, 0, cardByte, 0, bytes.length);
                                isEditInfo = true;
                                break;
                            // Other keys set no byte field and no flag, so save() does not send
                            // them.
                            default:
                                break;
                        }
                        setBean(key, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                }).configInput(params -> {
            // Card PIN and password fields use masked input.
            if ("G_CardPin".equals(key) || "G_WifiPassword".equals(key) || "G_4GPassword".equals(key)) {
                params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * With no edits, asks before leaving without changes. Edited info is sent with 0x11 first, and
     * its reply chains to 0x12 when network data was also edited. Network-only edits go straight
     * to 0x12.
     */
    private void save() {
        if (!isEditInfo&&!isEditInterNet) {
            new CircleDialog.Builder().setTitle(getString(R.string.温馨提示)).setWidth(0.8f).setText(getString(R.string.设置未做任何更改)).setPositive(getString(R.string.all_ok), view -> finish()).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
        } else {
            if (isEditInfo) {//设置信息一
                setInfo();
            } else if(isEditInterNet){//设置网络
                setInternt();
            }
        }
    }

    /**
     * 退出连接
     */
    private void sendCmdExit() {
        // Builds the 0xA1 frame from a 14-byte timestamp payload encoded with newKey.
        byte[] encryptByte = new byte[14];

        byte[] stringBytes2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()).getBytes();
        System.arraycopy(stringBytes2, 0, encryptByte, 0, stringBytes2.length);
        List<byte[]> list = new ArrayList<>();
        list.add(encryptByte);
        byte[] temp = ChargeCommentUtil.combinationByte((byte) 0xA1, newKey, devType, encryption, 14, list);
        mClientUtil.sendMsg(temp);
    }

    /**
     * Checks that the fields the payload needs are present, then builds it in the order ID,
     * language, card PIN, RCD and optional zone. It caches the fields as the saved info bean and
     * sends 0x11 with the length read from the device.
     */
    private void setInfo() {
        // Above 52 bytes the zone field is required too; at 52 or below, only the four base fields
        // are checked.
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
        List<byte[]> list = new ArrayList<>();
        list.add(idByte);
        list.add(lanByte);
        list.add(cardByte);
        list.add(rcdByte);
        // The zone field is appended whenever the read payload was longer than 28 bytes.
        if (infoLength > 28) {
            list.add(zoneByte);
        }

        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        chargeApResponBean.setDevId(idByte);
        chargeApResponBean.setLan(lanByte);
        chargeApResponBean.setCard(cardByte);
        chargeApResponBean.setRcd(rcdByte);
        chargeApResponBean.setVersion(versionByte);
        chargeApResponBean.setTimezone(zoneByte);
        // Cached before the reply arrives, so later 0x01 reads show these bytes; a failed 0x11
        // reply clears the cache again.
        ChargeCommentUtil.chargeSaveRespon01 = chargeApResponBean;

        // The length sent is the length read from the device, not a sum of the arrays in the list.
        byte[] temp = ChargeCommentUtil.combinationByte((byte) 0x11, newKey, devType, encryption, infoLength, list);
        mClientUtil.sendMsg(temp);
    }

    /**
     * Same steps as setInfo for the network block: presence checks, fixed field order ending with
     * the optional network mode, caching as the saved network bean, and a 0x12 frame using the
     * read length.
     */
    private void setInternt() {
        if (internetLength > 77) {
            if (ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null || netModeByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        } else {
            if (ipByte == null || gatewayByte == null || maskByte == null || macByte == null || dnsByte == null) {
                T.make(R.string.m244设置失败, this);
                return;
            }
        }
        List<byte[]> list = new ArrayList<>();
        list.add(ipByte);
        list.add(gatewayByte);
        list.add(maskByte);
        list.add(macByte);
        list.add(dnsByte);
        // The network-mode field is appended only when the read payload was longer than 77 bytes,
        // matching the check above.
        if (internetLength > 77) {
            list.add(netModeByte);
        }

        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        chargeApResponBean.setIp(ipByte);
        chargeApResponBean.setGateway(gatewayByte);
        chargeApResponBean.setMask(maskByte);
        chargeApResponBean.setMac(macByte);
        chargeApResponBean.setDns(dnsByte);
        chargeApResponBean.setNetworkMode(netModeByte);
        // Later 0x02 reads show these cached bytes in place of the device's reply.
        ChargeCommentUtil.chargeSaveRespon02 = chargeApResponBean;

        byte[] temp = ChargeCommentUtil.combinationByte((byte) 0x12, newKey, devType, encryption, internetLength, list);
        mClientUtil.sendMsg(temp);
    }

    /**
     * Position in lockBeans of the gun being unlocked; written in setCommonParams and read by the
     * 0x16 reply branch.
     */
    private int gunPos;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued events, including a pending delayed login, so none run on a destroyed
        // screen.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Only the save item acts, and the click is always reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.item_save) {
            save();

        }
        return true;
    }

    /**
     * Receives SocketClientUtil events by code on the main looper. The codes that change state
     * here are 1 (connected), 5 (login due), 6 (timeout), 7 (reply bytes) and 101 (reconnect); the
     * others only log.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1: // socket异常退出
                    Log.d("devlog", "异常退出：" + (String) msg.obj);
                    break;
                case 0: // 连接关闭
                    Log.d("devlog", "连接关闭");
                    break;
                // Marks the connection as up; the login itself is sent from code 5.
                case 1: // 连接成功
                    isConnected = true;
                    Log.d("devlog", "连接成功");
                    break;
                case 2: // 发送消息
                    Log.d("devlog", "发送消息");
                    break;
                case 3: // 回应字符串消息
                    Log.d("devlog", "回应字符串消息" + ((String) msg.obj));
                    break;
                case 4:
                    Log.d("devlog", "socket已连接");
                    break;
                // Sends the login 3500 ms later; posting it on this handler lets onDestroy cancel
                // it.
                case 5:
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                // On timeout, marks the connection as down, offers a jump to the Wi-Fi settings
                // and closes the shared client; the early return skips the spinner reset below.
                case 6://连接超时
                    isConnected = false;
                    MyControl.showJumpWifiSet(ChargeApBasicSettingActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    return;
                // Every device reply is parsed here, on the main thread, so parseData can update
                // the list directly.
                case 7://接收字节消息
                    byte[] tempReread = (byte[]) msg.obj;
                    parseData(tempReread);
                    Log.d("devlog", "回应字节消息");
                    break;
                case 100://connect
                    break;
                case 101:
                    // Reconnects and logs in again from scratch, with the progress dialog shown.
                    connectSendMsg();
                    break;
            }
            // Every code except 6 ends by stopping the pull-to-refresh spinner.
            if (srlPull != null) srlPull.setRefreshing(false);
        }
    };
}
