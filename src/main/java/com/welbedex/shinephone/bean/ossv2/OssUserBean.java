/*
 * Gson fills each field from the login JSON key of the same name. Only phone, email and logPath
 * have setters, so those three can be changed on the session object after login; the other fields
 * keep what the login returned.
 */
package com.welbedex.shinephone.bean.ossv2;

/** The OSS user of the session (Cons.ossUserBean), as the OSS login answers it (Gson). */
public class OssUserBean {

    private String jobId;
    private String name;
    private String company;
    private String code;
    private String creatDateText;
    private String phone;
    private String email;
    /** Path of the user's photo under OssUrls.oss_photo_url. */
    private String logPath;

    public String getJobId() {
        return jobId;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getCode() {
        return code;
    }

    public String getCreatDateText() {
        return creatDateText;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Changes only this in-memory copy; nothing here sends it anywhere.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogPath() {
        return logPath;
    }

    /**
     * A new path takes effect wherever the photo URL is built from this field next.
     */
    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }
}
