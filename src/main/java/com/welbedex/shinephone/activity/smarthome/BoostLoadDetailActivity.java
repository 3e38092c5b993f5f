/*
 * One load of a boost device: its icon, name, on/off state and mode, and its power (today) or
 * energy (month, year, total) chart. Opened from the boost home with devId (the boost), loadJson
 * (all its loads), loadId (this load) and ameterlist. From here the user renames the load, picks
 * its icon (BoostIconActivity), opens its smart mode (BoostSmartActivity) and, in PV linkage mode,
 * its power rules (BoostTaskActivity, answered by a BoostAddTaskMsg) and heating periods
 * (HeartTimeActivity). Each change is saved to the cloud with all loads (updateBoostSetInfo, type
 * "load_info") and, once saved, posted as a BoostSwitchMode so the boost home shows it too.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.bean.smarthome.BoostHeartTimeBean;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.bean.smarthome.LoadGuaranteeBean;
import com.welbedex.shinephone.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.YDouble2ScaleValueFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

public class BoostLoadDetailActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener {

    /**
     * Request codes told apart in onActivityResult: REQUEST_ICON expects a "url" extra,
     * REQUEST_HEAT_TIME a "guarantee" JSON list.
     */
    public static final int REQUEST_ICON = 101;
    public static final int REQUEST_HEAT_TIME = 102;

    AppCompatTextView tvTitle;
    Toolbar toolbar;
    LinearLayout headerView;
    CircleImageView ivDeviceIcon;
    AppCompatTextView tvDeviceName;
    ImageView ivOnoff;
    TextView tvDeviceMode;
    LinearLayout llLinkageGroup;
    TextView tvTime;
    TextView tvAxisLeft;
    LinearLayout chartsview;
    SwipeRefreshLayout srlPull;
    TextView tvChartTitle;
    TextView tvDeviceRoom;
    RadioGroup radioGroup;
    ImageView ivPull;
    View vMask;
    ConstraintLayout clCondition;

    /**
     * Parallel to iconsOff with the same nine entries, indexed by a numeric iconUrl clamped to
     * 0..8. The last entry is the same drawable in both arrays, so a custom icon looks the same on
     * or off.
     */
    private final int[] iconsOn = {R.drawable.device_heater_on, R.drawable.device_02_on, R.drawable.device_03_on,
            R.drawable.device_04_on, R.drawable.device_05_on, R.drawable.device_06_on, R.drawable.device_07_on,
            R.drawable.device_08_on, R.drawable.device_custom};
    private final int[] iconsOff = {R.drawable.device_heater_off, R.drawable.device_02_off, R.drawable.device_03_off,
            R.drawable.device_04_off, R.drawable.device_05_off, R.drawable.device_06_off, R.drawable.device_07_off,
            R.drawable.device_08_off, R.drawable.device_custom};

    private String devId;
    private String loadId;
    /**
     * Starts empty rather than null, so indexOf and toJson work before any loads arrive. It is
     * replaced only when setLoads parses a non-null list.
     */
    private List<LoadBean> loadBeans = new ArrayList<>();
    private LoadBean mCurrentBean;
    /**
     * Locale.ROOT keeps the digits ASCII whatever the device language, so loadChart's split("-")
     * always yields year, month and day and the server gets the same format.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
    private String nowDate = sdf.format(new Date());
    /** 1 day (power line), 2 month, 3 year, 4 total (energy bars). */
    private int index = 1;
    private LineChart lineChart;
    private BarChart barChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_load_detail);
        // Must run before setLoads and showChart below, which write to the bound views.
        ButterKnife.bind(this);
        // Registered before the loads are read so no BoostSwitchMode or BoostAddTaskMsg posted
        // afterwards is missed. onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(v -> finish());
        devId = getIntent().getStringExtra("devId");
        loadId = getIntent().getStringExtra("loadId");
        // Reads the loads and shows this screen's load before the chart request goes out.
        setLoads(getIntent().getStringExtra("loadJson"));
        findViewById(R.id.cl_task).setOnClickListener(v -> toTasks());
        findViewById(R.id.cl_heat_time).setOnClickListener(v -> toHeatTimes());
        tvDeviceRoom.setText(getString(R.string.mShineBoost) + " " + devId);
        srlPull.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh reloads the current period and date without rebuilding the chart view.
        srlPull.setOnRefreshListener(this::loadChart);
        ivPull.setVisibility(View.GONE);
        radioGroup.setOnCheckedChangeListener(this);
        // Builds the day chart (index starts at 1) and fires its first request.
        showChart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep the finished activity and keep calling its
        // subscribers.
        EventBus.getDefault().unregister(this);
    }

    /** Takes the loads from their JSON; this screen's load is the one whose devId is loadId. */
    private void setLoads(String loadJson) {
        // Gson returns null for null or empty JSON, which leaves the old list and the current load
        // untouched.
        List<LoadBean> loads = new Gson().fromJson(loadJson, new TypeToken<List<LoadBean>>() {
        }.getType());
        if (loads == null) {
            return;
        }
        loadBeans = loads;
        // There is no break, so if two loads share loadId the later one wins. If none matches,
        // mCurrentBean keeps its previous value.
        for (LoadBean bean : loads) {
            if (bean.getDevId().equals(loadId)) {
                mCurrentBean = bean;
            }
        }
        showLoad();
    }

    private void showLoad() {
        if (mCurrentBean == null) {
            return;
        }
        String name = TextUtils.isEmpty(mCurrentBean.getLoadName()) ? "--" : mCurrentBean.getLoadName();
        tvTitle.setText(name);
        tvDeviceName.setText(name);
        boolean on = "1".equals(mCurrentBean.getStatus());
        String iconUrl = mCurrentBean.getIconUrl();
        // An iconUrl longer than two characters is treated as an image address and loaded by Glide
        // with device_02_on as the fallback. Such a picture has no off variant, so vMask is shown
        // over it when the load is off.
        if (!TextUtils.isEmpty(iconUrl) && iconUrl.length() > 2) {
            vMask.setVisibility(on ? View.GONE : View.VISIBLE);
            GlideUtils.getInstance().showImageAct(this, R.drawable.device_02_on, R.drawable.device_02_on, iconUrl, ivDeviceIcon);
        } else {
            vMask.setVisibility(View.GONE);
            // A numeric iconUrl picks the drawable, clamped to the array. For example, "12"
            // becomes min(12, 8) = 8, the custom icon, and "-1" becomes max(0, -1) = 0. Anything
            // non-numeric falls back to 0.
            int icon = MyUtils.isNumber(iconUrl) ? Math.max(0, Math.min(Integer.parseInt(iconUrl), iconsOn.length - 1)) : 0;
            ivDeviceIcon.setImageResource(on ? iconsOn[icon] : iconsOff[icon]);
        }
        ivOnoff.setImageResource(on ? R.drawable.tuya_device_switch_open : R.drawable.tuya_device_switch_close);
        // Load mode "0" is PV linkage, which shows the task and heating rows. Every other value is
        // shown as smart mode.
        boolean linkage = "0".equals(mCurrentBean.getLoadMode());
        tvDeviceMode.setText(linkage ? R.string.m400光伏联动 : R.string.m智能模式);
        llLinkageGroup.setVisibility(linkage ? View.VISIBLE : View.GONE);
        LoadLinkageBean linkageList = mCurrentBean.getLinkageList();
        int tasks = linkageList == null ? 0 : linkageList.getPowerBeans().size();
        ((TextView) findViewById(R.id.tv_task_value)).setText(tasks == 0 ? getString(R.string.to_setting)
                : getString(R.string.task_number) + ":" + tasks);
        StringBuilder periods = new StringBuilder();
        if (linkageList != null) {
            for (LoadGuaranteeBean bean : linkageList.getGuaranteeBeans()) {
                // Periods are joined as start-end pairs with commas. Two periods A to B and C to D
                // read "A-B,C-D"; none shows the to-setting text.
                periods.append(periods.length() > 0 ? "," : "").append(bean.getStime()).append("-").append(bean.getEtime());
            }
        }
        ((TextView) findViewById(R.id.tv_heat_time_value)).setText(periods.length() == 0 ? getString(R.string.to_setting) : periods);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_device_icon:
                Intent icon = new Intent(this, BoostIconActivity.class);
                // The picker gets this load's position in loadBeans; its answer comes back under
                // REQUEST_ICON.
                icon.putExtra("position", loadBeans.indexOf(mCurrentBean));
                startActivityForResult(icon, REQUEST_ICON);
                break;
            case R.id.tv_device_name:
            case R.id.iv_edit_name:
                CircleDialogUtils.showCommentInputDialog(this, getString(R.string.m634设备名称_ios), mCurrentBean.getLoadName(), "", false,
                        (text, v) -> {
                            // A name that is blank after trimming is refused with a toast. A valid
                            // one is stored trimmed and saved with a success toast.
                            if (TextUtils.isEmpty(text.trim())) {
                                toast(R.string.all_blank);
                                return false;
                            }
                            mCurrentBean.setLoadName(text.trim());
                            save(true);
                            return true;
                        });
                break;
            case R.id.tv_device_mode:
            case R.id.iv_switch_mode:
                Intent smart = new Intent(this, BoostSmartActivity.class);
                // The smart-mode screen gets action "1" only when the load is already in mode "1";
                // linkage mode "0" or any other value sends "0". It receives every load so it can
                // send the whole set back.
                smart.putExtra("action", "1".equals(mCurrentBean.getLoadMode()) ? "1" : "0");
                smart.putExtra("devId", devId);
                smart.putExtra("loadJson", new Gson().toJson(loadBeans));
                smart.putExtra("loadId", loadId);
                jumpTo(smart, false);
                break;
            case R.id.ll_time_group:
                SmartHomeUtil.showTimepickViews(this, nowDate, date -> {
                    // Keeps the chosen period (index) and reloads for the picked date. A radio
                    // change, by contrast, resets the date to today.
                    nowDate = date;
                    loadChart();
                });
                break;
            default:
                // iv_onoff only shows the state the device reports; cl_condition has energy only
                break;
        }
    }

    private void toTasks() {
        Intent intent = new Intent(this, BoostTaskActivity.class);
        // Only this load is sent. The edited load comes back as a BoostAddTaskMsg event, not as an
        // activity result.
        intent.putExtra("LoadBean", new Gson().toJson(mCurrentBean));
        jumpTo(intent, false);
    }

    /** The heating periods are the load's guarantee periods, edited as start-end pairs. */
    private void toHeatTimes() {
        // Only start and end times are passed. Enabled and minimum temperature stay in the old
        // beans and are merged back by position when the result arrives.
        List<BoostHeartTimeBean> times = new ArrayList<>();
        for (LoadGuaranteeBean bean : guarantees()) {
            BoostHeartTimeBean time = new BoostHeartTimeBean();
            time.setsTime(bean.getStime());
            time.seteTime(bean.getEtime());
            times.add(time);
        }
        Intent intent = new Intent(this, HeartTimeActivity.class);
        intent.putExtra("guarantee", new Gson().toJson(times));
        startActivityForResult(intent, REQUEST_HEAT_TIME);
    }

    private List<LoadGuaranteeBean> guarantees() {
        // Creates an empty linkage on the current load when it has none, so opening the heating
        // screen alone already attaches one in memory.
        if (mCurrentBean.getLinkageList() == null) {
            mCurrentBean.setLinkageList(new LoadLinkageBean());
        }
        return mCurrentBean.getLinkageList().getGuaranteeBeans();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, saves nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ICON) {
            mCurrentBean.setIconUrl(data.getStringExtra("url"));
            save(true);
        } else if (requestCode == REQUEST_HEAT_TIME) {
            List<BoostHeartTimeBean> times = new Gson().fromJson(data.getStringExtra("guarantee"),
                    new TypeToken<List<BoostHeartTimeBean>>() {
                    }.getType());
            List<LoadGuaranteeBean> old = guarantees();
            List<LoadGuaranteeBean> periods = new ArrayList<>();
            // Rows are matched by position. With 3 old periods and 2 returned, rows 0 and 1 keep
            // their switch and minimum temperature with new times and row 2 is dropped. With 4
            // returned, row 3 is new.
            for (int i = 0; i < times.size(); i++) {
                // a kept row keeps its switch and minimum temperature
                LoadGuaranteeBean bean = i < old.size() ? old.get(i) : new LoadGuaranteeBean();
                bean.setStime(times.get(i).getsTime());
                bean.setEtime(times.get(i).geteTime());
                // Any row without an enabled value, new or old, is switched on with minimum
                // temperature "0".
                if (bean.getEnabled() == null) {
                    bean.setEnabled("1");
                    bean.setMinTemp("0");
                }
                periods.add(bean);
            }
            mCurrentBean.getLinkageList().setGuaranteeBeans(periods);
            // The edit is kept in memory even if the save below fails; nothing is rolled back.
            save(true);
        }
    }

    /** The task list's edit of this load: saved at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddTask(BoostAddTaskMsg msg) {
        LoadBean bean = new Gson().fromJson(msg.getLoadJson(), LoadBean.class);
        // The incoming load replaces the entry with the same devId, even when it is not this
        // screen's load. An unknown devId, or an unparsable message, is ignored without saving.
        int at = bean == null ? -1 : indexOf(bean.getDevId());
        if (at != -1) {
            loadBeans.set(at, bean);
            if (bean.getDevId().equals(loadId)) {
                mCurrentBean = bean;
            }
            // Saved without the success toast. The BoostSwitchMode that save posts on success then
            // redraws this screen through showDeviceStatus.
            save(false);
        }
    }

    /**
     * Linear search on devId: returns the first match, or -1 when there is none.
     */
    private int indexOf(String id) {
        for (int i = 0; i < loadBeans.size(); i++) {
            if (loadBeans.get(i).getDevId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The loads after a mode or setting was saved. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode boostSwitchMode) {
        // This screen receives its own save's post too, so every successful save re-reads the sent
        // JSON and replaces mCurrentBean with a freshly parsed object.
        setLoads(boostSwitchMode.getLoadJson());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean bean) {
        // Only a rename of this screen's load is applied; events for other loads are ignored.
        if (mCurrentBean != null && mCurrentBean.getDevId().equals(bean.getDevId())) {
            mCurrentBean.setLoadName(bean.getName());
            showLoad();
        }
    }

    /** Sends all loads; once the cloud has them they are shown and posted (and the new name). */
    private void save(boolean showResult) {
        // The JSON is fixed before the request, so the same string is both sent and posted. Edits
        // made while the request is running are not part of it.
        String loadJson = new Gson().toJson(loadBeans);
        Mydialog.Show(this);
        PostUtil.post(SmartHomeUrlUtil.updateBoostSetInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", devId);
                params.put("type", "load_info");
                params.put("language", String.valueOf(getLanguage()));
                params.put("param1", loadJson);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optString turns a numeric 1 into "1", so this matches whether the server
                    // sends the result as a number or a string. A server refusal shows its msg
                    // instead.
                    if ("1".equals(object.optString("result"))) {
                        if (showResult) {
                            toast(R.string.m243设置成功);
                        }
                        BoostSwitchMode mode = new BoostSwitchMode();
                        mode.setLoadJson(loadJson);
                        EventBus.getDefault().post(mode);
                        DevEditNameBean name = new DevEditNameBean();
                        // The current name is posted with each successful save, not only after a
                        // rename. This screen's own showEditSuccess receives it too.
                        name.setDevId(mCurrentBean.getDevId());
                        name.setName(mCurrentBean.getLoadName());
                        EventBus.getDefault().post(name);
                    } else {
                        toast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {
                toast(R.string.m244设置失败);
            }
        });
    }

    // ---------------------------------------------------------------- chart

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than month, year or total falls back to 1, the day chart. Each switch also
        // resets the date to today.
        index = checkedId == R.id.radio_month ? 2 : checkedId == R.id.radio_year ? 3 : checkedId == R.id.radio_all ? 4 : 1;
        nowDate = sdf.format(new Date());
        showChart();
    }

    /** A power line for a day, energy bars for the others. */
    private void showChart() {
        // The old chart is removed and a new one built each time. lineChart or barChart then
        // points at the view that drawChart fills.
        chartsview.removeAllViews();
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (index == 1) {
            lineChart = new LineChart(this);
            lineChart.setLayoutParams(params);
            chartsview.addView(lineChart);
            SmartHomeUtil.initLineChart(this, lineChart, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white,
                    true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor,
                    true, R.string.m4, R.string.m5, (value, axis) -> String.format(Locale.ROOT, "%02d:%02d", (int) value / 60, (int) value % 60),
                    new YDouble2ScaleValueFormatter());
            tvChartTitle.setText(R.string.m491功率);
            tvAxisLeft.setText("W");
        } else {
            barChart = new BarChart(this);
            barChart.setLayoutParams(params);
            chartsview.addView(barChart);
            MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
            tvChartTitle.setText(R.string.用电量);
            tvAxisLeft.setText("kWh");
        }
        loadChart();
    }

    private void loadChart() {
        String[] split = nowDate.split("-");
        // The day shows the full date, the month shows year and month, and both year and total
        // show the year alone.
        tvTime.setText(index == 1 ? nowDate : index == 2 ? split[0] + "-" + split[1] : split[0]);
        String url = index == 1 ? SmartHomeUrlUtil.getBoostDayChartData() : index == 2 ? SmartHomeUrlUtil.getBoostMonthChartData()
                : index == 3 ? SmartHomeUrlUtil.getBoostYearChartData() : SmartHomeUrlUtil.getBoostTotalChartData();
        // The period at request time is captured so that a reply arriving after the user switched
        // period is dropped instead of drawn onto the wrong kind of chart.
        int kind = index;
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The chart is asked for with the load's own id, not the boost's devId.
                params.put("devId", loadId);
                params.put("devType", "shineBoot");
                params.put("dataType", "1");
                params.put("date", nowDate);
            }

            @Override
            public void success(String json) {
                // The refresh spinner stops on every reply, good or failed.
                srlPull.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("obj");
                    if (object.optInt("result") == 1 && data != null && kind == index) {
                        // An exception from drawChart, such as an unparsable key, is caught below
                        // and leaves the chart as it was.
                        drawChart(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {
                srlPull.setRefreshing(false);
            }
        });
    }

    /** Day keys are "yyyy-MM-dd HH:mm:ss" (x = minutes of the day); the others a day, month or year. */
    private void drawChart(JSONObject data) throws Exception {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        List<Entry> line = new ArrayList<>();
        List<BarEntry> bars = new ArrayList<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A value that is missing or not a number is drawn as 0.
            float y = (float) data.optDouble(key, 0);
            if (index == 1) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(time.parse(key));
                // A day key's time becomes minutes since midnight; 13:45 gives 13 × 60 + 45 = 825.
                line.add(new Entry(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE), y));
            } else {
                // Month, year and total keys must parse as numbers, which become the bar's x.
                bars.add(new BarEntry(Float.parseFloat(key), y));
            }
        }
        // JSONObject keys come in no set order, so both lists are sorted by x. Only the list for
        // the current period has entries.
        Collections.sort(line, (a, b) -> Float.compare(a.getX(), b.getX()));
        Collections.sort(bars, (a, b) -> Float.compare(a.getX(), b.getX()));
        if (index == 1) {
            List<ArrayList<Entry>> lines = new ArrayList<>();
            // The line data is handed over as a single series.
            lines.add(new ArrayList<>(line));
            SmartHomeUtil.setLineChartData(this, lineChart, lines, new int[]{R.color.chart_green_click_line},
                    new int[]{R.color.chart_green_normal_line}, 1, R.color.highLightColor, false, 1f);
        } else {
            List<List<BarEntry>> all = new ArrayList<>();
            all.add(bars);
            MyUtils.setBarChartData(this, barChart, all, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
        }
    }
}
