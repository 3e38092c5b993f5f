/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): title style filled in by a
 * ConfigTitle callback.
 */
package com.mylhyl.circledialog.params;

import android.graphics.Typeface;

public class TitleParams {

    /** Typeface style of the title, e.g. Typeface.BOLD. */
    public int styleText = Typeface.NORMAL;
}
