package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** A text view whose text shrinks to fit its bounds on at most two lines. */
public class AutoFitTextViewTwo extends AppCompatTextView {

    public AutoFitTextViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(2);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
