/*
 * Named (by class name) as the screen a scene's device setting belongs to; never opened here.
 */
package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

public class CustomSceneActivity extends DemoBase {
}
