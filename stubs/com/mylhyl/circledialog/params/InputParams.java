/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): input box style filled in by a
 * ConfigInput callback. Sizes are in pixels.
 */
package com.mylhyl.circledialog.params;

import android.text.InputType;
import android.view.Gravity;

public class InputParams {

    /** Gravity of the text inside the input box. */
    public int gravity = Gravity.START | Gravity.CENTER_VERTICAL;

    /** Minimum height of the input box in pixels; 0 keeps its natural height. */
    public int inputHeight;

    /** Colour of the input box border. */
    public int strokeColor = 0xFFCCCCCC;

    /** Android InputType flags of the input box. */
    public int inputType = InputType.TYPE_CLASS_TEXT;

    /** Text size in pixels; 0 keeps the default size. */
    public int textSize;

    /** Inner padding in pixels: left, top, right, bottom; null keeps the default padding. */
    public int[] padding;
}
