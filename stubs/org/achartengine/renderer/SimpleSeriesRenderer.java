/*
 * Stand-in for achartengine (org.achartengine.renderer.SimpleSeriesRenderer): a series' colour.
 */
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {
    private int color = Color.BLUE;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
