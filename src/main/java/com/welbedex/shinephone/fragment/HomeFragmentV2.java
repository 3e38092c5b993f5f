/*
 * Shows the user's smart-home devices, linkages and one-tap scenes in one tab and sends each tap
 * to the matching screen. onCreateView wires the adapters and calls refresh, which starts three
 * separate cloud requests. Each reply replaces only its own adapter's data, and only the device
 * reply or error stops the pull-to-refresh spinner. The device reply also rebuilds the rooms map,
 * which both the room strip and the room device list read, so the room tab changes only after that
 * reply. EventBus messages either rerun one request or redraw the linkages from
 * SmartHomeDataManager, and the registration lasts from onCreateView to onDestroyView.
 */
package com.welbedex.shinephone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.activity.smarthome.AirConditionSetActivity;
import com.welbedex.shinephone.activity.smarthome.DeviceSettingActivity;
import com.welbedex.shinephone.activity.smarthome.GroBoostActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.LinkageListActivity;
import com.welbedex.shinephone.activity.smarthome.ScenesListActivity;
import com.welbedex.shinephone.activity.smarthome.ScenesQuickDetailActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaDeviceSettingActivity;
import com.welbedex.shinephone.adapter.smarthome.MyLinkageAdapter;
import com.welbedex.shinephone.adapter.smarthome.ScenesOnclickListAdapter;
import com.welbedex.shinephone.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The smart-home tab of MainActivity: the user's smart devices of every kind from the cloud (the
 * device list call, cmd devList), pull to refresh, and each row opening its device's screen; the
 * linkage and scene rows open their lists, the add button the add-device screen. Which screen a
 * row opens is chosen in one place, screenFor. The linkage section works its rows as the linkage
 * list does, the scene section runs one-tap scenes as the scene list does, and the rooms tab
 * lists the devices of each room the device rows name.
 */
public class HomeFragmentV2 extends BaseFragment {

    /** Rows of this tab that are not devices, as screenFor knows them. */
    static final String ROW_ADD = "add";
    static final String ROW_LINKAGE = "linkage";
    static final String ROW_SCENES = "scenes";

    /**
     * These view fields are package-private rather than private because the ButterKnife binding
     * assigns them directly, as NavigationViewFragment_ViewBinding does for its fragment. They are
     * null again after unbind.
     */
    AutoFitTextView tvTitle;
    ImageView ivLeft;
    ImageView ivRight;
    LinearLayout headerView;
    View vIncomeBackground;
    TextView tvIncomeTitle;
    TextView tvIncomeYearTitle;
    TextView tvIncomeYear;
    AutofitTextViewThree tvIncomeTodayTitle;
    AutofitTextViewThree tvIncomeTodayValue;
    AutofitTextViewThree tvIncomeMonthTitle;
    AutofitTextViewThree tvIncomeMonthValue;
    TextView tvMyLinkage;
    RecyclerView rvLinkage;
    RecyclerView rvScenecs;
    TextView tvDevice;
    TextView tvRoom;
    Group groupDevice;
    RecyclerView rvDevice;
    View vMoreDevice;
    View vDivider;
    ImageView ivMore;
    Group groupRoom;
    RecyclerView rvRoom;
    ImageView ivRoomImg;
    TextView tvRoomDeviceNum;
    TextView tvOnline;
    TextView tvRoomHum;
    TextView tvRoomTemp;
    RecyclerView rvRoomDevice;
    TextView tvLinkagePower;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Both groups are hidden in onCreateView, and nothing in this class makes them visible again.
     */
    Group gpIncome;
    Group gpSystem;
    DirectionAnimView ppvAnimView;
    TextView tvPpvValue;
    DirectionAnimView gridAnimView;
    TextView tvGridValue;
    DirectionAnimView linkageAnimView;
    TextView tvLinkageValue;
    DirectionAnimView otherAnimView;
    TextView tvOtherValue;
    TextView tvEcuteTask;
    TextView tvLinkageLookMore;
    View lineVertical2;
    View lineVertical3;
    View ivRing;
    LinearLayout llSettingIncome;

    /**
     * Set by ButterKnife.bind. Its unbind in onDestroyView nulls the bound views, which is why the
     * network callbacks check swipeRefresh for null.
     */
    private Unbinder unbinder;
    private DeviceAdapter deviceAdapter;
    /**
     * A second DeviceAdapter for the chosen room's devices. It shares its click listener with
     * deviceAdapter, so a device opens the same screen from either list.
     */
    private DeviceAdapter roomDeviceAdapter;
    private MyLinkageAdapter linkageAdapter;
    private ScenesOnclickListAdapter scenesAdapter;
    private RoomAdapter roomAdapter;
    /** The devices of each room, by roomId, in the order the device list gives them. */
    private final Map<String, List<HomeDevice>> rooms = new LinkedHashMap<>();

