/*
 * Stand-in for achartengine (org.achartengine.renderer.XYMultipleSeriesRenderer): the renderers of
 * a chart's series and the chart-wide settings (titles, axis ranges and colours, labels and their
 * text labels, grid, margins, background, typeface, zoom and pan), all kept to be read back.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private final Map<Double, String> xTextLabels = new TreeMap<>();
    private String chartTitle = "";
    private String xTitle = "";
    private String yTitle = "";
    private double xAxisMin = Double.MAX_VALUE;
    private double xAxisMax = -Double.MAX_VALUE;
    private double yAxisMin = Double.MAX_VALUE;
    private double yAxisMax = -Double.MAX_VALUE;
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private int xLabelsColor = Color.LTGRAY;
    private int yLabelsColor = Color.LTGRAY;
    private int xLabels = 5;
    private int yLabels = 5;
    private boolean showGridX;
    private int gridColor = Color.argb(75, 200, 200, 200);
    private int[] margins = {20, 30, 10, 20};
    private boolean applyBackgroundColor;
    private int backgroundColor = Color.BLACK;
    private int marginsColor;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private String typefaceName = "serif";
    private int typefaceStyle;
    private float labelsTextSize = 10f;
    private boolean zoomXEnabled = true;
    private boolean zoomYEnabled = true;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private float zoomRate = 1.5f;
    private double barSpacing;
    private double[] panLimits;
    private double[] zoomLimits;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setChartTitle(String title) {
        chartTitle = title;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public String getXTitle() {
        return xTitle;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public String getYTitle() {
        return yTitle;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    /** One y-axis scale only: the index is accepted and the colour kept. */
    public void setYLabelsColor(int scale, int color) {
        yLabelsColor = color;
    }

    /**
     * The scale index is ignored, so every scale reads the one stored colour, unlike achartengine,
     * which keeps a colour for each scale.
     */
    public int getYLabelsColor(int scale) {
        return yLabelsColor;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }

    public int getXLabels() {
        return xLabels;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public int getYLabels() {
        return yLabels;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public Double[] getXTextLabelLocations() {
        return xTextLabels.keySet().toArray(new Double[0]);
    }

    public String getXTextLabel(Double x) {
        return xTextLabels.get(x);
    }

    public void setShowGridX(boolean show) {
        showGridX = show;
    }

    public boolean isShowGridX() {
        return showGridX;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** Margins top, left, bottom, right. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    public Paint.Align getXLabelsAlign() {
        return xLabelsAlign;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    public void setTextTypeface(String typefaceName, int style) {
        this.typefaceName = typefaceName;
        this.typefaceStyle = style;
    }

    public String getTextTypefaceName() {
        return typefaceName;
    }

    public int getTextTypefaceStyle() {
        return typefaceStyle;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    /**
     * This stub sets both per-axis zoom flags, unlike achartengine, where this one-flag form comes
     * from DefaultRenderer and sets a separate overall zoom flag that isZoomXEnabled and
     * isZoomYEnabled do not read.
     */
    public void setZoomEnabled(boolean enabled) {
        zoomXEnabled = enabled;
        zoomYEnabled = enabled;
    }

    public void setZoomEnabled(boolean x, boolean y) {
        zoomXEnabled = x;
        zoomYEnabled = y;
    }

    public boolean isZoomXEnabled() {
        return zoomXEnabled;
    }

    public boolean isZoomYEnabled() {
        return zoomYEnabled;
    }

    public void setPanEnabled(boolean x, boolean y) {
        panXEnabled = x;
        panYEnabled = y;
    }

    public boolean isPanXEnabled() {
        return panXEnabled;
    }

    public boolean isPanYEnabled() {
        return panYEnabled;
    }

    public void setZoomRate(float rate) {
        zoomRate = rate;
    }

    public float getZoomRate() {
        return zoomRate;
    }

    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    /** Pan limits: x min, x max, y min, y max. */
    public void setPanLimits(double[] limits) {
        panLimits = limits;
    }

    public double[] getPanLimits() {
        return panLimits;
    }

    /** Zoom limits: x min, x max, y min, y max. */
    public void setZoomLimits(double[] limits) {
        zoomLimits = limits;
    }

    public double[] getZoomLimits() {
        return zoomLimits;
    }
}
