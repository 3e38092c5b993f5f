/*
 * What a scene does to one device: shows the device picked for the scene; OK hands its action
 * (settingBean, with the defaults MyAllDeviceActivity gave it or as the scene held it) back to the
 * scene screen as a MessageScenesLinkageBean, which also closes the device picker.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;

public class DevSettingActivity extends DemoBase {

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
    }
}
