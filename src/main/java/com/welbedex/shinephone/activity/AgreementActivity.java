package com.welbedex.shinephone.activity;

/** The user agreement and privacy policy: a screen outside this source, opened by class only. */
public class AgreementActivity extends DemoBase {
}
