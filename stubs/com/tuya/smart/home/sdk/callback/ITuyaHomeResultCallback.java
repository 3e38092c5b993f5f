/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback): one
 * home, or the error.
 */
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHomeResultCallback {
    void onSuccess(HomeBean bean);

    void onError(String errorCode, String errorMsg);
}
