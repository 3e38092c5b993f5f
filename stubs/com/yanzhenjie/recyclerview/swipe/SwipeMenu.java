/*
 * Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe.SwipeMenu): the buttons on one
 * side (left or right) of a row's swipe menu.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final int direction;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(int direction) {
        this.direction = direction;
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        items.remove(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }

    public boolean hasMenuItems() {
        return !items.isEmpty();
    }
}
