/*
 * Subclasses implement execute to build a chart from rows of values and display options. The
 * protected helpers build a multi-series renderer, set its titles and axis ranges, and build a
 * dataset whose series pair x and y arrays by index; the renderer and the dataset line up series
 * by the same index.
 */
package com.welbedex.shinephone.tool;

import android.content.Context;

import org.achartengine.chart.PointStyle;
import org.achartengine.chart.XYChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.List;

/** Base of the app's achartengine charts: renderer, settings and dataset builders. */
public abstract class AbstractDemoChart {

    public abstract String getName();

    public abstract String getDesc();

    public abstract XYChart execute(Context context, List<double[]> value, String currentDate, String max,
                                    int useLanguage, int productInfo, int yMax, int valueInt, int lineColor);

    /** One series renderer per colour, with the point style at the same place. */
    protected XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        // styles needs at least as many entries as colors, or styles[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < colors.length; i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(colors[i]);
            r.setPointStyle(styles[i]);
            renderer.addSeriesRenderer(r);
        }
        return renderer;
    }

    protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle, double xMin,
                                    double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
        renderer.setChartTitle(title);
        renderer.setXTitle(xTitle);
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        renderer.setAxesColor(axesColor);
        renderer.setLabelsColor(labelsColor);
    }

    /** One series per title: x values from xValues and y values from yValues at the same place. */
    protected XYMultipleSeriesDataset buildDataset(String[] titles, List xValues, List<double[]> yValues) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        for (int i = 0; i < titles.length; i++) {
            XYSeries series = new XYSeries(titles[i]);
            // xValues is a raw List whose entries must be double[], or the cast throws
            // ClassCastException; both lists need an entry for every title.
            double[] xV = (double[]) xValues.get(i);
            double[] yV = yValues.get(i);
            // Only indexes present in both arrays are added: an x array of length 5 and a y array
            // of length 3 give 3 points.
            for (int k = 0; k < Math.min(xV.length, yV.length); k++) {
                series.add(xV[k], yV[k]);
            }
            dataset.addSeries(series);
        }
        return dataset;
    }
}
