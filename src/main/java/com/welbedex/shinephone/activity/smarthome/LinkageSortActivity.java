/*
 * Lets the user reorder the smart-home linkages by dragging, then saves that order to the server
 * as run levels. onCreate builds the toolbar with a save item, sets up a vertical list with drag
 * support and fills it from SmartHomeDataManager. Saving numbers the rows by their position, posts
 * the cid and runLevel pairs as JSON, and on code 0 writes the list back to the manager. It then
 * posts an UpdataLinkageMsg on EventBus and closes the screen. The pvLinkageBeans field carries
 * the saved list from the menu click to the asynchronous response.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.LinkageSortAdapter;
import com.welbedex.shinephone.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkageSortActivity extends DemoBase implements Toolbar.OnMenuItemClickListener {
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

    private LinkageSortAdapter linkageSortAdapter;
    private MenuItem switchItem;
    /**
     * Snapshot of the list taken when save is tapped and read in the success callback. It stays
     * null until the first save.
     */
    private ArrayList<PvLinkageBean> pvLinkageBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_priority);
        // Must come before any use of the @BindView fields, which are null until then.
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.priority);

        toolbar.inflateMenu(R.menu.menu_right_text);
        toolbar.setOnMenuItemClickListener(this);
        // The item with id item_save from menu_right_text. It is given the save title, and its id
        // is what onMenuItemClick checks.
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.m182保存);

        rvListSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        linkageSortAdapter = new LinkageSortAdapter(R.layout.item_priority_linkage, new ArrayList<>());
        rvListSelected.setAdapter(linkageSortAdapter);

        // The callback moves items inside the adapter's data. Attaching the helper and passing it
        // to enableDragItem is what makes the rows draggable.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(linkageSortAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);

        itemTouchHelper.attachToRecyclerView(rvListSelected);
        // 开启拖拽
        linkageSortAdapter.enableDragItem(itemTouchHelper);

        linkageSortAdapter.setOnItemDragListener(onItemDragListener);

        // Inflated with the list as parent only for its layout params and not attached. The
        // adapter shows it while its data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, rvListSelected, false);
        linkageSortAdapter.setEmptyView(emptyView);

        initData();
    }

    /**
     * Copies the manager's list so that reordering does not change the manager's order; a null
     * result leaves the list empty. The copy is shallow, so the beans themselves are shared with
     * the manager.
     */
    private void initData() {
        List<PvLinkageBean> linkages = SmartHomeDataManager.getInstance().getLinkages();
        if (linkages != null) {
            List<PvLinkageBean> pvLinkageBeans = new ArrayList<>(linkages);
            linkageSortAdapter.replaceData(pvLinkageBeans);
        }
    }

    /**
     * Only the drop matters here: the whole list is rebound after a drag ends, so every row is
     * redrawn for its new position.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            linkageSortAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Returns true for every item, so every click counts as handled, including ones that send
     * nothing.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            List<PvLinkageBean> data = linkageSortAdapter.getData();
            // With no linkages there is nothing to order, so no request is sent.
            if (data.size() <= 0) {
                return true;
            }

            // Position becomes the run level as a string. For example, after dragging C above A
            // and B, the rows get C = "0", A = "1" and B = "2". The beans are changed in place,
            // before the server replies.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setRunLevel(String.valueOf(i));
            }
            // Frozen here so the success callback stores exactly the order that was sent, even if
            // the adapter's list changes in the meantime.
            pvLinkageBeans = new ArrayList<>(data);
            try {
                JSONArray jsonArray = new JSONArray();
                // Builds a JSON array such as [{"cid":…, "runLevel":"0"}, …] in list order.
                for (PvLinkageBean pvLinkageBean : pvLinkageBeans) {
                    JSONObject object = new JSONObject();
                    object.put("cid", pvLinkageBean.getCid());
                    object.put("runLevel", pvLinkageBean.getRunLevel());
                    jsonArray.put(object);
                }
                updateSmartLinkageRunLevel(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Wraps the array as {"cmd":"updateSmartLinkageRunLevel","lan":…,"runLevels":[…]} and posts
     * it. The outcome arrives through the listener.
     */
    private void updateSmartLinkageRunLevel(JSONArray jsonArray) {
        JSONObject paramsObj = null;
        try {
            paramsObj = new JSONObject();
            paramsObj.put("cmd", "updateSmartLinkageRunLevel");
            paramsObj.put("lan", getLanguage());
            paramsObj.put("runLevels", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), paramsObj.toString(), new PostJsonListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    // Only code 0 counts as success. Only then are the manager, the other screens
                    // (through the EventBus message) and this screen's closing affected.
                    if (code == 0) {
                        SmartHomeDataManager.getInstance().setLinkages(pvLinkageBeans);
                        UpdataLinkageMsg updataLinkageMsg = new UpdataLinkageMsg();
                        EventBus.getDefault().post(updataLinkageMsg);
                        finish();
                    }
                    // Runs for every code, so the server's "data" text goes to T.make on both
                    // success and failure.
                    T.make(jsonObject.getString("data"), LinkageSortActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
