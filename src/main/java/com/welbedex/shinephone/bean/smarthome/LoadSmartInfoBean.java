/*
 * One entry of a boost load's smart-mode timing (or a heating period in the editor): from stime to
 * etime (HH:mm) heat to temp, on the days of cycle ("mode_d1.._d7"), while enable is "1".
 */
package com.welbedex.shinephone.bean.smarthome;

public class LoadSmartInfoBean {

    private String stime;
    private String etime;
    private String temp;
    private String cycle;
    private String enable;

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

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String isEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
