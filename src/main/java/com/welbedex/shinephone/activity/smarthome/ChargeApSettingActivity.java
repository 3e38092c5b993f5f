/*
 * Shows the charger's local settings menu and keeps an encrypted socket session with the charger
 * at the IP passed in, on port 8888. onCreate builds four menu rows, makes a fresh key, shows a
 * progress dialog and opens the socket. Socket events come back to mHandler, which sends the
 * connect frame 3500 ms after message 5 and passes received frames to parseData. Only a connect
 * reply with allow set makes the session usable, and only then do menu taps open a sub-screen.
 * Leaving sends an exit frame, clears the saved replies in ChargeCommentUtil and finishes.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ChargesettingAdapter;
import com.welbedex.shinephone.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.bean.smarthome.ChargeSettingBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;

public class ChargeApSettingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.status_bar_view)
     View statusBarView;
    @BindView(R.id.tv_title)
     AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
     Toolbar toolbar;
    @BindView(R.id.headerView)
     LinearLayout headerView;
    @BindView(R.id.rlv_setting)
     RecyclerView rlvSetting;
    @BindView(R.id.srl_pull)
     SwipeRefreshLayout srlPull;
    /**
     * Holds four fixed menu rows; a row's position picks the sub-screen in toApSetting.
     */
    private ChargesettingAdapter mChargeRecordAdapter;
    private SocketClientUtil mClientUtil;
    private String ip;
    private int port = SmartHomeUtil.getChargerPort();
    /**
     * Taken from SmartHomeUtil.commonkeys; it builds the connect frame and decodes the reply to
     * it.
     */
    private byte[] oldKey ;
    private String devId;
    /**
     * Stays 0 until sendCmdConnect sets it to 0x01; while it is 0, parseData leaves bodies
     * undecoded and sendCmdExit passes 0.
     */
    private String pile;
    private byte encryption;
    /**
     * Fresh key made for each screen; sent inside the connect frame, then used for the exit frame
     * and to decode every reply other than the connect reply.
     */
    private byte[] newKey;
    // 加在APP端，服务返回是否允许连接
    private boolean isAllowed = false;
    // 是否连接成功
    private boolean isConnected = false;
    /**
     * Starts at 0x10 and is replaced by the device type from an allowed connect reply; both
     * outgoing frames carry it.
     */
    private byte devType = 0x10;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Set on the first menu jump and never cleared, so every later onResume reattaches the handler
     * and repeats the handshake.
     */
    private boolean isOtherSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_ap_setting);
        ButterKnife.bind(this);
        srlPull.setEnabled(false);
        pile = getIntent().getStringExtra("chargepile");
        ip = getIntent().getStringExtra("server_ip");
        // The chargepile extra must hold the pile's JSON; its charge id becomes devId, which goes
        // into the connect frame.
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        devId = mCurrentPile.getChargeId();
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveExite();
            }
        });
        tvTitle.setText(R.string.m297设置);
        mChargeRecordAdapter = new ChargesettingAdapter(R.layout.item_charge_setting, new ArrayList<>());
        rlvSetting.setLayoutManager(new LinearLayoutManager(this));
        rlvSetting.setAdapter(mChargeRecordAdapter);
        // Titles and icons are parallel arrays, and their order must match the position switch in
        // toApSetting.
        String[] menu=new String[]{getString(R.string.basic_information),getString(R.string.network_setting),getString(R.string.server_setting),getString(R.string.pile_setting)};
        int[] menuIcon=new int[]{R.drawable.basic_setting, R.drawable.network_setting, R.drawable.server_setting, R.drawable.charge_setting};
        List<ChargeSettingBean> menuList=new ArrayList<>();
        for (int i = 0; i < menu.length; i++) {
            ChargeSettingBean bean = new ChargeSettingBean();
            bean.setIconRes(menuIcon[i]);
            bean.setSetTitle(menu[i]);
            menuList.add(bean);
        }
        mChargeRecordAdapter.replaceData(menuList);
        mChargeRecordAdapter.setOnItemClickListener(this);
        // Both keys must exist before the socket opens, because the connect frame sent from
        // mHandler uses them.
        createNewKey();
        connectSendMsg();
    }

    /**
     * Sends the exit frame with the current keys, then nulls the static saved replies in
     * ChargeCommentUtil so the next session starts without them. Runs from both the toolbar arrow
     * and the back key.
     */
    private void saveExite() {
        sendCmdExit();
        ChargeCommentUtil.chargeSaveRespon01=null;
        ChargeCommentUtil.chargeSaveRespon02=null;
        ChargeCommentUtil.chargeSaveRespon03=null;
        ChargeCommentUtil.chargeSaveRespon23=null;
        ChargeCommentUtil.chargeSaveRespon04=null;
        ChargeCommentUtil.chargeSaveRespon05=null;
        ChargeCommentUtil.chargeSaveRespon06=null;
        finish();
    }

    private void createNewKey() {
        oldKey = SmartHomeUtil.commonkeys;
        newKey = SmartHomeUtil.createKey();
    }

    /**
     * Shows the progress dialog that parseData dismisses when a connect reply arrives; message 101
     * runs this again to reconnect.
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();

    }

    private void connectServer() {
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler,ip, port);
        }
    }

    /**
     * Bound to the main looper, so socket callbacks change the flags and show dialogs on the UI
     * thread.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101://重连
                    connectSendMsg();
                    break;
                case 1://连接成功
                    isConnected = true;
                    LogUtil.d("连接成功");
                    break;
                case 3://byte  消息
                    LogUtil.d("回应字节消息:"+msg.obj);
                    break;
                case 5:
                    // Waits 3500 ms before sending the connect frame; onDestroy removes this
                    // callback if it is still pending.
                    postDelayed(() -> {
                        sendCmdConnect();
                    }, 3500);
                    break;
                case 6://连接错误
                    isConnected = false;
                    isAllowed = false;
                    MyControl.showJumpWifiSet(ChargeApSettingActivity.this);
                    SocketClientUtil.close(SocketClientUtil.newInstance());
                    break;
                case -1:
                case 0:
                    isConnected = false;
                    isAllowed = false;
                    break;
                case 7:
                    // Message 7 carries one whole received frame as a byte array.
                    byte[] bt = (byte[]) msg.obj;
                    parseData(bt);
                    break;

            }
        }
    };

    /*发送连接指令*/
    //connect*****************************************************************************************************************
    private void sendCmdConnect() {
        // From here on, parseData decodes reply bodies.
        encryption=0x01;
        List<byte[]> allarray = new ArrayList<>();
        // The body starts with 14 ASCII digits of local time.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] timeb = time.getBytes();
        allarray.add(timeb);
        // The id is right-aligned in a zero-filled 20-byte field, so a 16-byte id lands at offsets
        // 4 to 19; an id longer than 20 bytes makes arraycopy throw.
        byte[] deviceId = new byte[20];
        byte[] devidb = devId.getBytes();
        System.arraycopy(devidb, 0, deviceId, deviceId.length - devidb.length, devidb.length);
        allarray.add(deviceId);
        allarray.add(newKey);
        // The connect frame is built with oldKey while newKey travels in its body; parseData
        // likewise decodes the reply to this instruction with oldKey.
        byte[] bs = ChargeCommentUtil.combinationByte((byte) -96, oldKey, devType, encryption,
                38, allarray);
        mClientUtil.sendMsg(bs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocketClientUtil.close(mClientUtil);
        // Drops any delayed connect still queued, so it cannot run after the socket is closed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
    }

    //exit *****************************************************************************************************************
    private void sendCmdExit() {
        // The body is only the 14-byte time, and the 14 passed below matches this buffer's size.
        byte[] deviceid = new byte[14];//deviceid time
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] timeb = time.getBytes();
        System.arraycopy(timeb, 0, deviceid, 0, timeb.length);
        List<byte[]> allarray = new ArrayList<>();
        allarray.add(deviceid);
        // The exit frame uses newKey, the key sent in the connect frame.
        byte[] bs = ChargeCommentUtil.combinationByte((byte) -95, newKey, devType, encryption,
                14, allarray);
        mClientUtil.sendMsg(bs);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        toApSetting(position);
    }

    private void toApSetting(int position) {
        // Needs both an open socket and the server's permission; otherwise a dialog offers a retry
        // that reconnects when the link is down (or resends the connect frame on an open link), or
        // closes the screen.
        if(!isConnected|| !isAllowed){
            CircleDialogUtils.showCommentDialog(this, getString(R.string.mwifi连接失败_ios), getString(R.string.m368请重试或检查网络连接), getString(R.string.m297设置), getString(R.string.all_no), 17, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isConnected) {
                        connectSendMsg();
                    } else {
                        sendCmdConnect();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            },null);
            return;
        }
        isOtherSetting = true;
        switch (position) {
            case 0:
                toApBasicSetting();
                break;
            case 1:
                toSetNetWork();
                break;
            case 2:
                // The server screen also gets the row position, which is always 2 here.
                toNetWorkSetting(position);
                break;
            case 3:
                toPileSetting();
                break;
        }
    }

    private void toApBasicSetting() {
        Intent intent = new Intent(this, ChargeApBasicSettingActivity.class);
        intent.putExtra("chargepile", pile);
        // Only the basic screen also gets the server IP.
        intent.putExtra("server_ip",ip);
        jumpTo(intent, false);
    }

    private void toSetNetWork() {
        Intent intent = new Intent(this, ChargeApNetworkSettingActivity.class);
        intent.putExtra("chargepile", pile);
        jumpTo(intent, false);
    }

    private void toPileSetting() {
        Intent intent = new Intent(this, ChargeApPileSettingActivity.class);
        intent.putExtra("chargepile", pile);
        jumpTo(intent, false);
    }

    private void toNetWorkSetting(int position) {
        Intent intent = new Intent(this, ChargeApServerSettingActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("chargepile", pile);
        jumpTo(intent, false);
    }

    //data**************************************************************************************************************
    private void parseData(byte[] data) {
        // checkData runs first; hasValidBodyLength then makes sure data[5] bytes fit after the
        // 6-byte header, so the copy below stays in bounds.
        boolean isRightData = ChargeCommentUtil.checkData(data) && hasValidBodyLength(data);
        if (isRightData) {
            // Byte 4 is the instruction and byte 5 the body length; the body starts at offset 6.
            byte instruction = data[4];
            byte[] bodyData = new byte[(int) data[5]];
            System.arraycopy(data, 6, bodyData, 0, bodyData.length);
            // 如果需要解密
            if(encryption==0x01){
                // Each reply is decoded with the key its request was sent with: oldKey for the
                // connect reply, newKey for all others.
                if(instruction==(byte) -96){
                    bodyData = SmartHomeUtil.decodeKey(bodyData,oldKey);
                }else {
                    bodyData = SmartHomeUtil.decodeKey(bodyData,newKey);
                }
            }
            if (instruction == (byte) -96) {
                // Any connect reply, allowed or not, closes the progress dialog.
                Mydialog.Dismiss();
                ChargeApResponBean bean = ChargeCommentUtil.parserWifiRespon_A0(data,bodyData);
                // 如果服务器不允许APP连接
                if (bean.getAllow()==0){
                    isAllowed = false;
                    T.make(getString(R.string.mwifi连接失败_ios),this);
                }else {
                    devType = bean.getDevType();
                    isAllowed = true;
                }
            }
        } else {
            toast(R.string.m367读取数据失败);
        }

    }

    /**
     * data[5] is a signed byte, so a length byte of 0x80 or above reads as negative and is
     * rejected, which caps bodies at 127 bytes. Example: a 10-byte frame with data[5]=4 passes (4
     * <= 4), while data[5]=5 fails.
     */
    private boolean hasValidBodyLength(byte[] data) {
        if (data == null || data.length < 6) {
            return false;
        }
        int length = (int) data[5];
        return length >= 0 && length <= data.length - 6;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isOtherSetting){
            // After a settings sub-screen closes, this points the socket's callbacks back at this
            // screen and redoes the handshake.
            mClientUtil.switchHandler(mHandler);
            sendCmdConnect();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same exit as the toolbar arrow before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveExite();
        }
        return super.onKeyDown(keyCode, event);
    }
}
