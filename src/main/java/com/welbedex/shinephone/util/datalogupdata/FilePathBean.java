package com.welbedex.shinephone.util.datalogupdata;

import io.realm.RealmObject;

/** Where a downloaded datalogger upgrade file lies: the firmware versions held for the X and S loggers. */
public class FilePathBean extends RealmObject {

    private String shineX_version;
    private String shineS_version;

    public String getShineX_version() {
        return shineX_version;
    }

    public void setShineX_version(String shineX_version) {
        this.shineX_version = shineX_version;
    }

    public String getShineS_version() {
        return shineS_version;
    }

    public void setShineS_version(String shineS_version) {
        this.shineS_version = shineS_version;
    }

    @Override
    public String toString() {
        return "FilePathBean{shineX_version=" + shineX_version + ", shineS_version=" + shineS_version + "}";
    }
}
