package com.welbedex.shinephone.activity;

/**
 * A picture from a web page, full size (extra "image"): a screen outside this source, opened by
 * class only.
 */
public class ShowWebImageActivity extends DemoBase {
}
