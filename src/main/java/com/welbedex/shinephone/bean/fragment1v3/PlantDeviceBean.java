package com.welbedex.shinephone.bean.fragment1v3;

/**
 * A device of a plant (read with Gson): its serial, alias, type ("datalog", "inverter"), the
 * datalogger it reports through, whether it is offline (lost), its power (W) and today's energy (kWh).
 */
public class PlantDeviceBean {

    private String deviceSn;
    private String deviceAilas;
    private String deviceType;
    private String datalogSn;
    private boolean lost;
    private String power;
    private String eToday;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceAilas() {
        return deviceAilas;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public boolean isLost() {
        return lost;
    }

    public String getPower() {
        return power;
    }

    public String geteToday() {
        return eToday;
    }
}
