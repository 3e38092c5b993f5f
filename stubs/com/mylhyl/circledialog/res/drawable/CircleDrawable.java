/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): a solid-colour background with
 * its own radius (in pixels) for each corner.
 */
package com.mylhyl.circledialog.res.drawable;

import android.graphics.drawable.GradientDrawable;

public class CircleDrawable extends GradientDrawable {

    public CircleDrawable(int backgroundColor, int leftTopRadius, int rightTopRadius,
                          int rightBottomRadius, int leftBottomRadius) {
        setShape(RECTANGLE);
        setColor(backgroundColor);
        setCornerRadii(new float[]{
                leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius});
    }
}
