/*
 * Guides the phone onto a charger's own hotspot and then hands off to the next setup screen.
 * onResume and the refresh button re-read the phone's current Wi-Fi name, so coming back from the
 * system Wi-Fi settings updates the label. Next is accepted only while the phone reports some
 * connected network. The action extra then chooses the wired or the Wi-Fi setup screen. The
 * gateway address of the joined network is passed along as server_ip, next to the unchanged pile
 * JSON.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;

/**
 * A new charger's network setup, hotspot step: the phone joins the charger's hotspot, then Next
 * opens the Wi-Fi setup (action 2, ChargeWiFiConfigActivity) or the wired one (action 3,
 * ChargeCableConfigActivity) with the pile (chargepile) and the hotspot's gateway, the charger, as
 * server_ip.
 */
public class ChargeApHostConnetActivity extends DemoBase {

    /**
     * Label that shows either the joined network's name or the not-connected message.
     */
    private TextView tvWifiSsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connet_wifi);
        initToobar(findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.热点连接);
        // The raw JSON is kept so it can be forwarded as-is; the parsed copy is only used to show
        // the charge id.
        String pileJson = getIntent().getStringExtra("chargepile");
        ChargingBean.DataBean pile = new Gson().fromJson(pileJson, ChargingBean.DataBean.class);
        ((TextView) findViewById(R.id.tv_charge_sn)).setText(pile == null ? "" : pile.getChargeId());
        tvWifiSsid = findViewById(R.id.tv_wifi_ssid);
        // Both texts open the system Wi-Fi settings, where the user joins the hotspot.
        findViewById(R.id.tv_aptext).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        findViewById(R.id.tv_connect).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        findViewById(R.id.tv_fresh).setOnClickListener(v -> showSsid());
        findViewById(R.id.card_ok).setOnClickListener(v -> {
            // Only checks that some network is joined, not that it is the charger's hotspot.
            if (TextUtils.isEmpty(getSsid())) {
                toast(R.string.手机暂未连接WiFi);
                return;
            }
            // Only 3 picks the cable screen; 2, the default, and any other value go to Wi-Fi
            // setup.
            int action = getIntent().getIntExtra("action", 2);
            Intent intent = new Intent(this, action == 3 ? ChargeCableConfigActivity.class : ChargeWiFiConfigActivity.class);
            intent.putExtra("chargepile", pileJson);
            intent.putExtra("server_ip", getGatewayIp());
            jumpTo(intent, true);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, since the user usually returns here from the system Wi-Fi
        // settings.
        showSsid();
    }

    private void showSsid() {
        String ssid = getSsid();
        tvWifiSsid.setText(TextUtils.isEmpty(ssid) ? getString(R.string.手机暂未连接WiFi) : ssid);
    }

    private String getSsid() {
        WifiInfo info = getWifiManager().getConnectionInfo();
        // A network id of -1 means the phone is not joined to any Wi-Fi network.
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String ssid = info.getSSID();
        // Android wraps a readable SSID in double quotes, so "\"Charger\"" becomes Charger. The
        // length check keeps a lone quote character from being cut into an empty string.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // The system's placeholder name, returned when the real SSID is withheld, is treated as no
        // connection.
        return WifiManager.UNKNOWN_SSID.equals(ssid) ? null : ssid;
    }

    private String getGatewayIp() {
        // DhcpInfo stores the first octet in the lowest byte. For example, 0x0104A8C0 gives
        // 192.168.4.1. The & 0xFF mask drops the sign bits that >> copies in when the top octet is
        // 128 or more.
        int gateway = getWifiManager().getDhcpInfo().gateway;
        return (gateway & 0xFF) + "." + ((gateway >> 8) & 0xFF) + "." + ((gateway >> 16) & 0xFF) + "." + ((gateway >> 24) & 0xFF);
    }

    private WifiManager getWifiManager() {
        // The application context is used for WIFI_SERVICE so that the manager does not hold on to
        // this activity.
        return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
