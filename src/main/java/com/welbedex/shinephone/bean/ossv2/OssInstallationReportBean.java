/*
 * Mutable holder for an installation report: client, project, product count, contact person,
 * phone, contract, software and acceptance as strings, plus the list of installed products. Each
 * accessor drops the installation_ prefix from the field it reads or writes, and the product list
 * is reached through getpList and setpList. Values pass through unchanged and stay null until set.
 */
package com.welbedex.shinephone.bean.ossv2;

import java.util.List;

public class OssInstallationReportBean {
    private String installation_client;
    private String installation_projectName;
    /**
     * A product count kept as a string and not tied to the size of installation_productSn.
     */
    private String installation_productNum;
    private String installation_contactPerson;
    private String installation_phone;
    /**
     * contract, software and acceptance are free strings with no checks here.
     */
    private String installation_contract;
    private String installation_software;
    private String installation_acceptance;
    /**
     * Reached only through getpList and setpList.
     */
    private List<Product> installation_productSn;

    public String getContract() {
        return installation_contract;
    }

    public void setContract(String installation_contract) {
        this.installation_contract = installation_contract;
    }

    public String getSoftware() {
        return installation_software;
    }

    public void setSoftware(String installation_software) {
        this.installation_software = installation_software;
    }

    public String getProjectName() {
        return installation_projectName;
    }

    public void setProjectName(String installation_projectName) {
        this.installation_projectName = installation_projectName;
    }

    public String getProductNum() {
        return installation_productNum;
    }

    public void setProductNum(String installation_productNum) {
        this.installation_productNum = installation_productNum;
    }

    public String getContactPerson() {
        return installation_contactPerson;
    }

    public void setContactPerson(String installation_contactPerson) {
        this.installation_contactPerson = installation_contactPerson;
    }

    public String getClient() {
        return installation_client;
    }

    public void setClient(String installation_client) {
        this.installation_client = installation_client;
    }

    public String getPhone() {
        return installation_phone;
    }

    public void setPhone(String installation_phone) {
        this.installation_phone = installation_phone;
    }

    public String getAcceptance() {
        return installation_acceptance;
    }

    public void setAcceptance(String installation_acceptance) {
        this.installation_acceptance = installation_acceptance;
    }

    /**
     * Returns the list reference itself, so changes a caller makes to it show up here.
     */
    public List<Product> getpList() {
        return installation_productSn;
    }

    public void setpList(List<Product> pList) {
        this.installation_productSn = pList;
    }

    /**
     * A separate Product type holding serial, model and index, distinct from the same-shaped
     * classes in the other report beans.
     */
    public static class Product {
        private String deviceSN;
        private String model;
        /**
         * Reads 0 until set; no ordering or uniqueness across rows is enforced.
         */
        private int index;

        public String getDeviceSN() {
            return deviceSN;
        }

        public void setDeviceSN(String deviceSN) {
            this.deviceSN = deviceSN;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
