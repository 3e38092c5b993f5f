package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** The editor of a scene with conditions: a screen outside this source, opened by class only. */
public class ScenesConditionDetailActivity extends DemoBase {
}
