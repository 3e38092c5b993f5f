/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.api.ITuyaDevice): one device of the signed-in
 * account's homes: rename, remove, publish data points (a JSON object of dp id to value), and a
 * listener told of changes.
 */
package com.tuya.smart.sdk.api;

public interface ITuyaDevice {
    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void publishDps(String dps, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void onDestroy();
}
