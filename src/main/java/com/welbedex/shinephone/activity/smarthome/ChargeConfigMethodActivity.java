/*
 * Lets the user choose how to put a charger on the network: Wi-Fi, cable, or skip. Choosing Wi-Fi
 * or cable first posts a "noConfig" command and caches the returned parameters in
 * SmartHomeConstant. It then asks the server to switch the charger to hotspot mode, and only after
 * that, whatever either reply was, calls toconfig to open the next screen. Skipping asks for
 * confirmation and goes straight to GroChargeActivity. The activity stays registered on EventBus
 * while alive, so a CharConfigSuccessMsg closes it.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.CharConfigSuccessMsg;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 智能充电--配置方式选择
 */
public class ChargeConfigMethodActivity extends DemoBase {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.v_wifi_background)
    View vWifiBackground;
    @BindView(R.id.iv_wifi_icon)
    ImageView ivWifiIcon;
    @BindView(R.id.tv_wifi_title)
    AppCompatTextView tvWifiTitle;
    @BindView(R.id.iv_wifi_right)
    ImageView ivWifiRight;
    @BindView(R.id.v_cable_bacground)
    View vCableBacground;
    @BindView(R.id.iv_cable_icon)
    ImageView ivCableIcon;
    @BindView(R.id.tv_cable_title)
    AppCompatTextView tvCableTitle;
    @BindView(R.id.iv_cable_right)
    ImageView ivCableRight;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_skip_icon)
    TextView tvSkipIcon;


    /**
     * These extras are read once in onCreate. devId is the charger id sent in both requests and
     * every outgoing intent, while plantId and plantName are only stored.
     */
    private String plantId;
    private String plantName;
    private String devId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is built and unregistered in onDestroy, so a success
        // message can close this screen at any point in its life.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_charge_config_method);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.m298设备配网);
        initIntent();
    }

    /**
     * Absent extras leave the fields null; getStringExtra does not throw.
     */
    private void initIntent() {
        Intent intent = getIntent();
        plantId = intent.getStringExtra("PLANT_ID");
        plantName = intent.getStringExtra("PLANT_NAME");
        devId = intent.getStringExtra("device_id");
    }


    @OnClick({R.id.v_wifi_background, R.id.v_cable_bacground, R.id.tv_skip, R.id.tv_skip_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_wifi_background://wifi配网
                getNoConfigParams(1);
                break;
            case R.id.v_cable_bacground://数据线配网
                getNoConfigParams(2);
                break;
            // Both skip views share one case, so the text and its icon behave the same.
            case R.id.tv_skip_icon:
            case R.id.tv_skip: {//跳过配置
                // Shows a two-button confirmation. The cancel listener does nothing, so only the
                // confirm button navigates.
                CircleDialogUtils.showCommentDialog(this,
                        getString(R.string.config_skip_title),
                        getString(R.string.config_skip_content),
                        getString(R.string.all_ok),
                        getString(R.string.all_no),
                        Gravity.CENTER,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming the skip opens the charger's main screen without
                                // configuring it.
                                Intent intent = new Intent(ChargeConfigMethodActivity.this, GroChargeActivity.class);
                                intent.putExtra("device_id", devId);
                                jumpTo(intent, true);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, null);
                break;
            }
        }
    }


    /**
     * Picks the next step from the state chosen in onViewClicked. State 1 opens
     * ChargeApHostConnetActivity with action 2. Any other value, such as 2 for cable, first shows
     * a dialog about changing the IP; only after the user confirms it and a second cable dialog
     * does it open the same screen with action 3. Cancelling the first dialog returns to
     * GroChargeActivity.
     */
    private void toconfig(int state) {

        if (state == 1) {
            //Wi-Fi配网
            ChargingBean.DataBean bean = new ChargingBean.DataBean();
            bean.setChargeId(devId);
            // The chargepile extra is a JSON bean holding only the charger id; its other fields
            // keep their defaults.
            String chargepile = new Gson().toJson(bean);
            Intent intent = new Intent(ChargeConfigMethodActivity.this, ChargeApHostConnetActivity.class);
            intent.putExtra("chargepile", chargepile);
            intent.putExtra("action", 2);
            jumpTo(intent, false);

        } else {
            CircleDialogUtils.showCommentDialog(this,
                    null,
                    getString(R.string.change_ip),
                    getString(R.string.to_setting),
                    getString(R.string.all_no),
                    Gravity.CENTER,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CircleDialogUtils.showCommentDialog(ChargeConfigMethodActivity.this,
                                    null,
                                    getString(R.string.no_cable),
                                    getString(R.string.all_ok),
                                    getString(R.string.all_no),
                                    Gravity.CENTER,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ChargingBean.DataBean bean = new ChargingBean.DataBean();
                                            bean.setChargeId(devId);
                                            String chargepile = new Gson().toJson(bean);
                                            Intent intent = new Intent(ChargeConfigMethodActivity.this, ChargeApHostConnetActivity.class);
                                            intent.putExtra("chargepile", chargepile);
                                            intent.putExtra("action", 3);
                                            jumpTo(intent, false);
                                        }
                                    }, null);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ChargeConfigMethodActivity.this, GroChargeActivity.class);
                            intent.putExtra("device_id", devId);
                            jumpTo(intent, true);

                        }
                    }, null);

        }


    }

    /**
     * Asks the server to put the charger in hotspot mode, sending the charger id, user and
     * language. Both success and LoginError continue into toconfig, so a failed request never
     * blocks configuration, and the response body is not inspected.
     */
    private void requestApmode(int state) {
        Mydialog.Show(this);
        // 请求充电桩切换到热点模式，无论结果如何都进入配网
        final Map<String, Object> map = new HashMap<>();
        map.put("chargeId", devId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String JsonStr = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestSwitchAp(), JsonStr, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                toconfig(state);
            }

            @Override
            public void LoginError(String msg) {
                toconfig(state);
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }


    /**
     * First step after a method is chosen. It posts the noConfig command and, on code 0, parses
     * the data object into a NoConfigBean for the shared cache. requestApmode follows in every
     * outcome.
     */
    public void getNoConfigParams(int state) {
        // 获取免配置参数并缓存，之后请求切换热点模式
        final Map<String, Object> map = new HashMap<>();
        map.put("cmd", "noConfig");
        map.put("lan", getLanguage());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        String JsonStr = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(JsonStr);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), JsonStr, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();

                try {
                    NoConfigBean noConfigBean = null;
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 0) {//返回成功
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        noConfigBean = new Gson().fromJson(jsonObject1.toString(), NoConfigBean.class);

                    } else {
                        // Code 501 triggers a charging re-login. Any non-zero code stores null in
                        // the cache, clearing earlier parameters.
                        if (jsonObject.getInt("code") == 501) {
                            SmartHomeUtil.loginCharge(ChargeConfigMethodActivity.this);
                        }
                    }
                    // If parsing throws, this line is skipped and the earlier cached bean remains.
                    // One example is code 0 with no data object, where optJSONObject returns null.
                    SmartHomeConstant.setNoConfigBean(noConfigBean);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Runs after the try block, so even a malformed reply moves on to the hotspot
                // request.
                requestApmode(state);
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                // A failed request also proceeds, leaving the cached parameters unchanged.
                requestApmode(state);
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });

    }


    /**
     * Runs on the main thread when ChargeConfigFinshActivity posts CharConfigSuccessMsg, closing
     * this screen once configuration has finished elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(CharConfigSuccessMsg closeEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
