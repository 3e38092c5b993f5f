package com.welbedex.shinephone.manager;

import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;

import java.util.List;

/** The smart-home data kept for the session: the user's linkages as last loaded. */
public class SmartHomeDataManager {

    private static final SmartHomeDataManager INSTANCE = new SmartHomeDataManager();

    private List<PvLinkageBean> linkages;

    public static SmartHomeDataManager getInstance() {
        return INSTANCE;
    }

    public List<PvLinkageBean> getLinkages() {
        return linkages;
    }

    public void setLinkages(List<PvLinkageBean> linkages) {
        this.linkages = linkages;
    }
}
