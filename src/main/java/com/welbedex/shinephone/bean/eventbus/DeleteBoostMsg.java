package com.welbedex.shinephone.bean.eventbus;

/** Posted when the server has deleted a boost device: its id. */
public class DeleteBoostMsg {

    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
