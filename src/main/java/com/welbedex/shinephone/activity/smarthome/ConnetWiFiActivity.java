package com.welbedex.shinephone.activity.smarthome;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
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
import com.welbedex.shinephone.bean.smarthome.ChargingBean;

/**
 * The charger's local (hotspot) settings, first step: the phone joins the charger's hotspot, then
 * Next opens the charger's local settings (ChargeApSettingActivity) with the pile (chargepile, the
 * charger id only) and the hotspot's gateway as server_ip. Opened by GroChargeActivity with the
 * charger id (sn) and online.
 */
public class ConnetWiFiActivity extends DemoBase {

    /** Opened by name: it joins the build with the charger part. */
    static final String AP_SETTING_ACTIVITY = "com.welbedex.shinephone.activity.smarthome.ChargeApSettingActivity";

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_charge_sn)
    TextView tvChargeSn;
    @BindView(R.id.tv_aptext)
    TextView tvAptext;
    @BindView(R.id.tv_wifi_ssid)
    TextView tvWifiSsid;
    @BindView(R.id.tv_connect)
    TextView tvConnect;

    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connet_wifi);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.热点连接);
        sn = getIntent().getStringExtra("sn");
        tvChargeSn.setText(sn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may come back from the system's Wi-Fi settings on another network.
        showSsid();
    }

    @OnClick({R.id.tv_aptext, R.id.tv_connect, R.id.card_ok, R.id.tv_fresh})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_aptext || id == R.id.tv_connect) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else if (id == R.id.tv_fresh) {
            showSsid();
        } else if (id == R.id.card_ok) {
            if (TextUtils.isEmpty(getSsid())) {
                toast(R.string.手机暂未连接WiFi);
                return;
            }
            ChargingBean.DataBean pile = new ChargingBean.DataBean();
            pile.setChargeId(sn);
            Intent intent = new Intent().setClassName(this, AP_SETTING_ACTIVITY);
            intent.putExtra("chargepile", new Gson().toJson(pile));
            intent.putExtra("server_ip", getGatewayIp());
            jumpTo(intent, true);
        }
    }

    private void showSsid() {
        String ssid = getSsid();
        tvWifiSsid.setText(TextUtils.isEmpty(ssid) ? getString(R.string.手机暂未连接WiFi) : ssid);
    }

    /** The SSID of the network the phone is on, or null when it is on none. */
    private String getSsid() {
        WifiInfo info = getWifiManager().getConnectionInfo();
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return WifiManager.UNKNOWN_SSID.equals(ssid) ? null : ssid;
    }

    /** The gateway of the network the phone is on: on the charger's hotspot, the charger. */
    private String getGatewayIp() {
        int gateway = getWifiManager().getDhcpInfo().gateway;
        return (gateway & 0xFF) + "." + ((gateway >> 8) & 0xFF) + "." + ((gateway >> 16) & 0xFF) + "." + ((gateway >> 24) & 0xFF);
    }

    private WifiManager getWifiManager() {
        return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
