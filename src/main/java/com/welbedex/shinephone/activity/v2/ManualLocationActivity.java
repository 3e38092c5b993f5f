package com.welbedex.shinephone.activity.v2;

import com.welbedex.shinephone.activity.DemoBase;

/** Typing a place's coordinates by hand: a screen outside this source, opened by class only. */
public class ManualLocationActivity extends DemoBase {
}
