/*
 * Shows one charging pile, picked by the "device_id" intent extra, with one tab per connector, and
 * swaps in a status object whose view matches that connector's reported status. freshData loads
 * the user's pile list and keeps the matching pile. refreshChargingUI builds the tabs and calls
 * getChargeMode, which fills the shared chargeModeBean and then calls freshChargingGun; that call
 * either updates the current status object in place or replaces it. mCurrentPile must be set
 * before any mode query, because every query reads it. A one-minute timer, a short polling timer
 * and EventBus events repeat the mode-then-gun chain; EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.bean.smarthome.Price;
import com.welbedex.shinephone.charge.ChargeStatus;
import com.welbedex.shinephone.charge.ChargeStatusCharging;
import com.welbedex.shinephone.charge.ChargeStatusException;
import com.welbedex.shinephone.charge.ChargeStatusFinish;
import com.welbedex.shinephone.charge.ChargeStatusIdle;
import com.welbedex.shinephone.charge.ChargeStatusLoading;
import com.welbedex.shinephone.charge.ChargeStatusPreparing;
import com.welbedex.shinephone.charge.ChargeStatusReservation;
import com.welbedex.shinephone.charge.ChargeStatusSuspendedEV;
import com.welbedex.shinephone.charge.ChargeStatusSuspendedEVSE;
import com.welbedex.shinephone.charge.ChargeStatusUnavailable;
import com.welbedex.shinephone.handler.BaseHandlerCallBack;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.CustomTimer;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts as its own toolbar menu listener, tab listener and handler callback, so every refresh path
 * ends up in getChargeMode with the current gunId.
 */
