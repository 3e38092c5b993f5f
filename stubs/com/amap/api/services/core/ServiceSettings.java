/*
 * Stand-in for the AMap search SDK (com.amap.api.services.core.ServiceSettings): the language the
 * search services answer in, kept to be read back (the stand-in's places have one language).
 */
package com.amap.api.services.core;

public class ServiceSettings {
    public static final String CHINESE = "zh-CN";
    public static final String ENGLISH = "en";

    private static final ServiceSettings INSTANCE = new ServiceSettings();

    private String language = CHINESE;

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
