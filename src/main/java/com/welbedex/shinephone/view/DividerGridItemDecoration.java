package com.welbedex.shinephone.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Grid gaps of the same width between columns and between rows, in a colour resource. */
public class DividerGridItemDecoration extends GridDivider {

    public DividerGridItemDecoration(Context context, int colorRes, int size) {
        super(ContextCompat.getColor(context, colorRes), size, size);
    }
}
