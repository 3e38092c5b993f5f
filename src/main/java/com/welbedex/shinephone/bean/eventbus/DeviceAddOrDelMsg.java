package com.welbedex.shinephone.bean.eventbus;

/**
 * Posted when a smart-home device has been added (type 2) or deleted (type 1): its type
 * ("charger", "wukong", "switch"...) and, for a delete, usually its id.
 */
public class DeviceAddOrDelMsg {

    private int type;
    private String devType;
    private String devId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
