/*
 * Draws the scan overlay: a translucent dark mask around a centred square two thirds of the
 * shorter side, a blue outline on the square, and dots for the points the decoder reports.
 * foundPossibleResultPoint collects points under a lock and asks for a redraw. onDraw paints the
 * points and clears the list, so each point shows for a single draw.
 */
package com.welbedex.shinephone.activity.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

/** The scan frame over the camera preview: a framed square, with the points a decode found. */
public class DatalogApViewfinderView extends View implements ImplPointCallback {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> points = new ArrayList<>();
    private ZxingConfig config;
    private MyCameraManger cameraManager;
    private Handler handler;

    public DatalogApViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
    }

    public void setCameraManager(MyCameraManger cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        synchronized (points) {
            points.add(point);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 1080×1920 view gives side 720, left 180 and top 600, so the square spans
        // 180–900 across and 600–1320 down.
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // Four bands (above, below, left and right) cover everything but the square, leaving the
        // preview inside it undimmed.
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top + side, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, getWidth(), top + side, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawRect(left, top, left + side, top + side, paint);
        paint.setStyle(Paint.Style.FILL);
        synchronized (points) {
            for (ResultPoint point : points) {
                // Each point is drawn offset from the square's top-left corner.
                canvas.drawCircle(left + point.getX(), top + point.getY(), 6, paint);
            }
            points.clear();
        }
    }
}
