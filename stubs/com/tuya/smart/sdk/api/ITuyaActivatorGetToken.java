/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.api.ITuyaActivatorGetToken): the outcome of
 * asking for a pairing token.
 */
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {
    void onSuccess(String token);

    void onFailure(String errorCode, String errorMsg);
}
