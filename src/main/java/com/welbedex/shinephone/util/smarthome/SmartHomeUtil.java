package com.welbedex.shinephone.util.smarthome;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SmartHomeUtil {

    /** "00" to "23". */
    public static List<String> getHours() {
        return twoDigits(24);
    }

    /** "00" to "59". */
    public static List<String> getMins() {
        return twoDigits(60);
    }

    private static List<String> twoDigits(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.ROOT, "%02d", i));
        }
        return list;
    }
}
