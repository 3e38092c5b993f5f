/*
 * Stand-in for the Tuya Home SDK's pairing service (TuyaHomeSdk.getActivatorInstance()): pairing
 * tokens for a home, and pairing runs (EZ or AP) built from an ActivatorBuilder.
 */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

public interface ITuyaActivatorManager {
    void getActivatorToken(long homeId, ITuyaActivatorGetToken callback);

    ITuyaActivator newActivator(ActivatorBuilder builder);
}
