package com.welbedex.shinephone.activity.smarthome;

import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.dashboard;
import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.panel;
import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.waitForStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cloudstub.ChargerState;

/** Presets: charging to an amount now, a timed reservation kept, shown and cancelled, values refused. */
public class ChargerPresetTest extends ChargerTest {

    /**
     * Opens the preset screen from the panel, so it gets the same intent the dashboard builds for
     * it.
     */
    private ChargePresetActivity preset(GroChargeActivity dashboard) throws Exception {
        click(panel(dashboard).findViewById(R.id.v_reservation_mode_backgroud));
        return open(ChargePresetActivity.class, waitForScreen(ChargePresetActivity.class));
    }

    @Test
    public void anAmountPresetChargesToItAndBadValuesSendNothing() throws Exception {
        ChargePresetActivity activity = preset(dashboard());
        click(activity.findViewById(R.id.ll_cost));
        // Confirming with no value entered is refused with the no-task toast.
        click(activity.findViewById(R.id.btn_confirm));
        assertEquals(activity.getString(R.string.未设置执行任务), toast());
        click(activity.findViewById(R.id.cl_preset_value));
        inputInDialog(activity, "abc");
        assertEquals(activity.getString(R.string.m输入金额不正确), toast());
        click(activity.findViewById(R.id.cl_preset_value));
        // "0" passes the input check but not the confirm, which refuses it the same way as no
        // value, so no session is created.
        inputInDialog(activity, "0");
        click(activity.findViewById(R.id.btn_confirm));
        assertEquals(activity.getString(R.string.未设置执行任务), toast());
        assertNull(charger("CH0001").gun(1).session);

        // A value of 5 starts a session right away, with cKey G_SetAmount and cValue "5", and the
        // screen then finishes.
        click(activity.findViewById(R.id.cl_preset_value));
        inputInDialog(activity, "5");
        click(activity.findViewById(R.id.btn_confirm));
        waitFor(activity::isFinishing);
        ChargerState.Session session = charger("CH0001").gun(1).session;
        assertEquals("G_SetAmount", session.cKey);
        assertEquals("5", session.cValue);
    }

    @Test
    public void aDailyTimedReservationIsKeptShownAndCancelled() throws Exception {
        GroChargeActivity dashboard = dashboard();
        ChargePresetActivity activity = preset(dashboard);
        click(activity.findViewById(R.id.ll_energy));
        click(activity.findViewById(R.id.cl_preset_value));
        inputInDialog(activity, "10");
        click(activity.findViewById(R.id.cl_start_time));
        // Option 1 of the start-time dialog opens the clock, which is set to 07:30;
        // iv_every_day_next makes the reservation daily.
        chooseInDialog(activity, 1);
        pickTime(activity, 7, 30);
        click(activity.findViewById(R.id.iv_every_day_next));
        click(activity.findViewById(R.id.btn_confirm));
        waitFor(activity::isFinishing);

        ChargerState.Gun gun = charger("CH0001").gun(1);
        assertEquals("Reserved", gun.status);
        ChargerState.Reservation reservation = gun.reservations.get(0);
        // The expected expiry is today's local date joined to 07:30:00.000Z, with loopType 0 and
        // loopValue "07:30".
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today + "T07:30:00.000Z", reservation.expiryDate);
        assertEquals("07:30", reservation.loopValue);
        assertEquals(0, reservation.loopType);
        assertEquals("G_SetEnergy", reservation.cKey);

        waitForStatus(dashboard, dashboard.getString(R.string.m203预约充电));
        waitFor(() -> "10kWh".equals(((TextView) panel(dashboard).findViewById(R.id.tv_preset_value)).getText().toString()));
        assertTrue(((TextView) panel(dashboard).findViewById(R.id.tv_repeat_time)).getText().toString().endsWith("07:30"));
        // Tapping charge on/off while reserved cancels the reservation: the gun goes back to idle
        // and userStatus becomes "2".
        click(panel(dashboard).findViewById(R.id.cl_charge_onoff));
        waitForStatus(dashboard, dashboard.getString(R.string.m117空闲));
        assertEquals("2", reservation.userStatus);

        click(panel(dashboard).findViewById(R.id.ll_record));
        ChargeHistoryActivity records = open(ChargeHistoryActivity.class, waitForScreen(ChargeHistoryActivity.class));
        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView reservations = records.findViewById(R.id.rlv_charge_sechdule);
        waitFor(() -> rows(reservations) == 1);
        // The records screen lists the cancelled reservation on its second page, with the status
        // text "Cancelled".
        assertEquals("Cancelled", ((TextView) row(reservations, 0).findViewById(R.id.tv_status)).getText().toString());
    }
}
