/*
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): reverse
 * geocoding against the places of com.amap.api.AMapStandIn. getFromLocationAsyn answers on the
 * main thread with the address of the known place nearest the query's point (empty parts when no
 * place is known); a query without a point gets CODE_AMAP_CLIENT_INVALID_PARAMETER.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.AMapStandIn;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query == null ? null : query.getPoint();
        RegeocodeResult result;
        int code;
        if (point == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            AMapStandIn.Place place = AMapStandIn.nearest(point.getLatitude(), point.getLongitude());
            RegeocodeAddress address = place == null
                    ? new RegeocodeAddress("", "", "", "", "")
                    : new RegeocodeAddress(place.address, place.country, place.province, place.city, place.district);
            result = new RegeocodeResult(query, address);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
