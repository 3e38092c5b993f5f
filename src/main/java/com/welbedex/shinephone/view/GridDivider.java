/*
 * Splits a grid's gaps into per-cell offsets and paints them. getItemOffsets reads each child's
 * column, span width and row from the GridLayoutManager's span lookup; for any other layout it
 * uses column 0, one span and the adapter position as the row. onDraw then fills the reserved
 * space through drawOffsets, a static helper that DividerItemDecoration also calls with its own
 * paint.
 */
package com.welbedex.shinephone.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of one colour between the cells of a grid: hSpace between columns, vSpace between rows,
 * none at the outer edges. Each column gives up the same width, so the cells stay equal. A list
 * that is not a grid counts as one column.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int hSpace;
    private final int vSpace;

    public GridDivider(int color, int hSpace, int vSpace) {
        paint.setColor(color);
        this.hSpace = hSpace;
        this.vSpace = vSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, for example one being removed, keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int column = 0;
        int spanSize = 1;
        int row = position;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        // Left grows and right shrinks across the columns, so each cell loses
        // hSpace*(spanCount-1)/spanCount in all. With hSpace 30 and three columns, columns 0, 1
        // and 2 get left/right of 0/20, 10/10 and 20/0, and the facing sides of neighbours add up
        // to 30.
        outRect.left = column * hSpace / spanCount;
        outRect.right = hSpace - (column + spanSize) * hSpace / spanCount;
        // Only rows after the first get a top gap, and no bottom is set, so vSpace appears only
        // between rows.
        outRect.top = row > 0 ? vSpace : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawOffsets(c, parent, paint);
    }

    /** Fills the space the decorations leave around each child with the paint. */
    static void drawOffsets(Canvas c, RecyclerView parent, Paint paint) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds include margins and every decoration's insets, so each strip below
            // covers the full offset that the layout manager reports for that side.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = manager.getLeftDecorationWidth(child);
            int right = manager.getRightDecorationWidth(child);
            int top = manager.getTopDecorationHeight(child);
            int bottom = manager.getBottomDecorationHeight(child);
            c.drawRect(bounds.left, bounds.top, bounds.left + left, bounds.bottom, paint);
            c.drawRect(bounds.right - right, bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + top, paint);
            c.drawRect(bounds.left, bounds.bottom - bottom, bounds.right, bounds.bottom, paint);
        }
    }
}
