/*
 * Stand-in for achartengine (org.achartengine.GraphicalView): a View that draws the chart it holds.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.XYChart;

/**
 * repaint invalidates on the calling thread, whereas achartengine posts the invalidate to the UI
 * thread.
 */
public class GraphicalView extends View {
    private final XYChart chart;
    private final Paint paint = new Paint();

    public GraphicalView(Context context, XYChart chart) {
        super(context);
        this.chart = chart;
    }

    public XYChart getChart() {
        return chart;
    }

    public void repaint() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
    }
}
