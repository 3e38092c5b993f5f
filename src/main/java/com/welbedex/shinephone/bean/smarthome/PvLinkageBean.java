/*
 * Carries a linkage in two ways. Gson fills only the non-transient fields from the cloud, while
 * the Parcel constructor and writeToParcel copy every field, transient ones included. As a result,
 * a bean sent through a Parcel keeps its boost data, but a Gson round trip drops it. DeviceBean
 * nests inside conf and is parcelled by the same pattern through its own CREATOR. getItemType lets
 * one list adapter tell linkage rows apart from the add row.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A PV linkage (Gson from the cloud's linkage list, Parcelable, posted on EventBus when changed):
 * its id (cid), name, meter (mainId, mainHost), whether it is on (status "0") and running
 * (runStatus "1"), its priority (runLevel), time window and repetition, and the linked devices
 * (conf) with their conditions. A boost's linkage is carried as a BoostLinkageBean in a bean
 * flagged boost.
 */
public class PvLinkageBean implements Parcelable, MultiItemEntity {

    private String cid;
    private String name;
    private String mainId;
    private String mainHost;
    private String status;
    private String runStatus;
    private String runLevel;
    private String startTime;
    private String endTime;
    private String loopType;
    private String loopValue;
    /**
     * Null rather than empty when the cloud omits it. A null list also survives parcelling as
     * null, so readers must check it before iterating.
     */
    private List<DeviceBean> conf;
    /**
     * Gson leaves this at 0 when the key is absent, so every bean parsed from the cloud counts as
     * a linkage row until setItemType says otherwise.
     */
    private int itemType;
    /**
     * Transient, so Gson neither reads nor writes these two fields. They are set in code and
     * carried only through the Parcel.
     */
    private transient boolean boost;
    private transient BoostLinkageBean boostLinkageBean;

    public PvLinkageBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel holds no field
     * names, so adding, removing or reordering a field on only one side shifts every later value
     * into the wrong field.
     */
    protected PvLinkageBean(Parcel in) {
        cid = in.readString();
        name = in.readString();
        mainId = in.readString();
        mainHost = in.readString();
        status = in.readString();
        runStatus = in.readString();
        runLevel = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        loopType = in.readString();
        loopValue = in.readString();
        // DeviceBean.CREATOR builds each entry, so DeviceBean's own read order and write order
        // must match as well.
        conf = in.createTypedArrayList(DeviceBean.CREATOR);
        itemType = in.readInt();
        // The flag travels as a byte, 1 or 0, and any nonzero byte reads back as true.
        boost = in.readByte() != 0;
        // Needs BoostLinkageBean's class loader to rebuild the object. A null written by
        // writeParcelable comes back as null.
        boostLinkageBean = in.readParcelable(BoostLinkageBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(name);
        dest.writeString(mainId);
        dest.writeString(mainHost);
        dest.writeString(status);
        dest.writeString(runStatus);
        dest.writeString(runLevel);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(loopType);
        dest.writeString(loopValue);
        dest.writeTypedList(conf);
        dest.writeInt(itemType);
        dest.writeByte((byte) (boost ? 1 : 0));
        // Writes the boost part last, matching the read side. BoostLinkageBean must itself be
        // Parcelable for this call to work.
        dest.writeParcelable(boostLinkageBean, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks this up by the name CREATOR when unparcelling a PvLinkageBean, so it must stay
     * public static final under that name.
     */
    public static final Creator<PvLinkageBean> CREATOR = new Creator<PvLinkageBean>() {
        @Override
        public PvLinkageBean createFromParcel(Parcel in) {
            return new PvLinkageBean(in);
        }

        @Override
        public PvLinkageBean[] newArray(int size) {
            return new PvLinkageBean[size];
        }
    };

    /** 0 for a linkage row, -1 for the list's "add" row. */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isBoost() {
        return boost;
    }

    public void setBoost(boolean boost) {
        this.boost = boost;
    }

    public BoostLinkageBean getBoostLinkageBean() {
        return boostLinkageBean;
    }

    public void setBoostLinkageBean(BoostLinkageBean boostLinkageBean) {
        this.boostLinkageBean = boostLinkageBean;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainHost() {
        return mainHost;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public String getRunLevel() {
        return runLevel;
    }

    public void setRunLevel(String runLevel) {
        this.runLevel = runLevel;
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

    public String getLoopType() {
        return loopType;
    }

    public String getLoopValue() {
        return loopValue;
    }

    public List<DeviceBean> getConf() {
        return conf;
    }

    public void setConf(List<DeviceBean> conf) {
        this.conf = conf;
    }

    /**
     * A linked device: its id, name and type, its load and linkage power in W, its run times
     * (minTime, maxTime) and its conditions.
     */
    public static class DeviceBean implements Parcelable {

        private String devId;
        private String devName;
        private String devType;
        /**
         * The power values and run times stay as the cloud's text, so a caller must parse them
         * before comparing.
         */
        private String loadPower;
        private String linkagePower;
        private String minTime;
        private String maxTime;
        /**
         * Starts empty, so any bean made with the no-argument constructor, including one Gson
         * builds, has a list to add conditions to. The Parcel constructor replaces it, and puts
         * null here if null was written.
         */
        private ArrayList<LinkageTaskBean> condition = new ArrayList<>();

        public DeviceBean() {
        }

        /**
         * Same rule as the outer bean: this read order must equal the write order in writeToParcel
         * below.
         */
        protected DeviceBean(Parcel in) {
            devId = in.readString();
            devName = in.readString();
            devType = in.readString();
            loadPower = in.readString();
            linkagePower = in.readString();
            minTime = in.readString();
            maxTime = in.readString();
            condition = in.createTypedArrayList(LinkageTaskBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(devId);
            dest.writeString(devName);
            dest.writeString(devType);
            dest.writeString(loadPower);
            dest.writeString(linkagePower);
            dest.writeString(minTime);
            dest.writeString(maxTime);
            dest.writeTypedList(condition);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
            @Override
            public DeviceBean createFromParcel(Parcel in) {
                return new DeviceBean(in);
            }

            @Override
            public DeviceBean[] newArray(int size) {
                return new DeviceBean[size];
            }
        };

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public String getLoadPower() {
            return loadPower;
        }

        public void setLoadPower(String loadPower) {
            this.loadPower = loadPower;
        }

        public String getLinkagePower() {
            return linkagePower;
        }

        public String getMinTime() {
            return minTime;
        }

        public void setMinTime(String minTime) {
            this.minTime = minTime;
        }

        public String getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(String maxTime) {
            this.maxTime = maxTime;
        }

        /**
         * Returns the live list, so any change a caller makes to it changes this bean.
         */
        public List<LinkageTaskBean> getCondition() {
            return condition;
        }

        /**
         * Takes an ArrayList rather than a List, because the field must stay an ArrayList for
         * createTypedArrayList in the Parcel constructor.
         */
        public void setCondition(ArrayList<LinkageTaskBean> condition) {
            this.condition = condition;
        }
    }
}
