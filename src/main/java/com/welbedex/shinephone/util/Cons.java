package com.welbedex.shinephone.util;

import com.welbedex.shinephone.bean.RegUserBean;
import com.welbedex.shinephone.bean.UserBean;
import com.welbedex.shinephone.bean.ossv2.OssLoginBean;
import com.welbedex.shinephone.bean.ossv2.OssUserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** State of the running session. */
public class Cons {

    /** The logged-in end user. */
    public static UserBean userBean;
    /** The logged-in OSS (installer or service) user. */
    public static OssUserBean ossUserBean;
    /** The whole answer of the OSS login: its user, the job id, the menus it may show. */
    public static OssLoginBean mOssLoginBean;
    /** What the user typed on the last account registration. */
    public static RegUserBean regMap = new RegUserBean();
    /** The user's plants: each map holds at least "plantId" and "plantName". */
    public static List<Map<String, Object>> plants = new ArrayList<>();
    /** Id of the plant on show. */
    public static String plant;
    /** Demo mode. */
    public static boolean isflag;
    public static boolean isExit;

    private static String realUrl;
    /** 0 until the user has added a first smart device (the smart-home family is opened). */
    private static int isOpenSmartFamily;

    public static String getRealUrl() {
        return realUrl;
    }

    public static void setRealUrl(String url) {
        realUrl = url;
    }

    /**
     * Whether the user may add, set up and delete smart devices: an end user who is logged in,
     * not a demo session.
     */
    public static boolean getEicUserAddSmartDvice() {
        return userBean != null && !isflag;
    }

    public static int getIsOpenSmartFamily() {
        return isOpenSmartFamily;
    }

    public static void setIsOpenSmartFamily(int open) {
        isOpenSmartFamily = open;
    }
}
