/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): called with the custom body
 * view once the dialog has created its content, so the caller can wire up the body's controls.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnCreateBodyViewListener {

    void onCreateBodyView(View view);
}
