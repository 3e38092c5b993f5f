package com.welbedex.shinephone.activity;

/** Settings: a screen outside this source, opened by class only. */
public class SettingActivity extends DemoBase {
}
