/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): message text style filled in by
 * a ConfigText callback.
 */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {

    /** Gravity of the message text inside its row. */
    public int gravity = Gravity.CENTER;
}
