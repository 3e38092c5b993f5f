/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.ChartData): the data sets a
 * chart shows, with their joint extent (an empty data object reports 0 for each end) and setters
 * that pass value-text settings on to every set.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public void addDataSet(T d) {
        if (d != null) {
            mDataSets.add(d);
        }
    }

    public boolean removeDataSet(T d) {
        return mDataSets.remove(d);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        return index < 0 || index >= sets.size() ? null : sets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        return extent(null, true, true);
    }

    public float getXMax() {
        return extent(null, true, false);
    }

    public float getYMin() {
        return extent(null, false, true);
    }

    public float getYMax() {
        return extent(null, false, false);
    }

    /**
     * Unlike the library, which falls back to the other axis' minimum when no set uses this axis,
     * this stub returns 0 then; getYMax(axis) does the same.
     */
    public float getYMin(YAxis.AxisDependency axis) {
        return extent(axis, false, true);
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return extent(axis, false, false);
    }

    private float extent(YAxis.AxisDependency axis, boolean x, boolean min) {
        float result = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        boolean any = false;
        for (T set : getDataSets()) {
            if (set.getEntryCount() == 0 || (axis != null && set.getAxisDependency() != axis)) {
                continue;
            }
            any = true;
            float v = x ? (min ? set.getXMin() : set.getXMax()) : (min ? set.getYMin() : set.getYMax());
            result = min ? Math.min(result, v) : Math.max(result, v);
        }
        return any ? result : 0f;
    }

    public void setValueTextSize(float size) {
        for (T set : getDataSets()) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextSize(size);
            }
        }
    }

    public void setValueTextColor(int color) {
        for (T set : getDataSets()) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextColor(color);
            }
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : getDataSets()) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setDrawValues(enabled);
            }
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : getDataSets()) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setHighlightEnabled(enabled);
            }
        }
    }

    /** The extent is computed on each read, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }
}
