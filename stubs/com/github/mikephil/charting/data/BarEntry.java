/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.BarEntry): a bar's x
 * position and height.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
