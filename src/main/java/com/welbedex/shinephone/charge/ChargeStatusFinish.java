/*
 * Shows the finished state of a charging session for one pile and gun. The constructor inflates
 * the layout, binds the views and fills a two-column grid with placeholder rows. setChargeInfo
 * stores the pile and gun, shows the AC/DC type and lock state, and serializes both to JSON.
 * setChargeMode then writes the session figures into the grid, chooses which mode panels are
 * visible and shows a summary dialog once. The JSON strings, transaction id and current beans are
 * shared state that clicks and flipper rows pass to ChargeCommentUtil, and setChargeInfo must run
 * before setChargeMode renders anything.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.smarthome.ChargeDataAdapter;
import com.welbedex.shinephone.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.bean.smarthome.ChargeDataBean;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.DividerGridItemDecoration;
import com.welbedex.shinephone.view.GridDivider;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充电结束的页面
 */
public class ChargeStatusFinish implements ChargeStatus {

    /**
     * Views assigned by ButterKnife.bind in the constructor, so every method here relies on
     * construction having finished before touching them.
     */
    @BindView(R.id.tv_charge_mode)
    AppCompatTextView tvChargeMode;
    @BindView(R.id.iv_lock)
    ImageView          ivLock;
    @BindView(R.id.tv_title_lock)
    TextView           tvTitlLock;
    @BindView(R.id.rv_charging_data)
    RecyclerView       rvChargingData;
    @BindView(R.id.iv_gif)
    ImageView          ivGif;
    @BindView(R.id.tv_charge_status)
    AppCompatTextView tvChargeStatus;
    @BindView(R.id.iv_mode)
    ImageView          ivMode;
    @BindView(R.id.tv_current_mode_value)
    AppCompatTextView tvCurrentModeValue;
    @BindView(R.id.tv_title_mode)
    AppCompatTextView tvTitleMode;
    @BindView(R.id.tv_boost_mode)
    AppCompatTextView tvBoostMode;
    @BindView(R.id.pg_pvsmart_progress)
    ProgressBar        pgPvsmartProgress;
    @BindView(R.id.tv_pvlinkage_percent)
    AppCompatTextView tvPvlinkagePercent;
    @BindView(R.id.tv_pvsmart_time_value)
    AppCompatTextView tvPvsmartTimeValue;
    @BindView(R.id.tv_pvsmart_energy_value)
    AppCompatTextView tvPvsmartEnergyValue;
    @BindView(R.id.tv_period_title)
    AppCompatTextView tvPeriodTitle;
    @BindView(R.id.tv_period_value)
    AppCompatTextView tvPeriodValue;
    @BindView(R.id.pv_offpeak_progress)
    ProgressBar        pvOffpeakProgress;
    @BindView(R.id.tv_offpeak_percent)
    AppCompatTextView tvOffpeakPercent;
    @BindView(R.id.tv_offpeak_time_value)
    AppCompatTextView tvOffpeakTimeValue;
    @BindView(R.id.tv_offpeak_preset_ele_value)
    AppCompatTextView tvOffpeakPresetEleValue;
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper        vfNoticeScroll;
    @BindView(R.id.card_onoff_button)
    CardView           cardOnoffButton;
    @BindView(R.id.layout_pvlinkage_manual)
    ConstraintLayout   layoutPvlinkageManual;
    @BindView(R.id.layout_pvlinkage_smart)
    ConstraintLayout   layoutPvlinkageSmart;
    @BindView(R.id.layout_offpeak_viewfliper)
    ConstraintLayout   layoutOffpeakViewfliper;
    @BindView(R.id.layout_offpeak_boost)
    ConstraintLayout   layoutOffpeakBoost;
    @BindView(R.id.gp_mode)
    Group              gpMode;
    @BindView(R.id.tv_charge_action)
    TextView           tvChargeAction;

