/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): the dialog corner radius (in
 * pixels) that callers reuse for their own body views.
 */
package com.mylhyl.circledialog.res.values;

public class CircleDimen {

    public static final int DIALOG_RADIUS = 30;
}
