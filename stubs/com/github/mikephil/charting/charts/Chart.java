/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.Chart): the base of the
 * chart Views. It keeps the data, description, legend, x axis, marker, touch setting and the
 * highlighted entry it is given, readable back through the getters; subclasses draw plainly.
 * Animations are not played: animateX/animateY only record the duration and redraw.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Holds the state the subclasses draw from. setData and clear both drop any highlight.
 * highlightValue gives the marker the entry whose x equals the highlight's. The description is
 * stored but never drawn, while MPAndroidChart draws its text in a corner of the chart.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected boolean mTouchEnabled = true;
    protected String mNoDataText = "No chart data available.";
    protected Highlight[] mIndicesToHighlight;
    protected int mAnimationMillis;
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data and the highlight; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void animateX(int durationMillis) {
        mAnimationMillis = durationMillis;
        invalidate();
    }

    public void animateY(int durationMillis) {
        mAnimationMillis = durationMillis;
        invalidate();
    }

    /** Highlights the given entry (null clears it) and lets the marker show it. */
    public void highlightValue(Highlight high) {
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        if (high != null && mMarker != null && mData != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
            if (set != null) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e.getX() == high.getX()) {
                        mMarker.refreshContent(e, high);
                        break;
                    }
                }
            }
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }
}
