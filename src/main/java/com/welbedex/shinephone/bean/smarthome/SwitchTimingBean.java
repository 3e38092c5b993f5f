/*
 * Holds one road's timer and passes it between components as a Parcelable. The no-argument
 * constructor and the setters fill it, writeToParcel writes the eight strings from road through
 * timeValue, and CREATOR rebuilds it through the protected Parcel constructor, which reads that
 * same order. A null field survives the round trip as null.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The timer of one road of a switch panel (road "0": every road), also posted on EventBus when a
 * road's timer has been set. Its fields are the keys of a switch task's conf entries: road, name,
 * status ("0" on, "1" off), cKey and cValue (action and value), loopType and loopValue (repeat),
 * timeValue ("HH:mm").
 */
public class SwitchTimingBean implements Parcelable {

    private String road;
    private String name;
    private String status;
    private String cKey;
    private String cValue;
    private String loopType;
    private String loopValue;
    private String timeValue;

    public SwitchTimingBean() {
    }

    /**
     * The reads must follow writeToParcel's order exactly. Because every field is a String,
     * swapping two of them would not throw; it would silently put one value, such as status, into
     * another, such as name.
     */
    protected SwitchTimingBean(Parcel in) {
        road = in.readString();
        name = in.readString();
        status = in.readString();
        cKey = in.readString();
        cValue = in.readString();
        loopType = in.readString();
        loopValue = in.readString();
        timeValue = in.readString();
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getcKey() {
        return cKey;
    }

    public void setcKey(String cKey) {
        this.cKey = cKey;
    }

    public String getcValue() {
        return cValue;
    }

    public void setcValue(String cValue) {
        this.cValue = cValue;
    }

    public String getLoopType() {
        return loopType;
    }

    public void setLoopType(String loopType) {
        this.loopType = loopType;
    }

    public String getLoopValue() {
        return loopValue;
    }

    public void setLoopValue(String loopValue) {
        this.loopValue = loopValue;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    /**
     * road is written first and timeValue last. Any new field has to be written here and read in
     * the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(road);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(cKey);
        dest.writeString(cValue);
        dest.writeString(loopType);
        dest.writeString(loopValue);
        dest.writeString(timeValue);
    }

    /**
     * 0 means no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling. newArray only allocates an
     * array of nulls for typed array reads.
     */
    public static final Creator<SwitchTimingBean> CREATOR = new Creator<SwitchTimingBean>() {
        @Override
        public SwitchTimingBean createFromParcel(Parcel in) {
            return new SwitchTimingBean(in);
        }

        @Override
        public SwitchTimingBean[] newArray(int size) {
            return new SwitchTimingBean[size];
        }
    };
}
