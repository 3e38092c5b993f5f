package com.welbedex.shinephone.activity;

/** The installer's toolkit (extra "type"): a screen outside this source, opened by class only. */
public class ToolsV1Activity extends DemoBase {
}
