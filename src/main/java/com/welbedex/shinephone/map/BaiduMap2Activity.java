/*
 * Shows one plant from an event record on an AMap view and offers to hand navigation over to an
 * external map app. The event arrives as JSON in the launching Intent. initIntent parses it, fills
 * the labels and sets mLat and mLng, which every later step reads. Once the location permission is
 * held, initNewLocation places the plant marker, centres the camera and starts continuous location
 * updates into mLocation. The address button lists map apps chosen by language, checks that the
 * package is installed and sends it a navigation URI, or offers its store page; the change button
 * switches to GoogleMap2Activity with the same JSON.
 */
package com.welbedex.shinephone.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.GoogleMap2Activity;
import com.welbedex.shinephone.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BaiduMap2Activity extends DemoBase {

    /**
     * Intent extra key under which jumpActivity stores the event JSON and initIntent reads it
     * back.
     */
    public static String EVENT_JSON = "event_json";
    private AMap aMap;
    @BindView(R.id.bmapView)
    MapView mMapView;
    //当前定位位置
    private Location mLocation;
    //地图中心点
    private LatLng mCenterLatlng;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvPlantName)
    TextView mTvPlantName;
    private OVUserCenterDataBean.EventMessBeanListBean mEventBean;
    /**
     * Raw event JSON, kept so the change-map dialog can pass it unchanged to GoogleMap2Activity.
     */
    private String mEventJson;

    @BindView(R.id.ivAddress)
    ImageView mIvAddress;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ivChange)
    ImageView mIvChange;

    /**
     * Parallel arrays filled in onCreate: the dialog shows navTitles and uses the tapped index to
     * look up the package in navPackages, so both must keep the same length and order.
     */
    private String[] navTitles;
    private String[] navPackages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map2);
        ButterKnife.bind(this);
        // initIntent runs before map setup so that mLat and mLng hold the plant coordinates by the
        // time getMyLocation may call initNewLocation.
        initIntent();
        // The MapView must receive onCreate with the saved state before getMap is used; the later
        // onResume, onPause and onDestroy forwards complete its lifecycle.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // When getLanguage() returns 0, the map and search service use Chinese, all four
        // navigation apps are offered and the address button is always shown; otherwise English is
        // used, only the Google entry is listed and the button appears only when
        // MyUtils.isGoogleAvailability is true.
        if (getLanguage() == 0) {
            MyUtils.showAllView(mIvAddress);
            aMap.setMapLanguage("zh_cn");
            ServiceSettings.getInstance().setLanguage("zh-CN");
            navTitles = new String[]{getString(R.string.m腾讯地图), getString(R.string.m百度地图), getString(R.string.m高德地图), getString(R.string.m谷歌地图)};
            navPackages = new String[]{QQ_MAP_APP, BAIDU_MAP_APP, GAODE_MAP_APP, GOOGLE_MAP_APP};
        } else {
            if (MyUtils.isGoogleAvailability(this)) {
                MyUtils.showAllView(mIvAddress);
            }
            aMap.setMapLanguage("en");
            ServiceSettings.getInstance().setLanguage("en");
            navTitles = new String[]{getString(R.string.m谷歌地图)};
            navPackages = new String[]{GOOGLE_MAP_APP};
        }
        getMyLocation();
        // INVISIBLE rather than removing the button keeps its space in the layout.
        if (MyUtils.isGoogleAvailability(this)) {
            MyUtils.showAllView(mIvChange);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, mIvChange);
        }
    }

    /**
     * Either starts location at once or asks for the permission; request code 11004 must match the
     * check in onPermissionsGranted, which then calls initNewLocation.
     */
    private void getMyLocation() {
        if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            //高德地图
            initNewLocation();
        } else {
            EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m位置权限)), 11004, PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    MyLocationStyle myLocationStyle;

    public void initNewLocation() {
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(15000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);//连续定位，视角不移动到地图中心点
        // The custom location icon is an inflated layout rendered into a bitmap descriptor.
        View view = LayoutInflater.from(this).inflate(R.layout.item_gaode_icon, null);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止地图旋转,也禁止车头方向
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，设置为false表示隐藏定位蓝点并不进行定位，默认是false。
        // Each fix replaces mLocation; null fixes are ignored, so the last known value, or the
        // plant fallback below, stays in place.
        aMap.setOnMyLocationChangeListener(location -> {
            if (null != location) {
                mLocation = location;
            }
        });
        // The marker and camera depend on parsing mLat and mLng; a null or non-numeric value
        // throws, is caught and logged, and the map then shows no plant marker while location
        // updates continue.
        try {//更新地图marker范围
            MarkerOptions ooA = new MarkerOptions();
            LatLng latLng = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
            ooA.position(latLng);
            ooA.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.plant_map)));
            aMap.addMarker(ooA);
            moveCenter(latLng);
            // If no fix has arrived yet, mLocation is seeded with the plant coordinates; for
            // example, with mLat "31.2", mLng "121.5" and no fix, the Tencent entry sends
            // 31.2,121.5 as both start and destination.
            if (mLocation == null) {
                mLocation = new Location("");
                mLocation.setLatitude(Double.parseDouble(mLat));
                mLocation.setLongitude(Double.parseDouble(mLng));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the centre and jumps the camera there at zoom level 15 without animation; a null
     * centre leaves both the camera and mCenterLatlng unchanged.
     */
    private void moveCenter(LatLng center) {//重新设定下地图中心点坐标
        if (center != null) {
            mCenterLatlng = center;
            //聚焦固定中心点（带缩放级别）
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenterLatlng, 15));
        }
    }

    /**
     * Converts the Location to a LatLng and delegates; a null location is ignored.
     */
    private void moveCenter(Location location) {
        if (location != null) {
            moveCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Parses the JSON extra with Gson and copies the plant name, address and coordinates into the
     * views and into mLat and mLng, replacing their "0" defaults. The address joins country, city
     * and plant address with no separator, and the label keeps its layout text only when the
     * joined string is empty.
     */
    private void initIntent() {
        mEventJson = getIntent().getStringExtra(EVENT_JSON);
        mEventBean = new Gson().fromJson(mEventJson, OVUserCenterDataBean.EventMessBeanListBean.class);
        String address = mEventBean.getCountry() + mEventBean.getCity() + mEventBean.getPlantAddress();
        if (!TextUtils.isEmpty(address)) {
            mTvAddress.setText(address);
        }
        mTvPlantName.setText(mEventBean.getPlantName());
        mLng = mEventBean.getPlant_lng();
        mLat = mEventBean.getPlant_lat();
    }


    /**
     * Entry point for other screens; the JSON is passed through untouched and parsed only in
     * initIntent.
     */
    public static void jumpActivity(Activity activity, String eventJson) {
        Intent intent = new Intent(activity, BaiduMap2Activity.class);
        intent.putExtra(EVENT_JSON, eventJson);
        activity.startActivity(intent);
    }

    /**
     * Dispatches the three bound buttons by view id; exceptions while building the navigation
     * dialog are logged rather than thrown.
     */
    @OnClick({R.id.ivAddress, R.id.ivBack, R.id.ivChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddress:
                try {
                    jumpLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivChange:
                // After confirmation, opens GoogleMap2Activity with the same event JSON and
                // finishes this activity, so Back does not return here.
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.reminder))
                        .setWidth(0.7f)
                        .setText(getString(R.string.m切换) + " " + getString(R.string.m谷歌地图))
                        .setNegative(getString(R.string.all_no), null)
                        .setPositive(getString(R.string.all_ok), view1 -> {
                            GoogleMap2Activity.jumpActivity(this,mEventJson);
                            finish();
                        })
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Plant coordinates as text, "0" until initIntent overwrites them; they are inserted unchanged
     * into every navigation URI.
     */
    private String mLng = "0";
    private String mLat = "0";
    private String mAddress = "";


    /**
     * Shows the app list; a tap on an index checks whether navPackages at that index is installed,
     * then builds that app's navigation request, or offers its store page if it is absent.
     */
    private void jumpLocation() {
        try {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.m导航跳转))
                    .setWidth(0.7f)
                    .setGravity(Gravity.CENTER)
                    .setItems(navTitles, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            if (isApplicationInstall(navPackages[position])) {
                                if (getLanguage() == 0) {
//                                    0是腾讯地图，1是百度地图，2是高德地图，3是谷歌地图
                                    switch (position) {
                                        case 0:
                                            //腾讯地图
                                            if (mLocation != null) {
                                                // Tencent receives start and end as lat,lng pairs in
                                                // one string: the current fix becomes fromcoord and
                                                // the plant becomes tocoord, e.g.
                                                // 30.1,120.2&tocoord=31.2,121.5.
                                                goNaviByQQMap(mLocation.getLatitude() + "," + mLocation.getLongitude() + "&tocoord=" + mLat + "," + mLng);
                                            } else {
                                                goNaviByQQMap(mLat + "," + mLng + "&tocoord=" + mLat + "," + mLng);
                                            }
                                            break;
                                        case 1:
                                            //百度地图
                                            goNaviByBaiDuMap(mLat + "," + mLng);
                                            break;
                                        case 2:
                                            //高德地图
                                            goNaviByGaoDeMap(mLat, mLng, "0", "2");
                                            break;
                                        case 3:
                                            //谷歌地图
                                            goNaviByGoogleMap(mLat, mLng, mAddress);
                                            break;

                                    }
                                } else {
                                    // In this branch the list holds only the Google entry, so
                                    // position 0 is the only case.
                                    switch (position) {
                                        case 0:
                                            //谷歌地图
                                            goNaviByGoogleMap(mLat, mLng, mAddress);
                                            break;
                                    }
                                }
                            } else {
                                new CircleDialog.Builder()
                                        .setTitle(getString(R.string.温馨提示))
                                        .setWidth(0.7f)
                                        .setText("APP " + getString(R.string.m未安装是否前往下载))
                                        .setNegative(getString(R.string.all_no), null)
                                        .setPositive(getString(R.string.all_ok), view1 -> {
                                            // An empty marketPkg lets the system choose any store
                                            // that handles market links.
                                            launchAppDetail(navPackages[position], "");
                                        })
                                        .show(getSupportFragmentManager());
                            }
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume() ，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    private void navigateForDestination() {
        if (isApplicationInstall(BAIDU_MAP_APP)) { //百度地图
            goNaviByBaiDuMap(mLat + "," + mLng);
        } else if (isApplicationInstall(GAODE_MAP_APP)) { //高德地图
            goNaviByGaoDeMap(mLat, mLng, "1", "2");
        } else if (!isApplicationInstall(QQ_MAP_APP) && isApplicationInstall(GOOGLE_MAP_APP)) { //未装腾讯地图时用谷歌地图
            goNaviByGoogleMap(mLat, mLng, mAddress);
        }
    }

    /**
     * 跳转至应用市场
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用腾讯地图
     *
     * @param from
     * @param to
     * @param policy
     * @param referer
     */
    private void goNaviByTencentMap(String from, String to, String policy, String referer) {
        Uri uri = Uri.parse("https://apis.map.qq.com/uri/v1/routeplan?type=drive&from=" + from + "&to=" + to + "&policy=" + policy + "&referer=" + referer);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 调用google地图，
     *
     * @param lat
     * @param lng
     * @param address
     */
    private void goNaviByGoogleMap(String lat, String lng, String address) {
        // The google.navigation URI with q=lat,lng starts driving navigation to the plant, and
        // setPackage limits the intent to GOOGLE_MAP_APP; the address argument does not enter the
        // URI.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + ',' + lng);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage(GOOGLE_MAP_APP);
        startActivity(mapIntent);
    }

    // 百度地图
    private final String BAIDU_MAP_NAVI_URI = "baidumap://map/navi?coord_type=" + Constant.LOCATION_COORTYPE
            + "&location=";

    /**
     * Callers pass the full "lat,lng" pair here. No package is set, so the system resolves the
     * baidumap scheme.
     */
    private void goNaviByBaiDuMap(String lng) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(BAIDU_MAP_NAVI_URI + lng));
        startActivity(intent); //启动调用
    }

    // 高德地图
    private final String GAODE_MAP_NAVI_URI = "androidamap://navi?sourceApplication=";

    // 腾讯地图
    private final String QQ_MAP_NAVI_URI = "qqmap://map/routeplan?type=drive&coord_type=1&referer=YOUR_QQ_MAP_KEY&fromcoord=";

    /**
     * The argument is appended after fromcoord= and already carries the &tocoord= part built by
     * the caller; no package is set.
     */
    private void goNaviByQQMap(String lng) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&coord_type=1&referer=YOUR_QQ_MAP_KEY&fromcoord=" + lng));
        startActivity(intent); //启动调用
    }

    /**
     * Builds the navi URI from the sourceApplication, lat, lon, dev and style values and restricts
     * the intent to GAODE_MAP_APP.
     */
    private void goNaviByGaoDeMap(String lat, String lon, String dev, String style) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(GAODE_MAP_NAVI_URI + "Test" + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev + "&style=" + style));
        intent.setPackage(GAODE_MAP_APP);
        startActivity(intent); //启动调用
    }

    /**
     * Package names used both for the install check and, for Gaode and Google, as the explicit
     * intent target.
     */
    private final String BAIDU_MAP_APP = "com.baidu.BaiduMap";
    private final String GAODE_MAP_APP = "com.autonavi.minimap";
    private final String GOOGLE_MAP_APP = "com.google.android.apps.maps";
    private final String QQ_MAP_APP = "com.tencent.map";
    private final String QQ_MAP_URL = "https://apis.map.qq.com/uri/v1/routeplan?type=drive&";
    private final String QQ_KEY = "YOUR_QQ_MAP_KEY";

    /**
     * 判断平台是否安装地图
     *
     * @param packageName
     */
    private boolean isApplicationInstall(String packageName) {
        // Treats an app as installed when the package manager knows the package; the result
        // decides between launching navigation and offering the store page.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only request 11004 is handled. The location permission is checked again before starting
     * location, since the callback may report just part of the requested set.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 11004) {
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
                initNewLocation();
            }
        }
    }
}
