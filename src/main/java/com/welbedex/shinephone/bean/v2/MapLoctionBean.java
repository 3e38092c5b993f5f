/*
 * Holds one chosen location as a mutable Serializable. Setters fill it before it is put into an
 * Intent, and the receiver reads it back with the getters. The coordinates are primitive doubles,
 * so an unset latitude or longitude reads as 0.0 rather than null, while city, country and detail
 * stay null until set.
 */
package com.welbedex.shinephone.bean.v2;

import java.io.Serializable;

/** A point picked on the map, with its city, country and address; handed back in an Intent. */
public class MapLoctionBean implements Serializable {

    private double latitude;
    private double longitude;
    private String city;
    private String country;
    private String detail;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
