/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.interfaces.datasets.ILineDataSet):
 * a data set drawn as a line.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();
}
