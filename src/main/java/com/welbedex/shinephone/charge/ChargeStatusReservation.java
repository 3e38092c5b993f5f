/*
 * Shows the charger screen for a gun that holds a reservation. It inflates its own layout, shows
 * the pile type and lock state, and lays out the panels for the active charge mode. It then asks
 * the server for the current reservation and fills in the preset summary from the reply. Callers
 * must call setChargeInfo before setChargeMode, because setChargeMode returns early when there is
 * no pile or gun, and only setChargeMode starts the reservation request. The fetched list is kept
 * in reserveNow and is shared by the summary display, the fast-reservation editor launch and the
 * cancel button.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeTutorialsActivity;
import com.welbedex.shinephone.activity.smarthome.ChargingDurationActivity;
import com.welbedex.shinephone.adapter.smarthome.ReservaCharingAdapter;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.bean.smarthome.ReservationBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as one charge status view and also as the item-click listener of its own reservation list
 * adapter.
 */
public class ChargeStatusReservation implements ChargeStatus, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.tv_charge_status)
    TextView tvChargeStatus;
    @BindView(R.id.tv_charge_mode)
    AppCompatTextView tvChargeMode;
    @BindView(R.id.rv_time_reserva)
    RecyclerView rvTimeReserva;
    @BindView(R.id.card_onoff_button)
    CardView cardOnoffButton;
    @BindView(R.id.tv_charge_action)
    AppCompatTextView tvChargeAction;
    @BindView(R.id.layout_fast_reservation)
    CardView layoutFastReservation;
    @BindView(R.id.group_preset)
    Group groupPreset;
    @BindView(R.id.cl_charge_onoff)
    ConstraintLayout clChargeOnoff;

    @BindView(R.id.layout_offpeak_boost)
    ConstraintLayout layoutOffpeakBoost;
    @BindView(R.id.layout_pvlinkage_manual)
    ConstraintLayout layoutPvlinkageManual;
    @BindView(R.id.layout_pvlinkage_smart)
    ConstraintLayout layoutPvlinkageSmart;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_title_mode)
    AppCompatTextView tvTitleMode;
    @BindView(R.id.tv_boost_mode)
    AppCompatTextView tvBoostMode;
    @BindView(R.id.gp_mode)
    Group gpMode;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_title_lock)
    TextView tvTitlLock;

    @BindView(R.id.iv_preset_icon)
    ImageView ivPresetIcon;
    @BindView(R.id.tv_preset)
    AppCompatTextView tvPreset;
    @BindView(R.id.tv_preset_value)
    AppCompatTextView tvPresetValue;
    @BindView(R.id.tv_rate)
    AppCompatTextView tvRate;
    @BindView(R.id.tv_repeat_time)
    AppCompatTextView tvRepeatTime;
    @BindView(R.id.tv_current_mode_value)
    AppCompatTextView tvCurrentModeValue;

    @BindView(R.id.layout_offpeak_viewfliper)
    ConstraintLayout layoutOffpeakViewfliper;
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper vfNoticeScroll;

    @BindView(R.id.tv_offpeak_time_value)
    AppCompatTextView tvOffpeakTimeValue;
    @BindView(R.id.tv_offpeak_preset_ele_value)
    AppCompatTextView tvOffpeakPresetEleValue;


    /**
     * The host activity. It inflates views, resolves strings and colors, and starts the screens
     * reached from this view.
     */
    private Activity activity;
    /**
     * The root of status_charge_reservation. ButterKnife binds every field above from it in the
     * constructor.
     */
    private View reservationView;
    /**
     * Set on each setChargeInfo call, possibly to null. setChargeMode and most click branches rely
     * on it being set.
     */
    private GunBean mCurrentGunBean;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Stays null until the first reservation response with code 0 arrives. After that it holds the
     * server list, and only its first entry is displayed.
     */
    private List<ReservationBean.DataBean> reserveNow;
    /**
     * Starts as an empty bean, so the off-peak click handler can serialize something even before
     * setChargeMode runs. setChargeMode may replace it with null.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    private ReservaCharingAdapter reservaAdapter;


    public ChargeStatusReservation(Activity activity) {
        this.activity = activity;
        // Inflates with a null parent, so the view is detached until the caller adds the result of
        // getView to a container.
        reservationView = LayoutInflater.from(activity).inflate(R.layout.status_charge_reservation, null);
        // Binding must happen before any field is touched; every later line in the constructor
        // uses bound views.
        ButterKnife.bind(this, reservationView);
        tvChargeStatus.setText(R.string.m203预约充电);
        rvTimeReserva.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list. Its clicks are routed to onItemClick below.
        reservaAdapter = new ReservaCharingAdapter(R.layout.item_raserva_time, new ArrayList<>());
        rvTimeReserva.setAdapter(reservaAdapter);
        reservaAdapter.setOnItemClickListener(this);
    }

    @Override
    public View getView() {
        return reservationView;
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean dataBean, GunBean gunBean) {
        this.mCurrentGunBean = gunBean;
        this.mCurrentPile = dataBean;
        if (mCurrentPile == null) return;
        if (mCurrentGunBean == null) return;
        String model = dataBean.getModel();
        // A model containing "/" is shown as AC/DC, an exact case-insensitive "ac" as AC, and any
        // other text as DC. For example, "DC" and "xyz" both show DC.
        if (model.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else {
            if ("ac".equals(model.toLowerCase())) {
                tvChargeMode.setText(activity.getString(R.string.m112交流));
            } else {
                tvChargeMode.setText(activity.getString(R.string.m113直流));
            }
        }

        // The action button always shows the cancel-reservation state with the charge_off color,
        // because this status only represents a reserved gun.
        cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.charge_off));
        tvChargeAction.setText(R.string.m取消预约);
        String elockstate = mCurrentGunBean.getData().getElockstate();
        // Only the exact string "locked" shows the locked icon. Null or any other value shows
        // unlocked.
        if ("locked".equals(elockstate)) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);
        }

    }

    @Override
    public void setChargeMode(ChargeModeBean currentChargeBean) throws NumberFormatException {
        this.mCurrentChargeBean = currentChargeBean;
        if (mCurrentChargeBean == null) return;
        if (mCurrentPile == null) return;
        if (mCurrentGunBean == null) return;

        String chargeMode = mCurrentChargeBean.getMode();
        // In fast mode this branch hides the PV-linkage and off-peak panels and shows the
        // fast-reservation card. An unknown or null mode changes no panels and only
        // fetches the reservation.
        if ("fast".equals(chargeMode)) {
            ivMode.setImageResource(R.drawable.mode_fast);
            layoutFastReservation.setVisibility(View.VISIBLE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
        } else if ("pvLinkage".equals(chargeMode)) {
            layoutFastReservation.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            String boost = mCurrentChargeBean.getBoost();
            // A boost of "0" hides the mode group and shows plain PV-linkage text in its place.
            // Any other value shows the group with a smart or manual boost label; every boostType
            // other than "smart" counts as manual.
            if ("0".equals(boost)) {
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
                if ("smart".equals(boostType)) {
                    tvBoostMode.setText(R.string.smart_boost);
                } else {
                    tvBoostMode.setText(R.string.manual_boost);
                }
            }
        } else if ("offPeak".equals(chargeMode)) {
            layoutFastReservation.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            String boost = mCurrentChargeBean.getBoost();
            // Without boost, off-peak shows the rolling list of period times, but only when
            // G_PeriodTime is non-empty. With boost, it shows the boost panel filled from the
            // config string.
            if ("0".equals(boost)) {
                layoutOffpeakBoost.setVisibility(View.GONE);
                String gPeriodTime = mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(gPeriodTime)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    startFlipping(gPeriodTime);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
            } else {
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                String config = mCurrentChargeBean.getConfig();
                String[] chargeMsg = {};
                if (!TextUtils.isEmpty(config)) {
                    // Config is a list of key=value items joined by "&". An item whose lower-cased
                    // text contains "contime" fills the time value, and an item containing
                    // "energy" fills the preset energy. For example, "conTime=30&energy=10" shows
                    // 30 and 10.
                    chargeMsg = config.split("&");
                }
                if (chargeMsg.length != 0) {
                    for (String chargeMsgItem : chargeMsg) {
                        if (chargeMsgItem.toLowerCase().contains("contime")) {
                            // Takes the text after the last "=", so "a=b=c" yields "c". An empty
                            // value leaves the previous label text in place.
                            String time = chargeMsgItem.substring(chargeMsgItem.lastIndexOf("=") + 1);
                            if (!TextUtils.isEmpty(time)) {
                                tvOffpeakTimeValue.setText(time);
                            }
                        } else if (chargeMsgItem.toLowerCase().contains("energy")) {
                            String energy = chargeMsgItem.substring(chargeMsgItem.lastIndexOf("=") + 1);
                            if (!TextUtils.isEmpty(energy)) {
                                tvOffpeakPresetEleValue.setText(energy);
                            }
                        }
                    }
                }
            }
        }
        // The reservation request runs on every successful setChargeMode call. The screen
        // refreshes its reservation summary each time the mode is reported.
        getReservaNow();
    }

    @Override
    public void setPreset(ChargePresetBean currentPresetBean) {

    }

    /**
     * Builds one flipper page per "&"-separated item of the period string, showing the text after
     * the item's first "=". For example, "a=b=c" shows "b=c". Views are appended to the flipper
     * each time this runs.
     */
    private void startFlipping(String gPeriodTime) {
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        vfNoticeScroll.removeAllViews();
        int childCount = 0;

        String[] gPeriodTimes = gPeriodTime.split("&");
        childCount = gPeriodTimes.length;
        for (String gPeriodTimeItem : gPeriodTimes) {
            String substring = gPeriodTimeItem.substring(gPeriodTimeItem.indexOf("=") + 1);
            View offpeakTimeView = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvTimePeriod = offpeakTimeView.findViewById(R.id.tv_offpeak_time_period);
            tvTimePeriod.setText(substring);
            // The click handler reads the fields when it is clicked, not when it is built. It
            // therefore sends the mode, pile and gun current at that moment to the off-peak screen
            // as JSON extras.
            offpeakTimeView.setOnClickListener(v -> {
                String currentChargeBeanJson = new Gson().toJson(mCurrentChargeBean);
                String currentPileJson = new Gson().toJson(mCurrentPile);
                String currentGunJson = new Gson().toJson(mCurrentGunBean);

                Intent intent = new Intent(activity, ChargeOffPeakActivity.class);
                intent.putExtra("chargepile_charge_bean", currentChargeBeanJson);
                intent.putExtra("chargepile", currentPileJson);
                intent.putExtra("chargepile_gun", currentGunJson);

                activity.startActivity(intent);
            });
            vfNoticeScroll.addView(offpeakTimeView);
        }
        // Automatic flipping starts only with three or more periods. With one or two items the
        // pages stay static.
        if (childCount > 2) {
            vfNoticeScroll.startFlipping();
        }
    }

    //立即预约数据
    private void getReservaNow() {

        // The request identifies the pile by chargeId and the gun by connectorId, and adds the app
        // language and the charging user name. The map is sent as a JSON body.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("chargeId", mCurrentPile.getChargeId());
        objectMap.put("connectorId", mCurrentGunBean.getData().getConnectorId());
        objectMap.put("lan", MyUtils.getLanguage(activity));
        objectMap.put("userId", SmartHomeUtil.getChargingUserName());

        String paramsJson = SmartHomeUtil.mapToJsonString(objectMap);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReserveNowList(), paramsJson, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> Params) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Code 0 parses the whole reply into a ReservationBean and updates the
                    // summary. Code 501 starts the charge login flow. Any other code is ignored
                    // and leaves the old summary.
                    if (code == 0) {
                        ReservationBean reservationBean = new Gson().fromJson(json, ReservationBean.class);
                        setReserveNowUi(reservationBean);
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(activity);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged. reserveNow and the views keep their previous
                    // values.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }


    /**
     * Fills the preset summary from the first reservation only. An empty list returns before
     * anything changes, so the views keep what they showed before.
     */
    private void setReserveNowUi(ReservationBean reservationBean) throws NumberFormatException {
        reserveNow = reservationBean.getData();
        if (reserveNow.size() == 0) return;
        ReservationBean.DataBean dataBean = reserveNow.get(0);
        String cKey = dataBean.getCKey();
        String expiryDate = dataBean.getExpiryDate();
        // Takes the five characters at indices 11 to 15 of the expiry date as the start time shown
        // in every branch.
        String StartTime = expiryDate.substring(11, 16);
        String rate = String.valueOf(dataBean.getRate());
        if (TextUtils.isEmpty(rate)) rate = "0";
        // The rate is turned into text and suffixed per kWh. For example, a rate of 1.2 with
        // symbol "$" gives the fare label, a colon, then "$1.2/kWh". Without a symbol the currency
        // sign is left out.
        rate = rate + "/kWh";
        String symbol = dataBean.getSymbol();
        String priceMoney;
        if (!TextUtils.isEmpty(symbol)) {
            priceMoney = activity.getString(R.string.m152充电费率) +
                    ":" +
                    symbol +
                    rate;
        } else {
            priceMoney = activity.getString(R.string.m152充电费率) + ":" + rate;
        }

        String loopType = String.valueOf(dataBean.getLoopType());
        // An empty cKey or "0" is shown as a plain timed start. The default case below renders the
        // same way for any unrecognized key.
        if (TextUtils.isEmpty(cKey) || "0".equals(cKey)) {
            tvPreset.setText(R.string.m380定时执行);
            ivPresetIcon.setImageResource(R.drawable.time);
            tvPresetValue.setText(StartTime);
            tvRate.setText(priceMoney);
            // A loopType of "0" means every day. Every other value, including the text "null" that
            // String.valueOf produces for a null, is shown as a single run.
            if ("0".equals(loopType)) {
                tvRepeatTime.setText(R.string.m186每天);
            } else {
                tvRepeatTime.setText(R.string.m单次);
            }
            groupPreset.setVisibility(View.VISIBLE);
            rvTimeReserva.setVisibility(View.GONE);
        } else {
            switch (cKey) {
                case "G_SetAmount":
                    //按金额
                    tvPreset.setText(R.string.m221预设方案金额);
                    ivPresetIcon.setImageResource(R.drawable.amount);
                    // For an amount preset, cValue2 is the amount. It gets the currency symbol as
                    // a prefix when one is present.
                    String amountValue = dataBean.getcValue2();
                    if (!TextUtils.isEmpty(symbol)) {
                        amountValue = symbol + amountValue;
                    }
                    tvPresetValue.setText(amountValue);
                    tvRate.setText(priceMoney);
                    String type;
                    if ("0".equals(loopType)) {
                        type = activity.getString(R.string.m186每天);
                    } else {
                        type = activity.getString(R.string.m单次);
                    }
                    // The amount, energy and duration presets show repeat type and start time on
                    // one line joined by "|". The plain timed case shows only the repeat type,
                    // because its start time is already the main value.
                    String msgType = type + "|" +
                            activity.getString(R.string.m204开始时间) +
                            ":" + StartTime;
                    tvRepeatTime.setText(msgType);
                    groupPreset.setVisibility(View.VISIBLE);
                    rvTimeReserva.setVisibility(View.GONE);
                    break;
                case "G_SetEnergy":
                    // 按电量
                    tvPreset.setText(R.string.m222预设方案电量);
                    ivPresetIcon.setImageResource(R.drawable.energy);
                    String electValue = dataBean.getcValue2();
                    // For an energy preset, cValue2 is the energy and gets a kWh suffix.
                    electValue = electValue + "kWh";
                    tvPresetValue.setText(electValue);
                    tvRate.setText(priceMoney);
                    String msgType1;
                    if ("0".equals(loopType)) {
                        msgType1 = activity.getString(R.string.m186每天);
                    } else {
                        msgType1 = activity.getString(R.string.m单次);
                    }
                    String msgType2 = msgType1 + "|" +
                            activity.getString(R.string.m204开始时间) +
                            ":" + StartTime;
                    tvRepeatTime.setText(msgType2);
                    groupPreset.setVisibility(View.VISIBLE);
                    rvTimeReserva.setVisibility(View.GONE);
                    break;
                case "G_SetTime":
                    // 按时间
                    tvPreset.setText(R.string.m223预设方案时长);
                    ivPresetIcon.setImageResource(R.drawable.time);
                    String timeValue = dataBean.getcValue2();
                    tvRate.setText(priceMoney);

                    int time = 0;
                    try {
                        // cValue2 is a number of minutes. Text that doesn't parse is logged and
                        // counts as 0, which displays "00h00min".
                        time = Integer.parseInt(timeValue);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Splits the minutes into hours and remainder and zero-pads each below 10. For
                    // example, 135 gives "02h15min" and 600 gives "10h00min".
                    int h = time / 60;
                    int min = time % 60;
                    String hStr, minStr;
                    if (h < 10) {
                        hStr = "0" + h;
                    } else {
                        hStr = h + "";
                    }
                    if (min < 10) {
                        minStr = "0" + min;
                    } else {
                        minStr = min + "";
                    }
                    String durationValue = hStr + "h" + minStr + "min";
                    tvPresetValue.setText(durationValue);
                    String durationType;
                    if ("0".equals(loopType)) {
                        durationType = activity.getString(R.string.m186每天);
                    } else {
                        durationType = activity.getString(R.string.m单次);
                    }
                    String msgType3 = durationType + "|" +
                            activity.getString(R.string.m204开始时间) +
                            ":" + StartTime;
                    tvRepeatTime.setText(msgType3);
                    groupPreset.setVisibility(View.VISIBLE);
                    rvTimeReserva.setVisibility(View.GONE);
                    break;
                default:
                    tvPreset.setText(R.string.m380定时执行);
                    ivPresetIcon.setImageResource(R.drawable.time);
                    tvPresetValue.setText(StartTime);
                    tvRate.setText(priceMoney);
                    if ("0".equals(loopType)) {
                        tvRepeatTime.setText(R.string.m186每天);
                    } else {
                        tvRepeatTime.setText(R.string.m单次);
                    }
                    groupPreset.setVisibility(View.VISIBLE);
                    rvTimeReserva.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @OnClick({2131231158, 2131232221, 2131232482, 2131235755, 2131235752, 2131232490, 2131232930, 2131232821,
            2131232956, 2131232788})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.layout_fast_reservation) {
            // Opens the preset editor for a fast reservation with request code 100. The existing
            // reservation is passed as JSON only when one has been fetched, so the editor can tell
            // a new reservation from a change.
            String symbol = mCurrentPile.getSymbol();
            String chargeId = mCurrentPile.getChargeId();
            Intent startIntent = new Intent(activity, ChargePresetActivity.class);
            startIntent.putExtra("symbol", symbol);
            startIntent.putExtra("chargeId", chargeId);
            String currentChargeBeanJson = new Gson().toJson(mCurrentPile);
            startIntent.putExtra("chargepile", currentChargeBeanJson);
            String currentGunJson = new Gson().toJson(mCurrentGunBean);
            startIntent.putExtra("chargepile_gun", currentGunJson);
            if (reserveNow != null && reserveNow.size() > 0) {
                ReservationBean.DataBean dataBean = reserveNow.get(0);
                String reserveNoeJson = new Gson().toJson(dataBean);
                startIntent.putExtra("chargepile_reservation", reserveNoeJson);
            }
            startIntent.putExtra("chargeFastAction", true);
            activity.startActivityForResult(startIntent, 100);
        } else if (i == R.id.ll_data) {
            String s = new Gson().toJson(mCurrentPile);
            ChargeCommentUtil.toDataView(activity, s);
        } else if (i == R.id.ll_record) {
            // The record screen opens only when a gun is set, although only the pile is passed to
            // it.
            if (mCurrentGunBean != null) {
                String s = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toRecord(activity, s);
            }
        } else if (i == R.id.ll_setting) {
            ChargeCommentUtil.toSetting(activity, mCurrentPile);
        } else if (i == R.id.ll_ap_mode) {
            ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
        } else if (i == R.id.iv_charge_guide) {
            activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
        } else if (i == R.id.v_lock_backgroud) {
            // Locking needs both pile and gun. On success the callback always switches the labels
            // to the unlocked state.
            if (mCurrentPile != null && mCurrentGunBean != null) {
                ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                    tvTitlLock.setText(R.string.m已解锁);
                    ivLock.setImageResource(R.drawable.lock_unlock);
                });
            }
        } else if (i == R.id.cl_charge_onoff) {//取消预约
            // The cancel button does nothing until a non-empty reservation list has been fetched.
            if (reserveNow == null || reserveNow.isEmpty()) return;
            // The button is disabled so repeated taps can't start a second round of deletions.
            // Every delete callback, success or failure, enables it again.
            clChargeOnoff.setEnabled(false);
            for (int index = 0; index < reserveNow.size(); index++) {
                ReservationBean.DataBean dataBean = reserveNow.get(index);
                // Sends one delete per reservation and passes the list size and the current index
                // along with each entry.
                ChargeCommentUtil.deleteTime(activity, mCurrentPile.getChargeId(), dataBean, reserveNow.size(), index, new ChargeCommentUtil.IDeleteTimeCallback() {
                    @Override
                    public void deleteSuccess() {
                        clChargeOnoff.setEnabled(true);
                    }

                    @Override
                    public void deleteFail() {
                        clChargeOnoff.setEnabled(true);
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == reservaAdapter) {
            Intent intent = new Intent(activity, ChargingDurationActivity.class);
            intent.putExtra("sn", mCurrentPile.getChargeId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void dialogDissmiss() {

    }

    @Override
    public void destroy() {

    }
}
