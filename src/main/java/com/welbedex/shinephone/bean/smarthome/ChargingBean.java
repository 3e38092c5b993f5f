/*
 * Gson fills ChargingBean from the list response. A DataBean is turned into JSON and back when a
 * pile is passed in an extra, so field names are the JSON keys. PriceConfBean can also go through
 * a Parcel, and through MultiItemEntity it can be a row of a multi-type list, where itemType picks
 * the row layout. The Parcel route carries all eight fields, including the ones the app sets. Gson
 * by default writes every non-transient field, so those travel in the JSON extra too.
 */
package com.welbedex.shinephone.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's charger list (Gson). Each pile also travels between screens as the Gson JSON of its
 * DataBean (the "chargepile" extra).
 */
public class ChargingBean {

    /**
     * Null, not empty, when the response has no "data" key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A charger: id, name, currency symbol, number of connectors (guns), type (1: read-only for this
     * user), model ("ac", "dc", "ac/dc"), vendor and price periods; devType is set by the app.
     */
    public static class DataBean {

        private String chargeId;
        private String name;
        private String symbol;
        /**
         * connectors and type are ints, so a key missing from the JSON reads as 0 rather than
         * null.
         */
        private int connectors;
        private int type;
        private String model;
        private String vendor;
        private List<PriceConfBean> priceConf;
        /**
         * There is no getter, yet Gson still writes this field when the pile is serialised, so the
         * value travels inside the "chargepile" JSON.
         */
        private int devType;

        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSymbol() {
            return symbol;
        }

        public int getConnectors() {
            return connectors;
        }

        public int getType() {
            return type;
        }

        public String getModel() {
            return model;
        }

        public String getVendor() {
            return vendor;
        }

        public List<PriceConfBean> getPriceConf() {
            return priceConf;
        }

        public void setPriceConf(List<PriceConfBean> priceConf) {
            this.priceConf = priceConf;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        /**
         * A price period: price and time span ("HH:mm-HH:mm", JSON "time"); the app splits the span
         * into start and end, adds the currency symbol, and shows it as a sub-row (item type 3) of
         * the settings list, with its settings field and whether it may be edited without the
         * config password.
         */
        public static class PriceConfBean implements Parcelable, MultiItemEntity {

            private double price;
            /**
             * Gson reads and writes this field under the key "time". The Java name timeX can
             * change, but the annotation must stay.
             */
            @SerializedName("time")
            private String timeX;
            private String startTime;
            private String endTime;
            private String symbol;
            private int itemType;
            private String sfield;
            private boolean authority;

            public PriceConfBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry
             * no names, so adding, removing or moving a field on one side only shifts every later
             * value into the wrong field.
             */
            protected PriceConfBean(Parcel in) {
                price = in.readDouble();
                timeX = in.readString();
                startTime = in.readString();
                endTime = in.readString();
                symbol = in.readString();
                itemType = in.readInt();
                sfield = in.readString();
                // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte
                // reads back as true.
                authority = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(price);
                dest.writeString(timeX);
                dest.writeString(startTime);
                dest.writeString(endTime);
                dest.writeString(symbol);
                dest.writeInt(itemType);
                dest.writeString(sfield);
                dest.writeByte((byte) (authority ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written into the Parcel.
                return 0;
            }

            /**
             * Android looks up this public static field named CREATOR when reading the object back
             * from a Parcel. Renaming it or making it non-static breaks unparceling.
             */
            public static final Creator<PriceConfBean> CREATOR = new Creator<PriceConfBean>() {
                @Override
                public PriceConfBean createFromParcel(Parcel in) {
                    return new PriceConfBean(in);
                }

                @Override
                public PriceConfBean[] newArray(int size) {
                    // Only allocates an array of the right length; createFromParcel fills its
                    // elements.
                    return new PriceConfBean[size];
                }
            };

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getTimeX() {
                return timeX;
            }

            public void setTimeX(String timeX) {
                this.timeX = timeX;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            /**
             * The multi-type adapter calls this to choose the row layout. Rows built from JSON
             * return 0 until setItemType is called.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getSfield() {
                return sfield;
            }

            public void setSfield(String sfield) {
                this.sfield = sfield;
            }

            public void setAuthority(boolean authority) {
                this.authority = authority;
            }

            public String getSymbol() {
                return symbol;
            }
        }
    }
}
