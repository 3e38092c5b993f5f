/*
 * Renders the in-progress charging screen for one charger connector and routes its taps to other
 * screens and server requests. The host first calls setChargeInfo with the pile and gun beans,
 * which fills the charger-type and lock labels and keeps JSON snapshots of both. setChargeMode
 * then fills the six data cells and picks which preset or boost panel to show for the fast,
 * pvLinkage or offPeak mode. The stored beans and snapshots are shared with onViewClicked, the
 * mode popup and the flipping time-period pages. Changing mode from the popup first posts a
 * remoteStopTransaction request, and only a successful reply switches the mode or opens the
 * matching settings screen.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeTutorialsActivity;
import com.welbedex.shinephone.adapter.smarthome.ChargeDataAdapter;
import com.welbedex.shinephone.bean.smarthome.ChargeDataBean;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.FastBlurUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.welbedex.shinephone.view.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Implements the charging state of ChargeStatus; one instance owns one inflated view, which
 * getView hands to the host.
 */
public class ChargeStatusCharging implements ChargeStatus {

    /**
     * The views below are bound by ButterKnife from chargingView in the constructor, so they are
     * null until that bind has run.
     */
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_title_mode)
    AppCompatTextView tvTitleMode;
    @BindView(R.id.tv_charge_mode)
    AppCompatTextView tvChargeMode;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_title_lock)
    TextView tvTitlLock;
    @BindView(R.id.tv_preset_value)
    AppCompatTextView tvPresetValue;
    @BindView(R.id.tv_preset)
    AppCompatTextView tvPreset;
    @BindView(R.id.tv_current_mode_value)
    AppCompatTextView tvCurrentModeValue;
    @BindView(R.id.tv_fast_percent)
    AppCompatTextView tvFastPercent;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.rv_charging_data)
    RecyclerView rvChargingData;
    @BindView(R.id.layout_fast_preset)
    CardView layoutFastPreset;
    @BindView(R.id.layout_pvlinkage_smart)
    ConstraintLayout layoutPvlinkageSmart;
    @BindView(R.id.pg_pvsmart_progress)
    ProgressBar pgPvsmartProgress;
    @BindView(R.id.tv_pvsmart_time_value)
    AppCompatTextView tvPvsmartTimeValue;
    @BindView(R.id.tv_pvsmart_energy_value)
    AppCompatTextView tvPvsmartEnergyValue;
    @BindView(R.id.gp_mode)
    Group gpMode;
    @BindView(R.id.layout_pvlinkage_manual)
    ConstraintLayout layoutPvlinkageManual;
    @BindView(R.id.tv_pvlinkage_percent)
    AppCompatTextView tvPvlinkagePercent;
    @BindView(R.id.tv_boost_mode)
    AppCompatTextView tvBoostMode;
    @BindView(R.id.pv_fast_charging_progeress)
    ProgressBar pvFastChargingProgeress;
    /**
     * Adapter for the fixed six-cell data grid; the cell order built in the constructor is the
     * index order that setChargeMode writes into.
     */
    private ChargeDataAdapter mDataAdapter;
    @BindView(R.id.layout_offpeak_viewfliper)
    ConstraintLayout layoutOffpeakViewfliper;
    @BindView(R.id.layout_offpeak_boost)
    ConstraintLayout layoutOffpeakBoost;
    @BindView(R.id.pv_offpeak_progress)
    ProgressBar pvOffpeakProgress;
    @BindView(R.id.tv_offpeak_time_value)
    AppCompatTextView tvOffpeakTimeValue;
    @BindView(R.id.tv_offpeak_preset_ele_value)
    AppCompatTextView tvOffpeakPresetEleValue;
    @BindView(R.id.tv_offpeak_percent)
    AppCompatTextView tvOffpeakPercent;
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper vfNoticeScroll;
    @BindView(R.id.tv_period_value)
    AppCompatTextView tvPeriodValue;
    @BindView(R.id.tv_period_title)
    TextView tvPeriodTitle;

    /**
     * Root view, inflated once in the constructor and returned by every getView call.
     */
    private View chargingView;
    Activity activity;
    /**
     * Parsed from the gun data in setChargeInfo and sent in the stop-charging request and the
     * mode-switch request.
     */
    private int transactionId;
    /**
     * Latest beans passed to setChargeInfo; most click handlers read them without a null check, so
     * taps rely on that call having stored non-null values.
     */
    GunBean mCurrentGunBean;
    ChargingBean.DataBean mCurrentPile;
    /**
     * Starts as an empty bean and is replaced by each setChargeMode call; its mode decides the
     * popup's current selection.
     */
    ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    /**
     * Kept so the success callback of the mode-switch request can dismiss the confirmation dialog
     * it came from.
     */
    DialogFragment dialogFragment;
    /**
     * JSON snapshots of the pile, gun and mode beans, refreshed by setChargeInfo and setChargeMode
     * and handed unchanged to the pvLinkage and offPeak screens.
     */
    private String pileBeean;
    private String gunBean;
    private String currentBean;

    /**
     * Mode popup, built on the first mode tap and reused afterwards; the view fields that follow
     * are looked up inside its initView and stay null until then.
     */
    CommonPopupWindow popWindow;
    private ImageView ivFast;
    private ImageView ivPvLinkage;
    private ImageView ivOffPeak;
    private TextView tvFast;
    private TextView tvPvPeak;
    private TextView tvOffPeak;
    private TextView tvEnter;
    private TextView tvCurrentMode;
    private TextView tvModeDescription;
    /**
     * Mode held by the charger when the popup opened, compared with the tapped mode to choose
     * between the edit controls and the enter button.
     */
    private String currentChargeMode;
    /**
     * Mode last tapped in the popup; defaults to fast and tells showChargingDialog which follow-up
     * to run after a successful stop.
     */
    String selectMode = "fast";
    private TextView tvModeEdit;
    private ImageView ivEdit;

    /**
     * Inflates the layout without a parent, binds views and click handlers, starts the ring
     * animation and seeds the data grid with placeholder cells.
     */
    public ChargeStatusCharging(Activity activity) {
        this.activity = activity;
        chargingView = LayoutInflater.from(activity).inflate(R.layout.status_charge_charging, null);
        ButterKnife.bind(this, chargingView);

        // A still image is set first so the ring has content even when the animated load below is
        // skipped or not finished.
        ivGif.setImageResource(R.drawable.ring_off);
        // Glide rejects loads for a destroyed activity, so the animated ring is only requested
        // while the activity is alive.
        if (activity != null && !activity.isDestroyed()) {
            Glide.with(activity).asGif().load(R.drawable.ring).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivGif);
        }


        //设置分割线
        rvChargingData.setLayoutManager(new GridLayoutManager(activity, 3));
        // Starts with an empty list; replaceData at the end of the constructor fills it, three
        // cells per row from the grid manager, so six cells make two rows.
        mDataAdapter = new ChargeDataAdapter(R.layout.item_charge_data, new ArrayList<>());
        rvChargingData.setAdapter(mDataAdapter);
        // Divider thickness comes from a dimension resource in pixels and is drawn in white
        // between the grid cells.
        int divider = activity.getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerGridItemDecoration gridItemDecoration = new DividerGridItemDecoration(activity, R.color.white, divider);
        rvChargingData.addItemDecoration(gridItemDecoration);

        // The icon and title arrays are parallel: index i of each describes the same cell, and
        // both must keep the same length because the loop is bounded by iconArray.
        int[] iconArray = new int[]{R.drawable.icon_quantity, R.drawable.icon_cost, R.drawable.icon_time, R.drawable.icon_rates, R.drawable.icon_current, R.drawable.icon_coltage};
        int[] titleArray = new int[]{R.string.m189已充电量, R.string.m192消费金额, R.string.m202时长, R.string.m充电费率, R.string.m216当前电流_ios, R.string.m217当前电压_ios};
        List<ChargeDataBean> mDataBeans = new ArrayList<>();
        for (int i = 0; i < iconArray.length; i++) {
            ChargeDataBean dataBean = new ChargeDataBean();
            dataBean.setIconRes(iconArray[i]);
            dataBean.setTitleRes(titleArray[i]);
            // Each cell starts with a dash plus its unit until real data arrives; index 0 to 5
            // hold energy, cost, duration, rate, current and voltage, the same order setChargeMode
            // writes.
            switch (i) {
                case 0:
                    dataBean.setContent("-kWh");
                    break;
                case 1:
                    dataBean.setContent("-");
                    break;
                case 2:
                    dataBean.setContent("-h-min");
                    break;
                case 3:
                    dataBean.setContent("-");
                    break;
                case 4:
                    dataBean.setContent("-A");
                    break;
                case 5:
                    dataBean.setContent("-V");
                    break;
            }
            mDataBeans.add(dataBean);
        }
        // Later refreshes do not replace this list: setChargeMode edits the beans returned by
        // getData in place and then calls notifyDataSetChanged.
        mDataAdapter.replaceData(mDataBeans);
    }

    /**
     * The charging state has nothing to dismiss through this callback, so it does nothing.
     */
    @Override
    public void dialogDissmiss() {

    }

    /**
     * Always the same view built in the constructor; callers get no fresh view per call.
     */
    @Override
    public View getView() {
        return chargingView;
    }

    /**
     * Stores the pile and gun beans, refreshes their JSON snapshots, then sets the charger-type
     * label, the transaction id and the lock icon. A non-numeric transaction id makes
     * Integer.parseInt throw NumberFormatException, which the signature passes on to the caller.
     */
    @Override
    public void setChargeInfo(ChargingBean.DataBean bean, GunBean gunBean) throws NumberFormatException {
        mCurrentGunBean = gunBean;
        mCurrentPile = bean;
        // Both fields are assigned before these checks, so a null bean also replaces the
        // previously stored one and stops the method.
        if (mCurrentPile == null) {
            return;
        }

        if (mCurrentGunBean == null) {
            return;
        }
        // Snapshots are taken before any label work, so the click handlers get the latest beans
        // even if a later line throws.
        pileBeean = new Gson().toJson(mCurrentPile);
        this.gunBean = new Gson().toJson(mCurrentGunBean);

        // The model text picks the label case-insensitively: any slash, as in 'AC/DC', gives the
        // combined label, exactly 'ac' gives AC, and anything else, 'dc' or an unknown model,
        // gives DC.
        String model = mCurrentPile.getModel();
        if (model.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else if ("ac".equals(model.toLowerCase())) {
            tvChargeMode.setText(activity.getString(R.string.m112交流));
        }else {
            tvChargeMode.setText(activity.getString(R.string.m113直流));
        }

        GunBean.DataBean dataBean = mCurrentGunBean.getData();
        // The id must be an integer string: '1024' parses, while an empty or null value throws and
        // leaves the lock icon as it was.
        transactionId = Integer.parseInt(dataBean.getTransactionId());

        // Any state other than exactly 'locked', null included, shows the unlocked icon and text.
        String elockstate = dataBean.getElockstate();
        if ("locked".equals(elockstate)) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);
        }


    }

    /**
     * Refreshes the data grid and the mode panel from the mode bean plus the gun data stored by
     * setChargeInfo, so it must run after that call; without a stored pile or gun it returns
     * drawing nothing. Empty numeric fields count as zero, while text that fails to parse throws
     * NumberFormatException to the caller.
     */
    @Override
    public void setChargeMode(ChargeModeBean modeBean) throws NumberFormatException {  //格式化抛出异常
        // The bean is stored even when one of the checks below ends the method early.
        mCurrentChargeBean = modeBean;

        if (mCurrentChargeBean == null) {
            return;
        }

        if (mCurrentPile == null) {
            return;
        }

        if (mCurrentGunBean == null) {
            return;
        }
        // Refreshed on every call, so the pvLinkage and offPeak screens opened later receive the
        // mode that was last drawn.
        currentBean = new Gson().toJson(mCurrentChargeBean);
        GunBean.DataBean data = mCurrentGunBean.getData();

        //已经充电量  保留2位小数
        double doubleEnergy = 0;
        if (!TextUtils.isEmpty(data.getEnergy())) {
            doubleEnergy = Double.parseDouble(data.getEnergy());
        }
        // Energy and cost are rounded to two decimals for display only; the raw doubles are kept
        // for the progress ratios below.
        String sEnergy = MyUtils.roundDouble2String(doubleEnergy, 2);

        //消费金额 保留2位小数
        double doubleCost = 0;
        if (!TextUtils.isEmpty(data.getCost())) {
            doubleCost = Double.parseDouble(data.getCost());
        }
        String sCost = MyUtils.roundDouble2String(doubleCost, 2);
        //时长
        int lCtime = 0;
        if (!TextUtils.isEmpty(data.getCtime())) {
            // Ctime must be an integer string; a decimal such as '12.5' throws here.
            lCtime = Integer.parseInt(data.getCtime());
        }
        // Ctime is treated as minutes: 135 gives 135 / 60 = 2 and 135 % 60 = 15, shown as
        // '2h15min'.
        String sTime = lCtime / 60 + "h" + lCtime % 60 + "min";
        //充电费率
        String symbol = mCurrentPile.getSymbol();
        // A missing currency symbol becomes an empty prefix for the cost, rate and money preset
        // texts.
        if (TextUtils.isEmpty(symbol)) {
            symbol = "";
        }
        // Rate, current and voltage are used as received, with no parsing or rounding, and only
        // get a unit appended.
        String s = symbol + data.getRate();
        String sRate = s + "/kWh";
        //当前电流
        String current = data.getCurrent();
        String sCurrrent = current + "A";
        //当前电压
        String voltage = data.getVoltage();
        String sVoltage = voltage + "V";

        // Writes into the cell beans by position, so the order built in the constructor must match
        // these cases; the grid redraws only after notifyDataSetChanged below.
        List<ChargeDataBean> dataBeans = mDataAdapter.getData();
        for (int i = 0; i < dataBeans.size(); i++) {
            ChargeDataBean dataBean = dataBeans.get(i);
            switch (i) {
                case 0:
                    dataBean.setContent(sEnergy + "kWh");
                    break;
                case 1:
                    dataBean.setContent(symbol + sCost);
                    break;
                case 2:
                    dataBean.setContent(sTime);
                    break;
                case 3:
                    dataBean.setContent(sRate);
                    break;
                case 4:
                    dataBean.setContent(sCurrrent);
                    break;
                case 5:
                    dataBean.setContent(sVoltage);
                    break;
            }

        }
        mDataAdapter.notifyDataSetChanged();

        // Each mode branch first hides the panels belonging to the other modes, so switching modes
        // leaves no stale panel; a mode matching no branch changes no panel.
        String mode = mCurrentChargeBean.getMode();
        if ("fast".equals(mode)) {
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_fast);
            gpMode.setVisibility(View.GONE);
            tvCurrentModeValue.setVisibility(View.VISIBLE);
            tvCurrentModeValue.setText(R.string.charge_fast);
            String cKey = data.getcKey();
            // A cKey of '0' or empty means no preset is set, so the preset card is hidden.
            if ("0".equals(cKey) || TextUtils.isEmpty(cKey)) {
                layoutFastPreset.setVisibility(View.GONE);
            } else {
                layoutFastPreset.setVisibility(View.VISIBLE);
            }
            // An empty target counts as 0; since the ratio branches below divide only when the
            // current value is strictly lower, a zero target goes straight to 100%.
            double cValue;
            if (TextUtils.isEmpty(data.getcValue())) {
                cValue = 0;
            } else {
                cValue = Double.parseDouble(data.getcValue());
            }
            String sChargeValue = MyUtils.roundDouble2String(cValue, 2);
            int progress;
            String s1;
            // The preset key picks what progress measures: cost against a money target, energy
            // against a kWh target, or elapsed minutes against a time target for any other key.
            switch (cKey == null ? "" : cKey) {
                case "G_SetAmount":  //预设方案 金额
                    tvPreset.setText(R.string.m221预设方案金额);
                    tvPresetValue.setText(symbol + sChargeValue);
                    // Progress is current over target times 100, truncated for the bar and kept to
                    // two decimals for the label: cost 3.5 against a target of 10 gives 35; at or
                    // past the target it is fixed at 100.
                    if (doubleCost < cValue) {
                        double v = doubleCost * 100 / cValue;
                        progress = (int) v;
                        s1 = MyUtils.double2String(v, 2);
                    } else {
                        progress = 100;
                        s1 = "100";
                    }
                    break;
                case "G_SetEnergy": //电量
                    tvPreset.setText(R.string.m222预设方案电量);
                    tvPresetValue.setText(sChargeValue + "kWh");
                    if (doubleEnergy < cValue) {
                        double v = doubleEnergy * 100 / cValue;
                        progress = (int) v;
                        s1 = MyUtils.double2String(v, 2);
                    } else {
                        progress = 100;
                        s1 = "100";
                    }
                    break;
                default: //时长
                    tvPreset.setText(R.string.m223预设方案时长);
                    double aDouble = cValue;
                    // The time target is in minutes like ctime: 90 becomes 1 hour and 30 minutes,
                    // shown as '1h30min'.
                    int m = (int) (aDouble / 60); //小时
                    int min = (int) (aDouble % 60); //分
                    String time = m + "h" + min + "min";
                    tvPresetValue.setText(time);
                    if (lCtime < cValue) {
                        // Casting lCtime to double before dividing keeps the fraction: 30 of 90
                        // minutes gives 33.33, so the bar shows 33.
                        double v = (double) lCtime / cValue * 100;
                        progress = (int) v;
                        s1 = MyUtils.double2String(v, 2);
                    } else {
                        progress = 100;
                        s1 = "100";
                    }
                    break;
            }
            pvFastChargingProgeress.setProgress(progress);
            tvFastPercent.setText(s1 + "%");
        } else if ("pvLinkage".equals(mode)) {
            layoutFastPreset.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            if ("0".equals(mCurrentChargeBean.getBoost())) {
                gpMode.setVisibility(View.GONE);
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
            } else {
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                String boostType = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);
                // Only boostType 'smart' uses the energy and time panel; every other value, null
                // included, falls to the manual branch.
                if ("smart".equals(boostType)) {
                    tvBoostMode.setText(R.string.smart_boost);
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    String config = mCurrentChargeBean.getConfig();
                    // Config is an '&'-separated list of key=value pairs; an empty config leaves
                    // the split empty, so the panel keeps whatever text it had before.
                    String[] split = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        split = config.split("&");
                    }
                    if (split.length != 0) {
                        for (String item : split) {
                            // Keys match by case-insensitive substring and contime is tested
                            // first, so an item matching both names only fills the time field. The
                            // value is everything after the last '=': 'contime=123' gives '123'.
                            if (item.toLowerCase().contains("contime")) {
                                String lo = item.substring(item.lastIndexOf("=") + 1);
                                if (!TextUtils.isEmpty(lo)) {
                                    tvPvsmartTimeValue.setText(lo);
                                }

                            } else if (item.toLowerCase().contains("energy")) {
                                String energy = item.substring(item.lastIndexOf("=") + 1);
                                if (!TextUtils.isEmpty(energy)) {
                                    tvPvsmartEnergyValue.setText(energy + "kWh");
                                    // The energy target is parsed for the ratio: 0.4 kWh charged
                                    // against 'energy=1' gives 40%; reaching or passing it shows
                                    // 100%.
                                    double doubleEnergyValue = Double.parseDouble(energy);
                                    String s1;
                                    int progress;
                                    if (doubleEnergy < doubleEnergyValue) {
                                        double v = doubleEnergy * 100 / doubleEnergyValue;
                                        s1 = MyUtils.double2String(v, 2);
                                        progress = (int) v;
                                    } else {
                                        s1 = "100";
                                        progress = 100;
                                    }
                                    pgPvsmartProgress.setProgress(progress);
                                    tvPvlinkagePercent.setText(s1 + "%");
                                }
                            }
                        }
                    }

                } else {
                    // Manual boost shows only the time1 value from the config, as the period next
                    // to the fast-mode period title.
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                    tvBoostMode.setText(R.string.manual_boost);
                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    String periodTitle = activity.getString(R.string.fast_mode_time_period) + ":";
                    tvPeriodTitle.setText(periodTitle);
                    String config = mCurrentChargeBean.getConfig();
                    String[] split = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        split = config.split("&");
                    }
                    if (split.length != 0) {
                        for (String item : split) {
                            // With several time1 items the last one wins, since each match
                            // overwrites the text.
                            if (item.toLowerCase().contains("time1")) {
                                String time = item.substring(item.lastIndexOf("=") + 1);
                                if (!TextUtils.isEmpty(time)) {
                                    tvPeriodValue.setText(time);
                                }

                            }
                        }
                    }

                }
            }
        } else if ("offPeak".equals(mode)) {
            // offPeak mode: without boost it shows the plain label and, when periods exist, the
            // flipping period pages; with boost it shows the smart panel filled from the config.
            layoutFastPreset.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            if ("0".equals(mCurrentChargeBean.getBoost())) {
                layoutOffpeakBoost.setVisibility(View.GONE);
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);
                //t1=16:15-16:16&t1=16:16-16:17
                String g_periodTime = mCurrentChargeBean.getG_PeriodTime();
                // An empty period string hides the flipper instead of calling startFlipping.
                if (!TextUtils.isEmpty(g_periodTime)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    // Each '&' part of the period string becomes one page of the flipper.
                    startFlipping(g_periodTime);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
                tvTitleMode.setText(R.string.charge_off_peak);
            } else {
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                tvTitleMode.setText(R.string.charge_off_peak);
                tvBoostMode.setText(R.string.smart_boost);
                //contime=123&energy=1
                String config = mCurrentChargeBean.getConfig();
                String[] split = new String[0];
                if (!TextUtils.isEmpty(config)) {
                    split = config.split("&");
                }
                if (split.length != 0) {
                    for (String item : split) {
                        if (item.toLowerCase().contains("contime")) {
                            String lo = item.substring(item.lastIndexOf("=") + 1);
                            if (!TextUtils.isEmpty(lo)) {
                                tvOffpeakTimeValue.setText(lo);
                            }

                        } else if (item.toLowerCase().contains("energy")) {
                            String energy = item.substring(item.lastIndexOf("=") + 1);
                            if (!TextUtils.isEmpty(energy)) {
                                tvOffpeakPresetEleValue.setText(energy + "kWh");
                                double doubleEnergyValue = Double.parseDouble(energy);
                                String s1;
                                int progress;
                                // Same ratio as the pvLinkage panel: charged energy over the
                                // target times 100, capped at 100 once the target is reached.
                                if (doubleEnergy < doubleEnergyValue) {
                                    double v = doubleEnergy * 100 / doubleEnergyValue;
                                    s1 = MyUtils.double2String(v, 2);
                                    progress = (int) v;
                                } else {
                                    s1 = "100";
                                    progress = 100;
                                }
                                pvOffpeakProgress.setProgress(progress);
                                tvOffpeakPercent.setText(s1 + "%");
                            }
                        }
                    }
                }

            }
        }


    }

    /**
     * Preset updates have no effect on the charging screen.
     */
    @Override
    public void setPreset(ChargePresetBean bean) {
    }

    /**
     * No cleanup is done when this state is destroyed.
     */
    @Override
    public void destroy() {

    }


    /**
     * Handles every bound tap through one switch on the view id. Most branches read mCurrentPile
     * or mCurrentGunBean directly, so taps are expected only after setChargeInfo stored both; the
     * lock and record branches check for that themselves.
     */
    @OnClick({R.id.layout_fast_preset, R.id.ll_setting, R.id.card_onoff_button, R.id.iv_charge_guide,
            R.id.ll_ap_mode, R.id.layout_pvlinkage_manual, R.id.layout_pvlinkage_smart, R.id.layout_offpeak_boost,
            R.id.v_mode_backgroud, R.id.v_lock_backgroud, R.id.ll_data, R.id.ll_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the preset editor with the currency symbol, charge id and fresh JSON of both
            // beans; request code 100 lets the host's onActivityResult tell this result apart.
            case R.id.layout_fast_preset: {
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();
                Intent intent = new Intent(activity, ChargePresetActivity.class);
                intent.putExtra("symbol", symbol);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                intent.putExtra("chargepile_gun", new Gson().toJson(mCurrentGunBean));
                intent.putExtra("chargeFastAction", false);
                activity.startActivityForResult(intent, GroChargeActivity.REQUEST_PRESET_CODE);
                break;
            }
            case R.id.ll_setting:
                ChargeCommentUtil.toSetting(activity, mCurrentPile);
                break;
            // Asks for confirmation before stopping; the stop request gets the stored transaction
            // id as a string and the gun's connector id.
            case R.id.card_onoff_button:
                CircleDialogUtils.showCommentDialog((FragmentActivity) activity, activity.getString(R.string.温馨提示), activity.getString(R.string.stop_charging), v ->
                        ChargeCommentUtil.requestStop(activity, mCurrentPile.getChargeId(), mCurrentGunBean.getData().getConnectorId(), String.valueOf(transactionId)), v -> {
                }, false);
                break;
            case R.id.iv_charge_guide:
                activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
                break;
            // Hands the stored pile and gun to the configuration-parameters request.
            case R.id.ll_ap_mode:
                new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            // Both pvLinkage panels open the same screen with the stored snapshots and the false
            // flag, whereas showChargingDialog passes true after a mode switch.
            case R.id.layout_pvlinkage_manual:
            case R.id.layout_pvlinkage_smart:
                ChargeCommentUtil.toPvlinkage(activity, currentBean, this.pileBeean, gunBean, false);
                break;
            case R.id.layout_offpeak_boost:
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false);
                break;
            // Opens the mode-choice popup.
            case R.id.v_mode_backgroud:  //模式
                showDialogFragment();
                break;
            case R.id.v_lock_backgroud:  //锁解锁
                // Unlock is offered only once both beans are stored; the icon and text turn to
                // unlocked only inside the callback given to setLock, not when the dialog is
                // confirmed.
                if (mCurrentPile != null && mCurrentGunBean != null) {

                    CircleDialogUtils.showCommentDialog((FragmentActivity) activity, activity.getString(R.string.温馨提示), activity.getString(R.string.unlock_tips),
                            activity.getString(R.string.all_ok), activity.getString(R.string.all_no), Gravity.CENTER, v -> {
                                ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                                    tvTitlLock.setText(R.string.m已解锁);
                                    ivLock.setImageResource(R.drawable.lock_unlock);
                                });
                            }, v -> {
                            }, null);
                }
                break;
            case R.id.ll_data:
                // Passes freshly serialized pile JSON rather than the pileBeean snapshot.
                String chargePile = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, chargePile);
                break;
            case R.id.ll_record: {
                // Checks the gun bean but sends only the pile JSON.
                if (mCurrentGunBean != null) {
                    String json = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, json);
                }
            }
            break;
        }
    }

    /**
     * Builds the mode popup on first use, marks the stored mode as both current and selected, then
     * shows the popup from the bottom. showCurrentMode uses the view fields assigned in initView,
     * so it is called only after the popup has been constructed.
     */
    private void showDialogFragment() {
        // This inflated layout serves only as the parent view passed to showAtLocation.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_charge_pile, null);
        if (popWindow == null) {  //初始化
            // Match-parent width and height make the popup cover the whole screen.
            popWindow = new CommonPopupWindow(activity, R.layout.layout_charge_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
                @Override
                protected void initView() {
                    View contentView = getContentView();
                    View layoutParent = contentView.findViewById(R.id.layout_parent);
                    ivFast = contentView.findViewById(R.id.iv_fast);
                    ivPvLinkage = contentView.findViewById(R.id.iv_pv_peak);
                    ivOffPeak = contentView.findViewById(R.id.iv_off_peak);
                    tvFast = contentView.findViewById(R.id.tv_fast);
                    tvPvPeak = contentView.findViewById(R.id.tv_pv_peak);
                    tvOffPeak = contentView.findViewById(R.id.tv_off_peak);
                    tvEnter = contentView.findViewById(R.id.tv_enter);
                    tvCurrentMode = contentView.findViewById(R.id.tv_current_mode);
                    tvModeEdit = contentView.findViewById(R.id.tv_mode_edit);
                    ivEdit = contentView.findViewById(R.id.iv_edit);
                    tvModeDescription = contentView.findViewById(R.id.tv_mode_description);

                    ivFast.setOnClickListener(v -> {
                        showCurrentMode("fast");

                    });

                    ivPvLinkage.setOnClickListener(v -> {
                        showCurrentMode("pvLinkage");

                    });

                    ivOffPeak.setOnClickListener(v -> {
                        showCurrentMode("offPeak");

                    });
                    // For fast the edit button only closes the popup; for the other modes it opens
                    // the same confirmation as the enter button.
                    tvModeEdit.setOnClickListener(v -> {
                        if ("fast".equals(selectMode)) {
                            popWindow.getPopupWindow().dismiss();
                        } else {
                            showChargingDialog();
                        }
                    });

                    // Enter always goes to the confirmation, whichever mode is selected, fast
                    // included.
                    tvEnter.setOnClickListener(v -> showChargingDialog());

                    Resources resources = activity.getResources();
                    // The guide image is decoded and blurred by FastBlurUtil with the argument 10,
                    // then used as the popup backdrop.
                    Bitmap blur = FastBlurUtil.toBlur(BitmapFactory.decodeResource(resources, R.drawable.guide_charge_main), 10);
                    layoutParent.setBackground(new BitmapDrawable(resources, blur));
                    // Cancel dismisses without switching; selectMode keeps the last tap until the
                    // popup reopens and resets it.
                    contentView.findViewById(R.id.iv_cancel).setOnClickListener(v -> popWindow.getPopupWindow().dismiss());
                }

                @Override
                protected void initEvent() {

                }
            };
            // The animation style is set once, together with the popup's creation.
            popWindow.getPopupWindow().setAnimationStyle(R.style.popwindow_anim_style);
        }
        // The charger's mode is reread every time the popup opens, so reopening it resets the
        // selection to that mode.
        currentChargeMode = mCurrentChargeBean == null || mCurrentChargeBean.getMode() == null ? "" : mCurrentChargeBean.getMode();
        showCurrentMode(TextUtils.isEmpty(currentChargeMode) ? selectMode : currentChargeMode);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Highlights the tapped mode and updates the texts. When it equals currentChargeMode, the
     * current-mode label and edit button show and the enter button hides; otherwise only the enter
     * button shows.
     */
    private void showCurrentMode(String mode) {
        // Written before the switch, so even a mode matching no case is remembered while the views
        // stay unchanged.
        selectMode = mode;
        switch (mode) {
            case "fast":
                ivFast.setImageResource(R.drawable.mode_fast);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                String fastCurrent = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_fast);
                tvCurrentMode.setText(fastCurrent);
                tvModeEdit.setText(R.string.all_ok);
                tvEnter.setText(R.string.all_ok);
                tvModeDescription.setText(R.string.fast_descript);
                // Fast never shows the edit icon, even when it is the current mode, unlike the
                // other two modes.
                if (currentChargeMode.equals(mode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.GONE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);

                }

                break;
            case "pvLinkage":
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                String currentSmartmode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_pv_linkage);
                tvCurrentMode.setText(currentSmartmode);
                tvModeEdit.setText(R.string.fragment1_edit);
                tvEnter.setText(R.string.enter);
                if (currentChargeMode.equals(mode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.GONE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                tvModeDescription.setText(R.string.pvlinkage_descrip);
                break;
            case "offPeak":
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                String currentOffPeakmode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_off_peak);
                tvCurrentMode.setText(currentOffPeakmode);
                tvModeEdit.setText(R.string.fragment1_edit);
                // This early VISIBLE is always overridden by the branch below, which sets the edit
                // icon itself.
                ivEdit.setVisibility(View.VISIBLE);
                tvEnter.setText(R.string.enter);
                if (currentChargeMode.equals(mode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.GONE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                tvModeDescription.setText(R.string.offpeak_descrip);
                break;
            default:
                break;
        }
    }


    /**
     * Confirms a mode switch. Confirming shows the progress dialog and posts remoteStopTransaction
     * for the stored transaction; only a reply with type 0 dismisses both dialogs and applies
     * selectMode. Type 501 sends the user to the charger login, any other type shows the reply's
     * data text.
     */
    private void showChargingDialog() {
        dialogFragment = CircleDialogUtils.showCommentDialog((FragmentActivity) activity, activity.getString(R.string.reminder), activity.getString(R.string.switch_mode_note), activity.getString(R.string.all_ok), activity.getString(R.string.all_no), Gravity.CENTER, v -> {

            Mydialog.Show(activity);
            Map<String, Object> paramsMap = new HashMap<>();
            // The body is this map turned into a JSON string, also written to the log;
            // transactionId goes in as the stored int.
            paramsMap.put("action", "remoteStopTransaction");
            paramsMap.put("connectorId", mCurrentGunBean.getData().getConnectorId());
            paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
            paramsMap.put("chargeId", mCurrentPile.getChargeId());
            paramsMap.put("transactionId", transactionId);
            paramsMap.put("lan", MyUtils.getLanguage(activity));
            String s = SmartHomeUtil.mapToJsonString(paramsMap);
            LogUtil.i(s);
            PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), s, new PostUtil.postListener() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int type = jsonObject.optInt("type");
                        // optInt returns 0 for a missing or non-numeric type, which this check
                        // handles the same as type 0.
                        if (type == 0) {
                            dialogFragment.dismiss();
                            if (popWindow != null) {
                                popWindow.getPopupWindow().dismiss();
                            }
                            // Snapshots are taken after the stop succeeds, so the next screen gets
                            // the beans as they are at that moment.
                            String s1 = new Gson().toJson(mCurrentChargeBean);
                            String pile = new Gson().toJson(mCurrentPile);
                            String gun = new Gson().toJson(mCurrentGunBean);

                            switch (selectMode) {
                                // Fast is applied by a direct mode request with a new bean naming
                                // the user, charge id and connector; a failure shows its error
                                // text and success does nothing more here.
                                case "fast":
                                    ChargeModeBean fast = new ChargeModeBean();
                                    fast.setUserId(SmartHomeUtil.getUserName());
                                    fast.setMode("fast");
                                    fast.setChargeId(mCurrentPile.getChargeId());
                                    fast.setConnectorId(mCurrentGunBean.getData().getConnectorId());
                                    ChargeCommentUtil.requestMode(activity, fast, new ChargeCommentUtil.ISwitchModeListener() {
                                        @Override
                                        public void switchFail(String error) {
                                            T.make(error, activity);
                                        }

                                        @Override
                                        public void switchSuccess() {
                                        }
                                    });
                                    break;
                                // The other modes open their settings screens with the snapshots
                                // and the true flag, unlike the false passed from the panel taps.
                                case "pvLinkage": //在去光伏控制的时候需要将数据对象传过去
                                    ChargeCommentUtil.toPvlinkage(activity, s1, pile, gun, true);
                                    break;
                                case "offPeak":
                                    ChargeCommentUtil.toOffPeak(activity, s1, pile, gun, true);
                                    break;
                            }
                        } else if (type == 501) {
                            SmartHomeUtil.loginCharge(activity);
                        } else {
                            // getString throws when data is missing, and that, like any parse
                            // error, ends in the catch below.
                            T.toast(jsonObject.getString("data"));
                        }
                    } catch (Exception err) {
                        // Errors are only printed, so a malformed reply leaves both dialogs open.
                        err.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String result) {
                    // On a login error only the progress dialog is dismissed; the confirmation
                    // stays.
                    Mydialog.Dismiss();
                }

                @Override
                public void Params(Map<String, String> map) {

                }
            });
        }, v -> {
        }, null);

    }

    /**
     * Turns a period string into one flipper page per '&' part, each showing the text after its
     * first '='; the two-part example below gives pages '16:15-16:16' and '16:16-16:17'. Tapping
     * any page opens the offPeak screen with the stored snapshots. Automatic flipping starts only
     * with two or more pages; a single page stays still.
     */
    private void startFlipping(String times) {
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        vfNoticeScroll.removeAllViews();
        //t1=16:15-16:16&t1=16:16-16:17
        String[] split = times.split("&");
        for (String time : split) {
            // indexOf takes the first '=', unlike the config parsing in setChargeMode, which uses
            // the last one.
            String s = time.substring(time.indexOf("=") + 1);
            // Each page is inflated without a parent and then attached to the flipper by addView.
            View inflaterView = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvTime = inflaterView.findViewById(R.id.tv_offpeak_time_period);
            tvTime.setText(s);
            inflaterView.setOnClickListener(v -> {
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false);
            });
            vfNoticeScroll.addView(inflaterView);
        }
        if (split.length > 1) {
            vfNoticeScroll.startFlipping();
        }
    }

}
