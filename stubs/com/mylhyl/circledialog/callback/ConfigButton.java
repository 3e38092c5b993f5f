/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): callback that lets a caller
 * restyle one of the dialog's buttons (used through Builder.configNegative) before it is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {

    void onConfig(ButtonParams params);
}
