/*
 * Gson fills this task by field name, and the Parcelable methods copy the same sixteen String
 * fields in one fixed order. That lets a task pass between screens, or in an EventBus post, with
 * every value intact. All fields are strings, including power and the run times, so null marks an
 * unset value and callers parse numbers themselves.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One condition (task) of a linked device (Gson and Parcelable; posted on EventBus when set): its
 * id (its row in the task list), the power direction (flag "1" export, "0" import), the comparison
 * (type greater / equal / less), the power in W, what is done (setType "2" switch with onoff, "1"
 * temperature setTemp), the road or gun it applies to, and the run times (startMax, startMin).
 */
public class LinkageTaskBean implements Parcelable {

    /**
     * Stored as text while DeleteTaskBean carries an int, so matching a task to a delete event
     * needs a conversion on one side.
     */
    private String id;
    private String name;
    private String startMax;
    private String startMin;
    private String startType;
    private String type;
    private String setType;
    private String setTemp;
    private String road;
    /**
     * Watts as text, for example "1500". Integer.parseInt throws on null or empty text, so check
     * before parsing.
     */
    private String power;
    private String onoff;
    /**
     * flag and type are string codes. Compare them with equals, because == on strings that come
     * from Gson or a Parcel compares references.
     */
    private String flag;
    private String url;
    private String connectorId;
    private String gunName;
    private String roadName;

    public LinkageTaskBean() {
    }

    /**
     * Reads in the same order writeToParcel writes. Parcel values are unnamed, so a field added or
     * moved on one side only pushes every later string into the wrong field.
     */
    protected LinkageTaskBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        startMax = in.readString();
        startMin = in.readString();
        startType = in.readString();
        type = in.readString();
        setType = in.readString();
        setTemp = in.readString();
        road = in.readString();
        power = in.readString();
        onoff = in.readString();
        flag = in.readString();
        url = in.readString();
        connectorId = in.readString();
        gunName = in.readString();
        roadName = in.readString();
    }

    /**
     * writeString accepts null and readString returns it as null, so unset fields survive the
     * round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(startMax);
        dest.writeString(startMin);
        dest.writeString(startType);
        dest.writeString(type);
        dest.writeString(setType);
        dest.writeString(setTemp);
        dest.writeString(road);
        dest.writeString(power);
        dest.writeString(onoff);
        dest.writeString(flag);
        dest.writeString(url);
        dest.writeString(connectorId);
        dest.writeString(gunName);
        dest.writeString(roadName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR, because Android looks it up by that name when
     * reading a LinkageTaskBean from a Parcel.
     */
    public static final Creator<LinkageTaskBean> CREATOR = new Creator<LinkageTaskBean>() {
        @Override
        public LinkageTaskBean createFromParcel(Parcel in) {
            return new LinkageTaskBean(in);
        }

        @Override
        public LinkageTaskBean[] newArray(int size) {
            // Only allocates an empty array for Parcel array reads; createFromParcel fills the
            // elements.
            return new LinkageTaskBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartMax() {
        return startMax;
    }

    public void setStartMax(String startMax) {
        this.startMax = startMax;
    }

    public String getStartMin() {
        return startMin;
    }

    public void setStartMin(String startMin) {
        this.startMin = startMin;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public String getSetTemp() {
        return setTemp;
    }

    public void setSetTemp(String setTemp) {
        this.setTemp = setTemp;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getGunName() {
        return gunName;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }
}
