/*
 * A boost device's loads after a mode was saved to the cloud (the LoadBean list as JSON).
 */
package com.welbedex.shinephone.bean.eventbus;

public class BoostSwitchMode {

    private String loadJson;

    public String getLoadJson() {
        return loadJson;
    }

    public void setLoadJson(String loadJson) {
        this.loadJson = loadJson;
    }
}

