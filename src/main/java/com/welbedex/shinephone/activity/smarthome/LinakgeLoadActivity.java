/*
 * Lets the user pick a load type for a smart linkage and set its power, then hands the choice on
 * to AddLinkageActivity. Tapping the type row fetches the load-type list from the server once with
 * the loadTypeList command, caches it in loadBeans and shows it in a picker. Picking an entry
 * stores it as currentBean and fills the name and power views. Confirming posts the power with the
 * setLoadPower command and, on code 0, adds the chosen bean to the incoming extras and opens the
 * next screen. Any FreshLinkageMsg on the EventBus closes this screen; registration lasts from
 * onCreate to onDestroy.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.bean.smarthome.AllSmartDeviceBean;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.bean.smarthome.LinkageLoadBean;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomPickView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于智能联动获取负载
 */
public class LinakgeLoadActivity extends DemoBase {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_type_value)
    TextView tvTypeValue;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.v_device_type)
    View vDeviceType;
    @BindView(R.id.et_power)
    EditText etPower;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.gp_power)
    Group gpPower;
    /**
     * Load types from the server, filled once by getLoadTypeList and reused on later taps; the
     * picker's first index maps straight into this list.
     */
    private List<LinkageLoadBean> loadBeans = new ArrayList<>();


    private List<AmmeterBean> ammeterList;
    /**
     * Device whose type is sent with the loadTypeList request; null when no extras were given, and
     * then deviceType is left out of the request.
     */
    private AllSmartDeviceBean.DataBean deviceBean;
    /**
     * Load type picked last; it stays null until the user picks, and while it is null the confirm
     * button only shows a toast.
     */
    private LinkageLoadBean currentBean;
    private String ammeterId;
    /**
     * Extras this screen was started with; toSetLinkage forwards them to AddLinkageActivity with
     * the chosen load added.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linakge_load);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Views must be bound before initViews touches them.
        initViews();
        initIntent();
    }

    private void initIntent() {
        bundle = getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        deviceBean = bundle.getParcelable("settingBean");
    }

    private void initViews() {
        tvTitle.setText(R.string.负载设置);
        tvRight.setText(R.string.all_ok);
        // The power row stays hidden until a load type is picked; setViews then shows either the
        // editable field or the read-only text.
        gpPower.setVisibility(View.GONE);
        etPower.setVisibility(View.GONE);
        tvPower.setVisibility(View.GONE);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.v_device_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Confirm needs both a picked type and a non-empty power text before any request
                // is sent.
                if (null == currentBean) {
                    toast(R.string.请选择负载类型);
                    return;
                }
                if (TextUtils.isEmpty(etPower.getText().toString())) {
                    toast(R.string.功率未设置);
                    return;
                }

                setLoadPower();
                break;
            case R.id.v_device_type:
                // The first tap fetches the list, and on success that fetch opens the picker
                // itself; later taps reuse the cached list.
                if (loadBeans == null || loadBeans.size() == 0) {
                    getLoadTypeList();
                } else {
                    showLoadType();
                }
                break;

            default:
                break;
        }
    }

    private void showLoadType() {
        MyUtils.hideKeyboard(vDeviceType);
        // A single-column picker: only the first index is used, and the date callback does
        // nothing.
        CustomPickView.showPickView(this, getString(R.string.负载类型), loadBeans, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
            @Override
            public void onTimeSelectedListener(Date date) {

            }

            @Override
            public void onSelectedListener(int one, int two, int three) {
                setViews(loadBeans.get(one));
            }
        });
    }

    //获取负载类型
    private void getLoadTypeList() {
        Mydialog.Show(this);
        JSONObject object = new JSONObject();
        try {
            // Both requests in this class go to the same URL and are told apart by the cmd field.
            object.put("cmd", "loadTypeList");
            if (deviceBean != null) {
                object.put("deviceType", deviceBean.getDevType());
            }
            object.put("uid", SmartHomeUtil.getUserName());
            object.put("lan", getLanguage());
            String json = object.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostJsonListener() {

                @Override
                public void success(String result) {
                    Mydialog.Dismiss();
                    try {
                        JSONObject object = new JSONObject(result);
                        // Only code 0 is handled; any other code leaves loadBeans empty, so the
                        // next tap requests the list again.
                        if (object.getInt("code") == 0) {
                            JSONArray array = object.optJSONArray("data");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.optJSONObject(i);
                                    LinkageLoadBean loadBean = new LinkageLoadBean();
                                    String deviceName = obj.optString("deviceName");
                                    String devicePower = obj.optString("devicePower");
                                    String loadType = obj.optString("loadType");
                                    // optString gives an empty string for a missing key, so empty
                                    // or missing fields are left unset on the bean.
                                    if (!TextUtils.isEmpty(deviceName)) {
                                        loadBean.setDeviceName(deviceName);
                                    }
                                    if (!TextUtils.isEmpty(devicePower)) {
                                        loadBean.setDevicePower(devicePower);
                                    }
                                    if (!TextUtils.isEmpty(loadType)) {
                                        loadBean.setLoadType(loadType);
                                    }
                                    loadBeans.add(loadBean);
                                }
                            }
                            // This runs even when data was empty or absent, with loadBeans then
                            // left empty.
                            showLoadType();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String str) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置负载功率，成功后切换到添加联动
     */
    private void setLoadPower() {
        Mydialog.Show(this);
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "setLoadPower");
            object.put("uid", SmartHomeUtil.getUserName());
            // Only the trimmed power text is sent; the chosen type reaches the next screen through
            // the bundle instead.
            object.put("loadPower", etPower.getText().toString().trim());
            object.put("lan", getLanguage());
            String json = object.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostJsonListener() {

                @Override
                public void success(String result) {
                    Mydialog.Dismiss();
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("code") == 0) {
                            // The next screen opens only on code 0; other codes and parse failures
                            // leave the user on this screen.
                            toSetLinkage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String str) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the picked bean and shows its values; an empty name or power leaves the previous
     * text on screen.
     */
    private void setViews(LinkageLoadBean bean) {
        currentBean = bean;
        String deviceName = bean.getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            tvTypeValue.setText(deviceName);
        }
        String devicePower = bean.getDevicePower();
        if (!TextUtils.isEmpty(devicePower)) {
            etPower.setText(devicePower);
            tvPower.setText(devicePower);
        }
        gpPower.setVisibility(View.VISIBLE);
        // An empty loadType means the power is shown as fixed text; with a loadType it is
        // editable, and the cursor is moved to the end of the pre-filled value.
        if (TextUtils.isEmpty(bean.getLoadType())) {
            etPower.setVisibility(View.GONE);
            tvPower.setVisibility(View.VISIBLE);
        } else {
            tvPower.setVisibility(View.GONE);
            etPower.setVisibility(View.VISIBLE);
            etPower.setSelection(etPower.getText().toString().length());
        }
    }

    //跳转到添加联动界面
    private void toSetLinkage() {
        Intent intent = new Intent(this, AddLinkageActivity.class);
        // The bean is refreshed from what is on screen, so an edited power replaces the server
        // value before it is passed on.
        currentBean.setDevicePower(etPower.getText().toString().trim());
        currentBean.setDeviceName(tvTypeValue.getText().toString());
        if (null == bundle) {
            bundle = new Bundle();
        }
        bundle.putParcelable("LinkageLoadBean", currentBean);
        intent.putExtras(bundle);
        jumpTo(intent, false);
    }

    //销毁当前界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkage(FreshLinkageMsg msg) {
        // Any FreshLinkageMsg closes this screen, and it is delivered on the main thread.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }
}
