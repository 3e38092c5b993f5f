/*
 * Holds a meter's name and serial number, which cannot change after construction because there are
 * no setters. It is rebuilt from a parcel by reading the two strings in the order writeToParcel
 * writes them.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/** A meter of the user's smart home (a device of type "ameter"): its name and serial number. */
public class AmmeterBean implements Parcelable {

    private String deviceName;
    private String deviceSn;

    public AmmeterBean(String deviceName, String deviceSn) {
        this.deviceName = deviceName;
        this.deviceSn = deviceSn;
    }

    /**
     * The order must match writeToParcel. Swapping the two reads would swap name and serial number
     * with no error.
     */
    protected AmmeterBean(Parcel in) {
        deviceName = in.readString();
        deviceSn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceSn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the bean through this field when it comes out of a parcel.
     */
    public static final Creator<AmmeterBean> CREATOR = new Creator<AmmeterBean>() {
        @Override
        public AmmeterBean createFromParcel(Parcel in) {
            return new AmmeterBean(in);
        }

        @Override
        public AmmeterBean[] newArray(int size) {
            return new AmmeterBean[size];
        }
    };

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }
}
