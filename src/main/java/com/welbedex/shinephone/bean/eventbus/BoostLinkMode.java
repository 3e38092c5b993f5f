/*
 * A load whose power rules changed on the rule screen (its LoadBean as JSON); action "0" is a
 * deleted rule.
 */
package com.welbedex.shinephone.bean.eventbus;

public class BoostLinkMode {

    private String loadJson;
    private String action;

    public String getLoadJson() {
        return loadJson;
    }

    public void setLoadJson(String loadJson) {
        this.loadJson = loadJson;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}

