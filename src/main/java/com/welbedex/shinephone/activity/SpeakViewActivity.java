package com.welbedex.shinephone.activity;

/**
 * A web page of voice-assistant authorization (extra "web_url"): a screen outside this source,
 * opened by class only.
 */
public class SpeakViewActivity extends DemoBase {
}
