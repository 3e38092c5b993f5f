/*
 * Loads a plant's devices from the server and shows them filtered by the search text. getDevices
 * posts plantId, and on a result of 1 it replaces the full list in devices with the parsed
 * obj.datas array. search() then copies the matching entries into the adapter, so the adapter
 * holds only a filtered copy and the full list stays available for the next filter. The swipe
 * refresh and the first load in onCreate both go through getDevices.
 */
package com.welbedex.shinephone.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.overview.PlantDeviceAdapter;
import com.welbedex.shinephone.bean.fragment1v3.PlantDeviceBean;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A plant's devices (extras plantId, plantName), pulled down to reload; the search icon in the
 * header opens a search field whose text filters the list by serial or alias.
 */
public class PlantDeviceListV3Activity extends DemoBase {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.headerView)
    LinearLayout mHeaderView;
    @BindView(R.id.vContainerSearch)
    View mVContainerSearch;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.ivSearch)
    ImageView mIvSearch;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private String plantId;
    /**
     * The whole list from the last good load; only search() reads it, and the adapter is given new
     * lists built from it.
     */
    private final List<PlantDeviceBean> devices = new ArrayList<>();
    private PlantDeviceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_device_list_v3);
        ButterKnife.bind(this);
        plantId = getIntent().getStringExtra("plantId");
        mTvTitle.setText(getIntent().getStringExtra("plantName"));
        mVContainerSearch.setVisibility(View.GONE);
        // Starts empty; rows appear only after the first load calls search().
        adapter = new PlantDeviceAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipeRefresh.setOnRefreshListener(this::getDevices);
        getDevices();
    }

    private void getDevices() {
        PostUtil.post(Urlsutil.getPlantDeviceList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                // The spinner is stopped first, so it ends on error results and on parse failures
                // too.
                swipeRefresh.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt gives 0 for a missing result, so only an explicit 1 counts as
                    // success; otherwise the server's msg is shown and the previous list stays.
                    if (jsonObject.optInt("result") != 1) {
                        toast(jsonObject.optString("msg"));
                        return;
                    }
                    // The list is cleared and then refilled, so a reload replaces the entries
                    // rather than appending to them.
                    devices.clear();
                    devices.addAll(new Gson().fromJson(jsonObject.getJSONObject("obj").getJSONArray("datas").toString(),
                            new TypeToken<List<PlantDeviceBean>>() {
                            }.getType()));
                    // Reapplies the current search text, so an open filter survives a reload.
                    search();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {
                // A failed request only stops the spinner; the rows shown are kept.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /** Shows the devices whose serial or alias holds the search text (any case); all when it is empty. */
    private void search() {
        // The text is trimmed and lowercased once. For example, " AB12 " becomes "ab12", which
        // matches serial "XAB123" through its lowercase form "xab123".
        String key = mEtSearch.getText().toString().trim().toLowerCase();
        List<PlantDeviceBean> found = new ArrayList<>();
        for (PlantDeviceBean device : devices) {
            // A missing alias becomes "", so such a device can match on its serial alone.
            String alias = device.getDeviceAilas() == null ? "" : device.getDeviceAilas();
            if (TextUtils.isEmpty(key) || device.getDeviceSn().toLowerCase().contains(key) || alias.toLowerCase().contains(key)) {
                found.add(device);
            }
        }
        adapter.replaceData(found);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // show is true when the field is hidden now, so each click flips it.
                boolean show = mVContainerSearch.getVisibility() != View.VISIBLE;
                mVContainerSearch.setVisibility(show ? View.VISIBLE : View.GONE);
                if (!show) {
                    // Hiding clears the text and refilters, which brings back the full list.
                    mEtSearch.setText("");
                    search();
                }
                break;
            case R.id.ivSearch:
                // The filter runs on this click, not while typing.
                search();
                break;
        }
    }
}
