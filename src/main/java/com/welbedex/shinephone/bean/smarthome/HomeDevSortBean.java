package com.welbedex.shinephone.bean.smarthome;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** When a smart-home device was last put on top of a user's list. */
public class HomeDevSortBean extends RealmObject {

    @PrimaryKey
    private String devId;
    private String userId;
    private String time;

    public void setTime(String time) {
        this.time = time;
    }
}
