package com.welbedex.shinephone.ossactivity;

import com.welbedex.shinephone.activity.DemoBase;

/** Warranty search: a screen outside this source, opened by class only. */
public class WarrantySearchActivity extends DemoBase {
}
