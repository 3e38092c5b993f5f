/*
 * Runs the two map screens against AMapStandIn, whose places are reset before each test.
 * BaiduMapActivity resolves the map centre's address and searches places as the user types or
 * presses search. It then moves to a picked result and returns it as a MapLoctionBean.
 * BaiduMap2Activity reads a plant from a JSON extra, marks it on the map, and offers navigation
 * whose choices depend on which packages the package manager reports as installed.
 */
package com.welbedex.shinephone.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.AMapStandIn;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.welbedex.shinephone.PlantTestBase;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.GoogleMap2Activity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.v2.MapLoctionBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Picking a point on the map, and a plant on the map with its navigation. */
public class MapScreensTest extends PlantTestBase {

    /**
     * This is the only searchable place. Its address, province, city and district are what the
     * result row and the returned location must echo, and 22.5, 113.9 are the expected
     * coordinates.
     */
    private static final AMapStandIn.Place HARBOUR = new AMapStandIn.Place("P0002", "Harbour View Tower",
            "Harbour Road 8, Nanshan District, Shenzhen", "China", "Guangdong", "Shenzhen", "Nanshan District",
            "Nanshan", 22.5, 113.9);

    @Before
    public void world() {
        AMapStandIn.reset();
        AMapStandIn.addPlace(HARBOUR);
        // Location permissions are granted up front so neither screen stops at a permission
        // request.
        shadowOf(ShineApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCentresAddressAndTheSearchComeFromTheMapAndOkReturnsThePickedPoint() {
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class).setup().get();
        // The wait lets the centre's address arrive before tvMarker is read.
        later(100);
        // The actual text is the failure message, so a mismatch shows what the marker said. The
        // text is the address, a blank line, and then the province.
        assertTrue(text(map, R.id.tvMarker), text(map, R.id.tvMarker).startsWith(AMapStandIn.DEFAULT_PLACE.address + "\n\nGuangdong"));

        ((EditText) map.findViewById(R.id.etContent)).setText("harbour");
        later(0);
        RecyclerView results = map.findViewById(R.id.poiSugRV);
        // Typing alone produces suggestions, here one match for harbour; pressing search for Tower
        // finds the same single place.
        assertEquals(1, results.getAdapter().getItemCount());
        ((EditText) map.findViewById(R.id.etContent)).setText("Tower");
        click(map.findViewById(R.id.btnSearch));
        assertEquals(1, results.getAdapter().getItemCount());
        // The list is measured and laid out at 720 by up to 800 pixels so that it has child views;
        // without this, getChildAt(0) and the row texts would be empty.
        results.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        results.layout(0, 0, 720, 800);
        assertTrue(texts(results).contains("Harbour View Tower|GuangdongShenzhenNanshan|"));
        click(results.getChildAt(0));
        later(0);
        // Picking a result clears the suggestions and moves the marker to Harbour's address.
        assertEquals(0, results.getAdapter().getItemCount());
        assertTrue(text(map, R.id.tvMarker).startsWith(HARBOUR.address));

        click(map.findViewById(R.id.tvRight));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // OK finishes with RESULT_OK and the picked place under MAP_LOCATION, and the coordinates
        // are compared within 1e-9.
        MapLoctionBean picked = (MapLoctionBean) shadowOf(map).getResultIntent().getSerializableExtra(BaiduMapActivity.MAP_LOCATION);
        assertEquals(22.5, picked.getLatitude(), 1e-9);
        assertEquals(113.9, picked.getLongitude(), 1e-9);
        assertEquals("Shenzhen", picked.getCity());
        assertEquals(HARBOUR.address, picked.getDetail());
    }

    private static BaiduMap2Activity plantOnMap() {
        // The plant arrives as one JSON string under EVENT_JSON, with its coordinates written as
        // strings.
        String event = "{\"plantName\":\"Demo plant\",\"country\":\"Germany\",\"city\":\"Freiburg\","
                + "\"plantAddress\":\"Solarstrasse 1\",\"plant_lat\":\"47.99\",\"plant_lng\":\"7.84\"}";
        BaiduMap2Activity map = Robolectric.buildActivity(BaiduMap2Activity.class,
                new Intent().putExtra(BaiduMap2Activity.EVENT_JSON, event)).setup().get();
        later(100);
        return map;
    }

    @Test
    public void thePlantsMarkerAndNavigationChoicesNeedingTheApp() {
        BaiduMap2Activity withoutGoogle = plantOnMap();
        Marker marker = ((MapView) withoutGoogle.findViewById(R.id.bmapView)).getMap().getMapScreenMarkers().get(0);
        assertEquals(47.99, marker.getPosition().latitude, 1e-9);
        assertEquals("Demo plant", text(withoutGoogle, R.id.tvPlantName));
        // Without Google services installed, the navigation icon is gone and the switch icon is
        // invisible.
        assertEquals(View.GONE, withoutGoogle.findViewById(R.id.ivAddress).getVisibility());
        assertEquals(View.INVISIBLE, withoutGoogle.findViewById(R.id.ivChange).getVisibility());

        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        // A package named com.google.android.gms is registered before the second screen is
        // created, so that screen shows its navigation and switch icons.
        shadowOf(ShineApplication.context.getPackageManager()).installPackage(services);
        BaiduMap2Activity map = plantOnMap();
        click(map.findViewById(R.id.ivAddress));
        assertEquals(map.getString(R.string.m导航跳转) + "|" + map.getString(R.string.m谷歌地图) + "|" + map.getString(R.string.all_no) + "|",
                texts(dialog(map)));
        tap(dialog(map), map.getString(R.string.m谷歌地图));
        // The Maps app itself is not installed, so choosing Google maps asks whether to download
        // it, and OK opens its market page.
        assertTrue(texts(dialog(map)).contains(map.getString(R.string.m未安装是否前往下载)));
        tap(dialog(map), map.getString(R.string.all_ok));
        Intent market = shadowOf(map).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.apps.maps", market.getDataString());

        click(map.findViewById(R.id.ivChange));
        tap(dialog(map), map.getString(R.string.all_ok));
        // The switch icon, once confirmed, moves to GoogleMap2Activity.
        started(map, GoogleMap2Activity.class);
    }
}
