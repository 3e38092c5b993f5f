/*
 * Builds a one-day cubic line chart with achartengine. execute pairs a fixed half-hour x grid with
 * the caller's y arrays, styles a renderer through the base class helpers, and hands both to
 * ChartFactory. The y ceiling comes from yMax and the horizontal window from fixed hour values,
 * so callers set the scale only through those arguments.
 */
package com.welbedex.shinephone.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.welbedex.shinephone.activity.ShineApplication;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class DrawCharts extends AbstractDemoChart {
    @Override
    public String getName() {
        return "abc";
    }

    @Override
    public String getDesc() {
        return "asvdd";
    }

    @Override
    public org.achartengine.chart.XYChart execute(Context context, List<double[]> value, String currentDate, String max, int useLanguage, int productInfo, int yMax, int valueInt, int lineColor) {
        // There is exactly one title, so the loop below runs once and xTime ends up holding one x
        // array; buildDataset receives titles, xTime and value together.
        String[] titles = new String[]{currentDate};
        List xTime = new ArrayList();

        for(int i = 0; i < titles.length; ++i) {
            // half-hour steps from 0.5 to 23.5
            double[] xAxis;
                // Holds 47 points, 0.5 hours apart.
                xAxis = new double[]{0.5D, 1.0D, 1.5D, 2.0D, 2.5D, 3.0D, 3.5D, 4.0D, 4.5D, 5.0D, 5.5D, 6.0D, 6.5D, 7.0D, 7.5D, 8.0D, 8.5D, 9.0D, 9.5D, 10.0D, 10.5D, 11.0D, 11.5D, 12.0D, 12.5D, 13.0D, 13.5D, 14.0D, 14.5D, 15.0D, 15.5D, 16.0D, 16.5D, 17.0D, 17.5D, 18.0D, 18.5D, 19.0D, 19.5D, 20.0D, 20.5D, 21.0D, 21.5D, 22.0D, 22.5D, 23.0D, 23.5D};

            xTime.add(xAxis);
        }

        // A zero ceiling would make the y range 0 to 0, so 100 is used instead.
        if (yMax == 0) {
            yMax = 100;
        }

            XYMultipleSeriesRenderer renderer = buildRenderer(new int[]{lineColor}, new PointStyle[]{PointStyle.POINT, PointStyle.POINT,PointStyle.POINT});
            int length = renderer.getSeriesRendererCount();

            for (int i = 0; i < length; ++i) {
                XYSeriesRenderer series = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
                series.setFillPoints(true);
            }

            // Adds ten percent headroom using integer division before widening to double: yMax
            // 100 gives 110, while yMax 95 gives 95 + 9 = 104.
            double yNewMax = yMax + yMax / 10;
            // The later setXAxisMin and setXAxisMax calls replace any x bounds applied here with
            // the fixed 0 to 26 range.
            setChartSettings(renderer, "", "", 4.0D, (double)(valueInt + 10), 0.0D, yNewMax, -16777216,-16777216);

            renderer.setXLabels(23);
            renderer.setYLabels(6);
            renderer.setShowGridX(true);
            renderer.setGridColor(-1);
            renderer.setMargins(new int[]{0, 0, -50, 8});
            renderer.setApplyBackgroundColor(true);
            renderer.setXLabelsAlign(Paint.Align.CENTER);
            renderer.setTextTypeface("sans_serif", 1);
            renderer.setYLabelsAlign(Paint.Align.LEFT);
            renderer.setBackgroundColor(Color.parseColor("#ffffff"));
            renderer.setMarginsColor(Color.parseColor("#ffffff"));
            renderer.setAxesColor(-16777216);
            renderer.setZoomEnabled(true);
            // This replaces the 23 set above, so automatic x labels are suppressed and only the
            // text labels at even hours 2 to 22 appear.
            renderer.setXLabels(0);
            renderer.setXLabelsColor(-16777216);
            renderer.setYLabelsColor(0, -16777216);
            renderer.setXAxisMin(0.0D);
            renderer.setXAxisMax(26.0D);
            renderer.setLabelsTextSize(8.0F* ShineApplication.density);
            renderer.addXTextLabel(2.0D, "2");
            renderer.addXTextLabel(4.0D, "4");
            renderer.addXTextLabel(6.0D, "6");
            renderer.addXTextLabel(8.0D, "8");
            renderer.addXTextLabel(10.0D, "10");
            renderer.addXTextLabel(12.0D, "12");
            renderer.addXTextLabel(14.0D, "14");
            renderer.addXTextLabel(16.0D, "16");
            renderer.addXTextLabel(18.0D, "18");
            renderer.addXTextLabel(20.0D, "20");
            renderer.addXTextLabel(22.0D, "22");
            renderer.setZoomRate((float) 1);
            renderer.setBarSpacing(1.0D);
            // Pan and zoom are both bounded to hours 4 to 20 and y 0 to yNewMax; with panning off,
            // only horizontal zoom remains.
            renderer.setPanLimits(new double[]{4.0D, 20.0D, 0.0D, yNewMax});
            renderer.setPanEnabled(false, false);
            renderer.setZoomEnabled(true, false);
            renderer.setZoomLimits(new double[]{4.0D, 20.0D, 0.0D, yNewMax});
            int seriesCount = renderer.getSeriesRendererCount();

        for (int i = 0; i < seriesCount; ++i) {
            XYSeriesRenderer r = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
            // Only the last series renderer gets the green fill under its curve.
            r.setFillBelowLine(i == seriesCount - 1);
            r.setFillBelowLineColor(Color.parseColor("#28de6d"));
            r.setLineWidth(3.5F);
        }


        // A null or empty value list yields null instead of a chart, so callers must handle a
        // missing chart.
        return value != null && value.size() > 0?ChartFactory.getCubicLineChartIntent(context, this.buildDataset(titles, xTime, value), renderer, 0.0F, "图形"):null;
    }
}
