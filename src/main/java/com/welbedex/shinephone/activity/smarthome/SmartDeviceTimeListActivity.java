/*
 * Shows the timing tasks of one smart-home device in a pull-to-refresh list and lets the user
 * switch a task on or off, open it, or add a new one. onCreate reads the device and room details
 * from the launching intent, builds the views and adapter, and calls refresh. refresh posts a
 * query and replaces the adapter's rows with the data list from the response. The list is queried
 * again on a pull gesture and whenever a DeviceTimingMsg arrives on the event bus, which the
 * activity listens to from onCreate until onDestroy. Tapping a row or the right header label opens
 * a setting screen chosen by device type.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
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
import com.welbedex.shinephone.adapter.smarthome.TuyaDevTimingAdapter;
import com.welbedex.shinephone.bean.eventbus.DeviceTimingMsg;
import com.welbedex.shinephone.bean.smarthome.SwitchTimingBean;
import com.welbedex.shinephone.bean.smarthome.TuyaDevTimingBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's item and item-child click listener, so taps on a whole row and taps on a
 * row's ivSwitch both arrive in this class.
 */
public class SmartDeviceTimeListActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rvTiming)
    RecyclerView rvTiming;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;

    /**
     * Filled from intent extras in initIntent; tempUnit and mode are given defaults there when
     * they are empty.
     */
    private String mDevName;
    private String devType;
    private String mDevId;
    private String tempUnit;
    private String mode;
    private String roomName;
    private String roomId;
    /**
     * When true, the back arrow opens the device detail screen instead of only closing this one.
     */
    private boolean config = false;
    /**
     * Created in initRecyclerView; initListeners and refresh both use it, which fixes the call
     * order in onCreate.
     */
    private TuyaDevTimingAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya_device_timing_setting);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, any DeviceTimingMsg reloads the
        // list.
        EventBus.getDefault().register(this);
        initIntent();
        initViews();
        initRecyclerView();
        // initRecyclerView must run before initListeners and refresh, because mAdapter is null
        // until it does.
        initListeners();
        refresh();
    }

    private void initListeners() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        mDevName = intent.getStringExtra("devName");
        mDevId = intent.getStringExtra("devId");
        devType = intent.getStringExtra("deviceType");
        tempUnit = intent.getStringExtra("unit");
        mode = intent.getStringExtra("mode");
        config = intent.getBooleanExtra("config", false);
        roomId = intent.getStringExtra("roomId");
        roomName = intent.getStringExtra("roomName");
        // An empty or missing unit becomes ℃ and an empty mode becomes "smart"; both are passed on
        // to the setting screen in jumpToSwitchTimgSet.
        if (TextUtils.isEmpty(tempUnit)) {
            tempUnit = "℃";
        }
        if (TextUtils.isEmpty(mode)) {
            mode = "smart";
        }
    }

    private void initViews() {
        tvTitle.setText(R.string.m178定时);
        tvRight.setText(R.string.m179新增);
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // A pull gesture runs the same query that onCreate runs.
        srlPull.setOnRefreshListener(this::refresh);
    }

    private void initRecyclerView() {
        rvTiming.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, so rows appear only after refresh succeeds.
        mAdapter = new TuyaDevTimingAdapter(this, R.layout.item_tuya_device_switch_timing_list, new ArrayList<>());
        int space = getResources().getDimensionPixelSize(R.dimen.xa10);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white), space, space);
        rvTiming.setAdapter(mAdapter);
        rvTiming.addItemDecoration(defaultItemDecoration);
        // The empty view goes into the RecyclerView's parent and is shown while the adapter has no
        // rows.
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvTiming.getParent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a JSON body from the user, device id, device type, language and the SEARCHTIMGTASK
     * key/value pair, then posts it.
     */
    private void refresh() {
        Mydialog.Show(this);
        Map<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("userId", SmartHomeUtil.getUserName());
        objectHashMap.put("devId", mDevId);
        objectHashMap.put("devType", devType);
        objectHashMap.put(SmartTaskEnum.SEARCHTIMGTASK.getKey(), SmartTaskEnum.SEARCHTIMGTASK.getValue());
        objectHashMap.put("lan", getLanguage());
        String s = SmartHomeUtil.mapToJsonString(objectHashMap);
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), s, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                // The refresh spinner is stopped on both success and LoginError, whatever the
                // response holds.
                srlPull.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 changes the list. Any other code, a null bean or a null data
                    // list keeps the rows already shown, and a parse failure is only printed.
                    if (code == 0) {
                        Gson gson = new Gson();
                        TuyaDevTimingBean tuyaDevTimingBean = gson.fromJson(response, TuyaDevTimingBean.class);
                        if (tuyaDevTimingBean != null) {
                            List<TuyaDevTimingBean.DataBean> data = tuyaDevTimingBean.getData();
                            if (data != null) {
                                // replaceData swaps the whole list, so tasks missing from the
                                // response disappear from the screen.
                                mAdapter.replaceData(data);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String string) {
                srlPull.setRefreshing(false);
            }

            @Override
            public void Params(Map<String, String> pa) {
            }
        });

    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // config comes from the intent, so a screen opened with config true returns to the
                // device detail screen rather than to the previous one.
                if (config) {
                    jumpToDeviceDetail();
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                // A new task is a freshly made bean on which only the device name is set here
                // before it is handed to the setting screen.
                TuyaDevTimingBean.DataBean dataBean = new TuyaDevTimingBean.DataBean();
                dataBean.setName(mDevName);
                jumpToSwitchTimgSet(devType, mDevId, dataBean);
                break;
        }
    }

    /**
     * 跳转到设备详情页面
     */
    private void jumpToDeviceDetail() {
        // Without a device type no detail screen can be chosen, so nothing happens and this screen
        // stays open.
        if (TextUtils.isEmpty(devType)){
            return;
        }
        // Each known type opens its own detail screen with the same device and room extras; any
        // other type only shows a toast.
        switch (devType) {
            case "thermostat": {
                Intent intent = new Intent(SmartDeviceTimeListActivity.this, TuyaThemostatNewActivity.class);
                intent.putExtra("deviceId", mDevId);
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                intent.putExtra("devName", mDevName);
                jumpTo(intent, true);
                break;
            }
            case "socket": {
                Intent intent = new Intent(SmartDeviceTimeListActivity.this, TuyaSocketActivity.class);
                intent.putExtra("deviceId", mDevId);
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                intent.putExtra("devName", mDevName);
                jumpTo(intent, true);
                break;
            }
            case "switch": {
                Intent intent = new Intent(SmartDeviceTimeListActivity.this, TuyaPanelActivity.class);
                intent.putExtra("deviceId", mDevId);
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                intent.putExtra("devName", mDevName);
                jumpTo(intent, true);
            }
            // This break, placed after the block's closing brace, still ends the "switch" case.
            break;
            default:
                T.make(R.string.m暂未开放, this);
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is taken by adapter position from the adapter's current data.
        TuyaDevTimingBean.DataBean dataBean = (TuyaDevTimingBean.DataBean) mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ivSwitch:
                int status = dataBean.getStatus();
                try {
                    // The status is flipped: 0 is sent as 1, and any other value is sent as 0, so
                    // a row with status 2 is sent as 0.
                    if (status == 0) {
                        editTiming(1, dataBean);
                    } else {
                        editTiming(0, dataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The device name is copied onto the row's bean before it is passed on, so the setting
        // screen receives it under "name".
        TuyaDevTimingBean.DataBean dataBean = (TuyaDevTimingBean.DataBean) mAdapter.getData().get(position);
        if (dataBean != null) {
            dataBean.setName(mDevName);
            jumpToSwitchTimgSet(devType, mDevId, dataBean);
        }
    }

    /**
     * Sends the whole task back with the new status: cid, loop type and value, key, time value and
     * conf are copied from the row, and the UPDATESMARTASK key/value pair is added. It posts to
     * the same URL as refresh, and the task pair tells the two requests apart.
     */
    private void editTiming(int status, TuyaDevTimingBean.DataBean dataBean) throws Exception {
        Mydialog.Show(this);
        String cid = dataBean.getCid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cid", cid);
        jsonObject.put("status", status);
        jsonObject.put("devId", mDevId);
        jsonObject.put("devType", devType);
        jsonObject.put("loopType", dataBean.getLoopType());
        jsonObject.put("loopValue", dataBean.getLoopValue());
        jsonObject.put("status", status);
        jsonObject.put("cKey", dataBean.getcKey());
        jsonObject.put("timeValue", dataBean.getTimeValue());
        jsonObject.put(SmartTaskEnum.UPDATESMARTASK.getKey(), SmartTaskEnum.UPDATESMARTASK.getValue());
        jsonObject.put("lan", getLanguage());
        JSONArray jsonArray = new JSONArray();
        List<SwitchTimingBean> conf = dataBean.getConf();
        // Each conf entry goes through Gson to a JSON string and then into an org.json object;
        // "conf" is left out when the list is empty.
        if (conf.size() > 0) {
            for (SwitchTimingBean c : conf) {
                String s = new Gson().toJson(c);
                JSONObject object = new JSONObject(s);
                jsonArray.put(object);
            }
            jsonObject.put("conf", jsonArray);
        }
        String s = jsonObject.toString();
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), s, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    Mydialog.Dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // The row changes only after the server answers with code 0, so the switch
                    // never shows a state that was not accepted; the response's data string is
                    // shown as a toast.
                    if (code == 0) {
                        String data = jsonObject.getString("data");
                        toast(data);
                        // dataBean is the same object the adapter holds, so setting its status and
                        // notifying the adapter redraws that row.
                        dataBean.setStatus(status);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String string) {
            }

            @Override
            public void Params(Map<String, String> pa) {
            }
        });
    }

    private void jumpToSwitchTimgSet(String deviceTypeId, String id, TuyaDevTimingBean.DataBean dataBean) {
        // Only the type "switch" opens SwitchTimingActivity; every other type, including null,
        // opens DeviceTimingSetActivity.
        Class<?> target = "switch".equals(deviceTypeId) ? SwitchTimingActivity.class : DeviceTimingSetActivity.class;
        List<SwitchTimingBean> conf = dataBean.getConf();
        Intent intent = new Intent(this, target);
        Bundle bundle = new Bundle();
        bundle.putString("devId", id);
        bundle.putString("devType", deviceTypeId);
        bundle.putString("name", dataBean.getName());
        bundle.putString("cid", dataBean.getCid());
        bundle.putString("timeValue", dataBean.getTimeValue());
        bundle.putString("key", dataBean.getcKey());
        bundle.putString("loopType", dataBean.getLoopType());
        bundle.putString("loopValue", dataBean.getLoopValue());
        bundle.putString("cValue", dataBean.getcValue());
        bundle.putString("unit", tempUnit);
        bundle.putString("mode", mode);
        // The cast requires conf to be an ArrayList whose elements are Parcelable.
        bundle.putParcelableArrayList("conf", (ArrayList<? extends Parcelable>) conf);
        intent.putExtras(bundle);
        jumpTo(intent, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTimingList(DeviceTimingMsg tuyaDeviceOnlineOfflineEvent) {
        // Any DeviceTimingMsg, whatever its content, triggers a full reload of the list.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
