/*
 * Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration),
 * on the androidx RecyclerView: gaps of the given width between columns and height between rows,
 * painted in the given colour. Nothing after the last row or column.
 */
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final int width;
    private final int height;
    private final Paint paint = new Paint();

    public DefaultItemDecoration(int color, int width, int height) {
        this.width = width;
        this.height = height;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
        } else if (manager instanceof GridLayoutManager) {
            int spans = ((GridLayoutManager) manager).getSpanCount();
            boolean lastColumn = (position + 1) % spans == 0;
            boolean lastRow = position >= count - ((count % spans == 0) ? spans : count % spans);
            outRect.set(0, 0, lastColumn ? 0 : width, lastRow ? 0 : height);
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, position == count - 1 ? 0 : width, 0);
        } else {
            outRect.set(0, 0, 0, position == count - 1 ? 0 : height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right,
                        child.getBottom() + offsets.bottom, paint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}
