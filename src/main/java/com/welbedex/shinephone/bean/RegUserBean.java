/*
 * Holds the four registration values, each set on its own through a setter. Any field left unset
 * stays null.
 */
package com.welbedex.shinephone.bean;

/** The values typed on an account registration (Cons.regMap). */
public class RegUserBean {

    private String regUserName;
    private String regPassword;
    private String regEmail;
    private String regPhoneNumber;

    public void setRegUserName(String regUserName) {
        this.regUserName = regUserName;
    }

    public void setRegPassword(String regPassword) {
        this.regPassword = regPassword;
    }

    public void setRegEmail(String regEmail) {
        this.regEmail = regEmail;
    }

    public void setRegPhoneNumber(String regPhoneNumber) {
        this.regPhoneNumber = regPhoneNumber;
    }
}
