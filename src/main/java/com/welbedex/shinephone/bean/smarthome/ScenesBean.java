package com.welbedex.shinephone.bean.smarthome;

import java.util.List;

/** The scene list reply (Gson): the scenes. */
public class ScenesBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A scene: its id, name, icon, status ("0" on), isCondition ("0" one-tap, "1" with conditions),
     * the device actions (conf) and the conditions.
     */
    public static class DataBean {

        private String cid;
        private String name;
        private String icon;
        private String status;
        private String isCondition;
        private List<SceneLinkageDevSettingBean> conf;
        private List<ScenesConditionBean> condition;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getStatus() {
            return status;
        }

        public String getIsCondition() {
            return isCondition;
        }

        public void setIsCondition(String isCondition) {
            this.isCondition = isCondition;
        }

        public List<SceneLinkageDevSettingBean> getConf() {
            return conf;
        }

        public List<ScenesConditionBean> getCondition() {
            return condition;
        }
    }
}
