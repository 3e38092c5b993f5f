/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient): startLocation
 * reports the device location of com.amap.api.AMapStandIn to the listener on the main thread (with
 * the address parts when the option asks for them), once for a one-fix option, else every interval
 * until stopLocation. While the stand-in's location error code is not 0 each result carries that
 * code and no position.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.AMapStandIn;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fix = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(fix, Math.max(1000, option.getInterval()));
        }
        AMapLocation location = new AMapLocation("lbs");
        int error = AMapStandIn.getLocationErrorCode();
        if (error != 0) {
            location.setErrorCode(error);
            location.setErrorInfo("location failed, code " + error);
        } else {
            AMapStandIn.Place place = AMapStandIn.getDeviceLocation();
            location.setLatitude(place.latitude);
            location.setLongitude(place.longitude);
            location.setTime(System.currentTimeMillis());
            if (option.isNeedAddress()) {
                location.setCountry(place.country);
                location.setProvince(place.province);
                location.setCity(place.city);
                location.setDistrict(place.district);
                location.setAddress(place.address);
            }
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
