package com.welbedex.shinephone.activity.smarthome;

import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.dashboard;
import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.panel;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;

import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Charging modes: off-peak periods (overlaps refused) and PV linkage, chosen on the panel and saved. */
public class ChargerModeTest extends ChargerTest {

    /** Picks a mode on the gun panel's mode popup and enters its settings screen. */
    private static void chooseMode(GroChargeActivity dashboard, int modeIcon) {
        // The popup is taken from Robolectric's most recently shown popup window, so it must be
        // fetched right after the tap that opens it.
        click(panel(dashboard).findViewById(R.id.v_mode_backgroud));
        View popup = shadowOf(ShineApplication.getInstance()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(modeIcon));
        click(popup.findViewById(R.id.tv_enter));
    }

    /**
     * Tapping a rate row's time selector opens two pickers in a row, first the start hour and then
     * the end hour, both on the hour.
     */
    private static void setPeriod(ChargeOffPeakActivity activity, int row, int fromHour, int toHour) {
        RecyclerView rows = activity.findViewById(R.id.rv_rates);
        click(row(rows, row).findViewById(R.id.ll_select_time));
        pickTime(activity, fromHour, 0);
        pickTime(activity, toHour, 0);
    }

    @Test
    public void offPeakPeriodsStartFromTheCheapestRateAndOverlapsOrALoneDecimalPointAsTheEnergyAreRefused() throws Exception {
        GroChargeActivity dashboard = dashboard();
        chooseMode(dashboard, R.id.iv_off_peak);
        ChargeOffPeakActivity activity = open(ChargeOffPeakActivity.class, waitForScreen(ChargeOffPeakActivity.class));
        click(activity.findViewById(R.id.tv_rates_add));
        // The added row 1 runs from 06:00 to 08:00, which overlaps the first period of
        // 00:00-07:00, so confirming is refused and the gun stays in "fast".
        setPeriod(activity, 1, 6, 8);
        click(activity.findViewById(R.id.btn_confirm));
        assertEquals(activity.getString(R.string.时间不能重叠), toast());
        assertEquals("fast", charger("CH0001").gun(1).mode.get("mode"));

        // Moving row 1 to 22:00-23:00 removes the overlap, which is why the saved string lists
        // 00:00-07:00 and 22:00-23:00.
        setPeriod(activity, 1, 22, 23);
        click(activity.findViewById(R.id.iv_boost_onoff));
        click(activity.findViewById(R.id.tv_time_value));
        pickTime(activity, 2, 0);
        // With boost on, an energy of "." alone is refused with the charge_energy toast.
        type(activity, R.id.et_ele_value, ".");
        click(activity.findViewById(R.id.btn_confirm));
        assertEquals(activity.getString(R.string.charge_energy), toast());
        // Turning boost off again lets the confirm go through without an energy value.
        click(activity.findViewById(R.id.iv_boost_onoff));
        click(activity.findViewById(R.id.btn_confirm));
        Map<String, String> mode = charger("CH0001").gun(1).mode;
        waitFor(() -> "offPeak".equals(mode.get("mode")));
        assertEquals("time1=00:00-07:00&time2=22:00-23:00", mode.get("G_PeriodTime"));
        // After the save, the panel's notice flipper is expected to hold two notices.
        waitFor(() -> ((ViewFlipper) panel(dashboard).findViewById(R.id.vf_notice_scroll)).getChildCount() == 2);
    }

    @Test
    public void pvLinkageWithASmartBoostIsSaved() throws Exception {
        GroChargeActivity dashboard = dashboard();
        chooseMode(dashboard, R.id.iv_pv_peak);
        ChargePVLinkageActvity activity = open(ChargePVLinkageActvity.class, waitForScreen(ChargePVLinkageActvity.class));
        // The screen fills the current-type label from an async read, so the test waits until it
        // is visible and not empty before changing anything.
        waitFor(() -> activity.findViewById(R.id.tv_current_type).getVisibility() == View.VISIBLE
                && !((android.widget.TextView) activity.findViewById(R.id.tv_current_type)).getText().toString().isEmpty());
        click(activity.findViewById(R.id.iv_boost_onoff));
        click(activity.findViewById(R.id.tv_smart));
        click(activity.findViewById(R.id.tv_time_value));
        pickTime(activity, 18, 0);
        type(activity, R.id.et_ele_value, "12");
        click(activity.findViewById(R.id.btn_confirm));
        Map<String, String> mode = charger("CH0001").gun(1).mode;
        waitFor(() -> "pvLinkage".equals(mode.get("mode")));
        assertEquals("1", mode.get("boost"));
        assertEquals("smart", mode.get("boostType"));
        // A smart boost with start time 18:00 and energy 12 is stored in `config` as
        // "contime=18:00&energy=12", and importGrid is saved as "0".
        assertEquals("contime=18:00&energy=12", mode.get("config"));
        assertEquals("0", mode.get("importGrid"));
    }

    @Test
    public void aModeThatCouldNotBeReadLeavesThePopupOnFastWithEnter() throws Exception {
        AtomicBoolean down = new AtomicBoolean(true);
        // While `down` is set, only the "select" command on /smart/chargeMode throws an
        // IOException; any other request to that route gets null back from the handler.
        cloud.route("/smart/chargeMode", request -> {
            if (down.get() && "select".equals(new JSONObject(request.body).optString("cmd"))) {
                throw new IOException("mode service down");
            }
            return null;
        });
        try {
            GroChargeActivity dashboard = dashboard();
            click(panel(dashboard).findViewById(R.id.v_mode_backgroud));
            View popup = shadowOf(ShineApplication.getInstance()).getLatestPopupWindow().getContentView();
            // With no mode read, the popup shows fast's description, keeps Enter visible and hides
            // the edit action.
            assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_enter).getVisibility());
            assertEquals(View.GONE, popup.findViewById(R.id.tv_mode_edit).getVisibility());
            assertEquals(dashboard.getString(R.string.fast_descript),
                    ((android.widget.TextView) popup.findViewById(R.id.tv_mode_description)).getText().toString());
        } finally {
            // Clears the flag even if an assertion fails, so the route stops throwing for any
            // later request.
            down.set(false);
        }
    }
}
