/*
 * Shows a charger connector in the "preparing" state as a ChargeStatus view, with mode-specific
 * panels and a popup for switching the charging mode. The constructor inflates the layout and
 * binds the widgets. setChargeInfo stores the pile and gun and fills the AC/DC label and lock
 * state; it must run before setChargeMode, which returns early unless the pile and gun are already
 * set. Both setters keep Gson JSON copies of their beans for the click handlers, and onViewClicked
 * sends taps to ChargeCommentUtil helpers or other activities. Tapping the mode area opens a
 * popup: showCurrentMode highlights a candidate mode and showChargingDialog applies it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeTutorialsActivity;
import com.welbedex.shinephone.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.util.FastBlurUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ChargeStatusPreparing implements ChargeStatus {

    @BindView(R.id.card_onoff_button)
    CardView cardOnoffButton;
    @BindView(R.id.gp_mode)
    Group gpMode;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_charge_mode)
    AppCompatTextView tvChargeMode;
    @BindView(R.id.tv_charge_status)
    TextView tvChargeStatus;
    @BindView(R.id.tv_title_mode)
    AppCompatTextView tvTitleMode;
    @BindView(R.id.tv_boost_mode)
    AppCompatTextView tvBoostMode;
    @BindView(R.id.tv_current_mode_value)
    AppCompatTextView tvCurrentModeValue;
    @BindView(R.id.layout_fast_preset)
    ConstraintLayout layoutFastPreset;
    @BindView(R.id.layout_pvlinkage_manual)
    ConstraintLayout layoutPvlinkageManual;
    @BindView(R.id.layout_pvlinkage_smart)
    ConstraintLayout layoutPvlinkageSmart;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_title_lock)
    TextView tvTitlLock;
    @BindView(R.id.tv_charge_action)
    AppCompatTextView tvChargeAction;
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper vfNoticeScroll;
    @BindView(R.id.layout_offpeak_viewfliper)
    ConstraintLayout layoutOffpeakViewfliper;
    @BindView(R.id.tv_period_title)
    TextView tvPeriodTitle;
    @BindView(R.id.tv_period_value)
    TextView tvPeriodValue;
    @BindView(R.id.tv_pvlinkage_percent)
    TextView tvPvLinkagePercent;
    @BindView(R.id.pg_pvsmart_progress)
    ProgressBar pgPvsmartProgress;
    @BindView(R.id.tv_pvsmart_time_value)
    TextView tvPvsmartTimeValue;
    @BindView(R.id.tv_pvsmart_energy_value)
    TextView tvPvsmartEnergyValue;
    @BindView(R.id.tv_offpeak_preset_ele_value)
    AppCompatTextView tvOffpeakPresetEleValue;
    @BindView(R.id.tv_offpeak_time_value)
    AppCompatTextView tvOffpeakTimeValue;
    @BindView(R.id.layout_offpeak_boost)
    ConstraintLayout layoutOffpeakBoost;
    @BindView(R.id.pv_offpeak_progress)
    ProgressBar pvOffpeakProgress;
    @BindView(R.id.tv_offpeak_percent)
    TextView tvOffpeakPercent;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    /**
     * JSON copies of the mode bean, pile and gun. They stay null until setChargeMode or
     * setChargeInfo gets past its null checks, and the pvLinkage and offPeak click handlers pass
     * these cached strings unchanged.
     */
    private String currentBean;
    private String pileBeean;
    private String gunBean;

    private Activity activity;
    private View preparView;

    /**
     * Starts as an empty bean rather than null, so the popup can read getMode before any
     * setChargeMode call. Every setChargeMode call replaces it with whatever argument it receives.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;

    public ChargeStatusPreparing(Activity activity) {
        this.activity = activity;
        // The layout is inflated with no parent; the caller attaches it through getView.
        preparView = LayoutInflater.from(activity).inflate(R.layout.status_charge_idle, null);
        // Binding must come before any use of the annotated fields, and the very next line already
        // relies on ivGif.
        ButterKnife.bind(this, preparView);
        ivGif.setImageResource(R.drawable.ring_finish);
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean chargePile, GunBean chargeGun) {
        // Both references are stored before the null checks, so a null argument still clears the
        // earlier pile or gun, and later setChargeMode calls then stop at their guards.
        mCurrentGunBean = chargeGun;
        mCurrentPile = chargePile;
        if (mCurrentPile == null) {
            return;
        }
        if (mCurrentGunBean == null) {
            return;
        }
        // The JSON copies are refreshed only when both pile and gun are non-null.
        pileBeean = new Gson().toJson(mCurrentPile);
        gunBean = new Gson().toJson(mCurrentGunBean);

        //充电模式
        String model = mCurrentPile.getModel();
        // Worked cases: "AC/DC" contains a slash and gets the ac_dc label; "AC" lowercases to "ac"
        // and gets the AC label; anything else, such as "DC", falls through to the DC label.
        if (model.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else if ("ac".equals(model.toLowerCase())) {
            tvChargeMode.setText(activity.getString(R.string.m112交流));
        } else {
            tvChargeMode.setText(activity.getString(R.string.m113直流));
        }
        // In this state the action button always gets the headerView colour and the charge
        // caption, whatever the mode.
        cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));
        tvChargeAction.setText(R.string.m103充电);

        String elockstate = mCurrentGunBean.getData().getElockstate();
        // Only the exact string "locked" shows the locked icon; null or any other value is shown
        // as unlocked.
        if ("locked".equals(elockstate)) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);
        }
        tvChargeStatus.setText(R.string.m119准备中);
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeModeBean) {
        // Stored before the checks, so a null mode bean still replaces the previous one before the
        // method returns.
        mCurrentChargeBean = chargeModeBean;
        if (mCurrentChargeBean == null) {
            return;
        }
        if (mCurrentPile == null) {
            return;
        }
        if (mCurrentGunBean == null) {
            return;
        }

        // currentBean is refreshed only after all three guards pass, so the pvLinkage and offPeak
        // tap handlers see the last mode that was fully applied.
        currentBean = new Gson().toJson(mCurrentChargeBean);
        String mode = mCurrentChargeBean.getMode();
        String config;
        String[] keyValue;

        // Each known mode sets the visibility of all five mode layouts explicitly, so panels from
        // an earlier mode are hidden again. An unrecognised mode string leaves the view exactly as
        // it was.
        if ("fast".equals(mode)) {
            //快充预约
            cardOnoffButton.setVisibility(View.VISIBLE);
            // Fast mode uses only the preset panel, and the mode name appears as a single line in
            // tvCurrentModeValue.
            layoutFastPreset.setVisibility(View.VISIBLE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_fast);
            // gpMode and tvCurrentModeValue are always toggled as opposites: the group (title plus
            // boost label) when boost is on, the single mode line when it is off.
            gpMode.setVisibility(View.GONE);
            tvCurrentModeValue.setVisibility(View.VISIBLE);
            tvCurrentModeValue.setText(R.string.charge_fast);
        } else if ("pvLinkage".equals(mode)) {
            //光伏联动
            cardOnoffButton.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.VISIBLE);
            layoutPvlinkageSmart.setVisibility(View.VISIBLE);
            layoutFastPreset.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            //是否存在加速充电
            String isBoost = mCurrentChargeBean.getBoost();
            // Only the string "0" means no boost; any other value, including null, is treated as
            // boosted.
            if ("0".equals(isBoost)) {
                //没有加速充电
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
                // These overrides undo the VISIBLE set a few lines above, so without boost no
                // pvLinkage detail panel shows.
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
            } else {
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                String boostType = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);
                // Only the exact value "smart" selects the smart-boost panel; any other boostType,
                // including null, takes the manual branch.
                if ("smart".equals(boostType)) {
                    tvBoostMode.setText(R.string.smart_boost);
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    layoutPvlinkageSmart.setVisibility(View.VISIBLE);
                    pgPvsmartProgress.setVisibility(View.GONE);
                    tvPvLinkagePercent.setVisibility(View.GONE);
                    config = mCurrentChargeBean.getConfig();
                    keyValue = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        // config holds key=value pairs joined by '&'. Trace:
                        // "conTime=02:00&energy=10" gives a time of "02:00" and an energy of
                        // "10kWh". Keys are matched case-insensitively with contains, so "conTime"
                        // matches "contime".
                        keyValue = config.split("&");
                    }
                    // An empty config, or one made only of '&' (split drops trailing empty
                    // strings), ends the method here, leaving the time and energy text from an
                    // earlier call.
                    if (keyValue.length == 0) {
                        return;
                    }
                    for (String keyvalue : keyValue) {
                        if (keyvalue.toLowerCase().contains("contime")) {
                            //时间
                            String value = keyvalue.substring(keyvalue.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(value)) {
                                tvPvsmartTimeValue.setText(value);
                            }
                        } else if (keyvalue.toLowerCase().contains("energy")) {
                            //充电量
                            String value = keyvalue.substring(keyvalue.indexOf("=") + 1) + "kWh";
                            if (!TextUtils.isEmpty(value)) {
                                tvPvsmartEnergyValue.setText(value);
                            }
                        }
                    }
                } else {
                    tvBoostMode.setText(R.string.manual_boost);
                    // Manual boost shows the manual panel, with its progress bar and percentage
                    // visible, and fills only the time-period row.
                    layoutPvlinkageManual.setVisibility(View.VISIBLE);
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                    pgPvsmartProgress.setVisibility(View.VISIBLE);
                    tvPvLinkagePercent.setVisibility(View.VISIBLE);
                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    // The period title is the localised fast_mode_time_period text followed by a
                    // colon.
                    String time = activity.getString(R.string.fast_mode_time_period);
                    tvPeriodTitle.setText(time + ":");
                    config = mCurrentChargeBean.getConfig();
                    keyValue = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        keyValue = config.split("&");
                    }
                    if (keyValue.length == 0) {
                        return;
                    }
                    for (String keyvalue : keyValue) {
                        // Only pairs whose key contains "time1" are read, e.g. "time1=08:00-12:00"
                        // shows "08:00-12:00". If several pairs match, the last one wins.
                        if (keyvalue.toLowerCase().contains("time1")) {
                            String value = keyvalue.substring(keyvalue.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(value)) {
                                tvPeriodValue.setText(value);
                            }
                        }
                    }
                }
            }

        } else if ("offPeak".equals(mode)) {
            //峰谷电
            cardOnoffButton.setVisibility(View.GONE);
            // Off-peak mode never uses the fast or pvLinkage panels, so they are hidden before the
            // boost check.
            layoutFastPreset.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            //是否存在加速充电
            String isBoost = mCurrentChargeBean.getBoost();
            // Without boost the mode line shows the off-peak name, and the period flipper appears
            // only when G_PeriodTime is non-empty.
            if ("0".equals(isBoost)) {
                //未开启加速充电，当前模式直接显示峰谷时段
                layoutOffpeakBoost.setVisibility(View.GONE);
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);
                String period_time = mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(period_time)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    //显示峰谷时段
                    startFlipping(period_time);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
            } else {
                //开启加速充电
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                // With boost the flipper is hidden and the boost panel takes its place, showing
                // the preset time and energy parsed below.
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                // The progress bar and percentage are hidden in this state; only the preset values
                // are shown.
                pvOffpeakProgress.setVisibility(View.GONE);
                tvOffpeakPercent.setVisibility(View.GONE);
                tvTitleMode.setText(R.string.charge_off_peak);
                tvBoostMode.setText(R.string.smart_boost);
                config = mCurrentChargeBean.getConfig();
                keyValue = new String[0];
                if (!TextUtils.isEmpty(config)) {
                    keyValue = config.split("&");
                }
                if (keyValue.length == 0) {
                    return;
                }
                // Same key=value parsing as the pvLinkage smart branch, but the results go into
                // the off-peak fields.
                for (String keyvalue : keyValue) {
                    if (keyvalue.toLowerCase().contains("contime")) {
                        //时间
                        String value = keyvalue.substring(keyvalue.indexOf("=") + 1);
                        if (!TextUtils.isEmpty(value)) {
                            tvOffpeakTimeValue.setText(value);
                        }
                    } else if (keyvalue.toLowerCase().contains("energy")) {
                        //充电量
                        String value = keyvalue.substring(keyvalue.indexOf("=") + 1) + "kWh";
                        if (!TextUtils.isEmpty(value)) {
                            tvOffpeakPresetEleValue.setText(value);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View getView() {
        // Returns the view built in the constructor; it is the same instance on every call.
        return preparView;
    }

    @OnClick({R.id.card_onoff_button, R.id.layout_pvlinkage_manual, R.id.layout_pvlinkage_smart,
            R.id.v_lock_backgroud, R.id.ll_record, R.id.ll_data, R.id.ll_setting, R.id.v_mode_backgroud,
            R.id.v_reservation_mode_backgroud, R.id.layout_offpeak_boost, R.id.ll_ap_mode, R.id.iv_charge_guide})
    public void onViewClicked(View view) {
        // Dispatches taps on the bound views. The pvLinkage and offPeak panels pass the cached
        // JSON strings, while the record, data and reservation cases serialise the current beans
        // at tap time.
        switch (view.getId()) {
            case R.id.card_onoff_button:
                //开始充电
                ChargeCommentUtil.requestNarmal(activity, mCurrentPile.getChargeId(), String.valueOf(mCurrentGunBean.getData().getConnectorId()));
                break;
            case R.id.layout_pvlinkage_manual:
            case R.id.layout_pvlinkage_smart:
                //跳转光伏联动设置页面
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, true);
                break;
            case R.id.layout_offpeak_boost:
                //跳转峰谷电设置页面
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, true);
                break;
            case R.id.v_lock_backgroud:
                if (mCurrentPile != null && mCurrentGunBean != null) {
                    //锁解锁
                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                        tvTitlLock.setText(R.string.m已解锁);
                        ivLock.setImageResource(R.drawable.lock_unlock);
                    });
                }
                break;
            case R.id.ll_record:
                // The guard checks the gun, but the record screen is given the pile's JSON.
                if (mCurrentGunBean != null) {
                    String chargepile = new Gson().toJson(mCurrentPile);
                    //跳转充电记录页面
                    ChargeCommentUtil.toRecord(activity, chargepile);
                }
                break;
            case R.id.ll_data:
                String singleChargepile = new Gson().toJson(mCurrentPile);
                //跳转充电实时数据页面
                ChargeCommentUtil.toDataView(activity, singleChargepile);
                break;
            case R.id.ll_setting:
                //跳转充电属性设置页面
                ChargeCommentUtil.toSetting(activity, mCurrentPile);
                break;
            case R.id.v_mode_backgroud:
                // The mode dialog opens only when the lowercased vendor equals one particular
                // value. A null or empty vendor never matches, so the tap does nothing.
                String vender = mCurrentPile.getVendor();
                if (!TextUtils.isEmpty(vender)) {
                    vender = vender.toLowerCase();
                }
                if ("welbedex".equals(vender)) {
                    //弹出充电模式切换对话框
                    showDialogFragment();
                }
                break;
            case R.id.v_reservation_mode_backgroud:
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();
                // The preset screen gets the pile's symbol, its chargeId, and JSON for both pile
                // and gun. chargeFastAction is set to true.
                Intent intent = new Intent(activity, ChargePresetActivity.class);
                intent.putExtra("symbol", symbol);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                intent.putExtra("chargepile_gun", new Gson().toJson(mCurrentGunBean));
                intent.putExtra("chargeFastAction", true);
                // Started for a result with request code 100. The result goes to the host
                // activity's onActivityResult, since this class has no result handler.
                activity.startActivityForResult(intent, GroChargeActivity.REQUEST_PRESET_CODE);
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.iv_charge_guide:
                //充电指南教程
                activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
                break;
        }
    }

    /**
     * Nothing to release: the view is bound without keeping an unbinder, and no listeners are
     * registered beyond the view hierarchy.
     */
    @Override
    public void destroy() {
    }

    /**
     * Presets are ignored in the preparing state; this class reads preset data only through the
     * mode bean's config.
     */
    @Override
    public void setPreset(ChargePresetBean bean) {
    }

    @Override
    public void dialogDissmiss() {

    }

    /**
     * The popup and its widget references are created lazily on the first showDialogFragment call
     * and reused for every later opening.
     */
    private CommonPopupWindow popWindow;
    private ImageView ivFast;
    private ImageView ivPvLinkage;
    private ImageView ivOffPeak;
    private TextView tvFast;
    private TextView tvPvPeak;
    private TextView tvOffPeak;
    private TextView tvEnter;
    private TextView tvCurrentMode;
    private TextView tvModeEdit;
    private ImageView ivEdit;
    //模式选择方式
    private String selectMode = "fast";
    private TextView tvModeDescription;
    /**
     * The active mode captured each time the popup opens. showCurrentMode compares it with the
     * highlighted mode to choose between the edit controls and the enter button.
     */
    private String currentChargeMode;

    private void showDialogFragment() {
        // rootView is inflated only to serve as the anchor passed to showAtLocation.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_charge_pile, null);
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(activity, R.layout.layout_charge_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
                @Override
                protected void initView() {
                    // Copies the popup's widgets into the outer fields, so showCurrentMode can
                    // work on them after the popup is built.
                    View view = getContentView();
                    View parent = view.findViewById(R.id.layout_parent);
                    ivFast = view.findViewById(R.id.iv_fast);
                    ivPvLinkage = view.findViewById(R.id.iv_pv_peak);
                    ivOffPeak = view.findViewById(R.id.iv_off_peak);
                    tvFast = view.findViewById(R.id.tv_fast);
                    tvPvPeak = view.findViewById(R.id.tv_pv_peak);
                    tvOffPeak = view.findViewById(R.id.tv_off_peak);
                    tvEnter = view.findViewById(R.id.tv_enter);
                    tvCurrentMode = view.findViewById(R.id.tv_current_mode);
                    tvModeEdit = view.findViewById(R.id.tv_mode_edit);
                    ivEdit = view.findViewById(R.id.iv_edit);
                    tvModeDescription = view.findViewById(R.id.tv_mode_description);

                    //切换到快充模式
                    ivFast.setOnClickListener(v -> showCurrentMode("fast"));
                    //切换到光伏联动模式
                    ivPvLinkage.setOnClickListener(v -> showCurrentMode("pvLinkage"));
                    //切换到峰谷电模式
                    ivOffPeak.setOnClickListener(v -> showCurrentMode("offPeak"));
                    // On the active mode, fast has nothing to configure, so the edit button just
                    // closes the popup; the other modes go on to their settings screens.
                    tvModeEdit.setOnClickListener(v -> {
                        if ("fast".equals(selectMode)) {
                            popWindow.getPopupWindow().dismiss();
                        } else {
                            //进入模式设置页面
                            showChargingDialog();
                        }
                    });
                    // The enter button is visible only when the highlighted mode differs from the
                    // active one, so it always applies or configures a new mode.
                    tvEnter.setOnClickListener(v -> showChargingDialog());
                    Resources res = activity.getResources();
                    // The popup background is a blurred copy of guide_charge_main, decoded and
                    // blurred each time the popup is built.
                    Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.guide_charge_main);
                    Bitmap blurBmp = FastBlurUtil.toBlur(bmp, 10);
                    parent.setBackground(new BitmapDrawable(res, blurBmp));
                    view.findViewById(R.id.iv_cancel).setOnClickListener(v -> popWindow.getPopupWindow().dismiss());
                }

                @Override
                protected void initEvent() {

                }
            };
            // The animation style is set once, when the popup is created.
            popWindow.getPopupWindow().setAnimationStyle(R.style.popwindow_anim_style);
        }
        // Refreshed before showCurrentMode on every opening, because showCurrentMode compares the
        // highlighted mode against this value.
        currentChargeMode = mCurrentChargeBean == null || mCurrentChargeBean.getMode() == null ? "" : mCurrentChargeBean.getMode();
        showCurrentMode(TextUtils.isEmpty(currentChargeMode) ? selectMode : currentChargeMode);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Highlights one mode: its icon uses the active drawable and the title colour, and the other
     * two use the _close drawables and the note colour. If the chosen mode is the active one, the
     * current-mode text and edit button show; otherwise only enter shows. Example: active
     * "offPeak", user taps pvLinkage, and enter appears with the "enter" caption. Any other string
     * updates selectMode but changes nothing on screen.
     */
    private void showCurrentMode(String mode) {
        selectMode = mode;
        switch (mode) {
            case "fast":
                //设置模式图标
                ivFast.setImageResource(R.drawable.mode_fast);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                //设置模式字体颜色
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                //设置当前模式描述
                String currentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_fast);
                tvCurrentMode.setText(currentMode);
                // Fast uses all_ok on both buttons and keeps ivEdit hidden even when fast is
                // active, because fast has no settings page.
                tvModeEdit.setText(R.string.all_ok);
                tvEnter.setText(R.string.all_ok);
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
                //模式描述
                tvModeDescription.setText(R.string.fast_descript);
                break;
            case "pvLinkage":
                //设置模式图标
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                //设置模式字体颜色
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                //设置当前模式描述
                String pvCurrentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_pv_linkage);
                tvCurrentMode.setText(pvCurrentMode);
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
                //模式描述
                tvModeDescription.setText(R.string.pvlinkage_descrip);
                break;
            case "offPeak":
                //设置模式图标
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak);
                //设置模式字体颜色
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                //设置当前模式描述
                String offPeakCurrentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_off_peak);
                tvCurrentMode.setText(offPeakCurrentMode);
                tvModeEdit.setText(R.string.fragment1_edit);
                // This early VISIBLE is replaced by the branch below, which sets ivEdit again in
                // both cases.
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
                //模式描述
                tvModeDescription.setText(R.string.offpeak_descrip);
                break;
        }
    }

    /**
     * 应用所选充电模式
     */
    private void showChargingDialog() {
        // The popup is closed first, so the request or the next screen is not covered by it.
        if (popWindow != null) {
            popWindow.getPopupWindow().dismiss();
        }
        // Fresh JSON is taken here rather than the cached strings, so the settings screens get the
        // beans as they are at the moment of the tap.
        String chargeModeBean = new Gson().toJson(mCurrentChargeBean);
        String chargepile = new Gson().toJson(mCurrentPile);
        String chargepile_gun = new Gson().toJson(mCurrentGunBean);
        // Applies selectMode. Fast switches at once through a request, while pvLinkage and offPeak
        // open settings screens where the mode is configured.
        switch (selectMode) {
            case "fast":
                // The fast request is a new bean with only the user, the mode, the chargeId and
                // the connectorId; no other field of the current mode bean is carried over.
                ChargeModeBean modeBean = new ChargeModeBean();
                modeBean.setUserId(SmartHomeUtil.getUserName());
                modeBean.setMode("fast");
                modeBean.setChargeId(mCurrentPile.getChargeId());
                modeBean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
                try {
                    ChargeCommentUtil.requestMode(activity, modeBean, new ChargeCommentUtil.ISwitchModeListener() {
                        @Override
                        public void switchSuccess() {
                            // Success posts ChargeModeFresh on the default EventBus, so
                            // subscribers can reload the mode.
                            EventBus.getDefault().post(new ChargeModeFresh());
                        }

                        @Override
                        public void switchFail(String msg) {
                            // On failure the message is handed to T.make with the activity.
                            T.make(msg, activity);
                        }
                    });
                } catch (JSONException e) {
                    // A JSONException while building the request is only printed; the user sees no
                    // feedback and the popup is already closed.
                    e.printStackTrace();
                }
                break;
            case "pvLinkage":
                //跳转设置页面
                ChargeCommentUtil.toPvlinkage(activity, chargeModeBean, chargepile, chargepile_gun, true);
                break;
            case "offPeak":
                ChargeCommentUtil.toOffPeak(activity, chargeModeBean, chargepile, chargepile_gun, true);
                break;
        }
    }

    /**
     * 循环显示峰谷时段
     *
     * @param period_time 以"&"分隔的时段配置
     */
    private void startFlipping(String period_time) {
        // Sets the enter and exit animations used when the flipper moves from one period page to
        // the next.
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        vfNoticeScroll.removeAllViews();
        // One page per '&'-separated pair. Trace: "p1=22:00-06:00&p2=12:00-14:00" gives two pages,
        // showing "22:00-06:00" and "12:00-14:00".
        String[] system = period_time.split("&");
        int size = system.length;
        for (String time : system) {
            int equalsIndex = time.indexOf("=");
            // The text after the first '=' is shown; with no '=' the index is -1 and the whole
            // pair is shown.
            String timerPeriod = time.substring(equalsIndex + 1);
            View transmitView = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView contentView = transmitView.findViewById(R.id.tv_offpeak_time_period);
            contentView.setText(timerPeriod);
            // Every page opens ChargeOffPeakActivity with the mode bean, pile and gun serialised
            // when the tap happens, not when the page was built.
            transmitView.setOnClickListener(v -> {
                //当前充电模式
                String chargeModeBean = new Gson().toJson(mCurrentChargeBean);
                String myPile = new Gson().toJson(mCurrentPile);
                String gunBean = new Gson().toJson(mCurrentGunBean);
                Intent intent = new Intent(activity, ChargeOffPeakActivity.class);
                intent.putExtra("chargepile_charge_bean", chargeModeBean);
                intent.putExtra("chargepile", myPile);
                intent.putExtra("chargepile_gun", gunBean);
                activity.startActivity(intent);
            });
            vfNoticeScroll.addView(transmitView);
        }
        // Automatic flipping starts only with more than one pair, so a single period stays still.
        if (size > 1) {
            vfNoticeScroll.startFlipping();
        }
    }
}
