/*
 * Shows and edits the network settings of one charging pile, passed in as JSON under the
 * "chargepile" extra. The screen first builds placeholder rows from the WiFi layout. refreshDate
 * then loads the pile's parameters, and refreshRv rebuilds the rows in the WiFi or cable layout,
 * depending on the returned connection type. Tapping an editable row opens a picker or a text
 * dialog; rows listed in the no-config bean first ask for a password once. setBean writes the
 * change into the loaded bean, and requestEdit sends that single key to the server. The loaded
 * PileSetBean, networkMode and the parallel key arrays are shared by all of these steps.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ParamsSetAdapter;
import com.welbedex.shinephone.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.ParamsSetBean;
import com.welbedex.shinephone.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registers itself as its adapter's item click listener, so row taps arrive in onItemClick.
 */
public class ChargeNetWorkSettingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;

    private ParamsSetAdapter mAdapter;
    private List<MultiItemEntity> list = new ArrayList<>();

    /**
     * Raw JSON of the selected pile; it is decoded once into mCurrentPile, whose charge id is sent
     * with every request.
     */
    private String pile;
    /**
     * Field ids that need the configuration password before editing; never null once onCreate has
     * run.
     */
    private List<String> noConfigKeys;
    /**
     * Decoded configuration password that the password dialog compares against; it stays null when
     * no no-config bean exists.
     */
    private String password;
    /**
     * Choices offered for the network mode; a value equal to index 0, DHCP, also turns the gateway
     * and mask rows into type 2.
     */
    public String[] netModeArray;
    /**
     * Row labels, parallel to keySfields; header slots hold an empty label.
     */
    private String[] keys;
    /**
     * Server field id for each row; an empty string marks a type 0 header row instead of a
     * setting.
     */
    private String[] keySfields;
    /**
     * Display labels for the connection types; index 0 is WiFi and index 1 is cable, matching the
     * values of networkMode.
     */
    private String[] netWorkArray;
    private String[] netWorkValueArray;
    /**
     * Becomes true after a successful edit, so a later refreshDate skips the loading dialog;
     * pull-to-refresh resets it.
     */
    private boolean isModyfi = false;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * 0 for WiFi and 1 for cable; it selects the row layout in setResource and the preselected
     * entry in setNetType.
     */
    private int networkMode;
    /**
     * Last loaded settings; edits are applied to its data in place, and setBean does nothing while
     * it is null.
     */
    private PileSetBean initPileSetBean;
    /**
     * Set once the password matches; after that, protected rows open without asking again for the
     * life of this activity instance.
     */
    private boolean isVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_setting);
        ButterKnife.bind(this);
        // These two arrays are parallel: a picker index selects the label shown here and the value
        // sent there, e.g. index 1 shows the cable string and sends "cable".
        netWorkArray = new String[]{"WiFi", getString(R.string.cable)};
        netWorkValueArray = new String[]{"wifi", "cable"};
        netModeArray = new String[]{"DHCP", "STATIC"};
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        initToobar(toolbar);
        tvTitle.setText(R.string.network_setting);
        // networkMode is still 0 here, so the eight-row WiFi layout is built; this must come
        // before initRecyclerView, which reads keySfields.
        setResource(networkMode);
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        // Guarantees that the contains checks in initRecyclerView and refreshRv never see null.
        if (noConfigKeys == null) noConfigKeys = new ArrayList<>();
        initRecyclerView();
        initPullView();
        refreshDate();

    }

    /**
     * Builds placeholder rows with empty values so the list appears before the first response
     * arrives; refreshRv later replaces them.
     */
    private void initRecyclerView() {
        for (int i = 0; i < keySfields.length; i++) {
            ParamsSetBean bean = new ParamsSetBean();
            bean.setIndex(i);
            // An empty field id makes a type 0 header showing keys[i]; any other id makes a type 1
            // setting row.
            if ("".equals(keySfields[i])) {
                bean.setTitle(keys[i]);
                bean.setType(0);
            } else {
                bean.setType(1);
                bean.setKey(keys[i]);
                bean.setValue("");
            }
            bean.setSfield(keySfields[i]);
            // A listed field id gets authority false, which onItemClick turns into a password
            // prompt.
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        mAdapter = new ParamsSetAdapter(list);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter.expandAll();
        mAdapter.setOnItemClickListener(this);
    }

    private void initPullView() {
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        srlPull.setOnRefreshListener(() -> {
            // Clearing isModyfi makes refreshDate show the loading dialog for this reload.
            isModyfi = false;
            refreshDate();
        });
    }

    /**
     * Value 1 (cable) gives six rows without SSID and password; any other value gives the
     * eight-row WiFi layout. Both arrays are replaced together, so their indexes stay aligned.
     */
    private void setResource(int networkMode) {
        if (networkMode == 1) {
            keys = new String[]{getString(R.string.network_connection_method), "", getString(R.string.network_mode),
                    getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.m161DNS地址)};
            keySfields = new String[]{"G_NetType", "", "G_NetworkMode", "gateway", "mask", "dns"};
        } else {
            keys = new String[]{getString(R.string.network_connection_method), getString(R.string.mWifi名称), getString(R.string.mWifi密码), "",
                    getString(R.string.network_mode), getString(R.string.gateway_setting), getString(R.string.m158子网掩码), getString(R.string.m161DNS地址)};
            keySfields = new String[]{"G_NetType", "G_WifiSSID", "G_WifiPassword", "", "G_NetworkMode", "gateway", "mask", "dns"};
        }
    }

    /**
     * Fetches the pile's current parameters by serial number. On code 0 the parsed response is
     * kept in initPileSetBean and shown through refreshRv; on 501 the charge login flow starts;
     * other codes leave the rows unchanged.
     */
    private void refreshDate() {
        if (!isModyfi) {
            Mydialog.Show(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sn", mCurrentPile.getChargeId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String requestParams = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), requestParams, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> maps) {

            }

            @Override
            public void success(String data) {
                // The loading dialog and the pull spinner are both cleared on any response, before
                // the code is checked.
                Mydialog.Dismiss();
                srlPull.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code == 0) {
                        initPileSetBean = new Gson().fromJson(data, PileSetBean.class);

                        // When Gson yields null, an empty bean is stored instead, so setBean later
                        // has a data object to write into.
                        if (initPileSetBean != null) {//有数据
                            PileSetBean.DataBean pileSetBean = initPileSetBean.getData();
                            refreshRv(pileSetBean);
                        } else {
                            initPileSetBean = new PileSetBean();
                            PileSetBean.DataBean pileSetBean = new PileSetBean.DataBean();
                            initPileSetBean.setData(pileSetBean);
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(ChargeNetWorkSettingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String data) {

            }
        });
    }

    /**
     * Rebuilds every row from pileSetBean, and keeps the previous networkMode when the net type is
     * missing or unknown. Example: netType "cable" with mode "DHCP" gives six rows: the type row
     * showing the cable label, a header, mode "DHCP", gateway and mask as type 2, and dns as type
     * 1.
     */
    private void refreshRv(PileSetBean.DataBean pileSetBean) {

        String netType = pileSetBean.getG_NetType();
        String netWorkMode = pileSetBean.getNetMode();
        if ("cable".equals(netType)) {
            networkMode = 1;
        } else if ("wifi".equals(netType)) {
            networkMode = 0;
        }
        setResource(networkMode);

        // A fresh list is handed to the adapter; the list field is left as it was.
        List<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            ParamsSetBean bean = new ParamsSetBean();
            String sfield = keySfields[i];
            bean.setIndex(i);
            switch (sfield) {
                case "":
                    bean.setTitle(keys[i]);
                    bean.setType(0);
                    break;
                case "G_NetType":
                    if ("wifi".equals(netType)) {
                        bean.setValue(netWorkArray[0]);
                    } else if ("cable".equals(netType)) {
                        bean.setValue(netWorkArray[1]);
                    } else {
                        // Any other type, including null, is shown as WiFi.
                        bean.setValue(netWorkArray[0]);
                    }
                    bean.setKey(keys[i]);
                    bean.setType(1);
                    break;
                case "G_NetworkMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    // A missing value is shown as "-", and that string is also what inputEdit
                    // prefills if the row is edited.
                    if (TextUtils.isEmpty(netWorkMode)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(netWorkMode);
                    }
                    break;
                case "G_WifiSSID":
                    String g_WifiSSID = pileSetBean.getG_WifiSSID();
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    if (TextUtils.isEmpty(g_WifiSSID)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(g_WifiSSID);
                    }
                    break;
                case "G_WifiPassword":
                    String g_wifiPassword = pileSetBean.getG_WifiPassword();
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    if (TextUtils.isEmpty(g_wifiPassword)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(g_wifiPassword);
                    }
                    break;
                case "gateway":
                    // Under DHCP the gateway and mask rows become type 2, which onItemClick
                    // ignores, so they can't be edited; under any other mode they are type 1.
                    if (netModeArray[0].equals(netWorkMode)) {
                        bean.setType(2);
                    } else {
                        bean.setType(1);
                    }
                    bean.setKey(keys[i]);
                    String gateway = pileSetBean.getGateway();
                    if (TextUtils.isEmpty(gateway)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(gateway);
                    }
                    break;
                case "mask":
                    if (netModeArray[0].equals(netWorkMode)) {
                        bean.setType(2);
                    } else {
                        bean.setType(1);
                    }
                    bean.setKey(keys[i]);
                    String mask = pileSetBean.getMask();
                    if (TextUtils.isEmpty(mask)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(mask);
                    }
                    break;
                // The dns row stays editable in both network modes.
                case "dns":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    String dns = pileSetBean.getDns();
                    if (TextUtils.isEmpty(dns)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(dns);
                    }
                    break;
            }
            bean.setSfield(keySfields[i]);
            if (noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        mAdapter.setNewData(list);
        mAdapter.expandAll();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only type 1 rows react; headers (type 0) and the DHCP gateway and mask rows (type 2) are
        // ignored.
        MultiItemEntity multiItemEntity = mAdapter.getData().get(position);
        if (multiItemEntity == null) {
            return;
        }
        if (multiItemEntity.getItemType() == 1) {//点击设置项
            ParamsSetBean multiItemEntity1 = (ParamsSetBean) mAdapter.getData().get(position);
            // A protected row asks for the password unless it was already verified; an unprotected
            // row goes straight to its editor.
            if (!multiItemEntity1.isAuthority()) {
                if (isVerified) {
                    setCommonParams(multiItemEntity1);
                } else {
                    showInputPassword(1, multiItemEntity1);
                }
            } else {
                setCommonParams(multiItemEntity1);
            }
        }
    }

    /**
     * 弹出密码输入
     */
    private void showInputPassword(int what, ParamsSetBean multiItemEntity1) {
        // The what argument chooses the follow-up after a correct password; 1 continues to the
        // tapped row's editor.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (text, counter) -> "")
                .configInput(params -> {
                    params.gravity = Gravity.CENTER;
                    params.inputHeight = 50;//高度
                    params.strokeColor = ContextCompat.getColor(ChargeNetWorkSettingActivity.this, R.color.title_bg_oss);//边框颜色
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {

                    @Override
                    public boolean onClick(String text, View v) {
                        // A match sets isVerified before the editor opens, so later protected rows
                        // skip this dialog.
                        if (password.equals(text)) {
                            isVerified = true;
                            if (what == 1) {
                                setCommonParams(multiItemEntity1);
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

    /**
     * 一般性设置(通用参数设置，与具体项无关)
     */
    private void setCommonParams(ParamsSetBean multiItemEntity1) {
        // Dispatches on the row's field id: mode and type use pickers with fixed choices, and
        // every other field opens free text input seeded with the current value.
        String key = multiItemEntity1.getSfield();
        String value = String.valueOf(multiItemEntity1.getValue());
        switch (key) {
            case "G_NetworkMode"://网络模式
                setNetMode();
                break;
            case "G_NetType"://网络连接方式
                setNetType();
                break;
            default:
                inputEdit(key, value);
                break;
        }
    }

    /**
     * 进行更改参数
     */
    private void setBean(String key, Object value) {
        // The change is written into the loaded data before the request, so the rows can be
        // redrawn from it on success; a failed request reloads from the server instead. A key that
        // is not listed is still sent but is not stored locally.
        if (initPileSetBean == null) return;
        PileSetBean.DataBean pileSetBean = initPileSetBean.getData();
        switch (key) {
            case "G_NetworkMode":
                pileSetBean.setNetMode((String) value);
                break;

            case "G_NetType":
                pileSetBean.setG_NetType((String) value);
                break;
            case "G_WifiSSID":
                pileSetBean.setG_WifiSSID((String) value);
                break;
            case "G_WifiPassword":
                pileSetBean.setG_WifiPassword((String) value);
                break;
            case "gateway":
                pileSetBean.setGateway((String) value);
                break;
            case "mask":
                pileSetBean.setMask((String) value);
                break;
            case "dns":
                pileSetBean.setDns((String) value);
                break;

        }
        requestEdit(key, value, pileSetBean);


    }

    /**
     * 输入框设置参数
     */
    private void inputEdit(String key, String value) {
        // Empty input is rejected with a toast; any non-empty text is passed to setBean unchanged.
        String hint = getString(R.string.m213输入更改的设置);
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.8F);
        builder.setTitle(getString(R.string.温馨提示));
        builder.setInputHint(hint);
        builder.setInputText(value);
        builder.setInputCounter(1000, (text, counter) -> "");
        builder.setNegative(getString(R.string.all_no), null);
        builder.setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {

            @Override
            public boolean onClick(String text, View v) {
                if (TextUtils.isEmpty(text)) {
                    toast(R.string.m140不能为空);
                } else {
                    setBean(key, text);
                }
                return true;
            }
        });
        builder.show(getSupportFragmentManager());
    }


    /**
     * 设置信息
     */
    private void requestEdit(String key, Object value, PileSetBean.DataBean newPileSetBean) {
        // Sends only the changed key together with the pile's id, which this request names
        // chargeId while refreshDate sends it as sn.
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("chargeId", mCurrentPile.getChargeId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        map.put(key, value);
        String param = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), param, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> maps) {

            }

            @Override
            public void success(String data) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // On success the locally edited bean is redrawn without refetching, and
                        // isModyfi then suppresses the loading dialog on later reloads.
                        isModyfi = true;
                        refreshRv(newPileSetBean);
                        if ("name".equals(key) || "unit".equals(key) || "G_SolarMode".equals(key)
                                || "G_SolarLimitPower".equals(key)) {
                            EventBus.getDefault().post(new FreshListMsg());
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(ChargeNetWorkSettingActivity.this);
                    } else {
                        // On any other code the local bean already holds the rejected value, so
                        // the settings are reloaded from the server to replace it.
                        refreshDate();
                    }
                    // The response's data field is shown as a toast for every code, failures
                    // included; if the field is missing, getString throws and the exception is
                    // caught below.
                    toast(object.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    private void setNetMode() {
        List<String> netModeList = Arrays.asList(netModeArray);
        OptionsPickerView view = new OptionsPickerBuilder(ChargeNetWorkSettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The chosen label itself, DHCP or STATIC, is sent as the value.
                setBean("G_NetworkMode", netModeList.get(options1));
            }
        }).setTitleText(getString(R.string.network_mode))
                .setSubmitText(getString(R.string.all_ok))
                .setCancelText(getString(R.string.all_no))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF999999)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(14)
                .setTextColorCenter(0xFF333333).build();

        view.setPicker(netModeList);
        view.show();
    }

    private void setNetType() {
        // The picker opens on the entry at index networkMode, and the chosen index maps to the
        // lowercase value in netWorkValueArray. After success, refreshRv recomputes networkMode
        // and swaps the layout; choosing cable, for example, drops the SSID and password rows.
        List<String> pickList = Arrays.asList(netWorkArray);
        CustomPickView.showPickView(ChargeNetWorkSettingActivity.this, getString(R.string.network_connection_method),
                pickList, null, null, networkMode, 0, 0,
                new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int options1, int options2, int options3) {
                        setBean("G_NetType", netWorkValueArray[options1]);
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }
}
