/*
 * Opens the datalogger's advanced settings against a local DataloggerStandIn. It checks the four
 * tabs' values, the unlock dialog, a write with read-back, the no-change refusal and quitting the
 * hotspot. Before each test, open() sets a history account, builds the screen with the extras the
 * Wi-Fi step passes, and waits for the socket and the first tab's values. tab() selects a tab and
 * waits for the new read frame; unlock() types a password into the unlock dialog. All helpers
 * share the settings field, and each test starts on the first tab with the screen locked.
 */
package com.welbedex.shinephone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.PlantTestBase;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.util.max.SocketClientUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import datalogstub.DataloggerStandIn;

/** The datalogger's advanced settings over its hotspot. */
public class DatalogerApSettingsTest extends PlantTestBase {

    private DataloggerStandIn device;
    private DatalogerApSettingsActivity settings;

    @Before
    public void open() throws Exception {
        device = new DataloggerStandIn("DEMO000001").start();
        LoginHistoryBean account = new LoginHistoryBean();
        account.setUsername("demo");
        account.setPwd("123456");
        // The unlock dialog accepts this account's password, so 123456 unlocks and 654321 does
        // not.
        ShineApplication.getInstance().setUserBean(account);
        // as the Wi-Fi step opens it
        settings = Robolectric.buildActivity(DatalogerApSettingsActivity.class, new Intent()
                .putExtra("ip", "127.0.0.1").putExtra("port", device.port()).putExtra("devId", "0000000000")).setup().get();
        waitFor(() -> SocketClientUtil.newInstance().getSocket() != null);
        Thread.sleep(100);
        later(3500);
        // The first tab is ready once its IP field shows the device's value.
        waitFor(() -> "192.168.10.100".equals(text(R.id.et_ip)));
    }

    @After
    public void close() throws Exception {
        closeDeviceLink();
        device.stop();
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private void tab(int i) throws Exception {
        // The frame count taken before switching tabs lets the wait notice the read frame the new
        // tab sends.
        int before = device.received.size();
        ((TabLayout) settings.findViewById(R.id.tab_title)).getTabAt(i).select();
        later(0);
        // The wait also requires the next button not to be pressed; idling once more afterwards
        // lets the read's reply fill the fields.
        waitFor(() -> device.received.size() > before && !settings.findViewById(R.id.btn_next).isPressed());
        Thread.sleep(100);
        later(0);
    }

    private void unlock(String password) {
        click(settings.findViewById(R.id.cl_unlock));
        type(dialog(settings), password);
        tap(dialog(settings), settings.getString(R.string.all_ok));
    }

    @Test
    public void theTabsReadTheLoggerAndOnlyTheAccountPasswordUnlocks() throws Exception {
        assertEquals("192.168.10.1", text(R.id.et_gateway));
        tab(1);
        assertEquals("server.welbedex.com", text(R.id.et_server_domain));
        assertEquals("47.254.10.20", text(R.id.et_server_ip));
        tab(2);
        assertEquals("ShineWiFi-X", text(R.id.et_device_type));
        assertEquals("3.1.0.2", text(R.id.et_version));
        tab(3);
        assertEquals("5", text(R.id.et_intervals));
        assertEquals("2024-05-02 10:00:00", text(R.id.et_datalog_time));

        // Editing a field while locked only shows the unlock toast.
        click(settings.findViewById(R.id.et_intervals));
        assertEquals(settings.getString(R.string.unlock_setting), ShadowToast.getTextOfLatestToast());
        unlock("654321");
        assertEquals(settings.getString(R.string.m密码错误), ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the write button hidden and the screen locked.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_next).getVisibility());
        unlock("123456");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.cl_unlock).getVisibility());
    }

    @Test
    public void aChangedValueIsWrittenAndReadBackNoChangeIsRefusedAndQuitRestarts() throws Exception {
        unlock("123456");
        tab(3);
        click(settings.findViewById(R.id.et_intervals));
        type(dialog(settings), "10");
        tap(dialog(settings), settings.getString(R.string.all_ok));
        int before = device.received.size();
        click(settings.findViewById(R.id.btn_next));
        // the write, then the read that follows its success
        waitFor(() -> device.received.size() >= before + 2);
        Thread.sleep(100);
        later(0);
        // Key 4 now holds 10, key 31 keeps its earlier value, and the read after the write shows
        // 10 in the field.
        assertEquals("10", device.params.get(4));
        assertEquals("2024-05-02 10:00:00", device.params.get(31));
        assertEquals("10", text(R.id.et_intervals));

        click(settings.findViewById(R.id.btn_next));
        // Pressing next again without edits, here and on tabs 2 and 1, is refused with the
        // no-change toast.
        assertEquals(settings.getString(R.string.设置未做任何更改), ShadowToast.getTextOfLatestToast());
        tab(2);
        click(settings.findViewById(R.id.btn_next));
        assertEquals(settings.getString(R.string.设置未做任何更改), ShadowToast.getTextOfLatestToast());
        tab(1);
        click(settings.findViewById(R.id.btn_next));
        assertEquals(settings.getString(R.string.设置未做任何更改), ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.tv_quite_ap));
        tap(dialog(settings), settings.getString(R.string.all_ok));
        // Quitting restarts the device once and returns to main with CLEAR_TOP among its flags,
        // finishing this screen.
        waitFor(() -> device.restarts == 1);
        Intent main = started(settings, MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(settings.isFinishing());
    }
}
