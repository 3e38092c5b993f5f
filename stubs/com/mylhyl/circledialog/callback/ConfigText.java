/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): callback that lets a caller
 * restyle the dialog's message text before the dialog is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {

    void onConfig(TextParams params);
}
