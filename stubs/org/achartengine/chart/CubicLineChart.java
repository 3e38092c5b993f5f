/*
 * Stand-in for achartengine (org.achartengine.chart.CubicLineChart): a line chart meant to be
 * smoothed; the smoothness is kept, the drawing stays straight segments.
 */
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class CubicLineChart extends LineChart {
    public static final String TYPE = "Cubic";

    private final float smoothness;

    public CubicLineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, float smoothness) {
        super(dataset, renderer);
        this.smoothness = smoothness;
    }

    public float getSmoothness() {
        return smoothness;
    }

    @Override
    public String getChartType() {
        return TYPE;
    }
}
