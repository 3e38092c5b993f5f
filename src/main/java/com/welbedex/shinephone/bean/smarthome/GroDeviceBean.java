package com.welbedex.shinephone.bean.smarthome;

/** A smart device of the user's home (Gson): id, type, name and the room it is in. */
public class GroDeviceBean {

    private String devId;
    private String devType;
    private String name;
    private int roomId;
    private String roomName;

    public String getDevId() {
        return devId;
    }

    public String getDevType() {
        return devType;
    }

    public String getName() {
        return name;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
