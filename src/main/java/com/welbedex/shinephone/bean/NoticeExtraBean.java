package com.welbedex.shinephone.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A notice kept for the account that received it. */
public class NoticeExtraBean extends RealmObject {

    @PrimaryKey
    private String date;
    private String userName;
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
