/*
 * Edits the heating-guarantee time slots of a load. The load arrives as JSON in the "LoadBean"
 * extra, and each of its LoadGuaranteeBean entries is turned into a LoadSmartInfoBean row. Adding
 * or editing a row happens in BoostTimingActivity, launched for a result, and onActivityResult
 * writes the returned values into the adapter. Deletions arrive as BoostDelTiming events through
 * EventBus. The footer "add" row is shown only while there are fewer than five rows. Saving maps
 * the rows back onto the load, posts it as a BoostAddTaskMsg and closes the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.BoostSmartTimeAdapter;
import com.welbedex.shinephone.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.bean.eventbus.BoostDelTiming;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.bean.smarthome.LoadGuaranteeBean;
import com.welbedex.shinephone.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.bean.smarthome.LoadSmartInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeatingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    private MenuItem switchItem;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_timing)
    RecyclerView rvTiming;
    private View footerView;
    /**
     * Rows built from the incoming guarantee entries; this same list is handed to the adapter with
     * replaceData.
     */
    private List<LoadSmartInfoBean> boostHeartTimeBeanList = new ArrayList<>();
    private BoostSmartTimeAdapter mAdapter;
    /**
     * One request code serves both add and edit launches; the "action" extra in the result tells
     * them apart.
     */
    public static final int REQUEST_RESET_CONDITION = 10000;
    /**
     * Load parsed from the intent. Its sensor and maxtemp are passed to the editor, and
     * saveLoadlinkage writes the rows back into it.
     */
    private LoadBean mCurrentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heating);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; delete events reach showDeviceStatus
        // while the activity exists.
        EventBus.getDefault().register(this);
        String stringExtra = getIntent().getStringExtra("LoadBean");
        // If the extra is absent, Gson yields null and the block guarded below is skipped.
        mCurrentBean = new Gson().fromJson(stringExtra, LoadBean.class);
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_right_text);
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.m182保存);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.heating_guarantee);
        rvTiming.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BoostSmartTimeAdapter(R.layout.item_boost_timing, new ArrayList<>());
        rvTiming.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        footerView = inflater.inflate(R.layout.foot_boost_heating, rvTiming, false);
        TextView tvAddTip = footerView.findViewById(R.id.tv_add_tip);
        // The footer launches the editor in add mode: action 1, position -1, linkmode 1, along
        // with the sensor and maxTemp limits.
        footerView.findViewById(R.id.v_add_condition).setOnClickListener(v -> {
            Intent intent = new Intent(HeatingActivity.this, BoostTimingActivity.class);
            intent.putExtra("tempSensor", mCurrentBean.getTempSensor());
            intent.putExtra("maxTemp", mCurrentBean.getMaxtemp());
            intent.putExtra("action", 1);
            intent.putExtra("position", -1);
            intent.putExtra("linkmode", 1);
            startActivityForResult(intent, REQUEST_RESET_CONDITION);
        });
        // The footer hint wraps the row-limit text in parentheses.
        tvAddTip.setText("(" + getString(R.string.max_five) + ")");

        // The footer is added here; showFootView re-checks the limit once the rows are loaded and
        // after adds, edits and deletes.
        mAdapter.addFooterView(footerView);

        if (mCurrentBean != null) {
            String tempSensor = mCurrentBean.getTempSensor();
            // The adapter receives the load's temperature sensor when rows are set up.
            mAdapter.setTempSensor(tempSensor);

            LoadLinkageBean linkageList = mCurrentBean.getLinkageList();
            if (linkageList != null) {
                List<LoadGuaranteeBean> loadGuaranteeBiens = linkageList.getGuaranteeBeans();
                if (loadGuaranteeBiens != null && loadGuaranteeBiens.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < loadGuaranteeBiens.size(); i++) {
                        LoadGuaranteeBean loadGuaranteeBiean = loadGuaranteeBiens.get(i);
                        stringBuilder.append(loadGuaranteeBiean.getStime() + "-" + loadGuaranteeBiean.getEtime());
                        if (i != (loadGuaranteeBiens.size() - 1)) {
                            stringBuilder.append(",");
                        }

                        // Each guarantee entry becomes a row with its times and enabled flag
                        // copied. An empty minTemp becomes "0", so "08:00"-"10:00" with minTemp ""
                        // shows temp "0".
                        LoadSmartInfoBean loadSmartInfoBean = new LoadSmartInfoBean();
                        String minTemp = loadGuaranteeBiean.getMinTemp();
                        if (TextUtils.isEmpty(minTemp)) {
                            minTemp = "0";
                        }
                        loadSmartInfoBean.setTemp(minTemp);
                        loadSmartInfoBean.setEtime(loadGuaranteeBiean.getEtime());
                        loadSmartInfoBean.setStime(loadGuaranteeBiean.getStime());
                        loadSmartInfoBean.setEnable(loadGuaranteeBiean.getEnabled());
                        boostHeartTimeBeanList.add(loadSmartInfoBean);

                    }

                    mAdapter.replaceData(boostHeartTimeBeanList);
                    showFootView(mAdapter.getData());
                }
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row goes to the editor as JSON with its position and action 2, so the result
        // can replace this exact row.
        LoadSmartInfoBean item = (LoadSmartInfoBean) mAdapter.getData().get(position);
        String loadSmartInfoBeanJson = new Gson().toJson(item);
        Intent intent = new Intent(this, BoostTimingActivity.class);
        intent.putExtra("tempSensor", mCurrentBean.getTempSensor());
        intent.putExtra("LoadSmartInfoBean", loadSmartInfoBeanJson);
        intent.putExtra("position", position);
        intent.putExtra("maxTemp", mCurrentBean.getMaxtemp());
        intent.putExtra("action", 2);
        intent.putExtra("linkmode", 1);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_RESET_CONDITION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for this request code are used; a cancelled editor leaves the
        // list as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_RESET_CONDITION) {

            String stime = data.getStringExtra("sTime");
            String etime = data.getStringExtra("eTime");
            String temp = data.getStringExtra("temp");
            // A missing temperature defaults to "0", matching the default used when rows are built
            // in onCreate.
            if (TextUtils.isEmpty(temp)) {
                temp = "0";
            }
            String addCycle = data.getStringExtra("cycle");
            // A result without an "action" extra counts as an add, and one without "position"
            // carries -1.
            int action = data.getIntExtra("action", 1);
            int position = data.getIntExtra("position", -1);
            //1添加2修改
            LoadSmartInfoBean boostHeartTimeBean = new LoadSmartInfoBean();
            // A fresh row is built for both add and edit, always enabled "1"; an edit replaces the
            // old row, so its previous enable flag is not kept.
            boostHeartTimeBean.setCycle(addCycle);
            boostHeartTimeBean.setEtime(etime);
            boostHeartTimeBean.setStime(stime);
            boostHeartTimeBean.setEnable("1");
            boostHeartTimeBean.setTemp(temp);
            List<LoadSmartInfoBean> data1 = mAdapter.getData();

            if (action == 1) {
                mAdapter.addData(boostHeartTimeBean);
            } else {
                // The edit path expects the position that was sent with the request, which indexes
                // an existing row.
                LoadSmartInfoBean loadSmartInfoBean = data1.get(position);
                if (loadSmartInfoBean != null) {
                    mAdapter.setData(position, boostHeartTimeBean);
                }

            }

            // Re-checks the footer after every add or edit so the five-row limit is enforced.
            showFootView(data1);

        }
    }

    private void showFootView(List<LoadSmartInfoBean> data) {
        // At five or more rows the footer is removed; dropping back below five restores it. For
        // example, adding the fifth row hides it, and deleting one brings it back. The
        // footer-count checks keep it from being removed twice or added twice.
        if (data.size() >= 5) {
            if (mAdapter != null && mAdapter.getFooterLayoutCount() > 0) {
                mAdapter.removeFooterView(footerView);
            }
        } else {
            if (mAdapter != null && mAdapter.getFooterLayoutCount() == 0) {
                // The listener is set again with the same add-mode extras as in onCreate before
                // the footer is re-added.
                footerView.findViewById(R.id.v_add_condition).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HeatingActivity.this, BoostTimingActivity.class);
                        intent.putExtra("tempSensor", mCurrentBean.getTempSensor());
                        intent.putExtra("maxTemp", mCurrentBean.getMaxtemp());
                        intent.putExtra("action", 1);
                        intent.putExtra("position", -1);
                        intent.putExtra("linkmode", 1);
                        startActivityForResult(intent, REQUEST_RESET_CONDITION);
                    }
                });

                mAdapter.addFooterView(footerView);
            }
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_save:
                //保存
                saveLoadlinkage();
                break;
        }
        // Returns true for every item, so the click counts as handled even for ids other than
        // save.
        return true;
    }

    private void saveLoadlinkage() {

        // The existing linkage object is reused so its other contents stay intact; only the
        // guarantee list is replaced.
        LoadLinkageBean linkageList = mCurrentBean.getLinkageList();
        if (linkageList == null) {
            linkageList = new LoadLinkageBean();
        }

        ArrayList<LoadGuaranteeBean> loadGuaranteeBeans = new ArrayList<>();

        // Each row becomes a LoadGuaranteeBean with stime, etime, enabled and minTemp, and empty
        // enabled or temp values become "0".
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            LoadGuaranteeBean loadGuaranteeBean = new LoadGuaranteeBean();
            LoadSmartInfoBean loadSmartInfoBean = mAdapter.getData().get(i);
            loadGuaranteeBean.setStime(loadSmartInfoBean.getStime());
            loadGuaranteeBean.setEtime(loadSmartInfoBean.getEtime());
            String enable = loadSmartInfoBean.isEnable();
            if (TextUtils.isEmpty(enable)) {
                enable = "0";
            }

            loadGuaranteeBean.setEnabled(enable);
            String temp = loadSmartInfoBean.getTemp();
            if (TextUtils.isEmpty(temp)) {
                temp = "0";
            }
            loadGuaranteeBean.setMinTemp(temp);
            loadGuaranteeBeans.add(loadGuaranteeBean);
        }
        linkageList.setGuaranteeBeans(loadGuaranteeBeans);
        mCurrentBean.setLinkageList(linkageList);
        // The whole updated load is serialized and posted as a BoostAddTaskMsg rather than
        // returned with setResult; the screen then finishes.
        String s = new Gson().toJson(mCurrentBean);
        BoostAddTaskMsg boostAddTaskMsg = new BoostAddTaskMsg();
        boostAddTaskMsg.setLoadJson(s);
        EventBus.getDefault().post(boostAddTaskMsg);
        HeatingActivity.this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostDelTiming boostDelTiming) {
        int position = boostDelTiming.getPosition();
        mAdapter.remove(position);
        showFootView(mAdapter.getData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate so the bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
