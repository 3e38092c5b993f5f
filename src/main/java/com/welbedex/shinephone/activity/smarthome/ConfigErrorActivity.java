/*
 * Shows the failure screen after setting up a device's network connection. It reads the room,
 * type, Wi-Fi credentials and config_mode from the launching intent, then uses config_mode to
 * choose which troubleshooting tips to show and whether to offer the alternate mode button. From
 * here the user can retry, which reopens WiFiConfigActivity with the room data. Or the user can
 * switch to DeviceLightStatusActivity with config_mode 0, passing along the credentials and any
 * token. The intent must be read before the views are filled, because the text depends on
 * mConfigMode.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.tuya.FamilyManager;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

/**
 * 配网失败
 */
public class ConfigErrorActivity extends DemoBase {

    @BindView(R.id.tv_error_tip1)
    TextView tvErrorTip1;
    @BindView(R.id.tv_error_tip2)
    TextView tvErrorTip2;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    /**
     * These values come straight from the launching intent and are passed on unchanged to
     * whichever screen opens next.
     */
    private boolean isRenew;
    private String addType;
    private int mRoomId;
    private String roomName;
    private String ssid;
    private String password;
    /**
     * Set only by the success callback in getTokenForConfigDevice. Otherwise it is still null when
     * toApConfig forwards it.
     */
    private String token;
    /**
     * A value of 1 selects the "no response" tips and shows btnApconfig. Any other value selects
     * the hotspot tips.
     */
    private int mConfigMode;
    @BindView(R.id.btn_apconfig)
    Button btnApconfig;

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_error);
        ButterKnife.bind(this);
        // Must come before initViews, which reads mConfigMode.
        initIntent();


        initViews();
    }

    private void initViews() {
        // The large title is hidden, so tvSubTitle serves as the heading.
        tvTitle.setVisibility(View.GONE);
        // For example, an intent without config_mode defaults to 1: the fast-flash tips show and
        // the AP button is visible. When toApConfig later relaunches with config_mode 0, the
        // slow-flash and hotspot tips show and the button is hidden.
        if (mConfigMode == 1) {
            tvSubTitle.setText(R.string.设备无响应);
            tvErrorTip1.setText(R.string.确认设备已重置灯在快闪);
            tvErrorTip2.setText(R.string.检查Wi_Fi是否为2_4GHz);
            btnApconfig.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setText(R.string.请排查以下问题后重试);
            tvErrorTip1.setText(R.string.确认设备已重置灯在慢闪);
            tvErrorTip2.setText(R.string.是否连接到设备热点);
            btnApconfig.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btn_retry, R.id.btn_apconfig})
    public void onViewClicked(View view) {
        // ivRight is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.btn_retry:
                reTryConfig();
                break;
            case R.id.btn_apconfig:
                toApConfig();
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private void initIntent() {
        isRenew = getIntent().getBooleanExtra("isRenew", false);
        addType = getIntent().getStringExtra("type");
        // The room id is -1 when the extra is absent, and that -1 is forwarded as is.
        mRoomId = getIntent().getIntExtra("roomId", -1);
        roomName = getIntent().getStringExtra("roomName");

        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("password");
        // Defaults to 1, so callers that omit the extra get the first error variant.
        mConfigMode = getIntent().getIntExtra("config_mode", 1);
    }

    private void reTryConfig() {
        Intent intent = new Intent(this, WiFiConfigActivity.class);
        // CLEAR_TOP returns to an existing WiFiConfigActivity in the task and removes the screens
        // above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("roomId", mRoomId);
        intent.putExtra("type", addType);
        intent.putExtra("roomName", roomName);
        intent.putExtra("isRenew", isRenew);
        startActivity(intent);
        // Finishing keeps this error screen out of the back stack after the retry.
        finish();
    }

    private void toApConfig() {
        // The credentials and token are forwarded so the next screen can reuse them. Sending
        // config_mode 0 means that a failure there shows the other set of tips.
        Intent intent = new Intent(this, DeviceLightStatusActivity.class);
        intent.putExtra("isRenew", isRenew);
        intent.putExtra("type", addType);
        intent.putExtra("roomId", mRoomId);
        intent.putExtra("roomName", roomName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("ssid", ssid);
        intent.putExtra("password", password);
        intent.putExtra("token", token);
        intent.putExtra("config_mode", 0);
        jumpTo(intent, true);
    }


    /**
     * 获取配网token
     */
    private void getTokenForConfigDevice() {
        // The progress dialog is shown before the asynchronous request, and both callbacks dismiss
        // it.
        Mydialog.Show(this);
        // The token is requested for whichever home FamilyManager currently reports.
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String s) {
                Mydialog.Dismiss();
                // The token is stored before toApConfig runs, because that method reads the field.
                token = s;
                toApConfig();
            }

            @Override
            public void onFailure(String s, String s1) {
                Mydialog.Dismiss();
                // Both failure strings are joined with a colon and shown as they are in the
                // dialog.
                String msg = s + ":" + s1;
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.温馨提示))
                        .setText(msg)
                        .setWidth(0.7f)
                        .setPositive(getString(R.string.all_ok), view -> finish())
                        .show(getSupportFragmentManager());
            }
        });

    }
}
