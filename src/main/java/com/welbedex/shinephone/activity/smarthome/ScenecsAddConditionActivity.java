/*
 * A scene that runs on conditions: its name, icon, whether all its conditions must hold or any one
 * of them, the conditions (devices picked in MyAllDeviceActivity with addType 3, set in
 * ScenesConditionSettingActivity, arriving as ScenesConditionBean) and the devices it acts on
 * (addType 2, set in DevSettingActivity, arriving as MessageScenesLinkageBean); one entry per
 * device in each list. Saving sends the scene (UPDATESCENE, isCondition 1); on success
 * FreshScenesMsg makes the scene list fetch again and the screen closes.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.adapter.smarthome.ScenesDeviceAdapter;
import com.welbedex.shinephone.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.bean.smarthome.ScenesConditionBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Handles the delete and edit buttons of the device rows; condition rows have no click handling.
 */
public class ScenecsAddConditionActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {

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
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_fixone_select)
    ImageView ivFixoneSelect;
    @BindView(R.id.tv_fixone_select)
    AutofitTextViewThree tvFixoneSelect;
    @BindView(R.id.ll_fixone_select)
    LinearLayout llFixoneSelect;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.tv_all_select)
    AutofitTextViewThree tvAllSelect;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.rv_task_condition)
    RecyclerView rvTaskCondition;
    @BindView(R.id.rv_task_device)
    RecyclerView rvTaskDevice;

    /**
     * Key into getmScenesPickIcons. It starts as the first name from getIconNames, is replaced by
     * the icon picker's result, and is sent as icon on save.
     */
    private String iconName;
    /** "0": all conditions must hold, "1": any one. */
    private String conditionType = "0";
    /**
     * Owned here and sent whole as conditionconf; the condition adapter only gets the device
     * names, rebuilt from this list by showConditions. Device actions, by contrast, live only in
     * the device adapter's data.
     */
    private final List<ScenesConditionBean> conditions = new ArrayList<>();
    private ComenStringAdapter conditionAdapter;
    private ScenesDeviceAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_condition_scenecs);
        ButterKnife.bind(this);
        // Registered for the activity's whole life, so conditions and device actions posted from
        // the picker and setting screens arrive while those screens are on top; it is unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.condition_scene);
        iconName = SmartHomeConstant.getIconNames()[0];
        // Both adapters start empty; their lists fill only from EventBus messages.
        conditionAdapter = new ComenStringAdapter(R.layout.item_text, new ArrayList<>());
        rvTaskCondition.setLayoutManager(new LinearLayoutManager(this));
        rvTaskCondition.setAdapter(conditionAdapter);
        deviceAdapter = new ScenesDeviceAdapter(R.layout.item_scenes_device, new ArrayList<>());
        rvTaskDevice.setLayoutManager(new LinearLayoutManager(this));
        rvTaskDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemChildClickListener(this);

        // Draws the default icon, the "all" choice and the empty condition list before any input.
        showIcon();
        showConditionType();
        showConditions();
    }

    private void showIcon() {
        Integer icon = SmartHomeConstant.getmScenesPickIcons().get(iconName);
        // A name with no icon in the map leaves the previous image in place.
        if (icon != null) {
            ivIcon.setImageResource(icon);
        }
    }

    private void showConditionType() {
        // Example: conditionType "1" gives the blue ring and title color to the any-one choice and
        // gray to all; "0" is the reverse.
        boolean any = "1".equals(conditionType);
        ivFixoneSelect.setImageResource(any ? R.drawable.shape_circle_blue_ring : R.drawable.shape_circle_gray_ring);
        ivAllSelect.setImageResource(any ? R.drawable.shape_circle_gray_ring : R.drawable.shape_circle_blue_ring);
        tvFixoneSelect.setTextColor(ContextCompat.getColor(this, any ? R.color.title_bg_white : R.color.content_bg_white));
        tvAllSelect.setTextColor(ContextCompat.getColor(this, any ? R.color.content_bg_white : R.color.title_bg_white));
    }

    private void showConditions() {
        List<String> names = new ArrayList<>();
        for (ScenesConditionBean condition : conditions) {
            names.add(condition.getDevName());
        }
        // Replaces all names each time, so row positions follow the order of conditions.
        conditionAdapter.replaceData(names);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_fixone_select:
                conditionType = "1";
                showConditionType();
                break;
            case R.id.ll_all_select:
                conditionType = "0";
                showConditionType();
                break;
            case R.id.cl_icon:
                Intent iconIntent = new Intent(this, SceneAddIconActivity.class);
                // The icon picker gets the trimmed name and the current icon, and its answer comes
                // back through onActivityResult.
                iconIntent.putExtra("sceneName", etName.getText().toString().trim());
                iconIntent.putExtra("iconName", iconName);
                // The request code is shared with the quick scene screen, and onActivityResult
                // checks the same constant.
                startActivityForResult(iconIntent, ScenecsAddQuickActivity.REQUEST_ICON_CODE);
                break;
            case R.id.v_add_condition:
                pickDevice(3);
                break;
            case R.id.v_add_device:
                pickDevice(2);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * addType 3 picks a device for a condition and 2 a device to act on; the chosen settings come
     * back as EventBus messages, not as an activity result.
     */
    private void pickDevice(int addType) {
        Intent intent = new Intent(this, MyAllDeviceActivity.class);
        intent.putExtra("sceneName", etName.getText().toString());
        intent.putExtra("addType", addType);
        jumpTo(intent, false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rlDelete) {
            // Removing the row removes that action from the data save sends.
            deviceAdapter.remove(position);
        } else if (view.getId() == R.id.rlEdit) {
            Intent intent = new Intent(this, DevSettingActivity.class);
            // Opens the device's settings with its current action; the edited action returns as
            // MessageScenesLinkageBean and replaces this row by devId.
            intent.putExtra("settingBean", deviceAdapter.getData().get(position));
            intent.putExtra("sceneName", etName.getText().toString());
            intent.putExtra("addType", 2);
            jumpTo(intent, false);
        }
    }

    /** A device's action: it replaces the device's row, or is added. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScenesBean(MessageScenesLinkageBean msg) {
        List<SceneLinkageDevSettingBean> data = deviceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // The first row with the same devId is replaced and the method returns. A device is
            // added only when no row matches, so each device appears once; a second message for
            // the same device overwrites its row instead of adding another.
            if (data.get(i).getDevId().equals(msg.getBean().getDevId())) {
                deviceAdapter.setData(i, msg.getBean());
                return;
            }
        }
        deviceAdapter.addData(msg.getBean());
    }

    /** A device's condition: it replaces the device's condition, or is added. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScenesConditionBean(ScenesConditionBean bean) {
        // Keeps the last match. This method is the only one that adds to conditions, and it adds
        // only when nothing matches, so there is at most one entry per device.
        int index = -1;
        for (int i = 0; i < conditions.size(); i++) {
            if (conditions.get(i).getDevId().equals(bean.getDevId())) {
                index = i;
            }
        }
        if (index >= 0) {
            conditions.set(index, bean);
        } else {
            conditions.add(bean);
        }
        showConditions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ScenecsAddQuickActivity.REQUEST_ICON_CODE && resultCode == RESULT_OK) {
            // Only a RESULT_OK answer to the icon request changes the icon; a cancelled picker
            // keeps the old one.
            iconName = data.getStringExtra("iconName");
            showIcon();
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        // Checks run in this order: name, then conditions, then devices. The first failure shows
        // its message and stops before the progress dialog opens.
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m393场景名称未设置);
            return;
        }
        if (conditions.isEmpty()) {
            toast(R.string.condition_empty);
            return;
        }
        if (deviceAdapter.getData().isEmpty()) {
            toast(R.string.m设备不能为空);
            return;
        }
        Mydialog.Show(this);
        try {
            JSONObject json = new JSONObject();
            // The UPDATESCENE key and value tell the server which task this body carries.
            json.put(SmartTaskEnum.UPDATESCENE.getKey(), SmartTaskEnum.UPDATESCENE.getValue());
            json.put("userId", SmartHomeUtil.getUserName());
            // status 0 and isCondition 1 are sent unchanged for every scene saved here.
            json.put("status", 0);
            json.put("name", name);
            json.put("icon", iconName);
            json.put("isCondition", 1);
            json.put("conditionType", conditionType);
            json.put("lan", getLanguage());
            // Gson writes the beans as JSON text, which is parsed back into a JSONArray so conf
            // and conditionconf nest as arrays rather than as quoted strings.
            json.put("conf", new JSONArray(new Gson().toJson(deviceAdapter.getData())));
            json.put("conditionconf", new JSONArray(new Gson().toJson(conditions)));
            // org.json escapes "/" as "\/" in toString, and the replace undoes that before the
            // body is sent.
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json.toString().replace("\\/", "/"), new PostJsonListener() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // getInt throws when code is missing, and the catch below then skips both
                        // the refresh and the message.
                        if (object.getInt("code") == 0) {
                            // Only code 0 posts the refresh and closes this screen; the server's
                            // data text on the next line is shown for any parsed reply.
                            EventBus.getDefault().post(new FreshScenesMsg());
                            finish();
                        }
                        T.make(object.getString("data"), ScenecsAddConditionActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {
                }
            });
        } catch (Exception e) {
            // A failure while building the body is only logged, and no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so no messages reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
