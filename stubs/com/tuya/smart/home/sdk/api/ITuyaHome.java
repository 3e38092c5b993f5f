/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.home.sdk.api.ITuyaHome): one home of the
 * signed-in account, by id.
 */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaHome {
    /** The home with its rooms and devices. */
    void getHomeDetail(ITuyaHomeResultCallback callback);

    /** The same as getHomeDetail: the stand-in has no separate cache. */
    void getHomeLocalCache(ITuyaHomeResultCallback callback);

    /** Deletes the home and its devices. */
    void dismissHome(IResultCallback callback);
}