public class GroChargeActivity extends DemoBase implements Toolbar.OnMenuItemClickListener
        , BaseHandlerCallBack
        , TabLayout.OnTabSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerView)
    LinearLayout headerView;

    @BindView(R.id.charge_content)
    LinearLayout chargeContent;

    @BindView(R.id.gp_data)
    Group gpData;

    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.srl_pull2)
    SwipeRefreshLayout srlPull2;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    /**
     * Starts empty and is replaced only when the loaded pile carries a non-empty symbol.
     */
    private String moneyUnit = "";

    /**
     * Stays null until a freshData response contains a pile whose chargeId equals devId; a later
     * response without a match keeps the previous pile.
     */
    public ChargingBean.DataBean mCurrentPile;
    /**
     * Holds the last successful gun response; toConfig reads its status to build the "online"
     * extra.
     */
    public GunBean mCurrentGunBean;
    private String devId;

    /**
     * One-based connector number: tab position 0 maps to gun 1.
     */
    private int gunId = 1;
    /**
     * Status string that the current view was built for. "None" matches the loading state created
     * in onCreate, so the first real status always differs and forces a rebuild.
     */
    private String currenStatus = "None";
    /**
     * Current status object; switchState dismisses its dialogs before replacing it.
     */
    private ChargeStatus state = null;
    /**
     * A single instance that every mode response overwrites field by field and that is handed to
     * each status object.
     */
    private ChargeModeBean chargeModeBean = new ChargeModeBean();/**充电模式*/
    /**
     * mOperaterTimer does short bursts of polling after a charge-start event; mFreshTimer repeats
     * about once a minute for as long as the activity lives.
     */
    private CustomTimer mOperaterTimer, mFreshTimer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_pile);
        ButterKnife.bind(this);
        // Registered before any request starts, so events posted while the first load is in flight
        // are not missed.
        EventBus.getDefault().register(this);

        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(R.string.充电桩);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        tabTitle.addOnTabSelectedListener(this);

        devId = getIntent().getStringExtra("device_id");
        // With a device id, the loading view is attached at once (switchState("None") creates
        // ChargeStatusLoading) and then the list is fetched; without one, the empty-state refresh
        // layout is shown instead of the data group.
        if (!TextUtils.isEmpty(devId)) {
            switchState("None");
            View view = state.getView();
            chargeContent.removeAllViews();
            chargeContent.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            freshData();
        } else {
            gpData.setVisibility(View.GONE);
            srlPull2.setVisibility(View.VISIBLE);
        }

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        srlPull.setOnRefreshListener(this::freshData);
        srlPull2.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        srlPull2.setOnRefreshListener(this::freshData);
        // Started in both branches; if no pile has been found yet, the timer's catch block absorbs
        // the failed dereference of mCurrentPile.
        startFreshTimer();
    }


    /**
     * Stops any earlier burst, which also resets taskRunTimes, and then polls the mode with delay
     * as the first argument and 300 as the second. Each tick runs getChargeMode while taskRunTimes
     * is at most 3, so the counter goes 0→1→2→3→4 over four requests; on the fifth tick, 4 > 3,
     * the timer destroys itself.
     */
    private void startOperaterTimer(long delay) {
        stopOperaterTimer();
        mOperaterTimer = new CustomTimer(() -> {
            // An empty status means no view has been set up, so that tick does nothing and the
            // counter does not move.
            if (TextUtils.isEmpty(currenStatus)) return;
            try {
                if (taskRunTimes <= 3) {
                    getChargeMode(mCurrentPile.getChargeId(), gunId);
                    taskRunTimes++;
                } else {
                    mOperaterTimer.timerDestroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, delay, 300);
        mOperaterTimer.timerStart();
    }

    /**
     * Resetting the counter here gives the next burst four fresh tries; freshChargingGun also
     * calls this when the status changes, which ends a burst early.
     */
    private void stopOperaterTimer() {
        taskRunTimes = 0;
        if (mOperaterTimer != null) {
            mOperaterTimer.timerDestroy();
            mOperaterTimer = null;
        }
    }

    /**
     * 60 000 is passed as both timing arguments; each tick repeats the full mode-then-gun chain
     * for the selected gun.
     */
    private void startFreshTimer() {
        mFreshTimer = new CustomTimer(() -> {
            try {
                getChargeMode(mCurrentPile.getChargeId(), gunId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000 * 60, 1000 * 60);
        mFreshTimer.timerStart();
    }

    private void stopFreshTimer() {
        if (mFreshTimer != null) {
            mFreshTimer.timerDestroy();
            mFreshTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks when the screen became visible, for the duration log written in onPause.
        timeLong = System.currentTimeMillis();
        if (mFreshTimer != null) {
            if (mFreshTimer.isPause()) {
                mFreshTimer.timerRuning();
            }
        }
    }

    private long timeLong = 0;
    private int timer = 0;

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0) {
            // The cast applies before the division, which does not change the whole-second result:
            // 95 400 ms visible gives 95. Resetting timeLong afterwards makes each visible span be
            // logged only once.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_4_3", "time_4_3", timer);
            timeLong = 0;
            timer = 0;
        }
        // Pausing here and resuming in onResume keeps the minute poll from running while the
        // screen is hidden.
        if (mFreshTimer != null) {
            if (!mFreshTimer.isPause()) {
                mFreshTimer.timerPause();
            }
        }
    }

    private void freshData() {
        // Only the user name and language are sent; the whole list comes back, and the pile is
        // picked on the client by devId.
        Map<String,Object> map = new HashMap<>();
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingList(), json, new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                // Both spinners are stopped before parsing, so a malformed response cannot leave
                // them spinning.
                if (srlPull != null) srlPull.setRefreshing(false);
                if (srlPull2 != null) srlPull2.setRefreshing(false);
                try {
                    List<ChargingBean.DataBean> array = new ArrayList<>();
                    JSONObject object = new JSONObject(msg);
                    if (object.getInt("code") == 0) {
                        ChargingBean bean = new Gson().fromJson(msg, ChargingBean.class);
                        if (bean != null) {
                            array = bean.getData();
                            if (array == null) {
                                array = new ArrayList<>();
                            }

                            // The loop stops at the matching pile, so only entries up to and
                            // including it get devType 1.
                            for (int i = 0; i < array.size(); i++) {
                                ChargingBean.DataBean dataBean = array.get(i);
                                dataBean.setDevType(1);
                                dataBean.setName(dataBean.getName());

                                if (dataBean.getChargeId().equals(devId)) {
                                    mCurrentPile = dataBean;
                                    break;
                                }
                            }
                        }
                    } else if (object.optInt("code") == 501) {
                        SmartHomeUtil.loginCharge(GroChargeActivity.this);
                    }

                    // The layout choice depends on whether the list has any entries, not on
                    // whether a match was found.
                    if (array.size() > 0) {
                        gpData.setVisibility(View.VISIBLE);
                        srlPull2.setVisibility(View.GONE);
                        refreshChargingUI();
                    } else {
                        gpData.setVisibility(View.GONE);
                        srlPull2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (srlPull != null) srlPull.setRefreshing(false);
                    if (srlPull2 != null) srlPull2.setRefreshing(false);

                    gpData.setVisibility(View.GONE);
                    srlPull2.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String code) {
                if (srlPull != null) srlPull.setRefreshing(false);
                if (srlPull2 != null) srlPull2.setRefreshing(false);
                gpData.setVisibility(View.GONE);
                srlPull2.setVisibility(View.VISIBLE);
            }

            @Override
            public void Params(Map<String, String> params) {


            }
        });
    }

    /**
     * Requires mCurrentPile to be set; it sets the title and tabs and then starts the
     * mode-then-gun chain for the selected gun.
     */
    private void refreshChargingUI() {
        if (!TextUtils.isEmpty(mCurrentPile.getSymbol())) {
            moneyUnit = mCurrentPile.getSymbol();
        }
        String name = mCurrentPile.getName();
        // Falls back to the charge id when the pile has no name.
        name = TextUtils.isEmpty(name) ? mCurrentPile.getChargeId() : name;
        tvTitle.setText(name);

        int connectors = mCurrentPile.getConnectors();
        // Tabs are rebuilt from scratch on every list load so their count follows the pile's
        // connector number.
        tabTitle.removeAllTabs();
        for (int i = 0; i < connectors; i++) {
            TabLayout.Tab tab = tabTitle.newTab();
            // The letter index wraps every 26 tabs: connector 0 gets entry 0 of getLetter() and
            // connector 26 gets entry 0 again.
            tab.setText(SmartHomeUtil.getLetter().get(i % 26) + " " + getString(R.string.枪));
            if (i == 0) {
                // Adding the first tab as selected calls onTabSelected, which resets gunId to 1
                // and sends its own mode query ahead of the one below.
                tabTitle.addTab(tab, true);
            } else {
                tabTitle.addTab(tab);
            }
        }


        try {
            getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询充电模式
     */
    private void getChargeMode(String chargeId, final int gunId) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("cmd", "select");
        object.put("chargeId", chargeId);
        object.put("connectorId", gunId);
        object.put("userId", SmartHomeUtil.getChargingUserName());

        String s = object.toString();
        // Sends a "select" command for one connector; gun status is fetched only after this answer
        // has arrived.
        PostUtil.postJson(SmartHomeUrlUtil.chargeMode(), s, new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject result = new JSONObject(msg);
                    // A missing code defaults to "1", so a response without a code is treated as
                    // not successful.
                    String code = result.optString("code", "1");
                    if ("0".equals(code)) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            // Each absent field falls back to a fixed default, so a sparse
                            // response still leaves every bean field set.
                            chargeModeBean.setMode(data.optString("mode", "pvLinkage"));
                            chargeModeBean.setElockstate(data.optString("elockstate", "unlocked"));
                            chargeModeBean.setChargeId(data.optString("chargeId", "CP1001_1"));
                            chargeModeBean.setConnectorId(data.optString("connectorId", "1"));
                            chargeModeBean.setCtime(data.optString("ctime", "0"));
                            chargeModeBean.setBoost(data.optString("boost", "0"));
                            chargeModeBean.setImportGrid(data.optString("importGrid", ""));
                            chargeModeBean.setBoostType(data.optString("boostType", "smart"));
                            chargeModeBean.setConfig(data.optString("config", ""));
                            chargeModeBean.setUserId(data.optString("userId", ""));
                            chargeModeBean.setCid(data.optString("cid", "0"));
                            chargeModeBean.setG_PeriodTime(data.optString("G_PeriodTime", "0"));
                            //遍历price
                            JSONArray priceArr = data.optJSONArray("price");
                            List<Price> priceList = new ArrayList<>();
                            // The price list is replaced only when the response carries an array;
                            // otherwise the previous gun's prices stay on the shared bean.
                            if (priceArr != null) {
                                for (int i = 0; i < priceArr.length(); i++) {
                                    JSONObject pObject = priceArr.optJSONObject(i);
                                    Price price = new Price();
                                    price.setPrice(pObject.optString("price", "0"));
                                    price.setName(pObject.optString("name", ""));
                                    price.setTime(pObject.optString("time", ""));
                                    priceList.add(price);
                                }
                                chargeModeBean.setPrice(priceList);
                            }
                            // Uses the field gunId, not the parameter, so if the tab changed while
                            // the request was in flight, the newly selected gun's status is
                            // fetched. A code-0 answer without data stops the chain here.
                            freshChargingGun(mCurrentPile.getChargeId(), GroChargeActivity.this.gunId);
                        }
                    } else if ("501".equals(code)) {
                        SmartHomeUtil.loginCharge(GroChargeActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String code) {
                // Even when the mode query fails, gun status is still fetched so the view keeps
                // updating.
                freshChargingGun(mCurrentPile.getChargeId(), GroChargeActivity.this.gunId);
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * sn is the pile's chargeId. The outcome depends on the reported status compared with
     * currenStatus.
     */
    private void freshChargingGun(String sn, final int connectorId) {
        Map<String,Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("connectorId", connectorId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingGunNew(), json, new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    if (object.getInt("code") == 0) {
                        GunBean bean = new Gson().fromJson(msg, GunBean.class);
                        if (bean != null) {
                            GunBean.DataBean data = bean.getData();
                            mCurrentGunBean = bean;
                            // An empty data block switches the status object to the unavailable
                            // one.
                            if (data == null) {
                                switchState("Unavailable");
                                chargeContent.removeAllViews();
                                chargeContent.addView(state.getView());
                                currenStatus = "Unavailable";
                            } else {
                                mCurrentGunBean.getData().setConnectorId(String.valueOf(connectorId));
                                data.setConnectorId(String.valueOf(connectorId));
                                String status = data.getStatus();
                                // Same status: the existing view is kept and only its data is
                                // refreshed. For example, "Charging" arriving twice in a row
                                // updates the numbers without rebuilding, so an open preset
                                // survives.
                                if (status.equals(currenStatus) && state != null) {
                                    state.setChargeInfo(mCurrentPile, mCurrentGunBean);
                                    state.setChargeMode(chargeModeBean);
                                } else {
                                    // A new status, such as "None" changing to "Charging", builds
                                    // the matching object first, because setPreset, getView and
                                    // both setters must target the new object. Any preset is
                                    // cleared, the view is swapped and currenStatus is updated.
                                    switchState(status);
                                    chargePresetBean = null;
                                    state.setPreset(chargePresetBean);
                                    chargeContent.removeAllViews();

                                    View view = state.getView();
                                    chargeContent.addView(view);
                                    state.setChargeInfo(mCurrentPile, mCurrentGunBean);
                                    state.setChargeMode(chargeModeBean);

                                    currenStatus = status;

                                    // The change that polling waits for has arrived, so any short
                                    // polling burst ends.
                                    stopOperaterTimer();
                                }
                            }
                        }

                    } else if (object.optInt("code") == 501) {
                        SmartHomeUtil.loginCharge(GroChargeActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String code) {
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }


    /**
     * Maps status strings to view objects. "Accepted", "ReserveNow" and "Reserved" share the
     * reservation view, and "None" means loading. Every other string, including "Unavailable" and
     * any unknown value, gets the unavailable view.
     */
    private void switchState(String status) {
        if (state != null) {
            state.dialogDissmiss();
            state = null;
        }

        switch (status) {
            case "Available":
                state = new ChargeStatusIdle(this);
                break;
            case "Accepted":
            case "ReserveNow":
            case "Reserved":
                state = new ChargeStatusReservation(this);
                break;
            case "Preparing":
                state = new ChargeStatusPreparing(this);
                break;
            case "Charging":
                state = new ChargeStatusCharging(this);
                break;
            case "Finishing":
                state = new ChargeStatusFinish(this);
                break;
            case "Faulted":
                state = new ChargeStatusException(this);
                break;
            case "SuspendedEVSE":
                state = new ChargeStatusSuspendedEVSE(this);
                break;
            case "SuspendedEV":
                state = new ChargeStatusSuspendedEV(this);
                break;
            case "None":
                state = new ChargeStatusLoading(this);
                break;
            default:
                state = new ChargeStatusUnavailable(this);
                break;

        }
    }


    /**
     * Number of polls in the current burst, reset by stopOperaterTimer.
     */
    int taskRunTimes = 0;

    /**
     * Full reload of the pile list, which in turn rebuilds the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshAll(FreshListMsg msg) {
        freshData();
    }

    /**
     * The period carried by the message becomes the delay before the first of up to four polls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshAll(ChargeStartFreshMsg msg) {
        startOperaterTimer(msg.getPeriod());
    }

    /**
     * Re-queries mode and then gun status for the current gun once another screen reports a mode
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventfreshMode(ChargeModeFresh fresh) {
        try {
            getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both actions pass the same gates in order: permission, pile loaded, pile type not 1. Every
     * click is reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_ap_setting) {
            if (!Cons.getEicUserAddSmartDvice()) {//判定权限
                toast(getString(R.string.dataloggers_add_no_jurisdiction));
                return true;
            }

            if (mCurrentPile == null) {
                toast(R.string.m212暂时还没有设备);
                return true;
            }

            if(mCurrentPile.getType() == 1){
                toast(getString(R.string.m7));
                return true;
            }

            // The no-config data is cached in SmartHomeConstant and fetched only while that cache
            // is null.
            if (SmartHomeConstant.getNoConfigBean() == null) {
                getNoConfigParams();
            } else {
                toConfig();
            }
        } else if (item.getItemId() == R.id.action_charge_setting) {
            if (!Cons.getEicUserAddSmartDvice()) {//判定权限
                toast(getString(R.string.m7));
                return true;
            }

            if (mCurrentPile == null) {
                toast(R.string.m212暂时还没有设备);
                return true;
            }

            if(mCurrentPile.getType() == 1){
                toast(getString(R.string.m7));
                return true;
            }

            // Copied into an ArrayList because putParcelableArrayListExtra requires one; a null
            // config sends an empty list.
            List<ChargingBean.DataBean.PriceConfBean> rateConf = mCurrentPile.getPriceConf();
            ArrayList<ChargingBean.DataBean.PriceConfBean> rate = new ArrayList<>();
            if (rateConf != null) {
                rate.addAll(rateConf);
            }

            Intent intent = new Intent(GroChargeActivity.this, ChargingSetActivity.class);
            intent.putExtra("sn", mCurrentPile.getChargeId());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putParcelableArrayListExtra("rate", rate);
            jumpTo(intent, false);
        }
        return true;
    }

    private void getNoConfigParams() {
        Map<String,Object>map = new HashMap<>();
        map.put("cmd", "noConfig");
        map.put("lan", getLanguage());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        String json = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), json, new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    // The bean stays null for any code other than 0, and null is stored, so the
                    // next click fetches again.
                    NoConfigBean bean = null;
                    if (object.getInt("code") == 0) {
                        JSONObject jsonObject = object.optJSONObject("data");
                        bean = new Gson().fromJson(jsonObject.toString(), NoConfigBean.class);
                    } else if (object.getInt("code") == 501) {
                        SmartHomeUtil.loginCharge(GroChargeActivity.this);
                    }
                    SmartHomeConstant.setNoConfigBean(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called whether the fetch succeeded or not, and also from LoginError, so the menu
                // action always opens a config screen.
                toConfig();
            }

            @Override
            public void LoginError(String code) {
                toConfig();
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }


    /**
     * The saved guide flag chooses the direct Wi-Fi screen when true and the guide screen
     * otherwise.
     */
    private void toConfig() {
        boolean hasGuided = SharedPreferencesUnit
                .getInstance(this)
                .getBoolean(SmartHomeConstant.WIFI_GUIDE_KEY);

        Class<?> activity = null;
        if (hasGuided) {
            activity = ConnetWiFiActivity.class;
        } else {
            activity = WifiSetGuideActivity.class;
        }

        Intent intent = new Intent(this, activity);
        intent.putExtra("sn", mCurrentPile.getChargeId());
        // The "online" extra is 1 only when the last gun status was "Unavailable"; it stays 0 when
        // no gun response has been received.
        int online = 0;
        if(mCurrentGunBean != null && mCurrentGunBean.getData() != null && "Unavailable".equals(mCurrentGunBean.getData().getStatus())){
            online = 1;
        }
        intent.putExtra("online", online);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        jumpTo(intent, false);
    }

    @Override
    public void callBack(Message msg) {
        // Like the polling timer, this skips the query while currenStatus is empty.
        if (TextUtils.isEmpty(currenStatus)) return;

        try {
            getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preset returned from a screen started with REQUEST_PRESET_CODE (100) arrives as a JSON
        // string and is parsed with Gson. It goes to the current status object and is cleared
        // again at the next status change.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PRESET_CODE) {
            String stringExtra = data.getStringExtra("preset");
            chargePresetBean = new Gson().fromJson(stringExtra, ChargePresetBean.class);
            state.setPreset(chargePresetBean);
        }
    }

    public static final int REQUEST_PRESET_CODE = 100;
    private ChargePresetBean chargePresetBean;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 gives gun 1. Mode and then gun status are fetched for the new gun, which
        // replaces the view if its status differs from currenStatus.
        gunId = tab.getPosition() + 1;
        try {
            getChargeMode(mCurrentPile.getChargeId(), gunId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshRate(RefreshRateMsg msg) {
        // Only a message that carries a price list reloads the piles, so the charge-setting action
        // gets the updated price config.
        if (msg.getPriceConfBeanList() != null) {
            freshData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the status object and stops the minute poll and any polling burst before EventBus
        // delivery ends.
        state = null;
        stopFreshTimer();
        stopOperaterTimer();
        EventBus.getDefault().unregister(this);
    }




}
