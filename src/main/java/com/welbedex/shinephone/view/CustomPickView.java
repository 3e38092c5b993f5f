/*
 * Static helpers that build and immediately show a bigkoo options picker with fixed titles, button
 * texts and colours. The generic overload adapts the library's selection callback to the
 * IOnPickViewSelectListener interface and preselects given indices. The Activity overload passes
 * the library listener straight through and takes its colours from app colour resources.
 */
package com.welbedex.shinephone.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;

import java.util.Date;
import java.util.List;

public class CustomPickView {

    /**
     * Callback for picker results: onSelectedListener receives the chosen index of each of the
     * three option columns.
     */
    public interface IOnPickViewSelectListener {

        void onSelectedListener(int i, int i1, int i2);

        void onTimeSelectedListener(Date date);
    }

    /**
     * i, i1 and i2 are the initially selected indices for the first, second and third columns.
     */
    public static <T> void showPickView(Context context, String title, List<T> list1, List<T> list2, List<T> list3, int i, int i1, int i2, final IOnPickViewSelectListener listener){
        // The lambda drops the clicked View the library supplies and forwards only the three
        // indices, so listener must be non-null by the time a selection is made.
        OptionsPickerView pickView = new OptionsPickerBuilder(context, (option1, option2, option3, v) -> listener.onSelectedListener(option1, option2, option3))
                .setTitleText(title)
                .setCancelText(context.getString(R.string.all_no))
                .setSubmitText(context.getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF009CFF)
                .setCancelColor(0xFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(16)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .setSelectOptions(i,i1,i2)
                .build();

        // Only list1 is handed to the picker, so a single column is displayed.
        pickView.setPicker(list1);
        pickView.show();

    }

    /**
     * The cancel and submit texts come from the application instance rather than the activity. The
     * title size 22 is larger than the 16 used by the other overload.
     */
    public static void showPickView(Activity activity, List<String> list, OnOptionsSelectListener listener, String title){
        OptionsPickerView pickView = new OptionsPickerBuilder(activity, listener)
                .setTitleText(title)
                .setCancelText(ShineApplication.getInstance().getString(R.string.all_no))
                .setSubmitText(ShineApplication.getInstance().getString(R.string.all_ok))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.white_background))
                .setTitleColor(ContextCompat.getColor(activity, R.color.title_2))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.headerView))
                .setCancelColor(ContextCompat.getColor(activity, R.color.title_3))
                .setBgColor(ContextCompat.getColor(activity, R.color.white_background))
                .setTitleSize(22)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.title_1))
                .build();

        pickView.setPicker(list);
        pickView.show();
    }
}
