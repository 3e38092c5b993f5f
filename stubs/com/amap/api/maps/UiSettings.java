/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.UiSettings): the map's controls and gestures
 * that are switched on or off, kept to be read back.
 */
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean rotateGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
