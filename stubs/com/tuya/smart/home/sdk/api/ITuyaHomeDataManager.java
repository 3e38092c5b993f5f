/*
 * Stand-in for the Tuya Home SDK's data cache (TuyaHomeSdk.getDataInstance()): read at once, no
 * callback.
 */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface ITuyaHomeDataManager {
    /** The device, or null when it is not in one of the signed-in account's homes. */
    DeviceBean getDeviceBean(String devId);

    /** The home's devices; empty when the home is not the signed-in account's. */
    List<DeviceBean> getHomeDeviceList(long homeId);

    /** The home, or null when it is not the signed-in account's. */
    HomeBean getHomeBean(long homeId);
}
