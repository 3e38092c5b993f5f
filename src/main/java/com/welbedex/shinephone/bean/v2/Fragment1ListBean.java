package com.welbedex.shinephone.bean.v2;

import io.realm.RealmObject;

/** A device of a plant, kept by its serial number. */
public class Fragment1ListBean extends RealmObject {

    private String plantId;
    private String deviceSn;
    private String timeId;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }
}
