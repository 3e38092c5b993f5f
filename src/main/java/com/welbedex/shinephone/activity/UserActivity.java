package com.welbedex.shinephone.activity;

/** The user's profile: a screen outside this source, opened by class only. */
public class UserActivity extends DemoBase {
}
