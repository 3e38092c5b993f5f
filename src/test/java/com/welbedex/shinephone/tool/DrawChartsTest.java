/*
 * One test checks the day chart built by `DrawCharts.execute` from a list of value arrays. It
 * checks the series size, the x spacing, the y-axis headroom, the colour, and that an empty list
 * gives null.
 */
package com.welbedex.shinephone.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.achartengine.chart.XYChart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The one-day power curve. */
@RunWith(RobolectricTestRunner.class)
public class DrawChartsTest {

    @Test
    public void aDaysValuesBecomeAHalfHourCurveWithHeadroomAndNoValuesNoChart() {
        // The day has 47 values, and only point 23 is non-zero at 95.
        double[] day = new double[47];
        day[23] = 95;
        List<double[]> values = Collections.singletonList(day);
        XYChart chart = new DrawCharts().execute(RuntimeEnvironment.getApplication(), values, "2024-05-02", "95", 1, 0, 95, 0, 0xff28de6d);
        assertEquals(1, chart.getDataset().getSeriesCount());
        assertEquals(47, chart.getDataset().getSeriesAt(0).getItemCount());
        // Point 23 falls at x 12.0.
        assertEquals(12.0, chart.getDataset().getSeriesAt(0).getX(23), 0);
        // With a largest value of 95 the y-axis top is 104, leaving room above the curve.
        assertEquals(104, chart.getRenderer().getYAxisMax(), 0);
        assertEquals(0xff28de6d, chart.getRenderer().getSeriesRendererAt(0).getColor());
        // An empty list gives no chart.
        assertNull(new DrawCharts().execute(RuntimeEnvironment.getApplication(), new ArrayList<>(), "", "", 1, 0, 0, 0, 0));
    }
}
