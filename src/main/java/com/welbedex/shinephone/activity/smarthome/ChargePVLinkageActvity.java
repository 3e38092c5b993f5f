/*
 * Lets the user view and edit a charger's PV-linkage charging mode. That mode has an optional
 * grid-import power limit and an optional boost, which is either manual (a start–end time window)
 * or smart (a duration plus a preset energy). onCreate sets a default UI state, fills it from a
 * ChargeModeBean passed as JSON in the intent, and parses the pile and gun beans. onResume then
 * fetches the pile's current-sampling wiring and meter type, which savePvLinkage needs before it
 * will save. The fields boost, boostType and gridControl hold the toggle state; setBoostOnOff and
 * setImportFromGrid keep the views matched to them, and savePvLinkage reads them to build the
 * config string sent to the server.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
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
import com.welbedex.shinephone.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Uses inherited helpers such as initToobar, toast, getLanguage and jumpTo. Time-window picks come
 * back as EventBus events, so the activity is registered for its whole lifetime.
 */
public class ChargePVLinkageActvity extends DemoBase {


    /**
     * Intent extra key for a boolean that defaults to true. When it is false the screen is
     * read-only: the confirm button is hidden, clicks are ignored, and text views are shown in
     * place of the edit fields.
     */
    public static final String CHARGE_PVLINKAGE_ACTION = "chargePvAction";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_from_title)
    AppCompatTextView tvFromTitle;
    @BindView(R.id.tv_from_value)
    AppCompatTextView tvFromValue;
    @BindView(R.id.tv_to_value)
    AppCompatTextView tvToValue;
    @BindView(R.id.tv_to_title)
    AppCompatTextView tvToTitle;
    @BindView(R.id.v_center_line)
    View vCenterLine;
    @BindView(R.id.v_time_background)
    View vTimeBackground;
    @BindView(R.id.tv_pick_up_time)
    AppCompatTextView tvPickUpTime;
    @BindView(R.id.v_padding_bottom)
    View vPaddingBottom;
    @BindView(R.id.tv_time_value)
    AppCompatTextView tvTimeValue;
    @BindView(R.id.tv_preset_energy)
    AppCompatTextView tvPresetEnergy;
    @BindView(R.id.et_ele_value)
    EditText etEleValue;
    @BindView(R.id.tv_ele_value)
    TextView tvEleValue;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;


    @BindView(R.id.tv_mode_tips)
    AppCompatTextView tvModeTips;

    /**
     * contime, energy, importGrid and time1 are filled only by savePvLinkage while it builds the
     * request. boost holds "1" or "0" and boostType holds "manual" or "smart"; only setBoostOnOff
     * writes these two.
     */
    private String contime;
    private String energy;
    private String importGrid;
    private String time1;
    private String time2;
    private String boost;
    private String boostType;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_smart_right)
    ImageView ivSmartRight;
    @BindView(R.id.et_input_grid)
    AppCompatEditText etInputGrid;
    @BindView(R.id.iv_grid_onoff)
    ImageView ivGridOnoff;
    @BindView(R.id.tv_input_grid)
    TextView tvInputGrid;
    @BindView(R.id.tv_manual)
    AppCompatTextView tvManual;
    @BindView(R.id.tv_smart)
    AppCompatTextView tvSmart;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.iv_boost_onoff)
    ImageView ivBoostOnoff;
    @BindView(R.id.tv_meter_type)
    AppCompatTextView tvMeterType;
    @BindView(R.id.tv_meter_value)
    AppCompatTextView tvMeterValue;
    @BindView(R.id.iv_meter_next)
    ImageView ivMeterNext;
    @BindView(R.id.tv_smart_unit)
    AppCompatTextView tvSmartUnit;
    @BindView(R.id.cl_manual_smart)
    ConstraintLayout clManualSmart;
    @BindView(R.id.tv_current_type)
    AppCompatTextView tvCurrentType;
    @BindView(R.id.tv_external_current)
    AppCompatTextView tvExternalCurrent;

    /**
     * True while the import-from-grid switch is on. When it is false, savePvLinkage sends
     * importGrid as "0".
     */
    private boolean gridControl;
    /**
     * Starts as an empty bean and is replaced only when the intent carries
     * "chargepile_charge_bean" JSON.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    /**
     * Parsed from the "chargepile" extra. getChargeConfig and savePvLinkage read it without a null
     * check, so the extra must be present.
     */
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    private boolean isEditEnable;
    /**
     * Index 0 is CT and index 1 is the meter label, matching the "0"/"1" wiring values handled by
     * setGexternalSamplingCurWring.
     */
    public String[] wiringArray;
    public String[] ammterTypeArray;
    private DialogFragment dialogFragment;
    /**
     * Holds "0" or "1" once the server config has loaded. While it is empty, savePvLinkage refuses
     * to save.
     */
    private String G_ExternalSamplingCurWring;
    private String G_PowerMeterType;
    /**
     * The raw pile JSON is kept so it can be forwarded unchanged to ChargeItemSettingActivity.
     */
    private String pile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused input visible by shifting the window when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_charge_linkage);
        ButterKnife.bind(this);
        // Registering before anything else lets onEventPeriod receive the window chosen in
        // TimeSelectActivity.
        EventBus.getDefault().register(this);
        isEditEnable = getIntent().getBooleanExtra(CHARGE_PVLINKAGE_ACTION, true);
        if(isEditEnable){
            btnConfirm.setVisibility(View.VISIBLE);
        }else{
            btnConfirm.setVisibility(View.GONE);
        }
        // Built at runtime because the second label is a localized string resource.
        wiringArray = new String[]{"CT", getString(R.string.m电表)};
        ammterTypeArray = new String[]{"Acrel","Eastron"};
        initToobar(toolbar);
        tvTitle.setText(R.string.charge_pv_linkage);
        // The hint shows the minimum import power for single-phase (1.4KW) and three-phase (4.1KW)
        // supply.
        String hint = getString(R.string.simplex) + ":P>1.4KW" + getString(R.string.three_phase) + ":P>4.1KW";
        etInputGrid.setHint(hint);
        // The meter rows, grid input and boost block all start hidden, so the screen is consistent
        // before initData applies any saved values.
        MyUtils.hideAllView(View.GONE, tvMeterType, tvMeterValue, ivMeterNext);
        ivGridOnoff.setImageResource(R.drawable.smarthome_off);
        MyUtils.hideAllView(View.GONE, etInputGrid, tvInputGrid, tvUnit);
        setImportFromGrid(false);
        setBoostOnOff("0", "manual");
        // initData runs before mCurrentPile is parsed; it depends only on mCurrentChargeBean and
        // isEditEnable.
        String chargepile_charge_bean = getIntent().getStringExtra("chargepile_charge_bean");
        if (!TextUtils.isEmpty(chargepile_charge_bean)) {
            mCurrentChargeBean = new Gson().fromJson(chargepile_charge_bean, ChargeModeBean.class);
            initData();
        }
         pile = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(pile)) {
            mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
             }
        String chargepile_gun = getIntent().getStringExtra("chargepile_gun");
        if (!TextUtils.isEmpty(chargepile_gun)) {
            mCurrentGunBean = new Gson().fromJson(chargepile_gun, GunBean.class);
            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from ChargeItemSettingActivity refreshes the wiring
        // and meter type shown here.
        getChargeConfig();
    }

    @OnClick({R.id.tv_from_value, R.id.tv_to_value, R.id.tv_time_value, R.id.iv_grid_onoff, R.id.iv_boost_onoff, R.id.tv_manual, R.id.tv_smart, R.id.tv_meter_type, R.id.iv_meter_next,R.id.tv_meter_value,R.id.tv_current_type,
            R.id.tv_external_current,R.id.iv_next,R.id.iv_from_grid_tips,R.id.btn_confirm})
    public void onViewClicked(View view) {
        // In read-only mode every listed click is ignored, including confirm.
        if(!isEditEnable) return;
        switch (view.getId()) {
            case R.id.btn_confirm:
                savePvLinkage();
                break;
            case R.id.tv_from_value://起始时间
            case R.id.tv_to_value://结束时间
                String start = tvFromValue.getText().toString();
                String end = tvToValue.getText().toString();
                Intent intent = new Intent(this, TimeSelectActivity.class);
                intent.putExtra("start", start);
                intent.putExtra("end", end);
                intent.putExtra("isShowMin", true);
                // The chosen window is applied in onEventPeriod when TimeSelectActivity posts a
                // SelectTimeResultMsg.
                startActivityForResult(intent, 100);
               break;
            case R.id.tv_time_value://时间设定
                // tvTimeValue is passed to the dialog so the picked time lands in the view that
                // savePvLinkage later reads as contime.
                MyUtils.showTimeDialog(this,tvTimeValue);
                break;
            case R.id.iv_from_grid_tips:
                showHeartTips();
                break;
            case R.id.iv_grid_onoff:
                setImportFromGrid(!gridControl);
                break;
            case R.id.iv_boost_onoff:
                // Flips the on/off value and keeps the current boost type, so turning boost back
                // on restores the last selected tab.
                if ("1".equals(boost)) {
                    setBoostOnOff("0", boostType);
                } else {
                    setBoostOnOff("1", boostType);
                }
                break;
            case R.id.iv_meter_next://电表类型设置

            case R.id.tv_meter_type:
            case R.id.tv_meter_value:
            case R.id.tv_external_current:
            case R.id.tv_current_type:
            case R.id.iv_next:

                // Every meter and wiring entry first refreshes the no-config data, then opens the
                // settings screen.
                getNoConfigParams();
                break;
            case R.id.tv_manual:
                // The tabs change only the type; the boost on/off value passes through unchanged.
                setBoostOnOff(boost, "manual");
                break;
            case R.id.tv_smart:
                setBoostOnOff(boost, "smart");
                break;
        }
    }

    /**
     * Applies only when the saved mode is "pvLinkage"; any other mode leaves the defaults set in
     * onCreate. A non-numeric importGrid throws NumberFormatException out of onCreate.
     */
    private void initData() throws NumberFormatException {
        String mode = mCurrentChargeBean.getMode();
        if (!"pvLinkage".equals(mode)) {
            return;
        }
        String importGrid = mCurrentChargeBean.getImportGrid();
        if (!TextUtils.isEmpty(importGrid)) {
            // Only a positive value turns the switch on. For example, "3.5" shows 3.5 in both the
            // edit and text views, while "0" leaves import off.
            if (Float.parseFloat(importGrid) > 0) {
                setImportFromGrid(true);
                etInputGrid.setText(importGrid);
                tvInputGrid.setText(importGrid);
             }
        }
         // These locals shadow the fields; setBoostOnOff copies them into the fields.
         String boost = mCurrentChargeBean.getBoost();
        String boostType = mCurrentChargeBean.getBoostType();
        if (TextUtils.isEmpty(boost)) {
            boost = "0";
         }
        if (TextUtils.isEmpty(boostType)) {
            boostType = "manual";
         }
        setBoostOnOff(boost, boostType);
        String config = mCurrentChargeBean.getConfig();
        String[] configArray = new String[]{};
        if (!TextUtils.isEmpty(config)) {
            // The config is a list of "&"-separated key=value pairs, the same format savePvLinkage
            // builds.
            configArray = config.split("&");
         }
        if (configArray.length == 0) return;
        for (String result : configArray) {
            // Keys are matched case-insensitively by substring. The value is everything after the
            // first "="; a pair with no "=" gives indexOf -1, so the whole pair is used as the
            // value.
            if (result.toLowerCase().contains("contime")) {
                String value = result.substring(result.indexOf("=") + 1);
                if (!TextUtils.isEmpty(value)) {
                    tvTimeValue.setText(value);
                }
            } else if (result.toLowerCase().contains("energy")) {
                String value = result.substring(result.indexOf("=") + 1);
                if (!TextUtils.isEmpty(value)) {
                    etEleValue.setText(value);
                    tvEleValue.setText(value);
                }

            } else if (result.toLowerCase().contains("time1")) {
                String value = result.substring(result.indexOf("=") + 1);
                if (!TextUtils.isEmpty(value)) {
                    // For example, "time1=08:00-12:00" yields value "08:00-12:00", which puts
                    // 08:00 in the from field and 12:00 in the to field. A value with no "-" is
                    // ignored.
                    String[] split = value.split("-");
                    if (split.length > 1) {
                        tvFromValue.setText(split[0]);
                        tvToValue.setText(split[1]);
                     }
                }
            }
        }
    }

    /**
     * Stores the pair in the fields and then redraws. Any boostType other than "smart", including
     * null, is drawn as manual.
     */
    private void setBoostOnOff(String onoff, String boostType) {
        boost = onoff;
        this.boostType = boostType;
        if ("1".equals(boost)) {
            ivBoostOnoff.setImageResource(R.drawable.smarthome_on);
            MyUtils.showAllView(tvManual, tvSmart, vTimeBackground, tvModeTips, vPaddingBottom, clManualSmart);
            if ("smart".equals(boostType)) {
                tvManual.setBackgroundResource(R.drawable.shape_iphone_radius_20);
                tvSmart.setBackgroundResource(R.drawable.shape_blue_fillet_background);
                tvSmart.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvManual.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));

                MyUtils.hideAllView(View.GONE, tvFromTitle, tvFromValue, vCenterLine, tvToTitle, tvToValue);
                // In smart mode the duration and energy rows replace the time window. Energy is an
                // edit field when editing is allowed and a plain text view otherwise.
                MyUtils.showAllView(tvPickUpTime, tvTimeValue, ivSmartRight, tvPresetEnergy, etEleValue, tvSmartUnit);
                if(isEditEnable){
                    MyUtils.showAllView(etEleValue);
                    MyUtils.hideAllView(View.GONE, tvEleValue);
                }else{
                    MyUtils.hideAllView(View.GONE, etEleValue);
                    MyUtils.showAllView(tvEleValue);
                }
                tvModeTips.setText(R.string.pv_linkage_smart);
            } else {
                tvManual.setBackgroundResource(R.drawable.shape_blue_fillet_background);
                tvSmart.setBackgroundResource(R.drawable.shape_iphone_radius_20);
                tvManual.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvSmart.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                MyUtils.showAllView(tvFromTitle, tvFromValue, vCenterLine, tvToTitle, tvToValue);
                MyUtils.hideAllView(View.GONE, tvPickUpTime, tvTimeValue, ivSmartRight, tvPresetEnergy, etEleValue, tvSmartUnit);
                // Manual mode never shows energy, so both the edit and text views for it are
                // hidden.
                MyUtils.hideAllView(View.GONE, tvEleValue, etEleValue);
                tvModeTips.setText(R.string.pv_linkage_munually);
            }
        } else {
            ivBoostOnoff.setImageResource(R.drawable.smarthome_off);
            // Turning boost off hides only the outer block. The inner rows keep whatever
            // visibility the last manual or smart draw gave them.
            MyUtils.hideAllView(View.GONE, tvManual, tvSmart, vTimeBackground, tvModeTips, vPaddingBottom, clManualSmart);
        }


    }



    /**
     * Passing true turns import on. In edit mode the input box is shown; in read-only mode the
     * text copy is shown instead.
     */
    private void setImportFromGrid(boolean off) {
        gridControl = off;
        if (gridControl) {
            ivGridOnoff.setImageResource(R.drawable.smarthome_on);
            if(isEditEnable) {
                MyUtils.showAllView(etInputGrid, tvUnit);
                MyUtils.hideAllView(View.GONE, tvInputGrid);
            }else{
                MyUtils.showAllView(tvInputGrid,tvUnit);
                MyUtils.hideAllView(View.GONE, etInputGrid);
            }

        } else {
            ivGridOnoff.setImageResource(R.drawable.smarthome_off);
            MyUtils.hideAllView(View.GONE, etInputGrid, tvUnit);
        }

    }

    /**
     * Opens the item settings screen at position 2 and passes the raw pile JSON along.
     */
    private void setMeterType() {
        Intent intent = new Intent(this, ChargeItemSettingActivity.class);
        intent.putExtra("position",2);
        intent.putExtra("chargepile",pile);
        jumpTo(intent,false);
    }
    /**
     * Asks the server for the "noConfig" data and stores it in SmartHomeConstant for the settings
     * screen. A code other than 0 stores null, and 501 also starts a charge login.
     */
    private void getNoConfigParams(){
        Map<String,Object> map=new HashMap<>();
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("cmd","noConfig");
        map.put("lan",getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(json);
        Mydialog.Show(this);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), json, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                NoConfigBean noConfigBean=null;
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if(code==0){
                         JSONObject data = jsonObject.optJSONObject("data");
                         // If parsing throws here, the catch skips setNoConfigBean, so the
                         // previously stored value stays.
                         noConfigBean = new Gson().fromJson(data.toString(), NoConfigBean.class);
                    }else if(code==501){
                        SmartHomeUtil.loginCharge(ChargePVLinkageActvity.this);
                    }
                    SmartHomeConstant.setNoConfigBean(noConfigBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setMeterType runs after both success and LoginError, so the settings screen
                // opens even when this request fails.
                setMeterType();
            }
            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                setMeterType();
            }
            @Override
            public void Params(Map<String, String> params) {

            }
        });

    }

    /**
     * "1" shows the meter label and the meter-type rows. "0" shows CT and hides those rows. Any
     * other value hides the rows and leaves the label unchanged.
     */
    private void setGexternalSamplingCurWring(String s) {
        G_ExternalSamplingCurWring = s;
        if("1".equals(s)){
            tvCurrentType.setText(wiringArray[1]);
            MyUtils.showAllView(tvMeterType, tvMeterValue, ivMeterNext);
        }else{
            if("0".equals(s)) tvCurrentType.setText(wiringArray[0]);
            MyUtils.hideAllView(View.GONE, tvMeterType, tvMeterValue, ivMeterNext);
        }

    }

    //开启pv联动
    private void savePvLinkage() {
        // Validation runs in this order: pile type 1 is rejected, then unknown wiring, then a
        // missing grid power, then the missing boost fields. The first failure shows a toast and
        // stops.
        if (mCurrentPile.getType()==1) {
            toast(getString(R.string.m7));
            return;
        }
        if(TextUtils.isEmpty(G_ExternalSamplingCurWring)){
            toast(R.string.m257请选择设置值);
            return;
        }
        String power = etInputGrid.getText().toString();
        importGrid=power;
        if (gridControl && TextUtils.isEmpty(power)) {
            toast(R.string.功率未设置);
            return;
        }
        // From here on importGrid is never empty: it is either the entered power or "0".
        if(!gridControl) {
            importGrid = "0";
        }
        String startTime=  tvFromValue.getText().toString();
        String endTime= tvToValue.getText().toString();
        contime = tvTimeValue.getText().toString();
        energy = etEleValue.getText().toString();
        String modeValues="";

        // Builds the config in the format initData parses. Manual 08:00 to 12:00 gives
        // "time1=08:00-12:00"; smart with contime 02:00 and energy 10 gives
        // "contime=02:00&energy=10"; boost off sends an empty config.
        if ("1".equals(boost)) {
            if("manual".equals(boostType)){
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ) {
                    toast(R.string.m394时间未设置);
                    return;
                }
                time1=startTime+"-"+endTime;
                modeValues="time1="+time1;
            }else{
                if(TextUtils.isEmpty(contime) || TextUtils.isEmpty(energy)){
                    toast(R.string.设置错误);
                    return;
                }
                modeValues="contime="+contime+"&energy="+energy;
            }
        }

        ChargeModeBean chargeModeBean = new ChargeModeBean();
        chargeModeBean.setChargeId(mCurrentPile.getChargeId());
        // Needs the "chargepile_gun" extra, because the connector id comes from the parsed
        // GunBean.
        chargeModeBean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
        chargeModeBean.setMode("pvLinkage");
        chargeModeBean.setBoost(boost);
        chargeModeBean.setBoostType(boostType);
        chargeModeBean.setConfig(modeValues);
        chargeModeBean.setG_ExternalSamplingCurWring(G_ExternalSamplingCurWring);
        chargeModeBean.setG_PowerMeterType(G_PowerMeterType);
        if (!TextUtils.isEmpty(importGrid)) {
            chargeModeBean.setImportGrid(importGrid);
        }
        chargeModeBean.setUserId(SmartHomeUtil.getUserName());

        try {
            ChargeCommentUtil.requestMode(ChargePVLinkageActvity.this, chargeModeBean, new ChargeCommentUtil.ISwitchModeListener() {
                @Override
                public void switchSuccess() {
                    // Other screens subscribed to ChargeModeFresh reload the charging mode. The
                    // dialog then finishes this activity on confirm and does nothing on cancel.
                    EventBus.getDefault().post(new ChargeModeFresh());
                    CircleDialogUtils.showCommentDialog(ChargePVLinkageActvity.this,
                            getString(R.string.温馨提示),
                            getString(R.string.draw_gun),
                            getString(R.string.all_ok),
                            getString(R.string.all_no),
                            17,(View v)->finish(), (View v)->{

                            },
                             null);
                }

                @Override
                public void switchFail(String error) {
                    T.make(error,ChargePVLinkageActvity.this);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Delivered on the main thread, so it can update the views directly. An empty start or end
     * shows a toast and keeps the previous window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPeriod(SelectTimeResultMsg msg) {
        String start = msg.getStartTime();
        String end = msg.getEndTime();
        if (TextUtils.isEmpty(start)) {
            toast(R.string.m130未设置开始时间);
            return;
        }
        if (TextUtils.isEmpty(end)) {
            toast(R.string.未设置结束时间);
            return;
        }
        tvFromValue.setText(start);
        tvToValue.setText(end);
    }



    /**
     * Posts a single key/value pair for the pile. On code 0 the wiring key is applied through
     * setGexternalSamplingCurWring, and any other key is treated as the meter type; value must be
     * a String for those casts. The server's "data" message is shown whatever the code.
     */
    private void requestEdit(String key, Object value){
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("chargeId",mCurrentPile.getChargeId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan",getLanguage());
        map.put(key, value);
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code==0) {
                        if("G_ExternalSamplingCurWring".equals(key)){
                            setGexternalSamplingCurWring((String)value);
                        }else{
                            G_PowerMeterType=(String)value;
                            tvMeterValue.setText(G_PowerMeterType);
                        }
                    }else if(code==501){
                        SmartHomeUtil.loginCharge(ChargePVLinkageActvity.this);
                    }
                    toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void LoginError(String msg) {
            }
            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * Loads the pile's parameters, using its chargeId as "sn".
     */
    private void getChargeConfig() {
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("sn", mCurrentPile.getChargeId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code==0) {
                        PileSetBean pw = new Gson().fromJson(json, PileSetBean.class);
                        // A numeric wiring of 0 maps to "0"; any other number maps to "1". Either
                        // way G_ExternalSamplingCurWring becomes non-empty, which lets
                        // savePvLinkage proceed.
                        if(pw.getData().getG_ExternalSamplingCurWring() == 0){
                            setGexternalSamplingCurWring("0");
                        }else{
                            setGexternalSamplingCurWring("1");
                        }
                        G_PowerMeterType=pw.getData().getG_PowerMeterType();
                        tvMeterValue.setText(G_PowerMeterType);
                    }else if(code==501){
                        SmartHomeUtil.loginCharge(ChargePVLinkageActvity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void LoginError(String msg) {
            }
            @Override
            public void Params(Map<String, String> params) {

            }
        });

    }

    /**
     * 显示帮助文档
     */
    private void showHeartTips() {
        // dialogFragment is assigned from the return value, and the close button reads that field,
        // so the button dismisses this same dialog.
        dialogFragment = CircleDialogUtils.showCommentBodyDialog(LayoutInflater.from(this).inflate(R.layout.boost_tips_dialog, null, false),
                getSupportFragmentManager(), new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View holder) {
                        ImageView close = (ImageView) holder.findViewById(R.id.iv_close);
                        TextView title = (TextView) holder.findViewById(R.id.tv_title);
                        TextView content = (TextView) holder.findViewById(R.id.tv_content);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFragment.dismiss();
                            }
                        });
                        title.setText(R.string.m214电网取电);
                        content.setText(R.string.imported_grid_tips);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so EventBus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
