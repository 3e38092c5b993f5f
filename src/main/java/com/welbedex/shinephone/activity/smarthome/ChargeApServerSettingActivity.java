package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** A charger's local server settings: a screen outside this source, opened by class only. */
public class ChargeApServerSettingActivity extends DemoBase {
}
