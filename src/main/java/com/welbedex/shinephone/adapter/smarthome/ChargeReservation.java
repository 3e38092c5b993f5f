package com.welbedex.shinephone.adapter.smarthome;

/**
 * A reservation record (cmd ReserveRecordList, read with Gson): what it charged to (cKey,
 * cValue2), the gun, the start (expiryDate), the charger's answer (status: "work", "Accepted"), the
 * user's state (user_status "2" cancelled) and the currency symbol.
 */
public class ChargeReservation {

    private String cKey;
    private String cValue2;
    private String connectorId;
    private String expiryDate;
    private String status;
    private String user_status;
    private String symbol;

    public String getcKey() {
        return cKey;
    }

    public void setcKey(String cKey) {
        this.cKey = cKey;
    }

    public String getcValue2() {
        return cValue2;
    }

    public void setcValue2(String cValue2) {
        this.cValue2 = cValue2;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
