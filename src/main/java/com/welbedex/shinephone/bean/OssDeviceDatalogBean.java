package com.welbedex.shinephone.bean;

/** A datalogger found by the OSS device search (read with Gson); lost = offline. */
public class OssDeviceDatalogBean {

    private boolean lost;

    public boolean isLost() {
        return lost;
    }
}
