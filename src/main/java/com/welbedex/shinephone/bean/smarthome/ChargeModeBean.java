/*
 * Gson fills this holder from JSON and writes it back. It matches each key to a field of exactly
 * the same spelling, because no field carries @SerializedName. Every scalar is a String, flags and
 * numbers included, so callers compare with equals and parse numbers themselves. A key missing
 * from the JSON leaves its field null.
 */
package com.welbedex.shinephone.bean.smarthome;

import java.util.List;

/**
 * A gun's charging mode (chargeMode "select"/"update", read and written with Gson): mode (fast,
 * pvLinkage, offPeak), boost on/off and its type (manual, smart) with its config, import from the
 * grid, off-peak periods (G_PeriodTime), wiring and meter type, and the price periods.
 */
public class ChargeModeBean {

    /**
     * Kept exactly as the JSON gives it: "fast", "pvLinkage" or "offPeak" are case-sensitive
     * strings, and null when absent.
     */
    private String mode;
    private String elockstate;
    private String chargeId;
    private String connectorId;
    private String ctime;
    private String boost;
    private String importGrid;
    private String boostType;
    private String config;
    private String userId;
    private String cid;
    /**
     * These capitalised, underscored names are the JSON keys themselves. Renaming any of these
     * three fields changes the key Gson reads and writes, which breaks both loading and updating.
     */
    private String G_PeriodTime;
    private String G_ExternalSamplingCurWring;
    private String G_PowerMeterType;
    /**
     * Gson builds each element as a Price. The list is null, not empty, when the JSON has no
     * "price" key.
     */
    private List<Price> price;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getElockstate() {
        return elockstate;
    }

    public void setElockstate(String elockstate) {
        this.elockstate = elockstate;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getBoost() {
        return boost;
    }

    public void setBoost(String boost) {
        this.boost = boost;
    }

    public String getImportGrid() {
        return importGrid;
    }

    public void setImportGrid(String importGrid) {
        this.importGrid = importGrid;
    }

    public String getBoostType() {
        return boostType;
    }

    public void setBoostType(String boostType) {
        this.boostType = boostType;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * The getter keeps the underscore to line up with the field. Gson ignores accessors, so only
     * the field name decides the key.
     */
    public String getG_PeriodTime() {
        return G_PeriodTime;
    }

    public void setG_PeriodTime(String G_PeriodTime) {
        this.G_PeriodTime = G_PeriodTime;
    }

    public String getG_ExternalSamplingCurWring() {
        return G_ExternalSamplingCurWring;
    }

    public void setG_ExternalSamplingCurWring(String G_ExternalSamplingCurWring) {
        this.G_ExternalSamplingCurWring = G_ExternalSamplingCurWring;
    }

    public String getG_PowerMeterType() {
        return G_PowerMeterType;
    }

    public void setG_PowerMeterType(String G_PowerMeterType) {
        this.G_PowerMeterType = G_PowerMeterType;
    }

    public List<Price> getPrice() {
        return price;
    }

    public void setPrice(List<Price> price) {
        this.price = price;
    }
}
