package com.welbedex.shinephone.activity.smarthome;

import com.welbedex.shinephone.activity.DemoBase;

/** How to put a charger into Wi-Fi setup: a screen outside this source, opened by class only. */
public class WifiConfigGuideActivity extends DemoBase {
}
