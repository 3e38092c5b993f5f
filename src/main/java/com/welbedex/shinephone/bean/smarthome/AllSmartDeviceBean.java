/*
 * Wraps only the nested DataBean, which is filled through its setters or carried between Android
 * components as a Parcelable. The parcel constructor reads the fields in the exact order
 * writeToParcel writes them: three strings, two ints, then the name list.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The user's smart devices (the cloud's device list). */
public class AllSmartDeviceBean {

    /**
     * One device: its id, type ("socket", "switch", "thermostat", "wukong", "charger", ...) and
     * name; a switch's number of roads and their names, a charger's number of connectors.
     */
    public static class DataBean implements Parcelable {

        private String devId;
        private String devType;
        private String name;
        private int connectors;
        private int road;
        /**
         * Starts as an empty list, so a fresh bean never holds a null list. The parcel constructor
         * and setNameList can still put null here: createStringArrayList returns null when a null
         * list was written.
         */
        private List<String> nameList = new ArrayList<>();

        public DataBean() {
        }

        /**
         * The reads must follow writeToParcel one for one. Swapping the two ints would turn a
         * device with connectors 2 and road 0 into one with connectors 0 and road 2. A new field
         * has to be added at the same position in both methods.
         */
        protected DataBean(Parcel in) {
            devId = in.readString();
            devType = in.readString();
            name = in.readString();
            connectors = in.readInt();
            road = in.readInt();
            nameList = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(devId);
            dest.writeString(devType);
            dest.writeString(name);
            dest.writeInt(connectors);
            dest.writeInt(road);
            dest.writeStringList(nameList);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Android finds this static field by name to rebuild beans from a parcel; without it
         * unparcelling fails.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getConnectors() {
            return connectors;
        }

        public void setConnectors(int connectors) {
            this.connectors = connectors;
        }

        public int getRoad() {
            return road;
        }

        public void setRoad(int road) {
            this.road = road;
        }

        public void setNameList(List<String> nameList) {
            this.nameList = nameList;
        }
    }
}
