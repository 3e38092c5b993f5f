/*
 * Stand-in for the Tuya Home SDK's home service (TuyaHomeSdk.getHomeManagerInstance()): the
 * signed-in account's homes.
 */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

public interface ITuyaHomeManager {
    void queryHomeList(ITuyaGetHomeListCallback callback);

    void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                    ITuyaHomeResultCallback callback);
}
