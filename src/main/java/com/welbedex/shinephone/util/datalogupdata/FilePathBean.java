package com.welbedex.shinephone.util.datalogupdata;

import io.realm.RealmObject;

/** Where a downloaded datalogger upgrade file lies. */
public class FilePathBean extends RealmObject {
}
