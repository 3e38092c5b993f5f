/*
 * A device's own scene settings, opened from the scene list when it was opened for one device
 * (deviceBeanJson); that opener is not part of this source.
 */
package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

public class DevQuickSettingActivity extends DemoBase {
}
