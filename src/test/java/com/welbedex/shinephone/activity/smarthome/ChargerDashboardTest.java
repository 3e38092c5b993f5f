/*
 * Tests the charger dashboard for CH0001 against the cloud stub: a tab for each gun, and a panel
 * for the current gun's state, shown in charge_content's first child. The dashboard polls the
 * cloud, so waits that depend on a later poll call later(500) inside waitFor to move time on.
 * Tests change the stub's gun, session or owner and then pull to refresh or wait for the next
 * poll. The charging helper starts a charge on gun 1 and returns once the panel shows its figures
 * grid.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.smarthome.ChargeDataAdapter;

import org.junit.Test;

import cloudstub.ChargerState;

/** The charger's dashboard: a tab per gun, the gun's panel for its state, charging, stopping, unlocking. */
public class ChargerDashboardTest extends ChargerTest {

    /**
     * mCurrentGunBean is set once the first load of the charger has arrived, so the tests start
     * with a panel present.
     */
    static GroChargeActivity dashboard() throws InterruptedException {
        GroChargeActivity activity = open(GroChargeActivity.class, intent(GroChargeActivity.class).putExtra("device_id", "CH0001"));
        waitFor(() -> activity.mCurrentGunBean != null);
        return activity;
    }

    /** The dashboard with a charge started on gun 1 and its figures shown. */
    static GroChargeActivity charging() throws InterruptedException {
        // On the idle gun 1 the on/off card starts a charge. The figures grid exists only in the
        // charging panel, so its presence shows the charge is displayed.
        GroChargeActivity activity = dashboard();
        click(panel(activity).findViewById(R.id.card_onoff_button));
        waitFor(() -> {
            later(500);
            return panel(activity).findViewById(R.id.rv_charging_data) != null;
        });
        return activity;
    }

    static View panel(GroChargeActivity activity) {
        // Looked up afresh on every call, and never held by the helpers.
        return ((LinearLayout) activity.findViewById(R.id.charge_content)).getChildAt(0);
    }

    /** The panel's state text (status or title). */
    static String status(GroChargeActivity activity) {
        // Idle and charging panels put their state text under different ids, so the status id is
        // tried first and the title id second.
        TextView text = panel(activity).findViewById(R.id.tv_charge_status);
        if (text == null) {
            text = panel(activity).findViewById(R.id.tv_status_title);
        }
        return text.getText().toString();
    }

    /** The charging figures the panel shows (energy, cost, time, rate, current, voltage). */
    static String figures(GroChargeActivity activity) {
        RecyclerView grid = panel(activity).findViewById(R.id.rv_charging_data);
        StringBuilder text = new StringBuilder();
        // Joins each tile's content with spaces, for example "11.04kWh £3.31 1h30min … 32A 230V",
        // ending with current and voltage.
        for (Object tile : ((ChargeDataAdapter) grid.getAdapter()).getData()) {
            text.append(((com.welbedex.shinephone.bean.smarthome.ChargeDataBean) tile).getContent()).append(' ');
        }
        return text.toString().trim();
    }

    /** Lets the dashboard poll until the gun's panel shows text. */
    static void waitForStatus(GroChargeActivity activity, String text) throws InterruptedException {
        waitFor(() -> {
            later(500);
            return text.equals(status(activity));
        });
    }

    @Test
    public void eachGunHasATabWhosePanelFollowsTheGunsStateOnTheCloud() throws Exception {
        // Gun 2 is set to Preparing before the screen opens, so its tab shows that state once it
        // is selected.
        ChargerState.Gun b = charger("CH0001").gun(2);
        b.status = "Preparing";
        GroChargeActivity activity = dashboard();
        TabLayout tabs = activity.findViewById(R.id.tab_title);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Garage", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.m117空闲), status(activity));
        tabs.getTabAt(1).select();
        waitForStatus(activity, activity.getString(R.string.m119准备中));

        // Each cloud status paired with the text the panel must show for it.
        String[][] states = {{"SuspendedEV", activity.getString(R.string.m133车拒绝充电)},
                {"SuspendedEVSE", activity.getString(R.string.m668桩拒绝充电_ios)},
                {"Unavailable", activity.getString(R.string.m122不可用)},
                {"Faulted", activity.getString(R.string.abnormal_charging)}};
        // A pull reloads the charger and shows its first gun again.
        for (String[] state : states) {
            charger("CH0001").gun(1).status = state[0];
            pull(activity.findViewById(R.id.srl_pull));
            waitForStatus(activity, state[1]);
            // While suspended by the car, the panel still offers to stop the charge.
            if (state[0].equals("SuspendedEV")) {
                assertEquals("Stop charging", ((TextView) panel(activity).findViewById(R.id.tv_charge_action)).getText().toString());
            }
        }
        // By the end of the loop a CircleDialog is showing on the dashboard.
        assertNotNull(dialog(activity));
    }

