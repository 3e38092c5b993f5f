/*
 * Stand-in for achartengine (org.achartengine.model.XYMultipleSeriesDataset): the series a chart
 * plots.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries s) {
        series.add(s);
    }

    public void removeSeries(XYSeries s) {
        series.remove(s);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }

    public XYSeries[] getSeries() {
        return series.toArray(new XYSeries[0]);
    }
}
