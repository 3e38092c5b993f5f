/*
 * Loads one plant's record from the operations server, fills an edit form with it, lets the user
 * change it, and posts the edited values back. The user can change the type, install date, time
 * zone, currency, country, coordinates and two photos. Values picked in dialogs are held in fields
 * (mPlantType, mTimeZone, mUnit, lat, lng, mPath1, mPath2), while free text is read from the
 * EditTexts only when refresh builds the save request. A photo goes through a permission check,
 * then the camera or gallery, then UCrop, and lands in one of two path fields chosen by mImgType.
 * onCreate has to prepare the label arrays, the intent data and the location client before the
 * server response or any tap uses them.
 */
package com.welbedex.shinephone.ossactivity.v3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.BigPictureActivity;
import com.welbedex.shinephone.activity.CountryActivity;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.v2.ManualLocationActivity;
import com.welbedex.shinephone.adapter.SNAdapter;
import com.welbedex.shinephone.bean.TimeZoneBean;
import com.welbedex.shinephone.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.bean.ossv3.OssPlantManagerDeticalEditBean;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.AddCQ;
import com.welbedex.shinephone.util.GetUtil;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ImagePathUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Relies on DemoBase (or its parents) for the header helpers, getLanguage, toast, mContext and the
 * EasyPermissions callback that onPermissionsGranted overrides.
 */
public class OssPlantManagerDeticalEditActivity extends DemoBase {