    @Test
    public void startingShowsTheChargesFiguresAndStoppingShowsItsTotals() throws Exception {
        GroChargeActivity activity = charging();
        ChargerState.Session session = charger("CH0001").gun(1).session;
        // Moving the session start back 90 minutes makes the elapsed time show as 1h30min.
        session.start -= 90 * 60000;
        pull(activity.findViewById(R.id.srl_pull));
        // The cost is 11.04 kWh times the session rate, rounded to pence. At a rate of 0.3 that is
        // 3.312, then 331.2, rounded to 331, giving £3.31.
        String cost = String.format(java.util.Locale.ROOT, "£%.2f", Math.round(11.04 * session.rate * 100) / 100.0);
        waitFor(() -> figures(activity).startsWith("11.04kWh " + cost + " 1h30min"));
        // The last eight characters are the current and voltage tiles.
        assertEquals("32A 230V", figures(activity).substring(figures(activity).length() - 8));
        assertEquals("Stop charging", ((TextView) panel(activity).findViewById(R.id.tv_charge_action)).getText().toString());

        click(panel(activity).findViewById(R.id.card_onoff_button));
        tapInDialog(activity, activity.getString(R.string.all_ok));
        waitForStatus(activity, activity.getString(R.string.m120充电结束));
        // Stopping leaves gun 1 in Finishing on the stub and adds one charge record.
        assertEquals("Finishing", charger("CH0001").gun(1).status);
        waitFor(() -> figures(activity).startsWith("11.04kWh " + cost));
        assertEquals(1, charger("CH0001").records.size());
    }

    @Test
    public void aChargeWithoutAPresetKeyStillRefreshesAndBackOnFastShowsTheFastLabel() throws Exception {
        GroChargeActivity activity = charging();
        ChargerState.Gun gun = charger("CH0001").gun(1);
        // With no cKey on the session, a pull must still refresh the figures.
        gun.session.cKey = null;
        gun.session.start -= 90 * 60000;
        pull(activity.findViewById(R.id.srl_pull));
        waitFor(() -> figures(activity).contains(" 1h30min "));

        // pvLinkage with boost "1" shows the gp_mode group. Switching to fast hides that group and
        // shows the fast label.
        gun.mode.put("mode", "pvLinkage");
        gun.mode.put("boost", "1");
        pull(activity.findViewById(R.id.srl_pull));
        waitFor(() -> panel(activity).findViewById(R.id.gp_mode).getVisibility() == View.VISIBLE);
        gun.mode.put("mode", "fast");
        pull(activity.findViewById(R.id.srl_pull));
        TextView mode = panel(activity).findViewById(R.id.tv_current_mode_value);
        waitFor(() -> mode.getVisibility() == View.VISIBLE && panel(activity).findViewById(R.id.gp_mode).getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.charge_fast), mode.getText().toString());
    }

    @Test
    public void theMenusLocalSettingsGoThroughTheHotspotGuideOnce() throws Exception {
        GroChargeActivity activity = dashboard();
        // The first local-settings tap opens the hotspot guide. The second tap goes straight to
        // the Wi-Fi connect screen with the charger's serial.
        menu(activity, R.id.action_ap_setting);
        WifiSetGuideActivity guide = open(WifiSetGuideActivity.class, waitForScreen(WifiSetGuideActivity.class));
        click(guide.findViewById(R.id.btn_next));
        assertEquals("CH0001", waitForScreen(ConnetWiFiActivity.class).getStringExtra("sn"));
        menu(activity, R.id.action_ap_setting);
        waitForScreen(ConnetWiFiActivity.class);
    }

    @Test
    public void aLockedGunIsUnlocked() throws Exception {
        GroChargeActivity activity = dashboard();
        click(panel(activity).findViewById(R.id.v_lock_backgroud));
        tapInDialog(activity, activity.getString(R.string.all_ok));
        // The stub records the unlock before the panel shows it.
        waitFor(() -> "unlocked".equals(charger("CH0001").gun(1).elockstate));
        // a poll answered before the unlock may show the old state until the next poll
        waitFor(() -> {
            later(500);
            return activity.getString(R.string.m已解锁).equals(((TextView) panel(activity).findViewById(R.id.tv_title_lock)).getText().toString());
        });
        // Only gun 1 was acted on, so gun 2 has no session.
        assertNull(charger("CH0001").gun(2).session);
    }

    @Test
    public void anUnlockTheCloudRefusesLeavesTheGunShownLocked() throws Exception {
        GroChargeActivity activity = dashboard();
        // With another owner on the stub, the unlock is refused with a "No such charger" toast,
        // and both the panel and the stub stay locked.
        charger("CH0001").owner = "someone else";
        click(panel(activity).findViewById(R.id.v_lock_backgroud));
        tapInDialog(activity, activity.getString(R.string.all_ok));
        waitFor(() -> "No such charger".equals(toast()));
        assertEquals(activity.getString(R.string.m已锁住), ((TextView) panel(activity).findViewById(R.id.tv_title_lock)).getText().toString());
        assertEquals("locked", charger("CH0001").gun(1).elockstate);
    }
}
