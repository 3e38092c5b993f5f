package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** A text view whose text shrinks to fit its width. */
public class AutoFitTextView extends AppCompatTextView {

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
