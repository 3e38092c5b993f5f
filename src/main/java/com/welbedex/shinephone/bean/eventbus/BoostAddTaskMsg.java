/*
 * A boost load edited on a settings screen (its LoadBean as JSON), for the screen that saves it.
 */
package com.welbedex.shinephone.bean.eventbus;

public class BoostAddTaskMsg {

    private String loadJson;

    public String getLoadJson() {
        return loadJson;
    }

    public void setLoadJson(String loadJson) {
        this.loadJson = loadJson;
    }
}

