package com.welbedex.shinephone.util;

/** Values the plant screens share. */
public class FragUtil {

    /** The address last used to ask whether a datalogger is online. */
    public static String dataLogUrl;
}
