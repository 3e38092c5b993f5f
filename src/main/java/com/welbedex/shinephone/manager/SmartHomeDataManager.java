package com.welbedex.shinephone.manager;

import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;

import java.util.List;

/** The smart-home data the screens of a session share: the linkage list last fetched. */
public class SmartHomeDataManager {

    private static final SmartHomeDataManager INSTANCE = new SmartHomeDataManager();

    private List<PvLinkageBean> linkages;

    public static SmartHomeDataManager getInstance() {
        return INSTANCE;
    }

    /** Null until the linkages have been fetched. */
    public List<PvLinkageBean> getLinkages() {
        return linkages;
    }

    public void setLinkages(List<PvLinkageBean> linkages) {
        this.linkages = linkages;
    }
}
