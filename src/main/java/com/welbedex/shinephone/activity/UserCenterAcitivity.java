package com.welbedex.shinephone.activity;

/** The user's account details: a screen outside this source, opened by class only. */
public class UserCenterAcitivity extends DemoBase {
}
