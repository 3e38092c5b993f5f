/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.api.ITuyaActivator): one pairing run; stop or
 * onDestroy cancels what has not been reported yet.
 */
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
