package com.welbedex.shinephone.bean;

import java.util.ArrayList;
import java.util.List;

/** A datalogger's answer: its function code, status (0 = done) and the parameters it carries. */
public class DatalogResponBean {

    private int funcode;
    private int statusCode;
    private final List<ParamBean> paramBeanList = new ArrayList<>();

    public DatalogResponBean(int funcode, int statusCode) {
        this.funcode = funcode;
        this.statusCode = statusCode;
    }

    public int getFuncode() {
        return funcode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<ParamBean> getParamBeanList() {
        return paramBeanList;
    }

    /** A parameter number with its value as text. */
    public static class ParamBean {
        private final int num;
        private final String value;

        public ParamBean(int num, String value) {
            this.num = num;
            this.value = value;
        }

        public int getNum() {
            return num;
        }

        public String getValue() {
            return value;
        }
    }
}
