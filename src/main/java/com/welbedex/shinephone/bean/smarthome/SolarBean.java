package com.welbedex.shinephone.bean.smarthome;

/**
 * The charger's solar mode, as the wired and Wi-Fi setup screens list it: label (key), value and
 * row type.
 */
public class SolarBean {

    private int type;
    private String key;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
