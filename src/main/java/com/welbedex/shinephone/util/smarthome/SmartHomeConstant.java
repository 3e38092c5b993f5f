package com.welbedex.shinephone.util.smarthome;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Smart-home state shared by the screens of a session, and the scene icons. */
public class SmartHomeConstant {

    /** Setting key: the user has seen the charger's Wi-Fi setup guide. */
    public static final String WIFI_GUIDE_KEY = "wifi_guide_key";

    /** Whether the device list is filtered (the cloud's "filterEnable"). */
    public static boolean filterEnable = true;

    private static NoConfigBean noConfigBean;
    private static boolean isFirstAddSmartDevice;
    private static boolean isTuyaLogin;
    private static boolean isHomeInit;

    /** Names of the scene icons, as scenes store them ("icon"). */
    private static final String[] ICON_NAMES = {"home", "leave", "sleep", "wake", "movie", "party"};
    private static final int[] PICK_ICONS = {R.drawable.scene_icon_home_pick, R.drawable.scene_icon_leave_pick,
            R.drawable.scene_icon_sleep_pick, R.drawable.scene_icon_wake_pick, R.drawable.scene_icon_movie_pick,
            R.drawable.scene_icon_party_pick};
    private static final int[] NORMAL_ICONS = {R.drawable.scene_icon_home_normal, R.drawable.scene_icon_leave_normal,
            R.drawable.scene_icon_sleep_normal, R.drawable.scene_icon_wake_normal, R.drawable.scene_icon_movie_normal,
            R.drawable.scene_icon_party_normal};

    /** The charger settings that need the configuration password; null until fetched. */
    public static NoConfigBean getNoConfigBean() {
        return noConfigBean;
    }

    public static void setNoConfigBean(NoConfigBean bean) {
        noConfigBean = bean;
    }

    /** Set when the user's first smart device has just been added. */
    public static void setIsFirstAddSmartDevice(boolean first) {
        isFirstAddSmartDevice = first;
    }

    public static boolean isIsTuyaLogin() {
        return isTuyaLogin;
    }

    public static void setIsTuyaLogin(boolean login) {
        isTuyaLogin = login;
    }

    /** Whether the smart-home "home" of the session has been loaded or created. */
    public static boolean isIsHomeInit() {
        return isHomeInit;
    }

    public static void setIsHomeInit(boolean init) {
        isHomeInit = init;
    }

    public static String[] getIconNames() {
        return ICON_NAMES.clone();
    }

    /** Icon name to its picture in the chosen (coloured) state. */
    public static Map<String, Integer> getmScenesPickIcons() {
        return iconMap(PICK_ICONS);
    }

    /** Icon name to its picture in the plain state. */
    public static Map<String, Integer> getmScenesNormalIcons() {
        return iconMap(NORMAL_ICONS);
    }

    private static Map<String, Integer> iconMap(int[] icons) {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < ICON_NAMES.length; i++) {
            map.put(ICON_NAMES[i], icons[i]);
        }
        return map;
    }
}
