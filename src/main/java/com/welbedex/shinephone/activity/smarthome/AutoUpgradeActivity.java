package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** A charger's automatic firmware update setting: a screen outside this source, opened by class only. */
public class AutoUpgradeActivity extends DemoBase {
}
