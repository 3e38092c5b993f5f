/*
 * Builds and drives the idle screen of a charging pile and its mode-picker popup. The constructor
 * inflates and binds the layout. setChargeInfo stores the pile and gun, caches them as JSON and
 * fills in the model type, lock state and idle label. setChargeMode then shows the section for the
 * fast, pvLinkage or offPeak mode and parses the mode's "key=value&..." config strings. Clicks go
 * to ChargeCommentUtil helpers or to other activities, and the popup's choice is applied through
 * showChargingDialog. Call setChargeInfo before setChargeMode, because setChargeMode returns early
 * until a pile and gun are stored, and the cached JSON strings stay null until both have run.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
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

/**
 * Description：空闲状态
 */
public class ChargeStatusIdle implements ChargeStatus {
    /**
     * Root view, inflated once in the constructor; getView always returns this same instance.
     */
    private View idleView;
    /**
     * Created lazily on the first mode-popup opening and reused afterwards, so initView runs only
     * once.
     */
    private CommonPopupWindow popWindow;
    /**
     * These popup views are assigned only inside the popup's initView, so they stay null until
     * showDialogFragment has run at least once.
     */
    private TextView tvFast;
    private TextView tvPvPeak;
    private TextView tvOffPeak;
    private TextView tvEnter;
    private ImageView ivFast;
    private ImageView ivPvLinkage;
    private ImageView ivOffPeak;
    private TextView tvCurrentMode;
    private TextView tvModeEdit;
    private ImageView ivEdit;
    private DialogFragment dialogFragment;
    /**
     * Starts as an empty bean and is replaced, possibly by null, in setChargeMode;
     * showDialogFragment reads its mode each time the popup opens.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    /**
     * Mode currently highlighted in the popup; showChargingDialog acts on this value, not on the
     * mode that is already applied.
     */
    private String selectMode = "fast";
    private TextView tvModeDescription;
    private Activity activity;

    public ChargeStatusIdle(Activity activity) {
        this.activity = activity;
        idleView = LayoutInflater.from(activity).inflate(R.layout.status_charge_idle, null);
        ButterKnife.bind(this, idleView);
        ivGif.setImageResource(R.drawable.ring_off);
    }

