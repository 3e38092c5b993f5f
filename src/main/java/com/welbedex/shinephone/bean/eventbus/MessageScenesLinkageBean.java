package com.welbedex.shinephone.bean.eventbus;

import com.welbedex.shinephone.bean.smarthome.SceneLinkageDevSettingBean;

/** Posted when the action of a device in a scene has been set: that action. */
public class MessageScenesLinkageBean {

    private final SceneLinkageDevSettingBean bean;

    public MessageScenesLinkageBean(SceneLinkageDevSettingBean bean) {
        this.bean = bean;
    }

    public SceneLinkageDevSettingBean getBean() {
        return bean;
    }
}
