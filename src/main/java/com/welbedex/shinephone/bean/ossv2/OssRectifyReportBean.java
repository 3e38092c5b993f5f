/*
 * Mutable holder for a rectification report. It holds client, installation, contact person,
 * contact number and name as strings, plus product rows with serial, model, software, description,
 * handling, accessories, service and index. Its scalar accessors keep the service_ prefix in their
 * names. OssRepairReportBean has the same report-level fields but reaches them through shorter
 * names.
 */
package com.welbedex.shinephone.bean.ossv2;

import java.util.List;

public class OssRectifyReportBean {
    /**
     * The field names match those in OssRepairReportBean but the accessor names differ, so code
     * that copies between the two cannot rely on matching method names.
     */
    private String service_client;
    private String service_installation;
    private String service_contactPerson;
    private String service_contactNumber;
    private String service_name;
    /**
     * Reached only through getpList and setpList; null until set.
     */
    private List<Product> service_product;


    public String getService_client() {
        return service_client;
    }

    public void setService_client(String service_client) {
        this.service_client = service_client;
    }


    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_contactPerson() {
        return service_contactPerson;
    }

    public void setService_contactPerson(String service_contactPerson) {
        this.service_contactPerson = service_contactPerson;
    }

    public String getService_contactNumber() {
        return service_contactNumber;
    }

    public void setService_contactNumber(String service_contactNumber) {
        this.service_contactNumber = service_contactNumber;
    }

    public String getService_installation() {
        return service_installation;
    }

    public void setService_installation(String service_installation) {
        this.service_installation = service_installation;
    }

    /**
     * Hands back the stored list itself, with no copy.
     */
    public List<Product> getpList() {
        return service_product;
    }

    public void setpList(List<Product> pList) {
        this.service_product = pList;
    }

    /**
     * Has the same fields as OssRepairReportBean.Product except mppt, which this row lacks; the
     * two are separate types.
     */
    public static class Product {
        private String deviceSN;
        private String model;
        private String software;
        private String description;
        private String dealWith;
        private String accessories;
        /**
         * An int, so it reads 0 until set; nothing here ties it to list order.
         */
        private int index;
        /**
         * Each product row keeps its own service string, separate from the report-level fields.
         */
        private String service;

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

        public String getSoftware() {
            return software;
        }

        public void setSoftware(String software) {
            this.software = software;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDealWith() {
            return dealWith;
        }

        public void setDealWith(String dealWith) {
            this.dealWith = dealWith;
        }

        public String getAccessories() {
            return accessories;
        }

        public void setAccessories(String accessories) {
            this.accessories = accessories;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
