package com.welbedex.shinephone.bean.smarthome;

/**
 * A gun's lock as the charger's 0x06 block tells it: label (key, "A gun"), state text (value), gun
 * number (1-based) and its index.
 */
public class LockBean {

    private int index;
    private int type;
    private String key;
    private String value;
    private int gunId;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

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

    public int getGunId() {
        return gunId;
    }

    public void setGunId(int gunId) {
        this.gunId = gunId;
    }
}
