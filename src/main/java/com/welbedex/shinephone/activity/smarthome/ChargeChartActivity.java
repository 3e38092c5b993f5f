/*
 * Draws two combined bar-and-line charts for one charging pile: charged energy with cost, and PV
 * energy with a self-consumption rate. onCreate decodes the pile from a JSON intent extra,
 * configures both charts and requests the current month for each. Radio buttons switch a chart
 * between its day, month and all periods, arrow buttons step the period back or forward, and
 * tapping a date label opens a picker. Every path updates that chart's timeType and time strings
 * and ends in requestData, whose "0" or "1" request type decides which chart the reply is drawn
 * into. Both charts share the single nowDate string as their anchor, so moving one chart also
 * moves the base date the other steps from next.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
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
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the radio-group listener itself, so one onCheckedChanged serves both period
 * selectors; the checked button id tells them apart.
 */
public class ChargeChartActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate and stay null until that call,
     * so no method may touch them before binding.
     */
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    @BindView(R.id.chart_charge_cost)
    CombinedChart chartChargeCost;
    @BindView(R.id.radio_total_charge)
    RadioGroup radioTotalCharge;
    /**
     * Date label of the charge chart; it is also a click target that opens the date picker for
     * that chart.
     */
    @BindView(R.id.tv_chart_data)
    TextView tvChartData;
    /**
     * Cost unit label, overwritten with the pile's currency symbol in initChart when one is
     * present.
     */
    @BindView(R.id.tv_cost_unit)
    TextView tvCostUnit;
    @BindView(R.id.chart_self_consumption)
    CombinedChart chartSelfConsumption;
    @BindView(R.id.radio_self_consumption)
    RadioGroup radioSelfConsumption;
    @BindView(R.id.tv_self_data)
    TextView tvSelfData;

    /**
     * Period type sent as timeType for the charge chart: "0" pairs with a yyyy-MM time, "1" and
     * "2" with a yyyy time. It starts at "0" to match the month request made in onCreate.
     */
    private String totalTimeType = "0";
    /**
     * The same period type for the self-consumption chart, kept separately so each chart keeps its
     * own period.
     */
    private String selfTimeType = "0";
    /**
     * Time strings sent with each request, one per chart, always derived by splitting nowDate
     * (yyyy-MM for type "0", yyyy otherwise).
     */
    private String totalTime, selfTime;
    /**
     * Anchor date in yyyy-MM-dd form shared by both charts; every time string and label is built
     * by splitting it on "-" into year, month and day.
     */
    private String nowDate;
    /**
     * Chart targeted by the last radio change, "0" for charge and "1" for self-consumption;
     * onCheckedChanged reads it to choose which request to send. requestData, minusDate and
     * plusDate take their own parameter of the same name, which shadows this field.
     */
    private String requestType;
    /**
     * Pile decoded from the intent; its chargeId goes into every request and its symbol into the
     * cost unit label. It stays null when the extra is missing or empty.
     */
    private ChargingBean.DataBean mCurrentPile;

    /**
     * Formatter used only to produce the initial nowDate; minusDate and plusDate build their own
     * local one with the same pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_chart);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.inverter_data);
        initToobar(toolbar);

        // nowDate starts at today, so both charts open on the current month.
        Date today = new Date();
        nowDate = sdf.format(today);
        // initIntent must run before initChart, because initChart reads mCurrentPile for the
        // currency symbol and requestData reads its chargeId.
        initIntent();
        // The chart heading joins the energy and amount strings with "&".
        String totalCharger = getString(R.string.m充电量) + "&" + getString(R.string.m200金额);
        tvChartTitle.setText(totalCharger);

        initChart();
        radioTotalCharge.setOnCheckedChangeListener(this);
        radioSelfConsumption.setOnCheckedChangeListener(this);
        // Split gives year, month and day; both time strings become yyyy-MM for the month-of-days
        // view, while the labels show yyyy/MM.
        String[] date = nowDate.split("-");
        totalTime = date[0] + "-" + date[1];
        selfTime = date[0] + "-" + date[1];
        String t = date[0] + "/" + date[1];
        tvChartData.setText(t);
        tvSelfData.setText(t);
        // requestType is set before each call, and the reply handler uses the value passed in, so
        // the two requests in flight each land in their own chart whatever order they complete in.
        requestType = "0";
        requestData(totalTimeType, totalTime, requestType);
        requestType = "1";
        requestData(selfTimeType, selfTime, requestType);
    }

    /**
     * Reads the "chargepile" extra as JSON with Gson; for a null or empty string mCurrentPile is
     * left untouched.
     */
    private void initIntent() {
        String dataJson = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(dataJson)) {
            Gson gson = new Gson();
            mCurrentPile = gson.fromJson(dataJson, ChargingBean.DataBean.class);
        }
    }

    /**
     * Minus and plus buttons step the charge chart with "0" and the self-consumption chart with
     * "1"; the two date labels open the picker for their chart.
     */
    @OnClick({R.id.iv_cost_minus, R.id.iv_cost_plus,
            R.id.iv_self_minus, R.id.iv_self_plus, R.id.tv_chart_data,
            R.id.tv_self_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cost_minus:
                minusDate("0");
                break;
            case R.id.iv_cost_plus:
                plusDate("0");
                break;
            case R.id.iv_self_minus:
                minusDate("1");
                break;
            case R.id.iv_self_plus:
                plusDate("1");
                break;
            case R.id.tv_chart_data:
                try {
                    // The picker callback replaces the shared nowDate, then getRealTimeData
                    // rebuilds the time string for the current period type and re-requests; an
                    // exception while opening the picker is only printed.
                    SmartHomeUtil.showTimepickViews(this, nowDate, date -> {
                        nowDate = date;
                        getRealTimeData("0");
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_self_data:
                try {
                    SmartHomeUtil.showTimepickViews(this, nowDate, date -> {
                        nowDate = date;
                        getRealTimeData("1");
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @SuppressLint("SetTextI18n")
    private void initChart() {

        // The cost unit is replaced only for a non-null pile with a non-empty symbol; otherwise
        // the layout's text stays.
        if (mCurrentPile != null) {
            if (!TextUtils.isEmpty(mCurrentPile.getSymbol())) {
                tvCostUnit.setText(mCurrentPile.getSymbol());
            }
        }

        // Three axis formatters: labelFor1 truncates to an int (5.7 shows as "5"), labelFor2
        // prints the raw float, labelFor3 formats through MyUtils.double2String with 2 decimals.
        IAxisValueFormatter labelFor1 = (value, axis) -> (int) value + "";
        IAxisValueFormatter labelFor2 = (value, axis) -> value + "";
        IAxisValueFormatter labelFor3 = (value, axis) -> MyUtils.double2String(value, 2);

        // Both charts share the same colors and flags and differ only in one formatter; which axis
        // each formatter serves follows from ChartUtils.initCombinedChart's parameter order.
        ChartUtils.initCombinedChart(this, chartChargeCost, true,
                R.color.content_bg_white, R.color.content_bg_white,
                R.color.grid_bg_white, false,false, R.color.grid_bg_white,false,R.color.grid_bg_white,
                R.color.highLightColor,labelFor2, labelFor3, labelFor1);

        // labelFor4 is labelFor3 with "%" appended, used in its place on the self-consumption
        // chart because that chart's line is a rate.
        IAxisValueFormatter labelFor4 = (value, axis) -> MyUtils.double2String(value, 2) + "%";

        ChartUtils.initCombinedChart(this, chartSelfConsumption, true,
                R.color.content_bg_white, R.color.content_bg_white,
                R.color.grid_bg_white, false,false, R.color.grid_bg_white,false,R.color.grid_bg_white,
                R.color.highLightColor,labelFor2, labelFor4, labelFor1);
    }

    /**
     * 请求接口
     *
     * @param timeType    时间类型
     * @param time        时间
     * @param requestType 请求类型
     */
    private void requestData(String timeType, String time, String requestType) {
        // Builds a "chargeData" command JSON with user, pile, period, time, target chart and
        // language; a failing put is only printed, and the request is still posted with the fields
        // already set.
        Mydialog.Show(this);
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmd", "chargeData");
            obj.put("userId", SmartHomeUtil.getChargingUserName());
            obj.put("chargeId", mCurrentPile.getChargeId());
            obj.put("timeType", timeType);
            obj.put("time", time);
            obj.put("requestType", requestType);
            obj.put("lan", getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts to SmartHomeUrlUtil.postByCmd(); only success does any work, and Params and
        // LoginError are left empty.
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), obj.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String err) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void success(String msg) {
                // Malformed JSON or a missing "code" lands in the catch below and is only printed,
                // leaving both charts as they were.
                try {
                    JSONObject message = new JSONObject(msg);
                    int code = message.getInt("code");
                    if (code == 0) {
                        // optJSONArray gives null when "data" is absent or not an array; in that
                        // case the target chart keeps its previous content.
                        JSONArray data = message.optJSONArray("data");
                        // Decides the target chart with the requestType parameter captured when
                        // the request was made, not the field.
                        if ("0".equals(requestType)) {
                            if (data != null) {

                                List<Entry> yVals1 = new ArrayList<>();
                                List<BarEntry> yVals2 = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject json = data.optJSONObject(i);
                                    // Each item yields one x position t with cost on the line and
                                    // energy as a bar; missing fields default to 0. Values pass
                                    // through MyUtils.double2String with 1 and are parsed back, so
                                    // the plotted number matches that one-decimal string.
                                    double m = Double.parseDouble(MyUtils.double2String(json.optDouble("cost", 0), 1));
                                    int t = json.optInt("t", 0);
                                    double energy = Double.parseDouble(MyUtils.double2String(json.optDouble("energy", 0), 1));
                                    Entry entry = new Entry();
                                    entry.setX(t);
                                    entry.setY((float) m);
                                    yVals1.add(entry);
                                    yVals2.add(new BarEntry(t, (float) energy));
                                }

                                // An empty array clears the chart instead of leaving stale data
                                // from an earlier period.
                                if (data.length() > 0) {
                                    LineData lineData = ChartUtils.generateLineData(ChargeChartActivity.this, yVals1, R.color.charge_line_color,
                                            R.color.charge_line_color, R.color.charge_line_color, R.color.charge_line_color, getString(R.string.m200金额));

                                    BarData barData = ChartUtils.generateBarData(ChargeChartActivity.this, yVals2, R.color.charge_bar_color, getString(R.string.storagedps_list4_item2));

                                    // Bars and line are combined into one CombinedData so both
                                    // series share the x axis positions t.
                                    CombinedData combinedData = new CombinedData();
                                    combinedData.setData(barData);
                                    combinedData.setData(lineData);

                                    // A custom legend replaces the generated one: a square in the
                                    // bar color for energy and a 3-wide line in the line color for
                                    // cost, both with form size 14.
                                    Legend legend = chartChargeCost.getLegend();
                                    List<LegendEntry> legendEntries = new ArrayList<>();
                                    legendEntries.add(new LegendEntry(getString(R.string.storagedps_list4_item2), Legend.LegendForm.SQUARE, 14f, 0f, null,
                                            ContextCompat.getColor(ChargeChartActivity.this, R.color.charge_bar_color)));
                                    legendEntries.add(new LegendEntry(getString(R.string.m200金额), Legend.LegendForm.LINE, 14f, 3f, null,
                                            ContextCompat.getColor(ChargeChartActivity.this, R.color.charge_line_color)));
                                    legend.setCustom(legendEntries);

                                    // minX is the first point's x minus one, so with a first t of
                                    // 1 ChartUtils.setCombinedChart receives 0.
                                    float getX = yVals1.get(0).getX();
                                    float minX = getX - 1;
                                    // With more than 12 points, for example 31 days,
                                    // setScaleMinima(2, 1f) forces at least a 2x horizontal zoom
                                    // so the bars are not packed into the full width, and the user
                                    // scrolls to the rest.
                                    if (yVals1.size() > 12) {
                                        chartChargeCost.setScaleMinima(2, 1f);
                                    }
                                    ChartUtils.setCombinedChart(chartChargeCost, combinedData, minX);
                                } else {
                                    chartChargeCost.clear();
                                }
                            }
                        } else {
                            // Self-consumption branch: same flow as above, with "rate" on the line
                            // and "pvEnergy" as bars.
                            if (data != null) {
                                List<Entry> yVals1 = new ArrayList<>();
                                List<BarEntry> yVals2 = new ArrayList<>();

                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject json = data.optJSONObject(i);
                                    double m = Double.parseDouble(MyUtils.double2String(json.optDouble("rate", 0), 1));
                                    int t = json.optInt("t", 0);
                                    double energy = Double.parseDouble(MyUtils.double2String(json.optDouble("pvEnergy", 0), 1));
                                    Entry entry = new Entry();
                                    entry.setX(t);
                                    entry.setY((float) m);
                                    yVals1.add(entry);
                                    yVals2.add(new BarEntry(t, (float) energy));
                                }

                                // An empty array clears the self-consumption chart.
                                if (data.length() > 0) {
                                    LineData lineData = ChartUtils.generateLineData(ChargeChartActivity.this, yVals1, R.color.self_line_hight_color,
                                            R.color.self_line_hight_color, R.color.self_line_hight_color, R.color.self_line_hight_color, getString(R.string.m216自发自用));

                                    BarData barData = ChartUtils.generateBarData(ChargeChartActivity.this, yVals2, R.color.self_line_color, getString(R.string.m216自发自用));

                                    CombinedData combinedData = new CombinedData();
                                    combinedData.setData(barData);
                                    combinedData.setData(lineData);

                                    // Custom legend for this chart: a square entry for the
                                    // self-use bars and a line entry for the consumption share.
                                    Legend legend = chartSelfConsumption.getLegend();
                                    List<LegendEntry> legendEntries = new ArrayList<>();
                                    legendEntries.add(new LegendEntry(getString(R.string.m216自发自用), Legend.LegendForm.SQUARE, 14f, 0f, null,
                                            ContextCompat.getColor(ChargeChartActivity.this, R.color.self_line_color)));
                                    legendEntries.add(new LegendEntry(getString(R.string.用电量占比), Legend.LegendForm.LINE, 14f, 3f, null,
                                            ContextCompat.getColor(ChargeChartActivity.this, R.color.self_line_hight_color)));
                                    legend.setCustom(legendEntries);

                                    // Same minX and zoom rule as the charge chart: first x minus
                                    // one, and a 2x horizontal zoom above 12 points.
                                    float getX = yVals1.get(0).getX();
                                    float minX = getX - 1;
                                    if (yVals1.size() > 12) {
                                        chartSelfConsumption.setScaleMinima(2, 1f);
                                    }
                                    ChartUtils.setCombinedChart(chartSelfConsumption, combinedData, minX);
                                } else {
                                    chartSelfConsumption.clear();
                                }
                            }
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(ChargeChartActivity.this);
                    } else {
                        String isOk = message.optString("data");
                        toast(isOk);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The new period is anchored on the shared nowDate, so a radio change keeps the date last
        // reached by stepping or picking.
        String[] date = nowDate.split("-");
        // Day sets type "0" with yyyy-MM, month sets "1" with yyyy, and all sets "2" with yyyy;
        // each case also sets the requestType field, which the branch at the end reads to pick the
        // chart.
        switch (i) {
            case R.id.radio_charge_day:
                totalTimeType = "0";
                requestType = "0";
                totalTime = date[0] + "-" + date[1];
                break;
            case R.id.radio_charge_month:
                totalTimeType = "1";
                requestType = "0";
                totalTime = date[0];
                break;
            case R.id.radio_charge_all:
                totalTimeType = "2";
                requestType = "0";
                totalTime = date[0];
                break;
            case R.id.radio_self_day:
                selfTimeType = "0";
                requestType = "1";
                selfTime = date[0] + "-" + date[1];
                break;
            case R.id.radio_self_month:
                selfTimeType = "1";
                requestType = "1";
                selfTime = date[0];
                break;
            case R.id.radio_self_all:
                selfTimeType = "2";
                requestType = "1";
                selfTime = date[0];
                break;
        }
        // Both labels are refreshed from the stored time strings, so here they show the hyphen
        // form rather than the slash form used elsewhere.
        tvChartData.setText(totalTime);
        tvSelfData.setText(selfTime);
        // Only the chart whose radio changed is re-requested; the other keeps its data.
        if ("0".equals(requestType)) {
            requestData(totalTimeType, totalTime, requestType);
        } else {
            requestData(selfTimeType, selfTime, requestType);
        }
    }

    /**
     * 上一个日期查询
     */
    private void minusDate(String requestType) {
        // The requestType parameter selects the chart ("0" charge, "1" self-consumption); the
        // period type of that chart decides how far to step.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar arithmetic on the parsed nowDate; stepping a month keeps the day, and Calendar
        // clamps it when the target month is shorter, so a day 31 becomes 30, 29 or 28.
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        if ("0".equals(requestType)) {
            switch (totalTimeType) {
                case "0":
                    // 月
                    ca.add(Calendar.MONTH, -1);
                    try {
                        // When MyUtils.isFutureTime reports true, the method returns at once, so
                        // nowDate, the time string and the label after the switch all stay as they
                        // were.
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        // Writing nowDate here also moves the anchor the other chart steps from
                        // next.
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        totalTime = s[0] + "-" + s[1];
                        requestData(totalTimeType, totalTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "1":
                    // 年
                    ca.add(Calendar.YEAR, -1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        totalTime = s[0];
                        requestData(totalTimeType, totalTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                    // 全部
                    ca.add(Calendar.YEAR, -1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        totalTime = s[0];
                        requestData(totalTimeType, totalTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Reached only when no case returned early; the label shows the time string in its
            // hyphen form.
            tvChartData.setText(totalTime);
        } else {
            // Self-consumption chart: the same month and year stepping rules, applied to
            // selfTimeType and selfTime.
            switch (selfTimeType) {
                case "0":
                    // 月
                    ca.add(Calendar.MONTH, -1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        selfTime = s[0] + "-" + s[1];
                        requestData(selfTimeType, selfTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "1":
                    // 年
                    ca.add(Calendar.YEAR, -1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        selfTime = s[0];
                        requestData(selfTimeType, selfTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                    // 全部
                    ca.add(Calendar.YEAR, -1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        selfTime = s[0];
                        requestData(selfTimeType, selfTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Reached only when no case returned early; updates the self-consumption label.
            tvSelfData.setText(selfTime);
        }

    }


    /**
     * 下一个日期查询
     */
    private void plusDate(String requestType) {
        // date starts at the current moment, so if nowDate fails to parse the step is taken from
        // now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        try {
            date = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        if ("0".equals(requestType)) {
            switch (totalTimeType) {
                case "0":
                    // 月
                    ca.add(Calendar.MONTH, 1);
                    try {
                        // When MyUtils.isFutureTime reports true for the stepped date, the method
                        // returns and nothing changes, including the label after the switch.
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        totalTime = s[0] + "-" + s[1];
                        requestData(totalTimeType, totalTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "1":
                    // 年
                    ca.add(Calendar.YEAR, 1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        totalTime = s[0];
                        requestData(totalTimeType, totalTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                    // 全部
                    ca.add(Calendar.YEAR, 1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        totalTime = s[0];
                        requestData(totalTimeType, totalTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Label update reached only when the step was accepted.
            tvChartData.setText(totalTime);
        } else {
            // Self-consumption chart: the same forward stepping and future check, on selfTimeType
            // and selfTime.
            switch (selfTimeType) {
                case "0":
                    // 月
                    ca.add(Calendar.MONTH, 1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        selfTime = s[0] + "-" + s[1];
                        requestData(selfTimeType, selfTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "1":
                    // 年
                    ca.add(Calendar.YEAR, 1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        selfTime = s[0];
                        requestData(selfTimeType, selfTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                    // 全部
                    ca.add(Calendar.YEAR, 1);
                    try {
                        boolean futureTime = MyUtils.isFutureTime(ChargeChartActivity.this, ca.getTime());
                        if (futureTime) {
                            return;
                        }
                        nowDate = sdf.format(ca.getTime());
                        String[] s = nowDate.split("-");
                        selfTime = s[0];
                        requestData(selfTimeType, selfTime, requestType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Updates the self-consumption label after an accepted step.
            tvSelfData.setText(selfTime);
        }
    }

    /**
     * The parameter named time selects the chart ("0" charge, "1" self-consumption); called after
     * the picker has written a new nowDate.
     */
    @SuppressLint("SetTextI18n")
    private void getRealTimeData(String time) {
        String[] date = nowDate.split("-");
        // The label defaults to the year, which is what types "1" and "2" show.
        String todayDate = date[0];
        if ("0".equals(time)) {
            switch (totalTimeType) {
                case "0":
                    // 月
                    totalTime = date[0] + "-" + date[1];
                    todayDate = date[0] + "/" + date[1];
                    break;
                case "1":
                    // 年
                    totalTime = date[0];
                    todayDate = date[0];
                    break;
                case "2":
                    // 全部
                    totalTime = date[0];
                    todayDate = date[0];
                    break;
            }
            // The label is set before the request, so it changes even if the request later fails.
            tvChartData.setText(todayDate);
            requestData(totalTimeType, totalTime, time);
        } else {
            // Self-consumption chart: the same mapping from period type to time string.
            switch (selfTimeType) {
                case "0":
                    // 月
                    selfTime = date[0] + "-" + date[1];
                    // Here the label shows yyyy/MM, like the charge chart's.
                    todayDate = date[0] + "/" + date[1];
                    break;
                case "1":
                    // 年
                    selfTime = date[0];
                    todayDate = date[0];
                    break;
                case "2":
                    // 全部
                    selfTime = date[0];
                    todayDate = date[0];
                    break;
            }
            // Re-requests the self-consumption chart with the rebuilt time, then updates its
            // label.
            requestData(selfTimeType, selfTime, time);
            tvSelfData.setText(todayDate);
        }
    }

}
