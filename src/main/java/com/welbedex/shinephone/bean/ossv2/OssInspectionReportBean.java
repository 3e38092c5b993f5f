/*
 * Mutable holder for an inspection service report: project, customer unit, contact person and
 * details, service staff, date and fault count as strings, one inspection-items string, and a list
 * of products by serial number and model. All accessors pass values through unchanged. The product
 * list is reached only through getpList and setpList, whose names do not follow the field name.
 */
package com.welbedex.shinephone.bean.ossv2;

import java.util.List;

public class OssInspectionReportBean {
    private String serviceReport_projectName;//项目名称
    private String serviceReport_customerUnitName;//客户单位名称
    private String serviceReport_contactStaff;//客户联系人员
    private String serviceReport_contactInformation;//联系方式
    private String serviceReport_servicePersonnel;//服务人员
    /**
     * The date is a plain string, and no format is enforced here.
     */
    private String serviceReport_data;//日期
    /**
     * A count kept as a string, so a caller must parse it before doing arithmetic; nothing checks
     * that it is numeric.
     */
    private String serviceReport_quantity;//故障数量

    /**
     * One string covers all inspection items, and this class never splits or joins it.
     */
    private String serviceReport_inspections; //巡检项
    /**
     * Read and written only through getpList and setpList; null until set.
     */
    private List<Product> serviceReport_productSerial; //产品序列号

    public String getServiceReport_projectName() {
        return serviceReport_projectName;
    }

    public void setServiceReport_projectName(String serviceReport_projectName) {
        this.serviceReport_projectName = serviceReport_projectName;
    }

    public String getServiceReport_inspections() {
        return serviceReport_inspections;
    }

    public void setServiceReport_inspections(String serviceReport_inspections) {
        this.serviceReport_inspections = serviceReport_inspections;
    }

    public String getServiceReport_customerUnitName() {
        return serviceReport_customerUnitName;
    }

    public void setServiceReport_customerUnitName(String serviceReport_customerUnitName) {
        this.serviceReport_customerUnitName = serviceReport_customerUnitName;
    }

    public String getServiceReport_contactStaff() {
        return serviceReport_contactStaff;
    }

    public void setServiceReport_contactStaff(String serviceReport_contactStaff) {
        this.serviceReport_contactStaff = serviceReport_contactStaff;
    }

    public String getServiceReport_contactInformation() {
        return serviceReport_contactInformation;
    }

    public void setServiceReport_contactInformation(String serviceReport_contactInformation) {
        this.serviceReport_contactInformation = serviceReport_contactInformation;
    }

    public String getServiceReport_servicePersonnel() {
        return serviceReport_servicePersonnel;
    }

    public void setServiceReport_servicePersonnel(String serviceReport_servicePersonnel) {
        this.serviceReport_servicePersonnel = serviceReport_servicePersonnel;
    }

    public String getServiceReport_data() {
        return serviceReport_data;
    }

    public void setServiceReport_data(String serviceReport_data) {
        this.serviceReport_data = serviceReport_data;
    }

    public String getServiceReport_quantity() {
        return serviceReport_quantity;
    }

    public void setServiceReport_quantity(String serviceReport_quantity) {
        this.serviceReport_quantity = serviceReport_quantity;
    }

    /**
     * Returns the stored list reference itself, so edits made through it change this report.
     */
    public List<Product> getpList() {
        return serviceReport_productSerial;
    }

    public void setpList(List<Product> pList) {
        this.serviceReport_productSerial = pList;
    }

    /**
     * Product row for this report only; the other report beans declare their own Product classes,
     * so instances do not move between them even where the fields match.
     */
    public static class Product {
        private String deviceSN;
        private String model;
        /**
         * An int that reads 0 until set; nothing here checks it against the row's position in the
         * list.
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
