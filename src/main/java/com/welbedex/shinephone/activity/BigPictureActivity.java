package com.welbedex.shinephone.activity;

/** A picture shown full size: a screen outside this source, opened by class only. */
public class BigPictureActivity extends DemoBase {
}
