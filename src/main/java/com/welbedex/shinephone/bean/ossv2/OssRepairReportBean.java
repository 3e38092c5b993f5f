/*
 * Mutable holder for a repair report: client, installation, contact person, contact number and
 * name at report level, plus product rows with serial, model, software, MPPT, fault description,
 * handling, needed parts and needed services. Accessors drop the service_ prefix from field names.
 * The contact-number pair is spelled getContactNumbe and setContactNumbe, so callers must use
 * those names. Everything passes through unchanged and stays null or 0 until set.
 */
package com.welbedex.shinephone.bean.ossv2;

import java.util.List;

public class OssRepairReportBean {
// 客户单位名称
    // 安装单位
    // 电站名称
    // 联系人
    // 联系方式

    // SN
    // model type
    // 故障描述
    // 处理意见
    // 所需备件
    // 所需服务

    private String service_client;
    /**
     * Read and written through getInstallation and setInstallation.
     */
    private String service_installation;
    private String service_contactPerson;
    /**
     * Reached only through getContactNumbe and setContactNumbe, spelled as they stand.
     */
    private String service_contactNumber;
    /**
     * Read and written through getName and setName.
     */
    private String service_name;
    /**
     * Accessed only through getpList and setpList; null until set.
     */
    private List<Product> service_product;

    public String getContactNumbe() {
        return service_contactNumber;
    }

    public void setContactNumbe(String contactNumbe) {
        this.service_contactNumber = contactNumbe;
    }

    public String getClient() {
        return service_client;
    }

    public void setClient(String client) {
        this.service_client = client;
    }

    public String getInstallation() {
        return service_installation;
    }

    public void setInstallation(String installation) {
        this.service_installation = installation;
    }

    public String getContactPerson() {
        return service_contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.service_contactPerson = contactPerson;
    }

    public String getName() {
        return service_name;
    }

    public void setName(String name) {
        this.service_name = name;
    }

    /**
     * Returns the stored list reference, so edits through it change this report.
     */
    public List<Product> getpList() {
        return service_product;
    }

    public void setpList(List<Product> pList) {
        this.service_product = pList;
    }

    /**
     * Has the same fields as OssRectifyReportBean.Product plus mppt; the two are distinct types
     * and cannot be swapped.
     */
    public static class Product {
        private String deviceSN;
        private String model;
        private String software;
        /**
         * The MPPT value is a free string, and nothing here checks its form.
         */
        private String mppt;
        private String description;
        private String dealWith;
        private String accessories;
        private String service;
        /**
         * Reads 0 until set; no check ties it to the row's place in service_product.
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

        public String getMppt() {
            return mppt;
        }

        public void setMppt(String mppt) {
            this.mppt = mppt;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
