/*
 * Stand-in for achartengine (org.achartengine.renderer.XYSeriesRenderer): how one series is drawn
 * (point style, filled points, fill below the line and its colour, line width), kept to be read
 * back.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private PointStyle pointStyle = PointStyle.POINT;
    private boolean fillPoints;
    private boolean fillBelowLine;
    private int fillBelowLineColor = Color.argb(125, 0, 0, 200);
    private float lineWidth = 1f;

    public void setPointStyle(PointStyle style) {
        pointStyle = style;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setFillPoints(boolean fill) {
        fillPoints = fill;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public void setFillBelowLine(boolean fill) {
        fillBelowLine = fill;
    }

    public boolean isFillBelowLine() {
        return fillBelowLine;
    }

    public void setFillBelowLineColor(int color) {
        fillBelowLineColor = color;
    }

    public int getFillBelowLineColor() {
        return fillBelowLineColor;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
