package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;

/**
 * A gun panel's "local settings": how to reach the charger over its hotspot; Next opens the
 * hotspot step (ConnetWiFiActivity) for the charger of the chargepile extra.
 */
public class ChargeApGuideActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_ap_guide);
        initToobar(findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.热点连接);
        ChargingBean.DataBean pile = new Gson().fromJson(getIntent().getStringExtra("chargepile"), ChargingBean.DataBean.class);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            Intent intent = new Intent(this, ConnetWiFiActivity.class);
            intent.putExtra("sn", pile == null ? null : pile.getChargeId());
            jumpTo(intent, true);
        });
    }
}
