package com.welbedex.shinephone.activity;

/** Reset password: a screen outside this source, opened by class only. */
public class RebackPwdActivity extends DemoBase {
}
