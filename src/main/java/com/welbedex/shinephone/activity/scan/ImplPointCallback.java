package com.welbedex.shinephone.activity.scan;

import com.google.zxing.ResultPoint;

/** The scan frame's view: told of the points a decode attempt found, to draw them. */
public interface ImplPointCallback {

    void foundPossibleResultPoint(ResultPoint point);
}
