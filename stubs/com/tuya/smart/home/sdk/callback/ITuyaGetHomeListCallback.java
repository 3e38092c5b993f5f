/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback): the
 * signed-in account's homes, or the error.
 */
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public interface ITuyaGetHomeListCallback {
    void onSuccess(List<HomeBean> homeBeans);

    void onError(String errorCode, String error);
}
