/*
 * A load taken off a boost device.
 */
package com.welbedex.shinephone.bean.eventbus;

public class BoostDeleteLoadMsg {

    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}

