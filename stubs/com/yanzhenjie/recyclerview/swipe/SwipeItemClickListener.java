/*
 * Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener): told
 * when a row is tapped, with the row's position in the caller's adapter.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