    /** A row of the device list: the device's id, type (devType), name, gun or road count and room, as the cloud gives it. */
    static class HomeDevice {
        final String devId;
        final String devType;
        final String name;
        final int road;
        /**
         * The whole reply row is kept because screenFor and the room code read keys that are not
         * copied into fields, such as roomName, roomId and online.
         */
        final JSONObject row;

        HomeDevice(JSONObject row) {
            // optString returns an empty string, never null, for a missing key, so screenFor can
            // switch on devType directly. optInt returns 0 for a missing road.
            this.devId = row.optString("devId");
            this.devType = row.optString("devType");
            this.name = row.optString("name");
            this.road = row.optInt("road");
            this.row = row;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events reach only a fragment whose view
        // is live. Registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.main_tab_smart_home);
        // The plant's income and power flow (IncomeBean, HomeRoomStatusBean) are outside this source.
        gpIncome.setVisibility(View.GONE);
        gpSystem.setVisibility(View.GONE);
        // The tab starts on the device list, and the rooms group stays hidden until the rooms
        // title is tapped.
        showDevices(true);

        deviceAdapter = new DeviceAdapter(new ArrayList<>());
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDevice.setAdapter(deviceAdapter);
        // Shown whenever the list is empty: before the first reply, and after a code 0 reply
        // without a data array.
        deviceAdapter.setEmptyView(R.layout.empty_view, rvDevice);
        // One listener serves both device lists. getItem reads from whichever list was tapped, and
        // the row's devType picks the screen, so a type that screenFor does not know opens
        // nothing.
        BaseQuickAdapter.OnItemClickListener openDevice = (adapter, v, position) -> {
            HomeDevice device = (HomeDevice) adapter.getItem(position);
            open(screenFor(device.devType, device));
        };
        deviceAdapter.setOnItemClickListener(openDevice);
        linkageAdapter = new MyLinkageAdapter(getContext(), new ArrayList<>());
        rvLinkage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLinkage.setAdapter(linkageAdapter);
        // Child clicks on linkage rows go to the linkage list screen's handler, together with the
        // meters from the current device list. The host activity must be a DemoBase, or the cast
        // throws.
        linkageAdapter.setOnItemChildClickListener((adapter, v, position) ->
                LinkageListActivity.onLinkageClick((DemoBase) requireActivity(), meters(), linkageAdapter.getItem(position), v));
        scenesAdapter = new ScenesOnclickListAdapter(R.layout.item_scenes_onclick, new ArrayList<>());
        rvScenecs.setLayoutManager(new LinearLayoutManager(getContext()));
        rvScenecs.setAdapter(scenesAdapter);
        // the switch switches the scene as the scene list's switch does (switched on, it runs); the row and its "···" open its details
        scenesAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            ScenesBean.DataBean scene = scenesAdapter.getItem(position);
            if (v.getId() == R.id.iv_switch) {
                // A status of "0" sends 1, and any other status sends 0. For example, a scene
                // whose status is "0" is sent 1.
                ScenesListActivity.upScenesData((DemoBase) requireActivity(), "0".equals(scene.getStatus()) ? 1 : 0, scene);
            } else {
                // The details screen receives a Gson JSON copy of the scene under beanJson, not
                // the adapter's object.
                jumpTo(new Intent(getContext(), ScenesQuickDetailActivity.class).putExtra("beanJson", new Gson().toJson(scene)), false);
            }
        });
        roomAdapter = new RoomAdapter(new ArrayList<>());
        // Rooms are shown as a horizontal strip above the chosen room's device list.
        rvRoom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRoom.setAdapter(roomAdapter);
        // Tapping a room makes it the selected room and swaps the room device list to that room's
        // devices.
        roomAdapter.setOnItemClickListener((adapter, v, position) -> showRoom(roomAdapter.getItem(position)));
        roomDeviceAdapter = new DeviceAdapter(new ArrayList<>());
        rvRoomDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRoomDevice.setAdapter(roomDeviceAdapter);
        roomDeviceAdapter.setOnItemClickListener(openDevice);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.headerView));
        // Pulling reruns all three requests, but only the device request ends the spinner.
        swipeRefresh.setOnRefreshListener(this::refresh);
        // The first load runs after every adapter is set, because each reply handler writes into
        // its adapter.
        refresh();
        return view;
    }

    /** The devices, linkages and scenes, each from its cloud call. */
    private void refresh() {
        // Each request has its own reply handler that touches only its own list, so the order in
        // which the replies come back does not matter here.
        refreshDevices();
        refreshLinkages();
        refreshScenes();
    }

    /** The user's meters, which the linkages measure against. */
    private ArrayList<AmmeterBean> meters() {
        // Rebuilt from deviceAdapter's current rows on every call, so it is empty until the first
        // device reply arrives. Each row whose devType is "ameter" gives one AmmeterBean made from
        // its name and id.
        ArrayList<AmmeterBean> meters = new ArrayList<>();
        for (HomeDevice meter : deviceAdapter.getData()) {
            if ("ameter".equals(meter.devType)) {
                meters.add(new AmmeterBean(meter.name, meter.devId));
            }
        }
        return meters;
    }

    /**
     * The one place that picks the screen a row of this tab opens: a device row by its devType, the
     * add button and the linkage and scene rows by their row name. Null while nothing opens it.
     */
    Intent screenFor(String row, HomeDevice device) {
        // Device rows pass their devType as row, so a devType of "add", "linkage" or "scenes"
        // would open those screens. The row-name cases receive a null device and must not read it.
        // An unknown or empty type returns null.
        switch (row) {
            case "charger":
                return new Intent(getActivity(), GroChargeActivity.class).putExtra("device_id", device.devId);
            case "shineBoot":
                // PLANT_ID comes from the shared Cons.plant, not from the device row.
                return new Intent(getActivity(), GroBoostActivity.class).putExtra("devId", device.devId)
                        .putExtra("devName", device.name).putExtra("PLANT_ID", Cons.plant);
            case "switch":
            case "socket":
            case "thermostat":
                // Switches, sockets and thermostats share one settings screen, which tells them
                // apart by deviceType. roomId is sent as an int, or -1 when the row has none.
                return new Intent(getActivity(), TuyaDeviceSettingActivity.class).putExtra("name", device.name)
                        .putExtra("deviceType", row).putExtra("devId", device.devId)
                        .putExtra("roomName", device.row.optString("roomName")).putExtra("roomId", device.row.optInt("roomId", -1));
            case "bulb":
                // Bulbs receive the whole reply row as a JSON string rather than single fields.
                return new Intent(getActivity(), DeviceSettingActivity.class).putExtra("device_type", row)
                        .putExtra("device_bean", device.row.toString());
            case "wukong":
                // The air-conditioner screen gets the device id as devSn and roomId as a string.
                // handle is always -1 from this tab.
                return new Intent(getActivity(), AirConditionSetActivity.class).putExtra("handle", -1)
                        .putExtra("devName", device.name).putExtra("devSn", device.devId)
                        .putExtra("roomName", device.row.optString("roomName")).putExtra("roomId", device.row.optString("roomId"));
            case ROW_ADD:
                return new Intent(getActivity(), AddhomeDeviceActivity.class).putExtra("isRoom", false);
            case ROW_LINKAGE:
                // The meters are built at tap time from the current device list and passed with
                // the intent.
                return new Intent(getActivity(), LinkageListActivity.class).putParcelableArrayListExtra("ammeterlist", meters());
            case ROW_SCENES:
                return new Intent(getActivity(), ScenesListActivity.class);
            default:
                return null;
        }
    }

    private void open(Intent intent) {
        // screenFor returns null for rows it does not know, so tapping such a row does nothing.
        if (intent != null) {
            jumpTo(intent, false);
        }
    }

    /**
     * Public so that the bound views' click listeners can call it. Clicks on ids not listed here
     * are ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivRight) {
            // The add-device screen needs no device, so null is passed.
            open(screenFor(ROW_ADD, null));
        } else if (id == R.id.ll_linkage_more || id == R.id.tv_look_more) {
            open(screenFor(ROW_LINKAGE, null));
        } else if (id == R.id.ll_scenecs_more) {
            open(screenFor(ROW_SCENES, null));
        } else if (id == R.id.tv_device) {
            showDevices(true);
        } else if (id == R.id.tv_room) {
            showDevices(false);
        }
    }

    /** The device list (true) or the rooms (false), with the chosen title in the main colour. */
    private void showDevices(boolean devices) {
        // The two groups are always set opposite to each other, so exactly one of the two lists is
        // visible.
        groupDevice.setVisibility(devices ? View.VISIBLE : View.GONE);
        groupRoom.setVisibility(devices ? View.GONE : View.VISIBLE);
        int on = ContextCompat.getColor(requireContext(), R.color.mainColor);
        int off = ContextCompat.getColor(requireContext(), R.color.title_3);
        tvDevice.setTextColor(devices ? on : off);
        tvRoom.setTextColor(devices ? off : on);
    }

    /** Asks the cloud for all the user's devices and shows them. */
    void refreshDevices() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SmartHomeUtil.getUserName());
        // The action key and value come from SmartHomeActionEnum.DEVLIST, which selects the device
        // list command on this endpoint.
        params.put(SmartHomeActionEnum.DEVLIST.getKey(), SmartHomeActionEnum.DEVLIST.getValue());
        params.put("userServerUrl", Urlsutil.GetUrl());
        params.put("lan", getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), SmartHomeUtil.mapToJsonString(params), new PostJsonListener() {
            @Override
            public void success(String json) {
                // A reply can arrive after onDestroyView has unbound the views. swipeRefresh is
                // then null and the reply is dropped.
                if (swipeRefresh == null) {
                    return;
                }
                // The spinner stops on every reply that reaches this point, including one that is
                // then rejected.
                swipeRefresh.setRefreshing(false);
                try {
                    JSONObject reply = new JSONObject(json);
                    // A missing code reads as -1, so only a reply with code 0 replaces the lists.
                    // Any other code keeps the old rows.
                    if (reply.optInt("code", -1) != 0) {
                        return;
                    }
                    List<HomeDevice> devices = new ArrayList<>();
                    JSONArray data = reply.optJSONArray("data");
                    // A code 0 reply without a data array gives an empty list, which clears both
                    // the device list and the rooms.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        devices.add(new HomeDevice(item));
                    }
                    deviceAdapter.replaceData(devices);
                    // The rooms are rebuilt from this same list, so the room tab never shows
                    // devices that the device list has dropped.
                    showRooms(devices);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
                // An error only stops the spinner; the lists keep their previous rows.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /** Groups the devices by the room their rows name and shows the chosen room, else the first. */
    private void showRooms(List<HomeDevice> devices) {
        // Cleared first, so a room whose devices have all gone disappears.
        rooms.clear();
        for (HomeDevice device : devices) {
            // Devices without a roomName are left out of every room, and the rest are grouped by
            // roomId. For example, rows A and C with roomId "3" and roomName "Kitchen", plus row B
            // with no roomName, give one room "3" holding A and C.
            if (!TextUtils.isEmpty(device.row.optString("roomName"))) {
                rooms.computeIfAbsent(device.row.optString("roomId"), id -> new ArrayList<>()).add(device);
            }
        }
        // Room ids keep the order in which they were first seen, because rooms is a LinkedHashMap.
        roomAdapter.replaceData(new ArrayList<>(rooms.keySet()));
        // The selected room stays selected if it still exists. Otherwise the first room is chosen,
        // and with no rooms the old selection is kept and finds no devices. In the example above,
        // with nothing selected yet, room "3" is chosen.
        showRoom(rooms.containsKey(roomAdapter.selected) || rooms.isEmpty() ? roomAdapter.selected : roomAdapter.getItem(0));
    }

    /** A room's devices, how many they are and how many of them are online. */
    private void showRoom(String roomId) {
        // Set before notifyDataSetChanged, so every room row redraws with the new selection
        // colour.
        roomAdapter.selected = roomId;
        roomAdapter.notifyDataSetChanged();
        // An unknown or null id gives an empty list, which clears the room's device list and shows
        // zero counts.
        List<HomeDevice> devices = rooms.getOrDefault(roomId, new ArrayList<>());
        int online = 0;
        for (HomeDevice device : devices) {
            // Only an online value of 1 counts, and a missing key reads as 0. For example, two
            // devices with online 1 and 0 show a count of 2 and online 1.
            online += device.row.optInt("online") == 1 ? 1 : 0;
        }
        roomDeviceAdapter.replaceData(devices);
        tvRoomDeviceNum.setText(getString(R.string.m514设备数量) + ":" + devices.size());
        tvOnline.setText(getString(R.string.online) + ":" + online);
    }

    /** The user's linkages from the linkage list's call, then the add row. */
    private void refreshLinkages() {
        // A failed request leaves the linkage rows that are already shown.
        SmartIntenetUtils.refreshLinkage(getActivity(), new SmartIntenetUtils.IGetLinkageListener() {
            @Override
            public void getLinkageSuccess(List<PvLinkageBean> linkages) {
                showLinkages(linkages);
            }

            @Override
            public void getLinkageFail() {
            }
        });
    }

    private void showLinkages(List<PvLinkageBean> linkages) {
        // Also called from events, so a missing adapter or a null list simply does nothing.
        if (linkageAdapter == null || linkages == null) {
            return;
        }
        // Copied so that the add row is not appended to the caller's list, which can be the one
        // SmartHomeDataManager holds.
        List<PvLinkageBean> rows = new ArrayList<>(linkages);
        PvLinkageBean add = new PvLinkageBean();
        // The add row is always last and is recognised by its item type, not by any data.
        add.setItemType(MyLinkageAdapter.TYPE_ADD);
        rows.add(add);
        linkageAdapter.replaceData(rows);
    }

    /** The user's one-tap scenes, from the scene list's call. */
    private void refreshScenes() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SmartHomeUtil.getUserName());
        params.put(SmartTaskEnum.SELECTSCENE.getKey(), SmartTaskEnum.SELECTSCENE.getValue());
        params.put("lan", getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), SmartHomeUtil.mapToJsonString(params), new PostJsonListener() {
            @Override
            public void success(String json) {
                // A null result, or one without data, leaves the scene list unchanged.
                ScenesBean scenes = new Gson().fromJson(json, ScenesBean.class);
                if (scenesAdapter == null || scenes == null || scenes.getData() == null) {
                    return;
                }
                List<ScenesBean.DataBean> oneTap = new ArrayList<>();
                for (ScenesBean.DataBean scene : scenes.getData()) {
                    // Only scenes whose isCondition is exactly "0" are kept. Any other value, or
                    // no value, drops the scene.
                    if ("0".equals(scene.getIsCondition())) {
                        oneTap.add(scene);
                    }
                }
                scenesAdapter.replaceData(oneTap);
            }

            @Override
            public void error(String json) {
            }
        });
    }

    /**
     * FreshLinkageMsg triggers a new fetch. UpdataLinkageMsg and a posted PvLinkageBean instead
     * redraw from the list SmartHomeDataManager already holds, without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageBean(FreshLinkageMsg msg) {
        refreshLinkages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageUpdata(UpdataLinkageMsg msg) {
        showLinkages(SmartHomeDataManager.getInstance().getLinkages());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(PvLinkageBean msg) {
        showLinkages(SmartHomeDataManager.getInstance().getLinkages());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSceneseBean(FreshScenesMsg msg) {
        refreshScenes();
    }

    /**
     * Adding, deleting, renaming, removing a boost and transferring a device all re-fetch the
     * whole device list, which also rebuilds the rooms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        refreshDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean bean) {
        refreshDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelBoost(DeleteBoostMsg msg) {
        refreshDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg msg) {
        refreshDevices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view can register again
        // without EventBus throwing.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // Nulls every bound view, so any network reply that arrives later sees swipeRefresh as
            // null.
            unbinder.unbind();
        }
    }

    /** The device rows: the type's icon, the name (the id when it has none) and the type. */
    static class DeviceAdapter extends BaseQuickAdapter<HomeDevice, BaseViewHolder> {

        /**
         * Static because it needs nothing from the fragment; mContext comes from BaseQuickAdapter.
         */
        DeviceAdapter(List<HomeDevice> data) {
            super(R.layout.item_home_device, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeDevice item) {
            // A device with an empty name shows its id instead.
            helper.setText(R.id.tv_device_name, TextUtils.isEmpty(item.name) ? item.devId : item.name);
            helper.setText(R.id.tv_device_type, typeName(item.devType));
            // Only chargers have their own icon; every other type shares device_other.
            helper.setImageResource(R.id.iv_device_icon, "charger".equals(item.devType) ? R.drawable.device_charger : R.drawable.device_other);
        }

        /**
         * Chargers and boosts get localised names. Any other devType is shown as the raw type
         * string.
         */
        private String typeName(String devType) {
            if ("charger".equals(devType)) {
                return mContext.getString(R.string.m充电桩);
            }
            if ("shineBoot".equals(devType)) {
                return mContext.getString(R.string.mShineBoost);
            }
            return devType;
        }
    }

    /** The rooms' names; the chosen one in the main colour. */
    class RoomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * The selected room id. It is null until showRoom first runs, and showRooms keeps it
         * across refreshes while the room still exists.
         */
        String selected;

        RoomAdapter(List<String> data) {
            super(R.layout.item_home_room, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String roomId) {
            // Inner, not static, because it reads the outer rooms map. The name comes from the
            // room's first device, and every list in rooms holds at least one device, because
            // showRooms only creates a list when it adds to it.
            helper.setText(R.id.tv_room_name, rooms.get(roomId).get(0).row.optString("roomName"));
            // roomId comes from the map keys, so when selected is still null the comparison just
            // gives false and every room is drawn grey.
            helper.setTextColor(R.id.tv_room_name, ContextCompat.getColor(mContext, roomId.equals(selected) ? R.color.mainColor : R.color.title_3));
        }
    }
}
