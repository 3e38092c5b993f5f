/*
 * A condition of a scene on one device: shows the device picked for the condition; OK hands the
 * condition (settingBean, with the defaults MyAllDeviceActivity gave it) back to the condition
 * scene screen on EventBus, which also closes the device picker.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.ScenesConditionBean;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;

public class ScenesConditionSettingActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_setting);
        ScenesConditionBean bean = getIntent().getParcelableExtra("settingBean");
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.icon_return, Position.LEFT, v -> finish());
        setHeaderTitle(header, getIntent().getStringExtra("sceneName"));
        setHeaderTvTitle(header, getString(R.string.all_ok), v -> {
            EventBus.getDefault().post(bean);
            finish();
        });
        ((TextView) findViewById(R.id.tv_device_name)).setText(bean.getDevName());
    }
}
