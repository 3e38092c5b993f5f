/*
 * Shows one device's details, parsed from a JSON string in the "boostJson" intent extra: serial,
 * address, version, connection status and configured load type. The load type is turned into a
 * display name by fetching the list of load types from the server and matching their values.
 * Buttons restart the device, delete it after a confirmation, or, after a confirmation, open
 * BoostLoadActivity with boostId and devId and close this screen. devId and boostId are the state
 * those later actions rely on, and they stay empty strings when the extra lacks them.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.smarthome.BoostLoadBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostInfoActivity extends DemoBase {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_sn_value)
    AppCompatTextView tvSnValue;
    @BindView(R.id.tv_mailing_address_value)
    TextView tvMailingAddressValue;
    @BindView(R.id.tv_version_value)
    TextView tvVersionValue;
    @BindView(R.id.tv_status_value)
    TextView tvStatusValue;
    @BindView(R.id.tv_load_list)
    TextView tvLoadList;

    /**
     * Gets one bean per entry of the load type list fetched in getLoads.
     */
    private List<BoostLoadBean> loadBeans = new ArrayList<>();
    /**
     * The raw load type from boostJson. getLoads compares each server value against it and is only
     * called once it is non-empty.
     */
    private String loadType;
    /**
     * Starts as an empty string, so requests send "" rather than null when boostJson has no devId.
     */
    private String devId = "";
    private String boostId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_info);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.m291设备信息);
        toolbar.setNavigationOnClickListener(v -> finish());
        String boostJson = getIntent().getStringExtra("boostJson");
        // A missing or empty extra skips all parsing, so the views keep their layout text and no
        // load request is made.
        if (!TextUtils.isEmpty(boostJson)) {
            try {
                JSONObject object = new JSONObject(boostJson);
                boostId = object.optString("boostId", "");
                devId = object.optString("devId", "");
                // Each value is written only when non-empty, so the layout's own text stays in
                // place otherwise.
                if (!TextUtils.isEmpty(devId)) {
                    tvSnValue.setText(devId);
                }

                String address = object.optString("address", "");
                if (!TextUtils.isEmpty(address)) {
                    tvMailingAddressValue.setText(address);
                }

                String version = object.optString("version", "");
                if (!TextUtils.isEmpty(version)) {
                    tvVersionValue.setText(version);
                }

                //状态
                if ("false".equals(object.optString("lost", ""))) {
                    tvStatusValue.setText(R.string.m107连接);
                } else {
                    tvStatusValue.setText(R.string.all_Lost);
                }

                loadType = object.optString("loadType", "");
                if (!TextUtils.isEmpty(loadType))
                    getLoads();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Posts only a language parameter. On result 1, each element of obj is expected to map a
     * display name to a type value. Every pair whose value equals loadType puts its name into
     * tvLoadList: with loadType "2", an entry {"Pump":"2"} shows Pump.
     */
    private void getLoads() {
        PostUtil.post(SmartHomeUrlUtil.getBoostLoadType(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("language", String.valueOf(MyUtils.getLanguage(BoostInfoActivity.this)));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing result defaults to 0 and is treated as not successful.
                    int result = object.optInt("result", 0);
                    if (result == 1) {
                        JSONArray array = object.optJSONArray("obj");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                BoostLoadBean bean = new BoostLoadBean();
                                JSONObject opt = array.optJSONObject(i);
                                // Visits every key of the element. Each pass overwrites the bean's
                                // name and type, so the bean ends up with the last pair visited.
                                Iterator<String> keys = opt.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    String value = opt.optString(key);
                                    if (loadType.equals(value)) {
                                        tvLoadList.setText(key);
                                    }
                                    bean.setName(key);
                                    bean.setType(value);
                                }
                                loadBeans.add(bean);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String data) {

            }
        });
    }

    /**
     * One handler serves all three bound views and switches on the clicked view's id.
     */
    @OnClick({R.id.btn_reboot, R.id.tvDelete, R.id.cl_load})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_reboot:
                restartDevice();
                break;
            case R.id.tvDelete:
                CircleDialogUtils.showCommentDialog(BoostInfoActivity.this, getString(R.string.警告),
                        getString(R.string.dataloggers_declte_prompt), getString(R.string.all_ok), getString(R.string.all_no)
                        , Gravity.CENTER, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletes by devId with the device type "shineBoot"; the dialog's
                                // cancel action has no listener.
                                SmartIntenetUtils.deleteDeivce(BoostInfoActivity.this, devId, "shineBoot");
                            }
                        }, null);
                break;
            case R.id.cl_load:
                CircleDialogUtils.showCommentDialog(BoostInfoActivity.this, getString(R.string.温馨提示),
                        getString(R.string.m461重新配置), getString(R.string.all_ok), getString(R.string.all_no)
                        , Gravity.CENTER, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the identifiers parsed in onCreate to the load screen,
                                // then finishes so this screen is not shown again when the user
                                // comes back.
                                Intent intent1 = new Intent(BoostInfoActivity.this, BoostLoadActivity.class);
                                intent1.putExtra("boostId", boostId);
                                intent1.putExtra("devId", devId);
                                startActivity(intent1);
                                finish();
                            }
                        }, null);

                break;
        }
    }

    /**
     * 重启设备
     */
    public void restartDevice() {
        Mydialog.Show(this);
        PostUtil.post(SmartHomeUrlUtil.boostRestart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                map.put("devType", "shineBoot");
                map.put("uid", SmartHomeUtil.getUserName());
                map.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);

                    if ("1".equals(object.optString("result", ""))) {
                        toast(R.string.成功);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String data) {

            }
        });
    }


}
