package com.welbedex.shinephone.activity;

/** Register with a scanned datalogger: a screen outside this source, opened by class only. */
public class MobileRegisterActivity extends DemoBase {
}
