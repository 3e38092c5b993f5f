/*
 * Gson reads the response into a wrapper whose data field holds one gun. Every DataBean field is a
 * String, even the numeric figures, so callers parse them and must handle null for any key the
 * response leaves out.
 */
package com.welbedex.shinephone.bean.smarthome;

/**
 * One gun (connector) of a charger as the cloud tells it (postGetChargingGunNew, read with Gson):
 * its OCPP status, the running session's transaction id, figures (energy kWh, cost, minutes,
 * rate, current A, voltage V), the lock state and the preset (cKey, cValue) it charges to.
 */
public class GunBean {

    /**
     * Null when the response has no "data" key, so check it before reading the gun.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;
        private String connectorId;
        private String transactionId;
        private String elockstate;
        /**
         * The figures arrive as text, for example energy "12.5". Double.parseDouble turns that
         * into 12.5 but throws on null or empty text, so check first.
         */
        private String energy;
        private String cost;
        private String ctime;
        private String rate;
        private String current;
        private String voltage;
        /**
         * Gson maps by field name, so the JSON keys are "cKey" and "cValue" even though the
         * accessors are spelled getcKey and getcValue.
         */
        private String cKey;
        private String cValue;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getConnectorId() {
            return connectorId;
        }

        public void setConnectorId(String connectorId) {
            this.connectorId = connectorId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getElockstate() {
            return elockstate;
        }

        public void setElockstate(String elockstate) {
            this.elockstate = elockstate;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getcKey() {
            return cKey;
        }

        public void setcKey(String cKey) {
            this.cKey = cKey;
        }

        public String getcValue() {
            return cValue;
        }

        public void setcValue(String cValue) {
            this.cValue = cValue;
        }
    }
}
