/*
 * A chart marker: the touched point's value in a small box of the given colour (layout
 * custom_marker_view, its text tvContent).
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;

public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource, int colorRes) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        tvContent.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /** The text shown for a touched point: its value with one decimal. */
    protected String markerText(Entry e) {
        return MyUtils.double2String(e.getY(), 1);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(markerText(e));
        super.refreshContent(e, highlight);
    }
}
