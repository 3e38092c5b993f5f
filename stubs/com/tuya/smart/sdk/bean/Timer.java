/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.bean.Timer): one timer: id, loops mask, time,
 * the data points it sets (as JSON) and whether it is on ("1") or off ("0").
 */
package com.tuya.smart.sdk.bean;

public class Timer {
    private String timerId;
    private String loops;
    private String time;
    private String value;
    private String status;

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
