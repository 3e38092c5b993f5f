/*
 * Lets a pull-to-refresh gesture start only when the finger moves more vertically than sideways,
 * deciding afresh for each gesture. A DOWN event records the start point and clears the sideways
 * flag. Each MOVE measures distance from that point, and once a move is judged sideways the rest
 * of the gesture goes to the children. In every other case the superclass's own interception
 * decides.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that leaves sideways drags to its child (a ViewPager of lists): it
 * takes a move only while it is more vertical than horizontal.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture has been judged sideways it stays so until it ends.
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // A move counts as sideways only when it is past the touch slop and its horizontal
                // travel exceeds its vertical travel. With a slop of 16, dx 30 and dy 10 is
                // sideways, while dx 12 is not decided yet.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
            // UP, CANCEL and every other action reset the flag.
            default:
                sideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
