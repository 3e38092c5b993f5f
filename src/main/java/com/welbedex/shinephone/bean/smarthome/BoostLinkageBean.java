/*
 * Holds all eleven values as strings, including flags, counts and powers, so nothing is parsed or
 * checked here. The bean crosses Android components as a Parcelable: writeToParcel and the parcel
 * constructor move the eleven strings in the same fixed order.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The PV linkage of a boost (load controller), as the linkage list shows it: its id, the boost's
 * device id, name, powers, number of loads, time window, whether it is on (linkageEnabled "1") and
 * working (workStatus "1").
 */
public class BoostLinkageBean implements Parcelable {

    private String id;
    private String devId;
    /**
     * Count and both powers are strings as received; a caller must parse them and handle null or
     * non-numeric text before comparing or adding.
     */
    private String devCount;
    private String devPower;
    private String linkPower;
    private String linkName;
    /**
     * Compare with "1".equals(linkageEnabled): it is false for null and avoids a
     * NullPointerException.
     */
    private String linkageEnabled;
    /**
     * The times are plain strings. No format is enforced, and start is not checked to be before
     * end.
     */
    private String startTime;
    private String endTime;
    private String workStatus;
    /**
     * Has a setter but no getter. It is still written and read as the last parcel entry, so it
     * survives a trip between components.
     */
    private String userId;

    public BoostLinkageBean() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel. If userId were written
     * first but read last, every field would shift by one place.
     */
    protected BoostLinkageBean(Parcel in) {
        id = in.readString();
        devId = in.readString();
        devCount = in.readString();
        devPower = in.readString();
        linkPower = in.readString();
        linkName = in.readString();
        linkageEnabled = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        workStatus = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(devId);
        dest.writeString(devCount);
        dest.writeString(devPower);
        dest.writeString(linkPower);
        dest.writeString(linkName);
        dest.writeString(linkageEnabled);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(workStatus);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Android to recreate the bean and arrays of it from a parcel.
     */
    public static final Creator<BoostLinkageBean> CREATOR = new Creator<BoostLinkageBean>() {
        @Override
        public BoostLinkageBean createFromParcel(Parcel in) {
            return new BoostLinkageBean(in);
        }

        @Override
        public BoostLinkageBean[] newArray(int size) {
            return new BoostLinkageBean[size];
        }
    };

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

    /**
     * Without this call, userId stays null and is parcelled as null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
