package com.welbedex.shinephone.bean.eventbus;

/** Posted when the user picks another plant: its id and name. */
public class MessagePlantEventBean {

    private final String plantId;
    private final String plantName;

    public MessagePlantEventBean(String plantId, String plantName) {
        this.plantId = plantId;
        this.plantName = plantName;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getPlantName() {
        return plantName;
    }
}
