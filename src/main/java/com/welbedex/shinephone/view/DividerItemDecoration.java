package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of a colour resource and a thickness in pixels after each row of a list (below it in a
 * vertical list, right of it in a horizontal one); after the last row only when drawLast is true.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int orientation;
    private final boolean drawLast;
    private final int size;

    public DividerItemDecoration(Context context, int orientation, boolean drawLast, int colorRes, int size) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        this.orientation = orientation;
        this.drawLast = drawLast;
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!drawLast && position == state.getItemCount() - 1) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        GridDivider.drawOffsets(c, parent, paint);
    }
}
