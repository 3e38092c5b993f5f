/*
 * One smart linkage of the linkage list, or (boost true) a boost device's PV linkage wrapped in
 * boostLinkageBean. Only the members SmartIntenetUtils calls; the linkage screens (another part)
 * complete it.
 */
package com.welbedex.shinephone.bean.smarthome;

import java.util.List;

public class PvLinkageBean {

    private boolean boost;
    private BoostLinkageBean boostLinkageBean;
    private String cid;
    private String name;
    private String mainId;
    private String mainHost;
    private String status;
    private String runLevel;
    private String startTime;
    private String endTime;
    private String loopType;
    private String loopValue;
    private List<DeviceBean> conf;

    public boolean isBoost() {
        return boost;
    }

    public void setBoost(boolean boost) {
        this.boost = boost;
    }

    public BoostLinkageBean getBoostLinkageBean() {
        return boostLinkageBean;
    }

    public void setBoostLinkageBean(BoostLinkageBean boostLinkageBean) {
        this.boostLinkageBean = boostLinkageBean;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getMainId() {
        return mainId;
    }

    public String getMainHost() {
        return mainHost;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRunLevel() {
        return runLevel;
    }

    public void setRunLevel(String runLevel) {
        this.runLevel = runLevel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLoopType() {
        return loopType;
    }

    public String getLoopValue() {
        return loopValue;
    }

    public List<DeviceBean> getConf() {
        return conf;
    }

    /** A device of the linkage and its conditions. */
    public static class DeviceBean {
        private String devId;
        private String devName;
        private String devType;
        private String loadPower;
        private String linkagePower;
        private String minTime;
        private String maxTime;
        private List<LinkageTaskBean> condition;

        public String getDevId() {
            return devId;
        }

        public String getDevName() {
            return devName;
        }

        public String getDevType() {
            return devType;
        }

        public String getLoadPower() {
            return loadPower;
        }

        public String getLinkagePower() {
            return linkagePower;
        }

        public String getMinTime() {
            return minTime;
        }

        public String getMaxTime() {
            return maxTime;
        }

        public List<LinkageTaskBean> getCondition() {
            return condition;
        }
    }
}
