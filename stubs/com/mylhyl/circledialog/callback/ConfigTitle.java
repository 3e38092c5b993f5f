/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): callback that lets a caller
 * restyle the dialog title before the dialog is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {

    void onConfig(TitleParams params);
}
