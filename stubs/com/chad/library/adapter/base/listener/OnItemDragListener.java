/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener
 * .OnItemDragListener): told by BaseItemDraggableAdapter when a row drag starts, each time the
 * dragged row moves over another (data positions, after the data list was reordered), and when
 * the drag ends.
 */
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target,
            int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