    /**
     * Request codes handed to PhotoUtil when the camera or gallery is launched and matched again
     * in onActivityResult to decide which crop step follows.
     */
    private static final int CODE_CAMERA_REQUEST = 102;
    private static final int CODE_GALLERY_REQUEST = 101;
    /**
     * Prefix of the crop output file name built in startCropActivity, followed by the current
     * millisecond count and ".jpg".
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "Crop";
    @BindView(R.id.et_input_address)
    EditText etAddress;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.llCity)
    LinearLayout llCity;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;
    /**
     * Server the plant belongs to; it is -1 when the intent carries no "serverId" extra, and it is
     * sent as a string in both the load and the save request.
     */
    private int mServerId;
    /**
     * Extra key shared by actionStart, which writes the parcelable plant row, and initIntent,
     * which reads it back.
     */
    public static final String OSS_BEAN = "oss_bean";
    /**
     * Plant row passed in by the caller; when it is null, mPlantId, mUserName and the alias field
     * stay unset.
     */
    private OssPlantManagerBean.Pager.Data mBean;
    /**
     * Time zone labels fetched from the server; null means not yet fetched, so the first tap on
     * the time zone row downloads it and later taps reuse it.
     */
    private List<String> list;
    /**
     * Date picker popup, built on the first call to getCalender and reused after that.
     */
    private PopupWindow canlenderPopup;
    private PopupWindow popup;
    private SNAdapter spadapter;
    @BindView(R.id.tvCountry)
    TextView mTvCountry;
    @BindView(R.id.llCountry)
    LinearLayout mLlCountry;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etMoney)
    EditText mEtMoney;
    @BindView(R.id.tvUnit)
    TextView mTvUnit;
    @BindView(R.id.etMei)
    EditText mEtMei;
    @BindView(R.id.etCO2)
    EditText mEtCO2;
    @BindView(R.id.etSO2)
    EditText mEtSO2;
    @BindView(R.id.tvLocation)
    TextView mTvLocation;
    @BindView(R.id.llLocation)
    LinearLayout mLlLocation;
    @BindView(R.id.llUnit)
    LinearLayout mLlUnit;
    /**
     * Backend currency code taken from moneyUnit; it stays null until the loaded unit matches an
     * entry or the user picks one.
     */
    private String mUnit;
    @BindView(R.id.ivLocationImg)
    ImageView mIvLocationImg;
    @BindView(R.id.llLocationImg)
    LinearLayout mLlLocationImg;
    @BindView(R.id.ivPlantImg)
    ImageView mIvPlantImg;
    @BindView(R.id.llPlantImg)
    LinearLayout mLlPlantImg;
    @BindView(R.id.tvTimeZ)
    TextView mTvTimeZ;
    @BindView(R.id.llInstallTime)
    LinearLayout mLlInstallTime;
    @BindView(R.id.tvInstallTime)
    TextView mTvInstallTime;
    @BindView(R.id.tvPlantType)
    TextView mTvPlantType;
    /**
     * Label array whose index is the plant type code exchanged with the server.
     */
    private String[] plantTypes;
    private String[] photoTypes;
    /**
     * moneyTitle and moneyUnit are parallel arrays of 27 entries, so one index gives both the
     * label shown and the code sent.
     */
    private String[] moneyTitle;
    private String[] moneyUnit;
    /**
     * Index into plantTypes; it is sent unchanged as "plantType" on save.
     */
    private int mPlantType;
    /**
     * Selects which photo slot the next cropped image fills: 1 is the plant photo (mPath1,
     * mIvPlantImg) and 2 is the location photo (mPath2, mIvLocationImg).
     */
    private int mImgType = 1;
    /**
     * Local file paths of the cropped photos; an empty string means no photo was picked, which
     * turns off the full-size preview and sends an empty "file1"/"file2".
     */
    private String mPath1 = "";
    private String mPath2 = "";
    @BindView(R.id.llTimeZ)
    LinearLayout mLlTimeZ;
    /**
     * Camera output URI; takePicture replaces it, and the camera branch of onActivityResult uses
     * it as the crop source.
     */
    private Uri imageUri;
    private Uri cropImageUri;
    private File imageFile;
    private byte[] imageData;
    private File iconFile;
    private File file;
    @BindView(R.id.etAlias)
    EditText mEtAlias;
    @BindView(R.id.etPlantName)
    EditText mEtPlantName;
    @BindView(R.id.etPower)
    EditText mEtPower;

    private String mPlantName;
    private String plantAddress;
    private String mPlantId;
    private String mCity;
    /**
     * Offset sent as "timezone"; it stays "8" until the server record or a picker choice replaces
     * it.
     */
    private String mTimeZone = "8";
    /**
     * Account name from the passed plant row, sent as "userName" on save.
     */
    private String mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_plant_manager_detical_edit);
        ButterKnife.bind(this);
        // initString must run before getPlantInfo, because the response handler indexes
        // plantTypes, moneyUnit and moneyTitle. initIntent must also run first, because the
        // request reads mPlantId and mServerId.
        initString();
        initHeaderView();
        initIntent();
        getPlantInfo();
        initLocGaoDe();
    }

    /**
     * 初始化高德定位
     */
    private void initLocGaoDe() {
        // Builds the location client once, with a one-shot, battery-saving option set that returns
        // an address. The listener is attached later in getLocationReal, so creating the client
        // starts no fix.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化AMapLocationClientOption对象  
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //只获取一次定位结果，取最近精度最高的一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数  
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 11004 is the request code used by getMyLocation; the permission is checked again before
        // the fix starts, because this callback receives the grants for every request code.
        if (requestCode == 11004 &&
                EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {//位置权限
            getLocationReal();
        }
    }

    private void initString() {
        // Both branches build the same three labels, so the language only affects the text
        // resources, not the order that maps to type codes.
        if (getLanguage() == 0) {
            plantTypes = new String[]{getString(R.string.m户用电站), getString(R.string.m工商业电站), getString(R.string.m扶贫电站)};
        } else {
            plantTypes = new String[]{getString(R.string.m户用电站), getString(R.string.m工商业电站), getString(R.string.m扶贫电站)};
        }
        photoTypes = new String[]{getString(R.string.all_photo_album), getString(R.string.all_photograph)};
        // Currency labels shown to the user; the entry at the same index in moneyUnit is the code
        // the server uses, for example index 2 pairs "EUR(€)" with "euro".
        moneyTitle = new String[]{"RMB(￥)", "USD($)", "EUR(€)", "AUD($A)", "JPY(￥)",
                "GBP(￡)", "NT($)", "CAD($)", "THP(?)", "INR(Rs)",
                "NZD($)", " HUF(FT)", "VND(D)", "LAK(K)", "KHR(CR)",
                "PHP(Ph)", "MYR($)", "SGD($)", "BUK(K)", "LKR(S)",
                "IDR(Rps)", "ISK(I.Kr)", "DKK(D.Kr)", "NOK(N.Kr)", "BRC($)",
                "ARP(Arg.P)", "ZAR(R)",
        };
        moneyUnit = new String[]{"rmb", "dallor", "euro", "aud", "jpy",
                "gbp", "twd", "cad", "thp", "inr",
                "nzd", "huf", "vnd", "lak", "khr",
                "php", "myr", "sgd", "buk", "lkr",
                "idr", "isk", "dkk", "nok", "brc",
                "arp", "zar",
        };
    }

    private void initHeaderView() {
        // The back image closes the screen without saving; the "OK" text in the header triggers
        // refresh, which is the only save path.
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, view -> finish());
        setHeaderTitle(headerView, getString(R.string.fragment1_edit));
        setHeaderTvTitle(headerView, getString(R.string.all_ok), view -> {
            refresh();
        });
    }

    private void getPlantInfo() {
        // Fetches the plant record by plantId and serverId and copies each field into the form; a
        // network failure reaches the empty LoginError and leaves the form blank.
        PostUtil.post(OssUrls.postOssPlantManageGetPlant(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", mPlantId);
                params.put("serverId", String.valueOf(mServerId));
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int result = jsonObject.getInt("result");
                    // A result of 1 means the "obj" payload is parsed into the bean; any other
                    // result passes the server message to OssUtils for display.
                    if (result == 1) {
                        OssPlantManagerDeticalEditBean oejb = new Gson().fromJson(String.valueOf(jsonObject.getJSONObject("obj")), OssPlantManagerDeticalEditBean.class);
                        if (oejb != null) {
                            try {
                                // A type code outside plantTypes throws while indexing and falls
                                // back to type 0; for example, a code of 3 shows and later saves
                                // the first type.
                                mPlantType = oejb.getPlantType();
                                mTvPlantType.setText(plantTypes[mPlantType]);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mPlantType = 0;
                                mTvPlantType.setText(plantTypes[mPlantType]);
                            }
                            mEtPlantName.setText(oejb.getPlantName());
                            mTvInstallTime.setText(oejb.getCreateDateText());
                            // An empty install date is replaced with today's date in yyyy-MM-dd
                            // form, so the form always has an install date to send as "addDate" on
                            // save.
                            if (TextUtils.isEmpty(oejb.getCreateDateText())) {
                                mTvInstallTime.setText(MyUtils.getFormatDate("yyyy-MM-dd", null));
                            }
                            mEtPower.setText(String.valueOf(oejb.getNominalPower()));
                            mEtMoney.setText(String.valueOf(oejb.getFormulaMoney()));
                            String formulaMoneyUnitId = oejb.getFormulaMoneyUnitId();
                            // The stored currency code is looked up in moneyUnit; for example
                            // "euro" gives index 2 and shows "EUR(€)". An unknown code gives -1,
                            // which the range check rejects, so the label and mUnit stay
                            // unchanged.
                            if (!TextUtils.isEmpty(formulaMoneyUnitId)) {
                                List<String> asList = Arrays.asList(moneyUnit);
                                int indexOf = asList.indexOf(formulaMoneyUnitId);
                                if (indexOf < moneyTitle.length && indexOf >= 0) {
                                    mTvUnit.setText(moneyTitle[indexOf]);
                                    mUnit = formulaMoneyUnitId;
                                }
                            }
                            mEtMei.setText(String.valueOf(oejb.getFormulaCoal()));
                            mEtCO2.setText(String.valueOf(oejb.getFormulaCo2()));
                            mEtSO2.setText(String.valueOf(oejb.getFormulaSo2()));
                            mTvTimeZ.setText(String.format("GMT%s", oejb.getTimezone()));
                            // The raw offset is kept for the save request, while the label gets a
                            // "GMT" prefix, so a value of "8" is shown as "GMT8".
                            mTimeZone = oejb.getTimezone();
                            mTvCountry.setText(oejb.getCountry());
                            // An empty country shows "China", the same literal that refresh sends
                            // for the localized China label.
                            if (TextUtils.isEmpty(oejb.getCountry())) {
                                mTvCountry.setText("China");
                            }
                            mCity = oejb.getCity();
                            // Coordinates that are missing or not numeric throw here and are
                            // swallowed, which leaves lat and lng at their previous values (-1
                            // unless a fix already arrived).
                            try {
                                lat = Double.valueOf(oejb.getPlant_lat());
                                lng = Double.valueOf(oejb.getPlant_lng());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The literal text "null" is filtered out as well as empty values, so
                            // such a value never appears in the city or address field.
                            if (!TextUtils.isEmpty(mCity) && !"null".equals(mCity)) {
                                etCity.setText(mCity);
                            }
                            // -1 marks an unknown coordinate and is shown as a blank, so a record
                            // without coordinates reads "(lat: ;lng: )".
                            mTvLocation.setText("(lat:" + (lat == -1 ? " " : lat) + ";lng:" + (lng == -1 ? " " : lng) + ")");
                            plantAddress = oejb.getPlantAddress();
                            if (!TextUtils.isEmpty(plantAddress) && !"null".equals(plantAddress)) {
                                etAddress.setText(plantAddress);
                            }
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        OssUtils.showOssToastOrDialog(OssPlantManagerDeticalEditActivity.this, msg, result, 1, true, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Builds the save request from the picked fields plus the current text of every input and
     * posts it. The plant name, city and address are re-read here, so edits typed after loading
     * are what gets saved.
     */
    public void refresh() {
        mPlantName = mEtPlantName.getText().toString();
        mCity = etCity.getText().toString();
        plantAddress = etAddress.getText().toString();
        Mydialog.Show(mContext);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("serverId", String.valueOf(mServerId));
        paramsMap.put("plantId", mPlantId);
        paramsMap.put("userName", mUserName);
        paramsMap.put("plantName", mPlantName);
        paramsMap.put("plantType", mPlantType);
        paramsMap.put("alias", String.valueOf(mEtAlias.getText()).trim());
        paramsMap.put("addDate", String.valueOf(mTvInstallTime.getText()).trim());
        paramsMap.put("designPower", String.valueOf(mEtPower.getText()).trim());
        paramsMap.put("city", mCity);
        paramsMap.put("timezone", mTimeZone);
        // "jd" carries the longitude and "wd" the latitude; the -1 marker is sent as an empty
        // string rather than as a number.
        paramsMap.put("jd", lng == -1 ? "" : String.valueOf(lng));
        paramsMap.put("wd", lat == -1 ? "" : String.valueOf(lat));
        paramsMap.put("zjsy", String.valueOf(mEtMoney.getText()).trim());
        // Sends the code from moneyUnit, not the label from moneyTitle.
        paramsMap.put("zjsy_uint", mUnit);
        paramsMap.put("coal", String.valueOf(mEtMei.getText()).trim());
        paramsMap.put("co2", String.valueOf(mEtCO2.getText()).trim());
        paramsMap.put("so2", String.valueOf(mEtSO2.getText()).trim());
        paramsMap.put("plantAddress", plantAddress);
        String country = String.valueOf(mTvCountry.getText()).trim();
        // The localized label for China is converted back to the literal "China", which matches
        // the fallback used when loading.
        if (getString(R.string.Country_china).equals(country)) {
            country = "China";
        }
        paramsMap.put("country", country);
        // Sends the local file paths of the cropped photos as they are, and an empty string for a
        // slot that has no photo.
        paramsMap.put("file1", mPath1);
        paramsMap.put("file2", mPath2);
        AddCQ.postUp(OssUrls.postOssPlantManageEdit(), paramsMap, new GetUtil.GetListener() {

            @Override
            public void success(String str) {
                try {
                    JSONObject msgjo = new JSONObject(str);
                    int result = msgjo.getInt("result");
                    String msg = msgjo.getString("msg");
                    // The result code and message go to MyControl.circlerDialog, which displays
                    // them.
                    MyControl.circlerDialog(OssPlantManagerDeticalEditActivity.this, msg, result, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String ex) {
                toast(R.string.all_failed);
            }
        });
    }

    /**
     * Copies the caller's extras into fields; this must run before getPlantInfo, which needs
     * mPlantId and mServerId.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mServerId = intent.getIntExtra("serverId", -1);
            mBean = intent.getParcelableExtra(OSS_BEAN);
            if (mBean != null) {
                mUserName = mBean.getAccountName();
                mPlantName = mBean.getPlantName();
                mPlantId = mBean.getpId();
                mEtAlias.setText(mBean.getAlias());
            }
        }
    }

    /**
     * Entry point for other screens; it packs the server id and the plant row under the keys that
     * initIntent reads.
     */
    public static void actionStart(Activity activity, int serverId, OssPlantManagerBean.Pager.Data bean) {
        Intent intent = new Intent(activity, OssPlantManagerDeticalEditActivity.class);
        intent.putExtra("serverId", serverId);
        intent.putExtra(OSS_BEAN, bean);
        activity.startActivity(intent);
    }


    /**
     * One handler for every tappable row and image; each case either opens a picker that writes a
     * field or starts another activity.
     */
    @OnClick({R.id.llTimeZ, R.id.llInstallTime, R.id.llPlantType, R.id.llLocation, R.id.llLocationImg
            , R.id.llPlantImg, R.id.ivLocationImg, R.id.ivPlantImg, R.id.llCountry, R.id.llUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llPlantType:
                setPlantType();
                break;
            case R.id.llTimeZ:
                // The first tap downloads the zones and shows the picker when they arrive; later
                // taps reuse the cached list.
                if (list == null)
                    getTimeZoneList();
                else
                    showPickView();
                break;
            case R.id.llInstallTime:
                getCalender(mLlInstallTime);
                break;
            case R.id.llLocation:
                location();
                break;
            case R.id.llLocationImg:
                // mImgType is set before the source dialog opens, so the crop result reaching
                // handleCropResult fills the right slot.
                mImgType = 2;
                setServicPhoto();
                break;
            case R.id.llPlantImg:
                mImgType = 1;
                setServicPhoto();
                break;
            case R.id.llCountry:
                Intent intent = new Intent(OssPlantManagerDeticalEditActivity.this, CountryActivity.class);
                // Request code 0x66 is shared with manual location; onActivityResult reads a
                // "country" extra only when the result code is 1.
                startActivityForResult(intent, 0x66);
                break;
            case R.id.ivPlantImg:
                // A full-size view opens only once a photo has been cropped into this slot;
                // otherwise the tap does nothing.
                if (!TextUtils.isEmpty(mPath1)) {
                    intent = new Intent(mContext, BigPictureActivity.class);
                    intent.putExtra("path", mPath1);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ivLocationImg:
                if (!TextUtils.isEmpty(mPath2)) {
                    intent = new Intent(mContext, BigPictureActivity.class);
                    intent.putExtra("path", mPath2);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.llUnit:
                // A tap sets the label and the code from the same index, which keeps mTvUnit and
                // mUnit in step.
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setItems(moneyTitle, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvUnit.setText(moneyTitle[position]);
                                mUnit = moneyUnit[position];
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 获取时区列表*/
    public void getTimeZoneList() {
        // Downloads the time zone labels, caches them in list, and then opens the picker; a result
        // other than 1 shows the server message instead.
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.getTimeZoneList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String data) {
                try {
                    TimeZoneBean tzb = new Gson().fromJson(data, TimeZoneBean.class);
                    if (tzb.getResult() == 1) {
                        list = tzb.getObj().getTimeZone();
                        if (list != null)
                            showPickView();
                    } else
                        toast(tzb.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }


    /**
     * 时区
     * */
    public void showPickView() {

        // The wheel picker shows the cached list, and the selected index options1 is read back
        // from that same list, which becomes mTimeZone.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTimeZone = OssPlantManagerDeticalEditActivity.this.list.get(options1);
                mTvTimeZ.setText(String.format("GMT%s", mTimeZone));

            }
        })
                .setTitleText(getString(R.string.geographydata_timezone))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE) //标题背景颜色
                .setTitleColor(0xFF333333)
                .setSubmitColor(0XFF009CFF)
                .setCancelColor(0XFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)

                .build();

        pvOptions.setPicker(list);

        pvOptions.show();
    }


    /**
     * A dialog over plantTypes where the tapped position becomes the type code sent on save.
     */
    private void setPlantType() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m电站类型))
                .setWidth(0.7f)
                .setMaxHeight(0.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPlantType = position;
                        mTvPlantType.setText(plantTypes[position]);
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 添加服务照片
     */
    private void setServicPhoto() {

        // Asks for the photo source: position 0 is the gallery (storage permission, request 11002)
        // and position 1 is the camera (camera permission, request 11001). The capture starts only
        // when the permission is already held.
        new CircleDialog.Builder().configDialog(new ConfigDialog() {
            @Override
            public void onConfig(DialogParams params) {
                params.animStyle = R.style.MyDialogStyle;
            }
        })
                .setItems(photoTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // A timestamp-named file in the public Pictures directory is set as the
                        // output each time a source is tapped.
                        imageFile = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                        imageUri = Uri.fromFile(imageFile);

                        switch (position) {
                            case 0:
                                // 具有访问图片库权限，直接调用相册
                                if (EasyPermissions.hasPermissions(OssPlantManagerDeticalEditActivity.this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {
                                    selectPicture();
                                } else {
                                    // 没有访问图片库的权限，申请权限
                                    EasyPermissions.requestPermissions(OssPlantManagerDeticalEditActivity.this, String.format("%s:%s",
                                            getString(R.string.m权限获取某权限说明), getString(R.string.m存储)),
                                            11002,
                                            PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
                                }


                                break;
                            case 1:
                                // 具有相机权限，直接调用系统相机
                                if (EasyPermissions.hasPermissions(OssPlantManagerDeticalEditActivity.this, PermissionCodeUtil.PERMISSION_CAMERA)) {
                                    try {
                                        takePicture();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // 没有相机权限，申请权限
                                    EasyPermissions.requestPermissions(OssPlantManagerDeticalEditActivity.this, String.format("%s:%s",
                                            getString(R.string.m权限获取某权限说明), getString(R.string.m相机)),
                                            11001,
                                            PermissionCodeUtil.PERMISSION_CAMERA);
                                }
                                break;
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }


    /**
     * 系统相机相关指令
     */

    public void takePicture() throws IOException {
        // 启动系统相机
        imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
        // imageUri now points at the PhotoUtil file; onActivityResult later passes it to the
        // cropper as the source of the photo just taken.
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    /**
     * 系统相册相关指令
     */
    public void selectPicture() {
        // The picked image comes back under CODE_GALLERY_REQUEST and is then sent to cropping.
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    /**
     * 选择安装日期
     * @param view*/

    public void getCalender(View view) {

        // Shows a calendar below the given view; choosing a day writes a zero-padded date into
        // mTvInstallTime and closes the popup.
        View v = LayoutInflater.from(this).inflate(R.layout.calender_item, null);
        v.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        final CalendarView cv = v.findViewById(R.id.calendarView);

        //日期选择.
        cv.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            //选择日期后日历收缩.
            String s = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
            // The CalendarView month is zero-based, so one is added and both parts are
            // zero-padded; for example, month index 8 and day 7 give the suffix "-09-07".
            mTvInstallTime.setText(s);
            canlenderPopup.dismiss();
        });

        // The popup is built only on the first call and reused after that, with full width and
        // wrap-content height.
        if (canlenderPopup == null) {
            canlenderPopup = new PopupWindow(v, -1, -2, true);
            canlenderPopup.setTouchable(true);
            // Returning false lets the popup handle touches itself, so a tap outside can still
            // dismiss it.
            canlenderPopup.setTouchInterceptor((v1, event) -> false);

            // A background drawable is set so that the popup reacts to outside taps.
            canlenderPopup.setBackgroundDrawable(new ColorDrawable(0x00));
        }
        canlenderPopup.showAsDropDown(view);

    }

    /**
     * When getLanguage() is 0 this goes straight to automatic location. Otherwise a dialog offers
     * automatic, manual entry or none; the last choice only closes the dialog.
     */
    private void location() {
        if (getLanguage() != 0) {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(getString(R.string.m501选择位置获取方式))
                    .setGravity(Gravity.CENTER)
                    .setItems(new String[]{getString(R.string.m498自动获取),
                            getString(R.string.m499手动输入),
                            getString(R.string.m500不获取),
                    }, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                getMyLocation();
                            } else if (position == 1) {
                                Intent intent = new Intent(OssPlantManagerDeticalEditActivity.this, ManualLocationActivity.class);
                                // Manual entry reuses request code 0x66, the same code as the
                                // country picker.
                                startActivityForResult(intent, 0x66);
                            }
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else {
            getMyLocation();
        }
    }

    private void getMyLocation() {
        // Starts the fix at once when location permission is held; otherwise it requests
        // permission under 11004, and onPermissionsGranted starts the fix after the grant.
        if (EasyPermissions.hasPermissions(OssPlantManagerDeticalEditActivity.this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            getLocationReal();
        } else {
            // 没有位置权限，申请权限
            EasyPermissions.requestPermissions(OssPlantManagerDeticalEditActivity.this, String.format("%s:%s",
                    getString(R.string.m权限获取某权限说明), getString(R.string.m位置权限)),
                    11004,
                    PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    /**
     * -1 means no coordinate is known; it is shown as a blank and sent as an empty string.
     */
    double lat = -1;
    double lng = -1;

    /**
     * Attaches the listener, shows the progress dialog and starts a one-shot fix; the listener
     * dismisses the dialog when any result arrives.
     */
    private void getLocationReal() {
        mLocationClient.setLocationListener(mLocationListener);
        Mydialog.Show(OssPlantManagerDeticalEditActivity.this);
        mLocationClient.startLocation();
    }


    /**
     * 高德地图
     */
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    /**
     * Handles each location result: it closes the progress dialog, stops the client, and on
     * success shows the city and stores the coordinates for the next save.
     */
    public AMapLocationListener mLocationListener = location -> {
        Mydialog.Dismiss();
        mLocationClient.stopLocation();

        if (null != location) {
            //errCode等于0代表定位成功，其他的为定位失败.
            if (location.getErrorCode() == 0) {
                String city = location.getCity();
                location.getCountry();
                location.getAddress();
                this.mCity = city;
                etCity.setText(city);
                // These coordinates replace any loaded ones and are shown at once, so the next
                // refresh sends the new position.
                lat = location.getLatitude();
                lng = location.getLongitude();
                mTvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
            } else {
                int errorCode = location.getErrorCode();
                // Error codes 12 and 13 lead to a dialog whose confirm button opens the device
                // location settings through MyUtils.openLocation; any other error offers a retry.
                if (errorCode == 12 || errorCode == 13) {
                    new CircleDialog.Builder().setTitle(getString(R.string.utf_open_gprs))
                            .setText(getString(R.string.是否跳转界面进行设置))
                            .setWidth(0.7f)
                            .setNegative(getString(R.string.all_no), null)
                            .setPositive(getString(R.string.all_ok), v -> MyUtils.openLocation(mContext))
                            .show(getSupportFragmentManager());
                } else {
                    new CircleDialog.Builder().setTitle(getString(R.string.geographydata_obtain_no))
                            .setText(getString(R.string.geographydata_obtain_again))
                            .setWidth(0.7f)
                            .setNegative(getString(R.string.all_no), null)
                            .setPositive(getString(R.string.all_ok), v -> {
                                // A retry restarts the same client; the listener is still
                                // attached, so the new result comes back to this lambda.
                                Mydialog.Show(OssPlantManagerDeticalEditActivity.this);
                                mLocationClient.startLocation();
                            })
                            .show(getSupportFragmentManager());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the location client when the screen is destroyed; the null check covers the
        // case where it was never created.
        super.onDestroy();
        //销毁高德地图监听
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A country returned with result code 1 replaces the label, and an empty value keeps the
        // current one.
        if (requestCode == 0x66 && resultCode == 1) {
            String country = data.getStringExtra("country");
            if (!TextUtils.isEmpty(country)) {
                mTvCountry.setText(country);
            }
        }

        // A picked gallery image is handed to PhotoUtil for cropping, and the crop result later
        // returns under UCrop.REQUEST_CROP.
        if (resultCode == RESULT_OK && requestCode == CODE_GALLERY_REQUEST) {
            // 从相册选取照片并进行裁剪
            if (data != null) {
                try {
                    cropImageUri = PhotoUtil.startCropImageAct(OssPlantManagerDeticalEditActivity.this, data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == CODE_CAMERA_REQUEST) {
            // 拍照返回，进行裁剪
            try {
                // The camera photo at imageUri is cropped into a new PhotoUtil file, and the
                // outcome also returns under UCrop.REQUEST_CROP.
                cropImageUri = Uri.fromFile(PhotoUtil.getFile());
                PhotoUtil.startCrop(OssPlantManagerDeticalEditActivity.this, imageUri, cropImageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A successful crop reaches handleCropResult, which stores the path in the slot chosen by
        // mImgType.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }

        if (resultCode == UCrop.RESULT_ERROR) {//96
            handleCropError(data);
        }
    }

    /**
     * Decodes the image behind a content URI, returning null when the stream cannot be opened or
     * read.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Turns the cropped URI into a file path and stores it in the current photo slot; a missing
     * output shows a generic failure toast.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // The crop output is a URI, while the save request and the preview need a filesystem
            // path, so the URI is resolved to a path here.
            String path = ImagePathUtil.getRealPathFromUri(OssPlantManagerDeticalEditActivity.this, resultUri);
            addFileToRecyclerViewField(path);
            LogUtil.i("path==" + path);
        } else {
            toast(R.string.all_failed);
        }
    }

    /**
     * Shows the cropper's error message when one exists, and a generic failure toast otherwise.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            T.toast(cropError.getMessage());
        } else {

            toast(R.string.all_failed);
        }
    }

    /**
     * Crops into the app cache directory under a file name such as "Crop" followed by the current
     * milliseconds and ".jpg", which keeps repeated crops from overwriting each other.
     */
    private void startCropActivity(Uri sourceUri) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += System.currentTimeMillis() + ".jpg";
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = advancedConfig(uCrop);
        uCrop.start(OssPlantManagerDeticalEditActivity.this);
    }

    /**
     * Sets JPEG output at quality 90 on the crop request before it starts.
     */
    private UCrop advancedConfig(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        return uCrop.withOptions(options);
    }

    /**
     * Same slot logic as the String overload, but takes a File and uses its absolute path.
     */
    public void addFileToRecyclerViewField(File file) {
        String path = file.getAbsolutePath();

        switch (mImgType) {
            case 1:
                mPath1 = path;
                GlideUtils.getInstance().showImageAct(this, path, mIvPlantImg);
                break;
            case 2:
                mPath2 = path;
                GlideUtils.getInstance().showImageAct(this, path, mIvLocationImg);
                break;
            default:
                break;
        }
    }

    /**
     * Routes a photo path by mImgType: 1 sets mPath1 and the plant image view, 2 sets mPath2 and
     * the location image view, and any other value is ignored.
     */
    public void addFileToRecyclerViewField(String path) {

        switch (mImgType) {
            case 1:
                mPath1 = path;
                GlideUtils.getInstance().showImageAct(this, path, mIvPlantImg);
                break;
            case 2:
                mPath2 = path;
                GlideUtils.getInstance().showImageAct(this, path, mIvLocationImg);
                break;
            default:
                break;
        }
    }

    /**
     * Offers a fixed list of whole-hour offsets from "-12" to "12" (25 entries, i - 12 for i from
     * 0 to 24) in a popup below v, and a tap writes the chosen value into mTimeZone.
     */
    public void addTimezone(View v) {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            list.add(String.valueOf(i - 12));
        }


        View view = LayoutInflater.from(this).inflate(R.layout.dialog_frg1v2_recyclerview, null);
        ListView listView = (ListView) view.findViewById(R.id.listView1);


        // Tapping the surrounding frame dismisses the popup without changing the time zone.
        view.findViewById(R.id.frameLayout).setOnClickListener(view2 -> {
            if (popup != null)
                popup.dismiss();
        });
        // The tapped position indexes the local list, so position 0 sets the offset "-12" and
        // position 20 sets "8".
        listView.setOnItemClickListener((parent, view12, position, id) -> {
            popup.dismiss();
            mTimeZone = list.get(position);
            mTvTimeZ.setText(String.format("GMT%s", mTimeZone));
        });
        spadapter = new SNAdapter(OssPlantManagerDeticalEditActivity.this, list);
        listView.setAdapter(spadapter);
        // -2 means wrap content in both directions, and true makes the popup focusable.
        popup = new PopupWindow(view, -2, -2, true);

        popup.setTouchable(true);

        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                return false;
                // 这里如果返回true的话，touch事件将被拦截  
                // 拦截后  PoppWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss  
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(0x00));
        popup.setAnimationStyle(R.style.Popup_Anim);
        popup.showAsDropDown(v);

    }
}
