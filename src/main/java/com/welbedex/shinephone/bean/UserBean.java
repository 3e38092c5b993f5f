package com.welbedex.shinephone.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The logged-in end user, as the cloud returns it; stored under primarykey 0. */
public class UserBean extends RealmObject {

    @PrimaryKey
    private int primarykey;
    private String id;
    private String accountName;
    private String company;

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCompany() {
        return company;
    }

    @Override
    public String toString() {
        return "UserBean{id=" + id + ", accountName=" + accountName + "}";
    }
}
