package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** Connecting a newly added charger: a screen outside this source, opened by class only. */
public class ChargeConnetActivity extends DemoBase {
}
