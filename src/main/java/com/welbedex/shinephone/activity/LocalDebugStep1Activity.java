package com.welbedex.shinephone.activity;

/** Local debug tool: a screen outside this source, opened by class only. */
public class LocalDebugStep1Activity extends DemoBase {
}
