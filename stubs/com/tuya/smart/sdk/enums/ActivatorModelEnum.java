/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.enums.ActivatorModelEnum): the pairing mode,
 * EZ (smart-config) or AP (device hotspot).
 */
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ, TY_AP
}
