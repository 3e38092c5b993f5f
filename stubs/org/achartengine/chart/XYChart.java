/*
 * Stand-in for achartengine (org.achartengine.chart.XYChart): a chart of x/y series that keeps the
 * dataset and renderer it is given. draw paints plainly: background, axes, the renderer's x text
 * labels, and each series as straight segments in its renderer's colour (filled below when the
 * renderer says so). An axis range the renderer leaves unset follows the data.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Unlike achartengine, draw shows no chart or axis titles, no legend, no y-axis labels and no
 * numeric x labels; only the renderer's x text labels, with their grid lines when the x grid is
 * on, are placed along the x axis.
 */
public abstract class XYChart {

    protected final XYMultipleSeriesDataset mDataset;
    protected final XYMultipleSeriesRenderer mRenderer;

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return mDataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return mRenderer;
    }

    public abstract String getChartType();

    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(true);
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mRenderer.getBackgroundColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        int[] m = mRenderer.getMargins();
        float left = x + Math.max(0, m[1]) + 20;
        float top = y + Math.max(0, m[0]) + 10;
        float right = x + width - Math.max(0, m[3]) - 10;
        float bottom = y + height - Math.max(0, m[2]) - 30;
        if (right <= left || bottom <= top) {
            bottom = y + height - 30;
            top = y + 10;
        }
        double minX = mRenderer.getXAxisMin(), maxX = mRenderer.getXAxisMax();
        double minY = mRenderer.getYAxisMin(), maxY = mRenderer.getYAxisMax();
        double[] dataRange = range();
        if (minX == Double.MAX_VALUE) minX = dataRange[0];
        if (maxX == -Double.MAX_VALUE) maxX = dataRange[1];
        if (minY == Double.MAX_VALUE) minY = dataRange[2];
        if (maxY == -Double.MAX_VALUE) maxY = dataRange[3];
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;

        paint.setStrokeWidth(1f);
        paint.setColor(mRenderer.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setTextSize(mRenderer.getLabelsTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Double lx : mRenderer.getXTextLabelLocations()) {
            float px = (float) (left + (lx - minX) / (maxX - minX) * (right - left));
            if (mRenderer.isShowGridX()) {
                paint.setColor(mRenderer.getGridColor());
                canvas.drawLine(px, top, px, bottom, paint);
            }
            paint.setColor(mRenderer.getXLabelsColor());
            canvas.drawText(mRenderer.getXTextLabel(lx), px, bottom + mRenderer.getLabelsTextSize() + 4, paint);
        }
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            // A series with no renderer at its index is still drawn here, in blue and one pixel
            // wide, whereas achartengine expects one series renderer for each series.
            SimpleSeriesRenderer r = s < mRenderer.getSeriesRendererCount() ? mRenderer.getSeriesRendererAt(s) : null;
            XYSeriesRenderer xr = r instanceof XYSeriesRenderer ? (XYSeriesRenderer) r : null;
            Path line = new Path();
            Path fill = new Path();
            for (int i = 0; i < series.getItemCount(); i++) {
                float px = (float) (left + (series.getX(i) - minX) / (maxX - minX) * (right - left));
                float py = (float) (bottom - (series.getY(i) - minY) / (maxY - minY) * (bottom - top));
                if (i == 0) {
                    line.moveTo(px, py);
                    fill.moveTo(px, bottom);
                }
                line.lineTo(px, py);
                fill.lineTo(px, py);
                if (i == series.getItemCount() - 1) {
                    fill.lineTo(px, bottom);
                    fill.close();
                }
            }
            if (xr != null && xr.isFillBelowLine()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xr.getFillBelowLineColor());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(r == null ? 0xff0000ff : r.getColor());
            paint.setStrokeWidth(xr == null ? 1f : xr.getLineWidth());
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /** The data's x min, x max, y min and y max. */
    private double[] range() {
        double[] r = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                r[0] = Math.min(r[0], series.getX(i));
                r[1] = Math.max(r[1], series.getX(i));
                r[2] = Math.min(r[2], series.getY(i));
                r[3] = Math.max(r[3], series.getY(i));
            }
        }
        if (r[0] == Double.MAX_VALUE) {
            return new double[]{0, 1, 0, 1};
        }
        return r;
    }
}
