/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): button style filled in by a
 * ConfigButton callback.
 */
package com.mylhyl.circledialog.params;

import android.graphics.Color;

public class ButtonParams {

    /** Background colour of the button. */
    public int backgroundColor = Color.TRANSPARENT;
}
