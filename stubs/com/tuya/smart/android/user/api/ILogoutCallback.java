/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.android.user.api.ILogoutCallback): the outcome of a
 * sign-out.
 */
package com.tuya.smart.android.user.api;

public interface ILogoutCallback {
    void onSuccess();

    void onError(String errorCode, String errorMsg);
}
