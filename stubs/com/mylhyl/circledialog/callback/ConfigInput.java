/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): callback that lets a caller
 * restyle the dialog's input box before the dialog is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.InputParams;

public interface ConfigInput {

    void onConfig(InputParams params);
}