    private Activity                 activity;
    /**
     * Root view inflated from status_charge_finish, handed to the host through getView.
     */
    private View                     finishView;
    /**
     * Adapter for the main grid; its data list holds the rows that setChargeMode rewrites in place
     * by position.
     */
    private ChargeDataAdapter        mDataAdapter;
    private ChargingBean.DataBean    mCurrentPile;
    private GunBean                  mCurrentGunBean;
    /**
     * Starts as an empty bean, but setChargeMode overwrites it with whatever it is passed, null
     * included.
     */
    private ChargeModeBean           mCurrentChargeBean = new ChargeModeBean();
    /**
     * JSON of the mode bean, pile and gun, refreshed by setChargeMode and setChargeInfo and passed
     * unchanged to the ChargeCommentUtil navigation calls; each stays null until its method has
     * run.
     */
    private String                   currentBean;
    private String                   pileBeean;
    private String                   gunBean;
    /**
     * Summary dialog: non-null from its first showing until dialogDissmiss clears it, and while it
     * is set setChargeMode builds no other.
     */
    private BaseCircleDialog         exceptionDialog;
    /**
     * Parsed from the gun data in setChargeInfo and sent back as a string when stopping from the
     * on/off card.
     */
    private int                      transactionId;


    /**
     * Builds the view once; binding has to come before any view field is used, since those fields
     * are only assigned by ButterKnife.bind.
     */
    public ChargeStatusFinish(Activity activity) {
        this.activity = activity;
        finishView = LayoutInflater.from(activity).inflate(R.layout.status_charge_finish, null);
        ButterKnife.bind(this, finishView);
        ivGif.setImageResource(R.drawable.ring_finish);
        // Two columns, so the four rows lay out as a 2x2 grid.
        rvChargingData.setLayoutManager(new GridLayoutManager(activity, 2));
        mDataAdapter = new ChargeDataAdapter(R.layout.item_charge_data, new ArrayList<>());
        rvChargingData.setAdapter(mDataAdapter);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(activity, R.color.white, padding);
        rvChargingData.addItemDecoration(dividerGridItemDecoration);

        tvChargeStatus.setText(R.string.m120充电结束);
        tvChargeAction.setText(R.string.complete);
        // icons and contents are parallel arrays: index i gives the icon and title of row i, and
        // that row position is what setChargeMode relies on to decide which value goes where.
        int[] icons = {
                R.drawable.icon_quantity,
                R.drawable.icon_cost,
                R.drawable.icon_time,
                R.drawable.icon_rates
        };
        int[] contents = {
                R.string.m189已充电量,
                R.string.m192消费金额,
                R.string.m202时长,
                R.string.m充电费率
        };
        List list = new ArrayList();
        for (int i = 0; i < icons.length; i++) {
            ChargeDataBean bean = new ChargeDataBean();
            bean.setIconRes(icons[i]);
            bean.setTitleRes(contents[i]);
            // Placeholder text shown until setChargeMode writes real values; the loop runs once
            // per icon, so four rows are created.
            switch (i) {
                case 0://已充电量
                    bean.setContent("-kWh");
                    break;
                case 1://消费金额
                    bean.setContent("-");
                    break;
                case 2://时长
                    bean.setContent("-h-min");
                    break;
                case 3://充电费率
                    bean.setContent("-");
                    break;
                case 4://电流
                    bean.setContent("-A");
                    break;
                case 5://电压
                    bean.setContent("-V");
                    break;
            }
            list.add(bean);
        }
        // Installs the rows as the adapter data that setChargeMode later reads back with getData.
        mDataAdapter.replaceData(list);
    }

