/*
 * Configures MPAndroidChart CombinedChart views that overlay a bar series and a smoothed line
 * series. A caller first styles an empty chart with initCombinedChart and builds each series with
 * generateBarData and generateLineData. It then merges them into a CombinedData and passes that to
 * setCombinedChart, which fixes the x range and draws. Bars are bound to the left y axis and lines
 * to the right one, so the left and right formatters given at setup label bar and line values
 * respectively. Every color argument is a resource id resolved through the given Context.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.MyMarkerView;

import java.util.List;

public class ChartUtils {
    /**
     * Applies only styling and axis rules and sets no data, so the chart stays empty until
     * setCombinedChart is called. Each color parameter must be a color resource id, because
     * ContextCompat.getColor throws Resources.NotFoundException for an unknown id.
     */
    public static void initCombinedChart(Context context,
                                         CombinedChart mChart,
                                         boolean touchEnabled, int descriptionRes,
                                         int yaxisColorRes, int leftAlisColorRes,
                                         boolean yAxisDrawLabel, boolean yAxisDrawLine,
                                         int yAxisLineColorRes, boolean xAxisLine,
                                         int xGridColorRes, int customMarkerView,
                                         IAxisValueFormatter formatterLeft,
                                         IAxisValueFormatter formatterRight,
                                         IAxisValueFormatter xAxisValueFormatter) {
        int description = ContextCompat.getColor(context, descriptionRes);
        int yaxisColor = ContextCompat.getColor(context, yaxisColorRes);
        int leftAlisColor = ContextCompat.getColor(context, leftAlisColorRes);
        int yAxisLineColor = ContextCompat.getColor(context, yAxisLineColorRes);
        int xGridColor = ContextCompat.getColor(context, xGridColorRes);

        mChart.getDescription().setEnabled(false);//设置描述

        mChart.setTouchEnabled(touchEnabled);//设置触摸点击

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);//是否在两个轴上同时放大缩小

        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);//设置背景色

        // draw bars behind lines
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        // The legend sits below the plot, outside it, and wraps onto more rows when there are many
        // series.
        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both y axes start at 0, so negative values fall below the visible range. The right axis
        // draws no grid lines, which leaves the left axis grid as the only horizontal guide.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setValueFormatter(formatterRight);
        //设置坐标轴的线是否显示
        rightAxis.setDrawAxisLine(yAxisDrawLine);
        //设置坐标轴颜色
        rightAxis.setAxisLineColor(yAxisLineColor);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setGridLineWidth(0.5f);
        //设置坐标字体颜色
        rightAxis.setTextColor(description);
        //设置背影线颜色
        rightAxis.setGridColor(leftAlisColor);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(formatterLeft);
        //设置坐标轴的线是否显示
        leftAxis.setDrawAxisLine(yAxisDrawLabel);
        //设置坐标轴颜色
        leftAxis.setAxisLineColor(yAxisLineColor);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.5f);
        //设置坐标字体颜色
        leftAxis.setTextColor(description);
        //设置背影线颜色
        leftAxis.setGridColor(leftAlisColor);

        // The marker is attached only when touch is on, because it appears for a highlighted entry
        // and highlighting needs touch. customMarkerView is passed to MyMarkerView unchanged.
        if (touchEnabled) {
            MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, customMarkerView);
            // Set the marker to the chart
            mv.setChartView(mChart);
            mChart.setMarker(mv);
        }

        mChart.animateY(1000);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(xAxisLine);
        xAxis.setGridColor(xGridColor);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.5f);
        // Granularity 1 keeps x labels on whole steps. The minimum of 0 set here is replaced later
        // by setCombinedChart.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(description);

        xAxis.setAxisLineColor(yaxisColor);
        //X坐标轴上的刻度值的显示
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(xAxisValueFormatter);
    }

    /**
     * Call this after initCombinedChart and with non-null data, because getXMax is read before
     * setData. For example, minxAxis 0 and a largest x of 23 give an x range from 0 to 23.25,
     * leaving a quarter step of room after the last entry. invalidate then redraws the chart with
     * the new data.
     */
    public static void setCombinedChart(CombinedChart mChart, CombinedData data, float minxAxis) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setAxisMinimum(minxAxis);

        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
        mChart.setData(data);
        mChart.invalidate();
    }




    /**
     * Returns a LineData holding one smoothed series plotted against the right y axis. Its values
     * are therefore labelled by the right-axis formatter and clipped at 0 like that axis.
     * colorValue, circlr, fillAlpha and labelValue are all color resource ids, for the line, the
     * point circles, the fill and the value text.
     */
    public static LineData generateLineData(Context context, List<Entry> yVals1, int colorValue, int circlr, int fillAlpha, int labelValue,
                                            String typeName) {
        LineData d = new LineData();

        LineDataSet set = new LineDataSet(yVals1, typeName);
        set.setColor(ContextCompat.getColor(context, colorValue));
        set.setLineWidth(1f);
        set.setCircleColor(ContextCompat.getColor(context, circlr));
        set.setCircleRadius(2f);
        set.setFillColor(ContextCompat.getColor(context, fillAlpha));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(ContextCompat.getColor(context, labelValue));

        set.setAxisDependency(YAxis.AxisDependency.RIGHT);

        d.addDataSet(set);

        return d;
    }


    /**
     * Returns a BarData with one series on the left y axis. Values are not drawn above the bars,
     * so the value text color and size only matter if value drawing is switched on later.
     */
    public static BarData generateBarData(Context context, List<BarEntry> barList, int colorValue, String typeName) {

        BarDataSet set1 = new BarDataSet(barList, typeName);
        set1.setColor(ContextCompat.getColor(context, colorValue));

        //  设置竖状柱子上文字的颜色
        set1.setValueTextColor(ContextCompat.getColor(context, colorValue));

        //  设置竖状柱子上数字字体大小
        set1.setValueTextSize(10f);
        set1.setDrawValues(false);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData d = new BarData(set1);
        // Bar width is measured in x-axis units, so 0.75 with x granularity 1 leaves a gap of 0.25
        // between neighbouring bars.
        d.setBarWidth(0.75f);

        return d;
    }

}
