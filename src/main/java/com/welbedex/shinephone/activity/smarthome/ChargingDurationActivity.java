package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** A timed charge's duration: a screen outside this source, opened by class only. */
public class ChargingDurationActivity extends DemoBase {
}
