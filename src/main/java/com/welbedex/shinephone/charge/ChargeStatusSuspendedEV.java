/*
 * Shows the state of one charger connector in a suspended state, and handles the user's actions on
 * that screen. The constructor inflates and binds the layout. setChargeInfo then fills in the
 * charger type, the on/off button and the lock state from the pile and gun beans, and caches their
 * JSON. setChargeMode must run after setChargeInfo, because it returns early until both beans are
 * set; it then shows the panel for the fast, pvLinkage or offPeak mode. Click handlers reuse the
 * stored beans and JSON snapshots to open other screens or send requests. The mode-picker popup
 * shares state through currentChargeMode and selectMode, and showChargingDialog reads that state
 * after the server accepts the stop request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeTutorialsActivity;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ChargeStatusSuspendedEV implements ChargeStatus {

    @BindView(R.id.top_section_center_line)
    View topSectionCenterLine;
    @BindView(R.id.iv_status_icon)
    ImageView ivStatusIcon;
    @BindView(R.id.tv_charge_status)
    AppCompatTextView tvChargeStatus;
    @BindView(R.id.tv_charge_mode)
    AppCompatTextView tvChargeMode;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_charge_guide)
    ImageView ivChargeGuide;
    @BindView(R.id.second_half_background)
    View secondHalfBackground;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.cl_charge_onoff)
    ConstraintLayout clChargeOnoff;
    @BindView(R.id.card_onoff_button)
    CardView cardOnoffButton;
    @BindView(R.id.tv_charge_action)
    AppCompatTextView tvChargeAction;
    @BindView(R.id.layout_fast_preset)
    ConstraintLayout layoutFastPreset;
    @BindView(R.id.layout_pvlinkage_manual)
    ConstraintLayout layoutPvlinkageManual;
    @BindView(R.id.layout_pvlinkage_smart)
    ConstraintLayout layoutPvlinkageSmart;
    @BindView(R.id.layout_offpeak_boost)
    ConstraintLayout layoutOffpeakBoost;
    @BindView(R.id.layout_offpeak_viewfliper)
    ConstraintLayout layoutOffpeakViewfliper;
    @BindView(R.id.layout_charge_bottom)
    ConstraintLayout layoutChargeBottom;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.v_circle_background)
    View vCircleBackground;
    @BindView(R.id.gp_mode)
    Group gpMode;
    @BindView(R.id.tv_period_title)
    AppCompatTextView tvPeriodTitle;
    @BindView(R.id.tv_period_value)
    AppCompatTextView tvPeriodValue;
    @BindView(R.id.tv_boost_mode)
    AppCompatTextView tvBoostMode;
    @BindView(R.id.pg_pvsmart_progress)
    ProgressBar pgPvsmartProgress;
    @BindView(R.id.tv_pvlinkage_percent)
    AppCompatTextView tvPvlinkagePercent;
    @BindView(R.id.v_pvsmart_center_line)
    View vPvsmartCenterLine;
    @BindView(R.id.tv_pvsmart_time_title)
    AppCompatTextView tvPvsmartTimeTitle;
    @BindView(R.id.tv_pvsmart_time_value)
    AppCompatTextView tvPvsmartTimeValue;
    @BindView(R.id.iv_value_time)
    ImageView ivValueTime;
    @BindView(R.id.tv_pvsmart_energy_title)
    AppCompatTextView tvPvsmartEnergyTitle;
    @BindView(R.id.tv_pvsmart_energy_value)
    AppCompatTextView tvPvsmartEnergyValue;
    @BindView(R.id.pv_offpeak_progress)
    ProgressBar pvOffpeakProgress;
    @BindView(R.id.tv_offpeak_percent)
    AppCompatTextView tvOffpeakPercent;
    @BindView(R.id.v_offpeak_center_line)
    View vOffpeakCenterLine;
    @BindView(R.id.tv_offpeak_pick_time_title)
    AppCompatTextView tvOffpeakPickTimeTitle;
    @BindView(R.id.tv_offpeak_time_value)
    AppCompatTextView tvOffpeakTimeValue;
    @BindView(R.id.v_offpeak_bottom_line)
    View vOffpeakBottomLine;
    @BindView(R.id.tv_offpeak_preset_ele_title)
    AppCompatTextView tvOffpeakPresetEleTitle;
    @BindView(R.id.tv_offpeak_preset_ele_value)
    AppCompatTextView tvOffpeakPresetEleValue;
    @BindView(R.id.tv_offpeak_time_period_title)
    AppCompatTextView tvOffpeakTimePeriodTitle;
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper vfNoticeScroll;
    @BindView(R.id.ll_ap_mode)
    LinearLayout llApMode;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_title_lock)
    AppCompatTextView tvTitleLock;
    @BindView(R.id.v_lock_backgroud)
    View vLockBackgroud;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.v_mode_backgroud)
    View vModeBackgroud;
    @BindView(R.id.tv_title_mode)
    AppCompatTextView tvTitleMode;
    @BindView(R.id.tv_current_mode_value)
    AppCompatTextView tvCurrentModeValue;
    @BindView(R.id.v_reservation_mode_backgroud)
    View vReservationModeBackgroud;
    @BindView(R.id.tv_title_time)
    AppCompatTextView tvTitleTime;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.tv_more_fun)
    TextView tvMoreFun;
    /**
     * Starts as an empty bean so the popup code has something to read before any mode arrives.
     * setChargeMode replaces it with whatever it receives, including null.
     */
    ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    /**
     * JSON snapshot of the mode bean, written by setChargeMode and passed unchanged to the
     * pvLinkage and offPeak screens by the panel click handlers.
     */
    private String currentBean;
    /**
     * JSON snapshot of the pile bean, written by setChargeInfo. It stays null until a call to
     * setChargeInfo gets past both null checks.
     */
    private String pileBeean;
    /**
     * JSON snapshot of the gun bean, written by setChargeInfo together with pileBeean.
     */
    private String gunBean;
    /**
     * Sent as the transaction id both in the stop request from the on/off button and in the
     * remoteStopTransaction request built by showChargingDialog.
     */
    private int transactionId;
    /**
     * Mode that was active when the popup was last opened. showCurrentMode compares the tapped
     * mode with it to choose between the edit control and the enter button, so it must be set
     * before showCurrentMode runs.
     */
    private String currentChargeMode;
    /**
     * Created on the first call to showDialogFragment and reused afterwards, so the popup views
     * below are looked up only once.
     */
    CommonPopupWindow popWindow;
    /**
     * Mode last highlighted in the popup. It decides whether the edit control only closes the
     * popup (fast) or asks for confirmation, and which branch runs after the server accepts the
     * stop request.
     */
    String selectMode = "fast";
    /**
     * This and the popup views below are assigned only inside the popup's initView.
     * showCurrentMode dereferences them, so it may run only after the popup has been built.
     */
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
    private TextView tvModeDescription;
    /**
     * Kept in a field so the network success callback can close the confirmation dialog that
     * started the request.
     */
    DialogFragment dialogFragment;
    /**
     * Pile and gun last passed to setChargeInfo. Most click handlers read them directly at click
     * time.
     */
    ChargingBean.DataBean mCurrentPile;
    GunBean mCurrentGunBean;

    /**
     * Root of the inflated layout, returned by getView so the host can attach it.
     */
    private View suspendedevseView;
    Activity activity;

    public ChargeStatusSuspendedEV(Activity activity) {
        this.activity = activity;
        suspendedevseView = LayoutInflater.from(activity).inflate(R.layout.status_charge_suspendedev, null);
        ButterKnife.bind(this, suspendedevseView);
        // These texts are only initial values; setChargeInfo later overwrites the action text.
        tvChargeStatus.setText(R.string.m133车拒绝充电);
        tvChargeAction.setText(R.string.m108停止充电);
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean currentPile, GunBean currentGunBean) {
        this.mCurrentGunBean = currentGunBean;
        this.mCurrentPile = currentPile;
        if (mCurrentPile == null) return;
        if (mCurrentGunBean == null) return;
        // The JSON snapshots are taken only once both beans are known to be non-null, and are
        // reused by the pvLinkage and offPeak click handlers.
        pileBeean = new Gson().toJson(mCurrentPile);
        gunBean = new Gson().toJson(mCurrentGunBean);
        transactionId = Integer.parseInt(mCurrentGunBean.getData().getTransactionId());
        // Chooses the charger type label: any model containing "/" such as "AC/DC" gets the ac_dc
        // label. A model equal to "ac" in any case, for example "AC", gets the m112 label. Every
        // other value, for example "DC", gets the m113 label.
        String model = mCurrentPile.getModel();
        if (model.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else if ("ac".equals(model.toLowerCase())) {
            tvChargeMode.setText(activity.getString(R.string.m112交流));
        } else {
            tvChargeMode.setText(activity.getString(R.string.m113直流));
        }
        // The on/off card is recoloured and its text replaced every time new info arrives,
        // overriding the text set in the constructor.
        cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));
        tvChargeAction.setText(R.string.m108停止充电);

        // Only the exact string "locked" shows the locked icon and text. Any other value, null
        // included, shows the unlocked state.
        String data = mCurrentGunBean.getData().getElockstate();
        if ("locked".equals(data)) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitleLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitleLock.setText(R.string.m已解锁);
        }
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeBean) {
        this.mCurrentChargeBean = chargeBean;
        if (mCurrentChargeBean == null) return;
        if (mCurrentPile == null) return;
        if (mCurrentGunBean == null) return;
        // Refreshed on every accepted call, so the panel click handlers always forward the latest
        // mode bean.
        currentBean = new Gson().toJson(mCurrentChargeBean);
        String mode = mCurrentChargeBean.getMode();
        // Fast mode is the only mode that shows the on/off card. It shows just the fast preset
        // panel and a plain mode label instead of the mode group.
        if ("fast".equals(mode)) {
            cardOnoffButton.setVisibility(View.VISIBLE);
            layoutFastPreset.setVisibility(View.VISIBLE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_fast);
            gpMode.setVisibility(View.GONE);
            tvCurrentModeValue.setVisibility(View.VISIBLE);
            tvCurrentModeValue.setText(R.string.charge_fast);
        } else if ("pvLinkage".equals(mode)) {
            cardOnoffButton.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.VISIBLE);
            layoutPvlinkageSmart.setVisibility(View.VISIBLE);
            layoutFastPreset.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            String boost = mCurrentChargeBean.getBoost();
            // A boost of exactly "0" means plain pvLinkage: both panels are hidden again and only
            // the mode label shows. Any other value, null included, takes the boost branch.
            if ("0".equals(boost)) {
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
            } else {
                // In boost mode the group showing the mode title and boost type replaces the
                // single mode label.
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                //pvlinkage+boost
                String boostType = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);
                // Only the exact string "smart" selects the smart layout; every other boost type
                // is treated as manual.
                if ("smart".equals(boostType)) {
                    tvBoostMode.setText(R.string.smart_boost);
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    layoutPvlinkageSmart.setVisibility(View.VISIBLE);
                    pgPvsmartProgress.setVisibility(View.GONE);
                    tvPvlinkagePercent.setVisibility(View.GONE);
                    // config is a "&"-separated list of key=value entries, and keys are matched by
                    // case-insensitive substring. For example, "conTime=2h&energy=10" sets the
                    // time to "2h" and the energy to "10kWh". An entry without "=" gives indexOf
                    // -1, so the whole entry is used as the value.
                    String config = mCurrentChargeBean.getConfig();
                    String[] configs = {};
                    if (!TextUtils.isEmpty(config)) {
                        configs = config.split("&");
                    }
                    if (configs.length != 0) {
                        for (String s : configs) {
                            if (s.toLowerCase().contains("contime")) {
                                String time = s.substring(s.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(time)) {
                                    tvPvsmartTimeValue.setText(time);
                                }
                            } else if (s.toLowerCase().contains("energy")) {
                                // The unit is appended before the emptiness check, so an entry
                                // such as "energy=" still shows "kWh".
                                String ele = s.substring(s.indexOf("=") + 1) + "kWh";
                                if (!TextUtils.isEmpty(ele)) {
                                    tvPvsmartEnergyValue.setText(ele);
                                }
                            }
                        }
                    }
                } else {
                    tvBoostMode.setText(R.string.manual_boost);
                    layoutPvlinkageManual.setVisibility(View.VISIBLE);
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                    pgPvsmartProgress.setVisibility(View.VISIBLE);
                    tvPvlinkagePercent.setVisibility(View.VISIBLE);
                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    // The manual layout shows a period title plus the value of the config entry
                    // whose key contains "time1".
                    String periodTitle = activity.getString(R.string.fast_mode_time_period) + ":";
                    tvPeriodTitle.setText(periodTitle);
                    String config = mCurrentChargeBean.getConfig();
                    String[] configs = {};
                    if (!TextUtils.isEmpty(config)) {
                        configs = config.split("&");
                    }
                    if (configs.length != 0) {
                        for (String s : configs) {
                            // For example, "time1=08:00-10:00" puts "08:00-10:00" into
                            // tvPeriodValue. Entries that don't match leave the previous text in
                            // place.
                            if (s.toLowerCase().contains("time1")) {
                                String period = s.substring(s.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(period)) {
                                    tvPeriodValue.setText(period);
                                }
                            }
                        }
                    }
                }
            }
        } else if ("offPeak".equals(mode)) {
            cardOnoffButton.setVisibility(View.GONE);
            layoutFastPreset.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            String boost = mCurrentChargeBean.getBoost();
            if ("0".equals(boost)) {
                layoutOffpeakBoost.setVisibility(View.GONE);
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);
                //时间段
                String g_period = mCurrentChargeBean.getG_PeriodTime();
                // The flipper appears only when G_PeriodTime has content; startFlipping turns that
                // string into one row per period.
                if (!TextUtils.isEmpty(g_period)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    startFlipping(g_period);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
            } else {
                // Boost offPeak always shows the smart boost label and hides the progress bar and
                // percent. It then reads conTime and energy from config with the same key=value
                // parsing as the pvLinkage smart branch.
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                pvOffpeakProgress.setVisibility(View.GONE);
                tvOffpeakPercent.setVisibility(View.GONE);
                tvTitleMode.setText(R.string.charge_off_peak);
                tvBoostMode.setText(R.string.smart_boost);
                String config = mCurrentChargeBean.getConfig();
                String[] configs = {};
                if (!TextUtils.isEmpty(config)) {
                    configs = config.split("&");
                }
                if (configs.length != 0) {
                    for (String s : configs) {
                        if (s.toLowerCase().contains("contime")) {
                            String time = s.substring(s.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(time)) {
                                tvOffpeakTimeValue.setText(time);
                            }
                        } else if (s.toLowerCase().contains("energy")) {
                            String ele = s.substring(s.indexOf("=") + 1) + "kWh";
                            if (!TextUtils.isEmpty(ele)) {
                                tvOffpeakPresetEleValue.setText(ele);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setPreset(ChargePresetBean presetBean) {

    }

    @Override
    public View getView() {
        return suspendedevseView;
    }

    @OnClick({R.id.card_onoff_button, R.id.ll_setting, R.id.layout_pvlinkage_smart, R.id.layout_pvlinkage_manual, R.id.layout_offpeak_boost, R.id.v_mode_backgroud, R.id.v_lock_backgroud, R.id.ll_data, R.id.ll_record, R.id.iv_charge_guide, R.id.v_reservation_mode_backgroud, R.id.ll_ap_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_onoff_button:
                // Asks for confirmation first. Only the positive action sends the stop request,
                // using the charge id and connector id read at that moment; the negative action
                // does nothing.
                CircleDialogUtils.showCommentDialog((FragmentActivity) activity, activity.getString(R.string.温馨提示), activity.getString(R.string.stop_charging), v -> {
                    String chargeId = mCurrentPile.getChargeId();
                    ChargeCommentUtil.requestStop(activity, chargeId, (mCurrentGunBean.getData().getConnectorId()), String.valueOf(transactionId));
                }, v -> {

                }, false);
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.ll_setting:
                ChargeCommentUtil.toSetting(activity, mCurrentPile);
                break;
            case R.id.ll_data:
                // Serializes the pile at click time instead of using the cached pileBeean, so the
                // data screen gets the current bean.
                String json = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, json);
                break;
            case R.id.ll_record:
                // Runs only when a gun is set, but it forwards the pile's JSON, not the gun's.
                if (mCurrentGunBean != null) {
                    String json1 = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, json1);
                }
                break;
            case R.id.iv_charge_guide:
                activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
                break;
            case R.id.v_lock_backgroud:
                //锁的状态
                if (mCurrentPile != null && mCurrentGunBean != null) {
                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                        tvTitleLock.setText(R.string.m已解锁);
                        ivLock.setImageResource(R.drawable.lock_unlock);
                    });
                }
                break;
            case R.id.v_reservation_mode_backgroud:
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();
                // Passes the pile's symbol, charge id and both beans as JSON. Because the screen
                // is started for a result, its reply reaches the host activity's onActivityResult
                // with request code 100.
                Intent intent = new Intent(activity, ChargePresetActivity.class);
                intent.putExtra("symbol", symbol);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                intent.putExtra("chargepile_gun", new Gson().toJson(mCurrentGunBean));
                intent.putExtra("chargeFastAction", false);
                activity.startActivityForResult(intent, GroChargeActivity.REQUEST_PRESET_CODE);
                break;
            case R.id.layout_pvlinkage_smart:
            case R.id.layout_pvlinkage_manual:
                // Both pvLinkage panels open the same screen with the cached JSON snapshots and
                // false. The mode-switch path in showChargingDialog passes true instead.
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, false);
                break;
            case R.id.layout_offpeak_boost:
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false);
                break;
            case R.id.v_mode_backgroud:
                // The vendor is lower-cased only when non-empty, so the comparison is
                // case-insensitive. A null vendor never matches, and only the one vendor string
                // compared here opens the mode picker.
                String vendor = mCurrentPile.getVendor();
                if (!TextUtils.isEmpty(vendor)) {
                    vendor = vendor.toLowerCase();
                }
                if ("welbedex".equals(vendor)) {
                    showDialogFragment();
                }
                break;
        }
    }

    /**
     * Builds the mode picker once, then on every call resets it to the mode in effect now and
     * shows it at the bottom. The freshly inflated layout is used only as the anchor view passed
     * to showAtLocation.
     */
    private void showDialogFragment() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_charge_pile, null);
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(activity, R.layout.layout_charge_pop, -1, -1) {
                @Override
                protected void initView() {
                    View view = getContentView();
                    View layout_parent = view.findViewById(R.id.layout_parent);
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
                    // Tapping a mode icon only changes the highlight and selectMode. Nothing is
                    // sent until the user confirms.
                    ivFast.setOnClickListener(v -> showCurrentMode("fast"));
                    ivPvLinkage.setOnClickListener(v -> showCurrentMode("pvLinkage"));
                    ivOffPeak.setOnClickListener(v -> showCurrentMode("offPeak"));
                    // For the mode that is already active, the edit control closes the popup when
                    // that mode is fast. For pvLinkage or offPeak it goes through the
                    // stop-confirmation dialog so the configuration screen can be opened.
                    tvModeEdit.setOnClickListener(v -> {
                        if ("fast".equals(selectMode)) {
                            popWindow.getPopupWindow().dismiss();
                        } else {
                            showChargingDialog();
                        }
                    });
                    // The enter button is shown only for a mode other than the active one, and
                    // always asks for confirmation before switching.
                    tvEnter.setOnClickListener(v -> {
                        showChargingDialog();
                    });
                    Resources resources = activity.getResources();
                    // The popup background is a blurred copy of a guide drawable, using blur
                    // radius 10 through FastBlurUtil.
                    Bitmap bitmap0 = BitmapFactory.decodeResource(resources, R.drawable.guide_charge_main);
                    Bitmap overlays = FastBlurUtil.toBlur(bitmap0, 10);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, overlays);
                    layout_parent.setBackground(bitmapDrawable);
                    view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
                        popWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
            popWindow.getPopupWindow().setAnimationStyle(R.style.popwindow_anim_style);
        }
        // Re-reading the mode on each open keeps the highlight in step with the latest
        // setChargeMode. This must happen before showCurrentMode, which compares against
        // currentChargeMode.
        currentChargeMode = mCurrentChargeBean == null || mCurrentChargeBean.getMode() == null ? "" : mCurrentChargeBean.getMode();
        showCurrentMode(TextUtils.isEmpty(currentChargeMode) ? selectMode : currentChargeMode);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Highlights the chosen mode icon and label, sets the texts for that mode, and picks which
     * controls appear. If the chosen mode equals the active mode, the current-mode line and the
     * edit control show; otherwise only the enter button shows. For example, with offPeak active,
     * tapping fast shows the enter button labelled all_ok. An unknown mode updates selectMode but
     * changes no view.
     */
    private void showCurrentMode(String mode) {
        selectMode = mode;
        switch (mode) {
            case "fast":
                ivFast.setImageResource(R.drawable.mode_fast);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                String format0 = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_fast);
                tvCurrentMode.setText(format0);
                tvModeEdit.setText(R.string.all_ok);
                tvEnter.setText(R.string.all_ok);
                tvModeDescription.setText(R.string.fast_descript);
                // For fast, the edit icon stays hidden in both branches, and the edit control
                // reads all_ok because it only closes the popup.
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
                String format1 = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_pv_linkage);
                tvCurrentMode.setText(format1);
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
                String format2 = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_off_peak);
                tvCurrentMode.setText(format2);
                tvModeEdit.setText(R.string.fragment1_edit);
                // This early visibility is always overridden by the branch below, so the final
                // state depends on the mode comparison.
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
        }
    }

    /**
     * Confirms the mode switch, then asks the server to stop the running transaction before any
     * mode change. Only when the reply reports success does it act on selectMode.
     */
    private void showChargingDialog() {
        dialogFragment = CircleDialogUtils.showCommentDialog((FragmentActivity) activity, activity.getString(R.string.reminder), activity.getString(R.string.switch_mode_note),
                activity.getString(R.string.all_ok), activity.getString(R.string.all_no), Gravity.CENTER, v -> {
                    // The loading dialog shows for the whole request; PostUtil closes it before
                    // success or LoginError runs.
                    Mydialog.Show(activity);
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("action", "remoteStopTransaction");
                    paramsMap.put("connectorId", mCurrentGunBean.getData().getConnectorId());
                    // The stop request uses getChargingUserName, while the new fast-mode bean
                    // further down uses getUserName.
                    paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
                    paramsMap.put("chargeId", mCurrentPile.getChargeId());
                    paramsMap.put("transactionId", transactionId);//流水号
                    paramsMap.put("lan", MyUtils.getLanguage(activity));
                    final String json = SmartHomeUtil.mapToJsonString(paramsMap);
                    LogUtil.i(json);
                    PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), json, new PostUtil.postListener() {
                        @Override
                        public void success(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int type = jsonObject.optInt("type");
                                // Type 0 means accepted: both the confirmation dialog and the
                                // popup are closed before the switch. The bean snapshots are taken
                                // at this moment, so they reflect any update that arrived during
                                // the request.
                                if (type == 0) {
                                    dialogFragment.dismiss();
                                    if (popWindow != null) {
                                        popWindow.getPopupWindow().dismiss();
                                    }
                                    String bean = new Gson().toJson(mCurrentChargeBean);
                                    String pile = new Gson().toJson(mCurrentPile);
                                    String gun = new Gson().toJson(mCurrentGunBean);
                                    switch (selectMode) {
                                        // Fast mode needs no settings, so a new mode bean with
                                        // user, charge id and connector id is sent directly. Only
                                        // a failure message is handled.
                                        case "fast":
                                            ChargeModeBean bean1 = new ChargeModeBean();
                                            bean1.setUserId(SmartHomeUtil.getUserName());
                                            bean1.setMode("fast");
                                            bean1.setChargeId(mCurrentPile.getChargeId());
                                            bean1.setConnectorId(mCurrentGunBean.getData().getConnectorId());
                                            ChargeCommentUtil.requestMode(activity, bean1, new ChargeCommentUtil.ISwitchModeListener() {
                                                @Override
                                                public void switchFail(String msg) {
                                                    T.make(msg, activity);
                                                }

                                                @Override
                                                public void switchSuccess() {

                                                }
                                            });
                                            break;
                                        case "pvLinkage":
                                            // pvLinkage and offPeak need settings, so their
                                            // configuration screens are opened with true instead
                                            // of the request being sent from here.
                                            ChargeCommentUtil.toPvlinkage(activity, bean, pile, gun, true);
                                            break;
                                        case "offPeak":
                                            ChargeCommentUtil.toOffPeak(activity, bean, pile, gun, true);
                                            break;
                                    }
                                } else if (type == 501) {
                                    SmartHomeUtil.loginCharge(activity);
                                } else {
                                    T.toast(jsonObject.getString("data"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String result) {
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
     * Turns G_PeriodTime into one flipper row per "&"-separated entry, each showing the text after
     * "=". For example, "time1=00:00-06:00&time2=22:00-24:00" gives two rows. Every row opens the
     * off-peak screen with bean snapshots taken at click time.
     */
    private void startFlipping(String g_period) {
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        vfNoticeScroll.removeAllViews();
        String[] periods = g_period.split("&");
        for (String period : periods) {
            // An entry without "=" is shown whole, because indexOf returns -1 and the substring
            // starts at 0.
            String time = period.substring(period.indexOf("=") + 1);
            View view = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvOffPeakTimePeriod = view.findViewById(R.id.tv_offpeak_time_period);
            tvOffPeakTimePeriod.setText(time);
            view.setOnClickListener(v -> {
                String bean = new Gson().toJson(mCurrentChargeBean);
                String pile = new Gson().toJson(mCurrentPile);
                String gun = new Gson().toJson(mCurrentGunBean);
                Intent intent = new Intent(activity, ChargeOffPeakActivity.class);
                intent.putExtra("chargepile_charge_bean", bean);
                intent.putExtra("chargepile", pile);
                intent.putExtra("chargepile_gun", gun);
                activity.startActivity(intent);
            });
            vfNoticeScroll.addView(view);
        }
        // Auto-flipping starts only with two or more periods; a single period stays as a static
        // row.
        if (periods.length > 1) {
            vfNoticeScroll.startFlipping();
        }
    }


    @Override
    public void destroy() {

    }

    @Override
    public void dialogDissmiss() {

    }
}
