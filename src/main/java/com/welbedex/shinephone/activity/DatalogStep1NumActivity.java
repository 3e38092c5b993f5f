package com.welbedex.shinephone.activity;

/** Enter a datalogger's serial number: a screen outside this source, opened by class only. */
public class DatalogStep1NumActivity extends DemoBase {
}
