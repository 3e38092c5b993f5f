/*
 * startEditDevNameActivity opens the screen for a result, passing the current name, type and id.
 * onCreate fills the field and picks the rename path. save checks the name and chooses that path,
 * and renameOnServer ends with the event and the result. The device field set in onCreate decides
 * both the path and which extra is sent as the id, and onDestroy releases it.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * Renames a smart device: an empty name is refused; otherwise the device is renamed in the Tuya
 * cloud (not an air conditioner, opened with its devSn), then on the server (postRequestEditDevName),
 * a DevEditNameBean tells the other screens and the new name goes back to the caller as the result
 * extra "reName".
 */
public class EditDevNameActivity extends DemoBase {

    /**
     * Tuya handle for the device. It is null when the screen was opened with a devSn extra, which
     * makes every step skip the Tuya cloud.
     */
    private ITuyaDevice device;
    private EditText etName;

    /**
     * Opens the screen for a result under requestCode. It never puts devSn, so a screen opened
     * this way always renames in the Tuya cloud first.
     */
    public static void startEditDevNameActivity(int requestCode, Activity activity, String name, String deviceType,
                                                String devId) {
        Intent intent = new Intent(activity, EditDevNameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("devId", devId);
        activity.startActivityForResult(intent, requestCode);
    }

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
        // Chosen once here: whether devSn is present, not its value, decides the path.
        device = getIntent().hasExtra("devSn") ? null : TuyaHomeSdk.newDeviceInstance(getIntent().getStringExtra("devId"));
        tvRight.setOnClickListener(v -> save());
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m140不能为空);
            return;
        }
        if (device == null) {
            renameOnServer(name);
            return;
        }
        // The server is asked only after the Tuya rename has succeeded, so a Tuya failure leaves
        // the server untouched and keeps the screen open for another try.
        device.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                toast(R.string.m501修改失败);
            }

            @Override
            public void onSuccess() {
                renameOnServer(name);
            }
        });
    }

    private void renameOnServer(String name) {
        // The id sent must match the path: devSn for a device without a Tuya handle, devId
        // otherwise. The same value goes into the DevEditNameBean.
        String devId = getIntent().getStringExtra(device == null ? "devSn" : "devId");
        JSONObject body = new JSONObject();
        try {
            body.put("devId", devId);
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
                    // A reply that is not JSON, or has no integer code, counts as code -1 and so
                    // takes the failure path below.
                    code = new JSONObject(json).getInt("code");
                } catch (Exception e) {
                    code = -1;
                }
                // Only code 0 is success; any other code shows the failure toast and keeps the
                // screen open.
                if (code != 0) {
                    toast(R.string.m501修改失败);
                    return;
                }
                DevEditNameBean bean = new DevEditNameBean();
                bean.setDevId(devId);
                bean.setName(name);
                // Posted before finishing, so the screens showing this device update whatever the
                // caller does with the result.
                EventBus.getDefault().post(bean);
                toast(R.string.修改成功);
                // The caller reads the new name from the "reName" extra along with RESULT_OK.
                // Leaving by the back arrow sets no result, so the caller then sees
                // RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("reName", name));
                finish();
            }

            @Override
            public void LoginError(String errormsg) {
                toast(R.string.m501修改失败);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a Tuya handle needs releasing; a devSn device has none.
        if (device != null) {
            device.onDestroy();
        }
    }
}
