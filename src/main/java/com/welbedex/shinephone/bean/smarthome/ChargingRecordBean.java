/*
 * Gson fills the list and each record by field name. connectorId, ctime, energy and cost are
 * primitives, so they read as 0 when absent. The text fields, pvEnergy and consume are strings and
 * read as null when absent.
 */
package com.welbedex.shinephone.bean.smarthome;

import java.util.List;

/**
 * A charger's charging records (postUserChargingRecord, read with Gson): name, charger, gun
 * (1-based), start and end ("yyyy-MM-dd HH:mm:ss"), length in ms, energy, cost, currency symbol,
 * and the PV energy and consumption it used.
 */
public class ChargingRecordBean {

    /**
     * Null, not empty, when the response lacks "data".
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String chargeId;
        /**
         * Reads as 0 when absent, and 0 is no valid gun because numbering starts at 1.
         */
        private int connectorId;
        private String starttime;
        private String endtime;
        /**
         * A long count of milliseconds. For example, 5400000 / 60000 gives 90 minutes.
         */
        private long ctime;
        private double energy;
        private double cost;
        private String symbol;
        /**
         * Kept as text, unlike energy, so it must be parsed before any arithmetic with energy or
         * cost.
         */
        private String pvEnergy;
        private String consume;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public int getConnectorId() {
            return connectorId;
        }

        public void setConnectorId(int connectorId) {
            this.connectorId = connectorId;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public double getEnergy() {
            return energy;
        }

        public void setEnergy(double energy) {
            this.energy = energy;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getPvEnergy() {
            return pvEnergy;
        }

        public void setPvEnergy(String pvEnergy) {
            this.pvEnergy = pvEnergy;
        }

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }
    }
}
