package com.welbedex.shinephone.util;

/** Where DemoBase.setHeaderImage puts an image in a screen's header. */
public enum Position {
    LEFT
}
