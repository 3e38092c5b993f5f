package com.welbedex.shinephone.bean;

import java.util.List;

/** The cloud's list of time zones (offsets from GMT, e.g. "+8"), read with Gson. */
public class TimeZoneBean {

    private int result;
    private String msg;
    private ObjBean obj;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<String> timeZone;

        public List<String> getTimeZone() {
            return timeZone;
        }
    }
}
