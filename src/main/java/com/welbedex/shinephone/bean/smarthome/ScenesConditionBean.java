/*
 * Moves one scene condition between components as a Parcelable. Setters fill it first, then
 * writeToParcel flattens the eight fields in a fixed order, and CREATOR rebuilds a copy through
 * the protected Parcel constructor, which reads them back in that same order. Only the device id
 * and name can be read back through getters here.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A condition of a scene on one device (Gson and Parcelable; also posted on EventBus when a
 * condition has been set): the device, the kind of condition, its value, and the roads or
 * connectors it watches.
 */
public class ScenesConditionBean implements Parcelable {

    private String devId;
    private String devType;
    private String devName;
    private String linkType;
    private String linkValue;
    private String road;
    /**
     * The one int field, so it is parcelled with writeInt/readInt and reads as 0, not null, when
     * never set.
     */
    private int connectors;
    private String connectorId;

    public ScenesConditionBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. The int connectors sits between road and
     * connectorId, so moving a read on either side shifts every later field and mixes up strings
     * and ints.
     */
    protected ScenesConditionBean(Parcel in) {
        devId = in.readString();
        devType = in.readString();
        devName = in.readString();
        linkType = in.readString();
        linkValue = in.readString();
        road = in.readString();
        connectors = in.readInt();
        connectorId = in.readString();
    }

    /**
     * This order is the layout the Parcel constructor expects. A new field has to go into both
     * methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devId);
        dest.writeString(devType);
        dest.writeString(devName);
        dest.writeString(linkType);
        dest.writeString(linkValue);
        dest.writeString(road);
        dest.writeInt(connectors);
        dest.writeString(connectorId);
    }

    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild the object from a Parcel. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ScenesConditionBean> CREATOR = new Creator<ScenesConditionBean>() {
        @Override
        public ScenesConditionBean createFromParcel(Parcel in) {
            return new ScenesConditionBean(in);
        }

        @Override
        public ScenesConditionBean[] newArray(int size) {
            return new ScenesConditionBean[size];
        }
    };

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

    public void setLinkValue(String linkValue) {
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

    public String getDevId() {
        return devId;
    }

    public String getDevName() {
        return devName;
    }
}
