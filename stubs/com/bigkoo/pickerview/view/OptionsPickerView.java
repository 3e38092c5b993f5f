/*
 * Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView): the picker
 * that OptionsPickerBuilder.build() returns. setPicker fills its wheel; show() opens the dialog;
 * confirming closes it and calls the select listener with the wheel's index (0 for the second and
 * third columns, which these pickers do not have); cancelling just closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView {

    private final Dialog dialog;
    private final WheelView wheel;
    private List<?> options;

    /** Called by OptionsPickerBuilder.build() with the dialog it laid out. */
    public OptionsPickerView(Dialog dialog, WheelView wheel, View submitButton, OnOptionsSelectListener listener) {
        this.dialog = dialog;
        this.wheel = wheel;
        submitButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null && options != null && !options.isEmpty()) {
                listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
            }
        });
    }

    /** One column with the given options; the preselected index is kept. */
    public void setPicker(List<?> options) {
        this.options = options;
        wheel.setAdapter(new ArrayWheelAdapter<>(options));
    }

    public void show() {
        dialog.show();
    }
}
