/*
 * Empty class: posted when a device's timers have changed, so the timer list reloads.
 */
package com.welbedex.shinephone.bean.eventbus;

public class DeviceTimingMsg {
}
