package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** The editor of a one-tap scene: a screen outside this source, opened by class only. */
public class ScenesQuickDetailActivity extends DemoBase {
}
