/*
 * Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge): which menu
 * button was tapped: the side, the row's position in the caller's adapter and the button's index;
 * closeMenu closes the row's menu.
 */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final int direction;
    private final int adapterPosition;
    private final int position;
    private final Runnable closer;

    SwipeMenuBridge(int direction, int adapterPosition, int position, Runnable closer) {
        this.direction = direction;
        this.adapterPosition = adapterPosition;
        this.position = position;
        this.closer = closer;
    }

    public int getDirection() {
        return direction;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        closer.run();
    }
}
