/*
 * Shows the linkage scenes (PvLinkageBean) in a pull-to-refresh list and lets the user open one,
 * switch it on or off, add a new one for a chosen meter, or open the sort screen. The list first
 * comes from SmartHomeDataManager's cache and is fetched through SmartIntenetUtils.refreshLinkage
 * only when the cache is empty. Later EventBus events on the main thread either refetch
 * (FreshLinkageMsg) or reload the cache (UpdataLinkageMsg, PvLinkageBean). The meter list from the
 * "ammeterlist" extra is copied into every screen this one opens. The screen also logs how long it
 * stays in the foreground.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.MyLinkageAdapter2;
import com.welbedex.shinephone.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.bean.smarthome.BoostLinkageBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkageListActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Created with an empty list. Every later change to the shown rows goes through replaceData.
     */
    private MyLinkageAdapter2 myLinkageAdapter;
    /**
     * Filled from the "ammeterlist" intent extra in initItent and copied into each intent this
     * screen starts.
     */
    private List<AmmeterBean> ammeterList;

    /**
     * Time in milliseconds when the screen was resumed. 0 means no foreground interval is being
     * measured.
     */
    private long timeLong = 0;
    private int timer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_list);
        // Binding must happen before initViews, because initViews uses toolbar, tvTitle,
        // recyclerView and swipeRefresh.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events still reach the list while the
        // screen is paused behind another screen.
        EventBus.getDefault().register(this);
        // initViews must run before initData, because initData writes into myLinkageAdapter, which
        // initViews creates.
        initViews();
        initItent();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0) {
            // The cast applies to the long difference before the integer division, so the result
            // is whole seconds rounded down. For example, 65,500 ms gives 65.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_4_2", "time_4_2", timer);
            // Resetting to 0 keeps a second onPause without an onResume from logging the same
            // interval again.
            timeLong = 0;
            timer = 0;

        }
    }

    private void initItent() {
        Intent intent = getIntent();
        ammeterList = intent.getParcelableArrayListExtra("ammeterlist");
    }

    private void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(R.string.m401全部联动);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.inflateMenu(R.menu.linkage_menu);
        toolbar.setOnMenuItemClickListener(this);
        int padding_left = getResources().getDimensionPixelSize(R.dimen.xa30);
        DividerItemDecoration divider = new DividerItemDecoration(this, 1, false, R.color.white, padding_left);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<PvLinkageBean> data = new ArrayList<>();
        myLinkageAdapter = new MyLinkageAdapter2(this, data);
        recyclerView.setAdapter(myLinkageAdapter);
        recyclerView.addItemDecoration(divider);
        // The adapter shows this view when the list is empty. It shows only the m188 text and
        // hides the ivEmptyAdd icon.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, recyclerView, false);
        TextView tvEmptyAdd = emptyView.findViewById(R.id.tvEmptyAdd);
        tvEmptyAdd.setText(R.string.m188暂无数据);
        emptyView.findViewById(R.id.ivEmptyAdd).setVisibility(View.GONE);
        myLinkageAdapter.setEmptyView(emptyView);
        myLinkageAdapter.setOnItemChildClickListener(this);
        swipeRefresh.setColorSchemeResources(R.color.headerView);
        // A pull gesture starts a network refresh. Both result callbacks stop the spinner.
        swipeRefresh.setOnRefreshListener(() -> {
            refreshLinkage();
        });
    }

    private void initData() {
        // An empty cached list is treated the same as no cache, so both cases start a network
        // fetch.
        List<PvLinkageBean> linkages = SmartHomeDataManager.getInstance().getLinkages();
        if (linkages != null && linkages.size() > 0) {
            myLinkageAdapter.replaceData(linkages);
        } else {
            refreshLinkage();
        }
    }

    /**
     * FreshLinkageMsg refetches from the network, while UpdataLinkageMsg below only reloads the
     * cached list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageBean(FreshLinkageMsg fresh) {
        if (fresh != null) {
            refreshLinkage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageUpdata(UpdataLinkageMsg updata) {
        if (updata != null) {
            List<PvLinkageBean> linkages = SmartHomeDataManager.getInstance().getLinkages();
            myLinkageAdapter.replaceData(linkages);
        }
    }

    /**
     * 刷新联动情景
     */
    private void refreshLinkage() {
        // The fetch runs asynchronously, and its result arrives through the listener below.
        SmartIntenetUtils.refreshLinkage(this, new SmartIntenetUtils.IGetLinkageListener() {
            @Override
            public void getLinkageSuccess(List<PvLinkageBean> pvLinkageBeans) {
                // Stops the spinner whether the refresh came from a pull, from initData or from an
                // event.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                myLinkageAdapter.replaceData(pvLinkageBeans);
            }

            @Override
            public void getLinkageFail() {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only child clicks from this screen's own adapter are handled.
        if (adapter == myLinkageAdapter) {
            onLinkageClick(this, ammeterList, myLinkageAdapter.getData().get(position), view);
        }
    }

    /**
     * What a tap on a linkage row does, in this list and on the smart-home tab: the row opens the
     * linkage, its switch turns it on or off, the add row's button adds a linkage.
     */
    public static void onLinkageClick(DemoBase activity, List<AmmeterBean> ammeterList, PvLinkageBean pvLinkageBean, View view) {
        int itemType = pvLinkageBean.getItemType();
        boolean boost = pvLinkageBean.isBoost();
        switch (view.getId()) {
            case R.id.background_parent://联动任务
                // Rows whose item type is -1 do not open the detail screen.
                if (itemType == -1) {
                    return;
                }
                List<PvLinkageBean.DeviceBean> conf = pvLinkageBean.getConf();
                Intent intent = new Intent(activity, LinkageDetailV2Activity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives a copy of the meter list, the scene's main id and
                // the scene itself. When conf is not empty, it also receives the first device
                // and that device's condition list. Devices after the first are not passed.
                bundle.putParcelableArrayList("ammeterlist", new ArrayList<AmmeterBean>(ammeterList));
                bundle.putString("ammeterId", pvLinkageBean.getMainId());
                bundle.putParcelable("pvLinkageBean", pvLinkageBean);
                if (conf != null && conf.size() > 0) {
                    PvLinkageBean.DeviceBean deviceBean = conf.get(0);
                    bundle.putParcelable("deviceBean", deviceBean);
                    bundle.putParcelableArrayList("linkageTaskBeans", (ArrayList<? extends Parcelable>) deviceBean.getCondition());
                }
                intent.putExtras(bundle);
                activity.jumpTo(intent, false);
                break;
            case R.id.ivOnoff://是否启动联动
                // For a boost scene, linkageEnabled "1" sends "0" and any other value sends
                // "1". For other scenes, status "0" sends 1 to upLinkageData and any other
                // status sends 0.
                if (boost) {//智能加热联动
                    BoostLinkageBean boostLinkageBean = pvLinkageBean.getBoostLinkageBean();
                    SmartIntenetUtils.setLinkageEnabled(activity, boostLinkageBean.getDevId(), "1".equals(boostLinkageBean.getLinkageEnabled()) ? "0" : "1", pvLinkageBean);
                } else {//智能联动是否启动
                    if ("0".equals(pvLinkageBean.getStatus())) {//启动
                        SmartIntenetUtils.upLinkageData(activity, 1, pvLinkageBean);
                    } else {
                        SmartIntenetUtils.upLinkageData(activity, 0, pvLinkageBean);
                    }
                }
                break;
            case R.id.iv_add_linkage:
                selectorAmmeter(activity, ammeterList);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                selectorAmmeter();
                break;
            case R.id.action_sort:
                // The sort screen gets no extras from here.
                jumpTo(new Intent(this, LinkageSortActivity.class), false);
                break;
            default:
                break;
        }
        // Returns true for every item, so the toolbar treats every menu click as handled.
        return true;
    }

    /**
     * 选择电表
     */
    public void selectorAmmeter() {
        selectorAmmeter(this, ammeterList);
    }

    /** The meter choice that starts a new linkage, from this list's menu and the smart-home tab's add row. */
    public static void selectorAmmeter(DemoBase activity, List<AmmeterBean> ammeterList) {
        // The dialog appears only with two or more meters. With a single meter the device screen
        // opens at once for that meter.
        List<String> ammeterNames = new ArrayList<>();
        // The dialog's position indexes this copy, whose order matches ammeterNames one to one.
        final List<AmmeterBean> ammeterBeanList = new ArrayList<>(ammeterList);
        for (int i = 0; i < ammeterList.size(); i++) {
            ammeterNames.add(ammeterBeanList.get(i).getDeviceName());
        }
        if (ammeterList.size() > 1) {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(activity.getString(R.string.m655关联电表))
                    .setGravity(Gravity.CENTER)
                    .setMaxHeight(0.45f)
                    .setItems(ammeterNames, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(activity, MyAllDeviceActivity.class);
                            intent.putParcelableArrayListExtra("ammeterlist", new ArrayList<AmmeterBean>(ammeterList));
                            // addType 1 together with the chosen meter's deviceSn is what
                            // MyAllDeviceActivity receives for adding a linkage.
                            intent.putExtra("addType", 1);
                            // For example, picking the second name sends the second meter's
                            // deviceSn.
                            intent.putExtra("ammeterId", ammeterBeanList.get(position).getDeviceSn());
                            activity.jumpTo(intent, false);
                            return true;
                        }
                    })
                    .setNegative(activity.getString(R.string.all_no), null)
                    .show(activity.getSupportFragmentManager());
        } else if (!ammeterList.isEmpty()) {
            Intent intent = new Intent(activity, MyAllDeviceActivity.class);
            intent.putParcelableArrayListExtra("ammeterlist", new ArrayList<AmmeterBean>(ammeterList));
            intent.putExtra("addType", 1);
            intent.putExtra("ammeterId", new ArrayList<AmmeterBean>(ammeterList).get(0).getDeviceSn());
            activity.jumpTo(intent, false);
        }
    }

    /**
     * Any PvLinkageBean posted on EventBus reloads the rows from the cache. A null cache leaves
     * the current rows unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(PvLinkageBean pvLinkageBean) {
        final List<PvLinkageBean> linkages = SmartHomeDataManager.getInstance().getLinkages();
        if (linkages != null) {
            myLinkageAdapter.replaceData(linkages);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no more events reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
