/*
 * Logs in to the stubbed cloud in cloud and checks the main screen's plant tab: its overview
 * figures, device rows, alarm notice and plant switcher. plantTab waits until today's energy is
 * shown and the list holds three rows, then waits for outstanding replies, so each test starts
 * from a settled tab. Screens started from the tab are taken from the intents the main screen
 * started. They are then built with Robolectric to check what they show. The test data comes from
 * the cloud state, and the third test adds a plant to that state before logging in.
 */
package com.welbedex.shinephone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.PlantTestBase;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.PlantDeviceListV3Activity;
import com.welbedex.shinephone.map.BaiduMap2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cloudstub.CloudState;

/** The plant tab: overview, devices, alarms, another plant. */
public class Fragment1V3Test extends PlantTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen after login, its plant tab loaded. */
    private static MainActivity plantTab() throws Exception {
        MainActivity main = login();
        // Both conditions are needed: today's figure and the three list rows come from separate
        // replies.
        waitFor(() -> !text(main.getWindow().getDecorView(), R.id.tvToday).isEmpty()
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        waitForReplies();
        later(0);
        return main;
    }

    @Test
    public void afterLoginThePlantTabShowsItsOverviewAndADeviceRowOpensTheDeviceList() throws Exception {
        MainActivity main = plantTab();
        View tab = main.getWindow().getDecorView();
        assertEquals("Demo plant", text(tab, R.id.title));
        assertEquals("0 W", text(tab, R.id.tvPower));
        assertEquals("18.6 kWh", text(tab, R.id.tvToday));
        assertEquals("21567.3 kWh", text(tab, R.id.tvTotal));
        assertEquals("21502.6 kg", text(tab, R.id.tvCo2));
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.rvWeather)).getAdapter().getItemCount());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // An exact height of 4000 lays out every row, so texts and getChildAt can reach all of
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        String rows = texts(list);
        // The message passes the joined row texts, so a failure shows what the rows held.
        assertTrue(rows, rows.contains("Roof datalogger|") && rows.contains("Roof inverter|"));
        // The third row opens the device list, with the first plant's id in the plantId extra.
        click(list.getChildAt(2));
        Intent devices = started(main, PlantDeviceListV3Activity.class);
        assertEquals(cloud.state.accounts.get("demo").plants.get(0).plantId, devices.getStringExtra("plantId"));

        PlantDeviceListV3Activity deviceList = Robolectric.buildActivity(PlantDeviceListV3Activity.class, devices).setup().get();
        RecyclerView found = deviceList.findViewById(R.id.recyclerView);
        // The device list loads two devices from the cloud before the search is tried.
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        click(deviceList.findViewById(R.id.ivRight));
        assertEquals(View.VISIBLE, deviceList.findViewById(R.id.vContainerSearch).getVisibility());
        ((EditText) deviceList.findViewById(R.id.etSearch)).setText("INV");
        click(deviceList.findViewById(R.id.ivSearch));
        later(0);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(texts(found).contains("INV0000001"));
    }

    @Test
    public void thePlantsAlarmRunsInTheNoticeAndOpensThePlantOnTheMap() throws Exception {
        MainActivity main = plantTab();
        View notice = main.findViewById(R.id.rlMarquee);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // tvGravity shows the alarm count, here 1.
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.tvGravity));
        // The notice joins the alarm's time, the plant name and the alarm text.
        assertEquals("2024-05-02 11:20 Demo plant: Grid voltage high", text(notice, R.id.looperMarquee));
        click(main.findViewById(R.id.looperMarquee));
        BaiduMap2Activity map = Robolectric.buildActivity(BaiduMap2Activity.class, started(main, BaiduMap2Activity.class)).setup().get();
        assertEquals("Demo plant", text(map.getWindow().getDecorView(), R.id.tvPlantName));
        // The map screen shows the plant's country, city and street run together with no
        // separators.
        assertEquals("GermanyFreiburgSolarstrasse 1", text(map.getWindow().getDecorView(), R.id.tvAddress));

        // Closing the notice hides it, and tapping the alarm count shows it again.
        click(main.findViewById(R.id.flCancleLooper));
        assertEquals(View.GONE, notice.getVisibility());
        click(main.findViewById(R.id.tvGravity));
        assertEquals(View.VISIBLE, notice.getVisibility());
    }

    @Test
    public void anotherPlantPickedFromTheTitleIsShown() throws Exception {
        // The second plant is added before login, so it is already in the account's plant list
        // when the title's dialog is built.
        CloudState.Plant second = new CloudState.Plant("900", "Barn roof");
        cloud.state.accounts.get("demo").plants.add(second);
        cloud.state.plantState.plant(second).eYearKwh = 42;
        MainActivity main = plantTab();
        click(main.findViewById(R.id.title));
        tap(dialog(main), "Barn roof");
        // Only the second plant has a year energy of 42, so seeing "42 kWh" shows that its data
        // has loaded.
        waitFor(() -> "42 kWh".equals(text(main.getWindow().getDecorView(), R.id.tvYear)));
        waitForReplies();
        assertEquals("Barn roof", text(main.getWindow().getDecorView(), R.id.title));
        // After the switch the list holds exactly one row.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 1);
    }
}
