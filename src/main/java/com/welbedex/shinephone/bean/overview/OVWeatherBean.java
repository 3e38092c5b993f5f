/*
 * Mirrors the nested JSON one class per level. A day's temperature is read by chaining getData(),
 * getHeWeather6().get(i), getNow() and getNewTmp(). Any link in that chain is null when its key is
 * missing, because nothing sets defaults.
 */
package com.welbedex.shinephone.bean.overview;

import java.util.List;

/** The weather of a plant's place, day by day (read with Gson): data.HeWeather6[]. */
public class OVWeatherBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The capitalised name must match the JSON key, since Gson goes by field name here. A
         * missing key leaves the list null, not empty.
         */
        private List<HeWeather6Bean> HeWeather6;

        public List<HeWeather6Bean> getHeWeather6() {
            return HeWeather6;
        }

        /** One day: its label and its weather. */
        public static class HeWeather6Bean {
            private BasicBean basic;
            private NowBean now;

            public BasicBean getBasic() {
                return basic;
            }

            public NowBean getNow() {
                return now;
            }

            public static class BasicBean {
                private String toDay;

                public String getToDay() {
                    return toDay;
                }
            }

            /** Condition code and text, temperature (newTmp) and felt temperature (fl). */
            public static class NowBean {
                /**
                 * The underscore names cond_code and cond_txt are the keys as sent; renaming them
                 * breaks parsing.
                 */
                private String cond_code;
                private String cond_txt;
                /**
                 * Both temperatures are strings, so parse them before any arithmetic.
                 */
                private String newTmp;
                private String fl;

                public String getCond_code() {
                    return cond_code;
                }

                public String getCond_txt() {
                    return cond_txt;
                }

                public String getNewTmp() {
                    return newTmp;
                }

                public String getFl() {
                    return fl;
                }
            }
        }
    }
}
