/*
 * Holds the fields of a version upgrade notice as plain Strings, with getters and setters whose
 * underscore names mirror the fields, such as getVersion_code_big for version_code_big. Nothing is
 * parsed or compared here; every value is stored exactly as set and reads null until then.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 版本升级相关
 */

public class UpVersionBean {

    private String type;
    private String file_size_small;
    private String version_name_small;
    private String download_url;
    /**
     * Version codes are Strings, so compareTo is textual: "10".compareTo("9") is negative while 10
     * is numerically larger, so parse them before ordering.
     */
    private String version_code_big;
    /**
     * File sizes and priority are likewise text; any arithmetic needs parsing first, and
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private String file_size_big;
    /**
     * en_US and zh_CN are separate fields with no link between them.
     */
    private String en_US;
    private String version_name_big;
    private String zh_CN;
    private String priority;
    private String version_code_small;

    public String getVersion_name_small() {
        return version_name_small;
    }

    public void setVersion_name_small(String version_name_small) {
        this.version_name_small = version_name_small;
    }

    public String getVersion_code_small() {
        return version_code_small;
    }

    public void setVersion_code_small(String version_code_small) {
        this.version_code_small = version_code_small;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getVersion_name_big() {
        return version_name_big;
    }

    public void setVersion_name_big(String version_name_big) {
        this.version_name_big = version_name_big;
    }

    public String getEn_US() {
        return en_US;
    }

    public void setEn_US(String en_US) {
        this.en_US = en_US;
    }

    public String getFile_size_big() {
        return file_size_big;
    }

    public void setFile_size_big(String file_size_big) {
        this.file_size_big = file_size_big;
    }

    public String getVersion_code_big() {
        return version_code_big;
    }

    public void setVersion_code_big(String version_code_big) {
        this.version_code_big = version_code_big;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZh_CN() {
        return zh_CN;
    }

    public void setZh_CN(String zh_CN) {
        this.zh_CN = zh_CN;
    }

    public String getFile_size_small() {
        return file_size_small;
    }

    public void setFile_size_small(String file_size_small) {
        this.file_size_small = file_size_small;
    }
}
