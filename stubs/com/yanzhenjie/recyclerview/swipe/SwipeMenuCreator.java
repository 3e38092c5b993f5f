/*
 * Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator): fills the
 * left and right menus of a row of the given view type.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
