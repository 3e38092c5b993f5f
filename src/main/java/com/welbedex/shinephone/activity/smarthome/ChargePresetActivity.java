/*
 * Lets the user pick a charging preset for one connector of a charge pile (by amount, by energy,
 * by duration, or none) and choose whether it starts now or at a set time, optionally repeating
 * every day. All choices live in string-coded fields: onCreate and initData seed them from intent
 * extras, the click handler and its dialogs change them, and initPresetViews and setEveryDay keep
 * the views in step. On confirm, setResultBack turns the fields into one of three
 * ChargeCommentUtil requests: requestNarmal, requestPreset or requestReserve. The screen registers
 * with EventBus in onCreate, closes itself when a ChargeStartFreshMsg arrives, and unregisters in
 * onDestroy.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.bean.smarthome.ReservationBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 充电预设
 */

public class ChargePresetActivity extends DemoBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    /**
     * The cost, energy and time rows act as three mutually exclusive toggles, and only
     * initPresetViews restyles them.
     */
    @BindView(R.id.ll_cost)
    LinearLayout llCost;
    @BindView(R.id.iv_cost)
    ImageView ivCost;
    @BindView(R.id.tv_cost)
    AppCompatTextView tvCost;
    @BindView(R.id.ll_energy)
    LinearLayout llEnergy;
    @BindView(R.id.iv_energy)
    ImageView ivEnergy;
    @BindView(R.id.tv_energy)
    AppCompatTextView tvEnergy;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_preset_title)
    TextView tvPresetTitle;

    //限制弹窗
    private DialogFragment dialogFragment;
    /**
     * Shows the formatted value, with a currency symbol, "kWh" or "h…min". The raw form that is
     * sent lives in presetValue.
     */
    @BindView(R.id.tv_preset_value)
    TextView tvPresetValue;
    @BindView(R.id.cl_preset_value)
    ConstraintLayout clPresetValue;
    /**
     * When editing is disabled this button is drawn gray in onCreate, and its taps are ignored by
     * the guard in onViewClicked.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_starttime)
    TextView tvStartTime;
    @BindView(R.id.cl_start_time)
    ConstraintLayout clStartTime;
    /**
     * Only visible for a timed start. Picking "start now" hides it, and confirming a time in
     * startTiming shows it again.
     */
    @BindView(R.id.cl_every_day)
    ConstraintLayout clEveryDay;
    @BindView(R.id.iv_every_day_next)
    ImageView ivEveryDayNext;
    //是否可以编辑
    private boolean isEditEnable;

    /**
     * Kept as text so every switch compares strings. A code outside "0" to "3" matches no case, so
     * nothing is restyled or sent for it.
     */
    private String presetType;  //预设类型  0:清除预设，1：金额预设，2:按电量预设，3:按时间预设
    /**
     * setResultBack maps "0" to loopType 0 and every other value to loopType -1.
     */
    private String everyDayStatus;  //0:每天开启，-1，只开启一次
    /**
     * Decides which branch setResultBack takes: "1" sends requestReserve with a start time,
     * anything else sends an immediate request.
     */
    private String startType; //0:表示立即开启，1：表示定时预设
    /**
     * Raw value to send: decimal text for amount or energy, and total minutes for duration. Null
     * or empty means not set, which setResultBack rejects for any preset other than "0".
     */
    private String presetValue;
    /**
     * Start time as minutes after midnight in text form, for example 07:30 is held as "450". Empty
     * means no time has been chosen yet.
     */
    private String startTime;
    private String symbol;//货币符号 用于在标题显示
    /**
     * Parsed from JSON intent extras. setResultBack reads the charge id and the connector id from
     * these two objects.
     */
    private GunBean mCurrentGunBean;
    private ChargingBean.DataBean mCurrentPile;
    private String chargeId;
    /**
     * Intent key for the editable flag. A missing extra counts as true.
     */
    public static final String CHARGE_FASTPRESET_ACTION = "chargeFastAction";

    /**
     * A value of 1 hides the start-time and every-day rows in onCreate.
     */
    private int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_preset);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // When false, the confirm button is grayed and onViewClicked returns before any switch, so
        // the screen becomes read-only.
        isEditEnable = getIntent().getBooleanExtra(CHARGE_FASTPRESET_ACTION, true);
        if (isEditEnable) {
            btnConfirm.setBackgroundResource(R.drawable.selector_circle_btn_blue);
        } else {
            btnConfirm.setBackgroundResource(R.drawable.shape_gray_corner_360bg);
        }
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(R.string.m196预设);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Without this extra mCurrentPile stays null. The same holds for mCurrentGunBean below.
        String pileInfo = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(pileInfo)) {
            mCurrentPile = new Gson().fromJson(pileInfo, ChargingBean.DataBean.class);
        }

        String currentGun = getIntent().getStringExtra("chargepile_gun");
        if (!TextUtils.isEmpty(currentGun)) {
            mCurrentGunBean = new Gson().fromJson(currentGun, GunBean.class);
        }
        // Defaults before initData runs: no preset, immediate start, and the daily row hidden and
        // unchecked.
        presetType = "0";
        initPresetViews(presetType);
        startType = "0";
        tvStartTime.setText(R.string.start_now);
        clEveryDay.setVisibility(View.GONE);
        everyDayStatus = "-1";
        setEveryDay(everyDayStatus);

        // May be null. It is only used as a display prefix for amounts.
        symbol = getIntent().getStringExtra("symbol");
        chargeId = getIntent().getStringExtra("chargeId");
        userType = getIntent().getIntExtra("userType", 0);
        if (1 == userType) {
            clStartTime.setVisibility(View.GONE);
            clEveryDay.setVisibility(View.GONE);
        }
        // Runs last so that an existing reservation overrides the defaults set above.
        initData();
    }

    /**
     * Rebuilds screen state from a saved reservation JSON, if the intent carries one. An empty
     * expiry date means the reservation starts immediately.
     */
    private void initData() {
        String reservation = getIntent().getStringExtra("chargepile_reservation");
        if (!TextUtils.isEmpty(reservation)) {
            ReservationBean.DataBean reservationBean = new Gson().fromJson(reservation, ReservationBean.DataBean.class);
            String presetSign = reservationBean.getCKey();
            String value = reservationBean.getcValue2();
            String isEveryDay = String.valueOf(reservationBean.getLoopType());
            String time = reservationBean.getExpiryDate();
            if (TextUtils.isEmpty(time)) {
                //立即开启
                startType = "0";
                tvStartTime.setText(R.string.start_now);
                clEveryDay.setVisibility(View.GONE);
            } else {
                startType = "1";
                // Characters 11 to 15 of a "yyyy-MM-ddTHH:mm…" timestamp are HH:mm. This is the
                // same layout setResultBack builds.
                String startTime = time.substring(11, 16);
                tvStartTime.setText(startTime);
                //每天开启
                clEveryDay.setVisibility(View.VISIBLE);
                // Only a loop type of 0 counts as daily. Any other number becomes a one-time
                // start.
                if ("0".equals(isEveryDay)) {
                    everyDayStatus = "0";
                } else {
                    everyDayStatus = "-1";
                }
                setEveryDay(everyDayStatus);
                // Converts HH:mm to minutes for the field (the local variable of the same name
                // shadows it), for example "07:30" gives 7*60+30 = 450.
                String[] starts = startTime.split(":");
                if (starts.length > 1) {
                    int hour = Integer.parseInt(starts[0]);
                    int min = Integer.parseInt(starts[1]);
                    int total = hour * 60 + min;
                    this.startTime = String.valueOf(total);
                } else {
                    this.startTime = "";
                }
            }

            // These keys are the same ones setResultBack sends, so each saved reservation maps
            // back to its type code.
            if ("G_SetAmount".equals(presetSign)) {
                presetType = "1";
                String showValue = value;
                if (!TextUtils.isEmpty(symbol)) {
                    showValue = symbol + value;
                }
                tvPresetValue.setText(showValue);
            } else if ("G_SetEnergy".equals(presetSign)) {
                presetType = "2";
                tvPresetValue.setText(value + "kWh");
            } else if ("G_SetTime".equals(presetSign)) {
                // The saved value is total minutes. For example "95" gives 95/60 = 1 and 95%60 =
                // 35, shown as "01h35min". Text that is not a number leaves total at 0 and shows
                // "00h00min".
                presetType = "3";
                int total = 0;
                try {
                    total = Integer.parseInt(value);
                } catch (NumberFormatException e) {

                }
                int hour = total / 60;
                int min = total % 60;
                String hourStr = hour < 10 ? "0" + hour : hour + "";
                String minStr = min < 10 ? "0" + min : min + "";
                tvPresetValue.setText(hourStr + "h" + minStr + "min");
            } else {
                presetType = "0";
            }
            // Styles the rows only after presetType is final. presetValue keeps the raw value
            // without the symbol or "kWh", so resubmitting sends exactly what was stored.
            initPresetViews(presetType);
            presetValue = value;
        }

    }

    /**
     * Of these ids, only iv_every_day_next toggles the daily flag. A tap on cl_every_day itself
     * reaches the default branch.
     */
    @OnClick({R.id.btn_confirm, R.id.cl_preset_value, R.id.cl_start_time, R.id.cl_every_day,
            R.id.iv_every_day_next, R.id.ll_cost, R.id.ll_energy, R.id.ll_time})
    public void onViewClicked(View view) {
        // The read-only guard covers every clickable view, including confirm.
        if (!isEditEnable) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_cost:
                // setSeletType treats a tap on the already-selected type as clearing the preset
                // back to "0".
                setSeletType("1");
                break;
            case R.id.ll_energy:
                setSeletType("2");
                break;
            case R.id.ll_time:
                setSeletType("3");
                break;
            case R.id.cl_preset_value:
                showInputValue();
                break;
            case R.id.btn_confirm:
                setResultBack();
                break;
            case R.id.cl_start_time://点击开始时间
                showStartSelect();
                break;
            case R.id.iv_every_day_next:
                // Flips between "0" (daily) and "-1" (once) through setEveryDay, so the icon and
                // the field change together.
                if ("0".equals(everyDayStatus)) {
                    setEveryDay("-1");
                } else {
                    setEveryDay("0");
                }
                break;
            default:
                break;
        }
    }

    //显示开始时间
    private void showStartSelect() {
        // The item order must match the position cases below: 0 is immediate, 1 is timed.
        String[] strs = {getString(R.string.start_now), getString(R.string.m178定时)};
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.75f)
                .setTitle(getString(R.string.m204开始时间))
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        params.styleText = Typeface.BOLD;
                    }
                })
                .setItems(Arrays.asList(strs), new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 applies at once and hides the daily row. Position 1 only
                        // opens the picker, and startType changes only if the picker is confirmed.
                        switch (position) {
                            case 0:
                                startType = "0";
                                tvStartTime.setText(strs[0]);
                                clEveryDay.setVisibility(View.GONE);
                                break;
                            case 1:
                                startTiming();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.dividerHeight = 0;
                        params.textColor = ContextCompat.getColor(ChargePresetActivity.this, R.color.title_bg_white);
                    }
                })
                .setGravity(Gravity.CENTER)
                .show(getSupportFragmentManager());
    }

    //选择开始时间
    private void startTiming() {
        // Opens the picker at the previously chosen start, for example "450" opens at 7:30. With
        // no start time it opens at 0:00.
        String title = getString(R.string.m596选择时间);
        int hour = 0, min = 0;
        if (!TextUtils.isEmpty(startTime)) {
            hour = Integer.parseInt(startTime) / 60;
            min = Integer.parseInt(startTime) % 60;
        }
        // The listener dismisses the dialog through this field, so the field must be assigned
        // before any callback fires. It is reset to null after use.
        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(ChargePresetActivity.this, title, hour, min,
                getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                        // Cancelling leaves startType and startTime untouched, so the earlier
                        // start mode remains in effect.
                        dialogFragment.dismiss();
                        dialogFragment = null;
                    }

                    @Override
                    public void ok(boolean isGMT, int selectedHour, int selectedMin) {
                        // Confirming switches to a timed start. For example 8:05 is stored as
                        // "485" and shown as "08:05", and the daily row becomes visible.
                        startType = "1";
                        String chargeStartHour = selectedHour < 10 ? "0" + selectedHour : selectedHour + "";
                        String chargeStartMin = selectedMin < 10 ? "0" + selectedMin : selectedMin + "";
                        startTime = String.valueOf(selectedHour * 60 + selectedMin);
                        String time = chargeStartHour + ":" + chargeStartMin;
                        tvStartTime.setText(time);
                        dialogFragment.dismiss();
                        dialogFragment = null;
                        clEveryDay.setVisibility(View.VISIBLE);
                    }
                });

    }

    //设置类型
    private void setSeletType(String type) {
        // Selecting the current type again toggles it off to "0".
        if (type.equals(presetType)) {
            type = "0";
        }
        presetType = type;
        initPresetViews(presetType);
        // The value is cleared because its unit depends on the type. An amount left here would
        // otherwise be sent as kWh or minutes.
        presetValue = null;
        tvPresetValue.setText("");
    }

    /**
     * Highlights the row for the given code and grays the other two. "0" grays all three and hides
     * the value row, leaving tvPresetTitle unchanged because it is not visible.
     */
    private void initPresetViews(String presetType) {
        switch (presetType) {
            case "0":
                llCost.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llEnergy.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llTime.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                ivCost.setImageResource(R.drawable.h_cost);
                ivEnergy.setImageResource(R.drawable.h_energy);
                ivTime.setImageResource(R.drawable.h_time);
                tvCost.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvEnergy.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                clPresetValue.setVisibility(View.GONE);
                break;
            case "1"://1：金额预设
                llCost.setBackgroundResource(R.drawable.shape_blue_360);
                llEnergy.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llTime.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                ivCost.setImageResource(R.drawable.w_cost);
                ivEnergy.setImageResource(R.drawable.h_energy);
                ivTime.setImageResource(R.drawable.h_time);
                tvCost.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvEnergy.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvPresetTitle.setText(R.string.m预设金额);
                clPresetValue.setVisibility(View.VISIBLE);
                break;
            case "2"://按电量预设
                llCost.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llEnergy.setBackgroundResource(R.drawable.shape_blue_360);
                llTime.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                ivCost.setImageResource(R.drawable.h_cost);
                ivEnergy.setImageResource(R.drawable.w_energy);
                ivTime.setImageResource(R.drawable.h_time);
                tvCost.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvEnergy.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvPresetTitle.setText(R.string.m预设电量);
                clPresetValue.setVisibility(View.VISIBLE);
                break;
            case "3"://按时间预设
                llCost.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llEnergy.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llTime.setBackgroundResource(R.drawable.shape_blue_360);
                ivCost.setImageResource(R.drawable.h_cost);
                ivEnergy.setImageResource(R.drawable.h_energy);
                ivTime.setImageResource(R.drawable.w_time);
                tvCost.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvEnergy.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvPresetTitle.setText(R.string.m预设时长);
                clPresetValue.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    //设置每天开启
    private void setEveryDay(String status) {
        // Writes the field and the icon together so they cannot disagree. Any status other than
        // "0" shows as unchecked.
        everyDayStatus = String.valueOf(status);
        if ("0".equals(status)) {
            ivEveryDayNext.setImageResource(R.drawable.checkbox_on);
        } else {
            ivEveryDayNext.setImageResource(R.drawable.checkbox_off);
        }
    }

    //限制输入
    private void showInputValue() {
        // Opens an input dialog that matches the current type. With presetType "0" no dialog
        // opens, because the value row is hidden then.
        String title;
        switch (presetType) {
            case "1"://1：金额预设
                // The title gets ":" plus the currency symbol when one is known.
                String type = getString(R.string.m221预设方案金额);
                if (!TextUtils.isEmpty(symbol)) {
                    type = type + ":" + symbol;
                }
                title = type;
                String msg = getString(R.string.m210请输入金额);
                CircleDialogUtils.showCustomInputDialog(ChargePresetActivity.this,
                        getString(R.string.m预设金额), title, presetValue, msg, false, Gravity.CENTER,
                        getString(R.string.all_ok), new OnInputClickListener() {
                            @Override
                            public boolean onClick(String text, View v) {
                                // Empty input leaves presetValue and the display as they were.
                                if (!TextUtils.isEmpty(text)) {
                                    if (!MyUtils.isNumber(text)) {
                                        toast(R.string.m输入金额不正确);
                                        return true;
                                    }
                                    // The text has already passed isNumber at this point, so zero
                                    // or a negative amount is rejected without a toast.
                                    if (Double.parseDouble(text) <= 0) {
                                        if (!MyUtils.isNumber(text)) {
                                            toast(R.string.m输入金额不正确);
                                        }
                                        return true;
                                    }
                                    // Stores the raw text and shows it with the symbol in front,
                                    // for example "12.5" with "$" is shown as "$12.5".
                                    presetValue = text;

                                    // Replaces a null symbol with "" so later concatenations never
                                    // print "null".
                                    if (TextUtils.isEmpty(symbol)) {
                                        symbol = "";
                                    }
                                    text = presetValue + "";
                                    if (!TextUtils.isEmpty(symbol)) {
                                        text = symbol + text;
                                    }
                                    tvPresetValue.setText(text);
                                }
                                return true;
                            }
                        },
                        getString(R.string.all_no), new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                params.padding = new int[]{5, 5, 5, 5};
                                params.strokeColor = ContextCompat.getColor(ChargePresetActivity.this, R.color.title_bg_white);
                                // Asks the input for a numeric keypad that allows a decimal point.
                                params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                            }
                        },
                        null);
                break;
            case "2"://按电量预设
                // Same checks as for amount. Here the display appends "kWh", for example "7.5" is
                // shown as "7.5kWh".
                title = getString(R.string.m222预设方案电量) + ":kWh";
                msg = getString(R.string.m211请输入电量);
                CircleDialogUtils.showCustomInputDialog(ChargePresetActivity.this,
                        getString(R.string.m预设电量), title, presetValue, msg, false, Gravity.CENTER,
                        getString(R.string.all_ok), new OnInputClickListener() {
                            @Override
                            public boolean onClick(String text, View v) {
                                if (!TextUtils.isEmpty(text)) {
                                    if (!MyUtils.isNumber(text)) {
                                        toast(R.string.m输入电量不正确);
                                        return true;
                                    }
                                    if (Double.parseDouble(text) <= 0) {
                                        if (!MyUtils.isNumber(text)) {
                                            toast(R.string.m输入电量不正确);
                                        }
                                        return true;
                                    }
                                    presetValue = text;
                                    text = presetValue + "kWh";
                                    tvPresetValue.setText(text);
                                }
                                return true;
                            }
                        },
                        getString(R.string.all_no), new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                params.padding = new int[]{5, 5, 5, 5};
                                params.strokeColor = ContextCompat.getColor(ChargePresetActivity.this, R.color.title_bg_white);
                                params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                            }
                        },
                        null);
                break;
            case "3"://按时间预设
                title = getString(R.string.m596选择时间);
                int hour = 0, min = 0;
                if (!TextUtils.isEmpty(presetValue)) {
                    // presetValue holds total minutes, for example "95" preselects 1:35. Text
                    // that is not a whole number opens the picker at 0:00.
                    try {
                        int total = Integer.parseInt(presetValue);
                        hour = total / 60;
                        min = total % 60;
                    } catch (NumberFormatException e) {

                    }
                }

                dialogFragment = CircleDialogUtils.showWhiteTimeSelect(ChargePresetActivity.this, title, hour, min,
                        getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
                            @Override
                            public void cancle() {
                                dialogFragment.dismiss();
                                dialogFragment = null;
                            }

                            @Override
                            public void ok(boolean isGMT, int selectedHour, int selectedMin) {
                                // The display shows zero-padded hours and minutes while
                                // presetValue keeps total minutes, for example 1:35 shows
                                // "01h35min" and stores "95".
                                String chargeStartHour = selectedHour < 10 ? "0" + selectedHour : selectedHour + "";
                                String chargeStartMin = selectedMin < 10 ? "0" + selectedMin : selectedMin + "";
                                //保存需要后台的数据
                                presetValue = selectedHour * 60 + selectedMin + "";
                                //界面显示的数据
                                String time = chargeStartHour + "h" + chargeStartMin + "min";
                                tvPresetValue.setText(time);
                                dialogFragment.dismiss();
                                dialogFragment = null;
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 提交预设或定时预约
     */
    private void setResultBack() {

        // A pile whose getType() is 1 is refused with R.string.m7 and nothing is sent.
        if (mCurrentPile.getType() == 1) {
            toast(getString(R.string.m7));
            return;
        }
        // Every preset except "0" needs a value before anything is sent.
        if (!"0".equals(presetType)) {
            if (TextUtils.isEmpty(presetValue)) {
                toast(R.string.未设置执行任务);
                return;
            }
        }
        // Timed path: requires a start time and sends loopType 0 for daily or -1 for once.
        if ("1".equals(startType)) {
            int loopType;
            if ("0".equals(everyDayStatus)) {
                loopType = 0;
            } else {
                loopType = -1;
            }
            if (TextUtils.isEmpty(startTime)) {
                toast(R.string.m130未设置开始时间);
                return;
            }
            // Rebuilds a zero-padded HH:mm from the stored minutes, for example "450" gives
            // "07:30".
            int hour = Integer.parseInt(startTime) / 60;
            int min = Integer.parseInt(startTime) % 60;

            String chargeStartHour = hour < 10 ? "0" + hour : hour + "";
            String chargeStartMin = min < 10 ? "0" + min : min + "";
            String chargeStartTime = chargeStartHour + ":" + chargeStartMin;
            // Today's date, formatted with the default locale, is joined with the chosen clock
            // time, for example "<today>T07:30:00.000Z". The "Z" is appended as literal text and
            // no time-zone conversion is done.
            String time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + "T" + chargeStartTime + ":00.000Z";
            // The numeric type argument repeats presetType, and the key and value match what
            // initData reads back. Type 0 sends an empty key and value.
            switch (presetType) {
                case "0":
                    ChargeCommentUtil.requestReserve(this, mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()), 0, time, "", "", loopType);
                    break;
                case "1"://1：金额预设
                    ChargeCommentUtil.requestReserve(this, mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()), 1, time, "G_SetAmount", presetValue, loopType);
                    break;
                case "2"://按电量预设
                    ChargeCommentUtil.requestReserve(this, mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()), 2, time, "G_SetEnergy", presetValue, loopType);
                    break;
                case "3"://按时间预设
                    ChargeCommentUtil.requestReserve(this, mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()), 3, time, "G_SetTime", presetValue, loopType);
                    break;
                default:
                    break;
            }
        } else {
            // Immediate path: no preset uses requestNarmal, and the three preset types use
            // requestPreset with the same key and raw value as the timed path.
            switch (presetType) {
                case "0":
                    ChargeCommentUtil.requestNarmal(this, mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()));
                    break;
                case "1"://1：金额预设
                    ChargeCommentUtil.requestPreset(this, mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()), 1, "G_SetAmount", presetValue);
                    break;
                case "2"://按电量预设
                    ChargeCommentUtil.requestPreset(this, mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()), 2, "G_SetEnergy", presetValue);
                    break;
                case "3"://按时间预设
                    ChargeCommentUtil.requestPreset(this, mCurrentPile.getChargeId(),
                            String.valueOf(mCurrentGunBean.getData().getConnectorId()), 3, "G_SetTime", presetValue);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any ChargeStartFreshMsg closes the screen, whatever it contains. Delivery happens on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshAll(ChargeStartFreshMsg changeFreshGun) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it the bus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
