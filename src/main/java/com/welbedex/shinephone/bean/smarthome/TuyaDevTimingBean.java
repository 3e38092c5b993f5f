package com.welbedex.shinephone.bean.smarthome;

import java.util.ArrayList;
import java.util.List;

/** The timer list reply (Gson): a device's timers. */
public class TuyaDevTimingBean {

    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One timer: task id (cid), status (0 on, 1 off), time "HH:mm", action (cKey, cValue), repeat
     * (loopType, loopValue), the device's name and, for a switch panel, each timed road (conf).
     */
    public static class DataBean {

        private String cid;
        private int status;
        private String timeValue;
        private String cKey;
        private String cValue;
        private String loopType;
        private String loopValue;
        private String name;
        private ArrayList<SwitchTimingBean> conf = new ArrayList<>();

        public DataBean() {
        }

        public String getCid() {
            return cid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTimeValue() {
            return timeValue;
        }

        public String getcKey() {
            return cKey;
        }

        public String getcValue() {
            return cValue;
        }

        public String getLoopType() {
            return loopType;
        }

        public String getLoopValue() {
            return loopValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SwitchTimingBean> getConf() {
            return conf;
        }
    }
}
