/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.BarLineChartBase): a chart
 * with an x axis and left and right y axes. Zoom, drag and scale settings are kept to be read back
 * but not acted on. Drawing is plain: grid, axis lines and labels through the axes' formatters,
 * bars as rectangles, lines as straight segments with their circles, the legend in a row under the
 * plot, and the marker over the highlighted entry. A tap (when touch is on) highlights the entry
 * nearest on x.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Each onDraw sizes the plot, recalculates the axes from the data, draws the axes and then the
 * bars and lines in two passes, and finishes with the legend and the marker. px, py and xValueAt
 * map between data values and pixels through the content rect that onDraw sets. Touch reads the
 * same rect, so a tap before the first draw maps every x to 0. Zoom, drag, visible-range and scale
 * settings are only stored here, while MPAndroidChart applies them to its viewport.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragEnabled = true;
    private boolean doubleTapToZoom = true;
    private float minScaleX = 1f;
    private float minScaleY = 1f;
    private float visibleXRangeMaximum = Float.NaN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    /** Records the least zoom the user may have on each axis. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // Only stored, so nothing here zooms. MPAndroidChart uses these values as the least scale
        // of the chart's viewport.
        minScaleX = scaleX;
        minScaleY = scaleY;
    }

    public float getMinScaleX() {
        return minScaleX;
    }

    public float getMinScaleY() {
        return minScaleY;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        // Only stored: onDraw always fits the whole x range into the plot. MPAndroidChart limits
        // the visible range and lets the user scroll through the rest.
        visibleXRangeMaximum = maxXRange;
    }

    public float getVisibleXRangeMaximum() {
        return visibleXRangeMaximum;
    }

    /** Zooms fully out: the minima go back to 1. */
    public void fitScreen() {
        minScaleX = 1f;
        minScaleY = 1f;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Only the lift of a finger acts here, even after a drag, and it highlights the entry
        // nearest on x. Tapping the entry that is already highlighted keeps it highlighted.
        // MPAndroidChart instead drags and zooms on these gestures and clears the highlight on a
        // second tap of the same entry.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightValue(nearest(xValueAt(event.getX())));
            performClick();
        }
        return true;
    }

    private Highlight nearest(float x) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    private float xValueAt(float px) {
        if (content.width() <= 0) {
            return 0;
        }
        return mXAxis.getAxisMinimum() + (px - content.left) / content.width()
                * (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
    }

    private float px(float x) {
        return content.left + (x - mXAxis.getAxisMinimum())
                / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * content.width();
    }

    private float py(YAxis axis, float y) {
        return content.bottom - (y - axis.getAxisMinimum())
                / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
    }

    /** The bar width of the data, in x units. */
    private float barWidth() {
        if (mData instanceof BarData) {
            return ((BarData) mData).getBarWidth();
        }
        if (mData instanceof CombinedData && ((CombinedData) mData).getBarData() != null) {
            return ((CombinedData) mData).getBarData().getBarWidth();
        }
        return 0.85f;
    }

    /** Bars before lines unless a subclass orders them otherwise. */
    protected boolean barsFirst() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        float textSize = 10f * density;
        content.set(36 * density, 8 * density, getWidth() - 36 * density,
                getHeight() - (mLegend.isEnabled() ? 40 : 20) * density);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float min = mData.getYMin(axis.getAxisDependency());
            float max = mData.getYMax(axis.getAxisDependency());
            axis.calculate(Math.min(0, min), max);
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setTextSize(textSize);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int pass = 0; pass < 2; pass++) {
            boolean bars = (pass == 0) == barsFirst();
            for (IDataSet<? extends Entry> set : sets) {
                if (bars && set instanceof IBarDataSet) {
                    drawBars(canvas, (IBarDataSet) set);
                } else if (!bars && set instanceof ILineDataSet) {
                    drawLine(canvas, (ILineDataSet) set);
                }
            }
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, sets);
        }
        if (mMarker != null && mIndicesToHighlight != null && mIndicesToHighlight.length > 0) {
            Highlight h = mIndicesToHighlight[0];
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            YAxis axis = set == null ? mAxisLeft : getAxis(set.getAxisDependency());
            mMarker.draw(canvas, px(h.getX()), py(axis, h.getY()));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = Math.max(2, axis.getLabelCount());
        float step = (axis.getAxisMaximum() - axis.getAxisMinimum()) / (count - 1);
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            float value = axis.getAxisMinimum() + step * i;
            float y = py(axis, value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(axis.getGridLineWidth() * density);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                String label = axis.getValueFormatter().getFormattedValue(value, axis);
                canvas.drawText(label == null ? "" : label,
                        left ? content.left - 4 * density : content.right + 4 * density, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(axis.getAxisLineWidth() * density);
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float step = Math.max(mXAxis.getGranularity(), range / 12f);
        if (step <= 0) {
            step = 1f;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float start = (float) Math.ceil(mXAxis.getAxisMinimum() / step) * step;
        for (float value = start; value <= mXAxis.getAxisMaximum(); value += step) {
            float x = px(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                paint.setColor(mXAxis.getGridColor());
                paint.setStrokeWidth(mXAxis.getGridLineWidth() * density);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                paint.setColor(mXAxis.getTextColor());
                String label = mXAxis.getValueFormatter().getFormattedValue(value, mXAxis);
                canvas.drawText(label == null ? "" : label, x, content.bottom + 12 * density, paint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            paint.setColor(mXAxis.getAxisLineColor());
            paint.setStrokeWidth(mXAxis.getAxisLineWidth() * density);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    /**
     * The bar-shadow setting of the chart is never read here, so no shadow is drawn even when
     * enabled. MPAndroidChart draws a shadow when that setting is on.
     */
    private void drawBars(Canvas canvas, IBarDataSet set) {
        YAxis axis = getAxis(set.getAxisDependency());
        float half = barWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            List<Integer> colors = set.getColors();
            paint.setColor(colors.get(i % colors.size()));
            float base = py(axis, Math.max(0, axis.getAxisMinimum()));
            float top = py(axis, e.getY());
            canvas.drawRect(px(e.getX() - half), Math.min(base, top), px(e.getX() + half),
                    Math.max(base, top), paint);
            drawValue(canvas, set, e, px(e.getX()), top);
        }
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        YAxis axis = getAxis(set.getAxisDependency());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry a = set.getEntryForIndex(i - 1);
            Entry b = set.getEntryForIndex(i);
            canvas.drawLine(px(a.getX()), py(axis, a.getY()), px(b.getX()), py(axis, b.getY()), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getColor());
                canvas.drawCircle(px(e.getX()), py(axis, e.getY()), set.getCircleRadius() * density, paint);
            }
            drawValue(canvas, set, e, px(e.getX()), py(axis, e.getY()));
        }
    }

    private void drawValue(Canvas canvas, IDataSet<?> set, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(set.getValueTextColor());
        text.setTextSize(set.getValueTextSize() * density);
        text.setTextAlign(Paint.Align.CENTER);
        // Prints the raw float, for example 5.0 for a value of 5. MPAndroidChart would pass the
        // value through the data set's value formatter first.
        canvas.drawText(String.valueOf(e.getY()), x, y - 4 * density, text);
    }

    private void drawLegend(Canvas canvas, List<? extends IDataSet<? extends Entry>> sets) {
        List<LegendEntry> entries = new ArrayList<>();
        if (mLegend.isLegendCustom()) {
            for (LegendEntry entry : mLegend.getEntries()) {
                entries.add(entry);
            }
        } else {
            for (IDataSet<? extends Entry> set : sets) {
                entries.add(new LegendEntry(set.getLabel(), mLegend.getForm(), Float.NaN, Float.NaN,
                        null, set.getColor()));
            }
        }
        float box = 8 * density;
        float x = content.left;
        float y = getHeight() - 10 * density;
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(mLegend.getTextSize() * density);
        for (LegendEntry entry : entries) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(entry.formColor);
            if (entry.form == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(Math.max(1f, entry.formLineWidth) * density);
                canvas.drawLine(x, y - box / 2, x + box, y - box / 2, paint);
            } else if (entry.form != Legend.LegendForm.NONE && entry.form != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, y - box, x + box, y, paint);
            }
            x += box + 4 * density;
            paint.setColor(mLegend.getTextColor());
            String label = entry.label == null ? "" : entry.label;
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + 12 * density;
        }
    }
}
