/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Legend): keeps the
 * custom entries and the placement settings it is given, to be read back. The chart stand-in
 * draws the custom entries (or one per data set) in a row under the plot.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private final List<LegendEntry> customEntries = new ArrayList<>();
    private boolean custom;
    private boolean wordWrapEnabled;
    private boolean drawInside;
    private LegendForm form = LegendForm.SQUARE;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public void setCustom(List<LegendEntry> entries) {
        customEntries.clear();
        customEntries.addAll(entries);
        custom = true;
    }

    public void resetCustom() {
        customEntries.clear();
        custom = false;
    }

    public boolean isLegendCustom() {
        return custom;
    }

    /**
     * Only custom entries are kept, so without setCustom this gives an empty array; the library
     * returns the entries it computed from the data sets.
     */
    public LegendEntry[] getEntries() {
        return customEntries.toArray(new LegendEntry[0]);
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }
}
