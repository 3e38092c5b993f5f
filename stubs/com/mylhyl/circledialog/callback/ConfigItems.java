/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): callback that lets a caller
 * restyle the dialog's item list before the dialog is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {

    void onConfig(ItemsParams params);
}
