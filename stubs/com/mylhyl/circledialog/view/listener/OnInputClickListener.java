/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): click on the positive button
 * of an input dialog. Receives the typed text and the button; returning true closes the dialog.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {

    boolean onClick(String text, View v);
}
