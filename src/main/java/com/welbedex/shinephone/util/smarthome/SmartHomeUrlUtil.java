package com.welbedex.shinephone.util.smarthome;

import com.welbedex.shinephone.util.Urlsutil;

/**
 * Addresses of the smart-home calls (chargers, boosts, linkages, scenes, devices): the session's
 * server (Urlsutil.getUrl_Full()) followed by "/smart/" and the call's name, computed when asked.
 */
public class SmartHomeUrlUtil {

    /**
     * Every address goes through this one helper, so changing the prefix here moves all the
     * smart-home calls at once.
     */
    private static String url(String name) {
        // getUrl_Full tries the server login chose, then the stored one, then the
        // shinephone.server property, in that order.
        return Urlsutil.getUrl_Full() + "/smart/" + name;
    }

    /** One endpoint for many commands, told apart by the body's "cmd". */
    public static String postByCmd() {
        return url("postByCmd");
    }

    public static String postGetDevTimingTask() {
        return url("postGetDevTimingTask");
    }

    /**
     * The name goes into the address exactly as written, so changing its letters changes the
     * address that is called.
     */
    public static String postRequestReseerveCharging() {
        return url("postRequestReseerveCharging");
    }

    /**
     * The body's "cmd" carries the values of SmartHomeActionEnum, such as "devList".
     */
    public static String postSmartHomeRoomAllInfo() {
        return url("postSmartHomeRoomAllInfo");
    }

    public static String postSetChargingParams() {
        return url("postSetChargingParams");
    }

    public static String postRequestChargingParams() {
        return url("postRequestChargingParams");
    }

    public static String postDeleteDeviceSuccess() {
        return url("postDeleteDeviceSuccess");
    }

    public static String postGetChargingList() {
        return url("postGetChargingList");
    }

    public static String getSpontaneousUseProfitByPlantId() {
        return url("getSpontaneousUseProfitByPlantId");
    }

    public static String updateBoostSetInfo() {
        return url("updateBoostSetInfo");
    }

    public static String postRequestPanelInfo() {
        return url("postRequestPanelInfo");
    }

    public static String postRequestEditDevName() {
        return url("postRequestEditDevName");
    }

    public static String postGetChargingGunNew() {
        return url("postGetChargingGunNew");
    }

    public static String getBoostInfoBySn() {
        return url("getBoostInfoBySn");
    }

    public static String chargeMode() {
        return url("chargeMode");
    }

    public static String setLinkageEnabled() {
        return url("setLinkageEnabled");
    }

    public static String postUserChargingRecord() {
        return url("postUserChargingRecord");
    }

    public static String postUpdateChargingReservelist() {
        return url("postUpdateChargingReservelist");
    }

    public static String postRequestSwitchAp() {
        return url("postRequestSwitchAp");
    }

    public static String postRequestReserveNowList() {
        return url("postRequestReserveNowList");
    }

    public static String postRegistTuyaSuccess() {
        return url("postRegistTuyaSuccess");
    }

    public static String postGetDemoCode() {
        return url("postGetDemoCode");
    }

    public static String postAirConditionDetail() {
        return url("postAirConditionDetail");
    }

    public static String postAddDeviceSuccess() {
        return url("postAddDeviceSuccess");
    }

    public static String getCodeByCountry() {
        return url("getCodeByCountry");
    }

    /**
     * The four boost chart addresses differ only in the period named in the call; they share the
     * same prefix.
     */
    public static String getBoostYearChartData() {
        return url("getBoostYearChartData");
    }

    public static String getBoostTotalChartData() {
        return url("getBoostTotalChartData");
    }

    public static String getBoostMonthChartData() {
        return url("getBoostMonthChartData");
    }

    public static String getBoostDayChartData() {
        return url("getBoostDayChartData");
    }

    public static String getBoostLoadType() {
        return url("getBoostLoadType");
    }

    public static String getBoostIcon() {
        return url("getBoostIcon");
    }

    public static String delBoostLoad() {
        return url("delBoostLoad");
    }

    public static String boostRestart() {
        return url("boostRestart");
    }
}
