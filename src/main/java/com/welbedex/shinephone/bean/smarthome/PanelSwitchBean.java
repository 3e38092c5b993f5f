package com.welbedex.shinephone.bean.smarthome;

import java.util.ArrayList;
import java.util.List;

/** A multi-road switch panel, built from the panel info reply: the panel and one entry per road. */
public class PanelSwitchBean {

    private String devId;
    private String name;
    private int onoff;
    private int online;
    private int road;
    private final List<SwichBean> beanList = new ArrayList<>();

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getRoad() {
        return road;
    }

    public void setRoad(int road) {
        this.road = road;
    }

    public List<SwichBean> getBeanList() {
        return beanList;
    }

    public void addSwitchBean(SwichBean bean) {
        beanList.add(bean);
    }

    /** One road of the panel: its 1-based id, state, name and the user's name for it. */
    public static class SwichBean {

        private int id;
        private int onOff;
        private String name;
        private String customName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }
    }
}
