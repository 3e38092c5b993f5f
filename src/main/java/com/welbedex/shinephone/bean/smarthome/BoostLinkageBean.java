/*
 * The PV linkage of a boost device as the linkage list shows it: its id, device, name, switch,
 * time window, power and load count, and whether it is working.
 */
package com.welbedex.shinephone.bean.smarthome;

public class BoostLinkageBean {

    private String id;
    private String devId;
    private String devCount;
    private String devPower;
    private String linkPower;
    private String linkName;
    private String linkageEnabled;
    private String startTime;
    private String endTime;
    private String workStatus;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevCount() {
        return devCount;
    }

    public void setDevCount(String devCount) {
        this.devCount = devCount;
    }

    public String getDevPower() {
        return devPower;
    }

    public void setDevPower(String devPower) {
        this.devPower = devPower;
    }

    public String getLinkPower() {
        return linkPower;
    }

    public void setLinkPower(String linkPower) {
        this.linkPower = linkPower;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkageEnabled() {
        return linkageEnabled;
    }

    public void setLinkageEnabled(String linkageEnabled) {
        this.linkageEnabled = linkageEnabled;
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

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

