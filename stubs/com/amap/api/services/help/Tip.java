/*
 * Stand-in for the AMap search SDK (com.amap.api.services.help.Tip): one suggestion for the text
 * typed: the place's id, point, name, address and district.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String poiId;
    private final LatLonPoint point;
    private final String name;
    private final String address;
    private final String district;

    public Tip(String poiId, LatLonPoint point, String name, String address, String district) {
        this.poiId = poiId;
        this.point = point;
        this.name = name;
        this.address = address;
        this.district = district;
    }

    public String getPoiID() {
        return poiId;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }
}
