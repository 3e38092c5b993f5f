/*
 * Draws a still arrow whose direction follows the view's shape: a line pointing right when the
 * view is at least as wide as it is tall, otherwise a line pointing down.
 */
package com.welbedex.shinephone.view.animView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A power-flow line of the smart-home tab: a line with an arrow head pointing along it. */
public class DirectionAnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DirectionAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w >= h) {
            canvas.drawLine(0, h / 2, w, h / 2, paint);
            // Each stroke of the head runs back from the tip by half the height, so the head spans
            // the full height. A 100x20 view gets strokes to (90,0) and (90,20).
            canvas.drawLine(w, h / 2, w - h / 2, 0, paint);
            canvas.drawLine(w, h / 2, w - h / 2, h, paint);
        } else {
            canvas.drawLine(w / 2, 0, w / 2, h, paint);
            canvas.drawLine(w / 2, h, 0, h - w / 2, paint);
            canvas.drawLine(w / 2, h, w, h - w / 2, paint);
        }
    }
}
