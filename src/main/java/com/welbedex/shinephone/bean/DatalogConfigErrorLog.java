package com.welbedex.shinephone.bean;

import io.realm.RealmObject;

/** A failed datalogger Wi-Fi configuration, kept until it is reported. */
public class DatalogConfigErrorLog extends RealmObject {
}
