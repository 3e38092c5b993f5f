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
    /** The user's country as the login gives it (the spelling is the server's key). */
    private String counrty;
    /** The Tuya region code getCodeByCountry gave for the country. */
    private String userTuyaCode;

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCompany() {
        return company;
    }

    public String getCounrty() {
        return counrty;
    }

    public String getUserTuyaCode() {
        return userTuyaCode;
    }

    public void setUserTuyaCode(String userTuyaCode) {
        this.userTuyaCode = userTuyaCode;
    }

    @Override
    public String toString() {
        return "UserBean{id=" + id + ", accountName=" + accountName + "}";
    }
}
