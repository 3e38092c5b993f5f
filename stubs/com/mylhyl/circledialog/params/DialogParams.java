/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): dialog-wide settings filled in
 * by a ConfigDialog callback.
 */
package com.mylhyl.circledialog.params;

public class DialogParams {

    /** Window animation style resource; 0 keeps the default animation. */
    public int animStyle;
}
