/*
 * Stand-in for the Tuya Home SDK (com.tuya.smart.sdk.bean.DeviceBean): a device: id, name, product
 * id, online state and data points (dp id to value).
 */
package com.tuya.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class DeviceBean {
    private String devId;
    private String name;
    private String productId;
    private Boolean isOnline = Boolean.TRUE;
    private Map<String, Object> dps = new HashMap<>();

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean online) {
        isOnline = online;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }
}
