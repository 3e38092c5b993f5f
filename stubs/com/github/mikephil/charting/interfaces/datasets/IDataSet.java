/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.interfaces.datasets.IDataSet):
 * what a chart reads from a data set: its label, entries, extent, colour and value settings.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    List<Integer> getColors();

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    boolean isHighlightEnabled();
}
