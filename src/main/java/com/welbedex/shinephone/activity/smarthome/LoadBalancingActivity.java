/*
 * Views and edits the external power-limit settings of one charging pile: an on/off flag and a
 * limit value. The pile arrives as JSON in the intent, and its charge id keys a POST that loads
 * the current parameters into initPileSetBean and the screen. Each change goes through setBean,
 * which writes the new value into that loaded data and posts only the changed key. On a success
 * code the screen is redrawn from the same data. When the server's no-config list names the enable
 * flag, both actions first need the configured password, and one correct entry unlocks them for
 * the life of the activity.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoadBalancingActivity extends DemoBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_enable)
    ImageView ivEnable;
    @BindView(R.id.et_input_grid)
    AppCompatEditText etInputGrid;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_tips_content)
    TextView tvTipsContent;
    public String[] LowPowerArray;
    public String[] enableArray;
    /**
     * Parsed from the "chargepile" extra; its charge id identifies the pile in every request.
     */
    private ChargingBean.DataBean mCurrentPile;
    private String pile;
    /**
     * Holds the loaded parameters; setBean mutates its data object, so it must be loaded before
     * any edit.
     */
    private PileSetBean initPileSetBean;
    /**
     * keys and keySfields are parallel arrays; refreshRv uses the length of keys to index
     * keySfields.
     */
    private String[] keys;
    private String[] keySfields;
    /**
     * Last applied flag value; 0 means off and any other value means on.
     */
    private int powerLimitEnable;
    /**
     * Last limit value drawn from the data by refreshRv.
     */
    private String appliedLimitPower;
    /**
     * Settings that need the password before they can be changed; empty when no no-config bean is
     * available.
     */
    private List<String> noConfigKeys;
    private String password;
    /**
     * Set by the first correct password and never reset, so later clicks skip the prompt.
     */
    private boolean isVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_balancing);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.load_balancing);
        LowPowerArray = new String[]{"Enable", "Disable"};
        enableArray = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
        keys = new String[]{getString(R.string.功率分配使能), getString(R.string.智能功率分配)};
        keySfields = new String[]{"G_ExternalLimitPowerEnable", "G_ExternalLimitPower"};
        SpannableStringBuilder spanableStringBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.reminder) + ":").setBold(true)
                .append("\n").append(getString(R.string.in_the_load_balancing_mode))
                .create();
        tvTipsContent.setText(spanableStringBuilder);

        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        // Called with the field's default of 0, so the input, button, unit and tips stay hidden
        // until the server reports a non-zero flag.
        setPowerLimitEnable(powerLimitEnable);
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            // The comparison password is derived once from the no-config bean's config word.
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        if (noConfigKeys == null) noConfigKeys = new ArrayList<>();
        refreshDate();
    }

    /**
     * Loads the pile's parameters with its serial number, the charging user name and the app
     * language.
     */
    private void refreshDate() {
        Mydialog.Show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("sn", mCurrentPile.getChargeId());
        params.put("userId", SmartHomeUtil.getChargingUserName());
        params.put("lan", getLanguage());
        String toJsonString = SmartHomeUtil.mapToJsonString(params);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), toJsonString, new PostUtil.postListener() {


            @Override
            public void success(String info) {
                // The progress dialog is closed only in success; other callbacks leave it alone.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    int code = jsonObject.getInt("code");
                    // Code 0 means the data was returned, code 501 sends the user to the charging
                    // login, and any other code changes nothing.
                    if (code == 0) {
                        initPileSetBean = new Gson().fromJson(info, PileSetBean.class);
                        if (initPileSetBean != null) {
                            final PileSetBean.DataBean data = initPileSetBean.getData();
                            refreshRv(data);
                        } else {
                            initPileSetBean = new PileSetBean();
                            PileSetBean.DataBean dataBean = new PileSetBean.DataBean();
                            initPileSetBean.setData(dataBean);
                        }

                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(LoadBalancingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void Params(Map<String, String> PostParams) {

            }

            @Override
            public void LoginError(String error) {


            }
        });
    }

    /**
     * Copies the flag and limit from the data into the toggle and input field.
     */
    private void refreshRv(final PileSetBean.DataBean data) {
        for (int i = 0; i < keys.length; i++) {
            switch (keySfields[i]) {
                case "G_ExternalLimitPowerEnable":
                    setPowerLimitEnable(data.getG_ExternalLimitPowerEnable());
                    break;
                case "G_ExternalLimitPower":
                    String g_ExternalLimitPower = data.getG_ExternalLimitPower();
                    appliedLimitPower = g_ExternalLimitPower;
                    // An empty limit is shown as "0" rather than a blank field.
                    if (TextUtils.isEmpty(g_ExternalLimitPower)) {
                        etInputGrid.setText("0");
                    } else {
                        etInputGrid.setText(g_ExternalLimitPower);
                    }
                    break;
            }

        }
    }

    /**
     * Stores the flag and switches the toggle image; 0 hides the limit input, unit, button and
     * tips, and anything else shows them.
     */
    private void setPowerLimitEnable(int G_ExternalLimitPowerEnable) {
        this.powerLimitEnable = G_ExternalLimitPowerEnable;
        if (G_ExternalLimitPowerEnable == 0) {
            ivEnable.setImageResource(R.drawable.smarthome_off);
            MyUtils.hideAllView(View.GONE, btnConfirm, etInputGrid, tvUnit, tvTipsContent);
        } else {
            ivEnable.setImageResource(R.drawable.smarthome_on);
            MyUtils.showAllView(etInputGrid, btnConfirm, tvUnit, tvTipsContent);
        }
    }

    /**
     * Opens an input dialog prefilled with the current text; a non-empty entry is sent as the new
     * value of key.
     */
    private void inputEdit(final String key, String orig) {
        String hint = getString(R.string.m213输入更改的设置);
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.8f);
        builder.setTitle(getString(R.string.温馨提示));
        builder.setInputHint(hint);
        builder.setInputText(orig);
        // The counter callback returns an empty string, so no character count is displayed.
        builder.setInputCounter(1000, (maxLen, currentLen) -> "");
        builder.setNegative(getString(R.string.all_no), null);
        builder.setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                // Empty input only triggers a toast and sends no request.
                if (TextUtils.isEmpty(text)) {
                    toast(R.string.m140不能为空);
                    return true;
                }
                try {
                    setBean(key, text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        builder.show(getSupportFragmentManager());
    }

    /**
     * 功能：设置新数据
     */
    private void setBean(final String key, final Object content) throws Exception {
        // The loaded data is changed in place before the request, and the same object is redrawn
        // when the request succeeds.
        final PileSetBean.DataBean data = initPileSetBean.getData();
        switch (key) {

            case "G_ExternalLimitPower":
                // The limit is sent as the typed string, so content must be a String here.
                data.setG_ExternalLimitPower((String) content);
                break;
            case "G_ExternalLimitPowerEnable":
                // The flag must arrive as an Integer, which configLimitEnable supplies through
                // autoboxing.
                data.setG_ExternalLimitPowerEnable((int) content);
                break;
        }
        requestEdit(key, content, data);
    }


    /**
     * Posts one setting with the charge id, user name and language; only key and content change
     * between calls.
     */
    private void requestEdit(final String key, final Object content, final PileSetBean.DataBean data) {
        Mydialog.Show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("chargeId", mCurrentPile.getChargeId());
        params.put("userId", SmartHomeUtil.getChargingUserName());
        params.put("lan", getLanguage());
        params.put(key, content);
        String toJsonString = SmartHomeUtil.mapToJsonString(params);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), toJsonString, new PostUtil.postListener() {
            @Override
            public void success(String info) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // The screen is redrawn only on code 0; for example, turning the flag from
                        // 0 to 1 shows the limit controls only after the server accepts it.
                        refreshRv(data);
                        // Only these keys post FreshListMsg, and neither key used on this screen
                        // is one of them.
                        if ("name".equals(key) || "unit".equals(key) || "G_SolarMode".equals(key) || "G_SolarLimitPower".equals(key)) {
                            EventBus.getDefault().post(new FreshListMsg());
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(LoadBalancingActivity.this);
                    }
                    if (code != 0) {
                        data.setG_ExternalLimitPowerEnable(powerLimitEnable);
                        data.setG_ExternalLimitPower(appliedLimitPower);
                    }
                    // The response's data field is shown as a toast whatever the code; if it is
                    // missing, getString throws and the catch below just prints it.
                    toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void Params(Map<String, String> PostParams) {

            }

            @Override
            public void LoginError(String error) {


            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.iv_enable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_enable:
                // Both actions are gated by whether the enable flag is in the no-config list,
                // including the limit edit.
                if (noConfigKeys.contains("G_ExternalLimitPowerEnable") && !isVerified) {
                    // Type 0 tells showInputPassword to continue with the toggle after a correct
                    // password.
                    showInputPassword(0);
                } else {
                    try {
                        configLimitEnable();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_confirm:
                if (noConfigKeys.contains("G_ExternalLimitPowerEnable") && !isVerified) {
                    // Type 1 continues with the limit edit after a correct password.
                    showInputPassword(1);
                } else {
                    inputEdit("G_ExternalLimitPower", etInputGrid.getText().toString());
                }
                break;
        }
    }

    /**
     * Sends the opposite of the current flag: 0 becomes 1, and any non-zero value becomes 0.
     */
    private void configLimitEnable() throws Exception {
        if (powerLimitEnable == 0) {
            setBean("G_ExternalLimitPowerEnable", 1);
        } else {
            setBean("G_ExternalLimitPowerEnable", 0);
        }
    }

    /**
     * Asks for the password, then carries on with the action that type names; a wrong entry only
     * shows a toast, and the action is dropped.
     */
    private void showInputPassword(final int type) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .configInput(params -> {
                    params.gravity = Gravity.CENTER;
                    params.inputHeight = 50;
                    params.strokeColor = ContextCompat.getColor(this, R.color.title_bg_oss);
                    // The password variation masks what is typed.
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // The text must match the decoded password exactly; a match sets
                        // isVerified before the action runs, so the prompt is not shown again.
                        if (password.equals(text)) {
                            isVerified = true;
                            switch (type) {
                                case 0:
                                    try {
                                        configLimitEnable();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    inputEdit("G_ExternalLimitPower", etInputGrid.getText().toString());
                                    break;
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), v -> {
                })
                .show(getSupportFragmentManager());
    }
}
