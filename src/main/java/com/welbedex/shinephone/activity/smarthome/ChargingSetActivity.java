/*
 * Builds a minimal pile record from the launch intent, holding only the charger id and its rate
 * periods, serializes it to JSON once in onCreate and hands that same string as chargepile to
 * whichever screen buttonClick opens.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A charger's charging settings menu (from the dashboard's menu, with the charger id sn and its
 * rate periods): its charging records, its charging parameters (ChargeItemSettingActivity, pile
 * settings) and who may charge (ChargingAuthorizationActivity).
 */
public class ChargingSetActivity extends DemoBase {

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_charging_search)
    RelativeLayout rlSearch;

    private String pileJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_set);
        // Binding needs the inflated layout, so it must follow setContentView; tvTitle is used on
        // the next line.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.m297设置);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        ChargingBean.DataBean pile = new ChargingBean.DataBean();
        pile.setChargeId(getIntent().getStringExtra("sn"));
        // getParcelableArrayListExtra gives null when rate is missing, and Gson by default leaves
        // null fields such as that, or a missing sn, out of the JSON.
        ArrayList<ChargingBean.DataBean.PriceConfBean> rate = getIntent().getParcelableArrayListExtra("rate");
        pile.setPriceConf(rate);
        pileJson = new Gson().toJson(pile);
    }

    public void buttonClick(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.rl_charging_search) {
            intent = new Intent(this, ChargeHistoryActivity.class);
        } else if (id == R.id.rl_params_setting) {
            intent = new Intent(this, ChargeItemSettingActivity.class);
            intent.putExtra("position", 2);
        } else {
            intent = new Intent(this, ChargingAuthorizationActivity.class);
        }
        // All three targets receive the same JSON built in onCreate, so a screen opened here sees
        // the id and rates as they were at launch.
        intent.putExtra("chargepile", pileJson);
        jumpTo(intent, false);
    }
}
