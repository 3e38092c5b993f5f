/*
 * Shows a fixed menu of charging-pile settings and opens the matching settings screen when an
 * entry is tapped. onCreate builds five ChargeSettingBean rows from two parallel arrays of titles
 * and icons and hands them to the adapter, and the row index is then the only key used to pick a
 * destination. Before the first navigation a "noConfig" request is posted, and its parsed result
 * is cached in SmartHomeConstant, where other screens can reach it, so later taps skip the
 * request. The pile JSON string received in the intent is forwarded to every child screen and is
 * rewritten in place when a RefreshRateMsg event arrives carrying new price settings.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ChargesettingAdapter;
import com.welbedex.shinephone.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.bean.smarthome.ChargeSettingBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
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
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts as its own item-click listener, so every row tap is routed through onItemClick.
 */
public class ChargeSettingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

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

    private ChargesettingAdapter mChargeRecordAdapter;
    /**
     * JSON text of the selected pile; it is passed on as the "chargepile" extra and changes only
     * when a price update rewrites it.
     */
    private String pile;
    private String ip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; without the pair the bus would keep
        // delivering events to, and holding, an activity that is gone.
        EventBus.getDefault().register(this);
        pile = getIntent().getStringExtra("chargepile");
        ip = getIntent().getStringExtra("server_ip");
        initToobar(toolbar);
        tvTitle.setText(R.string.m297设置);
        mChargeRecordAdapter = new ChargesettingAdapter(R.layout.item_charge_setting, new ArrayList<>());

        rlvSetting.setLayoutManager(new LinearLayoutManager(this));
        rlvSetting.setAdapter(mChargeRecordAdapter);

        // Titles and icons are parallel arrays: entry i of one must match entry i of the other.
        // Their order fixes the positions toOnlineSetting switches on: 0 basic information, 1
        // network, 2 pile, 3 load balancing, 4 permission.
        String[] strings = {getString(R.string.basic_information),
                getString(R.string.network_setting),
                getString(R.string.pile_setting),
                getString(R.string.load_balancing),
                getString(R.string.Permission),
        };

        int[] drawables = {R.drawable.basic_setting,
                R.drawable.network_setting,
                R.drawable.charge_setting,
                R.drawable.load_balancing,
                R.drawable.permission_setting
        };

        List<ChargeSettingBean> beans = new ArrayList<>();
        // The loop runs over strings.length, so drawables must have at least as many entries or
        // the icon lookup throws.
        for (int i = 0; i < strings.length; i++) {
            ChargeSettingBean chargeSettingBean = new ChargeSettingBean();
            chargeSettingBean.setIconRes(drawables[i]);
            chargeSettingBean.setSetTitle(strings[i]);
            beans.add(chargeSettingBean);
        }
        mChargeRecordAdapter.replaceData(beans);

        mChargeRecordAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cached noConfig value picks the path: while it is null the request runs first and
        // navigation happens from its callback; once it is cached, navigation is immediate.
        if (SmartHomeConstant.getNoConfigBean() == null) {
            getNoConfigParams(position);
        } else {
            toOnlineSetting(position);
        }
    }

    private void toOnlineSetting(int position) {
        // Positions 0 and 2 both open ChargeItemSettingActivity; the position travels as an extra
        // and is the only thing that differs between the two.
        if (position == 1) {
            toSetNetWork();
        } else if (position == 2 || position == 0) {
            toConfig(position);
        } else if (position == 3) {
            tosetBalancing();
        } else if (position == 5) {
            toUpgrade();
        } else if (position == 4) {
            Intent intent = new Intent(this, ChargingAuthorizationActivity.class);
            intent.putExtra("chargepile", pile);
            jumpTo(intent, false);
        }
    }


    /**
     * Posts a JSON body with the charging user name, the "noConfig" command and the language code,
     * showing a progress dialog until either callback fires. Both the success and the error
     * callback end by calling toOnlineSetting, so a tap always leads to navigation even when the
     * request or the parsing fails.
     */
    private void getNoConfigParams(final int position) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", SmartHomeUtil.getChargingUserName());
        paramMap.put("cmd", "noConfig");
        paramMap.put("lan", getLanguage());
        String s = SmartHomeUtil.mapToJsonString(paramMap);
        LogUtil.i(s);
        Mydialog.Show(this);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), s, new PostUtil.postListener() {
            @Override
            public void success(String values) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(values);
                    NoConfigBean bean = null;
                    // Only code 0 yields a bean. For 501 the login flow is started, and for any
                    // other code bean stays null, so null is stored and the next tap repeats the
                    // request.
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject obj = jsonObject.optJSONObject("data");
                        bean = new Gson().fromJson(obj.toString(), NoConfigBean.class);
                    } else if (jsonObject.getInt("code") == 501) {
                        //未登录
                        SmartHomeUtil.loginCharge(ChargeSettingActivity.this);

                    }
                    // Runs for every response that parses, so a non-zero code replaces any earlier
                    // cached bean with null.
                    SmartHomeConstant.setNoConfigBean(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Sits outside the try block so that navigation still happens when JSON parsing
                // threw.
                toOnlineSetting(position);
            }

            @Override
            public void LoginError(String message) {
                Mydialog.Dismiss();
                toOnlineSetting(position);
            }

            @Override
            public void Params(Map<String, String> params) {
            }
        });

    }

    private void toConfig(int position) {
        Intent intent = new Intent(this, ChargeItemSettingActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("chargepile", pile);
        jumpTo(intent, false);
    }

    private void toSetNetWork() {
        Intent intent = new Intent(this, ChargeNetWorkSettingActivity.class);
        intent.putExtra("chargepile", pile);
        jumpTo(intent, false);
    }

    private void tosetBalancing() {
        Intent intent = new Intent(this, LoadBalancingActivity.class);
        intent.putExtra("chargepile", pile);
        jumpTo(intent, false);
    }

    private void toUpgrade() {
        Intent intent = new Intent(this, ChargeUpdataActivity.class);
        intent.putExtra("chargepile", pile);
        jumpTo(intent, false);
    }

    /**
     * Merges new price settings into the pile JSON: the string is parsed into
     * ChargingBean.DataBean, its price list is replaced and the bean is serialised back, so
     * screens opened afterwards receive the updated prices. A message with a null list leaves pile
     * untouched. Delivery is on the main thread, the same thread as the click handlers that read
     * pile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aa(RefreshRateMsg msg) {
        if (msg.getPriceConfBeanList() != null) {
            List<ChargingBean.DataBean.PriceConfBean> priceConfBeans = msg.getPriceConfBeanList();
            ChargingBean.DataBean dataBean = new Gson().fromJson(pile, ChargingBean.DataBean.class);
            dataBean.setPriceConf(priceConfBeans);
            pile = new Gson().toJson(dataBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
