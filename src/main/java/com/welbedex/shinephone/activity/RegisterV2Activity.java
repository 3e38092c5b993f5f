package com.welbedex.shinephone.activity;

/** Register: a screen outside this source, opened by class only. */
public class RegisterV2Activity extends DemoBase {
}
