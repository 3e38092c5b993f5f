/*
 * Shows the power tasks of one load, a LoadBean received as JSON in the "LoadBean" extra, as a
 * list. Tapping a row or the add button opens BoostLinkDetailActivity with the whole bean
 * serialized plus a position (the row index, or -1 for a new task). That screen answers through a
 * BoostAddTaskMsg (saved) or BoostLinkMode (deleted) event, which replaces mCurrentBean and
 * refreshes the list. On back, saveSetting
 * posts the bean as a BoostAddTaskMsg only when at least one task has status "0". The EventBus
 * registration made in onCreate is paired with the unregister in onDestroy.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.BoostTaskAdapter;
import com.welbedex.shinephone.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.bean.eventbus.BoostLinkMode;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.bean.smarthome.LoadPowerBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoostTaskActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener{


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;


    /**
     * The bean being edited and the source of truth for what is sent back. Every navigation and
     * the final post serialize this object, not the adapter's list.
     */
    private LoadBean mCurrentBean;
    private String loadBeanJson;
    private BoostTaskAdapter mBoostTaskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_task_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // If the extra is absent, Gson returns null for the null string. updata then closes the
        // screen.
        loadBeanJson = getIntent().getStringExtra("LoadBean");
        mCurrentBean = new Gson().fromJson(loadBeanJson, LoadBean.class);
        initViews();
    }

    /**
     * The divider is inset by the xa20 dimension on the left. updata must run last, after the
     * adapter is attached.
     */
    private void initViews() {
        tvTitle.setText(R.string.执行任务);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rvTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int leftDistance = getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, R.color.white, leftDistance);
        mBoostTaskAdapter = new BoostTaskAdapter(R.layout.item_boost_task, new ArrayList<>());
        rvTask.addItemDecoration(decoration);
        rvTask.setAdapter(mBoostTaskAdapter);
        mBoostTaskAdapter.setOnItemClickListener(this);
        updata();
    }

    /**
     * If there is no linkage list, the adapter gets an empty list. If getPowerBeans returns null,
     * replaceData is skipped and the adapter keeps its current rows, which are empty on first
     * load. A null bean finishes the activity immediately.
     */
    private void updata() {
        if (mCurrentBean != null) {
            String tempSensor = mCurrentBean.getTempSensor();
            mBoostTaskAdapter.setTempSensor(tempSensor);
            LoadLinkageBean linkageList = mCurrentBean.getLinkageList();
            List<LoadPowerBean> loadPowerBeans = new ArrayList<>();
            if (linkageList != null) {
                loadPowerBeans = linkageList.getPowerBeans();
            }
            if (loadPowerBeans != null) {
                mBoostTaskAdapter.replaceData(loadPowerBeans);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen gets the complete bean, not just the tapped task. The position tells
        // it which task in the linkage list to edit.
        String json = new Gson().toJson(mCurrentBean);
        Intent intent = new Intent(this, BoostLinkDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("LoadBean", json);
        jumpTo(intent, false);
    }

    @OnClick({R.id.ivLeft, R.id.iv_add_onclick})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                // The on-screen back arrow goes through the same save check as the hardware back
                // key.
                saveSetting();
                break;
            case R.id.iv_add_onclick:
                String json = new Gson().toJson(mCurrentBean);
                Intent intent = new Intent(this, BoostLinkDetailActivity.class);
                // A position of -1 asks the detail screen to add a task rather than edit one.
                intent.putExtra("position", -1);
                intent.putExtra("LoadBean", json);
                jumpTo(intent, false);
                break;
        }
    }

    /**
     * The result depends on the status values. For statuses ["1","0"], the loop stops at index 1
     * with hasOff true, so the bean is posted and the screen closes. For ["1","1"], hasOff stays
     * false and a dialog opens instead. An empty list closes the screen without posting anything.
     */
    private void saveSetting() {
        List<LoadPowerBean> data = mBoostTaskAdapter.getData();
        boolean hasOff = false;
        for (int i = 0; i < data.size(); i++) {
            LoadPowerBean loadPowerBean = data.get(i);
            if ("0".equals(loadPowerBean.getStatus())) {
                hasOff = true;
                break;
            }
        }
        if (data.size() > 0) {
            if (hasOff) {
                String json = new Gson().toJson(mCurrentBean);
                BoostAddTaskMsg boostAddTaskMsg = new BoostAddTaskMsg();
                boostAddTaskMsg.setLoadJson(json);
                EventBus.getDefault().post(boostAddTaskMsg);
                finish();
            } else {
                // In the dialog, the first action opens the detail screen to add a task (position
                // -1) and leaves this screen open. The second action closes this screen without
                // posting, so edits from this visit are not sent back.
                CircleDialogUtils.showCommentDialog(this, getString(R.string.需设置关闭任务)
                        , getString(R.string.还原为原来的任务)
                        , getString(R.string.m297设置)
                        , getString(R.string.all_no)
                        , Gravity.CENTER
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(mCurrentBean);
                                Intent intent = new Intent(BoostTaskActivity.this, BoostLinkDetailActivity.class);
                                intent.putExtra("position", -1);
                                intent.putExtra("LoadBean", json);
                                jumpTo(intent, false);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, null);
            }
        } else {
            finish();
        }
    }

    /**
     * Runs on the main thread because it touches the adapter. Unlike updata, it neither refreshes
     * the temperature sensor nor finishes on a null bean. If the payload parses to null,
     * mCurrentBean becomes null and the list keeps its previous rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostLinkMode testMsg) {
        String loadJson = testMsg.getLoadJson();
        mCurrentBean = new Gson().fromJson(loadJson, LoadBean.class);
        if (mCurrentBean != null) {
            LoadLinkageBean linkageList = mCurrentBean.getLinkageList();
            List<LoadPowerBean> loadPowerBeans = new ArrayList<>();
            if (linkageList != null) {
                loadPowerBeans = linkageList.getPowerBeans();
            }
            if (loadPowerBeans != null) {
                mBoostTaskAdapter.replaceData(loadPowerBeans);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostAddTaskMsg addTaskMsg) {
        BoostLinkMode linkMode = new BoostLinkMode();
        linkMode.setLoadJson(addTaskMsg.getLoadJson());
        showDeviceStatus(linkMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解注册
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // saveSetting runs on the back key's down event and decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSetting();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
