/*
 * Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView): called when
 * the user confirms an options picker, with the chosen index of each column (0 for columns the
 * picker does not have) and the confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
