/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.api.IResultCallback): the outcome of an
 * operation with no result value.
 */
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
