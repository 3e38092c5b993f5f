package com.welbedex.shinephone.util;

import com.welbedex.shinephone.bean.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** State of the running session. */
public class Cons {

    /** The logged-in end user. */
    public static UserBean userBean;
    /** The user's plants: each map holds at least "plantId" and "plantName". */
    public static List<Map<String, Object>> plants = new ArrayList<>();
    /** Id of the plant on show. */
    public static String plant;
    /** Demo mode. */
    public static boolean isflag;
    public static boolean isExit;

    private static String realUrl;

    public static String getRealUrl() {
        return realUrl;
    }

    public static void setRealUrl(String url) {
        realUrl = url;
    }
}
