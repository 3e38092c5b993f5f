package com.welbedex.shinephone.util.smarthome;

/** Commands of postSmartHomeRoomAllInfo: key (always "cmd") and value (the command). */
public enum SmartHomeActionEnum {
    /** Add a charger to the user. */
    ADDCHARGER("addCharger"),
    /** All devices of the user. */
    DEVLIST("devList");

    private final String value;

    SmartHomeActionEnum(String value) {
        this.value = value;
    }

    public String getKey() {
        return "cmd";
    }

    public String getValue() {
        return value;
    }
}
