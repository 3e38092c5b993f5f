package com.welbedex.shinephone.activity;

/** The end of a datalogger's Wi-Fi setup, when it came online: a screen outside this source, opened by class only. */
public class DatalogConfigSuccessActivity extends DemoBase {
}
