/*
 * Formats chart axis values with three decimals when strictly between 0 and 1, e.g. 0.125, and
 * with two otherwise, e.g. 1.5 or -0.25.
 */
package com.welbedex.shinephone.util.smarthome;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welbedex.shinephone.util.MyUtils;

public class YDouble2ScaleValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return MyUtils.double2String(value, (value > 0 && value < 1) ? 3 : 2);
    }
}
