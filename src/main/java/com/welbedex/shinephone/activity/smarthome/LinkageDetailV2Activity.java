/*
 * A linkage's details: its name, meter, on/off status, time window, and the linked device with its
 * conditions and run times. Name, meter, status and time window are changed here; the conditions
 * in the task list and the condition screen, whose results (LinkageTaskBean, DeleteTaskBean) arrive
 * on EventBus and are kept in step with that list. Saving sends the linkage (UPDATELINKAGE),
 * deleting removes it (DELETELINKAGE); on success FreshLinkageMsg makes the linkage list fetch
 * again (and the screens of the adding flow close), and this screen closes. AddLinkageActivity is
 * this screen for a new linkage.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.LinkageTaskVerticalAdapter;
import com.welbedex.shinephone.adapter.smarthome.MyAllDeviceAdapter;
import com.welbedex.shinephone.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.bean.smarthome.DeleteTaskBean;
import com.welbedex.shinephone.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * readLinkage and initViews are protected, so a subclass can build the linkage its own way.
 * Everything else works on whatever linkage and deviceBean those two leave.
 */
public class LinkageDetailV2Activity extends DemoBase {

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
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.tv_ammeter_name)
    TextView tvAmmeterName;
    @BindView(R.id.tvStatusValue)
    TextView tvStatusValue;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvTimgValue)
    TextView tvTimgValue;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.rv_conditon)
    RecyclerView rvConditon;
    @BindView(R.id.tv_mintime)
    TextView tvMintime;
    @BindView(R.id.tv_maxtime)
    TextView tvMaxtime;
    @BindView(R.id.cl_time_min)
    ConstraintLayout clTimeMin;
    @BindView(R.id.cl_time_max)
    ConstraintLayout clTimeMax;

    /**
     * Must be present: showAmmeter and selectAmmeter iterate it directly.
     */
    private List<AmmeterBean> ammeterList;
    /** The linkage shown, changed as the user edits it. */
    protected PvLinkageBean linkage;
    /** Its linked device, whose conditions the list shows. */
    protected PvLinkageBean.DeviceBean deviceBean;
    private LinkageTaskVerticalAdapter taskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_detail_v2);
        ButterKnife.bind(this);
        // Registered for the whole life of the screen, until onDestroy, so it receives the
        // condition events from the task screens opened from here.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        ammeterList = bundle.getParcelableArrayList("ammeterlist");
        readLinkage(bundle);
        // The edited deviceBean becomes the first device of the linkage's conf, so changes to its
        // conditions and run times are what save sends. Any other devices already in conf stay as
        // they were.
        if (linkage.getConf() == null || linkage.getConf().isEmpty()) {
            // Wrapped in an ArrayList because singletonList alone cannot be changed later.
            linkage.setConf(new ArrayList<>(Collections.singletonList(deviceBean)));
        } else {
            linkage.getConf().set(0, deviceBean);
        }
        initViews();
    }

    /** The linkage and its device from the extras the linkage list sends. */
    protected void readLinkage(Bundle bundle) {
        // Expected to be non-null: onCreate and initViews use linkage without a check.
        linkage = bundle.getParcelable("pvLinkageBean");
        deviceBean = bundle.getParcelable("deviceBean");
        // A linkage without a device starts with an empty one, so the views have something to
        // show. save then refuses it until a device id is set.
        if (deviceBean == null) {
            deviceBean = new PvLinkageBean.DeviceBean();
        }
        ArrayList<LinkageTaskBean> tasks = bundle.getParcelableArrayList("linkageTaskBeans");
        // Conditions passed separately replace those inside deviceBean; without them, its own list
        // is kept.
        if (tasks != null) {
            deviceBean.setCondition(tasks);
        }
    }

    protected void initViews() {
        tvTitle.setText(R.string.m402联动详情);
        tvRight.setVisibility(View.GONE);
        etNameValue.setText(linkage.getName());
        tvDeviceName.setText(deviceBean.getDevName());
        if (deviceBean.getDevType() != null) {
            ivIcon.setImageResource(MyAllDeviceAdapter.getIcon(deviceBean.getDevType()));
        }
        rvConditon.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed deviceBean's own condition list, not a copy, and the event
        // handlers below change the rows through this adapter.
        taskAdapter = new LinkageTaskVerticalAdapter(deviceBean.getDevType(), R.layout.item_task_vertical_layout, deviceBean.getCondition());
        rvConditon.setAdapter(taskAdapter);
        showAmmeter();
        showStatus();
        showTime();
        showRunTimes();
    }

    private void showAmmeter() {
        // Falls back to the raw meter id when no meter in the list has that serial number; if
        // several match, the last one's name wins.
        String name = linkage.getMainId();
        for (AmmeterBean ammeter : ammeterList) {
            if (ammeter.getDeviceSn().equals(linkage.getMainId())) {
                name = ammeter.getDeviceName();
            }
        }
        tvAmmeterName.setText(name);
    }

    /** Status "0" is on. */
    private void showStatus() {
        // Any status other than "0", null included, is shown as off.
        boolean on = "0".equals(linkage.getStatus());
        ivStatus.setImageResource(on ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        tvStatusValue.setText(on ? R.string.m183开启 : R.string.m184关闭);
    }

    private void showTime() {
        // Shown as start-end, for example "08:00-18:00".
        tvTimgValue.setText(linkage.getStartTime() + "-" + linkage.getEndTime());
    }

    /** A run time is shown only when it is set (not empty, not "0"). */
    private void showRunTimes() {
        showRunTime(clTimeMax, tvMaxtime, deviceBean.getMaxTime());
        showRunTime(clTimeMin, tvMintime, deviceBean.getMinTime());
    }

    private void showRunTime(View row, TextView value, String time) {
        // For example, "30" shows the row with 30, while "" or "0" hides it; the text is set
        // either way.
        boolean set = !TextUtils.isEmpty(time) && !"0".equals(time);
        row.setVisibility(set ? View.VISIBLE : View.GONE);
        value.setText(time);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivStatus:
                // Flips between "0" and "1" locally, and nothing is sent until save. Any other
                // value becomes "0", that is, on.
                linkage.setStatus("0".equals(linkage.getStatus()) ? "1" : "0");
                showStatus();
                break;
            case R.id.tvCustomSet:
                // The task list gets a copy of the conditions, so its edits come back only through
                // the LinkageTaskBean and DeleteTaskBean events handled below.
                Intent intent = new Intent(this, LinkageTaskListActivity.class);
                intent.putExtra("deviceId", deviceBean.getDevId());
                intent.putExtra("deviceType", deviceBean.getDevType());
                intent.putExtra("deviceName", deviceBean.getDevName());
                intent.putExtra("startMax", deviceBean.getMaxTime());
                intent.putExtra("startMin", deviceBean.getMinTime());
                intent.putParcelableArrayListExtra("taskList", new ArrayList<>(deviceBean.getCondition()));
                jumpTo(intent, false);
                break;
            case R.id.cl_select_ammeter:
                selectAmmeter();
                break;
            case R.id.clTimging:
                // Always starts with the start time; selectTime then chains on to the end time.
                selectTime(true);
                break;
            case R.id.btnSave:
                save();
                break;
            case R.id.tvDelete:
                // Deletion runs only after the user confirms.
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

    private void selectAmmeter() {
        // With one meter or none there is nothing to choose, so the tap does nothing.
        if (ammeterList.size() < 2) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (AmmeterBean ammeter : ammeterList) {
            names.add(ammeter.getDeviceName());
        }
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.m655关联电表))
                .setGravity(Gravity.CENTER)
                .setItems(names, (parent, view, position, id) -> {
                    // The dialog position equals the list index, since names was built in
                    // ammeterList order.
                    linkage.setMainId(ammeterList.get(position).getDeviceSn());
                    showAmmeter();
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /** Picks the start time, then the end time. */
    private void selectTime(boolean start) {
        List<String> hours = SmartHomeUtil.getHours();
        List<String> mins = SmartHomeUtil.getMins();
        String time = start ? linkage.getStartTime() : linkage.getEndTime();
        int hour = 0;
        int min = 0;
        // Only an hh:mm value presets the wheels; otherwise they start at index 0. For "07:45" the
        // wheels start at the entries equal to "07" and "45".
        if (time != null && time.matches("\\d\\d:\\d\\d")) {
            hour = hours.indexOf(time.substring(0, 2));
            min = mins.indexOf(time.substring(3));
        }
        // A one-element array, so the listener, which is created before the dialog is returned,
        // can still reach the dialog to dismiss it.
        DialogFragment[] dialog = new DialogFragment[1];
        dialog[0] = CircleDialogUtils.showWhiteTimeSelect(this, getString(start ? R.string.m204开始时间 : R.string.m结束时间),
                hour, min, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                        dialog[0].dismiss();
                    }

                    @Override
                    public void ok(boolean isOpen, int hour, int min) {
                        dialog[0].dismiss();
                        // The chosen indices map back to text through the same lists used to
                        // preset the wheels.
                        String picked = hours.get(hour) + ":" + mins.get(min);
                        if (start) {
                            linkage.setStartTime(picked);
                            // Choosing a start opens the end picker; cancelling that picker keeps
                            // the new start with the old end.
                            selectTime(false);
                        } else {
                            linkage.setEndTime(picked);
                        }
                        showTime();
                    }
                });
    }

    private void save() {
        String name = etNameValue.getText().toString().trim();
        // The name is checked first, then the device; the trimmed name is stored only when both
        // checks pass.
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m419联动名称未设置);
            return;
        }
        if (TextUtils.isEmpty(deviceBean.getDevId())) {
            toast(R.string.m422联动设备不能为空);
            return;
        }
        linkage.setName(name);
        try {
            // The whole linkage, conf included, is sent as Gson renders it, plus the command,
            // user, version and language keys.
            JSONObject json = new JSONObject(new Gson().toJson(linkage));
            json.put(SmartTaskEnum.UPDATELINKAGE.getKey(), SmartTaskEnum.UPDATELINKAGE.getValue());
            json.put("userId", SmartHomeUtil.getUserName());
            json.put("version", "2.0");
            json.put("lan", getLanguage());
            send(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delete() {
        try {
            JSONObject json = new JSONObject();
            json.put(SmartTaskEnum.DELETELINKAGE.getKey(), SmartTaskEnum.DELETELINKAGE.getValue());
            // Only the linkage's cid identifies what to delete.
            json.put("cid", linkage.getCid());
            json.put("userId", SmartHomeUtil.getUserName());
            json.put("lan", getLanguage());
            send(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends a change; once the cloud has taken it the linkages are fetched again and this screen closes. */
    private void send(JSONObject json) {
        Mydialog.Show(this);
        // Android's JSONObject.toString escapes each "/" as "\/"; the replace undoes that before
        // posting.
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json.toString().replace("\\/", "/"), new PostJsonListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // On code 0 the linkage list is told to fetch again and the screen closes; in
                    // either case the server's data text is shown.
                    if (object.getInt("code") == 0) {
                        EventBus.getDefault().post(new FreshLinkageMsg());
                        finish();
                    }
                    T.make(object.getString("data"), LinkageDetailV2Activity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    /** A condition set in the condition screen: a new one (no id) is added, an edited one replaces its row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddTask(LinkageTaskBean bean) {
        // Every condition event carries run times, and they overwrite the device's whether the
        // condition is new or edited.
        deviceBean.setMaxTime(bean.getStartMax());
        deviceBean.setMinTime(bean.getStartMin());
        showRunTimes();
        if (TextUtils.isEmpty(bean.getId())) {
            // a copy: the task list receives the same event and must still see it without an id
            LinkageTaskBean task = new Gson().fromJson(new Gson().toJson(bean), LinkageTaskBean.class);
            // Ids are row positions written as strings. With three rows, the new condition gets
            // "3", the index it is added at.
            task.setId(String.valueOf(taskAdapter.getData().size()));
            taskAdapter.addData(task);
        } else {
            // An edited condition's id is its row index, so it replaces that row; the id must be
            // numeric, or parseInt throws.
            taskAdapter.setData(Integer.parseInt(bean.getId()), bean);
        }
    }

    /** A deleted condition: its row goes, the others are numbered again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(DeleteTaskBean bean) {
        List<LinkageTaskBean> tasks = taskAdapter.getData();
        // An id past the last row is ignored.
        if (bean.getId() >= tasks.size()) {
            return;
        }
        // remove takes the row position, and renumbering keeps every id equal to its row, so later
        // edits and deletes hit the right one. For example, deleting row 1 of rows 0, 1 and 2
        // turns the old row 2 into id "1".
        taskAdapter.remove(bean.getId());
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).setId(String.valueOf(i));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the finished screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
