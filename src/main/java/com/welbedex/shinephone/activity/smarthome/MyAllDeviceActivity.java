/*
 * Lets the user pick a smart-home device to add to a linkage, a scene action or a scene condition,
 * chosen by the addType extra. On start and on each pull-to-refresh it first loads the user's
 * charger list. It then always loads the full device list, drops types that cannot be added and
 * shows the rest. In linkage mode it also drops chargers of one fixed vendor, found through the
 * charger list. Tapping a device builds a default setting bean for its type and opens the matching
 * setup screen. Any of three EventBus events closes the picker.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.MyAllDeviceAdapter;
import com.welbedex.shinephone.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.bean.smarthome.AllSmartDeviceBean;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.bean.smarthome.ScenesConditionBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class MyAllDeviceActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rvDevice)
    RecyclerView rvDevice;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyAllDeviceAdapter mDeviceAdapter;
    private String sceneName;
    /**
     * 1 添加联动，2 添加场景执行设备，3 添加场景条件
     */
    private int addType = 1;
    /**
     * Read by refreshAllDevice to look up charger vendors. It starts empty and is replaced only
     * when the charger request returns code 0; a null data list becomes an empty list.
     */
    List<ChargingBean.DataBean> charginglist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_device);
        ButterKnife.bind(this);
        // Registered before any request starts, so the closing events can arrive at any time until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initItent();
        initViews();
        initRVAllDevice();
        initListeners();
        // Starts the request chain: charger list first, then device list.
        freshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 增加场景联动 状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScenes(MessageScenesLinkageBean messageBean) {
        // All three subscribers only call finish, so any of these event types posted while this
        // screen is alive closes it, on the main thread.
        finish();
    }

    /**
     * 增加场景联动 状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScenes(ScenesConditionBean messageBean) {
        finish();
    }

    /**
     * 增加场景联动 状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkage(FreshLinkageMsg messageBean) {
        finish();
    }

    /**
     * Set only in linkage mode (addType 1) and passed on only by setLinkageRunDevice, which runs
     * only in that mode. In other modes both stay null.
     */
    private List<AmmeterBean> ammeterList;
    private String ammeterId;

    private void initItent() {
        sceneName = getIntent().getStringExtra("sceneName");
        // A missing extra falls back to 1, linkage mode.
        addType = getIntent().getIntExtra("addType", 1);
        if (addType == 1) {
            ammeterList = getIntent().getParcelableArrayListExtra("ammeterlist");
            ammeterId = getIntent().getStringExtra("ammeterId");
        }
    }


    private void initListeners() {
        mDeviceAdapter.setOnItemClickListener(this);
    }

    private void initViews() {
        tvTitle.setText(R.string.m274添加设备);
        tvDevice.setText(R.string.m396选择要添加的设备);
        swipeRefreshLayout.setColorSchemeResources(R.color.headerView);
        // A pull-to-refresh repeats the whole chain, so charger vendors are reloaded before the
        // device list is filtered again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            freshData();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRVAllDevice() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        List<AllSmartDeviceBean.DataBean> deviceList = new ArrayList<>();
        // Starts empty; refreshAllDevice swaps in the filtered list when the response arrives.
        mDeviceAdapter = new MyAllDeviceAdapter(R.layout.item_home_all_device, deviceList);
        rvDevice.setAdapter(mDeviceAdapter);
    }

    /**
     * Fetches chargers using the charging-service user id, not the smart-home user id.
     * refreshAllDevice runs after success, after code 501, after a parse exception and after
     * LoginError. So the device list always loads, but only once charginglist has had its chance
     * to update.
     */
    private void freshData() {
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String sendJson = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(sendJson);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingList(), sendJson, new PostUtil.postListener() {
            //加载charger  请求数据
            @Override
            public void success(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // getInt throws when code is missing; the catch below still refreshes the
                    // device list.
                    if (jsonObject.getInt("code") == 0) {
                        Gson gson = new Gson();
                        ChargingBean infoBean = gson.fromJson(jsonData, ChargingBean.class);
                        if (infoBean != null) {
                            charginglist = infoBean.getData();
                            if (charginglist == null) {
                                charginglist = new ArrayList<>();
                            }
                        }
                    } else if (jsonObject.optInt("code") == 501) {
                        // Code 501 triggers the charging login, and loading carries on with the
                        // old charger list.
                        SmartHomeUtil.loginCharge(MyAllDeviceActivity.this);
                    }
                    refreshAllDevice();
                } catch (Exception e) {
                    refreshAllDevice();
                }
            }

            @Override
            public void LoginError(String data) {
                Mydialog.Dismiss();
                refreshAllDevice();
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * Requests every device of the user and builds the beans by hand from the raw JSON. The
     * filters below run in order, each skipping the device with continue.
     */
    private void refreshAllDevice() {
        Mydialog.Show(this);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SmartHomeUtil.getUserName());
        params.put(SmartHomeActionEnum.DEVLIST.getKey(), SmartHomeActionEnum.DEVLIST.getValue());
        params.put("userServerUrl", Urlsutil.GetUrl());
        params.put("lan", getLanguage());
        String sendJson = SmartHomeUtil.mapToJsonString(params);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), sendJson, new PostJsonListener() {
            @Override
            public void success(String jsonData) {
                // The spinner stops before parsing, so it also stops when the response turns out
                // to be empty or fails.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                try {
                    JSONObject object = new JSONObject(jsonData);
                    int code = object.getInt("code");
                    //是否需要过滤
                    SmartHomeConstant.filterEnable = "1".equals(object.optString("filterEnable", "1"));
                    if (code == 0) {
                        JSONArray jsonArray = object.optJSONArray("data");
                        // An empty array returns early, and the adapter keeps whatever it showed
                        // before.
                        if (jsonArray.length() <= 0) {
                            return;
                        }
                        List<AllSmartDeviceBean.DataBean> deviceList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject devjsonItem = jsonArray.optJSONObject(i);
                            AllSmartDeviceBean.DataBean deviceBean = new AllSmartDeviceBean.DataBean();
                            String devid = devjsonItem.optString("devId");
                            String devtype = devjsonItem.optString("devType");
                            // road is stored as the connector count, which the charger setting
                            // beans read later.
                            int road = devjsonItem.optInt("road");
                            deviceBean.setDevId(devid);
                            deviceBean.setDevType(devtype);
                            deviceBean.setConnectors(road);
                            deviceBean.setName(devjsonItem.optString("name"));
                            List<String> nameList = new ArrayList<>();
                            // For a switch, each key containing "code" adds one road, and a key
                            // equal to "name" plus the current count is kept. Example: keys code1,
                            // name1, code2, name2 give road 2 and both names. The count depends on
                            // the order keys() returns them.
                            if (devtype.equals("switch")) {
                                Iterator<String> iterator = devjsonItem.keys();
                                int road1 = 0;
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    if (key.contains("code")) {
                                        road1++;
                                    }
                                    if (key.equals("name" + road1)) {
                                        nameList.add(devjsonItem.optString(key));
                                    }
                                }
                                // Names are sorted alphabetically, not by road number.
                                Collections.sort(nameList);
                                deviceBean.setNameList(nameList);
                                deviceBean.setRoad(road1);
                            }
                            // wukong devices are hidden only when a scene condition is being
                            // chosen.
                            if (devtype.equals("wukong") && addType == 3) {
                                continue;
                            }
                            // These four types never appear in any mode.
                            if ("shineBoot".equals(devtype) || "load".equals(devtype) || "bulb".equals(devtype) || "strip".equals(devtype)) {
                                continue;
                            }
                            //添加联动时跳过该厂商自有的充电桩
                            boolean welbedexValue = false;
                            // Only in linkage mode, a charger is hidden when a charginglist entry
                            // has the same id and its vendor, lowercased, equals one fixed vendor
                            // name. Example: vendor "ABC" becomes "abc" before the compare. If
                            // several entries share the id, the last one decides. In modes 2 and
                            // 3, chargers are always kept.
                            if ("charger".equals(devtype)) {
                                welbedexValue = false;
                                if (addType == 1) {
                                    for (ChargingBean.DataBean dataBean : charginglist) {
                                        if (dataBean.getChargeId().equals(deviceBean.getDevId())) {
                                            String vendor = dataBean.getVendor();
                                            if (!TextUtils.isEmpty(vendor)) {
                                                vendor = vendor.toLowerCase();
                                            }
                                            welbedexValue = "welbedex".equals(vendor);
                                        }
                                    }
                                }
                                if (welbedexValue) {
                                    continue;
                                }

                            }
                            // Meter devices of type "ameter" are never listed.
                            if (devtype.equals("ameter")) {
                                continue;
                            }
                            deviceList.add(deviceBean);
                        }
                        // Replaces the whole list, so filtered-out devices from earlier loads do
                        // not linger.
                        mDeviceAdapter.replaceData(deviceList);
                    }
                } catch (Exception e) {
                    // Parse failures keep the old list and only stop the spinner.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mDeviceAdapter) {
            // The position indexes the adapter's own data, the same filtered list that
            // refreshAllDevice installed.
            AllSmartDeviceBean.DataBean item = mDeviceAdapter.getData().get(position);
            if (item != null) {
                switch (addType) {
                    case 1:
                        setLinkageRunDevice(item);
                        break;
                    case 2:
                        setSceneRunDevice(item);
                        break;
                    case 3:
                        setSceneCondition(item);
                        break;
                }
            }
        }
    }

    /**
     * 场景条件
     *
     * @param item
     */
    private void setSceneCondition(AllSmartDeviceBean.DataBean item) {
        // Fills a condition bean with defaults by device type. Other types get only id, type and
        // name.
        ScenesConditionBean scenesConditionBean = new ScenesConditionBean();
        scenesConditionBean.setDevId(item.getDevId());
        scenesConditionBean.setDevType(item.getDevType());
        if ("thermostat".equals(item.getDevType()) || "wukong".equals(item.getDevType())) {
            scenesConditionBean.setLinkType("open");
            // The default 24 is stored as a string here, but as the number 24.0 in
            // setSceneRunDevice.
            scenesConditionBean.setLinkValue("24");
        } else if ("socket".equals(item.getDevType())) {
            scenesConditionBean.setLinkType("open");
        } else if ("switch".equals(item.getDevType())) {
            int road = item.getRoad();
            StringBuilder builder = new StringBuilder();
            // The first road gets "1" and every later road "2". Example: road 3 gives "122", and
            // road 0 gives an empty string.
            for (int i = 0; i < road; i++) {
                if (i == 0) {
                    builder.append("1");
                } else {
                    builder.append("2");
                }
            }
            scenesConditionBean.setRoad(builder.toString());
        } else if ("charger".equals(item.getDevType())) {
            scenesConditionBean.setLinkType("open");
            int connectors = item.getConnectors();
            scenesConditionBean.setConnectors(connectors);
            StringBuilder builder = new StringBuilder();
            // Each connector gets "1". Example: 2 connectors give "11".
            for (int i = 0; i < connectors; i++) {
                builder.append("1");
            }
            scenesConditionBean.setConnectorId(builder.toString());
        }
        scenesConditionBean.setDevName(item.getName());
        Intent intent = new Intent(MyAllDeviceActivity.this, ScenesConditionSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("settingBean", scenesConditionBean);
        bundle.putString("sceneName", sceneName);
        // The scene name and addType go to the condition screen along with the bean.
        bundle.putInt("addType", addType);
        intent.putExtras(bundle);
        jumpTo(intent, false);

    }

    //开启的类型有三种 1（开启或关闭） 2（设置） 3|（两路开关）
    private void setSceneRunDevice(AllSmartDeviceBean.DataBean item) {
        // Builds the action bean the same way, but a thermostat or wukong gets linkType "set"
        // instead of "open".
        SceneLinkageDevSettingBean settingBean = new SceneLinkageDevSettingBean();
        settingBean.setDevId(item.getDevId());
        settingBean.setDevType(item.getDevType());
        if ("thermostat".equals(item.getDevType()) || "wukong".equals(item.getDevType())) {
            settingBean.setLinkType("set");
            settingBean.setLinkValue(24.0);
        } else if ("socket".equals(item.getDevType())) {
            settingBean.setLinkType("open");
        } else if ("switch".equals(item.getDevType())) {
            int road = item.getRoad();
            StringBuilder builder = new StringBuilder();
            // Every road gets "2". Example: road 3 gives "222", unlike the condition builder,
            // which starts with "1".
            for (int i = 0; i < road; i++) {
                builder.append("2");
            }
            settingBean.setRoad(builder.toString());
        } else if ("charger".equals(item.getDevType())) {
            settingBean.setLinkType("open");
            int connectors = item.getConnectors();
            settingBean.setConnectors(connectors);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < connectors; i++) {
                builder.append("1");
            }
            // As in the condition builder, a 2-connector charger gets connectorId "11".
            settingBean.setConnectorId(builder.toString());
        }
        settingBean.setDevName(item.getName());
        Intent intent = new Intent(MyAllDeviceActivity.this, DevSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("settingBean", settingBean);
        bundle.putString("sceneName", sceneName);
        bundle.putInt("addType", addType);
        intent.putExtras(bundle);
        jumpTo(intent, false);
    }

    /**
     * 联动 设备选择
     * @param deviceBean
     */
    private void setLinkageRunDevice(AllSmartDeviceBean.DataBean deviceBean) {
        // Asks the server whether this device type has loads, then opens the load screen or the
        // plain linkage screen. The selected device bean is passed on unchanged.
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "deviceLoadList");
            object.put("deviceType", deviceBean.getDevType());
            object.put("lan", getLanguage());
            String jsonString = object.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), jsonString, new PostJsonListener() {
                @Override
                public void success(String jsonData) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // A non-zero code opens nothing, so the tap has no visible effect.
                        if (jsonObject.getInt("code") == 0) {
                            //isHaveLoad为1时进入负载控制页面
                            JSONArray dataArray = jsonObject.optJSONArray("data");
                            // Only the first data element is checked; a missing element keeps the
                            // plain linkage screen.
                            JSONObject dataObject = dataArray.optJSONObject(0);
                            Class<?> actTarget = AddLinkageActivity.class;
                            if (dataObject != null) {
                                if (dataObject.optInt("isHaveLoad") == 1) {
                                    actTarget = LinakgeLoadActivity.class;
                                } else {
                                    actTarget = AddLinkageActivity.class;
                                }
                            }
                            Intent intent = new Intent(MyAllDeviceActivity.this, actTarget);
                            Bundle bundle = new Bundle();
                            // The meter list is copied into a new ArrayList to go into the bundle,
                            // along with the meter id from the intent.
                            bundle.putParcelableArrayList("ammeterlist", new ArrayList<>(ammeterList));
                            bundle.putString("ammeterId", ammeterId);
                            bundle.putParcelable("settingBean", deviceBean);
                            intent.putExtras(bundle);
                            jumpTo(intent, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
