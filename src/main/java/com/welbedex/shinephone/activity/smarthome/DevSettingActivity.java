/*
 * What a scene does to one device: shows the device picked for the scene and lets the user set its
 * action, starting from the settingBean it is given (the defaults MyAllDeviceActivity gave it or as
 * the scene held it): on or off (linkType "open", or "set" with a temperature, against "shut"), a
 * thermostat's or air conditioner's temperature, a switch's roads ("1" on, "0" off, "2" unchanged)
 * and a charger's connectors ("1" acted on, "2" unchanged). OK hands the action back to the scene
 * screen as a MessageScenesLinkageBean, which also closes the device picker.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomPickView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DevSettingActivity extends DemoBase {

    private SceneLinkageDevSettingBean bean;
    private TextView tvOnoff;
    private TextView tvTempValue;
    private LinearLayout llParts;
    /**
     * The temperature choices: a thermostat's 5 to 40 in steps of 0.5, an air conditioner's 16 to 30.
     */
    private List<String> temps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_setting);
        SceneLinkageDevSettingBean bean = getIntent().getParcelableExtra("settingBean");
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.icon_return, Position.LEFT, v -> finish());
        setHeaderTitle(header, getIntent().getStringExtra("sceneName"));
        setHeaderTvTitle(header, getString(R.string.all_ok), v -> {
            EventBus.getDefault().post(new MessageScenesLinkageBean(bean));
            finish();
        });
        ((TextView) findViewById(R.id.tv_device_name)).setText(bean.getDevName());
        this.bean = bean;
        tvOnoff = findViewById(R.id.tv_onoff);
        tvTempValue = findViewById(R.id.tv_temp_value);
        llParts = findViewById(R.id.ll_parts);
        // a switch acts through its roads alone
        tvOnoff.setVisibility(bean.getLinkType() == null ? View.GONE : View.VISIBLE);
        tvOnoff.setOnClickListener(v -> setOnOff(!"shut".equals(bean.getLinkType())));
        tvTempValue.setOnClickListener(v -> selectTemp());
        boolean wukong = "wukong".equals(bean.getDevType());
        for (double t = wukong ? 16 : 5; t <= (wukong ? 30 : 40); t += wukong ? 1 : 0.5) {
            temps.add(String.valueOf(t));
        }
        showAction();
    }

    /**
     * Off is "shut"; on is "set" for the devices that take a temperature, "open" for the others.
     */
    private void setOnOff(boolean shut) {
        boolean temperature = "thermostat".equals(bean.getDevType()) || "wukong".equals(bean.getDevType());
        bean.setLinkType(shut ? "shut" : temperature ? "set" : "open");
        showAction();
    }

    private void selectTemp() {
        CustomPickView.showPickView(this, temps, (options1, options2, options3, v) -> {
            bean.setLinkValue(Double.parseDouble(temps.get(options1)));
            showAction();
        }, getString(R.string.m设置温度));
    }

    /**
     * A switch's road or a charger's connector at index becomes part (a character of road or
     * connectorId).
     */
    private void setPart(int index, char part) {
        boolean isSwitch = "switch".equals(bean.getDevType());
        StringBuilder parts = new StringBuilder(isSwitch ? bean.getRoad() : bean.getConnectorId());
        parts.setCharAt(index, part);
        if (isSwitch) {
            bean.setRoad(parts.toString());
        } else {
            bean.setConnectorId(parts.toString());
        }
        showAction();
    }

    /**
     * Shows the action: on or off, the temperature it sets, and one row per road or connector.
     */
    private void showAction() {
        boolean shut = "shut".equals(bean.getLinkType());
        tvOnoff.setText(shut ? R.string.m184关闭 : R.string.m183开启);
        tvOnoff.setCompoundDrawablesWithIntrinsicBounds(0, 0, shut ? R.drawable.smarthome_off : R.drawable.smarthome_on, 0);
        tvTempValue.setVisibility("set".equals(bean.getLinkType()) ? View.VISIBLE : View.GONE);
        tvTempValue.setText(getString(R.string.m设置温度) + "  " + bean.getLinkValue() + "℃");
        llParts.removeAllViews();
        boolean isSwitch = "switch".equals(bean.getDevType());
        String parts = isSwitch ? bean.getRoad() : bean.getConnectorId();
        for (int i = 0; parts != null && i < parts.length(); i++) {
            char part = parts.charAt(i);
            String name = isSwitch ? getString(R.string.m221开关) + " " + (i + 1)
                    : SmartHomeUtil.getLetter().get(i) + " " + getString(R.string.枪);
            int action = part == '2' ? R.string.scene_unchanged
                    : part == '0' || shut ? R.string.m184关闭 : R.string.m183开启;
            TextView row = (TextView) LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_1, llParts, false);
            row.setText(name + "  " + getString(action));
            int index = i;
            row.setOnClickListener(v -> {
                if (!isSwitch) {
                    setPart(index, part == '1' ? '2' : '1');
                    return;
                }
                List<String> choices = Arrays.asList(getString(R.string.m183开启), getString(R.string.m184关闭),
                        getString(R.string.scene_unchanged));
                CircleDialogUtils.showCommentItemDialog(this, null, choices, Gravity.BOTTOM, (parent, view, position, id) -> {
                    setPart(index, "102".charAt(position));
                    return true;
                });
            });
            llParts.addView(row);
        }
    }
}
