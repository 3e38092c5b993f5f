/*
 * Shows the user's smart-home scenes in two lists: one-tap scenes (isCondition "0") and condition
 * scenes (any other value). From these lists the user can toggle, edit or add scenes. Data comes
 * either from a "json" intent extra or from a POST to the timing-task endpoint, and both paths go
 * through parserJson, which splits the items between the two adapters. Toggling a scene posts an
 * update and, on success, broadcasts FreshScenesMsg. This activity receives that message and
 * reloads, or it finishes when it was opened with deviceBeanJson. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.welbedex.shinephone.adapter.smarthome.ScenesConditionListAdapter;
import com.welbedex.shinephone.adapter.smarthome.ScenesOnclickListAdapter;
import com.welbedex.shinephone.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.bean.smarthome.ScenesConditionBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener instance serves both adapters, and onItemChildClick tells them apart by adapter
 * identity.
 */
public class ScenesListActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_task_onclick)
    RecyclerView rvTaskOnclick;
    @BindView(R.id.rv_task_condition)
    RecyclerView rvTaskCondition;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    private ScenesOnclickListAdapter mySencesClickAdapter;
    private ScenesConditionListAdapter mySencesConditionAdapter;
    /**
     * Non-null only when the caller passes a device's JSON. It then redirects every edit and add
     * target to DevQuickSettingActivity, is forwarded to that screen, and makes a refresh event
     * close this screen instead of reloading.
     */
    private String deviceBeanJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenes_list);
        // bind must follow setContentView so that the views exist. initViews must run before
        // initListener because it creates the adapters. initIntent comes last, since parserJson
        // fills those adapters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initListener();
        initIntent();
    }

    private void initIntent() {
        //加载数据
        String json = getIntent().getStringExtra("json");
        // A "json" extra is parsed directly and no network request is made; only without it is the
        // list fetched from the server.
        if (json != null) {
            parserJson(json);
        } else {
            refreshMyScenes();
        }
    }

    private void initViews() {
        tvTitle.setText(R.string.场景列表);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        int dp10 = getResources().getDimensionPixelSize(R.dimen.xa10);
        // One divider decoration instance is built once and added to both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,false, R.color.white, dp10);

        //点击任务
        rvTaskOnclick.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mySencesClickAdapter = new ScenesOnclickListAdapter(R.layout.item_scenes_onclick, new ArrayList<>());
        rvTaskOnclick.setAdapter(mySencesClickAdapter);
        rvTaskOnclick.addItemDecoration(dividerItemDecoration);
        // Each list gets its own empty view inflated from nodevice_layout, with the add icon
        // hidden and the no-data text set. The adapter shows this view while its data is empty.
        View clickNoDevView = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, rvTaskOnclick, false);
        TextView tvEmptyAdd1 = (TextView) clickNoDevView.findViewById(R.id.tvEmptyAdd);
        tvEmptyAdd1.setText(R.string.m188暂无数据);
        clickNoDevView.findViewById(R.id.ivEmptyAdd).setVisibility(View.GONE);
        mySencesClickAdapter.setEmptyView(clickNoDevView);

        //条件任务
        rvTaskCondition.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mySencesConditionAdapter = new ScenesConditionListAdapter(R.layout.item_scenes_condition, new ArrayList<>());
        rvTaskCondition.setAdapter(mySencesConditionAdapter);
        rvTaskCondition.addItemDecoration(dividerItemDecoration);
        View conditionNoDevView = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, rvTaskCondition, false);
        conditionNoDevView.findViewById(R.id.ivEmptyAdd).setVisibility(View.GONE);
        TextView tvEmptyAdd = conditionNoDevView.findViewById(R.id.tvEmptyAdd);
        tvEmptyAdd.setText(R.string.m188暂无数据);
        mySencesConditionAdapter.setEmptyView(conditionNoDevView);

        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh always refetches from the server, even when the screen was first filled
        // from the json extra.
        mSwipeRefresh.setOnRefreshListener(() -> refreshMyScenes());

        //设备快捷设置时传入的设备json
        deviceBeanJson = getIntent().getStringExtra("deviceBeanJson");
    }

    private void initListener() {
        mySencesClickAdapter.setOnItemChildClickListener(this);
        mySencesConditionAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        //点击任务的item,去编辑
        if (baseQuickAdapter == mySencesClickAdapter) {
            // position indexes the current data of the adapter that raised the click, so the bean
            // is taken from that same adapter.
            ScenesBean.DataBean scensBean = mySencesClickAdapter.getData().get(position);
            // The whole scene is serialized up front so that the edit screen receives it as
            // beanJson.
            String json = new Gson().toJson(scensBean);
            switch (view.getId()) {
                case R.id.iv_switch:
                    // Flips the status: "0" sends 1, while any other value, including null, sends
                    // 0.
                    if ("0".equals(scensBean.getStatus())) {
                        upScenesData(this, 1, scensBean);
                    } else {
                        upScenesData(this, 0, scensBean);
                    }
                    break;
                case R.id.iv_more:
                case R.id.srl_background:
                    // Without deviceBeanJson the one-tap editor opens; with it,
                    // DevQuickSettingActivity does. addOrEdit is 1 here, against 0 in the add
                    // buttons, and isCondition "0" marks the one-tap kind.
                    Class classz;
                    if (deviceBeanJson == null) {
                        classz = ScenesQuickDetailActivity.class;
                    } else {
                        classz = DevQuickSettingActivity.class;
                    }
                    Intent intent = new Intent(this, classz);
                    intent.putExtra("beanJson", json);
                    intent.putExtra("deviceBeanJson", deviceBeanJson);
                    intent.putExtra("isCondition", "0");
                    intent.putExtra("addOrEdit", 1);
                    jumpTo(intent, false);
                    break;
            }
        }
        //条件任务的item,去编辑
        if (baseQuickAdapter == mySencesConditionAdapter) {
            // Same handling as for the one-tap list, except that the editor is
            // ScenesConditionDetailActivity and isCondition is "1".
            ScenesBean.DataBean scensBean = mySencesConditionAdapter.getData().get(position);
            String json = new Gson().toJson(scensBean);
            switch (view.getId()) {
                case R.id.iv_switch:
                    if ("0".equals(scensBean.getStatus())) {
                        upScenesData(this, 1, scensBean);
                    } else {
                        upScenesData(this, 0, scensBean);
                    }
                    break;
                case R.id.iv_more:
                case R.id.srl_background:
                    Class classz;
                    if (deviceBeanJson == null) {
                        classz = ScenesConditionDetailActivity.class;
                    } else {
                        classz = DevQuickSettingActivity.class;
                    }
                    Intent intent = new Intent(this, classz);
                    intent.putExtra("beanJson", json);
                    intent.putExtra("deviceBeanJson", deviceBeanJson);
                    intent.putExtra("isCondition", "1");
                    intent.putExtra("addOrEdit", 1);
                    jumpTo(intent, false);
                    break;
            }
        }
    }


    /**
     * Bound by ButterKnife to the back button and the two add buttons. The add paths send
     * addOrEdit 0 and no beanJson, and they choose their target by deviceBeanJson just as the edit
     * paths do.
     */
    @OnClick({R.id.ivLeft, R.id.iv_add_condition, R.id.iv_add_onclick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                this.finish();
                break;
            case R.id.iv_add_onclick:
                Class classz_1;
                if (deviceBeanJson == null) {
                    classz_1 = ScenecsAddQuickActivity.class;
                } else {
                    classz_1 = DevQuickSettingActivity.class;
                }
                Intent intentQuick = new Intent(this, classz_1);
                intentQuick.putExtra("deviceBeanJson", deviceBeanJson);
                intentQuick.putExtra("isCondition", "0");
                intentQuick.putExtra("addOrEdit", 0);
                jumpTo(intentQuick, false);
                break;
            case R.id.iv_add_condition:
                Class classz;
                if (deviceBeanJson == null) {
                    classz = ScenecsAddConditionActivity.class;
                } else {
                    classz = DevQuickSettingActivity.class;
                }
                Intent intent = new Intent(this, classz);
                intent.putExtra("deviceBeanJson", deviceBeanJson);
                intent.putExtra("isCondition", "1");
                intent.putExtra("addOrEdit", 0);
                jumpTo(intent, false);
                break;
        }
    }

    /**
     * Posted by upScenesData after a successful update. With priority 2, it reaches this
     * subscriber before lower-priority main-thread subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEventSceneseBean(FreshScenesMsg scenesBean) {
        if (scenesBean!=null){
            //注释：设置完成后直接关闭界面
            if (deviceBeanJson == null) {
                refreshMyScenes();
            } else {
                finish();
            }
        }
    }

    /**
     * 获取所有的任务计划
     */
    private void refreshMyScenes() {
        // Shows the progress dialog, then posts userId, the SELECTSCENE key/value pair and the
        // language as JSON. A success hands the raw body to parserJson; an error only stops the
        // swipe spinner.
        Mydialog.Show(this);
        Map<String, Object> jsonMap = new LinkedHashMap<>();
        jsonMap.put("userId", SmartHomeUtil.getUserName());
        jsonMap.put(SmartTaskEnum.SELECTSCENE.getKey(), SmartTaskEnum.SELECTSCENE.getValue());
        jsonMap.put("lan",getLanguage());
        String json = SmartHomeUtil.mapToJsonString(jsonMap);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostJsonListener() {
            @Override
            public void success(String response) {
                parserJson(response);
            }

            @Override
            public void error(String e) {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 解析数据
     */
    private void parserJson(String jsonData) {
        // The spinner is stopped before parsing, so it ends whatever the response contains.
        mSwipeRefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // getInt throws when "code" is missing or not a number, and the catch then leaves both
            // lists unchanged. A non-zero code also leaves them unchanged.
            int code = jsonObject.getInt("code");
            //code=0正常
            if (code == 0) {
                ScenesBean modeBean = new Gson().fromJson(jsonData, ScenesBean.class);
                if (modeBean != null) {
                    List<ScenesBean.DataBean> data = modeBean.getData();
                    if (data != null) {
                        List<ScenesBean.DataBean>clickList = new ArrayList<>();
                        List<ScenesBean.DataBean>conditionList = new ArrayList<>();
                        for (ScenesBean.DataBean datum : data) {
                            // An empty or missing isCondition is written back as "1". Such items
                            // are therefore treated as condition scenes both in this list and in
                            // later update requests.
                            if (TextUtils.isEmpty(datum.getIsCondition())){
                                datum.setIsCondition("1");
                            }
                            // For example, items with isCondition "0", "1" and null go to
                            // clickList, conditionList and conditionList in turn.
                            if ("0".equals(datum.getIsCondition())){
                                clickList.add(datum);
                            }else {
                                conditionList.add(datum);
                            }
                        }
                        // replaceData swaps each adapter's whole list, so scenes absent from the
                        // new response disappear. A null data field skips this step and keeps the
                        // old lists.
                        mySencesClickAdapter.replaceData(clickList);
                        mySencesConditionAdapter.replaceData(conditionList);
                    }
                }
            }
        } catch (Exception e) {
            mSwipeRefresh.setRefreshing(false);
            e.printStackTrace();
        }


    }

    /**
     * Builds an UPDATESCENE request that resends the scene's cid, name, icon, isCondition and its
     * conf and condition lists as they are, with status replaced by the given value. The smart-home
     * tab runs its scenes through it too.
     */
    public static void upScenesData(DemoBase activity, int status, ScenesBean.DataBean bean) {

        Mydialog.Show(activity);
        JSONObject request = new JSONObject();
        try {
            request.put(SmartTaskEnum.UPDATESCENE.getKey(), SmartTaskEnum.UPDATESCENE.getValue());
            request.put("cid", bean.getCid());
            request.put("userId", SmartHomeUtil.getUserName());
            request.put("status", status);
            request.put("name", bean.getName());
            request.put("icon", bean.getIcon());
            request.put("isCondition", bean.getIsCondition());
            request.put("lan",activity.getLanguage());


            JSONArray confJsonArray = new JSONArray();
            List<SceneLinkageDevSettingBean> conf = bean.getConf();
            // conf is added only when it is non-empty, while conditionconf is added whenever the
            // list is non-null. An empty condition list is therefore sent as [].
            if (conf != null && !conf.isEmpty()) {
                for (SceneLinkageDevSettingBean devSttingBean : conf) {
                    // Each bean goes through Gson and back into a JSONObject, so it nests in the
                    // array as an object rather than as a quoted string.
                    String confJson = new Gson().toJson(devSttingBean);
                    JSONObject jsonObject = new JSONObject(confJson);
                    confJsonArray.put(jsonObject);
                }
                request.put("conf", confJsonArray);
            }

            JSONArray conditionJsonArray = new JSONArray();
            List<ScenesConditionBean> condition = bean.getCondition();
            if (condition!=null){
                for (ScenesConditionBean conditionBean : condition) {
                    String conditionJson = new Gson().toJson(conditionBean);
                    JSONObject jsonObject = new JSONObject(conditionJson);
                    conditionJsonArray.put(jsonObject);
                }
                request.put("conditionconf", conditionJsonArray);
            }

            // JSONObject.toString writes each '/' as "\/", and the replace turns these back into
            // plain slashes, so a value written as a\/b is sent as a/b.
            String json = request.toString().replace("\\/", "/");
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostJsonListener() {
                @Override
                public void success(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        // On code 0, FreshScenesMsg is posted, and onEventSceneseBean then reloads
                        // the list so the switch shows the new status.
                        if (code == 0) {
                            FreshScenesMsg scenesBean = new FreshScenesMsg();
                            EventBus.getDefault().post(scenesBean);
                        }
                        // The server's data string is toasted whatever the code is. If data is
                        // absent, getString throws and the toast is skipped.
                        String msgStr = jsonObject.getString("data");
                        activity.toast(msgStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering FreshScenesMsg to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
