/*
 * Checks how the boost's working mode is chosen from the home menu. The modes helper opens the
 * home, picks the mode-setting menu item and opens the mode list. The PV linkage row leads to a
 * priority screen, which starts the linkage screen with the chosen loads as extras. The smart mode
 * row leads, after a warning dialog, to a load list that starts the smart screen for the tapped
 * load. Started intents are mostly inspected rather than opened, so their extras can be checked
 * directly.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.BoostLoadListActivity;
import com.welbedex.shinephone.bean.smarthome.LoadBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The boost's working mode, PV linkage (which loads, in which order) or smart mode. */
public class BoostModeTest extends BoostTest {

    /**
     * Each call builds a fresh home through home(), which waits for its three load rows before the
     * menu is used.
     */
    private BoostModeChoiseActivity modes() throws Exception {
        GroBoostActivity home = home();
        GroBoostActivityTest.menu(home, R.id.action_mode_setting);
        return next(home, BoostModeChoiseActivity.class);
    }

    @Test
    public void pvLinkageTakesTheChosenLoadsInTheirOrder() throws Exception {
        BoostModeChoiseActivity modes = modes();
        click(row(modes.findViewById(R.id.rv_mode), 0));
        PriorityActivity priority = next(modes, PriorityActivity.class);
        RecyclerView selected = priority.findViewById(R.id.rv_list_selected);
        RecyclerView others = priority.findViewById(R.id.rv_list_unseleted);
        assertEquals(2, rows(selected));  // in priority "1_2_0" and in PV linkage
        // Loads that are not yet in linkage are listed separately, with the towel rail first.
        assertEquals("Towel rail", GroBoostActivityTest.text(row(others, 0), R.id.tv_name));

        click(row(selected, 1).findViewById(R.id.iv_selected));  // the heat pump goes out
        click(row(others, 0).findViewById(R.id.iv_selected));    // the towel rail comes in
        click(priority.findViewById(R.id.btn_ok));
        // The linkage screen is started with a plain start, not for a result, so its intent is
        // taken and checked without opening the screen.
        Intent next = shadowOf(priority).getNextStartedActivity();
        assertEquals(BoostLinkageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("action"));
        LoadBean[] loads = new Gson().fromJson(next.getStringExtra("loadJson"), LoadBean[].class);
        // The priority string lists the chosen load numbers in order. It starts as "1_2_0" with
        // loads 1 and 2, and after load 2 leaves and load 3 joins it reads "1_3_0".
        assertEquals("1_3_0", loads[0].getPriority());
        assertEquals("1_3_0", loads[1].getPriority());
        // Each load in loadJson carries its own loadMode, and all of them carry the new priority.
        assertEquals("0", loads[0].getLoadMode());
        assertEquals("1", loads[1].getLoadMode());
        assertEquals("0", loads[2].getLoadMode());
        // The meter list is passed as a JSON array of two meter ids.
        assertEquals("[\"MT0001\",\"MT0002\"]", next.getStringExtra("ameterlist"));
    }

    @Test
    public void pvLinkageWithoutALoadIsRefused() throws Exception {
        BoostModeChoiseActivity modes = modes();
        click(row(modes.findViewById(R.id.rv_mode), 0));
        PriorityActivity priority = next(modes, PriorityActivity.class);
        RecyclerView selected = priority.findViewById(R.id.rv_list_selected);
        // The first tap moves the top selected load out, so the second tap hits the next load,
        // which has moved up to row 0. That leaves nothing selected.
        click(row(selected, 0).findViewById(R.id.iv_selected));
        click(row(selected, 0).findViewById(R.id.iv_selected));
        click(priority.findViewById(R.id.btn_ok));
        assertEquals(priority.getString(R.string.m396选择要添加的设备), ShadowToast.getTextOfLatestToast());
        // Refused: only a toast, and no screen is started.
        assertNull(shadowOf(priority).getNextStartedActivity());
    }

    @Test
    public void smartModeWarnsThenOpensTheChosenLoad() throws Exception {
        BoostModeChoiseActivity modes = modes();
        // Row 1 is smart mode, which first shows a warning dialog that must be confirmed.
        click(row(modes.findViewById(R.id.rv_mode), 1));
        tap(dialog(modes), "OK");
        BoostLoadListActivity list = next(modes, BoostLoadListActivity.class);
        RecyclerView loads = list.findViewById(R.id.rv_load);
        click(row(loads, 2));
        Intent smart = shadowOf(list).getNextStartedActivity();
        assertEquals(BoostSmartActivity.class.getName(), smart.getComponent().getClassName());
        // The load id is the device id plus the load number, so row 2 is "BST0001_3".
        assertEquals("BST0001_3", smart.getStringExtra("loadId"));
        assertEquals("1", smart.getStringExtra("action"));  // already in smart mode: its settings are shown
        click(row(loads, 0));
        // A load that is not in smart mode is opened with action "0" instead.
        assertEquals("0", shadowOf(list).getNextStartedActivity().getStringExtra("action"));
    }
}
