package com.welbedex.shinephone.util;

/** Setting keys and flags shared by the screens. */
public class Constant {

    public static final String AUTO_LOGIN = "auto_login";
    public static final String AUTO_LOGIN_TYPE = "auto_login_type";

    /** The session came from an OSS account into the end-user screens. */
    public static boolean isOss2Server;

    /** Coordinate system of the map's positions, as the navigation apps' links name it. */
    public static final String LOCATION_COORTYPE = "gcj02";

    /** The courier the cloud offers by default for data-plan cards (from postRenewConfig). */
    public static String defaultCourier = "";
}
