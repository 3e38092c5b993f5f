/*
 * Drives the boost home screen under Robolectric and checks what it shows against
 * cloud.state.boost: the title, the status, the power and today's energy, the load rows, and the
 * charts for each period. Expected numbers are worked out from the same state the screen loads,
 * through BoostState.energy and BoostState.power, so the assertions hold for whatever data that
 * state has rather than for fixed figures. Charts are read through chart(), which takes the first
 * child of the chartsview container. Waits go through entries(), which gives -1 until a chart has
 * data.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.welbedex.shinephone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Locale;

import cloudstub.BoostState;

/**
 * Extends BoostTest, whose cloud field holds the state that every expected figure below is
 * computed from.
 */
public class GroBoostActivityTest extends BoostTest {

    @Test
    public void homeShowsStatusPowerEnergyAndLoads() throws Exception {
        GroBoostActivity home = home();
        assertEquals("My boost", text(home, R.id.tv_title));
        assertEquals("Connected", text(home, R.id.tv_status_onoff));
        // 1200W for the first load plus 800W left for the other load that is on adds up to the
        // 2000W header.
        assertEquals("2000W", text(home, R.id.tv_power_value));  // the two loads that are on
        // Today's energy summed over every load of BST0001, computed with the same false flag the
        // month chart check uses for its first bar.
        double today = cloud.state.boost.energy(cloud.state.boost.loadIds("BST0001"), LocalDate.now(), false);
        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale; %.1f
        // rounds, so 3.46 is expected as "3.5kWh".
        assertEquals(String.format(Locale.ROOT, "%.1fkWh", today), text(home, R.id.tv_ele_value));
        RecyclerView loads = home.findViewById(R.id.rv_boost_info);
        assertEquals("Water heater", text(row(loads, 0), R.id.tv_device_name));
        assertEquals("1200W", text(row(loads, 0), R.id.tv_power_value));
        assertEquals("PV linkage", text(row(loads, 0), R.id.tv_mode_value));
        assertEquals("Smart mode", text(row(loads, 2), R.id.tv_mode_value));
        // The test also requires the day chart to be filled, which happens after the header values
        // are already shown.
        waitFor(() -> chart(home, LineChart.class).getData() != null);
    }

    @Test
    public void chartsFollowThePeriodAndTheChosenDate() throws Exception {
        GroBoostActivity home = home();
        // Forty days back is more than any month's length, so the picked day always lies in an
        // earlier month than today.
        LocalDate day = LocalDate.now().minusDays(40);
        click(home.findViewById(R.id.ll_time_group));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while LocalDate's are one-based, hence the minus one: a
        // March date is set as month 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The day curve is complete once it holds BoostState.SAMPLES entries.
        waitFor(() -> entries(chart(home, LineChart.class)) == BoostState.SAMPLES);
        IDataSet<?> curve = chart(home, LineChart.class).getData().getDataSetByIndex(0);
        Entry noon = curve.getEntryForIndex(48);
        // Sample 48 sits at x = 720, so x advances 15 per sample (48 × 15 = 720).
        assertEquals(720f, noon.getX(), 0);
        double watts = 0;
        // The expected y adds up, over every load of the boost, the power at sample 48 taken from
        // the first array of that load's data for the picked day; 0.1 allows for float rounding.
        for (String id : cloud.state.boost.loadIds("BST0001")) {
            watts += BoostState.power(cloud.state.boost.energy.get(id).get(day)[0], 48);
        }
        assertEquals(watts, noon.getY(), 0.1);
        assertEquals(day.toString(), text(home, R.id.tvTime));

        // Switching the period goes back to the current date, so the month view shows this month
        // and not the picked day's.
        click(home.findViewById(R.id.radio_month));
        LocalDate today = LocalDate.now();
        // One bar for each day elapsed so far this month, so 17 bars on the 17th.
        waitFor(() -> entries(chart(home, BarChart.class)) == today.getDayOfMonth());
        Entry first = chart(home, BarChart.class).getData().getDataSetByIndex(0).getEntryForIndex(0);
        double kWh = cloud.state.boost.energy(cloud.state.boost.loadIds("BST0001"), today.withDayOfMonth(1), false);
        // Bars are numbered from day 1, not from 0.
        assertEquals(1f, first.getX(), 0);
        assertEquals(kWh, first.getY(), 0.11);
        // The first seven characters of an ISO date are year and month, in the form yyyy-MM.
        assertEquals(today.toString().substring(0, 7), text(home, R.id.tvTime));

        click(home.findViewById(R.id.radio_year));
        // The year view has one bar for each month so far, its x being the month number.
        waitFor(() -> entries(chart(home, BarChart.class)) == today.getMonthValue());
        click(home.findViewById(R.id.radio_all));
        // One bar for each calendar year from the year 900 days ago up to this year: 900 days is
        // two years and about 170 days, so this gives 4 bars early in the year and 3 bars later
        // on.
        waitFor(() -> entries(chart(home, BarChart.class)) == (today.getYear() - today.minusDays(900).getYear() + 1));
        assertEquals(String.valueOf(today.getYear()), text(home, R.id.tvTime));

        // the plant's self-use: consumption bars and the self-used share
        click(home.findViewById(R.id.radio_month));
        click(home.findViewById(R.id.cl_condition));
        // Item 1 of the condition picker turns the chart into a CombinedChart that holds
        // consumption bars and a self-use line.
        pick(1);
        waitFor(() -> chart(home, CombinedChart.class).getData() != null);
        assertEquals(today.getDayOfMonth(), chart(home, CombinedChart.class).getData().getBarData().getEntryCount());
        float rate = chart(home, CombinedChart.class).getData().getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY();
        // The line is the self-used share in percent: the first day's energy with the true flag
        // over its total, so 2.0 of 5.0 kWh gives 40, within 1 point.
        assertEquals(100 * cloud.state.boost.energy(cloud.state.boost.loadIds("BST0001"), today.withDayOfMonth(1), true) / kWh, rate, 1);
    }

    @Test
    public void lostBoostShowsOfflineAndWithoutLoadsTheModeIsRefused() throws Exception {
        // Both changes are made before the screen opens, so its first load already sees a lost
        // boost with no loads.
        boost().lost = true;
        boost().loads.clear();
        GroBoostActivity home = open(GroBoostActivity.class, new Intent().putExtra("devId", "BST0001"));
        waitFor(() -> "Offline".equals(text(home, R.id.tv_status_onoff)));
        // With no loads left, the power adds up to 0W.
        assertEquals("0W", text(home, R.id.tv_power_value));
        menu(home, R.id.action_mode_setting);
        // Without loads the mode menu only shows a toast and starts no screen.
        assertEquals(home.getString(R.string.m212暂时还没有设备), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * type.cast throws ClassCastException when the chart shown is of another type, so asking for
     * the wrong chart fails instead of returning null.
     */
    static <C extends Chart<?>> C chart(GroBoostActivity home, Class<C> type) {
        return type.cast(((ViewGroup) home.findViewById(R.id.chartsview)).getChildAt(0));
    }

    static int entries(Chart<?> chart) {
        // -1 lets a wait compare with a count without a null check; getEntryCount sums the entries
        // over all data sets.
        return chart.getData() == null ? -1 : chart.getData().getEntryCount();
    }

    static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fires the toolbar item as a tap would, then idle() runs posted work such as toasts before
     * the caller asserts.
     */
    static void menu(GroBoostActivity home, int item) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        idle();
    }
}
