/*
 * Lets the user set up a timed task for a panel switch with several roads. It reads an existing
 * task's settings from the launching intent, fetches the panel's roads from the server and shows
 * one row per road. Each row's status string can be toggled one road at a time or for all rows
 * through the header switch. A road's time and loop settings come back as a SwitchTimingBean on
 * the EventBus. Saving posts an add or update request with every row that has a time value, and
 * deleting posts the task id. Success posts a DeviceTimingMsg and closes the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.PanelTimingAdapter;
import com.welbedex.shinephone.bean.eventbus.DeviceTimingMsg;
import com.welbedex.shinephone.bean.smarthome.PanelSwitchBean;
import com.welbedex.shinephone.bean.smarthome.SwitchTimingBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.mylhyl.circledialog.CircleDialog;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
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

/**
 * Serves as its own item and item-child click listener for the adapter, and as an EventBus
 * subscriber between onCreate and onDestroy.
 */
public class SwitchTimingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * Panel device id from the intent; it keys the panel-info request and every task request.
     */
    private String mDevId;
    /**
     * Panel name from the server response; it is shown in the header and used as the name of the
     * whole-panel entry opened from the header.
     */
    private String mDevName;
    @BindView(R.id.rvSwitch)
    RecyclerView rvSwitch;
    /**
     * Filled only by a successful panel-info response; upDataListView reads its road list, so it
     * must not run before that response.
     */
    private PanelSwitchBean panelSwitchBean;
    private PanelTimingAdapter mPtaAdapter;
    @BindView(R.id.ivHeadSwitch)
    ImageView ivHeadSwitch;
    @BindView(R.id.tvName)
    AutoFitTextViewTwo tvName;
    /**
     * Device type passed through unchanged to the timing screen and to the task requests.
     */
    private String deviceType;
    /**
     * Task id of an existing timing task. Empty means a new task: the delete button is hidden,
     * save calls addTiming, and conf is not merged into the rows.
     */
    private String cid;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Task-level values from the intent, sent back unchanged at the top level of add and edit
     * requests; row edits never change them.
     */
    private String timeValue;
    private String cKey;
    private String loopType;
    private String loopValue;
    /**
     * Per-road settings of an existing task; each entry's road number picks the row it overwrites.
     */
    private List<SwitchTimingBean> conf;
    /**
     * The default "0" is always replaced in initIntent, by null if the extra is absent, since
     * Bundle.getString returns null for a missing key.
     */
    private String status="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_setting);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so road timings posted on the bus reach
        // onEventTimingList only while this screen exists.
        EventBus.getDefault().register(this);
        // initViews must create the adapter and initIntent must fill mDevId, cid and conf before
        // getPanelSwitch starts the request whose response builds the rows from all three.
        initViews();
        initIntent();
        getPanelSwitch();
    }



    /**
     * Sets header defaults and an empty adapter; rows appear only after the panel-info response
     * arrives.
     */
    private void initViews() {
        tvTitle.setText(R.string.m181设置定时);
        tvName.setText(R.string.m366面板开关);
        ivHeadSwitch.setImageResource(R.drawable.smarthome_off);

        rvSwitch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mPtaAdapter = new PanelTimingAdapter(this, R.layout.item_panel_switch_timing_info, new ArrayList<>());
        // The same xa10 size is used for both the horizontal and vertical gap of the white
        // divider.
        int dimension = getResources().getDimensionPixelSize(R.dimen.xa10);
        DefaultItemDecoration decoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white), dimension, dimension);
        rvSwitch.setAdapter(mPtaAdapter);
        rvSwitch.addItemDecoration(decoration);
        mPtaAdapter.setOnItemClickListener(this);
        mPtaAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Copies the launch extras into fields; a bundle is expected to be present.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        mDevId = bundle.getString("devId");
        deviceType = bundle.getString("devType");
        cid = bundle.getString("cid");
        timeValue = bundle.getString("timeValue");
        cKey = bundle.getString("key");
        loopType = bundle.getString("loopType");
        loopValue = bundle.getString("loopValue");
        // getParcelableArrayList yields null when "conf" is absent, which upDataListView checks
        // before merging.
        conf = bundle.getParcelableArrayList("conf");
        status = bundle.getString("status");
        //修改
        if (TextUtils.isEmpty(cid)) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the panel's info and rebuilds panelSwitchBean from it; upDataListView then turns
     * each road into a list row.
     */
    private void getPanelSwitch() {
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("devId", mDevId);
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestPanelInfo(), json, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    Mydialog.Dismiss();
                    JSONObject object = new JSONObject(response);
                    // Only code 0 fills the bean; other codes leave the list unchanged, and the
                    // dialog has already been dismissed.
                    if (object.getInt("code") == 0) {
                        JSONObject data = object.getJSONObject("data");
                        panelSwitchBean = new PanelSwitchBean();
                        // Top-level keys are copied by name. The casts expect strings and
                        // integers, and a different JSON type throws into the catch below, leaving
                        // the list unbuilt.
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object value = data.get(key);
                            if ("devId".equals(key)) {
                                panelSwitchBean.setDevId((String) value);
                            } else if ("name".equals(key)) {
                                panelSwitchBean.setName((String) value);
                            } else if ("onoff".equals(key)) {
                                panelSwitchBean.setOnoff((Integer) value);
                            } else if ("online".equals(key)) {
                                panelSwitchBean.setOnline((Integer) value);
                            } else if ("road".equals(key)) {
                                panelSwitchBean.setRoad((Integer) value);
                            }
                        }

                        mDevName = data.getString("name");
                        // Per-road values sit in numbered keys. With road 3, the loop reads
                        // onoff1/name1, onoff2/name2 and onoff3/name3 and adds switches with ids 1
                        // to 3. A missing key throws and stops the build.
                        int road = panelSwitchBean.getRoad();
                        for (int i = 0; i < road; i++) {
                            PanelSwitchBean.SwichBean swichBean = new PanelSwitchBean.SwichBean();
                            swichBean.setId(i + 1);
                            swichBean.setOnOff(data.getInt("onoff" + swichBean.getId()));
                            swichBean.setName(data.getString("name" + swichBean.getId()));
                            // The custom name starts out equal to the server's road name.
                            swichBean.setCustomName(data.getString("name" + swichBean.getId()));
                            panelSwitchBean.addSwitchBean(swichBean);
                        }
                        upDataListView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String msg) {

            }
        });


    }

    /**
     * Builds one row per road with status "1" and 1-based road numbers. For an existing task it
     * first overwrites rows with the saved conf entries, then hands the list to the adapter.
     */
    private void upDataListView() {
        if (!TextUtils.isEmpty(mDevName)) {
            tvName.setText(mDevName);
        }
        // The header icon is reset to off; only the merge below can turn it on.
        ivHeadSwitch.setImageResource(R.drawable.smarthome_off);

        List<PanelSwitchBean.SwichBean> beanList = panelSwitchBean.getBeanList();
        List<SwitchTimingBean> mLists = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            SwitchTimingBean bean = new SwitchTimingBean();
            bean.setName(beanList.get(i).getName());
            bean.setStatus("1");
            bean.setRoad(String.valueOf(i + 1));
            mLists.add(bean);
        }
        //修改
        if (!TextUtils.isEmpty(cid)) {
            int close = 0;
            if (conf != null) {
                for (int j = 0; j < conf.size(); j++) {
                    SwitchTimingBean bean = conf.get(j);
                    // Road strings are 1-based, so a conf entry with road "2" lands on row index
                    // 1. Entries whose road exceeds the panel's road count are skipped, and a
                    // non-numeric road throws.
                    int index = Integer.parseInt(bean.getRoad()) - 1;
                    if (index < mLists.size()) {
                        SwitchTimingBean switchTimingBean = mLists.get(index);
                        String status = bean.getStatus();
                        if ("0".equals(status)) {
                            // Counts rows whose saved status is "0". Any such row switches the
                            // header to the on icon and sets allStatus to 0.
                            close++;
                        }
                        switchTimingBean.setStatus(status);
                        switchTimingBean.setcKey(bean.getcKey());
                        switchTimingBean.setcValue(bean.getcValue());
                        switchTimingBean.setLoopType(bean.getLoopType());
                        switchTimingBean.setLoopValue(bean.getLoopValue());
                        switchTimingBean.setTimeValue(bean.getTimeValue());
                    }
                }
            }
            ivHeadSwitch.setImageResource(close == 0 ? R.drawable.smarthome_off : R.drawable.smarthome_on);
            allStatus = close == 0 ? 1 : 0;
        }

        mPtaAdapter.replaceData(mLists);
    }


    /**
     * Header-switch state: 0 when at least one row has status "0", 1 when none does. A header
     * click drives all rows to the opposite state.
     */
    private int allStatus = 1;

    @OnClick({R.id.ivLeft, R.id.btn_save, R.id.rlHeadSwitch, R.id.clPanelHead, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clPanelHead:
                // The whole-panel entry uses road "0", which onEventTimingList treats as applying
                // to every row.
                SwitchTimingBean switchTimingBean = new SwitchTimingBean();
                switchTimingBean.setStatus("1");
                switchTimingBean.setRoad(String.valueOf(0));
                switchTimingBean.setName(mDevName);
                jumpToSwitchTimgSet(deviceType, mDevId, switchTimingBean);
                break;
            case R.id.rlHeadSwitch:
                // allStatus 0 means some row is "0", so the click sets all rows to "1"; otherwise
                // every row becomes "0".
                if (allStatus == 0) {
                    allSwitchClose();
                } else {
                    allSwitchOpen();
                }
                break;
            case R.id.btn_save:
                try {
                    // A present cid means the task already exists, so it is updated rather than
                    // added. JSON errors while building either request are caught here and only
                    // printed.
                    if (!TextUtils.isEmpty(cid)) { //修改
                        editTiming();
                    } else {
                        addTiming();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_delete:
                deleteTiming();
                break;
        }
    }

    /**
     * Receives a road's timing on the main thread. Road "0" copies the key, loop and time settings
     * into every row. Any other road n updates row n-1, so road "3" updates index 2. Both branches
     * set status "0", so a road given a time is also counted by the header logic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTimingList(SwitchTimingBean timingBean) {
        if (timingBean != null) {
            List<SwitchTimingBean> data = mPtaAdapter.getData();
            if ("0".equals(timingBean.getRoad())) {
                for (int i = 0; i < data.size(); i++) {
                    SwitchTimingBean bean = data.get(i);
                    bean.setcKey(timingBean.getcKey());
                    bean.setStatus("0");
                    bean.setLoopType(timingBean.getLoopType());
                    bean.setLoopValue(timingBean.getLoopValue());
                    bean.setTimeValue(timingBean.getTimeValue());
                }
                ivHeadSwitch.setImageResource(R.drawable.smarthome_on);
                allStatus = 0;

            } else {
                int position = Integer.parseInt(timingBean.getRoad()) - 1;
                SwitchTimingBean bean = data.get(position);
                bean.setcKey(timingBean.getcKey());
                bean.setStatus("0");
                bean.setLoopType(timingBean.getLoopType());
                bean.setLoopValue(timingBean.getLoopValue());
                bean.setTimeValue(timingBean.getTimeValue());
                ivHeadSwitch.setImageResource(R.drawable.smarthome_on);
                allStatus = 0;
            }
            mPtaAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, the bus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        List<SwitchTimingBean> data = mPtaAdapter.getData();
        SwitchTimingBean switchBean = data.get(position);
        switch (view.getId()) {
            case R.id.ivSwitch://设置开关状态将数据传到adapter中更新
                if ("0".equals(switchBean.getStatus())) {
                    switchBean.setStatus("1");
                } else {
                    switchBean.setStatus("0");
                }
                mPtaAdapter.notifyDataSetChanged();
                int open = 0;
                for (int i = 0; i < data.size(); i++) {
                    if ("0".equals(data.get(i).getStatus())) {
                        open++;
                    }
                }
                ivHeadSwitch.setImageResource(open == 0 ? R.drawable.smarthome_off : R.drawable.smarthome_on);
                allStatus = open == 0 ? 1 : 0;
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SwitchTimingBean switchBean = mPtaAdapter.getData().get(position);
        if (switchBean != null) {
            jumpToSwitchTimgSet(deviceType, mDevId, switchBean);
        }
    }

    /**
     * Sets every row to "0", the state the header logic shows with the on icon, and records
     * allStatus 0 so the next header click reverses it.
     */
    private void allSwitchOpen() {
        List<SwitchTimingBean> data = mPtaAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setStatus(String.valueOf(0));
        }
        mPtaAdapter.notifyDataSetChanged();
        allStatus = 0;
        ivHeadSwitch.setImageResource(R.drawable.smarthome_on);
    }

    /**
     * Sets every row to "1" and records allStatus 1, so the header shows off and the next header
     * click sets all rows to "0".
     */
    private void allSwitchClose() {
        List<SwitchTimingBean> data = mPtaAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setStatus(String.valueOf(1));
        }
        mPtaAdapter.notifyDataSetChanged();
        allStatus = 1;
        ivHeadSwitch.setImageResource(R.drawable.smarthome_off);
    }




    /**
     * Packs the row's name, road and timing fields into extras for DeviceTimingSetActivity; a null
     * field is stored as a null extra.
     */
    private void jumpToSwitchTimgSet(String deviceType, String devId, SwitchTimingBean switchTimingBean) {
        Intent intent = new Intent(this, DeviceTimingSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putString("devType", deviceType);
        bundle.putString("name", switchTimingBean.getName());
        bundle.putString("road", switchTimingBean.getRoad());
        bundle.putString("timeValue", switchTimingBean.getTimeValue());
        bundle.putString("key", switchTimingBean.getcKey());
        bundle.putString("loopType", switchTimingBean.getLoopType());
        bundle.putString("loopValue", switchTimingBean.getLoopValue());
        bundle.putString("cValue", switchTimingBean.getcValue());
        intent.putExtras(bundle);
        jumpTo(intent, false);
    }

    /**
     * Sends an update request for task cid. Only rows with a non-empty timeValue go into conf.
     */
    private void editTiming() throws Exception {
        List<SwitchTimingBean> data = mPtaAdapter.getData();
        if (data.isEmpty()) {
            toast(R.string.m482未设置定时);
            return;
        }
        List<SwitchTimingBean> actuals = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SwitchTimingBean switchTimingBean = data.get(i);
            String timeValue = switchTimingBean.getTimeValue();
            //时间点不为空
            if (!TextUtils.isEmpty(timeValue)) {
                actuals.add(switchTimingBean);
            }
        }


        if (actuals.size() == 0) {
            toast(R.string.m482未设置定时);
            return;
        }
        Mydialog.Show(this);
        // The top-level task fields come from the intent, not from the rows; the row settings
        // travel only inside conf.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("cid", cid);
        jsonObject1.put("status", status);
        jsonObject1.put("devId", mDevId);
        jsonObject1.put("devType", deviceType);
        jsonObject1.put("loopType", loopType);
        jsonObject1.put("loopValue", loopValue);
        jsonObject1.put("status", status);
        jsonObject1.put("cKey", cKey);
        jsonObject1.put("timeValue", timeValue);

        // All three operations post to the same URL, and this enum key/value pair is what selects
        // the update operation.
        jsonObject1.put(SmartTaskEnum.UPDATESMARTASK.getKey(), SmartTaskEnum.UPDATESMARTASK.getValue());
        jsonObject1.put("lan", getLanguage());
        JSONArray jsonArray = new JSONArray();
        // conf is left out of the request when no row has a time value.
        int size = actuals.size();
        if (size > 0) {
            for (SwitchTimingBean actual : actuals) {
                // Each row is serialized by Gson and reparsed into a JSONObject, so conf nests
                // real objects rather than strings.
                Gson gson = new Gson();
                String json = gson.toJson(actual);
                JSONObject object = new JSONObject(json);
                jsonArray.put(object);
            }
            jsonObject1.put("conf", jsonArray);
        }
        String jsonEdit = jsonObject1.toString();
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), jsonEdit, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    // The server's data string is toasted whatever the code. Only code 0 posts
                    // DeviceTimingMsg and closes the screen.
                    Mydialog.Dismiss();
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    String data = json.getString("data");
                    toast(data);
                    if (code == 0) {
                        EventBus.getDefault().post(new DeviceTimingMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }


    /**
     * Builds the same payload as editTiming, except that it carries userId instead of cid and uses
     * the add task pair.
     */
    private void addTiming() throws Exception {
        List<SwitchTimingBean> data = mPtaAdapter.getData();
        if (data.isEmpty()) {
            toast(R.string.m482未设置定时);
            return;
        }
        List<SwitchTimingBean> actuals = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SwitchTimingBean switchTimingBean = data.get(i);
            String timeValue = switchTimingBean.getTimeValue();
            if (!TextUtils.isEmpty(timeValue)) {
                actuals.add(switchTimingBean);
            }
        }
        // A new task with no timed road is refused before any dialog or request is started.
        if (actuals.size() == 0) {
            toast(R.string.m482未设置定时);
            return;
        }
        Mydialog.Show(this);
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("userId", SmartHomeUtil.getUserName());
        jsonObject1.put("devId", mDevId);
        jsonObject1.put("devType", deviceType);
        jsonObject1.put("loopType", loopType);
        jsonObject1.put("loopValue", loopValue);
        jsonObject1.put("status", status);
        jsonObject1.put("cKey",cKey);
        jsonObject1.put("timeValue", timeValue);
        // The add pair from SmartTaskEnum selects creation on the shared timing-task URL.
        jsonObject1.put(SmartTaskEnum.ADDTIMGTASK.getKey(), SmartTaskEnum.ADDTIMGTASK.getValue());
        jsonObject1.put("lan", getLanguage());
        JSONArray jsonArray = new JSONArray();
        int size = actuals.size();
        if (size > 0) {
            for (SwitchTimingBean actual : actuals) {
                Gson gson = new Gson();
                String json = gson.toJson(actual);
                JSONObject object = new JSONObject(json);
                jsonArray.put(object);
            }
            jsonObject1.put("conf", jsonArray);
        }
        String jsonString = jsonObject1.toString();

        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), jsonString, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    // The dialog is dismissed only on this success path. A response that fails to
                    // parse is caught and printed, and the screen stays open.
                    Mydialog.Dismiss();
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    String data = json.getString("data");
                    toast(data);
                    if (code == 0) {
                        EventBus.getDefault().post(new DeviceTimingMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }

    /**
     * Asks for confirmation first; only the positive button sends the delete request, with taskId
     * set to cid.
     */
    private void deleteTiming() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.m确认删除))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Mydialog.Show(SwitchTimingActivity.this);
                        Map<String, Object> map = new LinkedHashMap<>();
                        map.put("userId",SmartHomeUtil.getUserName());
                        map.put("devId",mDevId);
                        map.put("taskId",cid);
                        // The delete pair from SmartTaskEnum selects removal on the same URL that
                        // add and update use.
                        map.put(SmartTaskEnum.DELETESMARTTASK.getKey(), SmartTaskEnum.DELETESMARTTASK.getValue());
                        map.put("lan", getLanguage());
                        String json = SmartHomeUtil.mapToJsonString(map);
                        LogUtil.i(json);
                        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostUtil.postListener() {
                            @Override
                            public void success(String response) {
                                Mydialog.Dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    // On code 0 the screen posts DeviceTimingMsg and finishes
                                    // before the server's message is toasted; other codes only
                                    // show the message.
                                    if (code == 0){
                                        EventBus.getDefault().post(new DeviceTimingMsg());
                                        finish();
                                    }
                                    String data = jsonObject.getString("data");
                                    toast(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void Params(Map<String, String> params) {

                            }

                            @Override
                            public void LoginError(String msg) {

                            }
                        });

                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

}
