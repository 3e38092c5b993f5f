package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** A charger's firmware update records: a screen outside this source, opened by class only. */
public class UpgradeRecordActivity extends DemoBase {
}
