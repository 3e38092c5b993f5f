/*
 * Edits one linkage setting shared by several loads of a device. Loads come either from the
 * "loadJson" intent extra or from a server query by devId. Only the loads named in the first
 * load's underscore-separated priority string with load mode "0" are shown, and the user sets a
 * name, an on/off switch, a meter and a time window for them. The full list loadBeans is what gets
 * sent; the adapter shows only a subset, and edits arriving over EventBus are merged into both by
 * devId. Saving copies the form into every load, posts the list as JSON, broadcasts it on success
 * and closes.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.BoostLinkLoadAdapter;
import com.welbedex.shinephone.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.bean.smarthome.LoadGuaranteeBean;
import com.welbedex.shinephone.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for row child clicks (tips, guarantee toggle, heating and task detail)
 * and for row long presses, which remove a load from the linkage.
 */
public class BoostLinkageActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.rv_conditon)
    RecyclerView rvConditon;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.tv_ammeter_name)
    TextView tvAmmeterName;
    @BindView(R.id.tvTimgValue)
    AppCompatTextView tvTimgValue;


    /**
     * Every parsed load, including ones hidden by the priority filter; this is the list serialised
     * on save, so hidden loads are sent back with the same shared name, meter, switch and timing.
     */
    private List<LoadBean> loadBeans = new ArrayList<>();

    /**
     * Shows the filtered subset; after parserJson its items are the same objects as in loadBeans,
     * so changing a row object also changes the entry that gets saved.
     */
    private BoostLinkLoadAdapter mAdapter;
    private String linkageName;
    /**
     * "1" means on and anything else means off; read by the iv_status toggle and by the save path
     * to decide whether to ask for confirmation.
     */
    private String linkageEnabled;
    private String devId;
    private String loadJson;

    /**
     * Underscore-joined load numbers taken from the first load; it decides which loads are shown,
     * is rebuilt when a row is deleted and is written into every load on save.
     */
    private String priority;
    /**
     * When "1", the stored enabled flag is shown; for any other value the switch starts on.
     */
    private String action;
    private DialogFragment dialogFragment;
    /**
     * Set to "0" by showSaveLinakge before setLinkageMde copies it into every load.
     */
    private String loadMode;
    /**
     * Selected meter, required for saving; it defaults to the first listed meter and is
     * replaced by the first shown load's meter only when that meter is in ameterlist.
     */
    private String ammterId;
    private List<String> ameterlist = new ArrayList<>();
    /**
     * Request code for the timing screen; onActivityResult reads its result only when this code
     * and RESULT_OK both match.
     */
    public static final int REQUEST_RESET_CONDITION = 10000;
    /**
     * Start and end times are plain strings; cycle is an underscore string whose first part is the
     * mode ("0" once, "1" repeating) followed by day flags, and cycleWay holds that first part.
     */
    private String starTime;
    private String endTime;
    private String cycle;
    private String cycleWay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_linkage);
        ButterKnife.bind(this);
        // Registered before data loads so showDeviceStatus receives BoostAddTaskMsg events while
        // this screen exists; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.m400光伏联动);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        String detail = getString(R.string.m402联动详情) + "(" + getString(R.string.长按删除) + ")";
        tvDetail.setText(detail);
        rvConditon.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BoostLinkLoadAdapter(R.layout.item_boost_linkage, new ArrayList());
        rvConditon.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL, false, R.color.white, dimensionPixelSize);
        rvConditon.addItemDecoration(dividerItemDecoration);


        action = getIntent().getStringExtra("action");

        devId = getIntent().getStringExtra("devId");
        loadJson = getIntent().getStringExtra("loadJson");
        // Expected to be a JSON array of meter strings; its first entry becomes the default meter
        // and label, and a malformed array only logs, leaving no meter chosen.
        String stringExtra = getIntent().getStringExtra("ameterlist");
        try {
            if (!TextUtils.isEmpty(stringExtra)) {
                JSONArray jSONArray = new JSONArray(stringExtra);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String ammeter = (String) jSONArray.get(i);
                    ameterlist.add(ammeter);
                }
                if (ameterlist != null && ameterlist.size() > 0) {
                    ammterId = ameterlist.get(0);
                    tvAmmeterName.setText(ammterId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With loadJson supplied it is parsed at once; otherwise getInfo fetches meters and loads
        // and parses them when the response arrives, so the form stays empty until then.
        if (loadJson != null) {
            try {
                parserJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //获取数据
            getInfo();
        }
    }

    /**
     * Posts devId, devType "shineBoot" and the language; on result "1" it appends the returned
     * meters and parses obj.loadList. As on the intent path the first meter becomes the default,
     * replaced by the first shown load's meter if that is among those returned. Other results,
     * a missing obj or bad JSON leave the screen empty.
     */
    private void getInfo() {
        Mydialog.Show(this);
        PostUtil.post(SmartHomeUrlUtil.getBoostInfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                map.put("devType", "shineBoot");
                map.put("lan", String.valueOf(getLanguage()));
            }

            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jSONObject = new JSONObject(s);
                    String result = jSONObject.optString("result");
                    if ("1".equals(result)) {
                        JSONObject obj = jSONObject.optJSONObject("obj");
                        if (obj == null) {
                            return;
                        }
                        //电表
                        JSONArray meterList = obj.optJSONArray("meterList");
                        if (meterList != null) {
                            for (int i = 0; i < meterList.length(); i++) {
                                String ammeter = (String) meterList.get(i);
                                ameterlist.add(ammeter);
                            }
                            if (TextUtils.isEmpty(ammterId) && ameterlist.size() > 0) {
                                ammterId = ameterlist.get(0);
                                tvAmmeterName.setText(ammterId);
                            }
                        }

                        //负载列表
                        JSONArray loadList = obj.optJSONArray("loadList");
                        if (loadList != null) {
                            loadJson = loadList.toString();
                            parserJson();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void parserJson() throws JSONException {
        // Each element is converted with Gson and appended to loadBeans; earlier entries are kept,
        // not replaced.
        JSONArray jSONArray = new JSONArray(loadJson);
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            LoadBean loadBeanTemp = new Gson().fromJson(optJSONObject.toString(), LoadBean.class);
            loadBeans.add(loadBeanTemp);
        }
        // Example: priority "2_1" with loads numbered 1, 2 and 3, all in mode "0", shows loads 1
        // and 2 in list order and hides 3; a load in the list but with mode "1" is also hidden. An
        // empty priority shows nothing.
        if (loadBeans.size() > 0) {
            priority = loadBeans.get(0).getPriority();
            if (!TextUtils.isEmpty(priority)) {
                List<LoadBean> temp = new ArrayList<>();
                List<String> list = Arrays.asList(priority.split("_"));
                for (LoadBean bean : loadBeans) {
                    String loadNum = bean.getLoadNum();
                    String loadMode = bean.getLoadMode();
                    // 当前负载是否存在
                    boolean b = list.indexOf(loadNum) != -1;
                    if (b && "0".equals(loadMode)) {
                        temp.add(bean);
                    }
                }
                mAdapter.replaceData(temp);
                // The form is filled from the first shown load only; if no load passes the filter,
                // the name, switch, meter and timing stay unset and saving stops at the missing
                // name or timing.
                if (temp.size() > 0) {
                    LoadBean item = temp.get(0);
                    linkageName = item.getLinkageName();
                    //设置联动名称
                    if (!TextUtils.isEmpty(linkageName)) {
                        etNameValue.setText(linkageName);
                    }
                    //设置联动开关
                    linkageEnabled = item.getLinkageEnabled();
                    if ("1".equals(action)) {
                        setOnOff(linkageEnabled);
                    } else {
                        setOnOff("1");
                    }

                    //电表
                    String meter = item.getMeter();
                    // A stored meter not found in ameterlist is ignored, keeping the default (the
                    // first listed meter) or none.
                    for (int j = 0; j < ameterlist.size(); j++) {
                        String ammeter = ameterlist.get(j);
                        if (ammeter.equals(meter)) {
                            this.ammterId = meter;
                            tvAmmeterName.setText(ammterId);
                        }
                    }

                    //联动定时
                    cycle = item.getCycleText();
                    cycleWay = item.getCycleWay();
                    starTime = item.getStartTime();
                    endTime = item.getEndTime();
                    //调整定时布局
                    setCycleView();
                }
            }
        }
    }

    /**
     * Builds "start~end(days)" for the timing label; with an empty cycle the label is left as it
     * was. Example: "1_1_0_1_0_0_0_0" has two of seven day flags set, so the week names at index 0
     * and 2 are joined by commas; all seven set gives the every-day text, and "1" alone also
     * counts as every day because zero flags equals zero. Mode "0" gives the single-run text, and
     * any other mode gives empty parentheses.
     */
    private void setCycleView() {
        StringBuilder cycleString = new StringBuilder();
        if (!TextUtils.isEmpty(this.cycle)) {
            String[] split = this.cycle.split("_");
            if (split.length > 0) {
                String s = split[0];
                switch (s) {
                    case "0":
                        //单次
                        cycleString = new StringBuilder(getString(R.string.m单次));
                        break;
                    case "1":
                        //按照 每天、每周 方式
                        int c = 0;
                        for (int i = 1; i < split.length; i++) {
                            if (String.valueOf(split[i]).equals("1")) {
                                c++;
                            }
                        }
                        if (c == split.length - 1) {
                            cycleString = new StringBuilder(getString(R.string.m186每天));
                        } else {
                            for (int i = 1; i < split.length; i++) {
                                if (String.valueOf(split[i]).equals("1")) {
                                    // Day flag i maps to week name i-1 because position 0 of split
                                    // holds the mode.
                                    cycleString.append(SmartHomeUtil.getWeeks(this).get(i - 1)).append(",");
                                }
                            }
                        }
                        break;
                }
            }
            // Drops the trailing comma left by the append loop.
            String c = cycleString.toString();
            if (c.endsWith(",")) {
                c = c.substring(0, c.length() - 1);
            }
            // The time range appears only when both ends are set; otherwise just the parenthesised
            // cycle is shown.
            String sTime = !TextUtils.isEmpty(starTime) && !TextUtils.isEmpty(endTime) ? starTime + "~" + endTime : "";
            String s = sTime + "(" + c + ")";
            tvTimgValue.setText(s);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnSave, R.id.iv_status, R.id.clTimging, R.id.cl_select_ammeter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnSave:
                //保存
                showSaveLinakge();
                break;
            case R.id.clTimging:

                // Pre-fills the timing screen from the first displayed load's stored values; with
                // no rows the screen is not opened.
                if (mAdapter.getData().size() > 0) {
                    LoadBean loadBean = mAdapter.getData().get(0);
                    String sTime = loadBean.getStartTime();
                    String eTime = loadBean.getEndTime();
                    String cycle = loadBean.getCycleText();
                    Intent intent = new Intent(BoostLinkageActivity.this, BoostLinkaTimingActivity.class);
                    intent.putExtra("sTime", sTime);
                    intent.putExtra("eTime", eTime);
                    intent.putExtra("cycle", cycle);
                    startActivityForResult(intent, BoostLinkageActivity.REQUEST_RESET_CONDITION);
                }

                break;
            case R.id.iv_status:
                // 设置联动开关
                if ("1".equals(linkageEnabled)) {
                    setOnOff("0");
                } else {
                    setOnOff("1");
                }
                break;
            case R.id.cl_select_ammeter:
                // 选择电表
                if (ameterlist == null || ameterlist.size() < 2) {
                    return;
                }
                selectorAmmeter();
                break;
        }
    }

    /**
     * Tapping an entry sets both ammterId and the label; the negative button leaves the selection
     * unchanged.
     */
    public void selectorAmmeter() {
        new CircleDialog.Builder()
                .setWidth(.75f)
                .setTitle(getString(R.string.m655关联电表))
                .setGravity(Gravity.CENTER)
                .setMaxHeight(.45f)
                .setItems(ameterlist, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ammterId = ameterlist.get(position);
                        tvAmmeterName.setText(ameterlist.get(position));
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    //设置负载联动开关
    private void setOnOff(String next) {
        // Keeps linkageEnabled and the switch icon in step; every value except "1" shows the off
        // icon.
        linkageEnabled = String.valueOf(next);
        if ("1".equals(linkageEnabled)) {
            ivStatus.setImageResource(R.drawable.smarthome_on);
        } else {
            ivStatus.setImageResource(R.drawable.smarthome_off);
        }
    }

    //保存负载联动设置，然后发送给设备
    private void showSaveLinakge() {
        // Checks run in order (name, then start, end and cycle together, then meter), and the
        // first failure shows its toast and stops the save.
        linkageName = etNameValue.getText().toString();
        if (TextUtils.isEmpty(linkageName)) {
            toast(R.string.m419联动名称未设置);
            return;
        }

        if (TextUtils.isEmpty(starTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(cycle)) {
            toast(R.string.m482未设置定时);
            return;
        }

        if (TextUtils.isEmpty(ammterId)) {
            toast(R.string.参数不完整);
            return;
        }

        // Turning the linkage on needs the user to confirm in a dialog before anything is sent,
        // while turning it off sends at once.
        if ("1".equals(linkageEnabled)) {
            // 如果是开 再提示用户
            this.loadMode = "0";
            CircleDialogUtils.showCommentDialog(this,
                    getString(R.string.温馨提示),
                    getString(R.string.open_load_linkage),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setLinkageMde();
                        }
                    }
            );
        } else {
            //如果是关 则直接发送
            this.loadMode = "0";
            setLinkageMde();
        }

    }


    //设置负载联动
    private void setLinkageMde() {
        // 将用户的数据发送给设备

        for (int i = 0; i < loadBeans.size(); i++) {
            // Copies the shared form values into every load, hidden ones included, so the device
            // receives one consistent linkage for the whole list; only the loads in the priority
            // are put in linkage mode.
            LoadBean loadBean = loadBeans.get(i);
            loadBean.setLinkageName(linkageName);
            loadBean.setMeter(ammterId);

            if (Arrays.asList(priority.split("_")).contains(loadBean.getLoadNum())) {
                loadBean.setLoadMode(loadMode);
            }
            loadBean.setLinkageEnabled(linkageEnabled);

            loadBean.setStartTime(starTime);
            loadBean.setEndTime(endTime);
            loadBean.setCycleText(cycle);
            loadBean.setCycleWay(cycleWay);

            loadBean.setPriority(priority);
        }

        updateBoostSetInfo();
    }

    /****
     * 修改负载列表
     * @param addSceneTaskMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostAddTaskMsg addSceneTaskMsg) {
        // ThreadMode.MAIN delivers this on the UI thread, so the adapter can be changed directly.
        String loadJson = addSceneTaskMsg.getLoadJson();
        updataLoadList(loadJson);
    }

    private void updataLoadList(String loadJson) {
        // Matches by devId, not loadNum. The incoming bean replaces the matching row in the
        // adapter and the matching entry in loadBeans, and a bean whose devId is in neither list
        // changes nothing.
        if (TextUtils.isEmpty(loadJson)) {
            return;
        }
        LoadBean loadBean = new Gson().fromJson(loadJson, LoadBean.class);
        //修改本地数据
        List<LoadBean> data = mAdapter.getData();
        int tempIndex = -1;
        for (int i = 0; i < data.size(); i++) {
            LoadBean dataBean = data.get(i);
            if (loadBean.getDevId().equals(dataBean.getDevId())) {
                tempIndex = i;
                break;
            }
        }
        if (tempIndex != -1) {
            mAdapter.setData(tempIndex, loadBean);
        }

        //修改原始数据
        for (int k = 0; k < loadBeans.size(); k++) {
            // Every entry with the same devId is marked disabled with load mode "1"; the first
            // such entry is then replaced by the incoming bean, so only later duplicates keep
            // these flags.
            LoadBean lb = loadBeans.get(k);
            if (loadBean.getDevId().equals(lb.getDevId())) {
                lb.setLinkageEnabled("0");
                lb.setLoadMode("1");
            }
        }

        int lIndex = -1;
        for (int c = 0; c < loadBeans.size(); c++) {
            LoadBean bean = loadBeans.get(c);
            if (loadBean.getDevId().equals(bean.getDevId())) {
                lIndex = c;
                break;
            }
        }
        if (lIndex != -1) {
            // When both lists matched, the adapter row and loadBeans now hold the same new object,
            // so later row edits reach the saved list.
            loadBeans.set(lIndex, loadBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the chosen times and cycle; cycleWay becomes the cycle's first part, for example
        // "1" from "1_1_0_1_0_0_0_0", and keeps its old value if the cycle comes back empty.
        if (resultCode == RESULT_OK && requestCode == REQUEST_RESET_CONDITION) {
            starTime = data.getStringExtra("sTime");
            endTime = data.getStringExtra("eTime");
            cycle = data.getStringExtra("cycle");
            if (!TextUtils.isEmpty(cycle)) {
                String[] split = cycle.split("_");
                cycleWay = split[0];
            }
            setCycleView();
        }

    }


    //更新联动Boost联动
    public void updateBoostSetInfo() {
        // Serialises a copy of loadBeans once, so the JSON posted and the JSON broadcast on
        // success are the same.
        List<LoadBean> temp = new ArrayList<>(loadBeans);
        String loadJson = new Gson().toJson(temp);
        Mydialog.Show(this);
        PostUtil.post(SmartHomeUrlUtil.updateBoostSetInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                // The server tells the kind of update by type "linkage_mode", with the serialised
                // loads in param1.
                map.put("type", "linkage_mode");
                map.put("language", String.valueOf(getLanguage()));
                map.put("param1", loadJson);
            }

            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jSONObject = new JSONObject(s);
                    // A missing result counts as "0". On "1" the sent JSON is broadcast as
                    // BoostSwitchMode and the screen closes; otherwise the server's message is
                    // shown and the screen stays open for another attempt.
                    String result = jSONObject.optString("result", "0");
                    if ("1".equals(result)) {
                        toast(R.string.m243设置成功);
                        BoostSwitchMode resetConditionMsg = new BoostSwitchMode();
                        resetConditionMsg.setLoadJson(loadJson);
                        EventBus.getDefault().post(resetConditionMsg);
                        finish();
                    } else {
                        String msg = jSONObject.optString("msg", "");
                        toast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is captured when the dialog opens and used only if the user confirms.
        CircleDialogUtils.showCommentDialog(this,
                getString(R.string.温馨提示),
                getString(R.string.m134是否确定删除设备),
                getString(R.string.all_ok),
                getString(R.string.all_no),
                Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //移除的时候， 判断下优先级列表，看负载是否存在
                        List<LoadBean> data1 = mAdapter.getData();
                        // The last remaining row cannot be removed, because a linkage needs at
                        // least one load.
                        if (data1.size() == 1) {
                            toast(R.string.m422联动设备不能为空);
                            return;
                        }
                        LoadBean adapterBean = data1.get(position);
                        mAdapter.remove(position);
                        // Removed loads stay in loadBeans and are still sent on save, but marked
                        // disabled, set to mode "1" and given an empty linkage list.
                        for (int k = 0; k < loadBeans.size(); k++) {
                            LoadBean lb = loadBeans.get(k);
                            if (adapterBean.getDevId().equals(lb.getDevId())) {
                                lb.setLinkageEnabled("0");
                                lb.setLoadMode("1");
                                lb.setLinkageList(new LoadLinkageBean());
                            }
                        }

                        /****
                         * 移除掉的负载优先级需要截取出来
                         */
                        String[] split2 = priority.split("_");
                        // Example: priority "1_2_3" with load "2" removed gives [1, 3, 0], which
                        // is joined with no separator as "130" and passed to
                        // SmartHomeUtil.insertChart. Padding with "0" keeps the entry count, and a
                        // load not in the list leaves the numbers unchanged.
                        List<String> list = new ArrayList(Arrays.asList(split2));
                        int index = list.indexOf(adapterBean.getLoadNum());
                        if (index != -1) {
                            list.remove(index);
                            list.add("0");
                        }
                        StringBuilder temp = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            temp.append(list.get(i));
                        }
                        String s = temp.toString();
                        String r = SmartHomeUtil.insertChart(s);
                        priority = r;

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, null);
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean is serialised to JSON whenever it is passed to another screen.
        LoadBean loadBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_tips:
                showHeartTips();
                break;

            case R.id.iv_heating_check:
                //有保底动作
                LoadLinkageBean loadGuaranteeBeans = loadBean.getLinkageList();
                if (loadGuaranteeBeans != null) {
                    List<LoadGuaranteeBean> guaranteeBeans = loadGuaranteeBeans.getGuaranteeBeans();
                    if (guaranteeBeans != null && guaranteeBeans.size() > 0) {
                        String enable = guaranteeBeans.get(0).getEnabled();
                        String nex;
                        if ("1".equals(enable)) {
                            nex = "0";
                        } else {
                            nex = "1";
                        }
                        for (int i = 0; i < guaranteeBeans.size(); i++) {
                            LoadGuaranteeBean bean = guaranteeBeans.get(i);
                            bean.setEnabled(nex);
                        }
                    } else {
                        //无保底数据
                        String json = new Gson().toJson(loadBean);
                        toHeating(json);
                    }
                    String loadBean1 = new Gson().toJson(loadBean);
                    updataLoadList(loadBean1);
                } else {
                    //无保底动作
                    String json = new Gson().toJson(loadBean);
                    toHeating(json);
                }
                break;
            case R.id.iv_heating_more:
            case R.id.tv_heat_detail:
                String loadBean2 = new Gson().toJson(loadBean);
                //跳转到加热详情
                toHeating(loadBean2);
                break;
            case R.id.iv_task_more:
            case R.id.tv_task_detail:
                String loadBean3 = new Gson().toJson(loadBean);
                // Opens the task detail screen with the row's JSON under the "LoadBean" key, the
                // same key toHeating uses.
                Intent intent = new Intent(this, BoostLinkDetailActivity.class);
                intent.putExtra("LoadBean", loadBean3);
                jumpTo(intent, false);
                break;
        }
    }

    /**
     * Shared by the guarantee toggle and the heating detail clicks; it passes the load as JSON
     * under "LoadBean".
     */
    private void toHeating(String loadBean3) {
        Intent intent = new Intent(this, HeatingActivity.class);
        intent.putExtra("LoadBean", loadBean3);
        jumpTo(intent, false);
    }

    private void showHeartTips() {
        // The dialog is kept in a field so the close icon inside its custom body can dismiss it.
        dialogFragment = CircleDialogUtils.showCommentBodyDialog(LayoutInflater.from(this).inflate(R.layout.boost_tips_dialog, null, false), getSupportFragmentManager(), new OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View view) {
                ImageView ivClose = view.findViewById(R.id.iv_close);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvContent = view.findViewById(R.id.tv_content);
                ivClose.setOnClickListener(v -> {
                    dialogFragment.dismiss();
                });
                tvTitle.setText(R.string.heating_guarantee);
                tvContent.setText(R.string.heart_tips);
            }
        });
    }
}
