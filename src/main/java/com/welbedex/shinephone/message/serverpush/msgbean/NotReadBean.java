/*
 * Pairs a type string with an unread count held as a String, so numeric use needs parsing, and
 * null or non-digit text will not parse.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

public class NotReadBean {
    private String type;
    private String notReadNums;

    public String getNotReadNums() {
        return notReadNums;
    }

    public void setNotReadNums(String notReadNums) {
        this.notReadNums = notReadNums;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
