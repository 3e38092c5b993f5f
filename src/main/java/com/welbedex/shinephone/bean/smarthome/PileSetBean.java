/*
 * Holds a charger's settings reply as Gson fills it. The outer object carries only data, and
 * DataBean takes each setting by its exact field name, because Gson matches JSON keys to field
 * names and not to getters. Nothing here checks or converts values: every setting passes through a
 * plain getter and setter pair, so callers must parse the String fields themselves.
 */
package com.welbedex.shinephone.bean.smarthome;

/**
 * A charger's settings held on the cloud (postRequestChargingParams, read with Gson): basic info,
 * charging parameters, load balancing and network; the field names are the cloud's keys.
 */
public class PileSetBean {

    /**
     * Stays null when the reply has no data key, so callers must check it before reading any
     * setting.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Missing keys leave String fields null and int or float fields at 0, so for the numeric
     * settings an explicit 0 and an absent key read the same.
     */
    public static class DataBean {

        /**
         * Identity and display fields of the charger, kept exactly as the text the cloud sent.
         */
        private String chargeId;
        private String name;
        private String country;
        private String site;
        private String version;
        private String symbol;
        private String unit;
        private String G_ChargerMode;
        private String G_AutoChargeTime;
        /**
         * This field also keeps its capitalised key, and its getter and setter carry the same
         * spelling after get and set.
         */
        private String UnlockConnectorOnEVSideDisconnect;
        private String G_MaxCurrent;
        private String G_LCDCloseEnable;
        private String LightIntensity;
        /**
         * Held as an int, so Gson needs a whole number here. A value such as 1.5, or any
         * non-numeric text, makes the whole parse fail rather than only this field.
         */
        private int G_ExternalSamplingCurWring;
        private String G_PowerMeterType;
        /**
         * The enable flags differ in type: this one and G_PeakValleyEnable are int, while
         * G_LCDCloseEnable and G_LowPowerReserveEnable are String. A check must therefore compare
         * an int against the first pair and a String against the others.
         */
        private int G_ExternalLimitPowerEnable;
        /**
         * Unlike its int switch, the limit itself is text, and the reader must parse it before
         * doing any arithmetic with it.
         */
        private String G_ExternalLimitPower;
        /**
         * The network fields, including the Wi-Fi credentials and the addresses, are plain strings
         * with no format check here. ip, gateway, mask and dns are taken exactly as the cloud sent
         * them.
         */
        private String G_NetType;
        private String netMode;
        private String G_WifiSSID;
        private String G_WifiPassword;
        private String ip;
        private String gateway;
        private String mask;
        private String mac;
        private String host;
        private String dns;
        private int G_SolarMode;
        /**
         * The limit power is a float, while the solar mode beside it is an int.
         */
        private float G_SolarLimitPower;
        private int G_PeakValleyEnable;
        /**
         * This is text like the other String enables, so it is null, not "0", when the key is
         * missing.
         */
        private String G_LowPowerReserveEnable;

        /**
         * Every accessor below only returns or replaces its field. No setter checks range or
         * format, so the caller must validate a value before storing it.
         */
        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getG_ChargerMode() {
            return G_ChargerMode;
        }

        public void setG_ChargerMode(String G_ChargerMode) {
            this.G_ChargerMode = G_ChargerMode;
        }

        public String getG_AutoChargeTime() {
            return G_AutoChargeTime;
        }

        public void setG_AutoChargeTime(String G_AutoChargeTime) {
            this.G_AutoChargeTime = G_AutoChargeTime;
        }

        public String getUnlockConnectorOnEVSideDisconnect() {
            return UnlockConnectorOnEVSideDisconnect;
        }

        public void setUnlockConnectorOnEVSideDisconnect(String UnlockConnectorOnEVSideDisconnect) {
            this.UnlockConnectorOnEVSideDisconnect = UnlockConnectorOnEVSideDisconnect;
        }

        public String getG_MaxCurrent() {
            return G_MaxCurrent;
        }

        public void setG_MaxCurrent(String G_MaxCurrent) {
            this.G_MaxCurrent = G_MaxCurrent;
        }

        public String getG_LCDCloseEnable() {
            return G_LCDCloseEnable;
        }

        public void setG_LCDCloseEnable(String G_LCDCloseEnable) {
            this.G_LCDCloseEnable = G_LCDCloseEnable;
        }

        public String getLightIntensity() {
            return LightIntensity;
        }

        public void setLightIntensity(String LightIntensity) {
            this.LightIntensity = LightIntensity;
        }

        public int getG_ExternalSamplingCurWring() {
            return G_ExternalSamplingCurWring;
        }

        public void setG_ExternalSamplingCurWring(int G_ExternalSamplingCurWring) {
            this.G_ExternalSamplingCurWring = G_ExternalSamplingCurWring;
        }

        public String getG_PowerMeterType() {
            return G_PowerMeterType;
        }

        public void setG_PowerMeterType(String G_PowerMeterType) {
            this.G_PowerMeterType = G_PowerMeterType;
        }

        public int getG_ExternalLimitPowerEnable() {
            return G_ExternalLimitPowerEnable;
        }

        public void setG_ExternalLimitPowerEnable(int G_ExternalLimitPowerEnable) {
            this.G_ExternalLimitPowerEnable = G_ExternalLimitPowerEnable;
        }

        public String getG_ExternalLimitPower() {
            return G_ExternalLimitPower;
        }

        public void setG_ExternalLimitPower(String G_ExternalLimitPower) {
            this.G_ExternalLimitPower = G_ExternalLimitPower;
        }

        public String getG_NetType() {
            return G_NetType;
        }

        public void setG_NetType(String G_NetType) {
            this.G_NetType = G_NetType;
        }

        public String getNetMode() {
            return netMode;
        }

        public void setNetMode(String netMode) {
            this.netMode = netMode;
        }

        public String getG_WifiSSID() {
            return G_WifiSSID;
        }

        public void setG_WifiSSID(String G_WifiSSID) {
            this.G_WifiSSID = G_WifiSSID;
        }

        public String getG_WifiPassword() {
            return G_WifiPassword;
        }

        public void setG_WifiPassword(String G_WifiPassword) {
            this.G_WifiPassword = G_WifiPassword;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getDns() {
            return dns;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public int getG_SolarMode() {
            return G_SolarMode;
        }

        public void setG_SolarMode(int G_SolarMode) {
            this.G_SolarMode = G_SolarMode;
        }

        /**
         * Returns the float as parsed. Widening it to double for display can show digits such as
         * 7.199999809265137 for a stored 7.2, so round the value before showing it.
         */
        public float getG_SolarLimitPower() {
            return G_SolarLimitPower;
        }

        public void setG_SolarLimitPower(float G_SolarLimitPower) {
            this.G_SolarLimitPower = G_SolarLimitPower;
        }

        public int getG_PeakValleyEnable() {
            return G_PeakValleyEnable;
        }

        public void setG_PeakValleyEnable(int G_PeakValleyEnable) {
            this.G_PeakValleyEnable = G_PeakValleyEnable;
        }

        public String getG_LowPowerReserveEnable() {
            return G_LowPowerReserveEnable;
        }

        public void setG_LowPowerReserveEnable(String G_LowPowerReserveEnable) {
            this.G_LowPowerReserveEnable = G_LowPowerReserveEnable;
        }
    }
}
