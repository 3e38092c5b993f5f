/*
 * Stand-in for achartengine (org.achartengine.chart.LineChart): series drawn as lines.
 */
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Series point styles draw no markers here, unlike achartengine.
 */
public class LineChart extends XYChart {
    public static final String TYPE = "Line";

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    public String getChartType() {
        return TYPE;
    }
}
