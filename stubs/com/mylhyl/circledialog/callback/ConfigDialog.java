/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): callback that lets a caller
 * adjust dialog-wide settings (the window animation) before the dialog is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {

    void onConfig(DialogParams params);
}
