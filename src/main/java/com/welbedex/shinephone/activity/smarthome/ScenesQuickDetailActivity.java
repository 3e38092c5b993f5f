package com.welbedex.shinephone.activity.smarthome;

/** A one-tap scene's details, opened with the scene as beanJson (ScenesDetailActivity). */
public class ScenesQuickDetailActivity extends ScenesDetailActivity {
}
