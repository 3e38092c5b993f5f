package com.welbedex.shinephone.view;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;

/** The marker of a picked chart entry: its value (2 decimals) on the given colour. */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource, int colorRes) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        tvContent.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(MyUtils.double2String(e.getY(), 2));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
