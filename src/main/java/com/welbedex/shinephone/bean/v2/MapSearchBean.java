/*
 * Holds one place from a map search, filled field by field through setters. The point is a LatLng
 * kept by reference, and uid has a setter but no getter here. Unlike MapLoctionBean, this class is
 * not Serializable, so it cannot be put into an Intent as it is.
 */
package com.welbedex.shinephone.bean.v2;

import com.amap.api.maps.model.LatLng;

/** A place found by a map search: its address parts, id and point. */
public class MapSearchBean {

    private String address;
    private String province;
    private String city;
    private String district;
    private String uid;
    private LatLng pt;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public LatLng getPt() {
        return pt;
    }

    public void setPt(LatLng pt) {
        this.pt = pt;
    }
}
