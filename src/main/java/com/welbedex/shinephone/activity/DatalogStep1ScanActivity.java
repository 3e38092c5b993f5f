package com.welbedex.shinephone.activity;

/** Scan a datalogger's code: a screen outside this source, opened by class only. */
public class DatalogStep1ScanActivity extends DemoBase {
}