    @OnClick({
            R.id.card_onoff_button,
            R.id.layout_pvlinkage_manual,
            R.id.layout_pvlinkage_smart,
            R.id.layout_offpeak_boost,
            R.id.iv_charge_guide,
            R.id.v_mode_backgroud,
            R.id.ll_setting,
            R.id.ll_data,
            R.id.ll_record,
            R.id.ll_ap_mode,
            R.id.v_reservation_mode_backgroud,
            R.id.v_lock_backgroud,
    })
    public void onViewClicked(View view) {
        // Each case routes one view ID from the @OnClick list, mostly to ChargeCommentUtil
        // helpers, which take the host activity and the current pile and gun.
        switch (view.getId()) {
            // Mode switching is allowed only when the vendor is "welbedex", ignoring case, so
            // "Welbedex" is lowercased and opens the popup, while a null or empty vendor never
            // equals "welbedex" and the tap is ignored.
            case R.id.v_mode_backgroud:
                //如果不是growatt就不能切换模式
                String vendor = mCurrentPile.getVendor();
                if (!TextUtils.isEmpty(vendor)) {
                    vendor = vendor.toLowerCase();
                }
                if ("welbedex".equals(vendor)) {
                    showDialogFragment();
                }
                break;
            case R.id.ll_setting:
                ChargeCommentUtil.toSetting(activity, mCurrentPile);
                break;
            case R.id.ll_data: {
                String pileBeean = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, pileBeean);
                break;
            }
            // Opens the records only when a gun is present, although only the pile JSON is passed
            // along.
            case R.id.ll_record:
                if (mCurrentGunBean != null) {
                    String pileBeean1 = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, pileBeean1);
                }
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            // Sends the pile's chargeId and the gun's connectorId, converted to a string, so both
            // mCurrentPile and the gun's data must already be set.
            case R.id.card_onoff_button:
                ChargeCommentUtil.requestNarmal(activity, mCurrentPile.getChargeId(), String.valueOf(mCurrentGunBean.getData().getConnectorId()));
                break;
            // Both pv-linkage layouts open the same configuration screen with the JSON strings
            // cached by setChargeInfo and setChargeMode; these are null until those methods have
            // run with non-null data.
            case R.id.layout_pvlinkage_manual:
            case R.id.layout_pvlinkage_smart:
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, true);
                break;
            case R.id.layout_offpeak_boost:
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, true);
                break;
            case R.id.iv_charge_guide:
                activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
                break;
            // Passes the pile's symbol, its chargeId and the pile and gun as JSON, and starts the
            // preset screen with request code 100, so the host activity receives the result in
            // onActivityResult.
            case R.id.v_reservation_mode_backgroud:
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();
                Intent intent = new Intent(activity, ChargePresetActivity.class);
                intent.putExtra("symbol", symbol);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                intent.putExtra("chargepile_gun", new Gson().toJson(mCurrentGunBean));
                intent.putExtra("chargeFastAction",true);
                activity.startActivityForResult(intent, GroChargeActivity.REQUEST_PRESET_CODE);
                break;
            // Acts only with both a pile and a gun; the callback given to setLock switches the
            // lock title and icon to the unlocked state. Control then continues into default,
            // which only breaks.
            case R.id.v_lock_backgroud: {
                if (mCurrentPile != null && mCurrentGunBean != null) {
                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                        tvTitlLock.setText(R.string.m已解锁);
                        ivLock.setImageResource(R.drawable.lock_unlock);
                    });
                }
            }
            default:
                break;
        }
    }

    /**
     * Opens the full-screen mode picker at the bottom, passing the freshly inflated layout as the
     * parent view for showAtLocation.
     */
    private void showDialogFragment() {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_charge_pile, null);
        if (popWindow == null) {
            // initView wires the popup once. Tapping a mode icon only restyles the popup through
            // showCurrentMode, and nothing is applied until tvEnter or tvModeEdit is pressed.
            popWindow = new CommonPopupWindow(activity, R.layout.layout_charge_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

                @Override
                protected void initView() {
                    View layoutView = getContentView();
                    View layoutParent = layoutView.findViewById(R.id.layout_parent);
                    ivFast = layoutView.findViewById(R.id.iv_fast);
                    ivPvLinkage = layoutView.findViewById(R.id.iv_pv_peak);
                    ivOffPeak = layoutView.findViewById(R.id.iv_off_peak);
                    tvFast = layoutView.findViewById(R.id.tv_fast);
                    tvPvPeak = layoutView.findViewById(R.id.tv_pv_peak);
                    tvOffPeak = layoutView.findViewById(R.id.tv_off_peak);
                    tvEnter = layoutView.findViewById(R.id.tv_enter);
                    tvCurrentMode = layoutView.findViewById(R.id.tv_current_mode);
                    tvModeEdit = layoutView.findViewById(R.id.tv_mode_edit);
                    ivEdit = layoutView.findViewById(R.id.iv_edit);
                    ivFast.setOnClickListener(v -> showCurrentMode("fast"));
                    ivPvLinkage.setOnClickListener(v -> showCurrentMode("pvLinkage"));
                    ivOffPeak.setOnClickListener(v -> showCurrentMode("offPeak"));
                    tvModeDescription = layoutView.findViewById(R.id.tv_mode_description);
                    // tvModeEdit is shown only for the already applied mode. For fast it just
                    // closes the popup because there is nothing to configure; for the other modes
                    // it goes on to their settings.
                    tvModeEdit.setOnClickListener(v -> {
                        if ("fast".equals(selectMode)) {
                            popWindow.getPopupWindow().dismiss();
                        } else {
                            showChargingDialog();
                        }
                    });
                    tvEnter.setOnClickListener(v -> {
                        showChargingDialog();
                    });
                    // Uses a blurred copy of the guide_charge_main drawable, made by FastBlurUtil,
                    // as the popup background.
                    Resources resources = activity.getResources();
                    Bitmap bitmap = FastBlurUtil.toBlur(BitmapFactory.decodeResource(resources, R.drawable.guide_charge_main), 10);
                    Drawable drawable = new BitmapDrawable(resources, bitmap);
                    layoutParent.setBackground(drawable);
                    layoutView.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
                        popWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
            // The animation style is set once, when the window is created.
            popWindow.getPopupWindow().setAnimationStyle(R.style.popwindow_anim_style);
        }
        // Snapshots the applied mode on every opening so that showCurrentMode can compare each
        // tapped mode against it and choose between the edit button and the Enter button.
        currentChargeMode = mCurrentChargeBean == null || mCurrentChargeBean.getMode() == null ? "" : mCurrentChargeBean.getMode();
        showCurrentMode(TextUtils.isEmpty(currentChargeMode) ? selectMode : currentChargeMode);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private String currentChargeMode;

    /**
     * Highlights one of the three modes: it sets that mode's icon and brightens its title colour,
     * sets the other two icons to their close versions and dims their titles, and sets the
     * description text. If the tapped mode equals currentChargeMode, the current-mode label and
     * the edit button are shown; otherwise only Enter is shown. For example, with "pvLinkage"
     * applied, tapping fast shows Enter labelled OK. A string that matches no case leaves every
     * view unchanged.
     */
    private void showCurrentMode(String selectMode) {
        this.selectMode = selectMode;
        switch (selectMode) {
            case "fast": {
                ivFast.setImageResource(R.drawable.mode_fast);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                String currentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_fast);
                tvCurrentMode.setText(currentMode);
                tvModeEdit.setText(R.string.all_ok);
                tvEnter.setText(R.string.all_ok);
                // Fast mode never shows the edit icon, and its edit button reads OK.
                if (currentChargeMode.equals(selectMode)) {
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
                tvModeDescription.setText(R.string.fast_descript);
                break;
            }
            case "pvLinkage": {
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                String currentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_pv_linkage);
                tvCurrentMode.setText(currentMode);
                tvModeEdit.setText(R.string.fragment1_edit);
                tvEnter.setText(R.string.enter);
                // For pvLinkage and offPeak, the edit icon appears next to tvModeEdit only when
                // the mode is the applied one.
                if (currentChargeMode.equals(selectMode)) {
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
            }
            case "offPeak": {
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                String currentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_off_peak);
                tvCurrentMode.setText(currentMode);
                tvModeEdit.setText(R.string.fragment1_edit);
                ivEdit.setVisibility(View.VISIBLE);
                tvEnter.setText(R.string.enter);
                if (currentChargeMode.equals(selectMode)) {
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

    }

    /**
     * Closes the popup first, then applies selectMode. Only fast is switched directly here; the
     * other two modes open their configuration screens instead.
     */
    private void showChargingDialog() {
        if (popWindow != null) {
            popWindow.getPopupWindow().dismiss();
        }
        switch (selectMode) {
            case "fast": {
                // The request carries the user name, mode "fast", the pile's chargeId and the
                // gun's connectorId, so a gun with data must already be stored.
                ChargeModeBean modeBean = new ChargeModeBean();
                modeBean.setUserId(SmartHomeUtil.getUserName());
                modeBean.setMode("fast");
                modeBean.setChargeId(mCurrentPile.getChargeId());
                modeBean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
                try {
                    ChargeCommentUtil.requestMode(activity, modeBean, new ChargeCommentUtil.ISwitchModeListener() {


                        @Override
                        public void switchSuccess() {
                            // Posting ChargeModeFresh lets EventBus subscribers reload the mode;
                            // this class itself never changes mCurrentChargeBean here.
                            EventBus.getDefault().post(new ChargeModeFresh());
                        }

                        @Override
                        public void switchFail(String msg) {
                            // On failure the message is shown through T.make, and the displayed
                            // mode stays as it was.
                            T.make(msg, activity);
                        }
                    });
                } catch (JSONException e) {
                    // A JSONException raised while building the request is only printed, so the
                    // user gets no feedback in that case.
                    e.printStackTrace();
                }
                break;
            }
            // These modes open their configuration screens with the cached JSON of the mode, pile
            // and gun, rather than sending a switch request.
            case "pvLinkage": {
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, true);
                break;
            }
            case "offPeak": {
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, true);
                break;
            }
        }
    }

    /**
     * Views of the idle layout, assigned by ButterKnife.bind in the constructor.
     */
    @BindView(R.id.gp_mode)
    Group gpMode;
    @BindView(R.id.tv_title_mode)
    AppCompatTextView tvTitleMode;
    @BindView(R.id.tv_boost_mode)
    AppCompatTextView tvBoostMode;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_current_mode_value)
    AppCompatTextView tvCurrentModeValue;
    @BindView(R.id.layout_pvlinkage_manual)
    ConstraintLayout layoutPvlinkageManual;
    @BindView(R.id.layout_pvlinkage_smart)
    ConstraintLayout layoutPvlinkageSmart;
    @BindView(R.id.tv_period_title)
    AppCompatTextView tvPeriodTitle;
    @BindView(R.id.tv_period_value)
    AppCompatTextView tvPeriodValue;
    @BindView(R.id.tv_pvlinkage_percent)
    AppCompatTextView tvPvlinkagePercent;
    @BindView(R.id.tv_pvsmart_time_value)
    AppCompatTextView tvPvsmartTimeValue;
    @BindView(R.id.tv_pvsmart_energy_value)
    AppCompatTextView tvPvsmartEnergyValue;
    @BindView(R.id.pg_pvsmart_progress)
    ProgressBar pgPvsmartProgress;
    @BindView(R.id.layout_fast_preset)
    ConstraintLayout layoutFastPreset;
    @BindView(R.id.tv_charge_action)
    AppCompatTextView tvChargeAction;
    @BindView(R.id.tv_charge_mode)
    AppCompatTextView tvChargeMode;
    @BindView(R.id.tv_charge_status)
    AppCompatTextView tvChargeStatus;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_title_lock)
    TextView tvTitlLock;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.card_onoff_button)
    CardView cardOnoffButton;
    @BindView(R.id.layout_offpeak_boost)
    ConstraintLayout layoutOffpeakBoost;
    @BindView(R.id.tv_offpeak_percent)
    AppCompatTextView tvOffpeakPercent;
    @BindView(R.id.tv_offpeak_preset_ele_value)
    AppCompatTextView tvOffpeakPresetEleValue;
    @BindView(R.id.tv_offpeak_time_value)
    AppCompatTextView tvOffpeakTimeValue;
    @BindView(R.id.pv_offpeak_progress)
    ProgressBar pvOffpeakProgress;
    @BindView(R.id.layout_offpeak_viewfliper)
    ConstraintLayout layoutOffpeakViewfliper;
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper vfNoticeScroll;
    /**
     * JSON snapshots handed to the pv-linkage and off-peak screens: the gun and pile strings are
     * written by setChargeInfo, the mode string by setChargeMode.
     */
    private String gunBean;
    private String pileBeean;
    private String currentBean;
    private GunBean mCurrentGunBean;
    private ChargingBean.DataBean mCurrentPile;

    /**
     * Both fields are assigned before the null checks, so passing null clears the earlier values,
     * and the method then returns without touching the UI.
     */
    @Override
    public void setChargeInfo(ChargingBean.DataBean currentPile, GunBean gunBean) {
        mCurrentGunBean = gunBean;
        mCurrentPile = currentPile;
        if (mCurrentPile == null) {
            return;
        }
        if (mCurrentGunBean == null) {
            return;
        }
        pileBeean = new Gson().toJson(mCurrentPile);
        this.gunBean = new Gson().toJson(mCurrentGunBean);
        // The model is classified with only three outcomes: any "/" means AC/DC, an exact "ac"
        // ignoring case means AC, and anything else means DC. For example, "AC/DC" shows ac_dc and
        // "DC7" shows DC.
        String model = mCurrentPile.getModel();
        if (model.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else if ("ac".equals(model.toLowerCase())) {
            String acmode = activity.getString(R.string.m112交流);
            tvChargeMode.setText(acmode);
        } else {
            String dcMode = activity.getString(R.string.m113直流);
            tvChargeMode.setText(dcMode);
        }
        // In the idle state the button colour and the charge label are reset on every call.
        cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));
        tvChargeAction.setText(R.string.m103充电);
        // Only the exact value "locked" shows the locked icon and text; any other value, including
        // null, shows it as unlocked.
        if ("locked".equals(mCurrentGunBean.getData().getElockstate())) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);
        }
        String status = activity.getString(R.string.m117空闲);
        tvChargeStatus.setText(status);
    }

    /**
     * The bean is stored before the checks, and nothing on screen changes while the bean, the
     * pile, the gun or the mode is null. Otherwise the cached mode JSON is refreshed first.
     */
    @Override
    public void setChargeMode(ChargeModeBean modeBean) {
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
        currentBean = new Gson().toJson(mCurrentChargeBean);
        String mode = mCurrentChargeBean.getMode();
        if (mode == null) {
            return;
        }
        // Each branch sets the visibility of every mode section, so switching modes never leaves
        // another mode's section showing.
        switch (mode) {
            case "fast": {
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
                break;
            }
            case "pvLinkage": {
                cardOnoffButton.setVisibility(View.GONE);
                layoutPvlinkageManual.setVisibility(View.VISIBLE);
                layoutPvlinkageSmart.setVisibility(View.VISIBLE);
                layoutFastPreset.setVisibility(View.GONE);
                layoutOffpeakBoost.setVisibility(View.GONE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                ivMode.setImageResource(R.drawable.mode_pvlinkage);
                // A boost of exactly "0" hides both pv-linkage sub-layouts and shows only the
                // plain mode name. Any other value, including null, shows the gpMode group with
                // the title and the boost type.
                if ("0".equals(mCurrentChargeBean.getBoost())) {
                    gpMode.setVisibility(View.GONE);
                    tvCurrentModeValue.setVisibility(View.VISIBLE);
                    tvCurrentModeValue.setText(R.string.charge_pv_linkage);
                    //都隐藏
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                } else {
                    gpMode.setVisibility(View.VISIBLE);
                    tvCurrentModeValue.setVisibility(View.GONE);
                    String boostType = mCurrentChargeBean.getBoostType();
                    tvTitleMode.setText(R.string.charge_pv_linkage);
                    // Only the exact value "smart" selects the smart layout; every other boost
                    // type falls to the manual layout.
                    if ("smart".equals(boostType)) {
                        tvBoostMode.setText(R.string.smart_boost);
                        //显示智能模式
                        layoutPvlinkageManual.setVisibility(View.GONE);
                        layoutPvlinkageSmart.setVisibility(View.VISIBLE);
                        //隐藏手动模式view
                        pgPvsmartProgress.setVisibility(View.GONE);
                        tvPvlinkagePercent.setVisibility(View.GONE);
                        //数据
                        String config = mCurrentChargeBean.getConfig();
                        String[] split = new String[0];
                        if (!TextUtils.isEmpty(config)) {
                            split = config.split("&");
                        }
                        if (split.length != 0) {
                            for (String s : split) {
                                // "contime" is tested first, so a piece that contains both keys
                                // fills only the time field.
                                if (s.toLowerCase().contains("contime")) {
                                    String substring = s.substring(s.indexOf("=") + 1);
                                    if (!TextUtils.isEmpty(substring)) {
                                        tvPvsmartTimeValue.setText(substring);
                                    }
                                } else if (s.toLowerCase().contains("energy")) {
                                    // Because "kWh" is appended before the emptiness check, this
                                    // check always passes, so "energy=" shows just "kWh".
                                    String substring = s.substring(s.indexOf("=") + 1) + "kWh";
                                    if (!TextUtils.isEmpty(substring)) {
                                        tvPvsmartEnergyValue.setText(substring);
                                    }
                                }
                            }
                        }

                    } else {
                        tvBoostMode.setText(R.string.manual_boost);
                        //显示手动模式
                        layoutPvlinkageManual.setVisibility(View.VISIBLE);
                        layoutPvlinkageSmart.setVisibility(View.GONE);
                        pgPvsmartProgress.setVisibility(View.VISIBLE);
                        tvPvlinkagePercent.setVisibility(View.VISIBLE);
                        tvCurrentModeValue.setText(R.string.charge_off_peak);
                        String periodTitle = activity.getString(R.string.fast_mode_time_period);
                        tvPeriodTitle.setText(periodTitle + ":");
                        //数据
                        String config = mCurrentChargeBean.getConfig();
                        String[] split = new String[0];
                        if (!TextUtils.isEmpty(config)) {
                            split = config.split("&");
                        }
                        if (split.length != 0) {
                            for (String s : split) {
                                // Manual boost reads only the piece whose key contains "time1".
                                // For example, "time1=00:00-06:00" sets the period value to
                                // "00:00-06:00".
                                if (s.toLowerCase().contains("time1")) {
                                    String substring = s.substring(s.indexOf("=") + 1);
                                    if (!TextUtils.isEmpty(substring)) {
                                        tvPeriodValue.setText(substring);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case "offPeak": {
                cardOnoffButton.setVisibility(View.GONE);
                layoutFastPreset.setVisibility(View.GONE);
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
                ivMode.setImageResource(R.drawable.mode_offpeak);
                // Without boost, the off-peak rate periods flip in the notice area, but only when
                // G_PeriodTime is not empty; otherwise that area is hidden.
                if ("0".equals(mCurrentChargeBean.getBoost())) {
                    layoutOffpeakBoost.setVisibility(View.GONE);
                    gpMode.setVisibility(View.GONE);
                    tvCurrentModeValue.setVisibility(View.VISIBLE);
                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    String g_periodTime = mCurrentChargeBean.getG_PeriodTime();
                    if (!TextUtils.isEmpty(g_periodTime)) {
                        layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                        startFlipping(g_periodTime);
                    } else {
                        layoutOffpeakViewfliper.setVisibility(View.GONE);
                    }
                } else {
                    // With boost on, the boost layout replaces the period flipper, and its
                    // progress bar and percent are hidden. The same "&" and "=" parsing as the
                    // smart pv-linkage branch fills the time and energy fields.
                    layoutOffpeakBoost.setVisibility(View.VISIBLE);
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                    gpMode.setVisibility(View.VISIBLE);
                    tvCurrentModeValue.setVisibility(View.GONE);
                    pvOffpeakProgress.setVisibility(View.GONE);
                    tvOffpeakPercent.setVisibility(View.GONE);
                    tvTitleMode.setText(R.string.charge_off_peak);
                    tvBoostMode.setText(R.string.smart_boost);
                    String config = mCurrentChargeBean.getConfig();
                    String[] split = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        split = config.split("&");
                    }
                    if (split.length != 0) {
                        for (String s : split) {
                            if (s.toLowerCase().contains("contime")) {
                                String substring = s.substring(s.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(substring)) {
                                    tvOffpeakTimeValue.setText(substring);
                                }
                            } else if (s.toLowerCase().contains("energy")) {
                                String substring = s.substring(s.indexOf("=") + 1) + "kWh";
                                if (!TextUtils.isEmpty(substring)) {
                                    tvOffpeakPresetEleValue.setText(substring);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * The idle state does nothing with preset data.
     */
    @Override
    public void setPreset(ChargePresetBean currentPreset) {

    }

    /**
     * Returns the single view inflated in the constructor, so callers can attach it directly.
     */
    @Override
    public View getView() {
        return idleView;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void dialogDissmiss() {

    }

    /**
     * Adds one rate view per "&" piece, showing the text after "=", and each view opens the
     * off-peak screen when tapped. Auto-flipping starts only when there is more than one piece.
     * For example, "p1=22:00-06:00&p2=12:00-14:00" adds two views and starts cycling through them,
     * while a single piece stays still.
     */
    private void startFlipping(String periodTime) {
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        vfNoticeScroll.removeAllViews();
        String[] split = periodTime.split("&");
        int length = split.length;
        for (String s : split) {
            String substring = s.substring(s.indexOf("=") + 1);
            View view = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvOffpeakTimePeriod = view.findViewById(R.id.tv_offpeak_time_period);
            tvOffpeakTimePeriod.setText(substring);
            view.setOnClickListener(v -> ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, true));
            vfNoticeScroll.addView(view);
        }
        if (length > 1) {
            vfNoticeScroll.startFlipping();
        }
    }
}
