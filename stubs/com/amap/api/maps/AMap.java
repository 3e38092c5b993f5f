/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.AMap): the map behind a MapView. It keeps the
 * camera, markers, language, UI settings and my-location style it is given. Each camera move is
 * applied at once and reported to the camera listener (onCameraChange, then onCameraChangeFinish,
 * on the main thread). With the my-location layer on and the map resumed, the device location of
 * AMapStandIn is reported to the my-location listener on the main thread: once for style types 0
 * and 1, else every style interval; types 1 to 4 also move the camera there. While the stand-in's
 * location error code is not 0 no fix is reported.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.AMapStandIn;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final String CHINESE = "zh_cn";
    public static final String ENGLISH = "en";

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Runnable redraw;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private String mapLanguage = CHINESE;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean resumed;
    private boolean firstFixDone;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationListener;
    private OnCameraChangeListener cameraListener;
    private final Runnable fix = this::reportFix;

    AMap(Runnable redraw) {
        this.redraw = redraw;
    }

    public void setMapLanguage(String language) {
        mapLanguage = language;
        redraw.run();
    }

    public String getMapLanguage() {
        return mapLanguage;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        redraw.run();
        CameraPosition moved = camera;
        handler.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(moved);
                cameraListener.onCameraChangeFinish(moved);
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] holder = new Marker[1];
        holder[0] = new Marker(options, () -> {
            markers.remove(holder[0]);
            redraw.run();
        });
        markers.add(holder[0]);
        redraw.run();
        return holder[0];
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        redraw.run();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        firstFixDone = false;
        schedule(0);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    /** The last fix the layer reported, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        schedule(0);
    }

    private void schedule(long delay) {
        handler.removeCallbacks(fix);
        if (myLocationEnabled && resumed) {
            handler.postDelayed(fix, delay);
        }
    }

    private void reportFix() {
        int type = myLocationStyle.getMyLocationType();
        boolean once = type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE;
        if (once && firstFixDone) {
            return;
        }
        if (AMapStandIn.getLocationErrorCode() == 0) {
            AMapStandIn.Place place = AMapStandIn.getDeviceLocation();
            Location location = new Location("lbs");
            location.setLatitude(place.latitude);
            location.setLongitude(place.longitude);
            location.setTime(System.currentTimeMillis());
            myLocation = location;
            firstFixDone = true;
            if (type >= MyLocationStyle.LOCATION_TYPE_LOCATE && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.latitude, place.longitude), camera.zoom));
            }
            redraw.run();
            if (myLocationListener != null) {
                myLocationListener.onMyLocationChange(location);
            }
        }
        if (!once) {
            schedule(Math.max(1000, myLocationStyle.getInterval()));
        }
    }
}
