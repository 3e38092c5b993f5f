/*
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): the address
 * found for a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String country;
    private final String province;
    private final String city;
    private final String district;

    public RegeocodeAddress(String formatAddress, String country, String province, String city, String district) {
        this.formatAddress = formatAddress;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
