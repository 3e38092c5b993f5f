package com.welbedex.shinephone.tool;

import android.content.Context;

import org.achartengine.chart.CubicLineChart;
import org.achartengine.chart.XYChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Makes the app's achartengine charts, for a view to draw. */
public class ChartFactory {

    /** A cubic line chart of the dataset, titled; null when dataset and renderer do not fit together. */
    public static XYChart getCubicLineChartIntent(Context context, XYMultipleSeriesDataset dataset,
                                                 XYMultipleSeriesRenderer renderer, float smoothness, String title) {
        if (dataset == null || renderer == null || dataset.getSeriesCount() != renderer.getSeriesRendererCount()) {
            return null;
        }
        renderer.setChartTitle(title);
        return new CubicLineChart(dataset, renderer, smoothness);
    }
}
