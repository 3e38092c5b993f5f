/*
 * Data carries one plant row across components as a Parcelable. writeToParcel writes the four
 * strings in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * is how Android rebuilds a Data or an array of them.
 */
package com.welbedex.shinephone.bean.ossv2;

import android.os.Parcel;
import android.os.Parcelable;

/** The OSS plant list; here a plant row, handed to the plant editor. */
public class OssPlantManagerBean {

    public static class Pager {

        /** A plant of the list: its id, name, alias and the account it belongs to. */
        public static class Data implements Parcelable {
            private String pId;
            private String plantName;
            private String alias;
            private String accountName;

            public Data(String pId, String plantName, String alias, String accountName) {
                this.pId = pId;
                this.plantName = plantName;
                this.alias = alias;
                this.accountName = accountName;
            }

            protected Data(Parcel in) {
                // Java evaluates arguments left to right, so the four reads come back as pId,
                // plantName, alias and accountName, matching writeToParcel. Reordering either side
                // alone would shuffle the fields.
                this(in.readString(), in.readString(), in.readString(), in.readString());
            }

            public String getpId() {
                return pId;
            }

            public String getPlantName() {
                return plantName;
            }

            public String getAlias() {
                return alias;
            }

            public String getAccountName() {
                return accountName;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the contract with the Parcel constructor; a new field must be
                // written and read at the same place on both sides.
                dest.writeString(pId);
                dest.writeString(plantName);
                dest.writeString(alias);
                dest.writeString(accountName);
            }

            @Override
            public int describeContents() {
                // Zero says the parcel carries no file descriptors.
                return 0;
            }

            public static final Creator<Data> CREATOR = new Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel in) {
                    return new Data(in);
                }

                @Override
                public Data[] newArray(int size) {
                    // Used by Android when unparcelling arrays of Data.
                    return new Data[size];
                }
            };
        }
    }
}
