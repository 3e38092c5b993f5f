/*
 * Smart mode, step one: the loads of a boost device (extras loadJson, ameterlist, devId from the
 * mode choice); tapping one opens its smart-mode settings (BoostSmartActivity, action "1" when the
 * load is in smart mode already). Closes once a mode is saved (BoostSwitchMode).
 */
package com.welbedex.shinephone.bean.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.smarthome.BoostSmartActivity;
import com.welbedex.shinephone.adapter.smarthome.BoostLoadAdapter;
import com.welbedex.shinephone.bean.eventbus.BoostSwitchMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads stay as parsed from the launching intent. Nothing here refreshes them, so a mode saved
 * elsewhere shows only after this screen is rebuilt.
 */
public class BoostLoadListActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_load_list);
        // Pairs with the unregister in onDestroy. Without that pair, a destroyed screen would go
        // on receiving BoostSwitchMode events and stay in memory.
        EventBus.getDefault().register(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.m智能模式);
        String loadJson = getIntent().getStringExtra("loadJson");
        // Gson returns null for a null or empty extra, which is why the adapter below gets an
        // empty list in that case.
        List<LoadBean> loads = new Gson().fromJson(loadJson, new TypeToken<List<LoadBean>>() {
        }.getType());
        RecyclerView rvLoad = findViewById(R.id.rv_load);
        rvLoad.setLayoutManager(new LinearLayoutManager(this));
        BoostLoadAdapter adapter = new BoostLoadAdapter(R.layout.item_load_list, loads == null ? new ArrayList<>() : loads);
        rvLoad.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            LoadBean load = adapter.getItem(position);
            Intent intent = new Intent(this, BoostSmartActivity.class);
            // Only a load mode of exactly "1" sends action "1". Any other value, null included,
            // sends "0", and "1".equals keeps a null mode from throwing.
            intent.putExtra("action", "1".equals(load.getLoadMode()) ? "1" : "0");
            intent.putExtra("devId", getIntent().getStringExtra("devId"));
            // The whole load list goes on, not just the tapped load; loadId, the tapped load's
            // devId, tells the next screen which entry to use.
            intent.putExtra("loadJson", loadJson);
            intent.putExtra("loadId", load.getDevId());
            jumpTo(intent, false);
        });
    }

    /**
     * MAIN delivers the event on the UI thread whichever thread posts it, so finish() runs there.
     * The event's content is ignored; any BoostSwitchMode closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode boostSwitchMode) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
