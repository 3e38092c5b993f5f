/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.bean.TimerTask): the timers of one task of a
 * device.
 */
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class TimerTask {
    private List<Timer> timerList = new ArrayList<>();

    public List<Timer> getTimerList() {
        return timerList;
    }

    public void setTimerList(List<Timer> timerList) {
        this.timerList = timerList;
    }
}
