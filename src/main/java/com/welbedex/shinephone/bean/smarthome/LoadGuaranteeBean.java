/*
 * One heating-guarantee period of a boost load: from stime to etime (HH:mm) the load heats to
 * at least minTemp even without PV surplus, while enabled is "1".
 */
package com.welbedex.shinephone.bean.smarthome;

public class LoadGuaranteeBean {

    private String stime;
    private String etime;
    private String enabled;
    private String minTemp;

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }
}

