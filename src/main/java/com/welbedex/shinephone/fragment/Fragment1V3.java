/*
 * Shows one plant's overview, weather and devices and keeps them current. setPlant records the
 * chosen plant and starts refresh, which sends three requests through post. Each answer is dropped
 * if the fragment's views are gone or another plant was chosen in the meantime. The overview
 * answer also builds the alarm texts and posts them as a sticky event, which onEventTip shows in
 * the notice. A plant picked in choosePlant comes back through the event bus to onEventPlantMsg.
 * The views are usable only between the bind in onCreateView and onDestroyView.
 */
package com.welbedex.shinephone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.PlantDeviceListV3Activity;
import com.welbedex.shinephone.adapter.overview.OVWeatherAdapter;
import com.welbedex.shinephone.adapter.overview.PlantDeviceAdapter;
import com.welbedex.shinephone.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.bean.fragment1v3.PlantDeviceBean;
import com.welbedex.shinephone.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.bean.overview.OVWeatherBean;
import com.welbedex.shinephone.bean.v2.TipViewList;
import com.welbedex.shinephone.map.BaiduMap2Activity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtilsV2;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.v2.LooperMarqueeView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The plant tab: the plant's overview (power, energy, savings, weather) above its devices; a
 * device row or the list icon opens the plant's device list, the map icon the plant on the map,
 * the title another of the user's plants. The plant's alarms run in the notice under the header.
 */
