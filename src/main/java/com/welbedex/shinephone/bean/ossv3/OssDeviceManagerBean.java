/*
 * Holds device lists grouped by server, as plain mutable holders with no logic of their own. Each
 * Pager carries one server's id and address, its device rows and a Nums of per-state counts. Each
 * Data row also carries a server id and address of its own, so a row keeps them apart from its
 * Pager.
 */
package com.welbedex.shinephone.bean.ossv3;

import java.util.List;

/** OSS device lists, one pager per server: its id and address, its devices and its counters. */
public class OssDeviceManagerBean {

    /**
     * One entry per server; null until it is set or filled from a response.
     */
    private List<Pager> pagers;

    public List<Pager> getPagers() {
        return pagers;
    }

    public void setPagers(List<Pager> pagers) {
        this.pagers = pagers;
    }

    public static class Pager {
        /**
         * Identifies the server this pager's devices and counts belong to.
         */
        private int serverId;
        /**
         * The address of that server, kept as text exactly as set.
         */
        private String serverUrl;
        /**
         * May be null or empty when the server has no devices; callers must check before
         * iterating.
         */
        private List<Data> datas;
        /**
         * May be null if no counts were given; read its fields only after checking.
         */
        private Nums nums;

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public List<Data> getDatas() {
            return datas;
        }

        public void setDatas(List<Data> datas) {
            this.datas = datas;
        }

        public Nums getNums() {
            return nums;
        }

        public void setNums(Nums nums) {
            this.nums = nums;
        }

        /** A device, stamped with the server it is on. */
        public static class Data {
            /**
             * Set apart from the enclosing Pager's serverId; nothing here copies one into the
             * other, so whoever builds the rows must stamp each one.
             */
            private int serverDataId;
            /**
             * Likewise set on its own, not taken from the Pager's serverUrl.
             */
            private String serverUrl;

            public int getServerDataId() {
                return serverDataId;
            }

            public void setServerDataId(int serverDataId) {
                this.serverDataId = serverDataId;
            }

            public String getServerUrl() {
                return serverUrl;
            }

            public void setServerUrl(String serverUrl) {
                this.serverUrl = serverUrl;
            }
        }

        /** How many devices are in each state. */
        public static class Nums {
            /**
             * Each counter is an int that stays 0 when never set, so a missing count reads as zero
             * rather than unknown.
             */
            private int faultNum;
            private int lostNum;
            private int onlineNum;
            private int waitNum;
            /**
             * A stored figure, not computed here; nothing checks that it equals the sum of the
             * state counts.
             */
            private int totalNum;
            private int chargeNum;
            private int dischargeNum;
            private int offlineNum;
            /**
             * Kept like the other counters, with the same 0 default.
             */
            private int nullNum;

            public int getFaultNum() {
                return faultNum;
            }

            public void setFaultNum(int faultNum) {
                this.faultNum = faultNum;
            }

            public int getLostNum() {
                return lostNum;
            }

            public void setLostNum(int lostNum) {
                this.lostNum = lostNum;
            }

            public int getOnlineNum() {
                return onlineNum;
            }

            public void setOnlineNum(int onlineNum) {
                this.onlineNum = onlineNum;
            }

            public int getWaitNum() {
                return waitNum;
            }

            public void setWaitNum(int waitNum) {
                this.waitNum = waitNum;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getChargeNum() {
                return chargeNum;
            }

            public void setChargeNum(int chargeNum) {
                this.chargeNum = chargeNum;
            }

            public int getDischargeNum() {
                return dischargeNum;
            }

            public void setDischargeNum(int dischargeNum) {
                this.dischargeNum = dischargeNum;
            }

            public int getOfflineNum() {
                return offlineNum;
            }

            public void setOfflineNum(int offlineNum) {
                this.offlineNum = offlineNum;
            }

            public int getNullNum() {
                return nullNum;
            }

            public void setNullNum(int nullNum) {
                this.nullNum = nullNum;
            }
        }
    }
}
