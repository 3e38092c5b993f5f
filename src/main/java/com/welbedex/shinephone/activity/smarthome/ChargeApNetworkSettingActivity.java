/*
 * Lets a user read and change a charging pile's network settings over a local socket: Wi-Fi SSID
 * and password, 4G user name, password and APN, network mode, gateway, mask and DNS. On start it
 * connects through the shared SocketClientUtil and sends a connect frame built with the fixed key
 * that carries a fresh dynamic key. Once the pile allows the connection, the screen reads segment
 * 2 and then segment 3 or 35, and each reply fills WifiParseBean and rebuilds the list. Edits are
 * validated in dialogs and kept as zero-padded byte fields plus edit flags. Save writes the Wi-Fi
 * block first and, from that reply, the connection block. All socket events arrive on mHandler on
 * the main looper, so parseData and the dialog callbacks all run on the main thread.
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
import com.welbedex.shinephone.bean.smarthome.WifiParseBean;
import com.welbedex.shinephone.bean.smarthome.WifiSetBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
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
 * Receives list row clicks through onItemClick and the toolbar save item through onMenuItemClick;
 * everything else is driven by replies arriving on mHandler.
 */
public class ChargeApNetworkSettingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    /**
     * keys holds the displayed labels and keySfields the field ids at the same index; an empty id
     * marks a section header row. setResource rebuilds both, and refreshRv and initResource walk
     * them by the same index, so they must stay the same length.
     */
    private String[] keys;
    private String[] keySfields;
    private String pile;
    private WifiSetAdapter mAdapter;
    private String ip;
    /**
     * Port used when no connected socket is already held; the address comes from the launching
     * intent in initIntent.
     */
    private int port = SmartHomeUtil.getChargerPort();
    private SocketClientUtil mClientUtil;

    /**
     * What codes handled by mHandler: RESPONSE_BYTE carries a raw reply frame in msg.obj, and
     * DELAY_REFRESH starts a fresh connect.
     */
    private static final int RESPONSE_BYTE = 7;
    private static final int DELAY_SEND = 100;
    private static final int DELAY_REFRESH = 101;

    /**
     * Rows shown before any reply arrives; refreshRv later hands the adapter a new list, so this
     * one only seeds the adapter.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Set once the configuration password is entered correctly; from then on every restricted row
     * opens without asking again until the activity ends.
     */
    private boolean isVerified;
    public String[] netModeArray;
    /**
     * Fixed key, used only to build and open the connect exchange (instruction 0xA0); newKey is
     * generated per screen, sent inside that connect frame and used for every later frame.
     */
    private byte[] oldKey;    //固定key
    private byte[] newKey;  //动态key
    /**
     * Encryption method byte, 0 until sendCmdConnect sets it to 1; parseData decodes payloads only
     * when it is 1.
     */
    private byte encryption; //加密方法
    /**
     * Edit flags read by save(): only isEditWifi and isEditInterNet lead to a write, the other
     * three only count toward the "anything changed" check. No code clears them; a successful
     * write closes the screen instead.
     */
    private boolean isEditInfo;
    private boolean isEditInterNet;//是否编辑了连接设置
    private boolean isEditWifi;//是否编辑了WiFi设置
    private boolean isEditUrl;//是否编辑了服务器设置
    private boolean isEditCharging;//是否编辑了充电模式设置
    private String devId;
    /**
     * Fixed-width field buffers sent in write frames; each is filled either from a read reply or
     * by inputEdit, which zero-pads the user's bytes to the field's width.
     */
    private byte[] cardByte;
    private byte[] netModeByte;
    private int netModeIndex;

    private byte[] ipByte;
    private byte[] gatewayByte;
    private byte[] maskByte;
    private byte[] macByte;
    private byte[] dnsByte;
    private byte[] ssidByte;
    private byte[] wifiKeyByte;
    private byte[] bltPwdByte;
    /**
     * Payload length of the last segment 3 or 35 reply, reused by setWifi as the length of the
     * Wi-Fi write frame.
     */
    private int wifiLength;//WiFi段数据长度
    private byte[] name4GByte;
    private byte[] pwd4GByte;
    private byte[] apn4GByte;
    /**
     * Payload length of the segment 2 reply; setInternt reuses it as the write length and, when it
     * exceeds 77, also sends the network-mode byte.
     */
    private int internetLength;
    private byte[] urlByte;
    private byte[] hskeyByte;
    private byte[] heatByte;
    private byte[] intervalByte;
    private byte[] pingByte;
    private byte[] maxCurrentByte;
    private byte[] rateByte;
    private byte[] tempByte;
    private byte[] powerByte;
    private byte[] ammeterByte;
    /**
     * Field ids that need the configuration password before editing; when no config bean exists
     * this becomes an empty list, so every row is editable.
     */
    private List<String> noConfigKeys;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Decoded configuration password that showInputPassword compares against.
     */
    private String password;
    /**
     * Set by mHandler on message 1 and cleared on message 6; refresh uses it to choose between
     * reconnecting and a simple read.
     */
    private boolean isConnected;
    private WifiParseBean initPileSetBean;
    /**
     * Value of the allow byte in the connect reply. Below 10 selects segment 3, write instruction
     * 19 and the short Wi-Fi widths; 10 or more selects segment 35, instruction 51 and the long
     * widths. Example: 12 gives a 30-byte SSID and a 64-byte password.
     */
    private int proversion;
    private boolean isAllowed;
    private String tips="";
    /**
     * Device type byte placed in every frame; starts at 0x10 for the connect frame and is replaced
     * by the type the pile reports when it allows the connection.
     */
    private byte devType=0x10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_setting);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.network_setting);
        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);
        createNewKey();
        initIntent();
        initResource();
        srlPull.setColorSchemeColors(ContextCompat.getColor(this,R.color.charging_text_green));
        srlPull.setOnRefreshListener(() -> refresh());
        srlPull.setEnabled(false);
        initRecyclerView();
        connectSendMsg();
    }

    private void refresh() {
        //获取最新设备信息
        if (!isConnected) {
            connectSendMsg();
        } else {
            getDeviceInfo((byte) 0x01);//随便获取一下连接设备
        }
    }

    private void connectSendMsg() {
        // The progress dialog stays up until parseData handles the connect reply and dismisses it.
        Mydialog.Show(this);
        connectServer();
    }

    private void connectServer() {
        // SocketClientUtil is shared across screens. If its socket is already connected, its
        // events are switched to this screen's handler and the connect frame goes out at once;
        // otherwise connect opens a socket to ip:port and the handshake continues when mHandler
        // receives message 5, which sends the connect frame 3.5 s later.
        mClientUtil = SocketClientUtil.newInstance();
        Socket socket = mClientUtil.getSocket();
        if(mClientUtil!=null){
            if(socket!=null&&socket.isConnected()){
                mClientUtil.switchHandler(mHandler);
                sendCmdConnect();
            }else{
                mClientUtil.connect(mHandler,ip,port);
            }
        }
    }

    private void createNewKey() {
        // The fixed key comes from SmartHomeUtil while the dynamic key is generated anew, so each
        // visit to this screen uses its own session key.
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    private void initIntent() {
        // The "chargepile" extra must hold the pile as JSON; its chargeId becomes devId, which
        // sendCmdConnect writes into the connect frame.
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile,ChargingBean.DataBean.class);
        ip = getIntent().getStringExtra("server_ip");
        devId = mCurrentPile.getChargeId();
    }

    private void initResource() {
        // Builds the first rows with empty values: an empty field id gives a header row (type 0),
        // any other id an editable row (type 1). A row's authority is false when its id is in
        // noConfigKeys, and onItemClick then asks for the password. The stored configuration word
        // is decoded here for showInputPassword.
        setResource();
        if(SmartHomeConstant.getNoConfigBean()!=null){
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeConstant.getNoConfigBean().getConfigWord();
            password = SmartHomeUtil.getDescodePassword(password);
        }
        if(noConfigKeys==null) noConfigKeys = new ArrayList<>();
        initPileSetBean= new WifiParseBean();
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
            if(noConfigKeys.contains(bean.getSfield())){
                bean.setAuthority(false);
            }else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        // Index 0 is STATIC and 1 is DHCP; netModeIndex indexes this array, and refreshRv makes
        // gateway and mask editable only at index 0.
        netModeArray=new String[]{"STATIC", "DHCP"};
    }

    private void setResource() {
        // Ten labels and ten ids aligned by index; index 5 holds the empty id that separates the
        // Wi-Fi and 4G rows from the network-mode, gateway, mask and DNS rows.
        keys = new String[]{getString(R.string.mWifi名称), getString( R.string.mWifi密码),
                getString(R.string.m4G用户名), getString( R.string.m4G密码),
                getString(R.string.m4GAPN), "",
                getString(R.string.network_mode),
                getString(R.string.gateway_setting), getString(R.string.m158子网掩码),
                getString(R.string.m161DNS地址),};
        keySfields = new String[]{"G_WifiSSID", "G_WifiPassword", "G_4GUserName", "G_4GPassword", "G_4GAPN", "", "G_NetworkMode",
                "gateway", "mask", "dns"};
    }


    private void initRecyclerView() {
        // The adapter takes the same list object built in initResource; clicks are routed to
        // onItemClick.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new WifiSetAdapter(list);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.expandAll();
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取设备设置参数
     */
    private void getDeviceInfo(byte cmd) {
        // cmd is used as the instruction byte of the request, so 2 asks for segment 2, 3 for
        // segment 3 and 35 for segment 35. The payload is the single byte of "1", hence the length
        // argument 1. The frame uses newKey and the current devType and encryption, so it only
        // makes sense after the connect reply has been handled.
        byte[] msg = new byte[1];
        byte[] bs = "1".getBytes();
        System.arraycopy(bs, 0, msg, 0, bs.length);
        List<byte[]> infoList = new ArrayList<>();
        infoList.add(msg);

        byte[] sendByte = ChargeCommentUtil.combinationByte(cmd,newKey,devType,encryption,1,infoList);
        mClientUtil.sendMsg(sendByte);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only type 1 rows react; header rows (type 0) and read-only rows (type 2) ignore clicks.
        // A restricted row opens the password dialog unless the password was already accepted.
        MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getData().get(position);
        if (multiItemEntity == null) return;
        if (multiItemEntity.getItemType() == 1) {
            WifiSetBean bean = (WifiSetBean) mAdapter.getData().get(position);
            if (bean.isAuthority() || isVerified) {
                setCommonParams(bean);
            } else {
                showInputPassword(1, bean);
            }
        }

    }

    /**
     * 弹出密码输入框
     * @param type 1选择条目
     * @param bean 点击的条目
     */
    private void showInputPassword(final int type, WifiSetBean bean) {
        // The entry is compared with the decoded configuration password. On a match isVerified
        // stays true for the rest of the screen and the clicked row's editor opens at once; a
        // wrong entry only shows a toast and leaves isVerified false.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .configInput(params -> {
                    //设置属性
                    params.gravity = Gravity.CENTER;
                    params.inputHeight = 50;
                    params.strokeColor = ContextCompat.getColor(this,R.color.title_bg_oss);
                    params.inputType=InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                }).setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (password.equals(text)) {
                    isVerified = true;
                    if (type == 1) {
                        setCommonParams(bean);
                    }

                } else {
                    toast(R.string.m验证失败);
                }
                return true;
            }
        }).setNegative(getString(R.string.all_no), view -> {

        }).show(getSupportFragmentManager());

    }

    /**
     * 条目点击事件
     * @param bean 点击的条目
     */
    private void setCommonParams(WifiSetBean bean) {
        // Network mode is chosen from a fixed list through a picker; every other field opens a
        // free-text editor seeded with the row's current value.
        String sfield = bean.getSfield();
        switch (sfield) {
            case "G_NetworkMode":
                setNetMode();
                break;
            default:
                inputEdit(sfield, String.valueOf(bean.getValue()));
                break;
        }
    }

    private void sendCmdConnect() {
        //选择加密方式
        encryption = 1;
        List<byte[]> infoList = new ArrayList<>();
        //时间秒数
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        byte[] timeByte1 = str.getBytes();
        infoList.add(timeByte1);
        //设备编号
        byte[] bytes = new byte[20];
        byte[] bytes1 = devId.getBytes();
        System.arraycopy(bytes1, 0, bytes, bytes.length - bytes1.length, bytes1.length);
        infoList.add(bytes);
        //拼接动态KEY
        infoList.add(newKey);
        // (byte) -96 is 0xA0, the instruction parseData treats as the connect reply. Only this
        // frame is built with oldKey, because newKey reaches the pile inside it; 38 is passed as
        // the length argument, as getDeviceInfo passes 1 for its single byte.
        byte[] sendByte = ChargeCommentUtil.combinationByte((byte) -96,oldKey,devType, (byte) 1,38,infoList);
        mClientUtil.sendMsg(sendByte);
    }

    /**
     * 设置网络模式
     */
    private void setNetMode() {
        // The picker index itself is the stored value: index 0 (STATIC) becomes the byte of "0"
        // and index 1 (DHCP) the byte of "1" in the one-byte netModeByte.
        List<String> netModeList = Arrays.asList(netModeArray);
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String contentValue = netModeList.get(options1);
                byte[] str = String.valueOf(options1).trim().getBytes();
                // An index with more than one digit would not fit the one-byte field, so it is
                // refused with a toast.
                if (str.length > 1) {
                    T.make(ChargeApNetworkSettingActivity.this.getString(R.string.输入值超出规定长度), ChargeApNetworkSettingActivity.this);
                    return;
                } else {
                    netModeIndex = options1;
                    netModeByte = new byte[1];
                    System.arraycopy(str, 0, netModeByte, 0, str.length);
                    // Storing the label and rebuilding the rows switches gateway and mask between
                    // editable (STATIC) and read-only (DHCP). The new mode is sent by setInternt,
                    // and only when the pile's connection block is longer than 77 bytes.
                    setBean("G_NetworkMode", contentValue);
                    refreshRv();
                    mAdapter.notifyDataSetChanged();
                    isEditInterNet = true;
                }

            }
        })
                .setTitleText(getString(R.string.network_mode))
                .setSubmitText( getString(R.string.all_ok))
                .setCancelText( getString(R.string.all_no))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)
                .setTextColorCenter(0xFF333333)
                .build();
        optionsPickerView.setPicker(netModeList);
        optionsPickerView.show();
    }

    /**
     * Frame layout used here: byte 4 is the instruction, byte 5 the payload length, and the
     * payload starts at byte 6. A negative length, or one running past the array, is rejected
     * before the copy. Example: a 20-byte frame with 10 in byte 5 copies bytes 6 to 15.
     */
    private void parseData(byte[] datas) {
        if(ChargeCommentUtil.checkData(datas)){
            if(datas.length<6){
                toast(R.string.m367读取数据失败);
                return;
            }
            int packageLength = SmartHomeUtil.byte2Int(new byte[]{datas[5]});
            if(packageLength<0||packageLength>datas.length-6){
                toast(R.string.m367读取数据失败);
                return;
            }
            byte[] bytes=new byte[packageLength];
            System.arraycopy(datas,6,bytes,0,bytes.length);
            byte instruct = datas[4];
            byte[] decoders=bytes;
            // Decoding follows how each request was built: the connect reply is opened with
            // oldKey, every other reply with newKey. With encryption still 0, payloads are used as
            // received.
            if(encryption==1){
                if(instruct==-96){
                    //固定key解码
                    decoders= SmartHomeUtil.decodeKey(bytes,oldKey);
                }else{
                    //随机key解码
                    decoders= SmartHomeUtil.decodeKey(bytes,newKey);
                }
            }
            if(instruct==-96){
                // The connect reply ends the progress dialog. Its allow byte also becomes
                // proversion; 0 means refused and stops the read chain, while any other value
                // stores the pile's devType and starts reading segment 2.
                Mydialog.Dismiss();
                //连接响应
                ChargeApResponBean bean= ChargeCommentUtil.parserWifiRespon_A0(datas,decoders);
                byte allow = bean.getAllow();
                proversion = SmartHomeUtil.byte2Int(new byte[]{allow});
                if(allow==0x00){
                    isAllowed=false;
                    T.make(getString(R.string.mwifi连接失败_ios),this);
                }else{
                    devType = bean.getDevType();
                    isAllowed=true;
                    T.make(getString(R.string.m169连接成功),this);
                    getDeviceInfo((byte) 2);//读取第2段
                }
            }else if(instruct==2){
                //读取第2段
                internetLength = packageLength;
                // A block cached by the last setInternt is used in place of the fresh reply, so
                // after a write the screen shows what was sent. These caches are static fields of
                // ChargeCommentUtil, so they also affect later visits to this screen.
                ChargeApResponBean bean = ChargeCommentUtil.chargeSaveRespon02==null?ChargeCommentUtil.parserWifiRespon_Msg02(decoders): ChargeCommentUtil.chargeSaveRespon02;
                if(bean==null) return;

                netModeByte = bean.getNetworkMode();
                String modeStr= SmartHomeUtil.ByteToString(netModeByte);
                // The mode arrives as digit text; anything unparsable or outside netModeArray
                // falls back to index 0 (STATIC). Example: "1" gives DHCP, "7" gives STATIC.
                try {
                    netModeIndex = Integer.parseInt(modeStr);
                }catch (NumberFormatException e){
                    netModeIndex=0;
                }
                if(netModeIndex<0||netModeIndex>=netModeArray.length) netModeIndex=0;
                setBean("G_NetworkMode",netModeArray[netModeIndex]);

                // ipByte is kept so setInternt can send it back, but it is not shown, since no row
                // uses the "ip" id.
                ipByte = bean.getIp();
                gatewayByte = bean.getGateway();
                setBean("gateway",SmartHomeUtil.ByteToString(gatewayByte));
                maskByte = bean.getMask();
                setBean("mask",SmartHomeUtil.ByteToString(maskByte));
                macByte = bean.getMac();
                setBean("mac",SmartHomeUtil.ByteToString(macByte));
                dnsByte = bean.getDns();
                setBean("dns",SmartHomeUtil.ByteToString(dnsByte));
                refreshRv();

                // Below proversion 10 the Wi-Fi and 4G settings are read from segment 3, otherwise
                // from segment 35; both replies fill the same fields.
                if(proversion<10){
                    getDeviceInfo((byte) 3);//读取第3段
                }else{
                    getDeviceInfo((byte) 35);//读取23段
                }

            }else if(instruct==3){
                //读取第3段
                wifiLength = packageLength;
                ChargeApResponBean bean = ChargeCommentUtil.chargeSaveRespon03==null?ChargeCommentUtil.parserWifiRespon_Msg03(decoders):ChargeCommentUtil.chargeSaveRespon03;
                if(bean==null) return;
                ssidByte = bean.getWifissid();
                setBean("G_WifiSSID",SmartHomeUtil.ByteToString(ssidByte));
                wifiKeyByte = bean.getWifipassword();
                setBean("G_WifiPassword",SmartHomeUtil.ByteToString(wifiKeyByte));
                bltPwdByte = bean.getBltPwd();
                name4GByte = bean.getG4GUserName();
                setBean("G_4GUserName",SmartHomeUtil.ByteToString(name4GByte));
                pwd4GByte = bean.getG4GPassword();
                setBean("G_4GPassword",SmartHomeUtil.ByteToString(pwd4GByte));
                apn4GByte = bean.getG4GApn();
                setBean("G_4GAPN",SmartHomeUtil.ByteToString(apn4GByte));
                refreshRv();

            } else if(instruct==35){
                // Same fields as segment 3, taken from the chargeSaveRespon23 cache when set,
                // otherwise from parserWifiRespon_Msg23.
                wifiLength = packageLength;
                ChargeApResponBean bean = ChargeCommentUtil.chargeSaveRespon23==null?ChargeCommentUtil.parserWifiRespon_Msg23(decoders):ChargeCommentUtil.chargeSaveRespon23;
                if(bean==null) return;
                ssidByte = bean.getWifissid();
                setBean("G_WifiSSID",SmartHomeUtil.ByteToString(ssidByte));
                wifiKeyByte = bean.getWifipassword();
                setBean("G_WifiPassword",SmartHomeUtil.ByteToString(wifiKeyByte));
                bltPwdByte = bean.getBltPwd();
                name4GByte = bean.getG4GUserName();
                setBean("G_4GUserName",SmartHomeUtil.ByteToString(name4GByte));
                pwd4GByte = bean.getG4GPassword();
                setBean("G_4GPassword",SmartHomeUtil.ByteToString(pwd4GByte));
                apn4GByte = bean.getG4GApn();
                setBean("G_4GAPN",SmartHomeUtil.ByteToString(apn4GByte));
                refreshRv();
            }
            else if(instruct==19){
                //WiFi设置
                if(decoders.length>0&&decoders[0]==0x01){
                    if (isEditInterNet) setInternt();
                    else {
                        T.make(getString(R.string.m243设置成功),this);
                        finish();
                    }
                }else{
                    ChargeCommentUtil.chargeSaveRespon03 = null;
                    ChargeCommentUtil.chargeSaveRespon23 = null;
                    T.make(getString(R.string.m244设置失败),this);
                }
            }else if(instruct==51){
                // Same handling for the instruction-51 Wi-Fi write that setWifi uses when
                // proversion is 10 or more.
                if(decoders.length>0&&decoders[0]==0x01){
                    if (isEditInterNet) setInternt();
                    else {
                        T.make(getString(R.string.m243设置成功),this);
                        finish();
                    }
                }else{
                    ChargeCommentUtil.chargeSaveRespon03 = null;
                    ChargeCommentUtil.chargeSaveRespon23 = null;
                    T.make(getString(R.string.m244设置失败),this);
                }
            }else if(instruct==18){
                //连接设置
                if(decoders.length>0&&decoders[0]==0x01){
                    T.make(getString(R.string.m243设置成功),this);
                    finish();
                }else{
                    ChargeCommentUtil.chargeSaveRespon02 = null;
                    T.make(getString(R.string.m244设置失败),this);
                }
            }
        }else{
            // Frames that fail ChargeCommentUtil.checkData are dropped with a toast, and no state
            // changes.
            toast(R.string.m367读取数据失败);
        }
    }
    /**
     * 设置参数
     * @param key json中的key
     * @param value 选择的内容 用来显示
     */
    private void setBean(String key, String value) {
        // Copies a display string into the matching WifiParseBean field, and refreshRv reads it
        // back for the row with the same id. Unknown ids fall through to default and are ignored,
        // so a misspelled id shows no value.
        switch (key) {
            case "G_ChargerLanguage":
                initPileSetBean.setLan(value);
                break;
            case "G_RCDProtection":
                initPileSetBean.setRcd(value);
                break;
            case "G_CardPin":
                initPileSetBean.setCard(value);
                break;
            case "chargeId":
                initPileSetBean.setDevId(value);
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
            default:
                break;
        }
    }

    private void refreshRv() {
        // Rebuilds every row from keys, keySfields and initPileSetBean instead of patching, so a
        // row's type can change. ip, gateway and mask are editable (type 1) only while
        // netModeIndex is 0; chargeId, version and mac are always read-only (type 2). Authority is
        // recomputed the same way as in initResource.
        setResource();
        //根据解析的数据刷新
        List<MultiItemEntity> datas=new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            WifiSetBean bean = new WifiSetBean();
            String key = keySfields[i];
            bean.setIndex(i);
            switch (key) {
                case "":
                    bean.setTitle(keys[i]);
                    bean.setType(0);
                    break;
                case "chargeId"://设备标识（id）
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getDevId());
                    break;
                case "G_ChargerLanguage":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getLan());
                    break;
                case "G_RCDProtection":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getRcd());
                    break;
                case "G_CardPin":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getCard());
                    break;
                case "G_Version":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getVersion());
                    break;
                case "ip":
                    if(netModeIndex==0){
                        bean.setType(1);
                    }else bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getIp());
                    break;
                case "gateway":
                    if(netModeIndex==0){
                        bean.setType(1);
                    }else bean.setType(2);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getGateway());
                    break;
                case "mask":
                    if(netModeIndex==0){
                        bean.setType(1);
                    }else bean.setType(2);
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
                case "G_WifiSSID":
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
                case "G_HearbeatInterval":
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
                case "G_ChargerMode":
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
                case "G_MaxTemperature":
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
                case "G_PeakValleyEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getChargingEnable());
                    break;
                case "G_ExternalLimitPowerEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getPowerdistribution());
                    break;
                case "G_ExternalSamplingCurWring":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getWiring());
                    break;
                case "G_PowerMeterAddr":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(initPileSetBean.getAmmeter());
                    break;
                case "G_PowerMeterType":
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
            }
            bean.setSfield(keySfields[i]);
            if(noConfigKeys.contains(bean.getSfield())){
                bean.setAuthority(false);
            }else {
                bean.setAuthority(true);
            }
            datas.add(bean);
        }
        mAdapter.replaceData(datas);
    }

    /**
     * 输入框编辑参数
     */
    private void inputEdit(String field, String showValue) {
        new CircleDialog.Builder().setWidth(0.8f)
                .setTitle(getString(R.string.温馨提示))
                .setInputText(showValue)
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Empty input is refused for every field before any field-specific check.
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.m140不能为空);
                            return true;
                        }
                        switch (field) {
                            case "G_CardPin":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                // Card PIN: letters and digits only, at most 6 bytes.
                                byte[] str_cardPin = text.trim().getBytes();
                                if (str_cardPin.length > 6) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                } else {
                                    cardByte = new byte[6];
                                    System.arraycopy(str_cardPin, 0, cardByte, 0, str_cardPin.length);
                                    isEditInfo = true;
                                }
                                break;
                            case "ip":
                                if (SmartHomeUtil.isboolIp(text)) {
                                    byte[] str_ip = text.trim().getBytes();
                                    if (str_ip.length > 15) {
                                        toast(R.string.输入值超出规定长度);
                                        return true;
                                    } else {
                                        ipByte = new byte[15];
                                        System.arraycopy(str_ip, 0, ipByte, 0, str_ip.length);
                                        isEditInterNet = true;
                                    }
                                } else {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "gateway":
                                if (SmartHomeUtil.isboolIp(text)) {
                                    byte[] str_gateway = text.trim().getBytes();
                                    if (str_gateway.length > 15) {
                                        toast(R.string.输入值超出规定长度);
                                        return true;
                                    } else {
                                        gatewayByte = new byte[15];
                                        System.arraycopy(str_gateway, 0, gatewayByte, 0, str_gateway.length);
                                        isEditInterNet = true;
                                    }
                                } else {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "mask":
                                if (SmartHomeUtil.isboolIp(text)) {
                                    byte[] str_mask = text.trim().getBytes();
                                    if (str_mask.length > 15) {
                                        toast(R.string.输入值超出规定长度);
                                        return true;
                                    } else {
                                        maskByte = new byte[15];
                                        System.arraycopy(str_mask, 0, maskByte, 0, str_mask.length);
                                        isEditInterNet = true;
                                    }
                                } else {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "mac":
                                byte[] str_mac = text.trim().getBytes();
                                // 17 bytes is the length of a MAC written as six hex pairs with
                                // separators, such as "AA:BB:CC:DD:EE:FF".
                                if (str_mac.length > 17) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                } else {
                                    macByte = new byte[17];
                                    System.arraycopy(str_mac, 0, macByte, 0, str_mac.length);
                                    isEditInterNet = true;
                                }
                                break;
                            case "dns":
                                byte[] str_dns = text.trim().getBytes();
                                if (str_dns.length > 15) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                } else {
                                    dnsByte = new byte[15];
                                    System.arraycopy(str_dns, 0, dnsByte, 0, str_dns.length);
                                    isEditInterNet = true;
                                }
                                break;
                            case "G_WifiSSID":
                                if (SmartHomeUtil.isWiFiLetter(text)) {
                                    // Width follows proversion: 16 bytes below 10, 30 from 10 up.
                                    // A 20-byte SSID is therefore accepted only when proversion is
                                    // at least 10.
                                    int length = proversion<10?16:30;
                                    byte[] str_ssid = text.trim().getBytes();
                                    if (str_ssid.length > length) {
                                        toast(R.string.输入值超出规定长度);
                                        return true;
                                    } else {
                                        ssidByte = new byte[length];
                                        System.arraycopy(str_ssid, 0, ssidByte, 0, str_ssid.length);
                                        isEditWifi = true;
                                    }
                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_WifiPassword":
                                if (SmartHomeUtil.isWiFiLetter(text)) {
                                    // Wi-Fi password width: 32 bytes below proversion 10,
                                    // otherwise 64.
                                    int length = proversion<10?32:64;
                                    byte[] str_wifiKey = text.trim().getBytes();
                                    if (str_wifiKey.length > length) {
                                        toast(R.string.输入值超出规定长度);
                                        return true;
                                    } else {
                                        wifiKeyByte = new byte[length];
                                        System.arraycopy(str_wifiKey, 0, wifiKeyByte, 0, str_wifiKey.length);
                                        isEditWifi = true;
                                    }
                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_4GUserName":
                                if (SmartHomeUtil.isWiFiLetter(text)) {
                                    // The 4G user name, password and APN use the SSID widths and
                                    // set isEditWifi, because setWifi writes them in the same
                                    // block as the Wi-Fi fields.
                                    int length = proversion<10?16:30;
                                    byte[] str_4guser = text.trim().getBytes();
                                    if (str_4guser.length > length) {
                                        toast(R.string.输入值超出规定长度);
                                        return true;
                                    } else {
                                        name4GByte = new byte[length];
                                        System.arraycopy(str_4guser, 0, name4GByte, 0, str_4guser.length);
                                        isEditWifi = true;
                                    }
                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_4GPassword":
                                if (SmartHomeUtil.isWiFiLetter(text)) {
                                    int length = proversion<10?16:30;
                                    byte[] str_4gPwd = text.trim().getBytes();
                                    if (str_4gPwd.length > length) {
                                        toast(R.string.输入值超出规定长度);
                                        return true;
                                    } else {
                                        pwd4GByte = new byte[length];
                                        System.arraycopy(str_4gPwd, 0, pwd4GByte, 0, str_4gPwd.length);
                                        isEditWifi = true;
                                    }
                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_4GAPN":
                                if (SmartHomeUtil.isLetterDigit2(text)) {
                                    int length = proversion<10?16:30;
                                    byte[] str_4Gapn = text.trim().getBytes();
                                    if (str_4Gapn.length > length) {
                                        toast(R.string.输入值超出规定长度);
                                        return true;
                                    } else {
                                        apn4GByte = new byte[length];
                                        System.arraycopy(str_4Gapn, 0, apn4GByte, 0, str_4Gapn.length);
                                        isEditWifi = true;
                                    }
                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "host":
                                // Server host is kept in a 70-byte buffer; its flag isEditUrl
                                // counts as a change but leads to no write in save.
                                byte[] str_host = text.trim().getBytes();
                                if (str_host.length > 70) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                } else {
                                    urlByte = new byte[70];
                                    System.arraycopy(str_host, 0, urlByte, 0, str_host.length);
                                    isEditUrl = true;
                                }
                                break;
                            case "G_Authentication":
                                if (!SmartHomeUtil.isLetterDigit2(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                byte[] str_hskey = text.trim().getBytes();
                                if (str_hskey.length > 20) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                } else {
                                    hskeyByte = new byte[20];
                                    System.arraycopy(str_hskey, 0, hskeyByte, 0, str_hskey.length);
                                    isEditUrl = true;
                                }
                                break;
                            case "G_HearbeatInterval":
                                if (SmartHomeUtil.isNumberiZidai(text)) {
                                    // Interval fields accept whole numbers from 5 to 300 seconds
                                    // and are stored as up to 4 digit bytes; "60" becomes '6', '0'
                                    // and two zero bytes.
                                    if (Integer.parseInt(text) >= 5 && Integer.parseInt(text) <= 300) {
                                        byte[] str_heart = text.trim().getBytes();
                                        if (str_heart.length > 4) {
                                            toast(R.string.输入值超出规定长度);
                                            return true;
                                        } else {
                                            heatByte = new byte[4];
                                            System.arraycopy(str_heart, 0, heatByte, 0, str_heart.length);
                                            isEditUrl = true;
                                        }
                                    } else {
                                        toast(getString(R.string.超出设置范围) + "5~300(s)");
                                        return true;
                                    }
                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_WebSocketPingInterval":
                                if (SmartHomeUtil.isNumberiZidai(text)) {
                                    if (Integer.parseInt(text) >= 5 && Integer.parseInt(text) <= 300) {
                                        byte[] str_ping = text.trim().getBytes();
                                        if (str_ping.length > 4) {
                                            toast(R.string.输入值超出规定长度);
                                            return true;
                                        } else {
                                            pingByte = new byte[4];
                                            System.arraycopy(str_ping, 0, pingByte, 0, str_ping.length);
                                            isEditUrl = true;
                                        }
                                    } else {
                                        toast(getString(R.string.超出设置范围) + "5~300(s)");
                                        return true;
                                    }
                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_MeterValueInterval":
                                if (SmartHomeUtil.isNumberiZidai(text)) {
                                    if (Integer.parseInt(text) >= 5 && Integer.parseInt(text) <= 300) {
                                        byte[] str_interval = text.trim().getBytes();
                                        if (str_interval.length > 4) {
                                            toast(R.string.输入值超出规定长度);
                                            return true;
                                        } else {
                                            intervalByte = new byte[4];
                                            System.arraycopy(str_interval, 0, intervalByte, 0, str_interval.length);
                                            isEditUrl = true;
                                        }
                                    } else {
                                        toast(getString(R.string.超出设置范围) + "5~300(s)");
                                        return true;
                                    }
                                } else {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_MaxCurrent":
                                if (SmartHomeUtil.isNumberiZidai(text)) {
                                    // Maximum current must be at least 3 and at most two digits,
                                    // so 3 to 99 is accepted.
                                    if (Integer.parseInt(text) >= 3) {
                                        byte[] str_maxcurrent = text.trim().getBytes();
                                        if (str_maxcurrent.length > 2) {
                                            toast(R.string.输入值超出规定长度);
                                            return true;
                                        } else {
                                            maxCurrentByte = new byte[2];
                                            System.arraycopy(str_maxcurrent, 0, maxCurrentByte, 0, str_maxcurrent.length);
                                            isEditCharging = true;
                                        }
                                    } else {
                                        String warn = getString(R.string.设定值不能小于) + "3";
                                        toast(warn);
                                        return true;
                                    }

                                } else {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "rate":
                                // Rate must be numeric text of up to 5 bytes, such as "0.25".
                                if (!SmartHomeUtil.isNumeric(text)) {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                byte[] str_rate = text.trim().getBytes();
                                if (str_rate.length > 5) {
                                    toast(R.string.输入值超出规定长度);
                                    return true;
                                } else {
                                    rateByte = new byte[5];
                                    System.arraycopy(str_rate, 0, rateByte, 0, str_rate.length);
                                    isEditCharging = true;
                                }
                                break;
                            case "G_MaxTemperature":
                                if (SmartHomeUtil.isNumberiZidai(text)) {
                                    // Maximum temperature accepts 65 to 85, stored in 3 bytes.
                                    if (Integer.parseInt(text) >= 65 && Integer.parseInt(text) <= 85) {
                                        byte[] str_temp = text.trim().getBytes();
                                        if (str_temp.length > 3) {
                                            String error = getString(R.string.设定值不能小于) + "3";
                                            toast(error);
                                            return true;
                                        } else {
                                            tempByte = new byte[3];
                                            System.arraycopy(str_temp, 0, tempByte, 0, str_temp.length);
                                            isEditCharging = true;
                                        }
                                    } else {
                                        toast(getString(R.string.超出设置范围) + "65~85(℃)");
                                        return true;
                                    }

                                } else {
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_ExternalLimitPower":
                                if (SmartHomeUtil.isNumberiZidai(text)) {
                                    // External power limit must be at least 3 and at most two
                                    // digits.
                                    if (Integer.parseInt(text) >= 3) {
                                        byte[] str_power = text.trim().getBytes();
                                        if (str_power.length > 2) {
                                            String error = getString(R.string.设定值不能小于) + 2;
                                            toast(error);
                                            return true;
                                        } else {
                                            powerByte = new byte[2];
                                            System.arraycopy(str_power, 0, powerByte, 0, str_power.length);
                                            isEditCharging = true;
                                        }
                                    } else {
                                        String warn = getString(R.string.设定值不能小于) + "3";
                                        toast(warn);
                                        return true;
                                    }

                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                            case "G_PowerMeterAddr":
                                // Meter address: up to 3 digits, copied into a 12-byte buffer
                                // whose remaining bytes stay zero.
                                if (SmartHomeUtil.isNumberiZidai(text)) {
                                    byte[] str_ammeter = text.trim().getBytes();
                                    if (str_ammeter.length > 3) {
                                        toast(getString(R.string.输入值超出规定长度) + " 3");
                                        return true;
                                    } else {
                                        ammeterByte = new byte[12];
                                        System.arraycopy(str_ammeter, 0, ammeterByte, 0, str_ammeter.length);
                                        isEditCharging = true;
                                    }
                                } else{
                                    toast(R.string.m177输入格式不正确);
                                    return true;
                                }
                                break;
                        }
                        // Reached only when validation passed, or when the field has no case: the
                        // text is stored for display and shown once refreshRv rebuilds the rows.
                        setBean(field, text);
                        refreshRv();
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                }).configInput(params -> {
            // Card PIN, Wi-Fi password and 4G password are typed masked.
            if("G_CardPin".equals(field)
                    ||"G_WifiPassword".equals(field)
                    ||"G_4GPassword".equals(field)){
                params.inputType= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the save item does anything; returning true marks every menu click as handled.
        switch (item.getItemId()) {
            case R.id.item_save:
                save();
                break;
        }
        return true;
    }

    private void save() {
        // With no edits, a dialog offers to leave the screen. Otherwise the Wi-Fi block is written
        // first and the connection block follows from the Wi-Fi reply in parseData, or is written
        // directly when only connection settings changed.
        if (!(isEditInfo || isEditInterNet || isEditWifi || isEditUrl || isEditCharging)) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setWidth(0.8f)
                    .setText(getString(R.string.设置未做任何更改))
                    .setPositive( getString(R.string.all_ok), view -> finish())
                    .setNegative( getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }else{
            if (isEditWifi) {
                setWifi();
            }else if (isEditInterNet) {
                setInternt();
            }
        }
    }

    private void setWifi(){
        // Instruction 19 below proversion 10 and 51 otherwise, matching the segment read earlier.
        int instruct = proversion<10? 19: 51;

        // Fields never read or edited are sent as empty arrays instead of null, so the six-part
        // payload keeps its order: SSID, Wi-Fi password, the kept extra password, 4G user name, 4G
        // password, APN.
        ssidByte = ssidByte==null?new byte[0]:ssidByte;
        wifiKeyByte = wifiKeyByte==null?new byte[0]:wifiKeyByte;
        bltPwdByte = bltPwdByte==null?new byte[0]:bltPwdByte;
        name4GByte = name4GByte==null?new byte[0]:name4GByte;
        pwd4GByte = pwd4GByte==null?new byte[0]:pwd4GByte;
        apn4GByte = apn4GByte==null?new byte[0]:apn4GByte;
        List<byte[]> infoList=new ArrayList<>();
        infoList.add(ssidByte);
        infoList.add(wifiKeyByte);
        infoList.add(bltPwdByte);
        infoList.add(name4GByte);
        infoList.add(pwd4GByte);
        infoList.add(apn4GByte);

        // The sent values are cached as both the segment 3 and the segment 35 reply, so the next
        // read of either shows them; a refused write clears them.
        ChargeApResponBean bean = new ChargeApResponBean();
        bean.setWifissid(ssidByte);
        bean.setWifipassword(wifiKeyByte);
        bean.setBltPwd(bltPwdByte);
        bean.setG4GUserName(name4GByte);
        bean.setG4GPassword(pwd4GByte);
        bean.setG4GApn(apn4GByte);
        ChargeCommentUtil.chargeSaveRespon03 = bean;
        ChargeCommentUtil.chargeSaveRespon23 = bean;

        // wifiLength comes from the read reply, so the write declares the block size the pile
        // reported.
        byte[] sendByte = ChargeCommentUtil.combinationByte((byte) instruct, newKey, devType, encryption,wifiLength,infoList);
        mClientUtil.sendMsg(sendByte);
    }

    private void setInternt() {
        // The five address fields are 15+15+15+17+15 = 77 bytes at the widths inputEdit uses, so a
        // longer block also carries the network-mode byte, which must then be present. Every field
        // must have been filled by the segment 2 read or an edit, otherwise nothing is sent.
        if(internetLength>77){
            if(ipByte==null||gatewayByte==null
                    ||maskByte==null||macByte==null
                    ||dnsByte==null||netModeByte==null){
                T.make(R.string.m244设置失败,ChargeApNetworkSettingActivity.this);
                return;
            }
        }else{
            if(ipByte==null||gatewayByte==null
                    ||maskByte==null||macByte==null
                    ||dnsByte==null){
                T.make(R.string.m244设置失败,ChargeApNetworkSettingActivity.this);
                return;
            }
        }
        List<byte[]> infoList=new ArrayList<>();
        infoList.add(ipByte);
        infoList.add(gatewayByte);
        infoList.add(maskByte);
        infoList.add(macByte);
        infoList.add(dnsByte);
        if(internetLength>77){
            infoList.add(netModeByte);
        }
        // The sent block is cached as the segment 2 reply, so the next read shows these values; a
        // refused write clears it.
        ChargeApResponBean bean = new ChargeApResponBean();
        bean.setIp(ipByte);
        bean.setGateway(gatewayByte);
        bean.setMask(maskByte);
        bean.setMac(macByte);
        bean.setDns(dnsByte);
        bean.setNetworkMode(netModeByte);
        ChargeCommentUtil.chargeSaveRespon02 = bean;

        // Instruction 18 is the connection write whose reply parseData handles last.
        byte[] readBye = ChargeCommentUtil.combinationByte((byte) 18, newKey,devType, encryption,internetLength,infoList);
        mClientUtil.sendMsg(readBye);
    }

    @Override
    protected void onDestroy() {
        // Pending posts such as the delayed connect frame are removed, so they cannot run after
        // the screen is gone.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Receives every event from SocketClientUtil on the main looper; after each case except 6 the
     * refresh spinner is stopped.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    Log.d("xiaoming", "异常退出：" + (String) msg.obj);
                    break;
                case 0:
                    Log.d("xiaoming", "连接关闭");
                    break;
                case 1:
                    // Marks the socket live, so refresh sends a read instead of reconnecting.
                    isConnected = true;
                    Log.d("xiaoming", "连接成功");
                    break;
                case 2:
                    Log.d("xiaoming", "发送消息");
                    break;
                case 3:
                    Log.d("xiaoming", "回应字符串消息" + (String) msg.obj);
                    break;
                case 4:
                    Log.d("xiaoming", "socket已连接");
                    break;
                case 5:
                    // Sends the connect frame 3.5 s after this event; onDestroy removes the post
                    // if the screen closes first.
                    postDelayed(() -> sendCmdConnect(), 3500);
                    break;
                case 6:
                    //连接断开
                    isConnected = false;
                    MyControl.showJumpWifiSet(ChargeApNetworkSettingActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    return;
                case RESPONSE_BYTE: {
                    // A raw reply frame; parseData decodes it and moves the read or write chain
                    // on.
                    byte[] datas = (byte[]) msg.obj;
                    parseData(datas);
                    Log.d("xiaoming", "回应字节消息");
                    break;
                }
                case DELAY_SEND:
                    break;
                case DELAY_REFRESH:
                    // Restarts the connection and handshake with the progress dialog shown.
                    connectSendMsg();
                    break;
            }
            if(srlPull!=null){
                srlPull.setRefreshing(false);
            }
        }
    };

}
