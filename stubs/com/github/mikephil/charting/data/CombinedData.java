/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.CombinedData): a bar data
 * and a line data shown in one chart. getDataSets, the extent and the setters cover the sets of
 * both.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(BarData data) {
        barData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public List<ChartData<?>> getAllData() {
        List<ChartData<?>> all = new ArrayList<>();
        if (barData != null) {
            all.add(barData);
        }
        if (lineData != null) {
            all.add(lineData);
        }
        return all;
    }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        for (ChartData<?> data : getAllData()) {
            sets.addAll(data.getDataSets());
        }
        return sets;
    }
}
