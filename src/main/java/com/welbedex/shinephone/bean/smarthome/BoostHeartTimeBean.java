/*
 * A heating period (HH:mm to HH:mm) in the period editor. Rows are found again by identity,
 * so it keeps Object's equals.
 */
package com.welbedex.shinephone.bean.smarthome;

public class BoostHeartTimeBean {

    private String sTime;
    private String eTime;

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }
}

