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

    public static String defaultServer() {
        return System.getProperty("shinephone.server", "http://127.0.0.1:8080");
    }

    public static void setUrl_Full(String url) {
        url_Full = url;
    }

    public static String getUrl_Full() {
        if (TextUtils.isEmpty(url_Full)) {
            String stored = RealmUtils.queryUrl();
            return TextUtils.isEmpty(stored) ? defaultServer() : stored;
        }
        return url_Full;
    }

    public static String postLogin() {
        return getUrl_Full() + "/user/login";
    }

    public static String postPrivacyPolicyUrl() {
        return getUrl_Full() + "/app/privacyPolicy";
    }
}
