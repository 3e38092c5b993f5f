package com.welbedex.shinephone.bean.eventbus;

/** Posted sticky before the room picker opens: the device to move and the room it is in now. */
public class HomeRoomTransBean {

    private int roomId;
    private String devId;
    private String devType;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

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
