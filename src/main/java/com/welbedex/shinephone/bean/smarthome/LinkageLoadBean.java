package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A load type a linked device can drive (from the cloud's load-type list): its name, its power in
 * W and its type; an empty type means the power is fixed. The picker shows the name.
 */
public class LinkageLoadBean implements Parcelable {

    private String deviceName;
    private String devicePower;
    private String loadType;

    public LinkageLoadBean() {
    }

    protected LinkageLoadBean(Parcel in) {
        deviceName = in.readString();
        devicePower = in.readString();
        loadType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(devicePower);
        dest.writeString(loadType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkageLoadBean> CREATOR = new Creator<LinkageLoadBean>() {
        @Override
        public LinkageLoadBean createFromParcel(Parcel in) {
            return new LinkageLoadBean(in);
        }

        @Override
        public LinkageLoadBean[] newArray(int size) {
            return new LinkageLoadBean[size];
        }
    };

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePower() {
        return devicePower;
    }

    public void setDevicePower(String devicePower) {
        this.devicePower = devicePower;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    @Override
    public String toString() {
        return deviceName;
    }
}