public class Fragment1V3 extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView and cleared in onDestroyView. Outside that span
     * these fields are null.
     */
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvOss)
    AutoFitTextViewTwo mTvOss;
    @BindView(R.id.llBackOss)
    LinearLayout mLlBackOss;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.tvGravity)
    TextView mTvGravity;
    @BindView(R.id.rl_headerView)
    RelativeLayout mRlHeaderView;
    @BindView(R.id.looperMarquee)
    LooperMarqueeView mLooperMarquee;
    @BindView(R.id.flCancleLooper)
    FrameLayout mFlCancleLooper;
    @BindView(R.id.rlMarquee)
    RelativeLayout mRlMarquee;

    /**
     * Also serves as the flag that the views are alive: post's callbacks check it for null, and
     * onDestroyView sets it to null.
     */
    Unbinder unbinder;
    /**
     * Header row of the device list. setText and the weather icon look up their views inside it.
     */
    private View overviewView;
    private PlantDeviceAdapter deviceAdapter;
    private OVWeatherAdapter weatherAdapter;
    /**
     * The plant whose data is on show. Answers for any other id are thrown away.
     */
    private String plantId;
    private String plantName;
    private Fragment1v3OverviewBean overview;
    /**
     * Kept in the same order as the notice texts, so the notice's current index picks the matching
     * alarm.
     */
    private List<OVUserCenterDataBean.EventMessBeanListBean> events = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1v3_layout, container, false);
        // Binding must come before registering, because the sticky tip event can be delivered
        // during register and onEventTip uses bound views.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initViews(inflater);
        // By default the first plant in Cons.plants is shown. If there are none, plantId stays
        // empty and nothing is loaded.
        if (!Cons.plants.isEmpty()) {
            Map<String, Object> plant = Cons.plants.get(0);
            setPlant(String.valueOf(plant.get("plantId")), String.valueOf(plant.get("plantName")));
        }
        return view;
    }

    private void initViews(LayoutInflater inflater) {
        // the way back to an OSS account's screens: not shown to an end user
        mIvBack.setVisibility(View.GONE);
        mLlBackOss.setVisibility(View.GONE);
        mRlMarquee.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceAdapter = new PlantDeviceAdapter(new ArrayList<>());
        // Inflated against the list to get its layout parameters, but not attached. The adapter
        // adds it as a header, so it scrolls with the device rows.
        overviewView = inflater.inflate(R.layout.fragment1v3_overview, mRecyclerView, false);
        RecyclerView rvWeather = overviewView.findViewById(R.id.rvWeather);
        rvWeather.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        weatherAdapter = new OVWeatherAdapter(R.layout.item_ov_weather, new ArrayList<>());
        rvWeather.setAdapter(weatherAdapter);
        deviceAdapter.addHeaderView(overviewView);
        // Every device row opens the whole device list; the position is not used.
        deviceAdapter.setOnItemClickListener((adapter, v, position) -> toDeviceList());
        mRecyclerView.setAdapter(deviceAdapter);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        swipeRefresh.setOnRefreshListener(this::refresh);
    }

    private void setPlant(String id, String name) {
        plantId = id;
        plantName = name;
        // Also stored in Cons.plant, the shared current-plant id.
        Cons.plant = id;
        title.setText(name);
        refresh();
    }

    /** Loads the overview, the weather and the devices of the plant on show. */
    public void refresh() {
        // Without a plant the spinner is stopped, so a pull-down does not spin forever.
        if (TextUtils.isEmpty(plantId)) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Three independent requests. Their answers can arrive in any order, and the first answer
        // that passes post's checks stops the spinner.
        post(Urlsutil.getPlantOverview(), json -> {
            // Only the obj member is mapped onto the overview bean. showOverview then fills the
            // header from it.
            overview = new Gson().fromJson(json.getJSONObject("obj").toString(), Fragment1v3OverviewBean.class);
            showOverview();
        });
        post(Urlsutil.getWeatherByPlantId(), json -> {
            // The whole answer is mapped, and the list under data.HeWeather6 replaces the weather
            // row.
            OVWeatherBean weather = new Gson().fromJson(json.toString(), OVWeatherBean.class);
            weatherAdapter.replaceData(weather.getData().getHeWeather6());
        });
        post(Urlsutil.getPlantDeviceList(), json -> {
            // The devices come from the datas array inside obj. A TypeToken keeps the element type
            // for Gson.
            List<PlantDeviceBean> devices = new Gson().fromJson(json.getJSONObject("obj").getJSONArray("datas").toString(),
                    new TypeToken<List<PlantDeviceBean>>() {
                    }.getType());
            deviceAdapter.replaceData(devices);
        });
    }

    /**
     * Lets each reader throw on bad JSON; post catches the exception.
     */
    private interface Answer {
        void read(JSONObject json) throws Exception;
    }

    /** Posts the plant's id; a result-1 answer goes to answer, any other shows its msg. */
    private void post(String url, Answer answer) {
        // Captures the plant at send time, so a later setPlant makes this answer stale.
        final String id = plantId;
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", id);
            }

            @Override
            public void success(String json) {
                // A destroyed view (unbinder null) or a switched plant (different id) drops the
                // answer before any view is touched.
                if (unbinder == null || !id.equals(plantId)) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only result 1 counts as success. A missing result reads as 0, and the msg
                    // text is shown instead, or an empty string if msg is missing too.
                    if (jsonObject.optInt("result") == 1) {
                        answer.read(jsonObject);
                    } else {
                        T.make(jsonObject.optString("msg"), getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {
                // On a login error the spinner is stopped if the views still exist.
                if (unbinder != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void showOverview() {
        setText(R.id.tvPower, overview.getPowerValue());
        setText(R.id.tvPowerTitle, overview.getPowerValueStr());
        // Each line is the value, a space and the unit. A today value of 12.5 with the unit kWh
        // shows "12.5 kWh".
        setText(R.id.tvToday, overview.getTodayValue() + " " + overview.getTodayStr());
        setText(R.id.tvMonth, overview.getMonthValue() + " " + overview.getMonthStr());
        setText(R.id.tvYear, overview.getYearValue() + " " + overview.getYearStr());
        setText(R.id.tvTotal, overview.getTotalValue() + " " + overview.getTotalStr());
        setText(R.id.tvCoal, overview.getFormulaCoalValue() + " " + overview.getFormulaCoalStr());
        setText(R.id.tvCo2, overview.getFormulaCo2Vlue() + " " + overview.getFormulaCo2Str());
        setText(R.id.tvTree, overview.getTreeValue() + " " + overview.getTreeStr());
        setText(R.id.tvNominalPower, overview.getNominalPowerValue() + " " + overview.getNominalPowerStr());
        Fragment1v3OverviewBean.WeatherMapBean weather = overview.getWeatherMap();
        // A successful weather block shows the icon, condition and temperature. A failed one shows
        // its message. With no weather block, the previous text stays.
        if (weather != null && weather.isSuccess()) {
            ((ImageView) overviewView.findViewById(R.id.ivWeatherNow)).setImageResource(MyUtilsV2.getWeatherIconByCondCode(weather.getCond_code()));
            setText(R.id.tvWeatherNow, weather.getCond_txt() + " " + weather.getNewTmp());
        } else if (weather != null) {
            setText(R.id.tvWeatherNow, weather.getMsg());
        }
        mTvGravity.setText(String.valueOf(overview.getAlarmValue()));
        // A missing alarm list becomes an empty one, so the notice is hidden and clicks on it find
        // no alarm.
        events = overview.getEventMessBeanList() == null ? new ArrayList<>() : overview.getEventMessBeanList();
        List<String> tips = new ArrayList<>();
        for (OVUserCenterDataBean.EventMessBeanListBean event : events) {
            // One text per alarm: the time, the plant name, a colon and the event name, in the
            // list's order.
            tips.add(event.getTime() + " " + event.getPlantName() + ": " + event.getEventName());
        }
        // Posted sticky, so this fragment's onEventTip gets it now and a subscriber that registers
        // later still gets the last list.
        EventBus.getDefault().postSticky(new TipViewList(tips));
    }

    private void setText(int id, String text) {
        ((TextView) overviewView.findViewById(id)).setText(text);
    }

    /** The plant's alarms, one after another in the notice. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventTip(TipViewList tipViewList) {
        List<String> tips = tipViewList.getTips();
        // The notice is shown only when there is at least one text.
        mRlMarquee.setVisibility(tips == null || tips.isEmpty() ? View.GONE : View.VISIBLE);
        mLooperMarquee.setTipList(tips);
    }

    /** Another plant was picked: it is shown instead. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean bean) {
        // Events without a plant id are ignored.
        if (bean != null && !TextUtils.isEmpty(bean.getPlantId())) {
            setPlant(bean.getPlantId(), bean.getPlantName());
        }
    }

    /**
     * Shared click handler. The case is chosen by the clicked view's id, so a view whose id is not
     * listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.llBackOss:
            case R.id.tvOss:
                // The back controls close the host screen. initViews hides them.
                requireActivity().finish();
                break;
            case R.id.title:
                choosePlant();
                break;
            case R.id.imageView1:
                toDeviceList();
                break;
            case R.id.imageView2:
                if (overview != null && overview.getPlantBean() != null) {
                    BaiduMap2Activity.jumpActivity(requireActivity(), new Gson().toJson(overview.getPlantBean()));
                }
                break;
            case R.id.looperMarquee:
                int index = mLooperMarquee.getCurrentIndex();
                // Checks the notice's index against the bounds of the alarm list before opening
                // that alarm on the map.
                if (index >= 0 && index < events.size()) {
                    BaiduMap2Activity.jumpActivity(requireActivity(), new Gson().toJson(events.get(index)));
                }
                break;
            case R.id.tvGravity:
                // Tapping the alarm count reopens a hidden notice, but only when there are alarms.
                if (!events.isEmpty()) {
                    mRlMarquee.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.flCancleLooper:
                mRlMarquee.setVisibility(View.GONE);
                break;
        }
    }

    private void toDeviceList() {
        // With no plant there is no device list to open.
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        Intent intent = new Intent(getActivity(), PlantDeviceListV3Activity.class);
        intent.putExtra("plantId", plantId);
        intent.putExtra("plantName", plantName);
        jumpTo(intent, false);
    }

    /** The user's plants in a list; picking one posts it (MessagePlantEventBean). */
    private void choosePlant() {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> plant : Cons.plants) {
            names.add(String.valueOf(plant.get("plantName")));
        }
        // With fewer than two plants there is nothing to switch to, so no dialog opens.
        if (names.size() < 2) {
            return;
        }
        CircleDialogUtils.showCommentItemDialog(requireActivity(), getString(R.string.choose_plant), names, Gravity.BOTTOM,
                (parent, v, position, id) -> {
                    // names was built in Cons.plants order, so position indexes both lists.
                    Map<String, Object> plant = Cons.plants.get(position);
                    // The pick is not shown directly. The event comes back to onEventPlantMsg,
                    // which calls setPlant.
                    EventBus.getDefault().post(new MessagePlantEventBean(String.valueOf(plant.get("plantId")), names.get(position)));
                    return true;
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no event reaches onEventTip or onEventPlantMsg after
        // the views are cleared. Nulling unbinder then marks the views as gone for pending
        // answers.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        unbinder = null;
    }
}
