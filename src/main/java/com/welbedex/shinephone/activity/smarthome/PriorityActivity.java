/*
 * Lets the user choose which loads run in linkage mode and in what order, starting from a JSON
 * array of loads passed in the intent. onCreate sets up a draggable selected list and a plain
 * unselected list, then parserJson splits the loads between them using the priority string of the
 * first load. Tapping an item's iv_selected view moves it to the other list. The confirm button
 * builds a new priority string from the selected order, writes it and a load mode into every
 * parsed load, and forwards the updated JSON to BoostLinkageActivity. Any BoostSwitchMode event
 * closes the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.BoostPriorityAdapter;
import com.welbedex.shinephone.adapter.smarthome.BoostUnSelectedAdapter;
import com.welbedex.shinephone.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriorityActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_list_selected)
    RecyclerView rvListSelected;
    @BindView(R.id.rv_list_unseleted)
    RecyclerView rvListUnseleted;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private BoostPriorityAdapter priorityAdapter;
    private BoostUnSelectedAdapter unSelectedAdapter;
    /**
     * Every load parsed from loadJson, in input order. The confirm step updates and serializes
     * this list, so loads are reported whether or not they ended up selected.
     */
    private List<LoadBean> loadBeans = new ArrayList<>();
    /**
     * Incoming JSON array of loads; it is overwritten with the updated array on confirm.
     */
    private String loadJson;
    /**
     * Read only when loadJson is present, and passed on unchanged.
     */
    private String merterJson;
    /**
     * Taken from the first parsed load, then replaced by the string built on confirm.
     */
    private String priority;
    private String devId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priority);
        ButterKnife.bind(this);
        // Registration lets showDeviceStatus close this screen; onDestroy removes it again.
        EventBus.getDefault().register(this);

        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.priority_selection);
        toolbar.setNavigationOnClickListener(v -> finish());

        rvListSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        priorityAdapter = new BoostPriorityAdapter(R.layout.item_priority_selected, new ArrayList<>());
        rvListSelected.setAdapter(priorityAdapter);
        // Dragging reorders the selected adapter's data in place, and that order becomes the order
        // of load numbers in the priority string on confirm.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(priorityAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvListSelected);
        priorityAdapter.enableDragItem(itemTouchHelper);
        priorityAdapter.setOnItemDragListener(onItemDragListener);
        priorityAdapter.setOnItemChildClickListener(this);

        rvListUnseleted.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        unSelectedAdapter = new BoostUnSelectedAdapter(R.layout.item_priority_unselect, new ArrayList<>());
        rvListUnseleted.setAdapter(unSelectedAdapter);
        unSelectedAdapter.setOnItemChildClickListener(this);

        loadJson = getIntent().getStringExtra("loadJson");
        devId = getIntent().getStringExtra("devId");
        // Without loadJson both lists stay empty, so the confirm button can only show its toast.
        if (loadJson != null) {
            merterJson = getIntent().getStringExtra("ameterlist");
            try {
                parserJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // Redraws every row once a drag ends, after the items have been moved.
            priorityAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parses loadJson into loadBeans and fills both adapters; an empty array leaves both lists
     * empty.
     */
    private void parserJson() throws JSONException {
        JSONArray jsonArray = new JSONArray(loadJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            LoadBean loadBean = new Gson().fromJson(jsonObject.toString(), LoadBean.class);
            loadBeans.add(loadBean);
        }
        if (loadBeans.size() > 0) {
            priority = loadBeans.get(0).getPriority();
            if (!TextUtils.isEmpty(priority)) {
                List<LoadBean> selectedList = new ArrayList<>();
                List<LoadBean> unSelectedList = new ArrayList<>();
                // Example: priority "3_1" with loads (num 1, mode 0), (num 2, mode 0) and (num 3,
                // mode 1) selects only load 1. Load 2 is missing from the priority and load 3 is
                // not in linkage mode. Selected rows follow loadBeans order, not the order in the
                // priority string.
                List<String> asList = Arrays.asList(priority.split("_"));
                for (LoadBean bean : loadBeans) {
                    String loadNum = bean.getLoadNum();
                    String loadMode = bean.getLoadMode();
                    //优先级里面的并且是连动模式的才显示到已选中列表
                    if (asList.indexOf(loadNum) != -1 && "0".equals(loadMode)) {
                        selectedList.add(bean);
                    } else {
                        unSelectedList.add(bean);
                    }
                }
                priorityAdapter.replaceData(selectedList);
                unSelectedAdapter.replaceData(unSelectedList);
            } else {
                // With no priority, every load starts unselected whatever its mode.
                unSelectedAdapter.replaceData(loadBeans);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == priorityAdapter) {
            int id = view.getId();
            if (id == R.id.iv_selected) {
                LoadBean item = priorityAdapter.getItem(position);
                priorityAdapter.remove(position);
                unSelectedAdapter.addData(item);
            }
        } else if (adapter == unSelectedAdapter) {
            int id = view.getId();
            if (id == R.id.iv_selected) {
                LoadBean item = unSelectedAdapter.getItem(position);
                unSelectedAdapter.remove(position);
                priorityAdapter.addData(item);
            }
        }
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        List<LoadBean> loadBeanList = priorityAdapter.getData();
        // Nothing is sent unless at least one load is selected.
        if (loadBeanList.size() == 0) {
            toast(R.string.m396选择要添加的设备);
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Appends each selected load number in displayed order, then one "0" per unselected load.
        // Example: selected 2 then 1 with one unselected load gives "210" before insertChart.
        for (int i = 0; i < loadBeanList.size(); i++) {
            LoadBean loadBean = loadBeanList.get(i);
            builder.append(loadBean.getLoadNum());
            loadBean.setLoadMode("0");//0是联动
        }

        List<LoadBean> loadBeans = unSelectedAdapter.getData();
        for (int i = 0; i < loadBeans.size(); i++) {
            builder.append("0");
        }

        //优先级，没选中默认位0
        priority = SmartHomeUtil.insertChart(builder.toString());

        //遍历之前传入进来的，把priority更新一下
        for (int i = 0; i < this.loadBeans.size(); i++) {
            // Every parsed load gets the same priority string and defaults to mode "1".
            LoadBean loadBean = this.loadBeans.get(i);
            loadBean.setPriority(priority);
            //是否是手动，1，手动；0：连动
            loadBean.setLoadMode("1");
            // A load goes back to mode "0" only when a selected item has the same devId.
            for (LoadBean bean : priorityAdapter.getData()) {
                if (bean.getDevId().equals(loadBean.getDevId())) {
                    loadBean.setLoadMode("0");
                }
            }
        }
        loadJson = new Gson().toJson(this.loadBeans);

        Intent intent = new Intent(this, BoostLinkageActivity.class);
        intent.putExtra("loadJson", loadJson);
        intent.putExtra("ameterlist", merterJson);
        intent.putExtra("devId", devId);
        // The receiving screen gets the updated loads, the unchanged meter list and the device id
        // along with this action value.
        intent.putExtra("action", "2");
        jumpTo(intent, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode boostSwitchMode) {
        finish();
    }
}
