package com.welbedex.shinephone.bean.eventbus;

/** Posted when a device has moved to another room: the device and its new room (id as text). */
public class TransferDevMsg {

    private String devId;
    private String roomId;
    private String roomName;

    public TransferDevMsg(String devId, String roomId, String roomName) {
        this.devId = devId;
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public String getDevId() {
        return devId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
