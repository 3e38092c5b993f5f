/*
 * A one-tap scene's details (the scene comes as beanJson): its name, on/off status, icon and the
 * devices it acts on. The name is changed in an input dialog, the icon in SceneAddIconActivity,
 * devices are added through MyAllDeviceActivity and DevSettingActivity (whose result arrives as
 * MessageScenesLinkageBean), edited or removed. Saving sends the scene (UPDATESCENE), deleting
 * removes it (DELETESCENE); on success FreshScenesMsg makes the scene list fetch again and this
 * screen closes. Scenes carry no time of their own, so the timing row stays hidden.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ScenesDeviceAdapter;
import com.welbedex.shinephone.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.bean.smarthome.ScenesConditionBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;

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
 * Holds an editable copy of one scene. Name, icon and status live in fields and the device actions
 * live in the adapter's list. Nothing is sent until save() or delete() runs, so leaving with back
 * drops every edit. Taps on buttons inside list rows arrive through onItemChildClick.
 */
public class ScenesDetailActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNameValue)
    TextView tvNameValue;
    @BindView(R.id.tvStatusValue)
    TextView tvStatusValue;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ivTimging)
    ImageView ivTimging;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvWeeks)
    TextView tvWeeks;
    @BindView(R.id.rvDevice)
    RecyclerView rvDevice;

    /**
     * Parsed from the beanJson extra. After onCreate only its cid, isCondition and condition list
     * are read back; edits go to the fields below and to the adapter.
     */
    private ScenesBean.DataBean scene;
    /**
     * Edited copy of the scene name. The name dialog sets it trimmed, and save() refuses it when
     * empty.
     */
    private String name;
    /**
     * Key into SmartHomeConstant's scene icon map, replaced by the icon picker's result.
     */
    private String icon;
    /** "0" on. */
    private String status;
    private ScenesDeviceAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenes_detail);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, this lets onEventRoomBean receive
        // MessageScenesLinkageBean posts while other screens sit on top of this one.
        EventBus.getDefault().register(this);
        // The beanJson extra is required: Gson returns null for a null string, and the getters on
        // the next line would then throw.
        scene = new Gson().fromJson(getIntent().getStringExtra("beanJson"), ScenesBean.DataBean.class);
        name = scene.getName();
        icon = scene.getIcon();
        status = scene.getStatus();
        tvTitle.setText(R.string.一键执行);
        tvRight.setText(R.string.m182保存);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        // Copying the scene's list means removing or replacing rows changes only the adapter, not
        // scene.getConf(). A null list opens the screen with no devices, which save() refuses.
        List<SceneLinkageDevSettingBean> conf = scene.getConf() == null ? new ArrayList<>() : new ArrayList<>(scene.getConf());
        deviceAdapter = new ScenesDeviceAdapter(R.layout.item_scenes_device, conf);
        rvDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemChildClickListener(this);
        showScene();
    }

    /**
     * Redraws name, icon and status from the fields, so every edit just sets a field and calls
     * this again.
     */
    private void showScene() {
        tvNameValue.setText(name);
        // An icon key with no entry in the map leaves whatever image the view already shows.
        Integer iconRes = SmartHomeConstant.getmScenesPickIcons().get(icon);
        if (iconRes != null) {
            ivIcon.setImageResource(iconRes);
        }
        // Any status other than "0", null included, is drawn as off.
        boolean on = "0".equals(status);
        ivStatus.setImageResource(on ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        tvStatusValue.setText(on ? R.string.m183开启 : R.string.m184关闭);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                save();
                break;
            case R.id.ivStatus:
                // Flips between "0" and "1". A status that is neither, say "2", is not "0" and so
                // becomes "0", meaning the first tap turns it on.
                status = "0".equals(status) ? "1" : "0";
                showScene();
                break;
            case R.id.clName:
                CircleDialogUtils.showCommentInputDialog(this, getString(R.string.scene_name), name, "", false, (text, v) -> {
                    // The name is trimmed, so a name of spaces only becomes "" and save() stops at
                    // its empty-name check.
                    name = text.trim();
                    showScene();
                    return true;
                });
                break;
            case R.id.clIcon:
                Intent iconIntent = new Intent(this, SceneAddIconActivity.class);
                iconIntent.putExtra("sceneName", name);
                iconIntent.putExtra("iconName", icon);
                // onActivityResult matches this shared request code to take the chosen icon.
                startActivityForResult(iconIntent, ScenecsAddQuickActivity.REQUEST_ICON_CODE);
                break;
            case R.id.ivAddDevice:
                Intent intent = new Intent(this, MyAllDeviceActivity.class);
                intent.putExtra("sceneName", name);
                // Same addType value that the edit branch in onItemChildClick sends.
                intent.putExtra("addType", 2);
                jumpTo(intent, false);
                break;
            case R.id.tvDelete:
                new CircleDialog.Builder()
                        .setWidth(0.75f)
                        .setTitle(getString(R.string.警告))
                        .setText(getString(R.string.m确认删除))
                        .setGravity(Gravity.CENTER)
                        .setPositive(getString(R.string.all_ok), v -> delete())
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rlDelete) {
            // Removal changes only the local list; the server is not told until save() sends the
            // whole list.
            deviceAdapter.remove(position);
        } else if (view.getId() == R.id.rlEdit) {
            Intent intent = new Intent(this, DevSettingActivity.class);
            // Editing starts from the row's current bean, so the settings screen opens with that
            // device's present action.
            intent.putExtra("settingBean", deviceAdapter.getData().get(position));
            intent.putExtra("sceneName", name);
            intent.putExtra("addType", 2);
            jumpTo(intent, false);
        }
    }

    /** A device's action: it replaces the device's row, or is added. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBean(MessageScenesLinkageBean msg) {
        // Rows are matched by devId and only the first match is replaced. Example: with rows for A
        // and B, a message for B sets index 1, while a message for C appends a third row.
        List<SceneLinkageDevSettingBean> data = deviceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDevId().equals(msg.getBean().getDevId())) {
                deviceAdapter.setData(i, msg.getBean());
                return;
            }
        }
        deviceAdapter.addData(msg.getBean());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, leaves icon as it was.
        if (requestCode == ScenecsAddQuickActivity.REQUEST_ICON_CODE && resultCode == RESULT_OK) {
            icon = data.getStringExtra("iconName");
            showScene();
        }
    }

    /**
     * Checks run in order, name first and then devices. The first one that fails shows a toast and
     * returns before any JSON is built or sent.
     */
    private void save() {
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m393场景名称未设置);
            return;
        }
        if (deviceAdapter.getData().isEmpty()) {
            toast(R.string.m设备不能为空);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // The task key and value pick the operation; delete() sends the DELETESCENE pair
            // instead.
            json.put(SmartTaskEnum.UPDATESCENE.getKey(), SmartTaskEnum.UPDATESCENE.getValue());
            json.put("cid", scene.getCid());
            json.put("userId", SmartHomeUtil.getUserName());
            // Sent as a number. A status that does not parse makes parseInt throw; the catch below
            // prints the stack trace and no request is made.
            json.put("status", Integer.parseInt(status));
            json.put("name", name);
            json.put("icon", icon);
            // isCondition and the condition list go back exactly as they arrived, since this
            // screen never edits them.
            json.put("isCondition", scene.getIsCondition());
            json.put("lan", getLanguage());
            // The adapter's current list goes through Gson to a string and back into org.json, so
            // it can be nested inside this JSONObject.
            json.put("conf", new JSONArray(new Gson().toJson(deviceAdapter.getData())));
            List<ScenesConditionBean> condition = scene.getCondition();
            if (condition != null) {
                // Left out of the payload entirely when the scene has no condition list.
                json.put("conditionconf", new JSONArray(new Gson().toJson(condition)));
            }
            send(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delete() {
        try {
            // Only the task pair, cid, user and language are sent; nothing edited on this screen
            // is part of a delete.
            JSONObject json = new JSONObject();
            json.put(SmartTaskEnum.DELETESCENE.getKey(), SmartTaskEnum.DELETESCENE.getValue());
            json.put("cid", scene.getCid());
            json.put("userId", SmartHomeUtil.getUserName());
            json.put("lan", getLanguage());
            send(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends a change; once the cloud has taken it the scenes are fetched again and this screen closes. */
    private void send(JSONObject json) {
        Mydialog.Show(this);
        // org.json writes each "/" as "\/"; the replace turns them back before posting.
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json.toString().replace("\\/", "/"), new PostJsonListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only code 0 refreshes the scene list and closes the screen. The reply's data
                    // text is toasted in every parsed case, even after finish().
                    if (object.getInt("code") == 0) {
                        EventBus.getDefault().post(new FreshScenesMsg());
                        finish();
                    }
                    T.make(object.getString("data"), ScenesDetailActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
