/*
 * Lets the user view or edit an off-peak charging plan for one connector of a charging pile, then
 * sends it to the server. onCreate reads the saved mode, the pile and the gun as JSON intent
 * extras. The rows come from the saved period string or, failing that, from the pile's cheapest
 * price slots. Row edits go through the adapter's click callbacks and chained time dialogs. On
 * confirm, onViewClicked checks the rows before savePvLinkage joins them into key=value strings
 * and calls ChargeCommentUtil.requestMode. When the read-only flag is set, every click handler
 * returns early, so the screen only displays data.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.welbedex.shinephone.adapter.smarthome.OffPeakItemAdapter;
import com.welbedex.shinephone.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 错峰充电
 */
public class ChargeOffPeakActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Boolean intent extra that controls editing; onCreate defaults it to true, and false makes
     * the screen read-only.
     */
    public static final String CHARGE_OFFPEAK_ACTION = "chargeOffpeakAction";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_boost_onoff)
    ImageView ivBoostOnoff;
    @BindView(R.id.cl_manual_smart)
    ConstraintLayout clManualSmart;
    @BindView(R.id.tv_mode_tips)
    AppCompatTextView tvModeTips;
    @BindView(R.id.tv_time_value)
    AppCompatTextView tvTimeValue;
    @BindView(R.id.et_ele_value)
    EditText etEleValue;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_rates)
    RecyclerView rvRates;
    @BindView(R.id.v_padding_bottom)
    View vPaddingBottom;
    @BindView(R.id.tv_ele_value)
    TextView tvEleValue;
    /**
     * Copied from the time and energy views only when savePvLinkage runs; they are never read back
     * to fill the UI.
     */
    private String contime;
    private String energy;
    /**
     * Boost state as the string "1" (on) or anything else (off), written only by setBoostOnOff and
     * read by the toggle click and savePvLinkage.
     */
    private String boost;

    /**
     * Starts as an empty bean so initIntent can call getG_PeriodTime even when no saved mode was
     * passed in.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();

    private OffPeakItemAdapter mAdapter;
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    /**
     * When false, onViewClicked and onItemChildClick return at once, and setBoostOnOff shows the
     * read-only energy TextView in place of the EditText.
     */
    private boolean isEditEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_offpeak);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The extra defaults to true, so callers must pass false explicitly to get the read-only
        // view.
        isEditEnable = intent.getBooleanExtra(CHARGE_OFFPEAK_ACTION, true);
        if (isEditEnable) {
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
        initToobar(toolbar);
        tvTitle.setText(R.string.charge_off_peak);
        // The adapter must exist before initData and initIntent run, because both replace its
        // data.
        mAdapter = new OffPeakItemAdapter(R.layout.item_offpeak_rate, new ArrayList<>());
        rvRates.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        rvRates.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Sets boost off by default; initData then overrides it with the saved boost value when
        // the saved mode is offPeak.
        setBoostOnOff("0");
        String pileMode = intent.getStringExtra("chargepile_charge_bean");
        if (!TextUtils.isEmpty(pileMode)) {
            // The saved mode arrives as JSON, so Gson rebuilds the bean instead of reading
            // individual extras.
            mCurrentChargeBean = new Gson().fromJson(pileMode, ChargeModeBean.class);
            initData();
        }
        String pileBean = intent.getStringExtra("chargepile");
        if (!TextUtils.isEmpty(pileBean)) {
            mCurrentPile = new Gson().fromJson(pileBean, ChargingBean.DataBean.class);
        }
        String pileBeanGun = intent.getStringExtra("chargepile_gun");
        if (!TextUtils.isEmpty(pileBeanGun)) {
            mCurrentGunBean = new Gson().fromJson(pileBeanGun, GunBean.class);
        }
        // Must run after the pile extra is parsed, because initIntent reads mCurrentPile's symbol
        // and price list.
        initIntent();
    }

    private void initData() {
        // A saved mode of any other kind leaves the defaults in place, so its config is never
        // shown here.
        if (!"offPeak".equals(mCurrentChargeBean.getMode())) {
            return;
        }
        setBoostOnOff(mCurrentChargeBean.getBoost());

        String config = mCurrentChargeBean.getConfig();
        String[] tempArray = new String[0];
        if (!TextUtils.isEmpty(config)) {
            // Config is an &-separated key=value list, for example "contime=08:00&energy=20" gives
            // two params.
            tempArray = config.split("&");
        }
        if (tempArray.length != 0) {
            for (String param : tempArray) {
                // Keys are matched case-insensitively by substring, so "ConTime=08:00" also fills
                // the time view.
                if (param.toLowerCase().contains("contime")) {
                    // Takes everything after the first '='; a param with no '=' gives indexOf -1,
                    // so the whole param becomes the value.
                    String time = param.substring((param.indexOf("=") + 1));
                    if (!TextUtils.isEmpty(time)) {
                        tvTimeValue.setText(time);
                    }
                } else if (param.toLowerCase().contains("energy")) {
                    String energy = param.substring((param.indexOf("=") + 1));
                    if (!TextUtils.isEmpty(energy)) {
                        etEleValue.setText(energy);
                        // Both energy views get the value, because setBoostOnOff shows only one of
                        // them depending on isEditEnable.
                        tvEleValue.setText(energy);
                    }
                }
            }
        }

        String g_PeriodTime = mCurrentChargeBean.getG_PeriodTime();
        if (!TextUtils.isEmpty(g_PeriodTime)) {
            // Each period looks like "time1=22:00-06:00"; the part after '=' is split on '-' into
            // the start and end times.
            String[] periodTime = g_PeriodTime.split("&");
            List<ChargingBean.DataBean.PriceConfBean> list = new ArrayList<>();
            for (String timeStr : periodTime) {
                ChargingBean.DataBean.PriceConfBean item = new ChargingBean.DataBean.PriceConfBean();
                String timeValue = timeStr.substring((timeStr.indexOf("=") + 1));
                if (!TextUtils.isEmpty(timeValue)) {
                    if (timeValue.contains("-")) {
                        String[] split = timeValue.split("-");
                        if (split.length >= 2) {
                            item.setStartTime(split[0]);
                            item.setEndTime(split[1]);
                        }
                    }
                    // timeX keeps the full "start-end" text even when it has no '-', so
                    // isItemAllSetting treats the row as set.
                    item.setTimeX(timeValue);
                }
                // A row is added even when its value is empty, so the row count matches the saved
                // string; prices are not part of this string.
                list.add(item);
            }
            mAdapter.replaceData(list);
        }
    }


    @OnClick({R.id.btn_confirm, R.id.iv_boost_onoff, R.id.iv_rates_add, R.id.tv_rates_add, R.id.tv_time_value})
    public void onViewClicked(View view) {
        // In read-only mode every button, including the boost toggle and the time picker, does
        // nothing.
        if(!isEditEnable) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The checks run in order: at least one row, every row has timeX, then no overlaps
                // and no zero-length span.
                if (mAdapter.getData().size() == 0) {
                    toast(R.string.最少要有一条);
                    return;
                }
                if (!isItemAllSetting()) {
                    toast(R.string.有时间或费率未设置);
                    return;
                }
                for (int i = 0;i<mAdapter.getData().size();i++) {
                    String startTime = mAdapter.getData().get(i).getStartTime();
                    String endTime = mAdapter.getData().get(i).getEndTime();
                    // Turns "HH:mm" into minutes since midnight, for example "22:30" gives
                    // 22*60+30 = 1350.
                    String[] starts = startTime.split(":");
                    String[] ends = endTime.split(":");
                    int start = Integer.parseInt(starts[0]) * 60 + Integer.parseInt(starts[1]);
                    int end = Integer.parseInt(ends[0]) * 60 + Integer.parseInt(ends[1]);
                    // Passes the row index so the row is not compared with itself.
                    if (isTimeCoincide(start, end,i)) {
                        toast(R.string.时间不能重叠);
                        return;
                    }
                    // A row whose start equals its end is rejected with the same overlap message.
                    if(start==end){
                        toast(R.string.时间不能重叠);
                        return;
                    }
                }
                savePvLinkage();
                break;
            case R.id.iv_boost_onoff:
                // Flips between "1" and "0"; any other stored value also switches to "1".
                if ("1".equals(boost)) {
                    setBoostOnOff("0");
                } else {
                    setBoostOnOff("1");
                }
                break;
            case R.id.iv_rates_add:
            case R.id.tv_rates_add:
                addItem();
                break;
            case R.id.tv_time_value:
                MyUtils.showTimeDialog(this, tvTimeValue);
                break;
        }

    }

    private void addItem() {
        // Caps the list at five rows; the new row starts with no times or price and only carries
        // the currency symbol.
        if (mAdapter.getData().size() < 5) {
            ChargingBean.DataBean.PriceConfBean item = new ChargingBean.DataBean.PriceConfBean();
            item.setSymbol(symbol);
            mAdapter.addData(item);
        } else {
            toast(R.string.no_more_than);
        }
    }

    private void initIntent() {
        // Prefills rows from the pile's pricing only when no saved period string exists, so a
        // saved plan is never overwritten.
        if (TextUtils.isEmpty(mCurrentChargeBean.getG_PeriodTime())) {
            symbol = mCurrentPile.getSymbol();
            // A missing symbol becomes the empty string, so rows never show null text.
            if (TextUtils.isEmpty(symbol)) {
                symbol = "";
            }

            List<ChargingBean.DataBean.PriceConfBean> priceBeanList = mCurrentPile.getPriceConf();
            if (priceBeanList == null) {
                priceBeanList = new ArrayList<>();
            }
            if (priceBeanList.size() > 0) {
                List<ChargingBean.DataBean.PriceConfBean> tempList = new ArrayList<>();
                // Finds the lowest price. Every slot at that price is kept, so ties give several
                // rows: prices 0.5, 0.3, 0.3 give two rows.
                ChargingBean.DataBean.PriceConfBean min = Collections.min(priceBeanList, (o1, o2) -> Double.compare(o1.getPrice(), o2.getPrice()));
                for (int i = 0; i < priceBeanList.size(); i++) {
                    ChargingBean.DataBean.PriceConfBean priceConf = priceBeanList.get(i);
                    double minPrice = min.getPrice();
                    if (priceConf.getPrice() == minPrice) {
                        // Updates the pile's own PriceConfBean objects in place before they become
                        // adapter rows.
                        priceConf.setSymbol(symbol);
                        String timeX = priceConf.getTimeX();
                        if (!TextUtils.isEmpty(timeX)) {
                            if (timeX.contains("-")) {
                                String[] split = timeX.split("-");
                                if (split.length >= 2) {
                                    priceConf.setStartTime(split[0]);
                                    priceConf.setEndTime(split[1]);
                                }
                            }
                        }
                        tempList.add(priceConf);
                    }
                }
                mAdapter.replaceData(tempList);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(!isEditEnable){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_rate_value:
                inputEdit(position);
                break;
            case R.id.ll_select_time:
                selectStartTime(position);
                break;
            case R.id.fl_delete:
                // Deleting is refused while only one row is left, which matches the confirm check
                // that needs at least one row.
                if (mAdapter.getData().size() <= 1) {
                    toast(R.string.最少要有一条);
                    return;
                }
                mAdapter.remove(position);
                break;
        }
    }

    /**
     * Holds whichever time picker is open, so its own callbacks can dismiss it and then clear the
     * reference.
     */
    private DialogFragment dialogFragment;

    private void selectStartTime(int position) {
        String title = getString(R.string.m204开始时间);

        // The picker opens at the current clock time, not at the row's existing start time.
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int minute = calendar.get(Calendar.MINUTE);
        // The row is captured before the dialog opens; the callback writes into this same object
        // by position.
        ChargingBean.DataBean.PriceConfBean entity = mAdapter.getData().get(position);
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(ChargeOffPeakActivity.this, title, hour, minute, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean isAm, int hour, int minute) {
                // Pads to two digits, so hour 7 and minute 5 become "07:05", which the parsing in
                // onViewClicked expects.
                String hourStr = hour < 10 ? "0" + hour : hour + "";
                String minuteStr = minute < 10 ? "0" + minute : minute + "";
                String time = hourStr + ":" + minuteStr;
                // timeX is rebuilt only when an end time already exists; otherwise it stays unset
                // until the end picker runs.
                if (!TextUtils.isEmpty(entity.getEndTime())) {
                    String timeX = time + "-" + entity.getEndTime();
                    ChargingBean.DataBean.PriceConfBean item = mAdapter.getData().get(position);
                    item.setTimeX(timeX);
                }
                entity.setStartTime(time);
                mAdapter.notifyItemChanged(position);
                dialogFragment.dismiss();
                dialogFragment = null;
                // Opens the end-time picker right after the start picker, so one tap on a row asks
                // for both times.
                seleteEndTime(position);
            }
        });

    }

    private void seleteEndTime(int position) {
        String title = getString(R.string.m结束时间);

        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int minute = calendar.get(Calendar.MINUTE);
        ChargingBean.DataBean.PriceConfBean entity = mAdapter.getData().get(position);
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(ChargeOffPeakActivity.this, title, hour, minute, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean isAm, int hour, int minute) {
                String hourStr = hour < 10 ? "0" + hour : hour + "";
                String minuteStr = minute < 10 ? "0" + minute : minute + "";
                String time = hourStr + ":" + minuteStr;
                // Combines the new end with the stored start, for example start "22:00" and end
                // "06:00" give timeX "22:00-06:00".
                if (!TextUtils.isEmpty(entity.getStartTime())) {
                    String timeX = entity.getStartTime() + "-" + time;
                    ChargingBean.DataBean.PriceConfBean item = mAdapter.getData().get(position);
                    item.setTimeX(timeX);
                }
                entity.setEndTime(time);
                mAdapter.notifyItemChanged(position);
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        });
    }

    /**
     * Currency symbol taken from the pile in initIntent and copied onto rows built there or by
     * addItem.
     */
    private String symbol;

    private void inputEdit(int position) {
        ChargingBean.DataBean.PriceConfBean priceConfBean = mAdapter.getData().get(position);
        double rate = priceConfBean.getPrice();
        int inputTypeNumber = InputType.TYPE_CLASS_NUMBER;
        int inputTypeMultiLine = InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        int inputTypeNumberDecimal = InputType.TYPE_NUMBER_FLAG_DECIMAL;
        // ORs the number class with the decimal and multi-line flags, so the keyboard accepts
        // values such as 0.35.
        int inputType = inputTypeNumber | inputTypeMultiLine | inputTypeNumberDecimal;
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.m152充电费率))
                .setInputText(String.valueOf(rate))
                .setNegative(getString(R.string.all_no), null)
                .setInputCounter(1000, (current, max) -> "")
                .configInput(params -> params.inputType = inputType)
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Empty input leaves the price unchanged, and text that is not a number
                        // is refused; otherwise the text is parsed as a double and stored on the row.
                        if (!TextUtils.isEmpty(text)) {
                            if (!MyUtils.isNumber(text)) {
                                toast(R.string.m177输入格式不正确);
                                return true;
                            }
                            mAdapter.getData().get(position).setPrice(Double.parseDouble(text));
                            mAdapter.notifyItemChanged(position);
                        }
                        return true;
                    }
                })
                .show(getSupportFragmentManager());
    }

    //判断item是否都设置了时间和费率
    private boolean isItemAllSetting() {
        // Only timeX is checked, not the price, so rows with no price entered still pass.
        List<ChargingBean.DataBean.PriceConfBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            String timeX = data.get(i).getTimeX();
            if (TextUtils.isEmpty(timeX)) {
                return false;
            }
        }
        return true;
    }

    //判断时间是否重叠
    private boolean isTimeCoincide(int start, int end,int position) {
        List<ChargingBean.DataBean.PriceConfBean> list = mAdapter.getData();
        List<Integer> newItemTime = new ArrayList<>();
        // Wrapping ranges are split at midnight, so 22:00-01:00 (start 1320, end 60) covers
        // minutes 1320 to 1439 and 0 to 60.
        if (start > end) {
            while (start < 1440) {//00:00-23:59 && 22:00-01:00  22:00-23:59
                newItemTime.add(start);
                start++;
            }
            for (int i = 0; i < end + 1; i++) {//00:00-01:00
                newItemTime.add(i);
            }
        } else {
            // Both ends are inclusive, so 08:00-10:00 and 10:00-12:00 share minute 600 and count
            // as overlapping.
            while (start < end + 1) {
                newItemTime.add(start);
                start++;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            String timeStr = list.get(i).getTimeX();
            if (!TextUtils.isEmpty(timeStr)) {
                if(i==position){
                    continue;
                }
                List<Integer> listTime = new ArrayList<>();
                // Splitting on non-digits turns "22:00-01:00" into ["22","00","01","00"], giving
                // the start and end hours and minutes.
                String[] split = timeStr.split("[\\D]");
                int timeStart = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                int timeEnd = Integer.parseInt(split[2]) * 60 + Integer.parseInt(split[3]);
                // Applies the same midnight wrap to the other row, so any wrapping and
                // non-wrapping pair can be compared.
                if (timeEnd < timeStart) {
                    while (timeStart<1440){
                        listTime.add(timeStart);
                        timeStart++;
                    }

                    for (int j=0;j<timeEnd+1;j++){
                        listTime.add(j);
                    }
                } else {
                    while (timeStart < timeEnd + 1) {
                        listTime.add(timeStart);
                        timeStart++;
                    }
                }

                // Any shared minute means an overlap, and the first one found returns true.
                boolean disjoint = Collections.disjoint(newItemTime, listTime);
                if (!disjoint) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断设置的时间是否满24小时
    private boolean isTimeCoveredOneDay() {
        List<ChargingBean.DataBean.PriceConfBean> list = mAdapter.getData();
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            String timeStr = list.get(i).getTimeX();
            if (!TextUtils.isEmpty(timeStr)) {
                String[] split = timeStr.split("[\\D]");
                // The end gets +1 so the last minute counts, so 00:00-23:59 gives 0 and 1440 and
                // adds 1440.
                int timeStart = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                int timeEnd = Integer.parseInt(split[2]) * 60 + Integer.parseInt(split[3]) + 1;
                // A wrapping span such as 22:00-05:59 adds (1440-1320)+360 = 480 minutes.
                if (timeStart > timeEnd) {
                    sum += (1440 - timeStart) + timeEnd;
                } else {
                    sum += (timeEnd - timeStart);
                }
            }
        }
        // Accepts totals of 1439 or 1440, for example rows 00:00-11:59 and 12:00-23:59 add 720+720
        // = 1440.
        return sum==1439 || sum==1440;
    }

    private void setNosetRateDialog() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setText(getString(R.string.不满24小时))
                .setWidth(0.7f)
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the notice goes straight on to the save request.
                        savePvLinkage();
                    }
                })
                .show(getSupportFragmentManager());
    }


    /**
     * Always sent as the boost type with every save request.
     */
    private String boostType = "smart";

    private void setBoostOnOff(String boost) {
        this.boost = boost;
        if ("1".equals(boost)) {
            ivBoostOnoff.setImageResource(R.drawable.smarthome_on);
            // Boost on shows the mode tips, the bottom padding and the time/energy block; boost
            // off hides all three with GONE.
            MyUtils.showAllView(tvModeTips, vPaddingBottom, clManualSmart);
            // Editable screens show the energy EditText; read-only screens show the plain TextView
            // that initData also fills.
            if(isEditEnable) {
                etEleValue.setVisibility(View.VISIBLE);
                tvEleValue.setVisibility(View.GONE);
            }else{
                tvEleValue.setVisibility(View.VISIBLE);
                etEleValue.setVisibility(View.GONE);
            }
        } else {
            ivBoostOnoff.setImageResource(R.drawable.smarthome_off);
            MyUtils.hideAllView(View.GONE, tvModeTips, vPaddingBottom, clManualSmart);
        }
    }


    private void savePvLinkage() {
        // A pile whose type is 1 gets a toast and no request is sent.
        if (mCurrentPile.getType() == 1) {
            toast(getString(R.string.m7));
            return;
        }
        String config = "";
        contime = tvTimeValue.getText().toString();
        energy = etEleValue.getText().toString();
        // Boost on needs both time and energy, and energy must be a number above zero; with boost off,
        // config stays empty.
        if ("1".equals(boost)) {
            if (TextUtils.isEmpty(contime) || TextUtils.isEmpty(energy)) {
                toast(R.string.all_blank);
                return;
            }
            if (!MyUtils.isNumber(energy) || Float.parseFloat(energy) <= 0.0f) {
                toast(R.string.charge_energy);
                return;
            }
            config = "contime" + "=" + contime + "&" + "energy" + "=" + energy;
        }
        StringBuilder paramsDemandTime = new StringBuilder();
        List<ChargingBean.DataBean.PriceConfBean> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            ChargingBean.DataBean.PriceConfBean priceBean = list.get(i);
            // Rows are numbered from 1 in list order, for example
            // "time1=22:00-06:00&time2=12:00-13:00".
            String spanType = "time" + (i + 1);
            String span = priceBean.getTimeX();
            paramsDemandTime.append(spanType).append("=").append(span).append("&");
        }
        // Removes the trailing '&'; the confirm check guarantees at least one row, so the builder
        // is never empty here.
        paramsDemandTime.deleteCharAt(paramsDemandTime.length() - 1);
        String pricePointsOpt = paramsDemandTime.toString();
        // A new bean is built, not mCurrentChargeBean, so no saved fields carry over except what
        // is set here.
        ChargeModeBean chargeModeBean = new ChargeModeBean();
        chargeModeBean.setChargeId(mCurrentPile.getChargeId());
        chargeModeBean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
        chargeModeBean.setMode("offPeak");
        chargeModeBean.setBoost(boost);
        chargeModeBean.setBoostType(boostType);
        chargeModeBean.setConfig(config);
        chargeModeBean.setG_PeriodTime(pricePointsOpt);
        chargeModeBean.setUserId(SmartHomeUtil.getUserName());

        try {
            ChargeCommentUtil.requestMode(this, chargeModeBean, new ChargeCommentUtil.ISwitchModeListener() {
                @Override
                public void switchSuccess() {
                    //刷新列表
                    EventBus.getDefault().post(new ChargeModeFresh());
                    // The success dialog's OK button closes this screen.
                    CircleDialogUtils.showCommentDialog(ChargeOffPeakActivity.this, getString(R.string.温馨提示), getString(R.string.draw_gun), getString(R.string.all_ok), "", Gravity.CENTER, v -> finish(), null, null);
                }

                @Override
                public void switchFail(String msg) {
                    // On failure the screen stays open and shows the server message, so the user
                    // can edit and confirm again.
                    T.make(msg, ChargeOffPeakActivity.this);
                }
            });
        } catch (JSONException e) {
            // A JSONException from building the request is only printed, and the user sees no
            // feedback.
            e.printStackTrace();
        }
    }

}
