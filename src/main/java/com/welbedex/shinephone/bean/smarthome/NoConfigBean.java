package com.welbedex.shinephone.bean.smarthome;

import java.util.List;

/**
 * The charger settings that need the configuration password (cmd "noConfig", read with Gson):
 * the restricted field names and the password, encoded (SmartHomeUtil.getDescodePassword).
 */
public class NoConfigBean {

    private List<String> sfield;
    private String configWord;

    public List<String> getSfield() {
        return sfield;
    }

    public String getConfigWord() {
        return configWord;
    }
}
