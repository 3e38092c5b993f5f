/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): the dialog background colour
 * that callers reuse for their own body views.
 */
package com.mylhyl.circledialog.res.values;

public class CircleColor {

    public static final int DIALOG_BACKGROUND = 0xFFFFFFFF;
}
