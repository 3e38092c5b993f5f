/*
 * Shows the list of linkage tasks for one device and routes adding or editing a task to
 * LinkageSettingActivity, passing along the device extras it received. The initial tasks arrive as
 * a parcelable list in the launching intent. Changes come back as EventBus events handled on the
 * main thread: a task with an empty id is appended and a task with an id replaces the row at that
 * index, while a delete event removes a row. In all three cases each task's id stays equal to its
 * list position as a decimal string. The activity is registered on the bus from onCreate until
 * onDestroy, so events only reach it while it exists.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.LinkageTaskVerticalAdapter;
import com.welbedex.shinephone.bean.smarthome.DeleteTaskBean;
import com.welbedex.shinephone.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 执行任务列表页面
 */
public class LinkageTaskListActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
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
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    /**
     * Its data list is the only task store here, and positions in it are what the task ids refer
     * to.
     */
    private LinkageTaskVerticalAdapter mAdapter;
    private String deviceType;
    private String deviceId;
    private String deviceName;
    /**
     * startMax and startMin are seeded from the intent and overwritten by every task event, so the
     * next settings screen opened always gets the latest pair seen.
     */
    private String startMax;
    private String startMin;
    private int connectors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_task_list);
        ButterKnife.bind(this);
        // Registers before any task event can arrive; onEventAddTask and onEventDelete only run
        // while registered.
        EventBus.getDefault().register(this);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceType = getIntent().getStringExtra("deviceType");
        deviceName = getIntent().getStringExtra("deviceName");
        startMax = getIntent().getStringExtra("startMax");
        startMin = getIntent().getStringExtra("startMin");
        // Defaults to 1 when the launcher supplies no connectors extra.
        connectors = getIntent().getIntExtra("connectors", 1);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.执行任务);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rvTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<LinkageTaskBean> linkageTaskBeans = new ArrayList<>();
        // The divider spacing is taken from a dimension resource in pixels and drawn in white
        // between rows.
        int space = this.getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.white, space);
        mAdapter = new LinkageTaskVerticalAdapter(deviceType, R.layout.item_task_vertical_layout, linkageTaskBeans);
        rvTask.addItemDecoration(itemDecoration);
        rvTask.setAdapter(mAdapter);
        // The dialog brackets a synchronous fill from the intent, so it is dismissed before
        // initViews returns.
        Mydialog.Show(this);
        // A missing taskList extra gives null, which leaves the adapter on its empty list.
        ArrayList<LinkageTaskBean> taskList = getIntent().getParcelableArrayListExtra("taskList");
        if (taskList != null) {
            mAdapter.replaceData(taskList);
        }
        Mydialog.Dismiss();
        // Set after the data is in place; clicks are handled by onItemClick below.
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.ivLeft, R.id.iv_add_onclick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_add_onclick:
                // The add flow sends isAdd true and no configBean, so the settings screen starts
                // from no existing task.
                Intent intent = new Intent(this, LinkageSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("isAdd", true);
                intent.putExtra("startMax", startMax);
                intent.putExtra("startMin", startMin);
                intent.putExtra("connectors", connectors);
                jumpTo(intent, false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only reacts to clicks from this screen's adapter.
        if (adapter == mAdapter) {
            // The bean sent as configBean keeps its id, which is its row position here, so an
            // event carrying that non-empty id is treated as an edit of the same row.
            LinkageTaskBean bean = mAdapter.getData().get(position);
            Intent intent = new Intent(this, LinkageSettingActivity.class);
            intent.putExtra("configBean", bean);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("startMax", startMax);
            intent.putExtra("startMin", startMin);
            intent.putExtra("isAdd", false);
            intent.putExtra("connectors", connectors);
            jumpTo(intent, false);
        }
    }

    /**
     * 添加或更新任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddTask(LinkageTaskBean bean) {
        // Handles both add and update; the pair from the incoming bean replaces the stored start
        // limits before either branch runs.
        String id = bean.getId();
        startMax = bean.getStartMax();
        startMin = bean.getStartMin();
        // An empty or null id marks a new task.
        if (TextUtils.isEmpty(id)) {
            // The new id is the current size, which is the index the task gets once appended; with
            // 3 rows the new task gets id "3" and lands at index 3.
            int postion = mAdapter.getData().size();
            // Copies the event's fields into a fresh bean rather than adding the event object
            // itself, giving it the computed id.
            LinkageTaskBean taskBean = new LinkageTaskBean();
            taskBean.setId(String.valueOf(postion));
            taskBean.setName(bean.getName());
            taskBean.setStartMax(bean.getStartMax());
            taskBean.setStartMin(bean.getStartMin());
            taskBean.setStartType(bean.getStartType());
            taskBean.setType(bean.getType());
            taskBean.setSetType(bean.getSetType());
            taskBean.setSetTemp(bean.getSetTemp());
            taskBean.setRoad(bean.getRoad());
            taskBean.setPower(bean.getPower());
            taskBean.setOnoff(bean.getOnoff());
            taskBean.setFlag(bean.getFlag());
            taskBean.setUrl(bean.getUrl());
            taskBean.setConnectorId(bean.getConnectorId());
            taskBean.setGunName(bean.getGunName());
            taskBean.setRoadName(bean.getRoadName());
            mAdapter.addData(taskBean);
        } else {
            // A non-empty id is read as the row index, and the event bean replaces that row as it
            // is, id included.
            int position = Integer.parseInt(id);
            mAdapter.setData(position, bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(DeleteTaskBean bean) {
        deleteCondition(bean);
    }

    /**
     * Removes the row named by the event's id and renumbers the rest so ids match positions again.
     */
    private void deleteCondition(DeleteTaskBean deleteTaskBean) {
        int position = deleteTaskBean.getId();
        // An index at or past the end is ignored, so a stale or repeated delete does nothing.
        if (position >= mAdapter.getData().size()) {
            return;
        }
        mAdapter.remove(position);
        if (mAdapter.getData().size() > 0) {
            // Renumbering after a removal shifts ids down; deleting index 1 from ids 0,1,2 leaves
            // rows with ids "0" and "1".
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setId(String.valueOf(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further event delivery and releases the bus's reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
