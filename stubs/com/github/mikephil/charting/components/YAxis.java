/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.YAxis): a y axis on
 * the left or right; data sets name the one they are plotted against.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
