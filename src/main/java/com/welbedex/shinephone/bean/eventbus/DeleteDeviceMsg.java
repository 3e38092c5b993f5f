/*
 * A smart-home device deleted (devType "ameter" for a meter).
 */
package com.welbedex.shinephone.bean.eventbus;

public class DeleteDeviceMsg {

    private String devId;
    private String devType;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }
}

