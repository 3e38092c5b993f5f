package com.welbedex.shinephone.bean.v2;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** An account that logged in on this phone, with its password and the time of that login. */
public class LoginHistoryBean extends RealmObject {

    @PrimaryKey
    private String username;
    private String pwd;
    private String timestamp;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "LoginHistoryBean{username=" + username + ", timestamp=" + timestamp + "}";
    }
}
