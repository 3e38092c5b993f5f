/*
 * A load type of the boost: the name shown and the value the cloud stores.
 */
package com.welbedex.shinephone.bean.smarthome;

public class BoostLoadBean {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

