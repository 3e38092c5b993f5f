package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * The air conditioner's name edit; opened with handle, name, devSn and deviceType. An empty name
 * is refused; otherwise the unit is renamed on the server (postRequestEditDevName) and a
 * DevEditNameBean tells the other screens.
 */
public class WkDevEditNameActivity extends DemoBase {

    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dev_name);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.m634设备名称_ios);
        TextView tvRight = findViewById(R.id.tvRight);
        tvRight.setText(R.string.m182保存);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        etName.setText(getIntent().getStringExtra("name"));
        tvRight.setOnClickListener(v -> editName());
    }

    private void editName() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m140不能为空);
            return;
        }
        String devSn = getIntent().getStringExtra("devSn");
        JSONObject body = new JSONObject();
        try {
            body.put("devId", devSn);
            body.put("devType", getIntent().getStringExtra("deviceType"));
            body.put("name", name);
            body.put("lan", getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostUtil.postJson(SmartHomeUrlUtil.postRequestEditDevName(), body.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                int code;
                try {
                    code = new JSONObject(json).getInt("code");
                } catch (Exception e) {
                    code = -1;
                }
                if (code != 0) {
                    toast(R.string.m501修改失败);
                    return;
                }
                DevEditNameBean bean = new DevEditNameBean();
                bean.setDevId(devSn);
                bean.setName(name);
                EventBus.getDefault().post(bean);
                toast(R.string.修改成功);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void LoginError(String errormsg) {
                toast(R.string.m501修改失败);
            }
        });
    }
}
