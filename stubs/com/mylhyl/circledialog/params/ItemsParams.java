/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): item list style filled in by a
 * ConfigItems callback.
 */
package com.mylhyl.circledialog.params;

public class ItemsParams {

    /** Height in pixels of the line between two items; 0 hides it. */
    public int dividerHeight = 1;

    /** Text colour of the items. */
    public int textColor = 0xFF333333;
}
