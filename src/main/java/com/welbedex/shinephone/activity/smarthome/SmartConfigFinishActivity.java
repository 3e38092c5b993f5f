/*
 * Shows the name of the device just added, with an inline rename and links to its timers, linkages
 * and the scene list. Two view groups swap the name between its shown and edited forms. saveName
 * and saveNameOnServer carry a rename through, and only a reply with code 0 puts the new name on
 * screen and posts it on EventBus. Every request takes its id from devId(), read fresh from the
 * intent each time.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * A smart device has been added: shows its name, with the name edit and the shortcuts to its timer,
 * linkages and scenes; back and Done return to the main screen. Opened by AddDeviceECActivity
 * (roomId, devType, isRenew, roomName, devId, devName) and ResetRemoteActivity (devType "wukong",
 * handle, devSn, airName, roomId, roomName).
 */
public class SmartConfigFinishActivity extends DemoBase {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edit_name)
    EditText etEditName;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.gp_name)
    Group gpName;
    @BindView(R.id.gp_name_edit)
    Group gpNameEdit;
    @BindView(R.id.cl_timing)
    ConstraintLayout clTiming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_config_finish);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.m139添加成功);
        tvRight.setText(R.string.complete);
        // An empty devName falls back to airName, the extra ResetRemoteActivity sends instead.
        String devName = getIntent().getStringExtra("devName");
        if (TextUtils.isEmpty(devName)) {
            devName = getIntent().getStringExtra("airName");
        }
        tvName.setText(devName);
        // The screen starts in display mode; only the name group shows until the pencil is tapped.
        gpNameEdit.setVisibility(View.GONE);
    }

    /**
     * Back and Done lead home; the pencil opens the name edit, whose save renames the device (in
     * the Tuya cloud first, except an air conditioner, then on the server); the timer row opens
     * the device's timers; the linkage and scene shortcuts open their lists.
     */
    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.iv_edit_name, R.id.cl_timing, R.id.iv_save, R.id.cl_linkage, R.id.cl_scenes})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft || id == R.id.tvRight) {
            jumpTo(MainActivity.class, true);
        } else if (id == R.id.iv_edit_name) {
            // The edit box starts from the shown name, so saving without typing sends the same
            // name again.
            etEditName.setText(tvName.getText());
            gpName.setVisibility(View.GONE);
            gpNameEdit.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_save) {
            // The name is trimmed before the empty check, so spaces alone are refused.
            saveName(etEditName.getText().toString().trim());
        } else if (id == R.id.cl_timing) {
            // The devId extra comes from devId(), so a device that arrived with only devSn still
            // gets an id.
            jumpTo(new android.content.Intent(this, SmartDeviceTimeListActivity.class)
                    .putExtra("devId", devId()).putExtra("devName", tvName.getText().toString())
                    .putExtra("deviceType", getIntent().getStringExtra("devType")), false);
        } else if (id == R.id.cl_linkage) {
            // this screen holds no meters: the list gets none to add linkages against
            jumpTo(new android.content.Intent(this, LinkageListActivity.class)
                    .putParcelableArrayListExtra("ammeterlist", new java.util.ArrayList<AmmeterBean>()), false);
        } else if (id == R.id.cl_scenes) {
            jumpTo(ScenesListActivity.class, false);
        }
    }

    /**
     * An empty or missing devId falls back to the devSn extra.
     */
    private String devId() {
        String devId = getIntent().getStringExtra("devId");
        return TextUtils.isEmpty(devId) ? getIntent().getStringExtra("devSn") : devId;
    }

    private void saveName(String name) {
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m140不能为空);
            return;
        }
        // The "wukong" type skips the device SDK and renames on the server only.
        if ("wukong".equals(getIntent().getStringExtra("devType"))) {
            saveNameOnServer(name);
            return;
        }
        // The server is asked only after the SDK rename succeeds. An SDK failure shows a toast and
        // leaves the edit box open with the old name still displayed.
        com.tuya.smart.home.sdk.TuyaHomeSdk.newDeviceInstance(devId()).renameDevice(name, new com.tuya.smart.sdk.api.IResultCallback() {
            @Override
            public void onError(String code, String error) {
                toast(R.string.m501修改失败);
            }

            @Override
            public void onSuccess() {
                saveNameOnServer(name);
            }
        });
    }

    private void saveNameOnServer(String name) {
        // A LinkedHashMap keeps the keys in insertion order when the map is turned into JSON.
        java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
        map.put("devId", devId());
        map.put("devType", getIntent().getStringExtra("devType"));
        map.put("name", name);
        map.put("lan", getLanguage());
        com.welbedex.shinephone.util.PostUtil.postJson(com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil.postRequestEditDevName(),
                com.welbedex.shinephone.util.smarthome.SmartHomeUtil.mapToJsonString(map), new com.welbedex.shinephone.util.PostUtil.postListener() {
                    @Override
                    public void Params(java.util.Map<String, String> params) {
                    }

                    @Override
                    public void success(String json) {
                        // A reply that is not JSON or has no code counts as -1, which fails like
                        // any nonzero code.
                        int code;
                        try {
                            code = new org.json.JSONObject(json).getInt("code");
                        } catch (org.json.JSONException e) {
                            code = -1;
                        }
                        if (code != 0) {
                            toast(R.string.m501修改失败);
                            return;
                        }
                        // The screen returns to display mode with the new name only after a code 0
                        // reply.
                        tvName.setText(name);
                        gpNameEdit.setVisibility(View.GONE);
                        gpName.setVisibility(View.VISIBLE);
                        com.welbedex.shinephone.bean.eventbus.DevEditNameBean bean = new com.welbedex.shinephone.bean.eventbus.DevEditNameBean();
                        bean.setDevId(devId());
                        bean.setName(name);
                        // Posting DevEditNameBean lets any screen subscribed on the bus update its
                        // copy of this device's name.
                        org.greenrobot.eventbus.EventBus.getDefault().post(bean);
                    }

                    @Override
                    public void LoginError(String errormsg) {
                        // Gives the same failure toast and leaves edit mode open.
                        toast(R.string.m501修改失败);
                    }
                });
    }
}
