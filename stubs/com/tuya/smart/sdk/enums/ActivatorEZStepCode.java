/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.enums.ActivatorEZStepCode): the pairing steps
 * reported through ITuyaSmartActivatorListener.onStep.
 */
package com.tuya.smart.sdk.enums;

public final class ActivatorEZStepCode {
    /** The device was found on the network; the data is its devId. */
    public static final String DEVICE_FIND = "device_find";
    /** The device was bound to the home; the data is its DeviceBean. */
    public static final String DEVICE_BIND_SUCCESS = "device_bind_success";

    private ActivatorEZStepCode() {
    }
}
