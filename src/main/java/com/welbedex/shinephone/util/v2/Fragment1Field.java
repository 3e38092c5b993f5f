/*
 * Holds mutable static values that any screen can read or overwrite, so whatever was set last is
 * what the next reader sees.
 */
package com.welbedex.shinephone.util.v2;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class Fragment1Field {
    public static List<ArrayList<BarEntry>> barYList = null;
    public static String deviceType = "0";//判断当前是3000还是MAX
    public static boolean isTlxh;
    public static String tlxhSn;
    public static boolean isSpa3000;
    public static String spa3kSn;
    public static String sn;
    public static boolean isMix;
    public static String mixSn;
    public static String invYangSn;
}
