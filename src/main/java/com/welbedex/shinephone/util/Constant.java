package com.welbedex.shinephone.util;

/** Setting keys and flags shared by the screens. */
public class Constant {

    public static final String AUTO_LOGIN = "auto_login";
    public static final String AUTO_LOGIN_TYPE = "auto_login_type";

    /** The session came from an OSS account into the end-user screens. */
    public static boolean isOss2Server;
}
