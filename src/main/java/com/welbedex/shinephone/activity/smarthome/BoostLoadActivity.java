/*
 * Sets up the loads of a boost device again; opened from the device information with boostId and
 * devId. That setup is outside this source: the screen only opens.
 */
package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

public class BoostLoadActivity extends DemoBase {
}
