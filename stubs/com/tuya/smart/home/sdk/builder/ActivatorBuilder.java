/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.home.sdk.builder.ActivatorBuilder): what a pairing
 * run needs: the Wi-Fi SSID and password, the mode, the token, a timeout in seconds and the
 * listener. Setters chain.
 */
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/**
 * Chainable holder of pairing settings: each setter stores its value and returns this builder;
 * unset fields stay null, except the mode, which starts as EZ, and the timeout, which starts at
 * 100 seconds.
 */
public class ActivatorBuilder {
    private Context context;
    private String ssid;
    private String password;
    private ActivatorModelEnum activatorModel = ActivatorModelEnum.TY_EZ;
    private long timeOut = 100;
    private String token;
    private ITuyaSmartActivatorListener listener;

    public ActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public ActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public ActivatorBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public ActivatorBuilder setActivatorModel(ActivatorModelEnum model) {
        this.activatorModel = model;
        return this;
    }

    public ActivatorModelEnum getActivatorModel() {
        return activatorModel;
    }

    public ActivatorBuilder setTimeOut(long seconds) {
        this.timeOut = seconds;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public ActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public ITuyaSmartActivatorListener getListener() {
        return listener;
    }
}
