/*
 * Stand-in for the Tuya Home SDK's timer service (TuyaHomeSdk.getTimerManagerInstance()): timers of
 * a device, grouped by task name. A timer fires the given data points at a time ("HH:mm") on the
 * days of its loops mask (7 characters, Sunday first, "1" = on; "0000000" = once).
 */
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface ITuyaTimer {
    void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time,
                          IResultCallback callback);

    void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback);

    void updateTimerWithTask(String taskName, String devId, String timerId, String loops, Map<String, Object> dps,
                             String time, IResultCallback callback);

    void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen,
                                   IResultCallback callback);

    void removeTimerWithTask(String taskName, String devId, String timerId, IResultCallback callback);
}
