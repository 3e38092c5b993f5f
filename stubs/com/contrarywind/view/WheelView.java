/*
 * Stand-in for the Android-PickerView library's wheel (com.contrarywind:wheelview): a plain View
 * that draws the current item in the middle row with two neighbours above and below it. Dragging
 * up or down moves one item per row height; tapping a row makes it the current item. A cyclic
 * wheel wraps around at both ends. The current item's text is also the content description.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * Keeps one current index that setCurrentItem, drags and taps change only in whole rows, and
 * onDraw redraws from that index and the adapter each time. The library wheel scrolls smoothly,
 * keeps moving after a fling and draws its items on a curved face. This stub jumps row by row on a
 * flat face and stops as soon as the finger lifts.
 */
public class WheelView extends View {

    /** Rows drawn: the current one and two on each side. */
    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float defaultTextSize;
    private final int touchSlop;

    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic;
    private boolean centerLabel = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;

    private float downY;
    private float lastStepY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        setClickable(true);
    }

    /** A cyclic wheel goes from the last item to the first one and back. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Kept for the callers; this wheel shows no unit label, so it changes nothing visible. */
    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
    }

    /** Sets the items; the current index is kept (clamped to the new item count). */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int currentItem) {
        int count = itemCount();
        if (count == 0) {
            this.currentItem = Math.max(0, currentItem);
        } else {
            this.currentItem = Math.max(0, Math.min(currentItem, count - 1));
        }
        updateDescription();
        invalidate();
    }

    /** Index of the item in the middle row. */
    public int getCurrentItem() {
        return currentItem;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void moveBy(int delta) {
        int count = itemCount();
        if (count == 0 || delta == 0) {
            return;
        }
        int target = currentItem + delta;
        if (cyclic) {
            target = ((target % count) + count) % count;
        } else {
            target = Math.max(0, Math.min(target, count - 1));
        }
        if (target != currentItem) {
            currentItem = target;
            updateDescription();
            invalidate();
        }
    }

    private void updateDescription() {
        int count = itemCount();
        setContentDescription(count == 0 ? null : String.valueOf(adapter.getItem(currentItem)));
    }

    private float rowHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? height / (float) VISIBLE_ROWS : defaultTextSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (defaultTextSize * 2 * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = (int) (defaultTextSize * 6) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - rowHeight / 2, getWidth() - getPaddingRight(),
                centerY - rowHeight / 2, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + rowHeight / 2, getWidth() - getPaddingRight(),
                centerY + rowHeight / 2, linePaint);

        int count = itemCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(Math.min(defaultTextSize, rowHeight * 0.6f));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int half = VISIBLE_ROWS / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            textPaint.setColor(offset == 0 ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX,
                    centerY + offset * rowHeight + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastStepY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float rowHeight = rowHeight();
                    int steps = (int) ((event.getY() - lastStepY) / rowHeight);
                    if (steps != 0) {
                        // Dragging down brings the earlier items into the middle row.
                        moveBy(-steps);
                        lastStepY += steps * rowHeight;
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap moves the chosen row to the middle at once. The library wheel scrolls
                    // there smoothly instead.
                    moveBy(Math.round((event.getY() - centerY) / rowHeight()));
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
