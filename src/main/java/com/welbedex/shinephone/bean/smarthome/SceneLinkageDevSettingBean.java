/*
 * Moves one device action through a Parcel and to and from JSON by Gson. The Parcel constructor
 * and writeToParcel copy all eight fields in one fixed order, and the accessors only read or
 * replace them.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a scene or linkage does to one device (an entry of a scene's conf, Gson and Parcelable):
 * the device, the kind of action (linkType "open" or "set"), its value, and the roads or connectors
 * it applies to.
 */
public class SceneLinkageDevSettingBean implements Parcelable {

    private String devId;
    private String devType;
    private String devName;
    private String linkType;
    /**
     * A double that Gson sets to 0.0 when the key is missing, so an absent value and an explicit 0
     * look the same.
     */
    private double linkValue;
    /**
     * road is text while connectors is an int, so a missing connectors key gives 0 but a missing
     * road gives null.
     */
    private String road;
    private int connectors;
    private String connectorId;

    public SceneLinkageDevSettingBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. The double and int slots differ in
     * size, so a mismatch misreads every later field, not just one.
     */
    protected SceneLinkageDevSettingBean(Parcel in) {
        devId = in.readString();
        devType = in.readString();
        devName = in.readString();
        linkType = in.readString();
        linkValue = in.readDouble();
        road = in.readString();
        connectors = in.readInt();
        connectorId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devId);
        dest.writeString(devType);
        dest.writeString(devName);
        dest.writeString(linkType);
        dest.writeDouble(linkValue);
        dest.writeString(road);
        dest.writeInt(connectors);
        dest.writeString(connectorId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Looked up by the name CREATOR when this bean is unparcelled, so both the name and the public
     * static final modifiers must stay.
     */
    public static final Creator<SceneLinkageDevSettingBean> CREATOR = new Creator<SceneLinkageDevSettingBean>() {
        @Override
        public SceneLinkageDevSettingBean createFromParcel(Parcel in) {
            return new SceneLinkageDevSettingBean(in);
        }

        @Override
        public SceneLinkageDevSettingBean[] newArray(int size) {
            return new SceneLinkageDevSettingBean[size];
        }
    };

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkValue(double linkValue) {
        this.linkValue = linkValue;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setConnectors(int connectors) {
        this.connectors = connectors;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getDevName() {
        return devName;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getDevType() {
        return devType;
    }

    public double getLinkValue() {
        return linkValue;
    }

    public String getRoad() {
        return road;
    }

    public String getConnectorId() {
        return connectorId;
    }
}
