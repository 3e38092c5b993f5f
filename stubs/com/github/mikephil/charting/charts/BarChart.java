/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.BarChart): a chart of bar
 * data sets; the bar-shadow and full-bar-highlight settings are kept to be read back.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBar;
    }
}
