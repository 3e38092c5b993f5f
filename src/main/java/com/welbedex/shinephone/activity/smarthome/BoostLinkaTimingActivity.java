/*
 * Picks the time window of a boost's PV linkage: start, end and the weekdays it repeats on. Opened
 * for a result by the linkage settings with sTime, eTime and cycle, and answers with the same
 * three (see BoostTimingActivity, whose screen it is).
 */
package com.welbedex.shinephone.activity.smarthome;

public class BoostLinkaTimingActivity extends BoostTimingActivity {
}
