package com.welbedex.shinephone.util;

import android.text.TextUtils;

import com.welbedex.shinephone.sqlite.RealmUtils;

/**
 * Addresses of the cloud's calls. They hang off the server of the session: the one login chose,
 * else the last one stored, else the setting "shinephone.server" (default: this machine).
 */
public class Urlsutil {

    private static String url_Full = "";

    public String getServerUrlList = getUrl_Full() + "/app/serverList?app=shinephone";
    /** Whether a datalogger is online; the caller appends "&datalogSn=". */
    public String getDatalogInfo = getUrl_Full() + "/app/getDatalogInfo?app=shinephone";

    public static String defaultServer() {
        return System.getProperty("shinephone.server", "http://127.0.0.1:8080");
    }

    /** Sets the session's server ("" for none); OssUrls.oss_photo_url follows every server in use. */
    public static void setUrl_Full(String url) {
        url_Full = url;
        if (!TextUtils.isEmpty(url)) {
            OssUrls.oss_photo_url = OssUrls.photoUrl(url);
        }
    }

    public static String getUrl_Full() {
        String server = url_Full;
        if (TextUtils.isEmpty(server)) {
            String stored = RealmUtils.queryUrl();
            server = TextUtils.isEmpty(stored) ? defaultServer() : stored;
        }
        OssUrls.oss_photo_url = OssUrls.photoUrl(server);
        return server;
    }

    /** The user's own server, as the smart-home calls send it ("userServerUrl"). */
    public static String GetUrl() {
        return getUrl_Full();
    }

    /** A server address without its scheme and trailing slash: "http://a.b:80/" gives "a.b:80". */
    public static String replaceUrl(String url) {
        if (url == null) {
            return "";
        }
        String host = url.trim().replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://", "");
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    public static String postLogin() {
        return getUrl_Full() + "/user/login";
    }

    public static String postPrivacyPolicyUrl() {
        return getUrl_Full() + "/app/privacyPolicy";
    }

    public static String cancellationUser() {
        return getUrl_Full() + "/app/cancellationUser";
    }

    /** The account-cancellation notice page, Chinese. */
    public static String userCancellation_cn() {
        return getUrl_Full() + "/app/userCancellation_cn";
    }

    /** The account-cancellation notice page, other languages. */
    public static String userCancellation_en() {
        return getUrl_Full() + "/app/userCancellation_en";
    }

    /** Web page where the user grants third-party (voice assistant) access. */
    public static String grantAuthorization() {
        return getUrl_Full() + "/app/grantAuthorization";
    }

    /** Web page of the voice-assistant timing help. */
    public static String h5Soundtiming() {
        return getUrl_Full() + "/app/h5Soundtiming";
    }

    public static String getGrantAuthorization() {
        return getUrl_Full() + "/app/getGrantAuthorization";
    }

    public static String getMsgEnableList() {
        return getUrl_Full() + "/app/getMsgEnableList";
    }

    public static String getUserMessageListByAccountName() {
        return getUrl_Full() + "/app/getUserMessageListByAccountName";
    }

    public static String updateMsgEnableList() {
        return getUrl_Full() + "/app/updateMsgEnableList";
    }

    public static String updateUserMessageByAccountName() {
        return getUrl_Full() + "/app/updateUserMessageByAccountName";
    }

    public static String getTimeZoneList() {
        return getUrl_Full() + "/app/getTimeZoneList";
    }

    /** A plant's overview: power, energy, savings, current weather and alarms (Fragment1V3). */
    public static String getPlantOverview() {
        return getUrl_Full() + "/app/getPlantOverview";
    }

    /** The weather forecast of a plant's place, day by day. */
    public static String getWeatherByPlantId() {
        return getUrl_Full() + "/app/getWeatherByPlantId";
    }

    /** A plant's devices. */
    public static String getPlantDeviceList() {
        return getUrl_Full() + "/app/getPlantDeviceList";
    }
}
