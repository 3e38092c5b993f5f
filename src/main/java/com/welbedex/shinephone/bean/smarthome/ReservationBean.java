/*
 * Parses a reservation list reply into data, one DataBean per reservation. Gson matches each JSON
 * key to the field of the same name, and the values are used as sent, with no conversion here.
 */
package com.welbedex.shinephone.bean.smarthome;

import java.util.List;

/**
 * A gun's reservations (postRequestReserveNowList, read with Gson): what each charges to (cKey
 * G_SetAmount, G_SetEnergy, G_SetTime, or none for a plain timed start; cValue2 the value shown),
 * its start (expiryDate "yyyy-MM-ddTHH:mm:ss.SSSZ"), daily (loopType 0) or once (-1), the rate
 * and the currency symbol.
 */
public class ReservationBean {

    /**
     * Null when the reply has no data key, and an empty list when the reply holds no reservations.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Gson fills this from the key cKey by field name, whichever getter a caller uses.
         */
        private String cKey;
        private String cValue;
        private String cValue2;
        private String connectorId;
        /**
         * Kept as text, so a caller must parse the timestamp, including its zone suffix, before
         * comparing times.
         */
        private String expiryDate;
        /**
         * Gson leaves this at 0 when the key is missing, and 0 is the daily value. A reservation
         * without a loopType therefore reads as daily rather than once.
         */
        private int loopType;
        private String loopValue;
        /**
         * This is an int id, so a missing key yields 0.
         */
        private int reservationId;
        /**
         * A double that defaults to 0.0 when absent, so a missing rate cannot be told apart from a
         * rate of 0.
         */
        private double rate;
        private String symbol;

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

        public int getLoopType() {
            return loopType;
        }

        public void setLoopType(int loopType) {
            this.loopType = loopType;
        }

        public String getLoopValue() {
            return loopValue;
        }

        public void setLoopValue(String loopValue) {
            this.loopValue = loopValue;
        }

        public int getReservationId() {
            return reservationId;
        }

        public void setReservationId(int reservationId) {
            this.reservationId = reservationId;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        /** The same key; both spellings are read. */
        public String getCKey() {
            return cKey;
        }
    }
}
