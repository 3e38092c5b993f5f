package com.welbedex.shinephone.bean.eventbus;

/** Posted when a datalogger's Wi-Fi setup has ended: the setup's screens close. */
public class DatalogConfigfinish {
}
