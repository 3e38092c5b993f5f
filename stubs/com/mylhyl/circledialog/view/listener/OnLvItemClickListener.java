/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): click on a row of the dialog's
 * item list. Returning true closes the dialog.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnLvItemClickListener {

    boolean onItemClick(AdapterView<?> parent, View view, int position, long id);
}
