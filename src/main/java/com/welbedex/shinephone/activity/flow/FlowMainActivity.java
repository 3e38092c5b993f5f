package com.welbedex.shinephone.activity.flow;

import com.welbedex.shinephone.activity.DemoBase;

/**
 * Buying a datalogger's data plan (extra "price"): a screen outside this source, opened by class
 * only.
 */
public class FlowMainActivity extends DemoBase {
}
