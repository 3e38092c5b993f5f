/*
 * Tests the boost's device-info screen for BST0001, reached from the home menu or opened directly
 * with a boostJson extra. It checks the fields shown, restarting, deleting and the hand-off to
 * load setup against the cloud's boost state.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welbedex.shinephone.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BoostInfoActivityTest extends BoostTest {

    @Test
    public void deviceInfoShowsItRestartsItAndDeletesIt() throws Exception {
        GroBoostActivity home = home();
        GroBoostActivityTest.menu(home, R.id.action_detail_setting);
        BoostInfoActivity info = next(home, BoostInfoActivity.class);
        assertEquals("BST0001", text(info, R.id.tv_sn_value));
        assertEquals("1 Demo Street", text(info, R.id.tv_mailing_address_value));
        assertEquals("V1.0.3", text(info, R.id.tv_version_value));
        assertEquals("Connected", text(info, R.id.tv_status_value));
        waitFor(() -> "Water heater".equals(text(info, R.id.tv_load_list)));

        // A restart must be counted by the cloud and confirmed with the success toast.
        click(info.findViewById(R.id.btn_reboot));
        waitFor(() -> boost().restarts == 1 && info.getString(R.string.成功).equals(ShadowToast.getTextOfLatestToast()));

        click(info.findViewById(R.id.tvDelete));
        tap(dialog(info), "OK");
        // Deleting also finishes the home screen and removes BST0001 from the cloud.
        waitFor(home::isFinishing);
        assertNull(cloud.state.boost.devices.get("BST0001"));
    }

    @Test
    public void aLostBoostDoesNotRestartAndAnUnknownOneIsNotDeleted() throws Exception {
        // The device is marked lost both in the cloud and in the JSON the screen reads, so it
        // shows Offline.
        boost().lost = true;
        String json = new JSONObject().put("devId", "BST0001").put("lost", "true").toString();
        BoostInfoActivity info = open(BoostInfoActivity.class, new Intent().putExtra("boostJson", json));
        assertEquals("Offline", text(info, R.id.tv_status_value));
        // The toast is reset so no earlier toast counts. The sleep and idle give any restart
        // request time to arrive before the test checks that none did.
        ShadowToast.reset();
        click(info.findViewById(R.id.btn_reboot));
        Thread.sleep(300);
        idle();
        assertEquals(0, boost().restarts);
        assertNull(ShadowToast.getTextOfLatestToast());

        BoostInfoActivity unknown = open(BoostInfoActivity.class,
                new Intent().putExtra("boostJson", new JSONObject().put("devId", "BST9999").toString()));
        click(unknown.findViewById(R.id.tvDelete));
        tap(dialog(unknown), "OK");
        // An unknown id fails to delete with a toast and leaves BST0001 in place.
        waitFor(() -> unknown.getString(R.string.删除失败).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cloud.state.boost.devices.containsKey("BST0001"));
    }

    @Test
    public void reconfiguringTheLoadsAsksThenLeavesForTheLoadSetup() throws Exception {
        String json = new JSONObject().put("devId", "BST0001").put("boostId", "B1001").toString();
        BoostInfoActivity info = open(BoostInfoActivity.class, new Intent().putExtra("boostJson", json));
        click(info.findViewById(R.id.cl_load));
        // The load row only asks at first; the screen finishes only after OK starts
        // BoostLoadActivity with the JSON's boostId.
        assertFalse(info.isFinishing());
        tap(dialog(info), "OK");
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(BoostLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B1001", next.getStringExtra("boostId"));
        assertTrue(info.isFinishing());
    }
}
