package com.welbedex.shinephone.bean.fragment1v3;

/**
 * The plant an overview is about: its id, name and place (the place fields share their names
 * with a plant event's, so the plant shows on the map like one).
 */
public class PlantInfoBean {

    private String plantId;
    private String plantName;
    private String country;
    private String city;
    private String plantAddress;
    private String plant_lat;
    private String plant_lng;

    public String getPlantId() {
        return plantId;
    }

    public String getPlantName() {
        return plantName;
    }
}
