/*
 * Part of the stand-in for the AMap SDKs (com.amap.api: map, location, search): the world they
 * report on, held in memory. The device location (what AMapLocationClient and the map's
 * my-location layer report), the location error code (0 = fix found) and the places the search
 * services know (reverse geocode, POI search, input tips) are settable; reset restores the
 * defaults: the device at the default place and that place as the only one known.
 */
package com.amap.api;

import java.util.ArrayList;
import java.util.List;

public final class AMapStandIn {

    /** A named point with its address parts. */
    public static final class Place {
        public final String poiId;
        public final String name;
        public final String address;
        public final String country;
        public final String province;
        public final String city;
        public final String district;
        public final String businessArea;
        public final double latitude;
        public final double longitude;

        public Place(String poiId, String name, String address, String country, String province,
                     String city, String district, String businessArea, double latitude, double longitude) {
            this.poiId = poiId;
            this.name = name;
            this.address = address;
            this.country = country;
            this.province = province;
            this.city = city;
            this.district = district;
            this.businessArea = businessArea;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final Place DEFAULT_PLACE = new Place("P0001", "Civic Center",
            "Fuzhong 3rd Road, Futian District, Shenzhen, Guangdong, China", "China", "Guangdong",
            "Shenzhen", "Futian District", "Futian", 22.543099, 114.057868);

    private static final List<Place> places = new ArrayList<>();
    private static Place device;
    private static int locationErrorCode;

    static {
        reset();
    }

    private AMapStandIn() {
    }

    public static synchronized void reset() {
        places.clear();
        places.add(DEFAULT_PLACE);
        device = DEFAULT_PLACE;
        locationErrorCode = 0;
    }

    public static synchronized Place getDeviceLocation() {
        return device;
    }

    public static synchronized void setDeviceLocation(Place place) {
        device = place;
    }

    public static synchronized int getLocationErrorCode() {
        return locationErrorCode;
    }

    /** 0 lets fixes through; any other code makes each location request fail with it. */
    public static synchronized void setLocationErrorCode(int code) {
        locationErrorCode = code;
    }

    public static synchronized void addPlace(Place place) {
        places.add(place);
    }

    public static synchronized List<Place> getPlaces() {
        return new ArrayList<>(places);
    }

    /** Places whose name or address holds the keyword (any case), in a city holding the city text if one is given. */
    public static synchronized List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        if (k.isEmpty()) {
            return found;
        }
        for (Place p : places) {
            boolean matches = p.name.toLowerCase().contains(k) || p.address.toLowerCase().contains(k);
            boolean inCity = city == null || city.isEmpty() || p.city.toLowerCase().contains(city.toLowerCase());
            if (matches && inCity) {
                found.add(p);
            }
        }
        return found;
    }

    /** The known place nearest the point, or null when none is known. */
    public static synchronized Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places) {
            double dLat = p.latitude - latitude;
            double dLng = (p.longitude - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = p;
            }
        }
        return best;
    }
}
