package com.welbedex.shinephone.bean.ossv2;

/** The OSS login's answer kept for the session (Cons.mOssLoginBean), read with Gson. */
public class OssLoginBean {

    private OssUserBean user;
    /** Whether the warranty search is offered in the drawer. */
    private boolean showWarranty;
    /** Web page of the income calculator; empty hides its row. */
    private String incomeCalculationUrl;

    public OssUserBean getUser() {
        return user;
    }

    public boolean isShowWarranty() {
        return showWarranty;
    }

    public String getIncomeCalculationUrl() {
        return incomeCalculationUrl;
    }
}
