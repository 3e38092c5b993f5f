/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker): a marker on the map, made from
 * its options; remove takes it off the map.
 */
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private final Runnable remover;

    public Marker(MarkerOptions options, Runnable remover) {
        this.options = options;
        this.remover = remover;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void remove() {
        remover.run();
    }
}
