package com.welbedex.shinephone.activity;

/** The end of a datalogger's Wi-Fi setup that failed: a screen outside this source, opened by class only. */
public class DatalogAPConfigErrorActivity extends DemoBase {
}
