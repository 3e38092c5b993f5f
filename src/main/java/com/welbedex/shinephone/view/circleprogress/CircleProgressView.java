/*
 * Draws a ring whose filled share and centre number come from value, which is kept between 0 and
 * 100. Only setValueAnimated changes value: it clamps the target and animates from the current
 * value, redrawing on each frame. The colour setters change the paints; only setBarColor forces a
 * redraw, and the others show at the next draw.
 */
package com.welbedex.shinephone.view.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

/** A progress ring (0 to 100) with the value as a percentage in its middle; changes can animate. */
public class CircleProgressView extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Interpolator interpolator;
    private ValueAnimator animator;
    private float value;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(8 * density);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.BLUE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        unitPaint.setTextSize(12 * density);
    }

    /**
     * The interpolator is used only by animations started after this call.
     */
    public void setValueInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    /** The colour of the bar while it spins; the ring here never spins, so it is the bar colour. */
    public void setSpinBarColor(int color) {
        barPaint.setColor(color);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setUnitColor(int color) {
        unitPaint.setColor(color);
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
    }

    public float getValue() {
        return value;
    }

    /** Moves the ring to value over duration milliseconds. */
    public void setValueAnimated(float target, int duration) {
        // The old animator is cancelled so that two animators never write value. The new one
        // starts from wherever the cancelled one left off.
        if (animator != null) {
            animator.cancel();
        }
        // The target is clamped, so 130 becomes 100 and -5 becomes 0.
        animator = ValueAnimator.ofFloat(value, Math.max(0, Math.min(100, target)));
        animator.setDuration(duration);
        // Without an interpolator, ValueAnimator keeps its default easing.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(a -> {
            value = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = barPaint.getStrokeWidth();
        // The stroke width is subtracted so that half of it stays inside on each side. A 200x300
        // view with a 16 px stroke gives size 184, left 8 and top 58.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, rimPaint);
        // The arc starts at -90, which is twelve o'clock, and sweeps clockwise. A value of 25
        // sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360 * value / 100f, false, barPaint);
        String text = String.valueOf(Math.round(value));
        // This puts the baseline where the text's vertical middle meets the view's centre; ascent
        // is negative.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
        // The number is drawn centred, so the percent sign starts 2 px past its right edge.
        canvas.drawText("%", getWidth() / 2f + textPaint.measureText(text) / 2f + 2, y, unitPaint);
    }
}
