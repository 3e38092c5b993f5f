/*
 * Edits the power-linkage rules of one smart-home load passed in as JSON, then sends the edited
 * load back to other screens as JSON over EventBus. onCreate reads the "LoadBean" and "position"
 * extras and sets the default state, then overwrites the on/off rule fields from any saved
 * LoadPowerBean entries. Click handlers change those fields through dialogs, a picker and toggles,
 * and the setXxx helpers keep the views in step with them. saveLoadlinkage rebuilds a two-entry
 * power list and posts a BoostAddTaskMsg. deleteLoadBean removes the entry at position and posts a
 * BoostLinkMode with action "0"; both then close the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.bean.eventbus.BoostLinkMode;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.bean.smarthome.LoadPowerBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoostLinkDetailActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_condition_title)
    TextView tvConditionTitle;
    @BindView(R.id.tv_import_type)
    TextView tvImportType;
    @BindView(R.id.gp_export)
    Group gpExPort;
    @BindView(R.id.et_power)
    TextView etPower;
    /**
     * Holds only ">", so tvLimitType always shows that symbol.
     */
    private String[] limitTypeArray;
    @BindView(R.id.iv_export_select)
    ImageView ivExportSelect;
    @BindView(R.id.iv_import_select)
    ImageView ivImportSelect;
    /**
     * Comparison words for the rule type; onCreate uses index 0, "greater", as the default for
     * both rules until saved entries replace it.
     */
    private String[] typeValue;
    @BindView(R.id.tv_limit_type)
    TextView tvLimitType;
    @BindView(R.id.cl_temp_setting)
    ConstraintLayout clTempSetting;
    @BindView(R.id.iv_onoff_status)
    ImageView ivOnoffStatus;
    /**
     * Keeps the tips dialog from showTips so the close icon inside its body can dismiss it.
     */
    private DialogFragment dialogFragment;
    private String onPowerType = "0";//本机模式，0：送电；1：取电
    private String offPowerType = "1";
    /**
     * Off-rule values are never edited on this screen; they hold these defaults or whatever the
     * saved off entry held, and saveLoadlinkage writes them back unchanged.
     */
    private String offTaskPower = "0";
    private String onTaskpower;//本机模式功率
    private String onTaskstatus = "1";
    private String offTaskstatus = "0";
    private String onTaskTemp;//空开开启时的温度
    private String offTaskTemp;//空开关闭时的温度
    private String onTaskType;
    private String offTaskType;
    private String maxTemp;
    @BindView(R.id.tv_temp_value)
    TextView tvTempValue;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    private String maxtime;
    private String mintime;
    /**
     * Only "1" counts as enabled in setMinTime and setMaxTime; "0", null or any other value hides
     * the duration field.
     */
    private String maxTimeStatus = "0";
    private String minTimeStatus = "0";
    @BindView(R.id.tv_export_select)
    AutofitTextViewThree tvExportSelect;
    @BindView(R.id.tv_import_select)
    AutofitTextViewThree tvImportSelect;
    @BindView(R.id.iv_min_time)
    ImageView ivMinTime;
    @BindView(R.id.iv_max_time)
    ImageView ivMaxTime;
    @BindView(R.id.et_duration_max)
    EditText etDurationMax;
    @BindView(R.id.et_duration_min)
    EditText etDurationMin;
    @BindView(R.id.tv_time_min_unit)
    TextView tvTimeMinUnit;
    @BindView(R.id.tv_time_max_unit)
    TextView tvTimeMaxUnit;
    @BindView(R.id.cl_duration_min)
    ConstraintLayout clDurationMin;
    @BindView(R.id.cl_duration_max)
    ConstraintLayout clDurationMax;
    @BindView(R.id.tv_onoff)
    TextView tvOnoff;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    private LoadBean mCurrentBean;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Index of the entry that deleteLoadBean removes; -1 when the intent has no "position" extra,
     * and then nothing is removed.
     */
    private int position = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_link_detail);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.高级设置);
        tvRight.setText(R.string.all_ok);
        // The defaults are set before the intent is read, so they stay in force when the bean or
        // its linkage list is missing and onCreate returns early.
        limitTypeArray = new String[]{">"};
        typeValue = new String[]{"greater", "equal", "less"};
        onTaskType = typeValue[0];
        offTaskType = typeValue[0];
        offTaskTemp = "0";
        setSeletPowerType(0);
        // setOnOff(1) makes clTempSetting visible; the tempSensor check below runs later and sets
        // its final visibility.
        setOnOff(1);
        setMinTime(minTimeStatus);
        setMaxTime(maxTimeStatus);
        tvLimitType.setText(limitTypeArray[0]);
        tvImportType.setText(" > 0 W");
        tvDelete.setVisibility(getIntent().getIntExtra("position", -1) == -1 ? View.GONE : View.VISIBLE);

        String loadBean = getIntent().getStringExtra("LoadBean");
        position = getIntent().getIntExtra("position", -1);
        // If the extra is missing or does not parse to a bean, mCurrentBean is null and the screen
        // keeps only the defaults above.
        mCurrentBean = new Gson().fromJson(loadBean, LoadBean.class);
        maxTemp = mCurrentBean != null ? mCurrentBean.getMaxtemp() : null;
        if (mCurrentBean != null) {
            String tempSensor = mCurrentBean.getTempSensor();
            tvDeviceName.setText(mCurrentBean.getLoadName());
            if ("1".equals(tempSensor)) {
                clTempSetting.setVisibility(View.VISIBLE);
            } else {
                clTempSetting.setVisibility(View.GONE);
            }
            //默认值
            if (!TextUtils.isEmpty(maxTemp)) {
                onTaskTemp = maxTemp;
                tvTempValue.setText(maxTemp + "℃");
            }
            LoadLinkageBean linkageList = mCurrentBean.getLinkageList();
            // With no linkage list or no power list there are no saved rules, so the screen keeps
            // its defaults.
            if (linkageList == null) {
                return;
            }
            List<LoadPowerBean> powerBeans = linkageList.getPowerBeans();
            if (powerBeans == null) {
                return;
            }

            // Entries are matched by powerType rather than by list position: "0" fills the on rule
            // and any other value fills the off rule, so if two entries share a type the later one
            // wins.
            for (LoadPowerBean bean : powerBeans) {
                String powerType = bean.getPowerType();
                String power = bean.getPower();
                String status = bean.getStatus();
                String temp = bean.getTemp();
                String time = bean.getTime();
                String type = bean.getType();
                String timeEnable = bean.getTimeEnable();
                if ("0".equals(powerType)) {
                    onPowerType = powerType;
                    onTaskpower = power;
                    onTaskstatus = status;
                    onTaskTemp = temp;
                    maxtime = time;
                    onTaskType = type;
                    maxTimeStatus = timeEnable;
                    if (!TextUtils.isEmpty(onTaskpower)) {
                        etPower.setText(onTaskpower);
                    }
                    if ("1".equals(tempSensor)) {
                        temp += "℃";
                        tvTempValue.setText(temp);
                    }

                    if (!TextUtils.isEmpty(maxtime)) {
                        etDurationMax.setText(maxtime);
                    }

                    setMaxTime(maxTimeStatus);
                } else {
                    offPowerType = powerType;
                    offTaskPower = power;
                    offTaskstatus = status;
                    offTaskTemp = temp;
                    mintime = time;
                    offTaskType = type;
                    minTimeStatus = timeEnable;
                    // A stored min time of "0" leaves the field empty; saveLoadlinkage turns an
                    // empty field back into "0", so that value round-trips.
                    if (!TextUtils.isEmpty(mintime) && !"0".equals(mintime)) {
                        etDurationMin.setText(mintime);
                    }
                    setMinTime(minTimeStatus);
                }
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Clicks whose id matches no case in the switch do nothing.
     */
    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.ll_export_select, R.id.ll_import_select, R.id.cl_temp_setting,
            2131232348, R.id.et_power, R.id.iv_min_time, R.id.iv_max_tips, R.id.tv_delete, 2131235174,
            R.id.iv_max_time, R.id.iv_min_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_temp_setting:
                showTempSelect();
                break;
            case R.id.et_power:
                String minPower = getString(R.string.min_power);
                CircleDialogUtils.showCustomInputDialog(this, getString(R.string.m262馈电功率),
                        "", onTaskpower, minPower, false, 17, getString(R.string.all_ok), new OnInputClickListener() {
                            @Override
                            public boolean onClick(String text, View v) {

                                // Input is accepted only if it is numeric and at least 100: "150"
                                // is stored in onTaskpower and shown, while "80" only shows the
                                // minimum-power toast. Empty or non-numeric text leaves the value
                                // as it was.
                                if (!TextUtils.isEmpty(text)) {
                                    if (MyUtils.isNumber(text)) {
                                        int targetNum = Integer.parseInt(text);
                                        if (targetNum < 100) {
                                            // 功率应大于100W
                                            toast(minPower);
                                            return true;
                                        } else {
                                            onTaskpower = text;
                                            etPower.setText(text);
                                        }
                                    } else {
                                        return true;
                                    }
                                }
                                return true;
                            }
                        }, getString(R.string.all_no), new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                params.padding = new int[]{5, 5, 5, 5};
                                params.strokeColor = ContextCompat.getColor(BoostLinkDetailActivity.this, R.color.title_bg_white);
                                params.inputType = InputType.TYPE_CLASS_NUMBER;
                            }
                        }, null);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_import_select:
                // Choosing import or export only updates the status field and the views;
                // saveLoadlinkage still writes both the on and off entries.
                this.offTaskstatus = "0";
                setOnOff(0);
                setSeletPowerType(1);
                break;
            case R.id.ll_export_select:
                this.onTaskstatus = "1";
                setOnOff(1);
                if (mCurrentBean != null && !"1".equals(mCurrentBean.getTempSensor())) {
                    clTempSetting.setVisibility(View.GONE);
                }
                setSeletPowerType(0);

                break;
            case R.id.iv_max_time:
                // Toggles between "0" and "1": a status of "1", null or any other non-"0" value
                // becomes "0", and "0" becomes "1".
                setMaxTime(!"0".equals(maxTimeStatus) ? "0" : "1");
                break;
            case R.id.iv_max_tips:
                showTips(getString(R.string.设备每天最长执行时间), getString(R.string.max_work_time));
                break;
            case R.id.iv_min_time:
                setMinTime(!"0".equals(minTimeStatus) ? "0" : "1");
                break;
            case R.id.iv_min_tips:
                showTips(getString(R.string.每个信号设备的最短执行时间), getString(R.string.min_work_time));
                break;
            case R.id.tvRight:
                saveLoadlinkage();
                break;
            case R.id.tv_delete:
                deleteLoadBean();
                break;

        }
    }

    /**
     * The body view is inflated here, and its close icon, content and title are bound once the
     * dialog creates its body.
     */
    private void showTips(String title, String tips) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.boost_tips_dialog, null, false);
        dialogFragment = CircleDialogUtils.showCommentBodyDialog(inflate, getSupportFragmentManager(), new OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View view) {
                ImageView ivClose = view.findViewById(R.id.iv_close);
                TextView tvContent = view.findViewById(R.id.tv_content);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                ivClose.setOnClickListener(view1 -> dialogFragment.dismiss());
                tvContent.setText(tips);
                tvTitle.setText(title);
            }
        });
    }

    /**
     * 选择馈电还是电网取电
     */
    private void setSeletPowerType(int i) {

        // Case 0 highlights export and shows the export power group; case 1 highlights import and
        // shows the fixed " > 0 W" text instead. Any other value changes nothing.
        switch (i) {
            case 0://送电
                ivImportSelect.setImageResource(R.drawable.shape_circle_gray_ring);
                ivExportSelect.setImageResource(R.drawable.shape_circle_blue_ring);
                tvImportSelect.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                tvExportSelect.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                tvConditionTitle.setText(R.string.m馈回电网功率);
                gpExPort.setVisibility(View.VISIBLE);
                tvImportType.setVisibility(View.GONE);
                break;
            case 1://受电
                ivImportSelect.setImageResource(R.drawable.shape_circle_blue_ring);
                ivExportSelect.setImageResource(R.drawable.shape_circle_gray_ring);
                tvImportSelect.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                tvExportSelect.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                tvConditionTitle.setText(R.string.m电网取电功率);
                gpExPort.setVisibility(View.GONE);
                tvImportType.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showTempSelect() {
        // An empty or "0" maxTemp is set to "60" here and kept in the field, so the picker lists 0
        // through 60, which is 61 items.
        if (TextUtils.isEmpty(maxTemp) || "0".equals(maxTemp)) {
            maxTemp = "60";
        }
        List<String> options1Items = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(maxTemp) + 1; i++) {
            options1Items.add(String.valueOf(i));
        }
        // Item i holds the string of i, so the current temperature is also its picker index; for
        // example onTaskTemp "25" preselects index 25.
        int dandianxishu = 0;
        if (!TextUtils.isEmpty(onTaskTemp)) {
            dandianxishu = Integer.parseInt(onTaskTemp);
        }
        MyUtils.hideKeyboard(clTempSetting);
        CustomPickView.showPickView(this, getString(R.string.m设置温度),
                options1Items, null, null, dandianxishu, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int options1, int option2, int option3) {
                        onTaskTemp = options1Items.get(options1);
                        tvTempValue.setText(String.format("%1$s℃", onTaskTemp));
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }

    private void setOnOff(int i) {

        // 1 shows the on-state layout with the max-duration row and the temperature row. Any other
        // value shows the min-duration row and hides the temperature row.
        if (i == 1) {
            ivOnoffStatus.setImageResource(R.drawable.checkbox_on);
            clDurationMax.setVisibility(View.VISIBLE);
            clDurationMin.setVisibility(View.GONE);
            clTempSetting.setVisibility(View.VISIBLE);
            tvOnoff.setText(R.string.重复4);

        } else {
            ivOnoffStatus.setImageResource(R.drawable.checkbox_off);
            clDurationMax.setVisibility(View.GONE);
            clDurationMin.setVisibility(View.VISIBLE);
            clTempSetting.setVisibility(View.GONE);
            tvOnoff.setText(R.string.重复5);
        }
    }


    private void setMinTime(String minTimeStatus) {


        this.minTimeStatus = minTimeStatus;
        // The field is assigned first so that the click toggle in onViewClicked reads the state
        // this method last applied.
        if ("1".equals(this.minTimeStatus)) {
            ivMinTime.setImageResource(R.drawable.checkbox_on);
            etDurationMin.setVisibility(View.VISIBLE);
            tvTimeMinUnit.setVisibility(View.VISIBLE);

        } else {
            ivMinTime.setImageResource(R.drawable.checkbox_off);
            etDurationMin.setVisibility(View.GONE);
            tvTimeMinUnit.setVisibility(View.GONE);
        }
    }

    private void setMaxTime(String maxTimeStatus) {
        this.maxTimeStatus = maxTimeStatus;
        if ("1".equals(this.maxTimeStatus)) {
            ivMaxTime.setImageResource(R.drawable.checkbox_on);
            etDurationMax.setVisibility(View.VISIBLE);
            tvTimeMaxUnit.setVisibility(View.VISIBLE);

        } else {
            ivMaxTime.setImageResource(R.drawable.checkbox_off);
            etDurationMax.setVisibility(View.GONE);
            tvTimeMaxUnit.setVisibility(View.GONE);
        }
    }

    /**
     * 保存loadbean
     */
    private void saveLoadlinkage() {
        if (mCurrentBean == null) {
            finish();
            return;
        }
        // Power is read from the view rather than from onTaskpower, so the value shown on screen
        // is what gets saved.
        onTaskpower = etPower.getText().toString();
        if (TextUtils.isEmpty(onTaskpower)) {
            toast(R.string.功率未设置);
            return;
        }
        // The temperature is required only when the load reports a temperature sensor of "1".
        if ("1".equals(mCurrentBean.getTempSensor())) {
            if (TextUtils.isEmpty(onTaskTemp)) {
                toast(R.string.temp_not_set);
                return;
            }
        }
        maxtime = etDurationMax.getText().toString();
        mintime = etDurationMin.getText().toString();
        // Defaults for saving: an empty min time becomes "0". The max time becomes "1440" when it
        // is empty or its switch is off, so with the switch off a typed "30" is saved as "1440".
        if (TextUtils.isEmpty(mintime)) {

            mintime = "0";
        }
        if (TextUtils.isEmpty(maxtime) || "0".equals(maxTimeStatus)) {
            maxtime = "1440";

        }

        // The existing linkage object is reused if there is one, but its power list is fully
        // replaced by the two entries built below.
        LoadLinkageBean linkageList = mCurrentBean.getLinkageList();
        if (linkageList == null) {
            linkageList = new LoadLinkageBean();
        }
        // The on rule is always written at index 0 and the off rule at index 1; onCreate finds
        // them again by powerType, not by index.
        List<LoadPowerBean> powerBeans = new ArrayList<>();
        LoadPowerBean loadPowerBean0 = new LoadPowerBean();
        loadPowerBean0.setPower(onTaskpower);
        loadPowerBean0.setPowerType(onPowerType);
        loadPowerBean0.setStatus(onTaskstatus);
        // An unset temperature is saved as "0", and onTaskTemp keeps that value afterwards.
        if (TextUtils.isEmpty(onTaskTemp)) {
            onTaskTemp = "0";
        }
        loadPowerBean0.setTemp(onTaskTemp);
        loadPowerBean0.setType(onTaskType);
        loadPowerBean0.setTime(maxtime);
        loadPowerBean0.setTimeEnable(maxTimeStatus);
        powerBeans.add(loadPowerBean0);

        LoadPowerBean loadPowerBean1 = new LoadPowerBean();
        loadPowerBean1.setPower(offTaskPower);
        loadPowerBean1.setPowerType(offPowerType);
        loadPowerBean1.setStatus(offTaskstatus);
        loadPowerBean1.setTemp(offTaskTemp);
        loadPowerBean1.setType(offTaskType);
        loadPowerBean1.setTime(mintime);
        loadPowerBean1.setTimeEnable(minTimeStatus);
        powerBeans.add(loadPowerBean1);

        linkageList.setPowerBeans(powerBeans);
        mCurrentBean.setLinkageList(linkageList);
        // The whole load, with its new linkage, goes out as JSON in BoostAddTaskMsg before the
        // screen closes, so subscribers get the full updated bean.
        String loadBeanJson = new Gson().toJson(mCurrentBean);
        BoostAddTaskMsg msg = new BoostAddTaskMsg();
        msg.setLoadJson(loadBeanJson);
        EventBus.getDefault().post(msg);
        finish();
    }

    private void deleteLoadBean() {
        if (mCurrentBean == null) {
            finish();
            return;
        }

        LoadLinkageBean linkageList = mCurrentBean.getLinkageList();
        if (linkageList != null) {
            List<LoadPowerBean> powerBeans = linkageList.getPowerBeans();
            if (powerBeans != null) {
                // Removal happens only when position is within the list; otherwise the bean is
                // sent unchanged.
                if (position != -1) {
                    if (powerBeans.size() > position) {
                        powerBeans.remove(position);
                    }
                }
            }
        }
        // The message is posted even if nothing was removed; action "0" goes with the bean's
        // current JSON.
        BoostLinkMode msg = new BoostLinkMode();
        String json = new Gson().toJson(mCurrentBean);
        msg.setLoadJson(json);
        msg.setAction("0");
        EventBus.getDefault().post(msg);
        finish();

    }

}
