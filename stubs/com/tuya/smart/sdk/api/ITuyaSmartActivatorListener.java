/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.api.ITuyaSmartActivatorListener): pairing
 * progress (steps named by ActivatorEZStepCode), the paired device, or the error.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {
    void onError(String errorCode, String errorMsg);

    void onActiveSuccess(DeviceBean devResp);

    void onStep(String step, Object data);
}
