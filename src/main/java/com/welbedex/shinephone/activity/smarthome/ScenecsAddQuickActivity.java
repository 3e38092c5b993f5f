/*
 * Lets the user build a one-tap scene: a name, an icon and a list of device settings, which are
 * then posted to the server as a scene with no conditions. Devices enter the list in three ways:
 * through the launching intent (a single parcelable bean or a JSON scene whose conf replaces the
 * list), and through MessageScenesLinkageBean events received while the activity is alive.
 * setRvDevice keeps one entry per devId. The icon comes back from SceneAddIconActivity through
 * onActivityResult. Saving checks the name and the list, builds a JSON body, and on a zero result
 * code broadcasts FreshScenesMsg and closes. Time spent on the screen is logged on every pause.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ScenesDeviceAdapter;
import com.welbedex.shinephone.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the item-child listener so the delete and edit buttons inside each device row report
 * here with their position.
 */
public class ScenecsAddQuickActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rv_task_device)
    RecyclerView rvTaskDevice;

    /**
     * Read from the name field only when adding a device or saving. toEditConfig forwards the last
     * value read, which stays null until one of those has run.
     */
    private String scenesName;
    /**
     * A key into SmartHomeConstant.getmScenesPickIcons(). It starts as the first icon name, is
     * replaced by the icon picker's result, and is sent as "icon".
     */
    private String iconName;
    private ScenesDeviceAdapter mScenesDeviceAdapter;
    /**
     * timeLong is the time of the last resume in milliseconds, with 0 meaning none is pending.
     * timer holds the computed seconds only while onPause logs them.
     */
    private long timeLong = 0l;
    private int timer = 0;

    /**
     * Matched against the request code in onActivityResult to recognise the icon picker's reply.
     */
    public static final int REQUEST_ICON_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_quick_scenecs);
        // The views must be bound before initViews uses them, and initViews creates the adapter
        // that initListeners needs. The EventBus registration is paired with the unregister in
        // onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a new timing span each time the screen comes to the front.
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The guard and the reset to 0 keep a pause without a matching resume from logging twice.
        // For example, a resume at 10000 ms and a pause at 25500 ms give 15500 / 1000 = 15
        // seconds.
        if (timeLong!= 0){
            //计算一键执行页面停留时间
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_4_1", "time_4_1", timer);
            timeLong = 0;
            timer = 0;
        }
    }

    /**
     * Runs on the main thread because setRvDevice changes the adapter, which backs a RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScenesBean(MessageScenesLinkageBean bean) {
        setRvDevice(bean.getBean());
    }


    /**
     * Keeps one entry per devId: a bean whose devId is already in the list replaces it in place,
     * otherwise it is appended. For example, with list [A, B], a new B overwrites index 1 and the
     * list stays two long, while C makes it [A, B, C].
     */
    private void setRvDevice(SceneLinkageDevSettingBean bean) {
        String devId = bean.getDevId();
        List<SceneLinkageDevSettingBean> data = mScenesDeviceAdapter.getData();
        if (data.size() > 0) {
            int index = -1;
            //去除相同设备实体类
            for (int i = 0; i < data.size(); i++) {
                String dId = data.get(i).getDevId();
                if (devId.equals(dId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                data.set(index, bean);
                mScenesDeviceAdapter.notifyDataSetChanged();
            } else {
                mScenesDeviceAdapter.addData(bean);
            }
        } else {
            mScenesDeviceAdapter.addData(bean);
        }
    }

    private void initListeners() {
        mScenesDeviceAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        tvTitle.setText(R.string.一键执行);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rvTaskDevice.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts empty, so the empty view shows until a device arrives. The add icon
        // inside the empty view is hidden, leaving only the text.
        mScenesDeviceAdapter = new ScenesDeviceAdapter(R.layout.item_scenes_device, new ArrayList<>());
        rvTaskDevice.setAdapter(mScenesDeviceAdapter);
        View emptyDevice = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, rvTaskDevice, false);
        ((TextView) emptyDevice.findViewById(R.id.tvEmptyAdd)).setText(R.string.m297暂无设备);
        emptyDevice.findViewById(R.id.ivEmptyAdd).setVisibility(View.GONE);
        mScenesDeviceAdapter.setEmptyView(emptyDevice);
        int padding = getResources().getDimensionPixelSize(R.dimen.xa1);
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1, false, R.color.grid_bg_white, padding);
        rvTaskDevice.addItemDecoration(decoration);

        // The default icon is the first entry of getIconNames(). It is looked up in the icon map
        // right away so the preview matches the name that will be saved.
        iconName = SmartHomeConstant.getIconNames()[0];
        Integer iconRes = SmartHomeConstant.getmScenesPickIcons().get(iconName);

        ivIcon.setImageResource(iconRes);

        // Without extras the screen starts with only the default name and icon.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        SceneLinkageDevSettingBean bean = bundle.getParcelable("SceneLinkageDevSettingBean");
        if (bean != null) {
            setRvDevice(bean);
        }

        // When beanJson is present, its conf list replaces the adapter data completely, so a
        // device added from the parcelable above is dropped.
        String beanJson = getIntent().getStringExtra("beanJson");
        if (TextUtils.isEmpty(beanJson)){
            return;
        }

        ScenesBean.DataBean dataBean = new Gson().fromJson(beanJson, ScenesBean.DataBean.class);
        List<SceneLinkageDevSettingBean> conf = dataBean.getConf();
        if (conf == null){
            return;
        }
        mScenesDeviceAdapter.replaceData(conf);
    }


    /**
     * One handler serves all four clickable views, and each is told apart by its id.
     */
    @OnClick({R.id.ivLeft,R.id.cl_icon,R.id.v_add_device,R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                this.finish();
                break;
            case R.id.cl_icon:
                selectIcon();
                break;
            case R.id.v_add_device:
                toAddDevice();

                break;
            case R.id.btn_save:
                upScenesData();
                break;
        }
    }

    /**
     * 选择图标
     */
    private void selectIcon() {
        Intent intent = new Intent(this, SceneAddIconActivity.class);
        // Sends the trimmed current name along so the icon picker can show it.
        intent.putExtra("sceneName", etName.getText().toString().trim());
        intent.putExtra("iconName", iconName);
        startActivityForResult(intent, REQUEST_ICON_CODE);
    }

    /**
     * 添加设备
     */
    private void toAddDevice() {
        Intent intent = new Intent(this, MyAllDeviceActivity.class);
        scenesName = etName.getText().toString();
        intent.putExtra("sceneName", scenesName);
        // addType 2 and the condition activity's class name are extras read by
        // MyAllDeviceActivity.
        intent.putExtra("addType", 2);
        intent.putExtra("activity", ScenecsAddConditionActivity.class.getName());
        jumpTo(intent,false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is fetched before the switch, so the position must be valid even for a delete.
        SceneLinkageDevSettingBean bean = mScenesDeviceAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.rlDelete:
                deleteDevice(position);
                break;
            case R.id.rlEdit:
                toEditConfig(bean);
                break;
        }
    }

    /**
     * 跳转设备配置
     */
    private void toEditConfig(SceneLinkageDevSettingBean bean) {
        Intent intent = new Intent(this, DevSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("settingBean", bean);
        bundle.putString("sceneName", scenesName);
        bundle.putInt("addType",2);
        // Passes CustomSceneActivity's class name as activityName, not this activity's.
        bundle.putString("activityName", CustomSceneActivity.class.getName());
        intent.putExtras(bundle);
        jumpTo(intent,false);
    }

    /**
     * 删除设备
     */
    private void deleteDevice(int position) {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.dataloggers_declte_prompt))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), view -> {
                    // Removes by the position captured when the dialog was opened. Cancelling
                    // leaves the list unchanged.
                    mScenesDeviceAdapter.remove(position);
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void upScenesData() {
        scenesName = etName.getText().toString();
        // Both checks run before the progress dialog is shown, so a missing name or an empty
        // device list ends with only a toast.
        if (TextUtils.isEmpty(scenesName)) {
            toast(R.string.m393场景名称未设置);
            return;
        }

        List<SceneLinkageDevSettingBean> data = mScenesDeviceAdapter.getData();
        if (data.isEmpty()) {
            toast(R.string.m设备不能为空);
            return;
        }

        Mydialog.Show(this);

        JSONObject json = new JSONObject();
        try {
            // Fixed fields mark the scene as status 0, switched on, and with no conditions
            // (isCondition 0). The rest comes from the user's input.
            json.put(SmartTaskEnum.UPDATESCENE.getKey(), SmartTaskEnum.UPDATESCENE.getValue());
            json.put("userId", SmartHomeUtil.getUserName());
            json.put("status", 0);
            json.put("name", scenesName);
            json.put("icon", iconName);
            json.put("onoff", 1);
            json.put("isCondition", 0);
            json.put("lan", getLanguage());
            JSONArray sceneArray = new JSONArray();
            if (data.size() > 0) {
                for (SceneLinkageDevSettingBean bean : data) {
                    // Each device bean goes through Gson to a string and is parsed back by
                    // org.json, so conf carries the bean's Gson field names.
                    String toJson = new Gson().toJson(bean);
                    JSONObject jsonObject = new JSONObject(toJson);
                    sceneArray.put(jsonObject);
                }
                json.put("conf", sceneArray);
            }
            // org.json writes "/" as "\/"; this replacement puts plain slashes back into the body
            // before it is posted.
            String safeSceneData = json.toString().replace("\\/", "/");
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), safeSceneData, new PostJsonListener() {
                @Override
                public void success(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        // Only code 0 refreshes scene lists through FreshScenesMsg and closes the
                        // screen. The server's "data" text is shown as a toast in every case,
                        // including failures.
                        if (code == 0) {
                            FreshScenesMsg msg = new FreshScenesMsg();
                            EventBus.getDefault().post(msg);
                            ScenecsAddQuickActivity.this.finish();

                        }
                        T.make(jsonObject.getString("data"), ScenecsAddQuickActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String ex) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the icon picker changes the icon. Any other result keeps
        // the current name and preview.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ICON_CODE) {
            iconName = data.getStringExtra("iconName");
            Integer iconRes = SmartHomeConstant.getmScenesPickIcons().get(iconName);
            ivIcon.setImageResource(iconRes);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops event delivery so device results are no longer routed to this closed activity.
        EventBus.getDefault().unregister(this);
    }
}
