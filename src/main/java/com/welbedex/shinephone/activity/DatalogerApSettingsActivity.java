/*
 * Lets the user view and edit a data logger's settings over a local socket connection. On create
 * it reads the target ip, port and devId from the intent, builds four tabs and connects through
 * SocketClientUtil. Once the socket reports that it is connected (message 5), it sends a read
 * frame (function byte 25) listing the parameter numbers for the selected tab. Replies arrive on
 * mHandler as message 7; they are checked, stripped, decrypted and passed to parserData, which
 * fills the views and caches the last value read for each parameter. Editing is gated by ISUNLOCK,
 * which is set by a password dialog; the submit button sends a write frame (function byte 24) with
 * only the fields whose text differs from the cache, and a successful write reply triggers a fresh
 * read.
 */
package com.welbedex.shinephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.bean.DatalogAPSetParam;
import com.welbedex.shinephone.bean.DatalogResponBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Acts as its own tab and checkbox listener, so the selected tab and the checkbox states decide
 * which parameters are read, which fields accept edits and what a submit sends.
 */
public class DatalogerApSettingsActivity extends DemoBase implements TabLayout.OnTabSelectedListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_dhcp)
    AppCompatTextView tvDhcp;
    @BindView(R.id.cb_dhcp)
    CheckBox cbDhcp;
    @BindView(R.id.et_ip)
    AppCompatTextView etIp;
    @BindView(R.id.iv_ip_next)
    ImageView ivIpNext;
    @BindView(R.id.et_gateway)
    AppCompatTextView etGateway;
    @BindView(R.id.iv_gateway_next)
    ImageView ivGatewayNext;
    @BindView(R.id.et_mask)
    AppCompatTextView etMask;
    @BindView(R.id.iv_mask_next)
    ImageView ivMaskNext;
    @BindView(R.id.ll_router_setting)
    ConstraintLayout llRouterSetting;
    @BindView(R.id.et_intervals)
    AppCompatTextView etIntervals;
    @BindView(R.id.et_datalog_time)
    TextView etDatalogSystemTime;
    @BindView(R.id.tv_datalog_time)
    AppCompatTextView etDatalogTime;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbSynchronizeTime;
    @BindView(R.id.ll_time_setting)
    ConstraintLayout llTimeSetting;
    @BindView(R.id.et_server_domain)
    AppCompatTextView etServerDomain;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.et_server_ip)
    AppCompatTextView etServerIp;
    @BindView(R.id.et_server_port)
    AppCompatTextView etServerPort;
    @BindView(R.id.ll_url_setting)
    ConstraintLayout llUrlSetting;
    @BindView(R.id.et_serialnum)
    AppCompatTextView etSerialnum;
    @BindView(R.id.et_mac)
    AppCompatTextView etMac;
    @BindView(R.id.et_device_type)
    AppCompatTextView etDeviceType;
    @BindView(R.id.et_version)
    AppCompatTextView etVersion;
    @BindView(R.id.ll_base_setting)
    ConstraintLayout llBaseSetting;
    @BindView(R.id.cb_domain_onoff)
    CheckBox cbDomainOnoff;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.iv_serialnum_next)
    ImageView ivSerialnumNext;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.iv_server_domain_next)
    ImageView ivServerDomainNext;
    @BindView(R.id.iv_server_ip_next)
    ImageView ivServerIpNext;
    @BindView(R.id.iv_server_port_next)
    ImageView ivServerPortNext;
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;

    /**
     * Position of the selected tab, 0 to 3, starting at 0. Both sendCmdConnect and requestSetting
     * switch on it, so it picks the parameter group that is read and the group that is written.
     */
    private int index;
    /**
     * Choices for the server popup. Position 0 is a label that opens a manual text dialog instead
     * of being copied into the domain field.
     */
    private String[] servers;
    private String ip;
    /**
     * Holds -1 when the intent carries no "port" extra; it is passed unchanged to the socket
     * connect call.
     */
    private int port;
    /**
     * Device identifier that is placed in every read, write and restart frame built by
     * DatalogApUtil.sendMsg.
     */
    private String devId;
    private CommonPopupWindow wifiWindow;
    /**
     * The fields from here to version cache the last values the logger reported, one per parameter
     * number, and are filled in parserData. requestSetting compares the on-screen text with them
     * and sends a parameter only when the two differ. They start empty, so before the first reply
     * any non-empty field counts as changed.
     */
    private String netDhcp = "";
    private String localIp = "";
    private String gateway = "";
    private String mask = "";
    private String dataInterval = "";
    private String systemTime = "";
    private String remoteUrl = "";
    private String remoteIp = "";
    private String remotePort = "";
    private String dataloggerSn = "";
    private String localMac = "";
    private String dataloggerType = "";
    private String version = "";
    /**
     * Mirrors cbDomainOnoff. When true the server domain can be edited through the popup; when
     * false the server IP dialog is used instead.
     */
    private boolean isSetDomain = false;
    /**
     * Last reply parsed by parserData, kept so its function code and status can be checked after
     * parsing.
     */
    private DatalogResponBean mCurrentSettingBean;
    /**
     * Socket client taken from SocketClientUtil.newInstance on every connectServer call. It is
     * closed and set to null only when the user quits AP mode.
     */
    private SocketClientUtil mClientUtil;
    /**
     * Mirrors cbDhcp through onCheckedChanged. While it is false, taps on the IP, gateway and mask
     * rows return before any dialog opens.
     */
    private boolean dhcpStatus = false;
    /**
     * False until the password in the unlock dialog matches. No code here saves it, so a recreated
     * activity starts locked again.
     */
    public boolean ISUNLOCK = false;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // initIntent runs before connectSendMsg because connectServer needs ip and port.
        // initResource runs before any tap can open setServer, which reads servers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataloger_ap_setting);
        ButterKnife.bind(this);
        initIntent();
        initResource();
        initViews();
        connectSendMsg();
    }

    private void initResource() {
        // Entry 0 is a localized label for manual input; the rest are fixed host names offered as
        // one-tap choices.
        servers = new String[]{getString(R.string.m499手动输入), "server.welbedex.com", "server-cn.welbedex.com", "server.smten.com"};

    }

    private void initViews() {
        // Back navigation simply finishes the activity, and nothing here closes the socket on that
        // path.
        tvTitle.setText(R.string.高级设置);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three checkboxes share onCheckedChanged. Because they are registered here, the
        // setChecked calls that parserData makes later also reach that method whenever the state
        // changes.
        cbDhcp.setOnCheckedChangeListener(this);
        cbSynchronizeTime.setOnCheckedChangeListener(this);

        cbDomainOnoff.setOnCheckedChangeListener(this);
        // When initViews runs, ISUNLOCK still holds its initial false, so the checkboxes always
        // start disabled. Only the unlock dialog enables them.
        if (!ISUNLOCK) {
            cbDhcp.setEnabled(false);
            cbSynchronizeTime.setEnabled(false);
            cbDomainOnoff.setEnabled(false);
        }

        setTab();
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // A pull either reconnects, when the socket is missing or closed, or sends a fresh read
        // for the current tab straight away; see connectServer.
        srlPull.setOnRefreshListener(() -> connectServer());

        // The initial state is locked: the submit button is hidden and the unlock row is shown.
        // onTabSelected and the unlock dialog switch between these two.
        btnNext.setVisibility(View.GONE);
        clUnlock.setVisibility(View.VISIBLE);
    }

    private void setTab() {
        // The tab order fixes the meaning of index: 0 router, 1 server, 2 basic information, 3
        // time. It has to stay in step with the switch blocks in sendCmdConnect, onTabSelected and
        // requestSetting.
        String title[] = {getString(R.string.router_settings), getString(R.string.server_setting),
                getString(R.string.基本信息), getString(R.string.time_settings)
        };
        for (String tab : title) {
            TabLayout.Tab tabItem = tabTitle.newTab();
            tabItem.setText(tab);
            tabTitle.addTab(tabItem);
        }
        // The listener is registered only after all tabs exist, so adding the tabs cannot trigger
        // onTabSelected. The first read comes from connectSendMsg instead.
        tabTitle.addOnTabSelectedListener(this);
    }

    private void setServer(View view) {
        // The popup is built once and reused. Its width is taken from the anchor view at that
        // first build.
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, view.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT) {

                @Override
                protected void initView() {
                    List<String> strings = Arrays.asList(servers);
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(DatalogerApSettingsActivity.this, LinearLayoutManager.VERTICAL, false));
                    ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, strings);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, itemView, position) -> {
                        // Row 0 opens a text dialog for parameter 19 that writes into
                        // etServerDomain. Any other row copies its host name into the field
                        // directly. Either way the popup then closes.
                        if (position == 0) {
                            DatalogApUtil.showDialog(DatalogerApSettingsActivity.this, 19, etServerDomain, getString(R.string.server_url));
                        } else {
                            etServerDomain.setText(strings.get(position));
                        }
                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        view.getLocationOnScreen(new int[2]);
        wifiWindow.showAsDropDown(view, 0, 0);
    }

    private void initIntent() {
        ip = getIntent().getStringExtra("ip");
        // getIntExtra returns -1 when no port was passed.
        port = getIntent().getIntExtra("port", -1);
        devId = getIntent().getStringExtra("devId");
    }

    private void connectSendMsg() {
        // Shows the loading dialog before connecting. mHandler dismisses it on a failure (-1) or
        // on a byte reply (7).
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * 发送连接指令
     */
    private void sendCmdConnect() {
        // Chooses the parameter numbers to read for the current tab. For example, index 1 gives
        // {19, 17, 18}, which parserData maps to server URL, server IP and port, and index 3 gives
        // {4, 31}, the interval and system time. Any other index leaves the array empty.
        int num[] = {};
        switch (index) {
            case 0:
                num = new int[]{71, 14, 26, 25};
                break;

            case 1:
                num = new int[]{19, 17, 18};
                break;

            case 2:
                num = new int[]{8, 16, 13, 21};
                break;

            case 3:
                num = new int[]{4, 31};
                break;
        }
        byte[] data = new byte[0];
        try {
            // Builds a read frame with function byte 25 for devId and the chosen numbers. The
            // frame layout is handled inside DatalogApUtil.
            data = DatalogApUtil.sendMsg((byte) 25, devId, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is shown again for every read, including those started by tabs and successful
        // writes, and the next reply dismisses it.
        Mydialog.Show(this);
        mClientUtil.sendMsg(data);
    }

    private void connectServer() {
        // If the socket is missing or not connected, it starts a connection that reports back
        // through mHandler, and message 5 later sends the read. Otherwise it redirects the
        // existing client's callbacks to this handler and reads at once.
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
     * Bound to the main looper, so handleMessage can update views directly. Message codes come
     * from SocketClientUtil: -1 failure, 0 to 4 are only logged, 5 means connected and ready, 7
     * carries a byte reply, and 101 asks for a reconnect.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // On failure the loading dialog is closed and a disconnect toast is shown; no
                    // retry is made here.
                    Mydialog.Dismiss();
                    toast(R.string.disconnet);
                    String obj1 = (String) msg.obj;
                    LogUtil.d("");
                    break;

                case 0:
                    LogUtil.d("连接关闭");
                    break;

                case 1:
                    LogUtil.d("连接成功");
                    break;

                case 2:
                    LogUtil.d("发送消息");
                    break;

                case 3:
                    LogUtil.d("回应字符串消息"+ (String) msg.obj);
                    break;

                case 4:
                    LogUtil.d("socket已连接");
                    break;

                case 5:
                    LogUtil.d("socket已连接发送消息");
                    // The first read after connecting is delayed by 2500 + 1000 = 3500 ms, not
                    // sent immediately.
                    postDelayed(() -> {
                        sendCmdConnect();
                    }, 2500 + 1000);
                    break;

                case 101:
                    // Starts the whole connect sequence again, including the loading dialog.
                    connectSendMsg();
                    break;

                case 100:
                    break;

                case 7:
                    // The dialog is closed before validation, so a frame that fails checkData is
                    // dropped without a message and leaves the dialog closed.
                    Mydialog.Dismiss();
                    byte[] bytes = (byte[]) msg.obj;
                    try {
                        if (DatalogApUtil.checkData(bytes)) {
                            // The function code is read from byte index 7 of the raw frame, before
                            // removePro strips the header, and it tells parserData whether this is
                            // a write reply or a read reply.
                            byte funcode = bytes[7];
                            byte[] bytes1 = DataLogApDataParseUtil.removePro(bytes);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes1));
                            // The payload is decrypted only after the header is removed;
                            // parserData receives the decrypted bytes.
                            byte[] bytes2 = DatalogApUtil.desCode(bytes1);
                            LogUtil.d("解密" + SmartHomeUtil.bytesToHexString(bytes2));
                            parserData(funcode, bytes2);
                        }
                    } catch (Exception e) {
                        // Any exception from checking, stripping, decrypting or parsing ends in a
                        // generic error toast.
                        toast(R.string.返回异常);
                        e.printStackTrace();
                    }
                    Log.d("liaojinsha", "回应字节消息");
                    break;
            }
        }
    };

    private void parserData(byte funcode, byte[] bytes2) {
        try {
            // Turns the decrypted payload into a DatalogResponBean. Function 24 is the reply to a
            // write and function 25 the reply to a read. Exceptions, such as a null parameter
            // list, are caught at the end and only printed.
            mCurrentSettingBean = DataLogApDataParseUtil.paserData(funcode, bytes2);
            if (mCurrentSettingBean.getFuncode() == 24) {
                // Status 0 on a write reply means success. The current tab is then read again, so
                // the cached values match what the logger now holds and the next submit compares
                // against them.
                if (mCurrentSettingBean.getStatusCode() == 0) {
                    toast(R.string.m设置成功);
                    sendCmdConnect();
                } else {
                    toast(R.string.m244设置失败);
                }
            } else if (mCurrentSettingBean.getFuncode() == 25) {
                // Status 1 on a read reply shows a failure toast, but the parameter list is still
                // walked, so any values it does contain are shown.
                if (mCurrentSettingBean.getStatusCode() == 1) {
                    toast(R.string.all_failed);
                }
                List<DatalogResponBean.ParamBean> tempBeans = mCurrentSettingBean.getParamBeanList();
                for (int i = 0; i < tempBeans.size(); i++) {
                    DatalogResponBean.ParamBean bean = tempBeans.get(i);
                    int num = bean.getNum();
                    String value = bean.getValue();
                    // Empty values are skipped, leaving both the view and the cached value as they
                    // were.
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    switch (num) {
                        case 4:// 间隔时间
                            etIntervals.setText(value);
                            dataInterval = value;
                            break;
                        case 71:// 是否启用DHCP
                            netDhcp = value;
                            // The stored value is "1" or "0". setChecked fires onCheckedChanged
                            // when the state changes, and that updates dhcpStatus and the arrows
                            // through routerVisible.
                            cbDhcp.setChecked("1".equals(value));
                            // While locked, the IP, gateway and mask arrows stay hidden whatever
                            // the DHCP value is; they are shown only when unlocked and checked.
                            if (ISUNLOCK){
                            if (cbDhcp.isChecked()) {
                                ivIpNext.setVisibility(View.VISIBLE);
                                ivGatewayNext.setVisibility(View.VISIBLE);
                                ivMaskNext.setVisibility(View.VISIBLE);
                            } else {
                                ivIpNext.setVisibility(View.GONE);
                                ivGatewayNext.setVisibility(View.GONE);
                                ivMaskNext.setVisibility(View.GONE);
                            }}
                            else {
                                ivIpNext.setVisibility(View.GONE);
                                ivGatewayNext.setVisibility(View.GONE);
                                ivMaskNext.setVisibility(View.GONE);
                            }
                            break;
                        case 14://IP地址
                            etIp.setText(value);
                            localIp = value;
                            break;
                        case 25://掩码
                            etMask.setText(value);
                            mask = value;
                            break;
                        case 26://网关
                            etGateway.setText(value);
                            gateway = value;
                            break;
                        case 17://服务器Ip
                            etServerIp.setText(value);
                            remoteIp = value;
                            break;
                        case 18://端口
                            etServerPort.setText(value);
                            remotePort = value;
                            break;
                        case 19: // 服务器网址
                            etServerDomain.setText(value);
                            // A reply carrying a URL switches the checkbox on, and through
                            // onCheckedChanged this sets isSetDomain to true.
                            cbDomainOnoff.setChecked(true);
                            remoteUrl = value;
                            break;
                        case 8://设备Sn
                            etSerialnum.setText(value);
                            dataloggerSn = value;
                            break;
                        case 13://设备类型
                            // Only codes "16" and "11" get a display name. Other codes leave the
                            // previous text in place; the cache keeps the text shown, which is what
                            // a submit compares.
                            if (value.equals("16")) {
                                etDeviceType.setText("ShineWiFi-X");
                            } else if (value.equals("11")) {
                                etDeviceType.setText("JKS-WIFI-BI");
                            }
                            dataloggerType = etDeviceType.getText().toString();
                            break;
                        case 16://mac
                            etMac.setText(value);
                            localMac = value;
                            break;

                        case 31://系统时间
                            etDatalogSystemTime.setText(value);
                            etDatalogTime.setText(value);
                            systemTime = value;
                            break;
                        case 21:// versionNumber
                            etVersion.setText(value);
                            version = value;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each case shows one settings layout and hides the other three, shows either the submit
        // button or the unlock row depending on ISUNLOCK, and then sends a read for the new tab's
        // parameters.
        index = tab.getPosition();
        switch (index) {
            case 0:
                llRouterSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.GONE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                sendCmdConnect();
                break;
            case 1:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llBaseSetting.setVisibility(View.GONE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    // The port arrow is hidden first, and serverSetVisible then shows either the
                    // domain arrow or the IP arrow according to isSetDomain.
                    ivServerPortNext.setVisibility(View.GONE);
                    serverSetVisible();
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivServerDomainNext.setVisibility(View.GONE);
                    ivServerIpNext.setVisibility(View.GONE);
                    ivServerPortNext.setVisibility(View.GONE);
                }
                sendCmdConnect();
                break;
            case 2:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.VISIBLE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    // The serial number arrow appears only while unlocked, which matches the
                    // ISUNLOCK check in onViewClicked for that row.
                    ivSerialnumNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivSerialnumNext.setVisibility(View.GONE);
                }
                sendCmdConnect();
                break;
            case 3:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);
                llBaseSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                sendCmdConnect();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages, including the delayed read posted after message 5, before the
        // handler is dropped.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @OnClick({R.id.iv_ip_next, R.id.et_ip, R.id.iv_gateway_next, R.id.et_gateway, R.id.iv_mask_next, R.id.et_mask, R.id.iv_intervals_next, R.id.et_intervals, R.id.iv_server_domain_next, R.id.et_server_domain, R.id.iv_server_ip_next, R.id.et_server_ip, R.id.iv_server_port_next, R.id.et_server_port, R.id.iv_serialnum_next, R.id.et_serialnum, R.id.btn_next, R.id.cb_dhcp,R.id.tv_quite_ap, R.id.cb_domain_onoff, R.id.cb_synchronize_time, R.id.cl_unlock, R.id.iv_datalog_time_next, R.id.et_datalog_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_ip:
            case R.id.iv_ip_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (!dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(this, 14, etIp, getString(R.string.ip_address));
                break;
            case R.id.et_gateway:
            case R.id.iv_gateway_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (!dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(this, 26, etGateway, getString(R.string.m157网关));
                break;
            case R.id.et_mask:
            case R.id.iv_mask_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (!dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(this, 25, etMask, getString(R.string.m158子网掩码));
                break;
            case R.id.et_intervals:
            case R.id.iv_intervals_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(this, 4, etIntervals, getString(R.string.intervals));
                break;
            case R.id.iv_datalog_time_next:
            case R.id.et_datalog_time:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                MyUtils.showTotalTime(DatalogerApSettingsActivity.this, etDatalogTime);
                break;
            case R.id.iv_server_domain_next:
            case R.id.et_server_domain:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The domain popup opens only in domain mode; in IP mode a tap on the domain row
                // does nothing.
                if (isSetDomain) {
                    setServer(etServerDomain);
                }
                break;
            case R.id.iv_server_ip_next:
            case R.id.et_server_ip:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The server IP dialog opens only when domain mode is off, so only one of domain
                // and IP can be edited at a time.
                if (!isSetDomain)
                    DatalogApUtil.showDialog(this, 17, etServerIp, getString(R.string.服务器IP地址));
                break;
            case R.id.iv_server_port_next:
            case R.id.et_server_port:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(this, 18, etServerPort, getString(R.string.inverterdevicedata_port));
                break;

            case R.id.iv_serialnum_next:
            case R.id.et_serialnum:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(this, 8, etSerialnum, getString(R.string.序列号));
                break;

            case R.id.btn_next:
                try {
                    // Exceptions thrown while building or sending the write are only printed, with
                    // no toast.
                    requestSetting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cb_synchronize_time:
            case R.id.cb_dhcp:
            case R.id.cb_domain_onoff:
                // These checkboxes are disabled while locked, and this branch only adds the toast
                // for the locked case; when unlocked, the change is handled in onCheckedChanged.
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                break;
            case R.id.cl_unlock:
                // Unlock dialog. Empty input does nothing. Input equal to the password held by
                // ShineApplication sets ISUNLOCK and reveals the edit controls; anything else
                // shows a wrong-password toast.
                CircleDialogUtils.showCustomInputDialog(DatalogerApSettingsActivity.this, getString(R.string.请输入密码), "", "", getString(R.string.input_password_tips), false, Gravity.CENTER, getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (TextUtils.isEmpty(text)) {

                        } else {
                            if (text.equals(ShineApplication.getInstance().getDatalogPassword())) {
                                ISUNLOCK = true;
                                btnNext.setVisibility(View.VISIBLE);
                                clUnlock.setVisibility(View.GONE);
                                serverSetVisible();
                                // The IP, gateway and mask arrows are revealed only if DHCP is
                                // already checked, which matches the rule in parserData.
                                if (cbDhcp.isChecked()) {
                                    ivIpNext.setVisibility(View.VISIBLE);
                                    ivGatewayNext.setVisibility(View.VISIBLE);
                                    ivMaskNext.setVisibility(View.VISIBLE);
                                }
                                cbDhcp.setEnabled(true);
                                cbSynchronizeTime.setEnabled(true);
                                cbDomainOnoff.setEnabled(true);
                                ivServerPortNext.setVisibility(View.VISIBLE) ;
                                ivSerialnumNext.setVisibility(View.VISIBLE);
                            } else {
                                toast(getString(R.string.m密码错误));
                            }
                        }
                        return true;
                    }
                }, getString(R.string.all_no), new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.padding = new int[]{5, 5, 5, 5};
                        params.strokeColor = ContextCompat.getColor(DatalogerApSettingsActivity.this, R.color.title_bg_white);
                    }
                }, null);
                break;
            case R.id.tv_quite_ap:
                // Confirm sends the restart frame, closes the socket and returns to MainActivity.
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity.
                CircleDialogUtils.showCommentDialog(DatalogerApSettingsActivity.this, getString(R.string.quit_ap_config), getString(R.string.reset_datalog_quit), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            sendCmdRestart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The socket is closed even if sendCmdRestart threw. mClientUtil is set to
                        // null afterwards, so a later read or write on this instance would have no
                        // client.
                        SocketClientUtil.close(mClientUtil);
                        mClientUtil = null;
                        Intent intent = new Intent(DatalogerApSettingsActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        jumpTo(intent, true);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, null);
                break;
        }
    }

    /**
     * Sends one write frame (function 24) holding parameter 32 with length 1 and value "1". The
     * socket is closed right after by the caller, so no reply is awaited.
     */
    private void sendCmdRestart() throws Exception {
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        DatalogAPSetParam restart = new DatalogAPSetParam();
        restart.setParamnum(32);
        restart.setLength(1);
        restart.setValue("1");
        paramList.add(restart);
        LogUtil.d("发送重置指令......................");
        byte[] bytes = DatalogApUtil.sendMsg((byte) 24, devId, paramList);
        mClientUtil.sendMsg(bytes);
    }

    private void requestSetting() throws Exception {
        byte[] data = new byte[0];
        switch (index) {
            case 0:
                List<DatalogAPSetParam> paramList = new ArrayList<>();
                // DHCP is compared as the string "1" or "0" against the cached netDhcp, and that
                // is the same form parserData stores.
                String netdhcpCh = cbDhcp.isChecked() ? "1" : "0";
                if (!netdhcpCh.equals(netDhcp)) {
                    DatalogAPSetParam param71 = new DatalogAPSetParam();
                    param71.setParamnum(71);
                    // Lengths are String.length(), which counts characters; for ASCII text this
                    // equals the byte count.
                    param71.setLength(netdhcpCh.length());
                    param71.setValue(netdhcpCh);
                    paramList.add(param71);
                }
                String ipTemp = etIp.getText().toString();
                if (TextUtils.isEmpty(ipTemp)) {
                    ipTemp = "";
                }
                if (!localIp.equals(ipTemp)) {
                    DatalogAPSetParam param14 = new DatalogAPSetParam();
                    param14.setParamnum(14);
                    param14.setLength(ipTemp.length());
                    param14.setValue(ipTemp);
                    paramList.add(param14);
                }
                String temp26 = etGateway.getText().toString();
                if (TextUtils.isEmpty(temp26)) {
                    temp26 = "";
                }
                if (!gateway.equals(temp26)) {
                    DatalogAPSetParam param26 = new DatalogAPSetParam();
                    param26.setParamnum(26);
                    param26.setLength(temp26.length());
                    param26.setValue(temp26);
                    paramList.add(param26);
                }
                String temp25 = etMask.getText().toString();
                if (TextUtils.isEmpty(temp25)) {
                    temp25 = "";
                }
                if (!mask.equals(temp25)) {
                    DatalogAPSetParam param25 = new DatalogAPSetParam();
                    param25.setParamnum(25);
                    param25.setLength(temp25.length());
                    param25.setValue(temp25);
                    paramList.add(param25);
                }
                if (paramList.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }
                // The frame is sent with the loading dialog showing, and the write reply (function
                // 24) is handled in parserData.
                data = DatalogApUtil.sendMsg((byte) 24, devId, paramList);
                Mydialog.Show(this);
                mClientUtil.sendMsg(data);
                break;

            case 1:
                List<DatalogAPSetParam> params = new ArrayList<>();

                String tempUrl = etServerDomain.getText().toString();
                if (TextUtils.isEmpty(tempUrl)) {
                    tempUrl = "";
                }
                // The domain, server IP and port are each compared against their own cached
                // values. Clearing a field that held a value sends that parameter with length 0.
                if (!remoteUrl.equals(tempUrl)) {
                    DatalogAPSetParam param19 = new DatalogAPSetParam();
                    param19.setParamnum(19);
                    param19.setLength(tempUrl.length());
                    param19.setValue(tempUrl);
                    params.add(param19);
                }
                String tempIp = etServerIp.getText().toString();
                if (TextUtils.isEmpty(tempIp)) {
                    tempIp = "";
                }
                if (!remoteIp.equals(tempIp)) {
                    DatalogAPSetParam param17 = new DatalogAPSetParam();
                    param17.setParamnum(17);
                    param17.setLength(tempIp.length());
                    param17.setValue(tempIp);
                    params.add(param17);
                }
                String temp18 = etServerPort.getText().toString();
                if (TextUtils.isEmpty(temp18)) {
                    temp18 = "";
                }
                if (!remotePort.equals(temp18)) {
                    DatalogAPSetParam param18 = new DatalogAPSetParam();
                    param18.setParamnum(18);
                    param18.setLength(temp18.length());
                    param18.setValue(temp18);
                    params.add(param18);
                }
                if (params.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }
                data = DatalogApUtil.sendMsg((byte) 24, devId, params);
                Mydialog.Show(this);
                mClientUtil.sendMsg(data);
                break;
            case 2:
                List<DatalogAPSetParam> paramAped = new ArrayList<>();
                // The basic tab compares serial number, MAC and device type against the cache.
                // Only the serial number row has an edit dialog in onViewClicked.
                String tempsn = etSerialnum.getText().toString();
                if (TextUtils.isEmpty(tempsn)) {
                    tempsn = "";
                }
                if (!dataloggerSn.equals(tempsn)) {
                    DatalogAPSetParam param8 = new DatalogAPSetParam();
                    param8.setParamnum(8);
                    param8.setLength(tempsn.length());
                    param8.setValue(tempsn);
                    paramAped.add(param8);
                }
                String tempGw = etMac.getText().toString();
                if (TextUtils.isEmpty(tempGw)) {
                    tempGw = "";
                }
                if (!localMac.equals(tempGw)) {
                    DatalogAPSetParam param16 = new DatalogAPSetParam();
                    param16.setParamnum(16);
                    param16.setLength(tempGw.length());
                    param16.setValue(tempGw);
                    paramAped.add(param16);
                }
                String temp13 = etDeviceType.getText().toString();
                if (TextUtils.isEmpty(temp13)) {
                    temp13 = "";
                }
                if (!dataloggerType.equals(temp13)) {
                    DatalogAPSetParam param13 = new DatalogAPSetParam();
                    param13.setParamnum(13);
                    param13.setLength(temp13.length());
                    param13.setValue(temp13);
                    paramAped.add(param13);
                }

                if (paramAped.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }
                data = DatalogApUtil.sendMsg((byte) 24, devId, paramAped);
                Mydialog.Show(this);
                mClientUtil.sendMsg(data);
                break;
            // The time tab writes the interval (4) and system time (31), the same two numbers it
            // reads.
            case 3:
                List<DatalogAPSetParam> paramBase = new ArrayList<>();

                //间隔时间param4
                String tempInterTime = etIntervals.getText().toString();
                if (TextUtils.isEmpty(tempInterTime)) {
                    tempInterTime = "";
                }
                if (!dataInterval.equals(tempInterTime)) {
                    DatalogAPSetParam param4 = new DatalogAPSetParam();
                    param4.setParamnum(4);
                    param4.setLength(tempInterTime.length());
                    param4.setValue(tempInterTime);
                    paramBase.add(param4);
                }
                // 系统时间param31
                String temp31 = etDatalogTime.getText().toString();
                if (TextUtils.isEmpty(temp31)) {
                    temp31 = "";
                }
                if (!systemTime.equals(temp31)) {
                    DatalogAPSetParam param31 = new DatalogAPSetParam();
                    param31.setParamnum(31);
                    param31.setLength(temp31.length());
                    param31.setValue(temp31);
                    paramBase.add(param31);
                }
                if (paramBase.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }
                data = DatalogApUtil.sendMsg((byte) 24, devId, paramBase);
                Mydialog.Show(this);
                mClientUtil.sendMsg(data);
                break;
        }

    }

    /**
     * Shows the edit arrow for whichever server field is active. In domain mode the domain arrow
     * shows and the IP arrow hides; otherwise it is the reverse.
     */
    private void serverSetVisible() {
        if (isSetDomain) {
            ivServerDomainNext.setVisibility(View.VISIBLE);
            ivServerIpNext.setVisibility(View.GONE);
        } else {
            ivServerIpNext.setVisibility(View.VISIBLE);
            ivServerDomainNext.setVisibility(View.GONE);
        }
    }

    /**
     * The IP, gateway and mask arrows follow dhcpStatus directly, shown when true and hidden when
     * false.
     */
    private void routerVisible() {
        if (dhcpStatus) {
            ivIpNext.setVisibility(View.VISIBLE);
            ivGatewayNext.setVisibility(View.VISIBLE);
            ivMaskNext.setVisibility(View.VISIBLE);
        } else {
            ivIpNext.setVisibility(View.GONE);
            ivGatewayNext.setVisibility(View.GONE);
            ivMaskNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking sync fills the time field with the phone's current time, formatted by
        // MyUtils.getFormatDate. Unchecking puts back the last time read from the logger, if there
        // was one.
        if (buttonView == cbSynchronizeTime) {
            if (isChecked) {
                String analysisTime = MyUtils.getFormatDate(null, null);
                etDatalogTime.setText(analysisTime);
            } else {
                if (!TextUtils.isEmpty(systemTime))
                    etDatalogTime.setText(systemTime);
            }
        } else if (buttonView == cbDomainOnoff) {
            // Domain mode follows the checkbox, and the arrows are switched to match.
            isSetDomain = isChecked;
            serverSetVisible();
        } else if (buttonView == cbDhcp) {
            // dhcpStatus is updated before routerVisible runs, because routerVisible reads it.
            dhcpStatus = isChecked;
            routerVisible();
        }
    }
}
