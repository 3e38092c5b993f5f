package com.welbedex.shinephone.bean.smarthome;

/** A boost linkage (the cloud's boostLink entries): its id, devices, power, times and state. */
public class BoostLinkageBean {

    private String id;
    private String devId;
    private String devCount;
    private String devPower;
    private String linkName;
    private String linkPower;
    private String linkageEnabled;
    private String startTime;
    private String endTime;
    private String userId;
    private String workStatus;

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

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkPower() {
        return linkPower;
    }

    public void setLinkPower(String linkPower) {
        this.linkPower = linkPower;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }
}
