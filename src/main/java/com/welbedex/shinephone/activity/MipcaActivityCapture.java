package com.welbedex.shinephone.activity;

/** QR scanner: a screen outside this source, opened by class only. */
public class MipcaActivityCapture extends DemoBase {
}
