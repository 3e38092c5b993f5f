package com.welbedex.shinephone.bean.smarthome;

/**
 * One timer of a device (Gson): task id (cid), device, road, time "HH:mm", repeat (loopType "-1"
 * once, "0" every day, "1" the weekdays marked in the 7-character loopValue), action (cKey "open",
 * "shut" or "set") and the temperature for "set" (cValue).
 */
public class DeviceTimingBean {

    private String cid;
    private String cKey;
    private String cValue;
    private String devId;
    private String devType;
    private String name;
    private String road;
    private String timeValue;
    private String loopType;
    private String loopValue;

    public String getCid() {
        return cid;
    }

    public String getCKey() {
        return cKey;
    }

    public String getcValue() {
        return cValue;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevType() {
        return devType;
    }

    public String getName() {
        return name;
    }

    public String getRoad() {
        return road;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public String getLoopType() {
        return loopType;
    }

    public String getLoopValue() {
        return loopValue;
    }
}
