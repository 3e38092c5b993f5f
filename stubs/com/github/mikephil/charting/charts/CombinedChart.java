/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.CombinedChart): bars and
 * lines in one chart. The draw order decides whether bars or lines are painted first; the
 * bar-shadow and full-bar-highlight settings are kept to be read back.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/**
 * Draws only bars and lines, not the bubble, candle or scatter data MPAndroidChart also draws; the
 * draw order only decides which of those two comes first.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE,
            DrawOrder.SCATTER};
    private boolean drawBarShadow;
    private boolean highlightFullBar;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            drawOrder = order;
        }
    }

    public DrawOrder[] getDrawOrder() {
        return drawOrder;
    }

    @Override
    protected boolean barsFirst() {
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR) {
                return true;
            }
            if (order == DrawOrder.LINE) {
                return false;
            }
        }
        return true;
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