    @Override
    public View getView() {
        return finishView;
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean currentPile, GunBean currentGunBean) throws NumberFormatException {
        this.mCurrentGunBean = currentGunBean;
        this.mCurrentPile = currentPile;
        if (this.mCurrentPile == null) return;
        if (this.mCurrentGunBean == null) return;
        // Serialized here so the navigation helpers receive the pile and gun as of this call.
        pileBeean = new Gson().toJson(mCurrentPile);
        gunBean = new Gson().toJson(mCurrentGunBean);
        String chargeMode = this.mCurrentPile.getModel();
        // Label from the model text: "AC/DC" contains a slash and gives the AC/DC label, "ac" in
        // any letter case gives AC, and any other value such as "DC" gives DC.
        if (chargeMode.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else {
            if ("ac".equals(chargeMode.toLowerCase())) {
                tvChargeMode.setText(activity.getString(R.string.m112交流));
            } else {
                tvChargeMode.setText(activity.getString(R.string.m113直流));
            }
        }

        GunBean.DataBean gunData = this.mCurrentGunBean.getData();
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric transaction
        // id, which the signature declares; the bean fields and JSON set above stay assigned when
        // it does.
        transactionId = Integer.parseInt(gunData.getTransactionId());
        final String elockstate = gunData.getElockstate();
        // Only the exact string "locked" shows the locked icon and text; any other value, null
        // included, shows unlocked.
        if ("locked".equals(elockstate)) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);
        }
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeModeBean) {
        this.mCurrentChargeBean = chargeModeBean;
        if (mCurrentChargeBean == null) return;
        if (mCurrentPile == null) return;
        if (mCurrentGunBean == null) return;
        currentBean = new Gson().toJson(mCurrentChargeBean);
        GunBean.DataBean data = mCurrentGunBean.getData();

        // Empty strings count as zero, while non-numeric text makes Double.parseDouble or
        // Integer.parseInt throw NumberFormatException out of this method.
        double cost = TextUtils.isEmpty(data.getCost()) ? 0 : Double.parseDouble(data.getCost());
        String costs = MyUtils.roundDouble2String(cost, 2);

        double energy = TextUtils.isEmpty(data.getEnergy()) ? 0 : Double.parseDouble(data.getEnergy());
        String energyS = MyUtils.roundDouble2String(energy, 2);

        int time = TextUtils.isEmpty(data.getCtime()) ? 0 : Integer.parseInt(data.getCtime());
        // ctime is split into hours and minutes: 135 gives 135/60 = 2 and 135%60 = 15, so
        // "2h15min".
        String timeS = time / 60 + "h" + time % 60 + "min";

        String symbol = mCurrentPile.getSymbol();
        // A missing currency symbol becomes empty text so the cost and rate labels don't start
        // with "null".
        symbol = TextUtils.isEmpty(symbol) ? "" : symbol;
        // For symbol "$" and rate "0.5" this yields "$0.5/kWh".
        String rate = symbol + data.getRate() + "/kWh";

        String current = data.getCurrent() + "A";

        String voltage = data.getVoltage() + "V";

        //刷新充电数据展示
        final List<ChargeDataBean> data1 = mDataAdapter.getData();
        // Rows are matched by position to the constructor order: 0 energy, 1 cost, 2 duration, 3
        // rate.
        for (int i = 0; i < data1.size(); i++) {
            ChargeDataBean bean = data1.get(i);
            switch (i) {
                case 0:
                    bean.setContent(energyS + "kWh");
                    break;
                case 1:
                    bean.setContent(symbol + costs);
                    break;
                case 2:
                    bean.setContent(timeS);
                    break;
                case 3:
                    bean.setContent(rate);
                    break;
                case 4:
                    bean.setContent(current);
                    break;
                case 5:
                    bean.setContent(voltage);
                    break;
            }
        }
        // The beans were edited in place, so the adapter has to be told to redraw them.
        mDataAdapter.notifyDataSetChanged();

        String mode = this.mCurrentChargeBean.getMode();
        // The mode string picks the panel set; "fast" hides every mode panel and shows a single
        // label, and a mode matching no branch leaves visibility as it was.
        if ("fast".equals(mode)) {
            //设备状态 : 快速充电
            cardOnoffButton.setEnabled(true);
            // The on/off card is enabled and recoloured only in this branch.
            cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_fast);

            gpMode.setVisibility(View.GONE);
            tvCurrentModeValue.setVisibility(View.VISIBLE);

            tvCurrentModeValue.setText(R.string.charge_fast);
        } else if ("pvLinkage".equals(mode)) {
            //设备状态 : 光伏联动
            layoutPvlinkageManual.setVisibility(View.VISIBLE);
            layoutPvlinkageSmart.setVisibility(View.VISIBLE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            // boost "0" means plain PV linkage with only the label; any other value shows the
            // boost group with either the smart or the manual panel.
            String boost = this.mCurrentChargeBean.getBoost();
            if ("0".equals(boost)) {
                //光伏联动
                gpMode.setVisibility(View.GONE);
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
            } else {
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);

                String boostType = this.mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);
                if ("smart".equals(boostType)) {
                    //光伏智能联动
                    tvBoostMode.setText(R.string.smart_boost);
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    layoutPvlinkageSmart.setVisibility(View.VISIBLE);
                    pgPvsmartProgress.setVisibility(View.GONE);
                    tvPvlinkagePercent.setVisibility(View.GONE);

                    // config is "key=value" pairs joined by "&": for "conTime=2&energy=10" the
                    // time text becomes "2" and the energy text "10kWh". Keys match
                    // case-insensitively by substring, and a pair with no "=" shows whole because
                    // indexOf returns -1.
                    String config = this.mCurrentChargeBean.getConfig();
                    String[] strings = new String[]{};
                    if (!TextUtils.isEmpty(config)) {
                        strings = config.split("&");
                    }
                    if (strings.length != 0) {
                        for (String val : strings) {
                            if (val.toLowerCase().contains("contime")) {
                                String time1 = val.substring(val.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(time1)) {
                                    tvPvsmartTimeValue.setText(time1);
                                }
                            } else if (val.toLowerCase().contains("energy")) {
                                String energy1 = val.substring(val.indexOf("=") + 1) + "kWh";
                                if (!TextUtils.isEmpty(energy1)) {
                                    tvPvsmartEnergyValue.setText(energy1);
                                }
                            }
                        }
                    }
                } else {
                    //光伏手动联动
                    tvBoostMode.setText(R.string.manual_boost);
                    layoutPvlinkageManual.setVisibility(View.VISIBLE);
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                    pgPvsmartProgress.setVisibility(View.VISIBLE);
                    tvPvlinkagePercent.setVisibility(View.VISIBLE);
                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    String period = activity.getString(R.string.fast_mode_time_period) + ":";
                    tvPeriodTitle.setText(period);

                    // In the manual case only the pair whose key contains "time1" is read, and its
                    // value fills the period text.
                    String config = this.mCurrentChargeBean.getConfig();
                    String[] strings = new String[]{};
                    if (!TextUtils.isEmpty(config)) {
                        strings = config.split("&");
                    }
                    if (strings.length != 0) {
                        for (String val : strings) {
                            if (val.toLowerCase().contains("time1")) {
                                String time1 = val.substring(val.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(time1)) {
                                    tvPeriodValue.setText(time1);
                                }
                            }
                        }
                    }
                }
            }
        } else if ("offPeak".equals(mode)) {
            //设备状态 : 离峰充电
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            String boost = this.mCurrentChargeBean.getBoost();
            // boost "0" is plain off-peak charging, and the rate flipper appears only when
            // g_PeriodTime is non-empty.
            if ("0".equals(boost)) {
                //离峰充电
                layoutOffpeakBoost.setVisibility(View.GONE);
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);

                String g_PeriodTime = this.mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(g_PeriodTime)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    startFlipping(g_PeriodTime);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
            } else {
                //离峰智能充电
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                pvOffpeakProgress.setVisibility(View.GONE);
                tvOffpeakPercent.setVisibility(View.GONE);

                tvTitleMode.setText(R.string.charge_off_peak);
                tvBoostMode.setText(R.string.smart_boost);
                // Same "&"-separated parsing as the smart PV branch, writing to the off-peak time
                // and preset energy fields.
                String config = this.mCurrentChargeBean.getConfig();
                String[] strings = new String[]{};
                if (!TextUtils.isEmpty(config)) {
                    strings = config.split("&");
                }
                if (strings.length != 0) {
                    for (String val : strings) {
                        if (val.toLowerCase().contains("contime")) {
                            String time1 = val.substring(val.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(time1)) {
                                tvOffpeakTimeValue.setText(time1);
                            }
                        } else if (val.toLowerCase().contains("energy")) {
                            String energy1 = val.substring(val.indexOf("=") + 1) + "kWh";
                            if (!TextUtils.isEmpty(energy1)) {
                                tvOffpeakPresetEleValue.setText(energy1);
                            }
                        }
                    }
                }
            }
        }
        // Built once; later calls only refresh the rows above. It is not rebuilt until
        // dialogDissmiss nulls the field, even after its own button has dismissed it.
        if (exceptionDialog == null) {
            // The show call casts the constructor's Activity to FragmentActivity, so this class
            // needs one to show the dialog.
            exceptionDialog = new CircleDialog.Builder()
                    .setWidth(0.9f)//宽度比例
                    .setBodyView(R.layout.layout_finish_dialog, bodyView -> {
                        RecyclerView rvDialog = bodyView.findViewById(R.id.charging_data);
                        rvDialog.setLayoutManager(new GridLayoutManager(activity, 2));
                        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.xa30);
                        rvDialog.addItemDecoration(new GridDivider(
                                ContextCompat.getColor(activity, R.color.white),
                                dimensionPixelSize,
                                dimensionPixelSize));
                        // Given the list from mDataAdapter.getData(), the rows just filled, so the
                        // dialog shows the final session figures.
                        ChargeDataAdapter adapter = new ChargeDataAdapter(R.layout.item_charge_data, data1);
                        rvDialog.setAdapter(adapter);
                        LinearLayout bottomButton = bodyView.findViewById(R.id.ll_bottom_button);

                        // The bottom button posts a ChargeStartFreshMsg with a 2000 ms period on
                        // the default EventBus, then dismisses the dialog.
                        bottomButton.setOnClickListener(v -> {
                            ChargeStartFreshMsg freshMsg1 = new ChargeStartFreshMsg();
                            freshMsg1.setPeriod(2000L);
                            EventBus.getDefault().post(freshMsg1);
                            exceptionDialog.dismiss();
                        });
                    })
                    .show(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void dialogDissmiss() {
        // Nulls the field after dismissing so the next setChargeMode builds and shows a new
        // dialog.
        if (exceptionDialog != null) {
            exceptionDialog.dialogDismiss();
            exceptionDialog = null;
        }
    }

    /**
     * 开始滚动
     */
    private void startFlipping(String data) {
        // Each "&"-separated segment of g_PeriodTime becomes one row showing the text after its
        // "=", so "a=00:00-06:00&b=22:00-24:00" gives two rows. The rows replace the flipper's old ones,
        // and clicking one opens the off-peak screen with the JSON fields as they stand at click
        // time.
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        vfNoticeScroll.removeAllViews();
        String[] strings = data.split("&");
        int count = strings.length;
        for (String val : strings) {
            String time = val.substring(val.indexOf("=") + 1);
            View parent = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvTime = parent.findViewById(R.id.tv_offpeak_time_period);
            tvTime.setText(time);
            parent.setOnClickListener(v -> {
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false);
            });
            vfNoticeScroll.addView(parent);
        }

        // With a single period there is nothing to rotate, so flipping starts only for two or more
        // rows.
        if (count > 1) {
            vfNoticeScroll.startFlipping();
        }
    }


    @OnClick({  R.id.layout_pvlinkage_manual,
                R.id.layout_pvlinkage_smart,   R.id.v_mode_backgroud,
                R.id.v_lock_backgroud,
                R.id.card_onoff_button, R.id.layout_offpeak_boost,
                R.id.ll_setting, R.id.ll_record, R.id.ll_data, R.id.ll_ap_mode})
    public void onViewClicked(View view) {
        // Routes each bound click. The PV panels and the mode background open PV linkage settings,
        // and the boost panel opens off-peak. The rest hand the current pile and gun to
        // ChargeCommentUtil.
        switch (view.getId()) {
            case R.id.layout_pvlinkage_manual:
            case R.id.layout_pvlinkage_smart:
            case R.id.v_mode_backgroud:
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, false);
                break;
            case R.id.layout_offpeak_boost:
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false);
                break;
            case R.id.ll_record:
                if (mCurrentGunBean != null) {
                    // Record and data screens receive the pile as JSON built at click time rather
                    // than the cached pileBeean.
                    String s = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, s);
                }
                break;
            case R.id.ll_setting:
                ChargeCommentUtil.toSetting(activity, mCurrentPile);
                break;
            case R.id.ll_data:
                String df = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, df);
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.card_onoff_button:
                // Stops the session with the pile's charge id, the gun's connector id and the
                // transaction id parsed in setChargeInfo; both beans are read directly here, so
                // setChargeInfo must have stored them.
                ChargeCommentUtil.requestStop(activity, mCurrentPile.getChargeId(), mCurrentGunBean.getData().getConnectorId(), String.valueOf(transactionId));
                break;
            case R.id.v_lock_backgroud:
                    // Returns before setLock when no pile or gun has been set; the callback
                    // switches the lock icon and text to unlocked.
                    if (mCurrentPile == null || mCurrentGunBean == null)return;
                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                        tvTitlLock.setText(R.string.m已解锁);
                        ivLock.setImageResource(R.drawable.lock_unlock);
                    });
                break;
        }
    }
}
