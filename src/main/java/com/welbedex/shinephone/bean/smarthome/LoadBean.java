/*
 * One load of a boost device, as the cloud's loadList holds it: its number, name, icon (an index
 * "0"-"8" or a picture URL), what the device reports (status "1" on, power, temp, tempSensor,
 * maxtemp) and its settings: loadMode "0" PV linkage or "1" smart mode, the linkage's name, switch,
 * meter, time window and priority (load numbers joined by "_"), the linkage rules, and the smart
 * mode's power and timing.
 */
package com.welbedex.shinephone.bean.smarthome;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setting and reading is kept as text, so flags such as "1" are compared with equals and
 * numbers are parsed by callers. Only linkageList and timingList hold objects.
 */
public class LoadBean {

    private String devId;
    private String loadNum;
    private String loadName;
    private String iconUrl;
    /**
     * Holds "0" or "1" as text, and null when absent, which matches neither mode. Writing
     * "0".equals(loadMode) avoids a NullPointerException.
     */
    private String loadMode;
    /**
     * Load numbers joined by "_": for example, "2_1_3".split("_") gives the loads "2", "1" and "3"
     * in that order.
     */
    private String priority;
    private String linkageName;
    private String linkageEnabled;
    private String meter;
    /**
     * The start and end of the time window are kept as text; this class checks no format.
     */
    private String startTime;
    private String endTime;
    private String cycleText;
    private String cycleWay;
    /**
     * A single object, not a list, and null when the JSON has none.
     */
    private LoadLinkageBean linkageList;
    private String powerEnabled;
    private String workPower;
    private String timingEnabled;
    /**
     * Starts as an empty list, so a freshly built load reports no timings rather than null.
     * setTimingList replaces the list object itself, and passing null brings null back.
     */
    private List<LoadSmartInfoBean> timingList = new ArrayList<>();
    /**
     * tempSensor and the fields below have getters only, so this class lets the app read them but
     * not change them.
     */
    private String tempSensor;
    private String status;
    private String power;
    private String temp;
    /**
     * Text like the other readings, so comparing it with temp needs both parsed: for example, "65"
     * and "58.5" as doubles.
     */
    private String maxtemp;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getLoadNum() {
        return loadNum;
    }

    public void setLoadNum(String loadNum) {
        this.loadNum = loadNum;
    }

    public String getLoadName() {
        return loadName;
    }

    public void setLoadName(String loadName) {
        this.loadName = loadName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public String getLinkageEnabled() {
        return linkageEnabled;
    }

    public void setLinkageEnabled(String linkageEnabled) {
        this.linkageEnabled = linkageEnabled;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCycleText() {
        return cycleText;
    }

    public void setCycleText(String cycleText) {
        this.cycleText = cycleText;
    }

    public String getCycleWay() {
        return cycleWay;
    }

    public void setCycleWay(String cycleWay) {
        this.cycleWay = cycleWay;
    }

    public LoadLinkageBean getLinkageList() {
        return linkageList;
    }

    public void setLinkageList(LoadLinkageBean linkageList) {
        this.linkageList = linkageList;
    }

    public String getPowerEnabled() {
        return powerEnabled;
    }

    public void setPowerEnabled(String powerEnabled) {
        this.powerEnabled = powerEnabled;
    }

    public String getWorkPower() {
        return workPower;
    }

    public void setWorkPower(String workPower) {
        this.workPower = workPower;
    }

    public String getTimingEnabled() {
        return timingEnabled;
    }

    public void setTimingEnabled(String timingEnabled) {
        this.timingEnabled = timingEnabled;
    }

    public List<LoadSmartInfoBean> getTimingList() {
        return timingList;
    }

    public void setTimingList(List<LoadSmartInfoBean> timingList) {
        this.timingList = timingList;
    }

    public String getTempSensor() {
        return tempSensor;
    }

    public String getStatus() {
        return status;
    }

    public String getPower() {
        return power;
    }

    public String getTemp() {
        return temp;
    }

    public String getMaxtemp() {
        return maxtemp;
    }
}

