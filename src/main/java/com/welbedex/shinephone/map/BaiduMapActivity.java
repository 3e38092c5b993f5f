/*
 * Lets the user pick a point on a map and hands it back to the calling screen. onCreate binds the
 * views, sets up the suggestion list and the text listener, chooses the map and search-service
 * language from getLanguage(), then asks for location permission. Once permission exists,
 * initNewLocation turns on the location layer and a camera listener. Every time the camera stops,
 * the centre is reverse-geocoded into centerBean and the marker text. Typing fetches input tips,
 * the search button runs a keyword POI search, and both fill the list through replaceData; tapping
 * a row moves the camera. The confirm button returns centerBean under MAP_LOCATION, stamped with
 * the latest centre coordinates.
 */
package com.welbedex.shinephone.map;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.v2.MapSearchAdapter;
import com.welbedex.shinephone.bean.v2.MapLoctionBean;
import com.welbedex.shinephone.bean.v2.MapSearchBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description :地图选点，确认后返回地图中心点位置
 */
public class BaiduMapActivity extends DemoBase implements
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    /**
     * 返回选中位置时使用的键
     */
    public final static String MAP_LOCATION = "map_location";

    double lat = -1, lng = -1;
    @BindView(R.id.tvMarker)
    TextView mTvMarker;
    private MapView mMapView = null;
    private AMap aMap;

    /**
     * Only the first non-null location fix recentres the map. Later fixes arrive every 15 s and
     * would otherwise pull the camera away from a point the user has dragged to.
     */
    private boolean isFirst = true;

    MyLocationStyle myLocationStyle;

    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.ivReset)
    ImageView mIvReset;
    @BindView(R.id.search)
    SearchView mSearch;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.flSearch)
    FrameLayout mFlSearch;
    @BindView(R.id.poiSugRV)
    RecyclerView mPoiSugRV;

    private MapSearchAdapter mAdapter;
    private List<MapSearchBean> mList;
    /**
     * City from the most recent successful reverse-geocode, copied into centerBean.
     */
    private String cityCenter = "";
    private PoiSearch poiSearch;
    private GeocodeSearch geocodeSearch;
    private RegeocodeQuery regeocodeQuery;
    /**
     * Created lazily, either by the first reverse-geocode reply or on confirm, so it can hold no
     * address text. Its coordinates are overwritten from mCenterLatlng on confirm, so the returned
     * point is the camera centre even if no geocode reply has arrived yet.
     */
    private MapLoctionBean centerBean;
    /**
     * Current camera target, set by moveCenter and by every camera-change finish. It is both the
     * point returned on confirm and the coordinate printed in the marker text.
     */
    private LatLng mCenterLatlng;
    /**
     * Last non-null device fix, used by the reset button. It stays null until the location layer
     * reports, so reset does nothing before then.
     */
    private Location mLocation;
    /**
     * Created on the first non-blank text and reused afterwards through setQuery; its listener is
     * this activity.
     */
    private Inputtips inputTips;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;


    @Override
    protected void onCreate(Bundle bundle) {
        // The order matters. ButterKnife.bind must run before the init methods because they use
        // bound views. mMapView.onCreate must run before getMap. getMyLocation comes last because
        // initNewLocation needs aMap.
        super.onCreate(bundle);
        setContentView(R.layout.activity_baidu_map);
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        initListener();
        mMapView = findViewById(R.id.bmapView);
        mMapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // A value of 0 selects Chinese for both the map tiles and the search services; any other
        // value selects English, so tips, POI and geocode results come back in the map's language.
        if (getLanguage() == 0) {
            aMap.setMapLanguage("zh_cn");
            ServiceSettings.getInstance().setLanguage("zh-CN");
        } else {
            aMap.setMapLanguage("en");
            ServiceSettings.getInstance().setLanguage("en");
        }
        getMyLocation();
    }

    /**
     * 移动地图位置到指定点
     */
    private void moveCenter(LatLng latLng) {
        // A null target is ignored, leaving the camera and mCenterLatlng unchanged. Zoom 15 is
        // applied on every move, so picking a result also resets the zoom.
        if (latLng != null) {
            mCenterLatlng = latLng;
            //给地图设置状态
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenterLatlng, 15));

        }
    }

    /**
     * 移动地图中心点位置
     */
    private void moveCenter(Location location) {
        if (location != null) {
            // Converts a device fix to a LatLng; a null fix is ignored.
            moveCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    private void initRecyclerView() {
        // The adapter starts with this empty list; later contents always come in as fresh lists
        // through replaceData.
        mList = new ArrayList<>();
        mAdapter = new MapSearchAdapter(mList);
        mPoiSugRV.setLayoutManager(new LinearLayoutManager(this));
        mPoiSugRV.setAdapter(mAdapter);
    }

    /**
     * Suppresses exactly one tip lookup. A row tap sets it false before setText writes the row's
     * address into mEtContent. The afterTextChanged that follows sees false, skips the query and
     * sets it back to true, so the list is not refilled with tips for the address just chosen.
     */
    private boolean isAddFinLoc = true;

    private void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input, such as "   ", clears the list instead of
                // sending a query.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mAdapter.replaceData(new ArrayList<>());
                } else {
                    if (isAddFinLoc){
                        // An empty city argument, so tips are not limited to one city.
                        InputtipsQuery inputquery = new InputtipsQuery(content, "");
                        if (inputTips == null) {
                            inputTips = new Inputtips(BaiduMapActivity.this, inputquery);
                            inputTips.setInputtipsListener(BaiduMapActivity.this);
                        } else {
                            inputTips.setQuery(inputquery);
                        }
                        // Asynchronous; onGetInputtips receives the reply and replaces the list.
                        inputTips.requestInputtipsAsyn();
                    }else{
                        isAddFinLoc = true;
                    }
                }
            }
        });
        // The list is cleared first, then the camera moves and the search box shows the row's
        // address. The marker text shows the row's details at once; onRegeocodeSearched replaces
        // it whenever a later reverse-geocode succeeds.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            isAddFinLoc = false;
            MapSearchBean bean = mAdapter.getItem(position);

            mAdapter.replaceData(new ArrayList<>());
            LatLng latLng = bean.getPt();
            moveCenter(latLng);
            mEtContent.setText(bean.getAddress());
            // Prints the address and a blank line, then province, city and district joined with no
            // separator, then longitude and latitude, where %f gives six decimals (113.5 prints as
            // 113.500000). Tip rows carry an empty province and city, so only their district
            // appears.
            String content = String.format("%s\n\n%s%s%s | %s:%f %s:%f",
                    bean.getAddress(),
                    bean.getProvince(),
                    bean.getCity(),
                    bean.getDistrict(),
                    getString(R.string.geographydata_longitude),
                    latLng.longitude,
                    getString(R.string.geographydata_latitude),
                    latLng.latitude);
            mTvMarker.setText(content);
        });
    }

    public void initNewLocation() {
        // Runs only once location permission exists, called from getMyLocation or
        // onPermissionsGranted. It creates geocodeSearch, which onCameraChangeFinish depends on.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        myLocationStyle = new MyLocationStyle();
        // 15 * 1000 = 15000 ms between location updates.
        myLocationStyle.interval(15 * 1000);
        myLocationStyle.myLocationType(5);
        // The custom location icon is inflated from a layout with no parent and turned into a
        // bitmap descriptor.
        View view = LayoutInflater.from(this).inflate(R.layout.item_gaode_icon, null);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));
        aMap.setMyLocationStyle(myLocationStyle);
        //隐藏定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        //禁止旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(true);
        // The lambda parameter shadows the field, so this.mLocation is needed to store the fix.
        aMap.setOnMyLocationChangeListener(mLocation -> {
            if (mLocation != null) {
                this.mLocation = mLocation;
                if (isFirst) {
                    isFirst = false;
                    moveCenter(mLocation);
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // Copies the target into mCenterLatlng and reuses one RegeocodeQuery, only moving
                // its point. The reverse-geocode is asynchronous, and its reply lands in
                // onRegeocodeSearched.
                LatLng latLng = position.target;
                if (latLng != null) {
                    mCenterLatlng = new LatLng(latLng.latitude, latLng.longitude);
                    if (regeocodeQuery == null) {
                        regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 100f, "autonavi");
                    } else {
                        regeocodeQuery.setPoint(new LatLonPoint(latLng.latitude, latLng.longitude));
                    }
                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                }
            }
        });
    }


    private void initView() {
        mTvRight.setText(R.string.all_ok);
        mTvTitle.setText(R.string.plantadmin_location);
    }

    @OnClick({R.id.btnSearch, R.id.flSearch, R.id.ivLeft, R.id.ivReset, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Keyword POI search on the trimmed text with empty type and city. Page size 100 and
            // page 1 give at most 100 results. The dialog shown here is dismissed in onPoiSearched
            // or onPoiItemSearched.
            case R.id.btnSearch:
            case R.id.flSearch:
                isAddFinLoc = true;
                Mydialog.Show(this);
                String content = mEtContent.getText().toString().trim();
                PoiSearch.Query query = new PoiSearch.Query(content, "", "");
                query.setPageSize(100);
                query.setPageNum(1);
                if (poiSearch == null) {
                    poiSearch = new PoiSearch(this, query);
                    poiSearch.setOnPoiSearchListener(this);
                } else {
                    poiSearch.setQuery(query);
                }
                poiSearch.searchPOIAsyn();
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivReset:
                // Recentres on the last fix; nothing happens until a fix has arrived.
                if (mLocation != null) {
                    moveCenter(mLocation);
                }
                break;
            case R.id.tvRight:
                Intent data = new Intent();
                // Confirm builds a bean if no reverse-geocode has succeeded yet. If the camera
                // never reported a target, the bean goes back without coordinates.
                if (centerBean == null) {
                    centerBean = new MapLoctionBean();
                }
                if (mCenterLatlng != null) {
                    centerBean.setLatitude(mCenterLatlng.latitude);
                    centerBean.setLongitude(mCenterLatlng.longitude);
                }
                data.putExtra(MAP_LOCATION, centerBean);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 11004 must match the request code passed in getMyLocation. The check repeats
        // hasPermissions because the callback can report only part of the requested group.
        if (requestCode == 11004 &&
                EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            initNewLocation();
        }
    }

    private void getMyLocation() {
        if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            initNewLocation();
        } else {
            // The rationale text is two strings joined by a colon.
            EasyPermissions.requestPermissions(this,
                    String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m位置权限)),
                    11004,
                    PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView lifecycle calls in onDestroy, onResume and onPause are forwarded so the map
        // follows the activity's state.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //保存地图状态
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the map state into the bundle; onCreate hands it back through mMapView.onCreate.
        mMapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only successful replies with an address change state; failures keep the previous marker
        // text and centerBean. The coordinates printed come from mCenterLatlng at reply time,
        // which may already be a newer centre than the one queried.
        Mydialog.Dismiss();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            if (address != null) {
                String City;
                City = address.getCity();
                String formatAddress = address.getFormatAddress();
                cityCenter = City;
                if (centerBean == null) {
                    centerBean = new MapLoctionBean();
                }
                centerBean.setCity(cityCenter);
                centerBean.setCountry(address.getCountry());
                centerBean.setDetail(formatAddress);

                String content = String.format("%s\n\n%s%s%s | %s:%f %s:%f",
                        formatAddress,
                        address.getProvince(),
                        address.getCity(),
                        address.getDistrict(),
                        getString(R.string.geographydata_longitude),
                        mCenterLatlng.longitude,
                        getString(R.string.geographydata_latitude),
                        mCenterLatlng.latitude);
                mTvMarker.setText(content);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // A successful non-empty reply replaces the list with one row per address; province is
        // left unset. An empty reply or a failure keeps the current list.
        Mydialog.Dismiss();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<GeocodeAddress> geocodeAddressList = result.getGeocodeAddressList();
            if (geocodeAddressList != null && geocodeAddressList.size() > 0) {
                List<MapSearchBean> list = new ArrayList<>();
                for (GeocodeAddress add : geocodeAddressList) {
                    MapSearchBean bean = new MapSearchBean();
                    bean.setAddress(add.getFormatAddress());
                    bean.setCity(add.getCity());
                    bean.setDistrict(add.getDistrict());
                    LatLonPoint latLonPoint = add.getLatLonPoint();
                    bean.setPt(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    list.add(bean);
                }
                mAdapter.replaceData(list);
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Each POI becomes a row: its title is the address and its business area is used as the
        // district. An empty or failed result keeps the previous list.
        Mydialog.Dismiss();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            ArrayList<PoiItem> pois = result.getPois();
            if (pois != null && pois.size() > 0) {
                List<MapSearchBean> list = new ArrayList<>();
                for (PoiItem add : pois) {
                    MapSearchBean bean = new MapSearchBean();
                    bean.setAddress(add.getTitle());
                    bean.setProvince(add.getProvinceName());
                    bean.setCity(add.getCityName());
                    bean.setDistrict(add.getBusinessArea());
                    bean.setUid(add.getPoiId());
                    LatLonPoint latLonPoint = add.getLatLonPoint();
                    bean.setPt(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    list.add(bean);
                }
                mAdapter.replaceData(list);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Only dismisses the search dialog.
        Mydialog.Dismiss();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Tips without a POI id or a point are dropped, and an empty address falls back to the
        // tip's name. The local mList shadows the field. If every tip is filtered out, the adapter
        // gets an empty list.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // 正确返回
            if (list != null && list.size() > 0) {
                List<MapSearchBean> mList = new ArrayList<>();
                for (Tip t : list) {
                    if (!TextUtils.isEmpty(t.getPoiID()) && t.getPoint() != null) {
                        MapSearchBean bean = new MapSearchBean();
                        String address = t.getAddress();
                        if (TextUtils.isEmpty(address)) {
                            address = t.getName();
                        }
                        bean.setAddress(address);
                        bean.setProvince("");
                        bean.setCity("");
                        bean.setDistrict(t.getDistrict());
                        bean.setUid(t.getPoiID());
                        LatLonPoint point = t.getPoint();
                        bean.setPt(new LatLng(point.getLatitude(), point.getLongitude()));
                        mList.add(bean);
                    }
                }
                mAdapter.replaceData(mList);
            }
        }
    }

}
