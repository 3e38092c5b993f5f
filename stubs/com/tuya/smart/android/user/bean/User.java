/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.android.user.bean.User): the signed-in account:
 * its uid, user name, country code and session id.
 */
package com.tuya.smart.android.user.bean;

public class User {
    private String uid;
    private String username;
    private String phoneCode;
    private String sid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** The country code the account signed in with. */
    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
