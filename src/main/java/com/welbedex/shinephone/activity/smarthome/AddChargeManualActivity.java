/*
 * Adds a charger to a plant by serial number, which can be typed or prefilled from the "result"
 * extra. The "ll_scan" entry instead opens the scan screen. Next sends an ADDCHARGER command with
 * the plant and server URL. On success it broadcasts a device-added event, then asks for the
 * charger's gun status. That status picks the next screen: the charging screen for known active
 * states, the configuration screen for anything else.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.listener.OnHandlerListener;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 添加充电桩
 */
public class AddChargeManualActivity extends DemoBase {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.et_input_sn)
    EditText etInputSn;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Plant name and id come from intent extras and are passed on to every screen opened from
     * here.
     */
    private String plantName;
    private String plantId;
    /**
     * Charger serial, either from the "result" extra or re-read from the input on each Next tap;
     * deviceTofunction reads it too.
     */
    private String devId;
    /**
     * Server URL from SQLite, rewritten by Urlsutil.replaceUrl; it is sent as "serverUrl" in the
     * add request.
     */
    private String host;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcharge_manual);
        ButterKnife.bind(this);
        host = SqliteUtil.inquiryurl();
        host = Urlsutil.replaceUrl(host);
        initIntent();
        initToobar(toolbar);
        tvTitle.setText(R.string.m添加电桩);
    }
    
    private void initIntent() {
        plantName = getIntent().getStringExtra("PLANT_NAME");
        plantId = getIntent().getStringExtra("PLANT_ID");
        devId = getIntent().getStringExtra("result");
        if (!TextUtils.isEmpty(devId)) {
            etInputSn.setText(devId);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_scan, R.id.btnNext})
    public void addDevice(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // The text is taken untrimmed, so only a completely empty field is rejected by
                // addCharging.
                devId = etInputSn.getText().toString();
                addCharging();
                break;
            case R.id.ll_scan:
                toAddDevice();
                break;
        }
    }

    /**
     * Hands the plant extras to the scan screen and closes this one, so going back does not return
     * to this manual-entry screen.
     */
    private void toAddDevice() {
        Intent intent = new Intent(this, ScanWhiteBgActivity.class);
        intent.putExtra("PLANT_NAME", plantName);
        intent.putExtra("PLANT_ID", plantId);
        startActivity(intent);
        finish();
    }
    
    /**
     * 添加充电桩
     */
    private void addCharging() {
        if (TextUtils.isEmpty(devId)) {
            toast(getString(R.string.m136请输入充电桩ID));
            return;
        }
        // The request body's keys and values are fixed; only the "cmd" value comes from
        // SmartHomeActionEnum.ADDCHARGER.
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("chargeId", devId);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("plantId", plantId);
        map.put("plantName", plantName);
        map.put("serverUrl", host);
        map.put("cmd", SmartHomeActionEnum.ADDCHARGER.getValue());
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), json, new PostUtil.postListener() {
            @Override
            public void LoginError(String json) {
            
            }
            
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("code") == 0) {
                        //设备添加成功
                        if (Cons.getIsOpenSmartFamily() == 0) {
                            // The first successful add switches the smart-family flag on and marks
                            // the first smart device as added; later adds leave both unchanged.
                            Cons.setIsOpenSmartFamily(1);
                            SmartHomeConstant.setIsFirstAddSmartDevice(true);
                        }
                        // 更新列表
                        DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
                        // Type 2 with devType "charger" is the event that list screens receive
                        // through EventBus to refresh.
                        msg.setDevType("charger");
                        msg.setType(2);
                        EventBus.getDefault().post(msg);
                        // The next screen is chosen only after this status query answers. The
                        // handler acts only on code 0, and a missing "data" object counts as
                        // "Unavailable".
                        SmartIntenetUtils.freshChargingGun(AddChargeManualActivity.this, devId, 1, 
                                getLanguage() + "", new OnHandlerListener() {
                            @Override
                            public void handlerDeal(int what, String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int code = jsonObject.getInt("code");
                                    switch (code) {
                                        case 0:
                                            GunBean gunBean = new Gson().fromJson(s, GunBean.class);
                                            if (gunBean != null) {
                                                GunBean.DataBean data = gunBean.getData();
                                                if (data == null) {
                                                    switchState("Unavailable", devId);
                                                } else {
                                                    String status = data.getStatus();
                                                    switchState(status, devId);
                                                }
                    
                                            }
                                            break;
                    
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        
                    }
                    toast(object.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
    
            }
            
            @Override
            public void Params(Map<String, String> params) {
            
            }
        });
    }

    /**
     * Picks the next screen from a gun status. "Available", "Accepted", "ReserveNow", "Reserved",
     * "Preparing", "Charging", "Finishing" and "Faulted" open GroChargeActivity with the charger
     * id. Any other value, such as "Unavailable", goes to the configuration screen. Null is
     * handled first because a switch on a null String throws NullPointerException.
     */
    private void switchState(String state, String chargerId) {
        // 无状态时按不可用处理
        if (state == null) {
            deviceTofunction();
            return;
        }
        switch (state) {
            case "Available":
            case "Accepted":
            case "ReserveNow":
            case "Reserved":
            case "Preparing":
            case "Charging":
            case "Finishing":
            case "Faulted":
                Intent intent = new Intent(this, GroChargeActivity.class);
                intent.putExtra("device_id", chargerId);
                jumpTo(intent, true);
                break;
            default:
                deviceTofunction();
                break;
        }
    }

    /**
     * Uses the devId field rather than a parameter; every caller here passes devId into
     * switchState, so the ids match. The plant extras are forwarded and this screen is closed.
     */
    private void deviceTofunction() {
        Intent intent = new Intent(this, ChargeConfigMethodActivity.class);
        intent.putExtra("device_id", devId);
        intent.putExtra("PLANT_NAME", plantName);
        intent.putExtra("PLANT_ID", plantId);
        startActivity(intent);
        finish();
    }
}
