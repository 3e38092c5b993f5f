package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** Who may use a charger (its authorizations): a screen outside this source, opened by class only. */
public class ChargingAuthorizationActivity extends DemoBase {
}
