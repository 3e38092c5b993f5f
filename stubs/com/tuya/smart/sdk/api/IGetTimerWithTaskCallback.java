/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.api.IGetTimerWithTaskCallback): the timers of
 * one task of a device, or the error.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

public interface IGetTimerWithTaskCallback {
    void onSuccess(TimerTask timerTask);

    void onError(String errorCode, String errorMsg);
}
