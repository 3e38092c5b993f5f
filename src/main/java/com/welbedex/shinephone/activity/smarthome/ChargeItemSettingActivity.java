/*
 * Shows a charging pile's basic information or its charging settings as a list of rows, and sends
 * each edited value to the server. onCreate parses the pile JSON from the intent. setResource then
 * builds parallel arrays of row labels and field keys, picked by the "position" extra and, on the
 * settings page, by vendor and wiring mode. refreshDate loads the current parameters, and
 * refreshRv rebuilds the rows from them. Tapping a row may first ask for a password, then opens a
 * picker, dialog or other screen for that field; each chosen value goes through setBean into the
 * loaded data and on to requestEdit, which posts it. Rate lists and time periods chosen elsewhere
 * come back as EventBus messages, which the activity receives between register in onCreate and
 * unregister in onDestroy.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ParamsSetAdapter;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.ParamsSetBean;
import com.welbedex.shinephone.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state that several asynchronous server callbacks and dialog listeners read and change, so
 * every handler runs on the main thread and works on the same fields.
 */
public class ChargeItemSettingActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;

    /**
     * Adapter for the flat row list; the rate row's price entries are added as its sub-items and
     * shown through expandAll.
     */
    private ParamsSetAdapter mAdapter;
    /**
     * Placeholder rows built by initResource before the first server response; refreshRv gives the
     * adapter a new list, so this field keeps only those initial rows.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Row labels, index-aligned with keySfields; both are rebuilt by setResource.
     */
    private String[] keys;
    /**
     * Server field names, one per row; an empty entry marks a title row instead of an editable
     * one.
     */
    private String[] keySfields;
    /**
     * Charging-mode labels whose indexes 0, 1 and 2 stand for the server values "1", "2" and "3".
     */
    private String[] mModels;
    /**
     * Fallback currency codes, index-aligned with moneySymbols, used until getMoneyUnit has loaded
     * the server's list.
     */
    private String[] moneyTypes;
    private String[] moneySymbols;

    /**
     * 0 selects the basic-information rows; any other value selects the pile-setting rows.
     */
    private int position;
    /**
     * Field names that need the password before editing; it stays null when no config bean is
     * available.
     */
    private List<String> noConfigKeys;
    /**
     * Decoded password that showInputPassword compares with the typed text.
     */
    private String password;
    /**
     * Set once the password has matched; from then on every protected row opens without a prompt
     * for the rest of this screen's life.
     */
    private boolean isVerified = false;
    /**
     * Last parameter set loaded from the server; setBean writes edits into its data, and does
     * nothing while this is still null.
     */
    private PileSetBean initPileSetBean;
    /**
     * True after a successful edit, which makes refreshDate skip the modal loading dialog; a
     * pull-to-refresh sets it back to false.
     */
    private boolean isModyfi = false;
    private String pile;
    /**
     * Pile parsed from the "chargepile" extra; its charge id identifies the pile in every request.
     */
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Country names fetched once and reused by later country pickers.
     */
    private List<String> countryList = new ArrayList<>();
    /**
     * Records edits sent to the server, plus the symbol for a unit change; it is cleared after a
     * successful edit.
     */
    private Map<String, Object> setPileParamMap = new HashMap<>();
    /**
     * Currency code and symbol last picked in the unit dialog; they start as the first fallback
     * pair.
     */
    private String unitKey;
    private String unitValue;
    /**
     * Start and end of the allowed charging period, split from G_AutoChargeTime and passed to the
     * time picker.
     */
    private String startTime;
    private String endTime;
    /**
     * Lock labels: index 0 is shown for "false" and sent when manual is picked, index 1 for
     * "true".
     */
    public String[] unLockTypeArray;
    /**
     * Meter type labels; the selected label itself, not its index, is sent as G_PowerMeterType.
     */
    public String[] ammterTypeArray;
    public String[] netModeArray;
    public String[] LowPowerArray;
    /**
     * Wiring labels whose index equals the numeric G_ExternalSamplingCurWring value.
     */
    public String[] wiringArray;
    /**
     * Currency symbol taken from the server data or the last currency picked; it goes with unit
     * edits and to the rate screen.
     */
    private String unitSymbol;
    /**
     * Rate entries shown under the rate row; RefreshRateMsg replaces them.
     */
    private List<ChargingBean.DataBean.PriceConfBean> priceConfBeanList;
    /**
     * Wiring mode from the last load; 0 makes setResource leave out the meter type row.
     */
    private int wirType = 0;
    /**
     * Currency codes and symbols from the server, index-aligned; both stay null until getMoneyUnit
     * succeeds.
     */
    private List<String> newUnitKeys;
    private List<String> newUnitValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the pile must be parsed before initResource, because setResource
        // reads its vendor, and initResource must run before initViews so the adapter starts with
        // the placeholder rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_basic_setting);
        ButterKnife.bind(this);
        // Needed so that aa and onEventPeriod receive messages from the rate and time screens;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        position = getIntent().getIntExtra("position", 0);
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        priceConfBeanList = mCurrentPile.getPriceConf();
        // An empty list lets the loops in refreshRv and the rate screen handle a pile with no
        // price configuration.
        if (priceConfBeanList==null)priceConfBeanList = new ArrayList<>();
        initToobar(toolbar);
        if (position == 0) {
            tvTitle.setText(R.string.basic_information);
        } else {
            tvTitle.setText(R.string.pile_setting);
        }
        initResource();
        initViews();
        initPullView();
        // Both requests run asynchronously; the rows stay as placeholders until refreshDate's
        // response arrives.
        refreshDate();
        getMoneyUnit();
    }

    /**
     * 获取服务器支持的货币
     */
    private void getMoneyUnit() {
        // Builds the body of a "selectMoneyUnit" command, sent to the generic command endpoint.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "selectMoneyUnit");
            jsonObject.put("lan", getLanguage());
            jsonObject.put("userId", SmartHomeUtil.getChargingUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = jsonObject.toString();
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), url, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    int code = result.optInt("code");
                    if (code == 0) {
                        // Reads each element's unit and symbol into two lists at the same index;
                        // an element that cannot be read is skipped in both lists, so they stay
                        // aligned.
                        JSONArray jsonArray = result.optJSONArray("data");
                        List<String> keys = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        if (jsonArray != null) {
                            for(int i = 0; i<jsonArray.length();i++){
                                try {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    keys.add(jsonObject.optString("unit"));
                                    values.add(jsonObject.optString("symbol"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The lists replace the fallback arrays only when the response holds a
                            // data array; otherwise the unit dialog keeps using moneyTypes and
                            // moneySymbols.
                            newUnitKeys = keys;
                            newUnitValues = values;
                        }
                    } else if (code == 501) {
                        //登录过期
                        SmartHomeUtil.loginCharge(ChargeItemSettingActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void Params(Map<String, String> par) {

            }
        });


    }

    private void initViews() {
        // The adapter is built on the placeholder list from initResource.
        mAdapter = new ParamsSetAdapter(list);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(LinearLayoutManager);
        // Expands sub-items so rate entries appear under the rate row.
        mAdapter.expandAll();
        mAdapter.setOnItemClickListener(this);
    }

    private void initResource() {
        // Fills keys and keySfields, which the loop below walks by index.
        setResource();
        // The config bean supplies both the protected field list and the encoded password.
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        // Creates one row per field: an empty field name gives a type 0 title row, and any other
        // name gives a type 1 row with a blank value until data loads.
        for (int i = 0; i < keySfields.length; i++) {
            ParamsSetBean paramsSetBean = new ParamsSetBean();
            paramsSetBean.setIndex(i);
            if ("".equals(keySfields[i])) {
                paramsSetBean.setTitle(keys[i]);
                paramsSetBean.setType(0);
            } else {
                paramsSetBean.setType(1);
                paramsSetBean.setKey(keys[i]);
                paramsSetBean.setValue("");
            }
            paramsSetBean.setSfield(keySfields[i]);

            // A row is open without a password only when a protected list exists and does not
            // contain its field; with no list at all, every row is protected.
            if (noConfigKeys != null) {
                if (noConfigKeys.contains(paramsSetBean.getSfield())) {
                    paramsSetBean.setAuthority(false);
                } else {
                    paramsSetBean.setAuthority(true);
                }
            } else {
                paramsSetBean.setAuthority(false);
            }
            list.add(paramsSetBean);
        }

        // The order must match refreshRv and the mode picker, where position 0, 1 and 2 become
        // "1", "2" and "3".
        mModels = new String[]{getString(R.string.m217扫码刷卡), getString(R.string.m218仅刷卡充电)
                , getString(R.string.m219插枪充电)};
        unLockTypeArray = new String[]{getString(R.string.manual), getString(R.string.m438自动)};
        moneyTypes = new String[]{"pound", "dollar", "euro", "baht", "rmb"};
        moneySymbols = new String[]{"£", "$", "€", "฿", "￥"};
        ammterTypeArray = new String[]{getString(R.string.acrel), getString(R.string.eastron), "Acrel DDS1352", "Acrel DTSD1352(Three)", "Eastron SDM230", "Eastron SDM630(Three)",
                "Eastron SDM120 MID", "Eastron SDM72D MID(Three)", "Din-Rail DTSU666 MID(Three)"};
        unLockTypeArray = new String[]{getString(R.string.manual), getString(R.string.m438自动)};
        netModeArray = new String[]{"DHCP", "STATIC"};
        LowPowerArray = new String[]{"Enable", "Disable"};
        // Index 1 is the meter option, so wiring value 1 displays this label.
        wiringArray = new String[]{"CT2000",getString(R.string.m电表),"CT3000"};
        // Defaults to the first fallback pair, "pound" and "£".
        unitKey = moneyTypes[0];
        unitValue = moneySymbols[0];
    }

    private void setResource() {
        // The basic page has four fixed rows; the settings page's row set depends on vendor and
        // wirType.
        if (position == 0) {
            keys = new String[]{
                    getString(R.string.m146充电桩ID),
                    getString(R.string.m149电桩名称),
                    getString(R.string.m150国家城市),
                    getString(R.string.版本号)
            };
            keySfields = new String[]{"charge_id", "name", "country", "version"};
        } else {

            // Lower-cases the vendor so the match below ignores case; a null or empty vendor is
            // left unchanged and never matches.
            String vendor = mCurrentPile.getVendor();
            if (!TextUtils.isEmpty(vendor)) {
                vendor = vendor.toLowerCase();
            }
            // This vendor's layout adds a breathing-light row and a second empty title row after
            // the LCD row.
            if ("welbedex".equals(vendor)) {
                // Wiring mode 0 omits the trailing meter type row; any other mode adds
                // G_PowerMeterType.
                if (wirType==0) {
                    keys = new String[]{
                            getString(R.string.m154充电模式),
                            getString(R.string.m152充电费率),
                            getString(R.string.capital_monetaryunit),
                            getString(R.string.允许充电时间),
                            getString(R.string.ele_lock_config),
                            getString(R.string.电桩最大输出电流),
                            "LCD",
                            "",
                            getString(R.string.breathing_light),
                            "",
                            getString(R.string.external_current_sam),
                        };
                    keySfields = new String[]{"G_ChargerMode", "rate", "unit", "G_AutoChargeTime", "UnlockConnectorOnEVSideDisconnect", "G_MaxCurrent",
                            "G_LCDCloseEnable", "", "LightIntensity",
                            "",
                            "G_ExternalSamplingCurWring",
                        };
                } else {
                    keys = new String[]{
                            getString(R.string.m154充电模式),
                            getString(R.string.m152充电费率),
                            getString(R.string.capital_monetaryunit),
                            getString(R.string.允许充电时间),
                            getString(R.string.ele_lock_config),
                            getString(R.string.电桩最大输出电流),
                            "LCD",
                            "",
                            getString(R.string.breathing_light),
                            "",
                            getString(R.string.external_current_sam),
                            getString(R.string.ameter_type),
                        };
                    keySfields = new String[]{"G_ChargerMode", "rate", "unit", "G_AutoChargeTime", "UnlockConnectorOnEVSideDisconnect", "G_MaxCurrent",
                            "G_LCDCloseEnable", "", "LightIntensity",
                            "",
                            "G_ExternalSamplingCurWring",
                            "G_PowerMeterType",
                        };
                }

            } else {
                // Other vendors get nine rows when wirType is 0, with the empty eighth entry as a
                // blank title row, and ten otherwise.
                if(wirType ==0){
                    keys = new String[]{
                            getString(R.string.m154充电模式),
                            getString(R.string.m152充电费率),
                            getString(R.string.capital_monetaryunit),
                            getString(R.string.允许充电时间),
                            getString(R.string.ele_lock_config),
                            getString(R.string.电桩最大输出电流),
                            "LCD",
                            "",
                            getString(R.string.external_current_sam),
                        };
                    keySfields = new String[]{"G_ChargerMode", "rate", "unit", "G_AutoChargeTime", "UnlockConnectorOnEVSideDisconnect", "G_MaxCurrent",
                            "G_LCDCloseEnable", "", "G_ExternalSamplingCurWring"};
                }else {
                    keys = new String[]{
                            getString(R.string.m154充电模式),
                            getString(R.string.m152充电费率),
                            getString(R.string.capital_monetaryunit),
                            getString(R.string.允许充电时间),
                            getString(R.string.ele_lock_config),
                            getString(R.string.电桩最大输出电流),
                            "LCD",
                            "",
                            getString(R.string.external_current_sam),
                            getString(R.string.ameter_type),
                        };
                    keySfields = new String[]{"G_ChargerMode", "rate", "unit", "G_AutoChargeTime", "UnlockConnectorOnEVSideDisconnect", "G_MaxCurrent",
                            "G_LCDCloseEnable", "", "G_ExternalSamplingCurWring","G_PowerMeterType"};
                }

            }
        }
    }

    /**
     * 初始下拉刷新
     */
    private void initPullView() {
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        // A pull clears isModyfi, so the reload shows the modal dialog in addition to the swipe
        // spinner.
        srlPull.setOnRefreshListener(() -> {
            isModyfi = false;
            refreshDate();
        });
    }

    /**
     * 点击设置项
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        // The position indexes the adapter's flattened data, which includes the expanded rate
        // entries between the rate row and the next row.
        MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getData().get(position);
        if (multiItemEntity==null)return;
        int itemType = multiItemEntity.getItemType();
        // Item type 1 rows open an editor, either straight away or after the password prompt.
        if (itemType == 1) {
            ParamsSetBean paramsSetBean = (ParamsSetBean) mAdapter.getData().get(position);
            //权限验证
            if (paramsSetBean.isAuthority() || isVerified) {
                setCommonParams(paramsSetBean);
            } else {
                showInputPassword(1, paramsSetBean);
            }

        } else if (itemType == 3) {
            //权限验证
            ParamsSetBean paramsSetBean = (ParamsSetBean) mAdapter.getData().get(1);
            if (paramsSetBean.isAuthority() || isVerified) {
                setRate();

            } else {
                showInputPassword(3, paramsSetBean);
            }
        }

    }


    /**
     * 刷新界面
     */
    private void refreshDate() {
        // After a successful edit, later reloads, such as the one after a failed edit, run without
        // the modal dialog until a pull refresh resets isModyfi.
        if (!isModyfi)
            Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        // The pile is looked up by its charge id, sent under the name "sn".
        map.put("sn", mCurrentPile.getChargeId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                // Both loading indicators are cleared before parsing, so they close even if
                // parsing fails.
                Mydialog.Dismiss();
                srlPull.setRefreshing(false);
                try {
                    JSONObject result = new JSONObject(response);
                    int code = result.getInt("code");
                    if (code == 0) {
                        // The whole response maps onto PileSetBean, and its data drives every row.
                        initPileSetBean = new Gson().fromJson(response, PileSetBean.class);
                        if (initPileSetBean != null) {
                            PileSetBean.DataBean dataBean = initPileSetBean.getData();
                            refreshRv(dataBean);
                        } else {
                            // With no parsed bean, an empty one is created so that setBean has
                            // data to write into; the rows are left as they were.
                            initPileSetBean = new PileSetBean();
                            PileSetBean.DataBean innerDataBean = new PileSetBean.DataBean();
                            initPileSetBean.setData(innerDataBean);
                        }
                    } else if (code == 501) {
                        //登录过期
                        SmartHomeUtil.loginCharge(ChargeItemSettingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void Params(Map<String, String> par) {

            }
        });
    }

    /**
     * flag picks what runs once the password matches: 1 opens the editor for bean, 3 opens the
     * rate screen.
     */
    private void showInputPassword(int flag, ParamsSetBean bean) {
        Context context = this;
        CircleDialog.Builder builder = new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (maxLen, currentLen) -> {
                    return "";
                })
                .configInput(params -> {
                    params.gravity = 17;
                    params.inputHeight = 50;
                    params.strokeColor = ContextCompat.getColor(context, R.color.title_bg_oss);
                    params.inputType=131201;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // With no password loaded, no text can match, so every attempt shows the
                        // failure toast.
                        if(password != null && password.equals(text)){
                            //记录密码验证成功
                            isVerified = true;
                            if (flag == 1) {
                                setCommonParams(bean);
                            } else if (flag == 3) {
                                setRate();
                            }
                        }else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), v -> {

                });

        builder.show(getSupportFragmentManager());
    }

    private void refreshRv(PileSetBean.DataBean dataBean) {
        // Takes the loaded wiring mode first, so setResource rebuilds the arrays with or without
        // the meter type row; on the basic page, setResource ignores it.
        wirType = dataBean.getG_ExternalSamplingCurWring();
        setResource();
        dataBean.getNetMode();
        // Builds a new list, which setNewData below puts in place of the adapter's current rows.
        List<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            ParamsSetBean bean = new ParamsSetBean();
            String sfield = keySfields[i];
            bean.setIndex(i);
            // Each field name picks how its row is typed and how its value is formatted; an empty
            // name becomes a title row.
            switch (sfield) {
                case "":
                    bean.setTitle(keys[i]);
                    bean.setType(0);
                    break;
                case "charge_id":
                    bean.setKey(keys[i]);
                    bean.setType(2);
                    bean.setValue(dataBean.getChargeId());
                    break;
                case "name":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue(dataBean.getName());
                    break;
                case "plant":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    String country = dataBean.getCountry();
                    if (TextUtils.isEmpty(country)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(country);
                    }
                    break;
                case "version":
                    bean.setType(2);
                    bean.setKey(keys[i]);
                    String version = dataBean.getVersion();
                    if (TextUtils.isEmpty(version)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(version);
                    }
                    break;

                case "G_ChargerMode":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    String G_ChargerMode = dataBean.getG_ChargerMode();
                    // Maps the server code to its label, for example "2" to the card-only mode;
                    // any other value leaves the row blank.
                    if ("1".equals(G_ChargerMode)) {
                        bean.setValue(mModels[0]);
                    } else if ("2".equals(G_ChargerMode)) {
                        bean.setValue(mModels[1]);
                    } else if ("3".equals(G_ChargerMode)) {
                        bean.setValue(mModels[2]);
                    } else {
                        bean.setValue("");
                    }
                    break;
                case "rate":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    bean.setValue("");
                    // Each price entry is marked as item type 3, tagged with the rate field name
                    // and made a child of the rate row, so expandAll shows it and onItemClick
                    // routes it to the rate screen.
                    for (int j = 0; j < priceConfBeanList.size(); j++) {
                        ChargingBean.DataBean.PriceConfBean priceConfBean = priceConfBeanList.get(j);
                        priceConfBean.setItemType(3);
                        priceConfBean.setSfield(keySfields[i]);
                        // The entry's own symbol is overwritten only when the server sent a
                        // non-empty one.
                        if (!TextUtils.isEmpty(dataBean.getSymbol())){
                            priceConfBean.setSymbol(dataBean.getSymbol());
                        }
                        // Uses the same permission rule as the main rows: with no protected list,
                        // the entry is protected.
                        if (noConfigKeys == null || noConfigKeys.contains(priceConfBean.getSfield())) {
                            priceConfBean.setAuthority(false);
                        } else {
                            priceConfBean.setAuthority(true);
                        }
                        bean.addSubItem(priceConfBean);
                    }
                    break;

                case "country":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    String addressByLatLng = dataBean.getCountry();
                    if (TextUtils.isEmpty(addressByLatLng)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(addressByLatLng);
                    }
                    break;
                case "unit":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    String unit = dataBean.getUnit();
                    if (TextUtils.isEmpty(unit)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(unit);
                    }
                    //存储货币的符号
                    unitSymbol = dataBean.getSymbol();
                    break;
                case "G_AutoChargeTime":
                    String G_AutoChargeTime = dataBean.getG_AutoChargeTime();
                    // For "08:00-20:00" this stores "08:00" and "20:00"; a value without "-"
                    // leaves the previous start and end times in place.
                    if(G_AutoChargeTime != null && G_AutoChargeTime.contains("-")){
                        String[] times = G_AutoChargeTime.split("-");
                        if(times.length>=2){
                            startTime = times[0];
                            endTime = times[1];
                        }
                    }
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    // The row shows the raw period string, which can be null.
                    bean.setValue(G_AutoChargeTime);
                    break;
                case "UnlockConnectorOnEVSideDisconnect":
                    String unlockConnectorOnEVSideDisconnect = dataBean.getUnlockConnectorOnEVSideDisconnect();
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    // Only the exact string "true" shows the automatic label; null or anything
                    // else shows manual.
                    if ("true".equals(unlockConnectorOnEVSideDisconnect)) {
                        bean.setValue(unLockTypeArray[1]);
                    } else {
                        bean.setValue(unLockTypeArray[0]);
                    }
                    break;
                case "G_MaxCurrent":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    String G_MaxCurrent = dataBean.getG_MaxCurrent();
                    if (TextUtils.isEmpty(G_MaxCurrent)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(G_MaxCurrent);
                    }
                    break;
                case "G_LCDCloseEnable":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    String G_LCDCloseEnable = dataBean.getG_LCDCloseEnable();
                    if (TextUtils.isEmpty(G_LCDCloseEnable)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(G_LCDCloseEnable);
                    }
                    break;
                case "LightIntensity":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    String LightIntensity = dataBean.getLightIntensity();
                    if (TextUtils.isEmpty(LightIntensity)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(LightIntensity);
                    }
                    break;
                case "G_ExternalSamplingCurWring":
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    int G_ExternalSamplingCurWring = dataBean.getG_ExternalSamplingCurWring();
                    // Shows the wiring label for an in-range value, for example 2 gives "CT3000";
                    // a value of 3 or more shows the number itself.
                    if (G_ExternalSamplingCurWring<wiringArray.length){
                        bean.setValue(wiringArray[G_ExternalSamplingCurWring]);
                    }else {
                        bean.setValue(G_ExternalSamplingCurWring+"");
                    }
                    break;
                case "G_PowerMeterType":
                    String G_PowerMeterType = dataBean.getG_PowerMeterType();
                    bean.setType(1);
                    bean.setKey(keys[i]);
                    if (TextUtils.isEmpty(G_PowerMeterType)) {
                        bean.setValue("-");
                    } else {
                        bean.setValue(G_PowerMeterType);
                    }
                    break;

            }
            bean.setSfield(keySfields[i]);
            // Repeats initResource's permission rule for the rebuilt rows.
            if (noConfigKeys == null || noConfigKeys.contains(bean.getSfield())) {
                bean.setAuthority(false);
            } else {
                bean.setAuthority(true);
            }
            list.add(bean);
        }
        // Replaces the rows and re-expands them, because the new rate row's children start
        // collapsed.
        mAdapter.setNewData(list);
        mAdapter.expandAll();


    }

    private void setCommonParams(ParamsSetBean paramsSetBean) {
        String sfield = paramsSetBean.getSfield();
        // The value is used only by the default branch, where it fills the free-text editor.
        String value = String.valueOf(paramsSetBean.getValue());
        switch (sfield) {
            case "country":
                setCountry();
                break;
            case "G_ChargerMode":
                FragmentManager fragmentManager = getSupportFragmentManager();
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.m154充电模式))
                        .setItems(mModels, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                int model = 1;
                                if (position == 0) {
                                    model = 1;
                                } else if (position == 1) {
                                    model = 2;
                                } else if (position == 2) {
                                    model = 3;
                                } else {
                                    model = 4;
                                }
                                // The mode goes to setBean as an Integer; setBean converts it with
                                // String.valueOf.
                                setBean("G_ChargerMode", model);
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(fragmentManager);
                break;

            case "rate":
                setRate();
                break;
            case "unit":
                List<String> moneyTypesList;
                List<String> moneySymbolsList;
                // Uses the server's currency list once getMoneyUnit has loaded it; until then it
                // uses the fallback arrays.
                if (newUnitKeys==null){
                    moneyTypesList = Arrays.asList(moneyTypes);
                    moneySymbolsList = Arrays.asList(moneySymbols);
                }else {
                    moneyTypesList = newUnitKeys;
                    moneySymbolsList = newUnitValues;
                }

                List<String> models = new ArrayList<>();
                for (int i = 0; i < moneyTypesList.size(); i++) {
                    // Each entry reads like "euro(€)"; the position in this list indexes both the
                    // key and the symbol lists.
                    models.add(String.format("%1$s(%2$s)", moneyTypesList.get(i), moneySymbolsList.get(i)));
                }
                List<String> keys = moneyTypesList;
                List<String> values = moneySymbolsList;
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.选择货币))
                        .setWidth(0.7f)
                        .setMaxHeight(0.5f)
                        .setGravity(Gravity.CENTER)
                        .setItems(models, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    unitKey = keys.get(position);
                                    unitValue = values.get(position);
                                    // unitSymbol must be set before setBean, because both setBean
                                    // and requestEdit send it along with the unit.
                                    unitSymbol = unitValue;
                                    setBean("unit", unitKey);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case "G_AutoChargeTime":
                // The chosen period comes back through onEventPeriod when a SelectTimeResultMsg is
                // posted.
                Intent intent = new Intent(this, TimeSelectActivity.class);
                intent.putExtra("start",startTime);
                intent.putExtra("end",endTime);
                intent.putExtra("isShowMin",true);
                startActivityForResult(intent, 100);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                List<String> list = Arrays.asList(unLockTypeArray);
                CustomPickView.showPickView(ChargeItemSettingActivity.this, getString(R.string.ele_lock_config),
                        list,
                        null,
                        null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
                            @Override
                            public void onSelectedListener(int option1, int option2, int option3) {
                                String value = "";
                                // Option 0, manual, is sent as "false" and any other option as
                                // "true", matching how refreshRv reads the field.
                                if (option1 == 0) {
                                    value = "false";
                                } else {
                                    value = "true";
                                }
                                setBean("UnlockConnectorOnEVSideDisconnect", value);
                            }

                            @Override
                            public void onTimeSelectedListener(Date date) {

                            }
                        });
                break;
            case "G_LCDCloseEnable":
                setLcd();
                break;
            case "LightIntensity":
                //呼吸灯设置
                dialogFragment = CircleDialogUtils.showCommentBodyDialog(1, 0.8f,
                        LayoutInflater.from(this).inflate(R.layout.dialog_breath_light, null, false), getSupportFragmentManager(), new OnCreateBodyViewListener() {
                            @Override
                            public void onCreateBodyView(View view) {
                                view.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, CircleDimen.DIALOG_RADIUS
                                        , CircleDimen.DIALOG_RADIUS, 0, 0));
                                TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
                                tvTitle.setText(R.string.breathing_light);
                                final TextView tvProgress = view.findViewById(R.id.tv_progress);
                                final View ivClose = view.findViewById(R.id.iv_close);
                                ivClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogFragment.dismiss();
                                    }
                                });
                                AppCompatSeekBar sbLight = view.findViewById(R.id.sb_light);
                                sbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        tvProgress.setText(progress + "%");
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                // Sends the slider position as a string, for example "75", then
                                // closes the dialog.
                                view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                                    setBean("LightIntensity", sbLight.getProgress() + "");
                                    dialogFragment.dismiss();
                                });
                            }
                        });
                break;
            case "G_ExternalSamplingCurWring":
                setWiring();
                break;
            case "G_PowerMeterType":
                setMeterType();
                break;
            // Fields without a picker of their own, such as name and G_MaxCurrent, get a free-text
            // dialog filled with the current value.
            default:
                //请输入更改后的设置值
                inputEdit(sfield, value);
                break;
        }
    }

    /**
     * 接线模式
     */
    private void setWiring() {
        List<String> list = Arrays.asList(wiringArray);
        CustomPickView.showPickView(this,
                getString(R.string.外部电流采样接线方式),
                list,
                null,
                null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {

                    @Override
                    public void onSelectedListener(int option1, int option2, int option3) {
                        // Sends the picked index as an Integer, which matches setBean's cast and
                        // the index refreshRv reads into wiringArray. After success, the rebuilt
                        // rows add or drop the meter type row.
                        setBean("G_ExternalSamplingCurWring", option1);
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }

    /**
     * 电表类型
     */
    private void setMeterType(){
        List<String> list = Arrays.asList(ammterTypeArray);
        CustomPickView.showPickView(this,
                getString(R.string.ameter_type),
                list,
                null,
                null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {

                    @Override
                    public void onSelectedListener(int option1, int option2, int option3) {
                        // The label text is sent as the value, and refreshRv later shows it
                        // unchanged.
                        setBean("G_PowerMeterType", ammterTypeArray[option1]);
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }


    private void setRate() {
        Intent intent = new Intent(this, RateSetActivity.class);
        // The rate screen receives the charge id, the current symbol and the current rate list;
        // changes come back as a RefreshRateMsg handled by aa.
        intent.putExtra("sn", mCurrentPile.getChargeId());
        intent.putExtra("symbol", unitSymbol);
        intent.putParcelableArrayListExtra("rate", (ArrayList<? extends Parcelable>) priceConfBeanList);
        jumpTo(intent, false);
    }


    private void inputEdit(String Sfield, String value) {
        String title = getString(R.string.m213输入更改的设置);
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.8f);
        builder.setTitle(getString(R.string.温馨提示));
        builder.setInputHint(title);
        // Fills the input with the current value; an empty submission is rejected below with a
        // toast, and nothing is sent.
        builder.setInputText(value);
        builder.setInputCounter(1000, (maxLen, currentLen) -> {
            return "";
        });
        builder.setNegative(getString(R.string.all_no), null);
        builder.setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (TextUtils.isEmpty(text)) {
                    toast(R.string.m140不能为空);
                    return true;
                }
                setBean(Sfield, text);
                return true;
            }
        });
        builder.show(getSupportFragmentManager());
    }

    private void setBean(String Sfield, Object value) {
        // Nothing is sent until a load has produced initPileSetBean.
        if (initPileSetBean == null) return;
        PileSetBean.DataBean dataBean = initPileSetBean.getData();
        // Records the edit before the typed update below.
        setPileParamMap.put(Sfield, value);
        // Copies the value into the loaded data so refreshRv can show it right after success
        // without a reload; each cast has to match what the caller passes, for example an Integer
        // for the wiring mode.
        switch (Sfield) {
            case "name":
                dataBean.setName((String) value);
                break;
            case "country":
                dataBean.setCountry((String) value);
                break;
            case "site":
                dataBean.setSite((String) value);
                break;
            case "unit":
                // A unit change also records and stores the currency symbol picked with it.
                setPileParamMap.put("symbol", unitSymbol);
                dataBean.setUnit((String) value);
                dataBean.setSymbol(unitSymbol);
                break;
            case "G_MaxCurrent":
                dataBean.setG_MaxCurrent((String) value);
                break;
            case "G_ExternalLimitPower":
                dataBean.setG_ExternalLimitPower((String) value);
                break;
            case "G_ChargerMode":
                dataBean.setG_ChargerMode(String.valueOf(value));
                break;
            case "ip":
                dataBean.setIp((String) value);
                break;
            case "gateway":
                dataBean.setGateway((String) value);
                break;
            case "mask":
                dataBean.setMask((String) value);
                break;
            case "mac":
                dataBean.setMac((String) value);
                break;
            case "host":
                dataBean.setHost((String) value);
                break;
            case "dns":
                dataBean.setDns((String) value);
                break;
            case "G_ExternalLimitPowerEnable":
                dataBean.setG_ExternalLimitPowerEnable((Integer) value);
                break;
            case "G_ExternalSamplingCurWring":
                dataBean.setG_ExternalSamplingCurWring((Integer) value);
                break;
            case "G_SolarMode":
                dataBean.setG_SolarMode((Integer) value);
                break;
            case "G_SolarLimitPower":
                dataBean.setG_SolarLimitPower((Float) value);
                break;
            case "G_PeakValleyEnable":
                dataBean.setG_PeakValleyEnable((Integer) value);
                break;
            case "G_AutoChargeTime":
                dataBean.setG_AutoChargeTime((String) value);
                break;
            case "G_PowerMeterType":
                dataBean.setG_PowerMeterType((String) value);
                break;
            case "UnlockConnectorOnEVSideDisconnect":
                dataBean.setUnlockConnectorOnEVSideDisconnect((String) value);
                break;
            case "G_LowPowerReserveEnable":
                dataBean.setG_LowPowerReserveEnable((String) value);
                break;
            case "G_NetworkMode":
                dataBean.setNetMode((String) value);
                break;
            case "G_LCDCloseEnable":
                dataBean.setG_LCDCloseEnable((String) value);
                break;
            case "LightIntensity":
                dataBean.setLightIntensity((String) value);
                break;
        }
        requestEdit(Sfield, value, dataBean);
    }

    private void requestEdit(final String key, final Object value, PileSetBean.DataBean dataBean) {
        // Sends chargeId, userId, lan and the single edited field, for example "G_MaxCurrent":
        // "16"; a unit change also sends its symbol.
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("chargeId", mCurrentPile.getChargeId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        if ("unit".equals(key)) {
            map.put("symbol", unitSymbol);
        }

        map.put(key, value);
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), json, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                Mydialog.Dismiss();
                try {
                    JSONObject result = new JSONObject(response);
                    int code = result.getInt("code");
                    if (code == 0) {
                        // On success, later reloads skip the modal dialog, and the rows are
                        // rebuilt from the locally updated data rather than fetched again.
                        isModyfi = true;
                        setPileParamMap.clear();
                        refreshRv(dataBean);
                        // Unit, solar and name changes post FreshListMsg so other screens can
                        // refresh.
                        if ("unit".equals(key)) {
                            //更改单位要通知界面刷新
                            EventBus.getDefault().post(new FreshListMsg());
                        }

                        if ("G_SolarMode".equals(key) || "G_SolarLimitPower".equals(key)) {
                            //通知界面刷新
                            EventBus.getDefault().post(new FreshListMsg());
                        }

                        // A rename also updates the device entry through a second request; a
                        // JSONException from it ends up in this method's catch and skips the
                        // toast.
                        if ("name".equals(key)) {
                            EventBus.getDefault().post(new FreshListMsg());
                            //实时更新桩信息界面
                            editEnergyName((String) value);
                        }




                    } else if (code == 501) {
                        //登录过期
                        SmartHomeUtil.loginCharge(ChargeItemSettingActivity.this);
                    } else {
                        // On any other code, the rows are reloaded from the server, which discards
                        // the local change setBean made.
                        if("LightIntensity".equals(key)){
                            toast(R.string.m444该项暂不能设置);
                        }
                        refreshDate();
                    }
                    // The server's message is shown after every outcome; if "data" is missing,
                    // getString throws and no toast appears.
                    String data = result.getString("data");
                    toast(data);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void Params(Map<String, String> par) {

            }
        });
    }

    /**
     * Renames the pile as a device of type "charger"; on success it posts DevEditNameBean so
     * screens showing the name can update.
     */
    private void editEnergyName(String name) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("devId", mCurrentPile.getChargeId());
        object.put("devType", "charger");
        object.put("name", name);
        object.put("lan", getLanguage());
        PostUtil.postJson(SmartHomeUrlUtil.postRequestEditDevName(), object.toString(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        DevEditNameBean devEditNameBean = new DevEditNameBean();
                        devEditNameBean.setDevId(mCurrentPile.getChargeId());
                        devEditNameBean.setName(name);
                        EventBus.getDefault().post(devEditNameBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void Params(Map<String, String> par) {

            }
        });
    }

    private void setCountry() {
        // The list is fetched only while it is empty; later pickers reuse it.
        if (countryList == null || countryList.size() == 0) {
            getCountry();
        } else {
            seletcCountry();
        }
    }

    /**
     * 查询国家地址列表
     */
    private void getCountry() {
        // Builds a "countryList" command for the generic command endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "countryList");
            object.put("lan", getLanguage());
            object.put("userId", SmartHomeUtil.getChargingUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = object.toString();
        //查询国家地址列表
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), url, new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    int code = result.optInt("code");

                    if (code == 0) {
                        JSONArray jsonArray = result.optJSONArray("data");
                        if (jsonArray != null) {
                            parserCountryJson(jsonArray);
                        }

                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(ChargeItemSettingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void Params(Map<String, String> par) {

            }
        });
    }

    /**
     * 国家列表解析
     */
    private void parserCountryJson(JSONArray jsonArray) throws JSONException {
        // Entries without a country field are added as a single space; once the list is filled,
        // the picker opens straight away.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String country = jsonObject.optString("country", " ");
            countryList.add(country);
        }

        seletcCountry();
    }

    /**
     * 选择国家地址列表
     */
    private void seletcCountry() {
        // The picked index reads the name from countryList, and setBean sends it as "country".
        CustomPickView.showPickView(ChargeItemSettingActivity.this,
                getString(R.string.m150国家城市),
                countryList, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int option1, int option2, int option3) {
                        setBean("country", countryList.get(option1));
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });

    }

    /**
     * Holds the breathing-light dialog so that handlers built inside it can close it.
     */
    private DialogFragment dialogFragment;

    private void setLcd() {
        //休眠开关。
        List<String> list = Arrays.asList(LowPowerArray);

        CustomPickView.showPickView(ChargeItemSettingActivity.this, "LCD",
                list, null,
                null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {

                    @Override
                    public void onSelectedListener(int option1, int option2, int option3) {
                        // Sends the label itself, "Enable" or "Disable", which refreshRv later
                        // shows unchanged.
                        setBean("G_LCDCloseEnable", list.get(option1));
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }


    /**
     * 获取费率消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aa(RefreshRateMsg refreshRateMsg) {
        // Replaces the rate entries with those from the rate screen and rebuilds the rows from the
        // currently loaded data.
        if (refreshRateMsg.getPriceConfBeanList() != null) {
            priceConfBeanList = refreshRateMsg.getPriceConfBeanList();
            PileSetBean.DataBean dataBean = initPileSetBean.getData();
            refreshRv(dataBean);
        }
    }

    /**
     * 设置时间成功通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPeriod(SelectTimeResultMsg message) {
        // If both times are empty, an empty period is sent. If only one is set, a toast is shown
        // and nothing is sent. Otherwise, for example "22:00" and "06:00", "22:00-06:00" is sent.
        String startTime = message.getStartTime();
        String endTime = message.getEndTime();
        String period = "";
        if ((!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime))) {
            if (TextUtils.isEmpty(startTime)) {
                toast(R.string.m130未设置开始时间);
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                toast(R.string.未设置结束时间);
                return;
            }
            period = startTime + "-" + endTime;
        }
        setBean("G_AutoChargeTime", period);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so a destroyed activity no longer receives rate or time
        // messages.
        EventBus.getDefault().unregister(this);
    }


}
