/*
 * Shows a charging pile's history in two swipeable tabs: finished charging records and reservation
 * records, each a paged list loaded from the server. The pile arrives as JSON in the "chargepile"
 * intent extra. It supplies the id sent with every request and the symbol copied into every row.
 * Pull-to-refresh, each adapter's load-more callback and the first visit to the second tab all
 * lead into refresh() or getSchedule(). These post a JSON body and then replace or append rows.
 * Each list keeps its own page counter and last-page flag, which the error helpers roll back when
 * a page fails.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ChargeReservation;
import com.welbedex.shinephone.adapter.smarthome.ChargingRecordAdapter;
import com.welbedex.shinephone.adapter.smarthome.ReservationAdapter;
import com.welbedex.shinephone.adapter.smarthome.ViewPagerAdapter;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.ChargingRecordBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomLoadMoreView;
import com.welbedex.shinephone.view.LinearDivider;
import com.welbedex.shinephone.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电历史
 */
public class ChargeHistoryActivity extends DemoBase implements ViewPager.OnPageChangeListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.srl_pull)
    MySwipeRefreshLayout srlPull;
    /**
     * The two RecyclerViews are looked up inside the pages inflated in onCreate, not bound through
     * annotations like the fields above.
     */
    private ViewPagerAdapter mSceneViewPagerAdapter;
    private RecyclerView mRlvChargeHistory;
    private RecyclerView mRlvSchedule;

    private ChargingRecordAdapter mChargeRecordAdapter;
    private ReservationAdapter mReservationAdapter;

    /**
     * Set only when the extra is non-empty; refresh() and getSchedule() read its charge id and
     * symbol on every request.
     */
    private ChargingBean.DataBean mCurrentPile;

    /**
     * 1-based page of charging records last requested: page 1 replaces the list, higher pages
     * append to it.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per request by both lists; a reply with fewer rows than this marks that
     * list's last page.
     */
    private int pageSize = 30;
    /**
     * Set by a short or empty reply or by a failed request, cleared by pull-to-refresh; while true
     * the load-more listener calls loadMoreEnd() instead of fetching.
     */
    private boolean isLastPage = false;

    /**
     * Reservation-list counterparts of currentPage and isLastPage, driven the same way by
     * getSchedule() and refreshResErrPage().
     */
    private int schedulePage = 1;
    private boolean scheduleLast = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_recoder);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.m充电记录);
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        // Pull-to-refresh restarts only the list on the visible page: index 1 is the reservation
        // page, any other index the charging records.
        srlPull.setOnRefreshListener(() -> {
            try {
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 1) {
                    schedulePage = 1;
                    scheduleLast = false;
                    getSchedule();
                } else {
                    currentPage = 1;
                    isLastPage = false;
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        String chargingPile = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(chargingPile)) {
            mCurrentPile = new Gson().fromJson(chargingPile, ChargingBean.DataBean.class);
        }
        // The add order fixes page meaning (0 charging history, 1 reservations), which the refresh
        // listener and onPageSelected rely on.
        List<View> viewList = new ArrayList<>();
        View chargingView = LayoutInflater.from(ChargeHistoryActivity.this).inflate(R.layout.view_charge_history, null, false);
        View scheduleView = LayoutInflater.from(ChargeHistoryActivity.this).inflate(R.layout.view_charge_schedule, null, false);
        viewList.add(chargingView);
        viewList.add(scheduleView);
        mSceneViewPagerAdapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(mSceneViewPagerAdapter);
        // Registering this activity lets onPageSelected load reservations only when their page is
        // first shown.
        viewPager.addOnPageChangeListener(this);
        View emptyView = LayoutInflater.from(ChargeHistoryActivity.this).inflate(R.layout.empty_view, mRlvChargeHistory, false);
        View emptyView2 = LayoutInflater.from(ChargeHistoryActivity.this).inflate(R.layout.empty_view, mRlvSchedule, false);
        mRlvChargeHistory = chargingView.findViewById(R.id.rlv_charge_history);
        mRlvChargeHistory.setLayoutManager(new LinearLayoutManager(this));
        // One divider, with a top offset of the xa16 dimension and a white colour, is shared by
        // both lists.
        final int topOffset = getResources().getDimensionPixelSize(R.dimen.xa16);
        LinearDivider linearDivider = new LinearDivider(this, LinearLayout.VERTICAL, topOffset, ContextCompat.getColor(this, R.color.white));
        mRlvChargeHistory.addItemDecoration(linearDivider);
        // Adapters start with no rows, so their empty views show until a reply arrives.
        mChargeRecordAdapter = new ChargingRecordAdapter(new ArrayList<>());
        mChargeRecordAdapter.setEmptyView(emptyView);
        mRlvChargeHistory.setAdapter(mChargeRecordAdapter);
        mChargeRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more either closes the footer when the last page was reached or advances the page
        // and fetches; a failed fetch steps the counter back in refreshErrPage().
        mChargeRecordAdapter.setOnLoadMoreListener(() -> {
            if (isLastPage) {
                mChargeRecordAdapter.loadMoreEnd();
            } else {
                currentPage++;
                refresh();
            }
        }, mRlvChargeHistory);
        mRlvSchedule = scheduleView.findViewById(R.id.rlv_charge_sechdule);
        mRlvSchedule.setLayoutManager(new LinearLayoutManager(this));
        mRlvSchedule.addItemDecoration(linearDivider);
        mReservationAdapter = new ReservationAdapter(R.layout.item_charge_schedule, new ArrayList<>());
        mReservationAdapter.setEmptyView(emptyView2);
        mRlvSchedule.setAdapter(mReservationAdapter);
        mReservationAdapter.setLoadMoreView(new CustomLoadMoreView());
        mReservationAdapter.setOnLoadMoreListener(() -> {
            if (scheduleLast) {
                mReservationAdapter.loadMoreEnd();
            } else {
                schedulePage++;
                try {
                    getSchedule();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, mRlvSchedule);
        // Tabs made from the pager are removed and rebuilt so their text comes from these strings;
        // the title order must match the page order above.
        tabTitle.setupWithViewPager(viewPager);
        String[] titles = {getString(R.string.m充电记录), getString(R.string.appointment_record)};
        tabTitle.removeAllTabs();
        for (String title : titles) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(title);
            tabTitle.addTab(tab);
        }
        // Only charging records load at start; reservations wait for their tab to be selected.
        refresh();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Fetches reservations when page 1 is shown while the reservation adapter holds no rows; if
     * the server returned none, every later visit to that tab asks again.
     */
    @Override
    public void onPageSelected(int position) {
        List<ChargeReservation> chargeReservations = mReservationAdapter.getData();
        if (position == 1 && chargeReservations.size() == 0) {
            try {
                getSchedule();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Posts a request for page currentPage of the pile's charging records. On reply it closes the
     * progress dialog and spinner. Code 0 fills the list, 501 goes to loginCharge(), and any other
     * code, a parse exception or LoginError goes to refreshErrPage().
     */
    private void refresh() {
        Mydialog.Show(this);
        // LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", SmartHomeUtil.getChargingUserName());
        data.put("sn", mCurrentPile.getChargeId());
        data.put("page", currentPage);
        data.put("psize", pageSize);
        data.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(data);

        PostUtil.postJson(SmartHomeUrlUtil.postUserChargingRecord(), json, new PostUtil.postListener() {
            @Override
            public void success(String message) {
                try {
                    Mydialog.Dismiss();
                    if (null != srlPull && srlPull.isRefreshing()) {
                        srlPull.setRefreshing(false);
                    }
                    JSONObject jsonObject = new JSONObject(message);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        //success
                        Gson gson = new Gson();
                        List<ChargingRecordBean.DataBean> recordBeans = gson.fromJson(message, ChargingRecordBean.class).getData();
                        // With pageSize 30, a page of 12 rows is still shown but ends paging. An
                        // empty page also ends paging and steps the counter back, e.g. from 3 to
                        // 2, so it names the last page that held rows.
                        if (recordBeans.size() < pageSize) {
                            isLastPage = true;
                        }
                        if (recordBeans.size() == 0) {
                            isLastPage = true;
                            if (currentPage > 1) {
                                currentPage -= 1;
                                mChargeRecordAdapter.loadMoreEnd();
                            }
                        } else {
                            // Each row gets the pile's symbol, since the record rows are built
                            // without the pile.
                            for (int i = 0; i < recordBeans.size(); i++) {
                                recordBeans.get(i).setSymbol(mCurrentPile.getSymbol());
                            }
                            // Page 1 replaces the rows, so a pull-to-refresh drops old data; later
                            // pages append and loadMoreComplete() re-arms the footer for the next
                            // load.
                            if (currentPage == 1) {
                                mChargeRecordAdapter.replaceData(recordBeans);
                            } else {
                                mChargeRecordAdapter.addData(recordBeans);
                                mChargeRecordAdapter.loadMoreComplete();
                            }
                        }

                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(ChargeHistoryActivity.this);
                    } else {
                        refreshErrPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshErrPage();
                }
            }

            @Override
            public void LoginError(String msg) {
                refreshErrPage();
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * Follows the same paging flow as refresh() for reservations. The differences: the body is a
     * JSONObject with cmd "ReserveRecordList" posted to the shared command URL, the pile id is
     * sent as chargeId, and rows are parsed one by one. JSONException can only come from building
     * the body; errors in the reply are caught in the callback.
     */
    private void getSchedule() throws JSONException {
        Mydialog.Show(this);
        JSONObject object = new JSONObject();
        object.put("cmd", "ReserveRecordList");
        object.put("userId", SmartHomeUtil.getChargingUserName());
        object.put("chargeId", mCurrentPile.getChargeId());
        object.put("page", schedulePage);
        object.put("psize", pageSize);
        object.put("lan", getLanguage());
        String json = object.toString();
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), json, new PostUtil.postListener() {
            @Override
            public void success(String message) {
                try {
                    Mydialog.Dismiss();
                    if (null != srlPull && srlPull.isRefreshing()) {
                        srlPull.setRefreshing(false);
                    }
                    JSONObject jsonObject = new JSONObject(message);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // A missing or non-array "data" leaves the list and the paging state
                        // unchanged.
                        if (null != data) {
                            List<ChargeReservation> chargeReservations = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.optJSONObject(i);
                                // Each element is turned back into a string and parsed by Gson
                                // into one ChargeReservation.
                                ChargeReservation chargeReservation = new Gson().fromJson(item.toString(), ChargeReservation.class);
                                chargeReservations.add(chargeReservation);
                            }
                            // Same end-of-list rule as the charging records: fewer than pageSize
                            // rows ends paging, and an empty page above 1 steps schedulePage back.
                            if (chargeReservations.size() < pageSize) {
                                scheduleLast = true;
                            }
                            if (chargeReservations.size() == 0) {
                                scheduleLast = true;
                                if (schedulePage > 1) {
                                    schedulePage -= 1;
                                    mReservationAdapter.loadMoreEnd();
                                }
                            } else {
                                for (int i = 0; i < chargeReservations.size(); i++) {
                                    chargeReservations.get(i).setSymbol(mCurrentPile.getSymbol());
                                }
                                // Page 1 replaces the reservation rows; later pages append and
                                // reset the load-more footer.
                                if (schedulePage == 1) {
                                    mReservationAdapter.replaceData(chargeReservations);
                                } else {
                                    mReservationAdapter.addData(chargeReservations);
                                    mReservationAdapter.loadMoreComplete();
                                }
                            }
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(ChargeHistoryActivity.this);
                    } else {
                        refreshResErrPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshResErrPage();
                }
            }

            @Override
            public void LoginError(String msg) {
                refreshResErrPage();
            }

            @Override
            public void Params(Map<String, String> map) {

            }
        });
    }

    /**
     * Recovers the charging list after a failed request. It stops the spinner, marks the list
     * finished so load-more will not retry on its own, and shows the footer's failure state. It
     * also undoes the page increment, e.g. currentPage 4 back to 3, while page 1 stays 1.
     */
    private void refreshErrPage() {
        if (null != srlPull && srlPull.isRefreshing()) {
            srlPull.setRefreshing(false);
        }
        isLastPage = true;
        mChargeRecordAdapter.loadMoreFail();
        if (currentPage > 1) {
            currentPage -= 1;
        }
    }


    /**
     * Same recovery for the reservation list, using scheduleLast and schedulePage.
     */
    private void refreshResErrPage() {
        if (null != srlPull && srlPull.isRefreshing()) {
            srlPull.setRefreshing(false);
        }
        scheduleLast = true;
        mReservationAdapter.loadMoreFail();
        if (schedulePage > 1) {
            schedulePage -= 1;
        }
    }
}
