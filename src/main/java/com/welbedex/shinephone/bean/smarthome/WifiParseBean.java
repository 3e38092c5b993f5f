/*
 * Collects the charger's local settings as plain strings in one mutable object. Code that reads
 * the socket blocks fills it through the setters, and the list screens read it back through the
 * getters. There is no validation, conversion or default: every field stays null until its setter
 * runs, and a setter stores whatever text it gets, empty text included. Values such as the
 * current, rate, temperature or power stay text, so any arithmetic needs the caller to parse them
 * first.
 */
package com.welbedex.shinephone.bean.smarthome;

/**
 * The charger's local settings as text, for the Ap screens' rows: the info, network, Wi-Fi and
 * 4G, server and charging fields read from the socket blocks.
 */
public class WifiParseBean {

    /**
     * Every field is independent. A reply that covers only some blocks leaves the others as they
     * were: null on a new object, or the earlier value on a reused one.
     */
    private String devId;
    private String lan;
    private String card;
    private String rcd;
    /**
     * Kept as the text received; nothing here compares or orders versions.
     */
    private String version;
    private String timezone;
    /**
     * The address fields (ip, gateway, mask, dns, mac) are stored as text and are never checked
     * for format here.
     */
    private String ip;
    private String gateway;
    private String mask;
    private String dns;
    private String mac;
    private String netMode;
    private String ssid;
    /**
     * Held as plain text like every other field. toString is not overridden, so printing the
     * object shows no field values.
     */
    private String wifiKey;
    private String name4G;
    private String pwd4G;
    private String apn4G;
    private String url;
    private String hskey;
    private String heat;
    private String ping;
    private String interval;
    private String mode;
    /**
     * Text only; no unit or range is enforced here, so a caller that sends it back to the charger
     * must check the value itself.
     */
    private String maxCurrent;
    /**
     * Like maxCurrent, kept as text with no numeric check or unit.
     */
    private String rate;
    private String temp;
    private String power;
    private String time;
    private String chargingEnable;
    private String powerdistribution;
    private String wiring;
    /**
     * A text code, kept as received; the setup screens that map it to a mode label do the mapping.
     */
    private String solar;
    private String ammeter;
    private String ammeterType;
    /**
     * The last field. Like the rest, it is null until set and is not checked against any list of
     * values.
     */
    private String unLockType;

    /**
     * Each getter returns the stored reference unchanged, null when the field was never set, so a
     * caller building a row should handle null before showing or parsing it.
     */
    public String getDevId() {
        return devId;
    }

    /**
     * Each setter overwrites without checks. When one object is filled again from a later reply, a
     * field that the later reply does not set keeps its earlier value.
     */
    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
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

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNetMode() {
        return netMode;
    }

    public void setNetMode(String netMode) {
        this.netMode = netMode;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getWifiKey() {
        return wifiKey;
    }

    public void setWifiKey(String wifiKey) {
        this.wifiKey = wifiKey;
    }

    public String getName4G() {
        return name4G;
    }

    public void setName4G(String name4G) {
        this.name4G = name4G;
    }

    public String getPwd4G() {
        return pwd4G;
    }

    public void setPwd4G(String pwd4G) {
        this.pwd4G = pwd4G;
    }

    public String getApn4G() {
        return apn4G;
    }

    public void setApn4G(String apn4G) {
        this.apn4G = apn4G;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHskey() {
        return hskey;
    }

    public void setHskey(String hskey) {
        this.hskey = hskey;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getPing() {
        return ping;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMaxCurrent() {
        return maxCurrent;
    }

    public void setMaxCurrent(String maxCurrent) {
        this.maxCurrent = maxCurrent;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChargingEnable() {
        return chargingEnable;
    }

    public void setChargingEnable(String chargingEnable) {
        this.chargingEnable = chargingEnable;
    }

    public String getPowerdistribution() {
        return powerdistribution;
    }

    public void setPowerdistribution(String powerdistribution) {
        this.powerdistribution = powerdistribution;
    }

    public String getWiring() {
        return wiring;
    }

    public void setWiring(String wiring) {
        this.wiring = wiring;
    }

    public String getSolar() {
        return solar;
    }

    public void setSolar(String solar) {
        this.solar = solar;
    }

    public String getAmmeter() {
        return ammeter;
    }

    public void setAmmeter(String ammeter) {
        this.ammeter = ammeter;
    }

    public String getAmmeterType() {
        return ammeterType;
    }

    public void setAmmeterType(String ammeterType) {
        this.ammeterType = ammeterType;
    }

    public String getUnLockType() {
        return unLockType;
    }

    public void setUnLockType(String unLockType) {
        this.unLockType = unLockType;
    }
}
