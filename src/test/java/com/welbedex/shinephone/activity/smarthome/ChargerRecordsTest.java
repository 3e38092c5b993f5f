package com.welbedex.shinephone.activity.smarthome;

import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.dashboard;
import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.panel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.gson.Gson;
import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.junit.Test;

import java.util.Calendar;

import cloudstub.ChargerState;

/**
 * A charger's records and charts from what the cloud holds; the advanced network settings over
 * its socket; the tutorial, update and upgrade screens.
 */
public class ChargerRecordsTest extends ChargerTest {

    /** Two charges on the 1st of this month (1 h at 03:00, 2 h with PV at 06:00) and a cancelled reservation. */
    private static void history() {
        ChargerState.Charger charger = charger("CH0001");
        for (int hours = 1; hours <= 2; hours++) {
            // For hours 1 and 2, each session starts hours × 3 h after the month start (03:00 and
            // 06:00) and lasts `hours` hours.
            ChargerState.Session session = new ChargerState.Session(hours, 1, monthStart() + hours * 3 * 3600000L, 0.3, 7.36);
            session.end = session.start + hours * 3600000L;
            // pvShare is 0 for the first charge and 1 for the second.
            session.pvShare = hours - 1;
            charger.records.add(session);
        }
        // userStatus "2" is the value the preset test sees after a cancel, so this reservation
        // lists as cancelled.
        ChargerState.Reservation old = new ChargerState.Reservation(9, 1);
        old.expiryDate = "2024-05-01T07:30:00.000Z";
        old.cKey = "G_SetEnergy";
        old.userStatus = "2";
        charger.reservationRecords.add(old);
    }

    /**
     * Sets the calendar to the 1st of this month at 00:00, so both seeded charges fall in the
     * current month.
     */
    private static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void theRecordsListTheFinishedChargesAndReservationsAndTheChartsTheirSums() throws Exception {
        history();
        click(panel(dashboard()).findViewById(R.id.ll_record));
        ChargeHistoryActivity records = open(ChargeHistoryActivity.class, waitForScreen(ChargeHistoryActivity.class));
        RecyclerView charges = records.findViewById(R.id.rlv_charge_history);
        waitFor(() -> rows(charges) == 2);
        // 14.72 is 2 × 7.36, the energy shown on the first row.
        assertEquals("14.72kWh", ((TextView) row(charges, 0).findViewById(R.id.tv_ele_value)).getText().toString());
        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView reservations = records.findViewById(R.id.rlv_charge_sechdule);
        waitFor(() -> rows(reservations) == 1);

        ChargeChartActivity charts = open(ChargeChartActivity.class, intent(ChargeChartActivity.class).putExtra("chargepile", pileJson("CH0001")));
        CombinedChart cost = charts.findViewById(R.id.chart_charge_cost);
        CombinedChart self = charts.findViewById(R.id.chart_self_consumption);
        waitFor(() -> cost.getData() != null && self.getData() != null);
        // 22.1 is 7.36 + 14.72 = 22.08 rounded, and 66.7 is 14.72 / 22.08 as a percentage, each
        // within the tolerance given.
        assertEquals(22.1f, cost.getData().getBarData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(66.7f, self.getData().getLineData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.1f);
    }

    @Test
    public void advancedSettingsWriteTheModeAndServerAndKeepTheMeterInterval() throws Exception {
        // Listing "host" in sfield makes the server row ask for a password before its value can be
        // edited.
        SmartHomeConstant.setNoConfigBean(new Gson().fromJson("{\"sfield\":[\"host\"],\"configWord\":\"MTIxMjEy\"}", NoConfigBean.class));
        startDevice("CH0001", 2);
        ChargeWiFiConfigActivity wifi = open(ChargeWiFiConfigActivity.class,
                intent(ChargeWiFiConfigActivity.class).putExtra("chargepile", pileJson("CH0001")).putExtra("server_ip", "127.0.0.1"));
        handshake();
        click(wifi.findViewById(R.id.tv_setwifi_guide));
        Intent intent = waitForScreen(ChargeAdvancedActivity.class);
        clearLog();
        ChargeAdvancedActivity activity = open(ChargeAdvancedActivity.class, intent);
        handshake();
        answered(0x05);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertEquals("DHCP", rowValue(rows, 0));
        // Row 4 takes the password "121212" first and then the server URL, which is written to
        // offset 0, length 70, of block 0x04.
        clickRow(rows, 4);
        inputInDialog(activity, "121212");
        inputInDialog(activity, "ws://charge.example/ocpp");
        clickRow(rows, 0);
        // Choosing item 0 on the mode row is saved as "0" at offset 77 of block 0x02.
        pick(0);
        menu(activity, R.id.item_save);
        tapInDialog(activity, activity.getString(R.string.all_ok));
        waitFor(activity::isFinishing);
        assertEquals("0", device.text(0x02, 77, 1));
        assertEquals("ws://charge.example/ocpp", device.text(0x04, 0, 70));
        // Offset 98, length 4, of block 0x04 still reads "15" after the save, because that field
        // was not edited.
        assertEquals("15", device.text(0x04, 98, 4));
    }

    @Test
    public void theTutorialUpdateAndUpgradeScreensOpen() {
        ChargeTutorialsActivity tutorials = open(ChargeTutorialsActivity.class, intent(ChargeTutorialsActivity.class));
        // Only checks that the tutorial screen has set an image on iv_charge.
        assertTrue(((android.widget.ImageView) tutorials.findViewById(R.id.iv_charge)).getDrawable() != null);
        ChargeUpdataActivity update = open(ChargeUpdataActivity.class, intent(ChargeUpdataActivity.class).putExtra("chargepile", pileJson("CH0001")));
        click(update.findViewById(R.id.tv_new_version));
        // Each tap on the update screen must start the expected activity; the upgrade screen is
        // then opened with the intent that was captured.
        open(ChargeUpgradeActivity.class, shadowNext(update, ChargeUpgradeActivity.class));
        click(update.findViewById(R.id.v_auto_update));
        shadowNext(update, AutoUpgradeActivity.class);
    }

    private static Intent shadowNext(android.app.Activity activity, Class<?> type) {
        // Robolectric hands back the next started intent and removes it from the queue, so each
        // call sees a fresh start.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
