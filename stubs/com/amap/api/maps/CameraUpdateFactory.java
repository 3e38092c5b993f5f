/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.CameraUpdateFactory): makes camera moves.
 * Zoom is held between 3 and 20.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the map on the point at the zoom level, keeping tilt and bearing. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        float z = Math.max(3f, Math.min(20f, zoom));
        return new CameraUpdate(current -> new CameraPosition(latLng, z, current.tilt, current.bearing));
    }
}
