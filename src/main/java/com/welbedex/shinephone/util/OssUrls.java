package com.welbedex.shinephone.util;

/**
 * Addresses of the OSS (installer and service) calls: the session's server (Urlsutil.getUrl_Full())
 * followed by "/oss/" and the call's name, computed when asked.
 */
public class OssUrls {

    /**
     * Folder of the users' photos on the session's server; a photo is oss_photo_url + its path.
     * Urlsutil keeps it on the server in use whenever the server is set or read.
     */
    public static String oss_photo_url = photoUrl(Urlsutil.getUrl_Full());

    static String photoUrl(String server) {
        return server + "/oss/photo/";
    }

    private static String url(String name) {
        return Urlsutil.getUrl_Full() + "/oss/" + name;
    }

    public static String updatePassword() {
        return url("updatePassword");
    }

    public static String updateHeadPortrait() {
        return url("updateHeadPortrait");
    }

    public static String sendPhoneNumValidCode() {
        return url("sendPhoneNumValidCode");
    }

    public static String sendEmailValidCode() {
        return url("sendEmailValidCode");
    }

    public static String updatePhoneNum() {
        return url("updatePhoneNum");
    }

    public static String updateEmail() {
        return url("updateEmail");
    }

    public static String postRenewConfig() {
        return url("postRenewConfig");
    }

    public static String getMsgEnableList() {
        return url("getMsgEnableList");
    }

    public static String getUserMessageListByAccountName() {
        return url("getUserMessageListByAccountName");
    }

    public static String updateMsgEnableList() {
        return url("updateMsgEnableList");
    }

    public static String updateUserMessageByAccountName() {
        return url("updateUserMessageByAccountName");
    }

    public static String postOssSearchDevice() {
        return url("postOssSearchDevice");
    }

    public static String postOssPlantManageGetPlant() {
        return url("postOssPlantManageGetPlant");
    }

    public static String postOssPlantManageEdit() {
        return url("postOssPlantManageEdit");
    }
}
