/*
 * The delete button of a timing row was tapped: the row's position in the list.
 */
package com.welbedex.shinephone.bean.eventbus;

public class BoostDelTiming {

    private final int position;

    public BoostDelTiming(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
