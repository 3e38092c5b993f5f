/*
 * Opens a socket client to the datalogger at the ip and port from the intent. It switches between
 * the updating, error and resetting groups as the client posts messages to a main-thread handler.
 * Codes 1 and 4 show the updating group, and 0, -1, 6 and 101 show the error group. Retry creates
 * and connects a fresh client, and the host button opens the system Wi-Fi list.
 */
package com.welbedex.shinephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;
import com.welbedex.shinephone.util.max.SocketClientUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The datalogger's firmware update over its hotspot link (extras ip, port, devId): it takes over
 * the link the previous step left open and shows the firmware versions held for the update; when
 * the link is gone it shows the error group, whose buttons reconnect or open the Wi-Fi settings.
 * The transfer of the firmware file itself is outside this source.
 */
public class DatalogStep2ApUpdataActivity extends DemoBase {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.grop_updataing)
    Group gropUpdataing;
    @BindView(R.id.iv_updata)
    ImageView ivUpdata;
    @BindView(R.id.bp_progress)
    ProgressBar bpProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.grop_updata_error)
    Group gropUpdataError;
    @BindView(R.id.iv_updata_error)
    ImageView ivUpdataError;
    @BindView(R.id.tv_error_tittle)
    TextView tvErrorTittle;
    @BindView(R.id.tv_error_check)
    TextView tvErrorCheck;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.btn_check_host)
    Button btnCheckHost;
    @BindView(R.id.grop_reseting)
    Group groupReseting;
    @BindView(R.id.bp_reseting)
    ProgressBar bpReseting;
    @BindView(R.id.tv_reseting)
    TextView tvReseting;

    /**
     * Filled from the intent in onCreate. A missing port extra leaves -1, which is shown as
     * host:-1 and also passed to connect.
     */
    private String ip;
    private int port;
    private SocketClientUtil mClientUtil;

    /**
     * The handler is tied to the main looper, so the client may post from any thread while the
     * group switches still run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The switch has no default, so any other message code leaves the visible group as it
            // is.
            switch (msg.what) {
                case 1:
                case 4:
                    showGroup(gropUpdataing);
                    break;
                case 0:
                case -1:
                case 6:
                case 101:
                    showGroup(gropUpdataError);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_ap_updata);
        // Must follow setContentView, because the bound views come from the inflated layout.
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.check_new_version);
        ip = getIntent().getStringExtra("ip");
        port = getIntent().getIntExtra("port", -1);
        tvHostName.setText(ip + ":" + port);
        // The versions line is filled only when a saved path record exists; otherwise tv_tips2
        // keeps its layout text.
        FilePathBean pathBean = RealmUtils.queryFilePathList();
        if (pathBean != null) {
            tvTips2.setText("X: " + pathBean.getShineX_version() + "  S: " + pathBean.getShineS_version());
        }
        // The progress text starts at 0% before the link is opened.
        tvProgress.setText("0%");
        connect();
    }

    private void connect() {
        // Each call, including each Retry, asks for a new client and connects it with the handler,
        // so replies arrive in handleMessage.
        mClientUtil = SocketClientUtil.newInstance();
        mClientUtil.connect(mHandler, ip, port);
    }

    private void showGroup(Group group) {
        // The chosen group is shown only after all three are set to GONE. Reversing the two calls
        // would let the hide step cover the group just shown.
        MyUtils.hideAllView(View.GONE, gropUpdataing, gropUpdataError, groupReseting);
        MyUtils.showAllView(group);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                connect();
                break;
            case R.id.btn_check_host:
                // Opens the system Wi-Fi list, so the user can rejoin the datalogger's hotspot
                // before pressing Retry.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, so a late reply from the client cannot touch the views after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
