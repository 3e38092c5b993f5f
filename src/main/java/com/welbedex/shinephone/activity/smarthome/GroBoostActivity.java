/*
 * Shows one boost device: its connection status, current power, today's energy, its load list and
 * a history chart. getInfo posts the device id and fills the shared fields devId, lost,
 * totalPower, totalBattery, ameterlist, newList and boostJson, then refreshInfoView draws them.
 * The chart area holds one chart at a time, rebuilt by addLineChart, addBarChart or
 * addCombinedChart. The radio group sets index (day, month, year, total) and the picker sets
 * chartType (energy or self-use); getRealTimeData then sends the request that matches both.
 * EventBus messages from other screens edit, replace or reload the load list, or close the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.BoostLoadAdapter;
import com.welbedex.shinephone.bean.eventbus.BoostDeleteLoadMsg;
import com.welbedex.shinephone.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.bean.eventbus.DeleteDeviceMsg;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.bean.eventbus.ShineBoostEditMsg;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.GetUtil;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.YDouble2ScaleValueFormatter;
import com.welbedex.shinephone.view.CustomPickView;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own radio group, load list taps and toolbar menu, so each of those callbacks has
 * to keep index, chartType and nowDate consistent with the chart currently in chartsview.
 */
public class GroBoostActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener,BaseQuickAdapter.OnItemClickListener,Toolbar.OnMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_pull)
    ImageView ivPull;
    @BindView(R.id.iv_road_anim)
    ImageView ivRoadAnim;
    @BindView(R.id.iv_circle_background)
    ImageView ivCircleBackground;
    @BindView(R.id.iv_power)
    ImageView ivPower;
    @BindView(R.id.tv_current_status)
    TextView tvCurrentStatus;
    @BindView(R.id.tv_power_value)
    AppCompatTextView tvPowerValue;
    @BindView(R.id.tv_status_onoff)
    TextView tvStatusOnoff;
    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    @BindView(R.id.iv_ele_total)
    ImageView ivEleTotal;
    @BindView(R.id.tv_ele_value)
    AppCompatTextView tvEleValue;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_boost_info)
    RecyclerView rvBoostInfo;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.tv_axis_left)
    TextView tvAxisLeft;
    @BindView(R.id.cl_condition)
    ConstraintLayout clCondition;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Read from the intent in initViews, then overwritten by the devId in every successful info
     * response; optString makes it an empty string if that key is missing.
     */
    private String devId;
    /**
     * Only valid after addCombinedChart has run; setComChart reads it without a null check, so
     * self-use requests must follow the creation of this chart.
     */
    private CombinedChart comChart;
    private String devName;
    private String plantId;
    /**
     * Compared as the string "true"; getInfo stores "false" when the response omits the key, so a
     * missing flag counts as connected.
     */
    private String lost;

    /**
     * Loads shown in the list. getInfo and showDeviceStatus replace its contents, and the EventBus
     * handlers edit it in place before handing it back to the adapter.
     */
    private List<LoadBean> newList = new ArrayList<>();
    private BoostLoadAdapter loadAdapter;
    private LineChart lineChart;
    private BarChart barChart;
    /**
     * Raw JSON of the last successful info response, passed unchanged to the settings screen; it
     * stays null until the first response arrives.
     */
    private String boostJson;

    //动画效果
    private Animation animation;

    /**
     * Current power and today's energy as text; an empty string means the response lacked the
     * value, and refreshInfoView then keeps the old label.
     */
    private String totalPower;
    private String totalBattery;
    /**
     * Meter serial numbers from the info response, sent as a JSON array to the mode and load
     * detail screens.
     */
    private List<String> ameterlist=new ArrayList<>();
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * The same day pattern is used to build nowDate and to split it in getRealTimeData, so both
     * must keep yyyy-MM-dd.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Selected day sent as "date" or "time" in every chart request; onCheckedChanged resets it to
     * today and the date picker replaces it.
     */
    private String nowDate = sdf.format(new Date());

    /**
     * Unit shown over the left axis: W for the day power curve and kWh for the energy views.
     */
    private String typeUtil="W"/*当前单位类型*/;
    /**
     * 1 = day line chart, 2 = month, 3 = year, 4 = total. getRealTimeData switches on it, and day
     * mode stops the chart-type picker from opening.
     */
    private int index = 1/*真实时间 今天 月 年的标记*/;
    /**
     * Sent as dataType in the day and bar chart requests; no shown code changes it from 1.
     */
    private int dataType =1;
    /**
     * 1 = energy bar chart, 2 = self-use combined chart, taken from the picker position plus one.
     */
    private int chartType = 1;
    /**
     * Set to 0 for month, 1 for year and 2 for total in onCheckedChanged, and sent only with the
     * self-use request.
     */
    private int timeType = 0;//自发自用需要使用的标记
    //元素时间统计
    private long timeLong = 0;

    /**
     * Order matters: views must be bound before initViews uses them, and initViews reads devId and
     * creates lineChart before getInfo and setLineChart use both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gro_boost);
        plantId = getIntent().getStringExtra("PLANT_ID");
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscriber methods below only run
        // while the activity exists.
        EventBus.getDefault().register(this);
        initViews();
        getInfo();
        setLineChart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts timing the visible period that onPause reports.
        timeLong = System.currentTimeMillis();
    }

    private int timer = 0;
    @Override
    protected void onPause() {
        super.onPause();
        // The cast applies to the millisecond difference before the division, so 125400 ms becomes
        // 125 seconds; resetting timeLong stops a second pause from logging the same period again.
        if (timeLong != 0){
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_4_4","time_4_4",timer);
            timeLong = 0;
            timer = 0;
        }
    }

    private void initViews() {
        // Back navigation simply finishes the activity; the menu inflated below calls
        // onMenuItemClick.
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(view ->finish());
        tvTitle.setText(R.string.mShineBoost);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.inflateMenu(R.menu.boost_menu);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));

        //道路运转
        GlideUtils.getInstance().showImageAct(this, R.drawable.boost_ring_anim, ivRoadAnim);
        GlideUtils.getInstance().showImageAct(this, R.drawable.boost_ring_background, ivCircleBackground);
        ivEleTotal.setImageResource(R.drawable.total_power);
        ivPower.setImageResource(R.drawable.total);
        rvBoostInfo.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and only gets data through replaceData in refreshInfoView and
        // the event handlers.
        loadAdapter = new BoostLoadAdapter(R.layout.item_load_list,new ArrayList<LoadBean>());
        // Divider thickness comes from a dimension resource, so the gap between load rows scales
        // with screen density.
        int animatorDimensionPixelSize = getResources().getDimensionPixelSize(com.welbedex.shinephone.R.dimen.xa30);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1, false, R.color.white, animatorDimensionPixelSize);
        rvBoostInfo.addItemDecoration(itemDecoration);
        rvBoostInfo.setAdapter(loadAdapter);
        loadAdapter.setOnItemClickListener(this);
        // The pull arrow is hidden because the screen starts in day mode; onCheckedChanged shows
        // it for month, year and total.
        ivPull.setVisibility(View.GONE);
        // The date label starts on today, matching the day request that onCreate sends through
        // setLineChart.
        tvTime.setText(nowDate);
        addLineChart();
        tvAxisLeft.setText(typeUtil);
        // Must be read before getInfo and setLineChart, which put devId into their request
        // parameters.
        devId = getIntent().getStringExtra("devId");
        devName = getIntent().getStringExtra("devName");
        // The intent name replaces the default title only when it is non-empty.
        if(!TextUtils.isEmpty(devName)){
            tvTitle.setText(devName);
        }
        radioGroup.setOnCheckedChangeListener(this);
        srlPull.setColorSchemeResources(R.color.headerView);
        // Pull to refresh reloads only the device info and load list; the chart is left as it is.
        srlPull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInfo();
            }
        });
    }

    /**
     * Empties the chart container and builds a new line chart, so any bar or combined chart shown
     * before is dropped; xValueFormatt turns minutes of the day into HH:mm labels on the x axis.
     */
    private void addLineChart() {
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(layoutParams);
        chartsview.addView(lineChart);
        //初始化Chart
        SmartHomeUtil.initLineChart(this, lineChart, "",
                true, R.color.grid_bg_white,
                true, R.color.grid_bg_white,
                true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor,
                true, R.string.m4, R.string.m5,
                xValueFormatt, yValueFormatt);
        lineChart.setScaleXEnabled(true);
        // A custom legend with a single power entry replaces the legend the library would build
        // from the datasets.
        Legend legend = lineChart.getLegend();
        legend.setEnabled(true);
        List<LegendEntry> legendEntryList = new ArrayList<LegendEntry>();
        LegendEntry legendEntry = new LegendEntry();
        legendEntry.label = getString(R.string.m491功率);
        legendEntry.formColor = ContextCompat.getColor(this, R.color.chart_green_click_line);
        legendEntryList.add(legendEntry);
        legend.setCustom(legendEntryList);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * 柱状图
     */
    public void addBarChart() {
        // Swaps in a fresh bar chart for the month, year and total energy views; setBarChartData
        // draws into this barChart field, so it must exist before a bar response arrives.
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(layoutParams);
        chartsview.addView(barChart);
        //初始化Chart
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.grid_bg_white,
                R.color.highLightColor);
        // One custom legend entry for energy, coloured like the bars.
        Legend legend = barChart.getLegend();
        legend.setEnabled(true);
        List<LegendEntry> legendEntryList = new ArrayList<LegendEntry>();
        LegendEntry legendEntry = new LegendEntry();
        legendEntry.label = getString(R.string.m201电量);
        legendEntry.formColor = ContextCompat.getColor(this, R.color.chart_green_click_line);
        legendEntryList.add(legendEntry);
        legend.setCustom(legendEntryList);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    //初始化 组合表
    public void addCombinedChart() {
        // Swaps in a fresh combined chart for the self-use view; setComChart fills it with bars
        // for consumption and a line for the self-use rate.
        chartsview.removeAllViews();
        comChart = new CombinedChart(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        comChart.setLayoutParams(layoutParams);
        chartsview.addView(comChart);

        //y轴的数值格式化类
        IAxisValueFormatter yValueFormatter = (value, axis) -> ""+(int) value;
        //y轴的数值格式化类
        IAxisValueFormatter yRightValueFormatter = (value, axis) -> String.valueOf(value);
        // Appends a percent sign to the two-decimal text from MyUtils.double2String; it is passed
        // to ChartUtils together with the two formatters above.
        IAxisValueFormatter xValueFormatter = (value, base) -> MyUtils.double2String(value, 2)+"%";

        //初始化Chart
        ChartUtils.initCombinedChart(this, comChart, true, R.color.content_bg_white
                , R.color.content_bg_white
                , R.color.grid_bg_white, false, false, R.color.grid_bg_white, false, R.color.grid_bg_white, R.color.highLightColor,
                yRightValueFormatter,xValueFormatter,yValueFormatter
        );
    }

    /**
     * 跟新页面信息
     */
    private void getInfo(){
        // Posts devId with the current language and, on result "1", copies the device state into
        // the shared fields before redrawing the header and load list.
        Mydialog.Show(this);
        PostUtil.post(SmartHomeUrlUtil.getBoostInfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId",devId);
                params.put("devType","shineBoot");
                params.put("lan",String.valueOf(getLanguage()));
            }

            @Override
            public void success(String response) {
                // The spinner is stopped before parsing, so it also stops when the body is not
                // valid JSON or the result is not "1"; the null check covers a response that
                // arrives without a bound view.
                if (srlPull!=null){
                    srlPull.setRefreshing(false);
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // optString also matches a numeric 1 in the response, because it turns the
                    // value into text.
                    if ("1".equals(obj.optString("result"))) {
                        JSONObject object = obj.optJSONObject("obj");
                        // A success with no obj leaves every field and view as it was.
                        if (object == null) {
                            return;
                        }
                        boostJson = object.toString();
                        JSONArray array = object.optJSONArray("meterList");
                        // The meter list is replaced only when the key is present, so a response
                        // without it keeps the previous serial numbers.
                        if(array!=null){
                            ameterlist.clear();
                            for (int i=0;i<array.length();i++){
                                // Each entry is cast straight to String, so the list is expected
                                // to hold only strings.
                                String sn = (String) array.get(i);
                                ameterlist.add(sn);
                            }
                        }

                        // The device id from the response replaces the one from the intent and is
                        // used by every later request and by the screens opened from here.
                        devId = object.optString("devId");
                        lost = object.optString("lost", "false");
                        totalPower = object.optString("power", "");
                        totalBattery = object.optString("today", "");

                        // As with the meters, a missing loadList keeps the old loads, while an
                        // empty array clears them.
                        JSONArray jsonArray = object.optJSONArray("loadList");
                        if(jsonArray!=null){
                            newList.clear();
                            for (int i = 0; i <jsonArray.length(); i++) {
                                JSONObject load = jsonArray.optJSONObject(i);
                                // Gson maps each load object onto LoadBean by field name.
                                LoadBean loadBean = new Gson().fromJson(load.toString(), LoadBean.class);
                                newList.add(loadBean);
                            }
                        }

                        // Runs only on a successful result with obj, so a failed request keeps the
                        // last drawn state.
                        refreshInfoView();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void LoginError(String failureInfo) {
                if (srlPull!=null){
                    srlPull.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 刷新界面
     */
    private void refreshInfoView(){
        // Chooses between a lost look (grey ring, no rotation, switch shown closed) and a
        // connected look (rotating ring, switch shown open) from the lost flag.
        String status;
        if("true".equals(lost)){
            status = getString(R.string.all_Lost);
            ivOnoff.setImageResource(R.drawable.tuya_device_switch_close);
            // Setting animation to null marks the ring as stopped, so the next connected refresh
            // loads the animated images again and restarts the rotation.
            animation = null;
            ivRoadAnim.clearAnimation();
            // The response can arrive after the activity is destroyed, so the image loads are
            // skipped then.
            if (!isDestroyed()){
                GlideUtils.getInstance().showImageAct(this, R.drawable.boost_ring_lost, ivRoadAnim);
                GlideUtils.getInstance().showImageAct(this, R.drawable.boost_gray_background, ivCircleBackground);
            }
            tvCurrentStatus.setTextColor(ContextCompat.getColor(this,R.color.title_bg_white));
            tvStatusOnoff.setTextColor(ContextCompat.getColor(this,R.color.title_bg_white));
        }else{
            // A non-null animation means the ring is already rotating, so repeated refreshes while
            // connected do not restart it or reload the images.
            if(animation==null){
                //实例化动画
                animation = AnimationUtils.loadAnimation(this, R.anim.pile_charging);
                GlideUtils.getInstance().showImageAct(this, R.drawable.boost_ring_anim, ivRoadAnim);
                GlideUtils.getInstance().showImageAct(this, R.drawable.boost_ring_background, ivCircleBackground);
                ivRoadAnim.startAnimation(animation);
            }
            status = getString(R.string.m107连接);
            ivOnoff.setImageResource(R.drawable.tuya_device_switch_open);
            tvCurrentStatus.setTextColor(ContextCompat.getColor(this,R.color.white1));
            tvStatusOnoff.setTextColor(ContextCompat.getColor(this,R.color.white1));
        }

        tvStatusOnoff.setText(status);

        // Only non-empty values overwrite the labels; the units W and kWh are added here, not by
        // the server.
        if(!TextUtils.isEmpty(totalPower)){
            tvPowerValue.setText(totalPower+"W");
        }

        if(!TextUtils.isEmpty(totalBattery)){
            tvEleValue.setText(totalBattery+ "kWh");
        }

        // The adapter always receives the same newList object that the event handlers edit later.
        loadAdapter.replaceData(newList);
    }

    @OnClick({R.id.ll_time_group,R.id.cl_condition})
    public void onViewClicked(View view) {
        // The chart-type picker is blocked in day mode, where only the power line chart exists;
        // the date row opens a day picker whose result becomes nowDate and triggers a new chart
        // request.
        switch (view.getId()) {
            case R.id.cl_condition:
                if(index==1){
                    return;
                }
                showPickView();
                break;
            case R.id.ll_time_group:
                try {
                    // The picker gets the current nowDate as its starting value; any exception it
                    // throws is caught and printed so the screen stays open.
                    SmartHomeUtil.showTimepickViews(this,nowDate, date -> {
                        nowDate = date;
                        getRealTimeData(nowDate);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    public void showPickView(){
        // The keyboard is hidden before the picker appears.
        MyUtils.hideKeyboard(clCondition);
        // Position 0 is energy and position 1 is self-use, so option1 + 1 gives chartType 1 or 2.
        final String[] mTypeList = {getString(R.string.用电量),getString(R.string.m216自发自用)};
        CustomPickView.showPickView(this, "",
                Arrays.asList(mTypeList), null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int option1, int option2, int option3) {
                        chartType = option1+1;
                        tvChartTitle.setText(mTypeList[option1]);
                        // The container gets a new chart of the chosen kind before the request is
                        // sent, because the response handlers draw into the barChart or comChart
                        // field.
                        if(chartType==1){
                            addBarChart();
                        }else{
                            addCombinedChart();
                        }
                        getRealTimeData(nowDate);
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }


    private void getRealTimeData(String nowDate) {
        // nowDate must hold three dash-separated parts; split[1] is read in month mode and
        // split[0] in the others.
        String[] split = nowDate.split("-");
        String time = split[0];
        // Sends the request that fits index and chartType, and sets the date label to the full day
        // for day mode, year-month for month mode, or the year alone for year and total. Only the
        // label is shortened; the requests still send the full nowDate.
        switch (index) {
            case 1:/*按天*/
                time = nowDate;
                // Day mode always reloads the power line and ignores chartType.
                setLineChart();
                 break;
            case 2:/*按月*/
                time = split[0] + "-" + split[1];
                if(chartType==1){
                    setBarChart(SmartHomeUrlUtil.getBoostMonthChartData());
                }else{
                    // All three self-use cases use the same address; only timeType, set in
                    // onCheckedChanged, tells the server which period to return.
                    setComChart(SmartHomeUrlUtil.getSpontaneousUseProfitByPlantId());
                }
                break;
            case 3:/*按年*/
                time = split[0];
                if(chartType==1){
                    setBarChart(SmartHomeUrlUtil.getBoostYearChartData());
                }else{
                    setComChart(SmartHomeUrlUtil.getSpontaneousUseProfitByPlantId());
                }
                break;
            case 4:/*总计*/
                time = split[0];
                if(chartType==1){
                    setBarChart(SmartHomeUrlUtil.getBoostTotalChartData());
                }else{
                    setComChart(SmartHomeUrlUtil.getSpontaneousUseProfitByPlantId());
                }
                break;
        }
        tvTime.setText(time);
    }

    /**
     * 设置图表数据
     */
    public void setLineChart(){
        // Posts devId, dataType and nowDate; a result of 1 with an obj hands the map of timestamps
        // to power values to setLineChartData, and failures leave the chart unchanged.
        PostUtil.post(SmartHomeUrlUtil.getBoostDayChartData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", devId);
                params.put("devType","shineBoot");
                params.put("dataType", String.valueOf(dataType));
                params.put("date", nowDate);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int result = obj.optInt("result", 0);
                    if (result == 1) {
                        JSONObject jsonObj = obj.optJSONObject("obj");
                        if (jsonObj != null) {
                            setLineChartData(jsonObj);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String failureInfo) {
            }
        });
    }

    /**
     * Turns the timestamp-keyed power map into one sorted line series and draws it into lineChart
     * with the green line colours.
     */
    private void setLineChartData(JSONObject jsonObj) throws Exception {
        List<ArrayList<Entry>> allLineValue = new ArrayList<>();
        List<Entry> lineValue = new ArrayList<>();
        //x轴是时间  y轴是数值
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        if (jsonObj.length() > 0) {
            Iterator<String> it = jsonObj.keys();
            while (it.hasNext()) {
                Entry lineEntry = new Entry();
                String date = it.next().toString();
                // Keys must match yyyy-MM-dd HH:mm:ss; a key that does not parse throws, and
                // setLineChart catches and prints the exception, so nothing is drawn.
                Date d = dfs.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                // x is minutes since midnight and the date part is dropped: a key ending in
                // 13:45:00 gives 13*60+45 = 825, which xValueFormatt shows again as 13:45.
                float x = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
                String value = jsonObj.optString(date);

                lineEntry.setX(x);
                // The value is rounded to one decimal through MyUtils and parsed back into a
                // float.
                lineEntry.setY(Float.parseFloat(MyUtils.roundDouble2String(Float.parseFloat(value), 1)));
                lineValue.add(lineEntry);
            }
            // JSONObject does not keep key order, so the points are sorted by x to keep the line
            // going left to right.
            Collections.sort(lineValue, (entry1, entry2) -> Float.valueOf(entry1.getX()).compareTo(Float.valueOf(entry2.getX())));
        } else {
            // An empty map still gives seven zero points at x = 0 to 6, so the axes are drawn
            // instead of an empty chart.
            for (int i = 0; i < 7; i++) {
                Entry barEntry = new Entry(i, 0f);
                lineValue.add(barEntry);
            }
        }
        // The cast works because lineValue was created as an ArrayList.
        allLineValue.add((ArrayList<Entry>) lineValue);
        SmartHomeUtil.setLineChartData(this, lineChart, allLineValue, new int[]{R.color.chart_green_click_line},
                new int[]{R.color.chart_green_normal_line}, 1,R.color.highLightColor, false,1f);
    }

    public void setBarChart(String url) {
        // Same parameters as the day request; the address picks month, year or total data, and
        // success goes to setBarChartData.
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", devId);
                params.put("devType","shineBoot");
                params.put("dataType", String.valueOf(dataType));
                params.put("date", nowDate);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int result = obj.optInt("result", 0);
                    if (result == 1) {
                        JSONObject jsonObj = obj.optJSONObject("obj");
                        if (jsonObj != null) {
                            setBarChartData(jsonObj);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String failureInfo) {
            }
        });
    }

    /**
     * 设置自发自用
     *
     * @param url
     */
    public void setComChart(String url) {
        // Sent as GET with the plant id from the intent instead of devId, plus nowDate and
        // timeType; each chartData item gives one bar for consumption and one line point for the
        // self-use rate at the same x value t.
        GetUtil.getParams(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId",plantId);
                params.put("time", nowDate);
                params.put("timeType", String.valueOf(timeType));
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int result = obj.optInt("result", 0);
                    // obj is checked before result, and nothing is drawn unless both are present
                    // and result is 1.
                    JSONObject jsonObj = obj.optJSONObject("obj");
                    if (jsonObj != null){
                        if (result == 1){
                            JSONArray chartData = jsonObj.optJSONArray("chartData");
                            if (chartData != null) {
                                //自发自用占比
                                List<Entry> values1 = new ArrayList<>();
                                //用电量
                                List<BarEntry> values2 = new ArrayList<>();
                                for (int i = 0; i < chartData.length(); i++) {
                                    JSONObject chartDataItem = chartData.optJSONObject(i);
                                    // rate and consume are rounded to one decimal through
                                    // MyUtils.double2String and parsed back; a missing field
                                    // counts as 0.
                                    double rate = Double.parseDouble(MyUtils.double2String(chartDataItem.optDouble("rate", 0), 1));
                                    int t = chartDataItem.optInt("t", 0);
                                    double consume = Double.parseDouble(MyUtils.double2String(chartDataItem.optDouble("consume", 0), 1));
                                    Entry valuesItem1 = new Entry();
                                    valuesItem1.setX(t);
                                    valuesItem1.setY((float) rate);
                                    values1.add(valuesItem1);

                                    // Bar and line points share t, so each bar lines up with its
                                    // rate point.
                                    BarEntry valuesItem2 = new BarEntry(t, (float) consume);
                                    values2.add(valuesItem2);
                                }

                                if (chartData.length() > 0) {
                                    LineData lineData = ChartUtils.generateLineData(GroBoostActivity.this, values1, R.color.self_line_hight_color, R.color.self_line_hight_color, R.color.self_line_hight_color
                                            , R.color.self_line_hight_color, getString(R.string.m216自发自用));
                                    // Bars and line both use the self-use label; the legend below
                                    // is replaced with a single square entry anyway.
                                    BarData barData = ChartUtils.generateBarData(GroBoostActivity.this, values2, R.color.self_line_color, getString(R.string.m216自发自用));
                                    CombinedData data = new CombinedData();
                                    // CombinedData keeps one dataset per chart kind, so bars and
                                    // line are both drawn on the same axes.
                                    data.setData(barData);
                                    data.setData(lineData);
                                    Legend legend = comChart.getLegend();

                                    List<LegendEntry> legendEntryList = new ArrayList<>();

                                    String item = getString(R.string.m216自发自用);
                                    Legend.LegendForm legendForm = Legend.LegendForm.SQUARE;
                                    int formColor = ContextCompat.getColor(GroBoostActivity.this, R.color.self_line_hight_color);
                                    LegendEntry legendEntry = new LegendEntry(item, legendForm, 14f, 0, null, formColor);
                                    legendEntryList.add(legendEntry);

                                    legend.setCustom(legendEntryList);

                                    // The first x value minus one is passed to
                                    // ChartUtils.setCombinedChart; if the first t is 1, the value
                                    // passed is 0.
                                    float xAsix = values1.get(0).getX() - 1;
                                    // With more than 12 points the x axis is zoomed to at least
                                    // twice its width, so 31 daily points show about half at a
                                    // time. The chart is only rebuilt when leaving day mode or
                                    // picking a type, so this minimum zoom stays for later loads
                                    // on the same chart.
                                    if (values1.size() > 12){/*数据多了需要放大可视，实时改变目前最大值12*/
                                        comChart.setScaleMinima(2f,1f);
                                    }
                                    ChartUtils.setCombinedChart(comChart, data, xAsix);
                                } else {
                                    // An empty chartData clears the chart; a missing chartData
                                    // leaves the last drawing in place.
                                    comChart.clear();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String failureInfo) {
            }
        });
    }

    /**
     * Keys are numbers such as a day, month or year; each becomes the bar's x value, and its
     * value, rounded to one decimal, becomes the height. A key that is not a number throws, and
     * the caller only prints the exception.
     */
    private void setBarChartData(JSONObject jsonObj) throws Exception {
        List<List<BarEntry>> allBarValue = new ArrayList<>();
        List<BarEntry> barValue = new ArrayList<>();
        if (jsonObj.length() > 0) {
            Iterator<String> it = jsonObj.keys();
            while (it.hasNext()) {
                String date = it.next().toString();
                float x = Float.parseFloat(date);
                String value = jsonObj.optString(date);
                BarEntry barEntry = new BarEntry(0, 0f);
                barEntry.setX(x);
                barEntry.setY(Float.parseFloat(MyUtils.roundDouble2String(Float.parseFloat(value), 1)));
                barValue.add(barEntry);
            }
            // Sorted by x for the same reason as the line points, since key order is not kept.
            Collections.sort(barValue, (entry1, entry2) -> Float.valueOf(entry1.getX()).compareTo(Float.valueOf(entry2.getX())));
        } else {
            if(index==4){
                // With no total data, six zero bars are drawn for the current year and the five
                // years before it, so for year Y the x values are Y-5 to Y.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                int startYear=year-5;
                // 空数据时补齐最近六年
                for (int i = startYear; i < startYear + 6; i++) {
                    BarEntry barEntry = new BarEntry(i, 0f);
                    barValue.add(barEntry);
                }
            }else{
                // Month and year views with no data get seven zero bars at x = 0 to 6.
                for (int i = 0; i < 7; i++) {
                    BarEntry barEntry = new BarEntry(i, 0f);
                    barValue.add(barEntry);
                }
            }

        }
        allBarValue.add(barValue);
        // Draws a single dataset in green into the barChart that addBarChart created.
        MyUtils.setBarChartData(this, barChart, allBarValue, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
    }

    /**
     * x轴的数值类配置
     * 小时
     */
    private IAxisValueFormatter xValueFormatt = (value, axis) -> {
        // Reverses the minutes-since-midnight x value: 825 gives hour 13 and minute 45, shown as
        // "13:45"; 65 gives "01:05". Instance field initializers run before onCreate, so
        // addLineChart receives this formatter, not null.
        int hour = (int) (value / 60f);
        int minute = (int) (value % 60f);
        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);

    };

    /**
     * y轴的数值格式化类
     */
    private YDouble2ScaleValueFormatter yValueFormatt = new YDouble2ScaleValueFormatter();

    /**
     * 设置
     */
    private void toSetting(){
        // Opens the settings screen with the last info JSON; before the first successful getInfo
        // this extra is null.
        Intent intent = new Intent(this, BoostInfoActivity.class);
        intent.putExtra("boostJson", boostJson);
        jumpTo(intent,false);
    }

    /**
     * 模式设置
     */
    private void toSetmode(){
        // Mode setup needs at least one load, so an empty list only shows a message.
        if (newList.size() == 0) {
            toast(R.string.m212暂时还没有设备);
            return;
        }
        // The meter serial numbers and the loads go to the mode screen as JSON strings, which that
        // screen has to parse back.
        String smeterSNList = new Gson().toJson(ameterlist);
        String loadJson = new Gson().toJson(newList);
        Intent intent = new Intent(this, BoostModeChoiseActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("devName", devName);
        intent.putExtra("loadJson", loadJson);
        intent.putExtra("ameterlist", smeterSNList);
        jumpTo(intent,false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the whole load list plus the tapped load's id, so the detail screen gets every
        // load and knows which one to open; position indexes the adapter's own data.
        List<LoadBean> loadBeans = loadAdapter.getData();
        String loadJson = new Gson().toJson(loadBeans);
        String ameterString = new Gson().toJson(ameterlist);
        Intent intent = new Intent(this, BoostLoadDetailActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("loadJson", loadJson);
        intent.putExtra("loadId", loadBeans.get(position).getDevId());
        intent.putExtra("ameterlist", ameterString);
        jumpTo(intent,false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, marking all menu clicks as handled even when the id matches
        // no case.
        switch (item.getItemId()) {
            case R.id.action_detail_setting:

                toSetting();
                break;
            case R.id.action_mode_setting:
                toSetmode();
                break;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // A chart is rebuilt only when leaving day mode (index still 1), because month, year and
        // total share the chart kind set by chartType; moving between those three reuses the
        // current chart. index is changed only after that check.
        switch (id) {
            case R.id.radio_day:
                typeUtil="W";
                index = 1;
                // Day mode always gets a new line chart, even if it was already showing.
                addLineChart();
                tvChartTitle.setText(getText(R.string.m491功率_ios));
                ivPull.setVisibility(View.GONE);
                break;
            case R.id.radio_all:
                if(index==1){
                    if(chartType==1){
                        tvChartTitle.setText(getText(R.string.用电量));
                        addBarChart();
                    }else{
                        tvChartTitle.setText(getText(R.string.m216自发自用));
                        addCombinedChart();
                    }
                }
                index = 4;
                typeUtil="kWh";
                ivPull.setVisibility(View.VISIBLE);
                // timeType tells the self-use request which period to return: 2 for total, 0 for
                // month, 1 for year.
                timeType = 2;
                break;
            case R.id.radio_month:
                if(index==1){
                    if(chartType==1){
                        tvChartTitle.setText(getText(R.string.用电量));
                        addBarChart();
                    }else{
                        tvChartTitle.setText(getText(R.string.m216自发自用));
                        addCombinedChart();
                    }
                }
                index = 2;
                typeUtil="kWh";
                ivPull.setVisibility(View.VISIBLE);
                timeType=0;
                break;
            case R.id.radio_year:
                if(index==1){
                    if(chartType==1){
                        tvChartTitle.setText(getText(R.string.用电量));
                        addBarChart();
                    }else{
                        tvChartTitle.setText(getText(R.string.m216自发自用));
                        addCombinedChart();
                    }
                }
                index = 3;
                typeUtil="kWh";
                ivPull.setVisibility(View.VISIBLE);
                timeType=1;
                break;
        }
        // Every tab change resets the date to today, so a date picked earlier is not carried into
        // another period.
        Date date = new Date();
        nowDate = sdf.format(date);
        // The axis unit and the request are updated once after the switch, so all tabs share this
        // path.
        tvAxisLeft.setText(typeUtil);
        getRealTimeData(nowDate);
    }

    /**
     * Boost 删除
     *
     * @param deleteBoostMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeleteBoostMsg deleteBoostMsg) {
        // Deleting the boost device closes this screen.
        finish();
    }

    /**
     * Boost 删除负载
     *
     * @param deleteBoostLoadMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelLoad(BoostDeleteLoadMsg deleteBoostLoadMsg) {
        // Removes only the first load whose id matches, then hands the edited list back to the
        // adapter.
        for(int i=0;i<newList.size();i++){
            LoadBean loadBean = newList.get(i);
            if(loadBean.getDevId().equals(deleteBoostLoadMsg.getDevId())){
                newList.remove(i);
                break;
            }
        }
        loadAdapter.replaceData(newList);
    }

    /**
     * Boost 修改有关名称
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataDevice(DevEditNameBean event) {
        // Renames only the first load with a matching id; the list object stays the same and is
        // redrawn.
        for(int i=0;i<newList.size();i++){
            LoadBean loadBean = newList.get(i);
            if(loadBean.getDevId().equals(event.getDevId())){
                loadBean.setLoadName(event.getName());
                break;
            }
        }
        loadAdapter.replaceData(newList);

    }

    /**
     * 通信返回负载的转换的模式信息
     *
     * @param boostSwitchMode 设备json
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode boostSwitchMode) {
        // The event's JSON array replaces the whole load list; if the array cannot be parsed, the
        // exception is thrown before clear(), so the old list stays.
        try {
            JSONArray jsonArray = new JSONArray(boostSwitchMode.getLoadJson());
            newList.clear();
            for (int i = 0; i <jsonArray.length(); i++) {
                JSONObject load = jsonArray.optJSONObject(i);
                LoadBean loadBean = new Gson().fromJson(load.toString(), LoadBean.class);
                newList.add(loadBean);
            }
            loadAdapter.replaceData(newList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除设备接收消息
     *
     * @param deleteDeviceMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeleteDeviceMsg deleteDeviceMsg) {
        // Deleting a meter does not touch the load list; any other device type is removed from the
        // adapter at the first position whose id matches, and nothing happens if none does.
        String devType=deleteDeviceMsg.getDevType();
        if(!devType.equals("ameter")){
            List<LoadBean> list = loadAdapter.getData();
            int pos = -1;
            for (int i = 0; i < list.size(); i++) {
                LoadBean loadBean = list.get(i);
                if (loadBean.getDevId().equals(deleteDeviceMsg.getDevId())) {
                    pos = i;
                    break;
                }
            }

            if (pos != -1) {
                // The load is removed from newList as well as from the adapter.
                newList.remove(list.get(pos));
                loadAdapter.remove(pos);
            }
        }
    }

    /**
     * shine Boost 编辑名称 或者 组合页面返回
     *
     * @param msg 消息类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageBean(ShineBoostEditMsg msg) {
        // Any edit message, whatever it contains, reloads the full device info from the server.
        if (msg != null) {
            getInfo();
        }

    }

    @Override
    protected void onDestroy() {
        // The animation is dropped and the ring stopped, and the subscription from onCreate is
        // ended so no further events reach this activity.
        super.onDestroy();
        animation = null;
        //道路运转
        ivRoadAnim.clearAnimation();

        EventBus.getDefault().unregister(this);
    }
}
