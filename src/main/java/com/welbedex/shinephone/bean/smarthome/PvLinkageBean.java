package com.welbedex.shinephone.bean.smarthome;

import java.util.List;

/**
 * A linkage (Gson from the cloud's linkage list): its id, name, main device, state, priority, time
 * window and repeat, and the device it drives with that device's conditions; or, when boost, a
 * boost linkage.
 */
public class PvLinkageBean {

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
    private boolean boost;
    private BoostLinkageBean boostLinkageBean;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainHost() {
        return mainHost;
    }

    public void setMainHost(String mainHost) {
        this.mainHost = mainHost;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLoopType() {
        return loopType;
    }

    public void setLoopType(String loopType) {
        this.loopType = loopType;
    }

    public String getLoopValue() {
        return loopValue;
    }

    public void setLoopValue(String loopValue) {
        this.loopValue = loopValue;
    }

    public List<DeviceBean> getConf() {
        return conf;
    }

    public void setConf(List<DeviceBean> conf) {
        this.conf = conf;
    }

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

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public String getLoadPower() {
            return loadPower;
        }

        public void setLoadPower(String loadPower) {
            this.loadPower = loadPower;
        }

        public String getLinkagePower() {
            return linkagePower;
        }

        public void setLinkagePower(String linkagePower) {
            this.linkagePower = linkagePower;
        }

        public String getMinTime() {
            return minTime;
        }

        public void setMinTime(String minTime) {
            this.minTime = minTime;
        }

        public String getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(String maxTime) {
            this.maxTime = maxTime;
        }

        public List<LinkageTaskBean> getCondition() {
            return condition;
        }

        public void setCondition(List<LinkageTaskBean> condition) {
            this.condition = condition;
        }
    }
}
