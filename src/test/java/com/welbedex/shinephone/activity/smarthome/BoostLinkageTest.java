/*
 * Tests the PV linkage screen of boost BST0001 and its sub-screens: timing, a load's power rule,
 * heating guarantee periods, and load removal. Each save is checked against the loads stored in
 * the cloud state, read back through load(n). Sub-screens are opened with next(...). Where the
 * linkage awaits a result, the request is first peeked and then answered with the sub-screen's
 * result. Saving a linkage that is switched on asks for confirmation first; a linkage switched off
 * saves without asking.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.smarthome.BoostLinkageBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The PV linkage's settings and each load's power rule and heating guarantee. */
public class BoostLinkageTest extends BoostTest {

    /** The settings as the priority screen opens them, with the loads as the cloud has them. */
    private BoostLinkageActivity linkage() {
        // Opens the linkage as the priority screen does, with action "1" and the cloud's loads and
        // meters passed as JSON arrays.
        return open(BoostLinkageActivity.class, new Intent().putExtra("devId", "BST0001").putExtra("action", "1")
                .putExtra("loadJson", new JSONArray(boost().loads).toString())
                .putExtra("ameterlist", new JSONArray(boost().meters).toString()));
    }

    @Test
    public void nameSwitchMeterAndTimeWindowAreSavedAndShownAgain() throws Exception {
        GroBoostActivity home = home();
        GroBoostActivityTest.menu(home, R.id.action_mode_setting);
        BoostModeChoiseActivity modes = next(home, BoostModeChoiseActivity.class);
        click(row(modes.findViewById(R.id.rv_mode), 0));
        PriorityActivity priority = next(modes, PriorityActivity.class);
        click(priority.findViewById(R.id.btn_ok));
        BoostLinkageActivity linkage = next(priority, BoostLinkageActivity.class);
        assertEquals("Demo linkage", text(linkage, R.id.etNameValue));
        assertEquals("MT0001", text(linkage, R.id.tv_ammeter_name));
        // Two loads take part in the linkage; load 3 is not among them.
        assertEquals(2, rows(linkage.findViewById(R.id.rv_conditon)));

        ((EditText) linkage.findViewById(R.id.etNameValue)).setText("Morning heat");
        click(linkage.findViewById(R.id.cl_select_ammeter));
        // Choosing item 1 of the meter list selects MT0002.
        choose(linkage, 1);
        assertEquals("MT0002", text(linkage, R.id.tv_ammeter_name));
        click(linkage.findViewById(R.id.clTimging));
        // Peeking leaves the request for next(...) to open. The intent is kept so answer(...) can
        // return the timing screen's result to the linkage.
        Intent request = shadowOf(linkage).peekNextStartedActivityForResult().intent;
        BoostLinkaTimingActivity timing = next(linkage, BoostLinkaTimingActivity.class);
        click(timing.findViewById(R.id.cl_start));
        pickTime(timing, 9, 30);
        click(((android.view.ViewGroup) timing.findViewById(R.id.ll_weeks)).getChildAt(6));  // not on Sundays
        click(timing.findViewById(R.id.tvRight));
        answer(linkage, request, timing);
        // Only the start changes; the end stays at 18:00.
        assertTrue(text(linkage, R.id.tvTimgValue).startsWith("09:30~18:00("));

        click(linkage.findViewById(R.id.btnSave));
        tap(dialog(linkage), "OK");  // turning the linkage on asks first
        waitFor(linkage::isFinishing);
        // Saving also finishes the priority and mode screens that led here.
        assertTrue(priority.isFinishing() && modes.isFinishing());
        assertEquals("1", load(3).getString("loadMode"));  // left out of the linkage, it stays out
        for (JSONObject load : new JSONObject[]{load(1), load(2)}) {
            assertEquals("Morning heat", load.getString("linkageName"));
            assertEquals("MT0002", load.getString("meter"));
            assertEquals("09:30", load.getString("startTime"));
            // The unticked day shows as the final 0 in the saved cycleText.
            assertEquals("1_1_1_1_1_1_1_0", load.getString("cycleText"));
        }

        // the settings as the cloud gives them back
        BoostLinkageActivity again = open(BoostLinkageActivity.class, new Intent().putExtra("devId", "BST0001").putExtra("action", "1"));
        // Without loadJson, the screen loads its settings from the cloud, so the saved values must
        // come back.
        waitFor(() -> "Morning heat".equals(text(again, R.id.etNameValue)));
        assertEquals("MT0002", text(again, R.id.tv_ammeter_name));
        assertTrue(text(again, R.id.tvTimgValue).startsWith("09:30~18:00("));
    }

    @Test
    public void aLoadsPowerRuleNeedsAtLeast100WAndIsSavedWithTheLinkage() throws Exception {
        BoostLinkageActivity linkage = linkage();
        RecyclerView loads = linkage.findViewById(R.id.rv_conditon);
        assertEquals(linkage.getString(R.string.to_setting), GroBoostActivityTest.text(row(loads, 1), R.id.tv_task_detail));
        click(row(loads, 1).findViewById(R.id.tv_task_detail));
        BoostLinkDetailActivity rule = next(linkage, BoostLinkDetailActivity.class);
        assertEquals("Heat pump", text(rule, R.id.tv_device_name));
        click(rule.findViewById(R.id.et_power));
        // 80 is below the minimum: the screen toasts and clears the field. 300 is then accepted.
        input(rule, "80");
        assertEquals(rule.getString(R.string.min_power), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(rule, R.id.et_power));
        click(rule.findViewById(R.id.et_power));
        input(rule, "300");
        assertEquals("300", text(rule, R.id.et_power));
        click(rule.findViewById(R.id.tvRight));
        assertTrue(rule.isFinishing());
        assertTrue(GroBoostActivityTest.text(row(loads, 1), R.id.tv_task_detail).startsWith("Export power>300W On"));

        click(linkage.findViewById(R.id.btnSave));
        tap(dialog(linkage), "OK");
        waitFor(linkage::isFinishing);
        // Row 1 is load 2 (the heat pump). Its rule is saved as the first powerBeans entry with
        // power "300", powerType "0" and status "1".
        JSONObject on = load(2).getJSONObject("linkageList").getJSONArray("powerBeans").getJSONObject(0);
        assertEquals("300", on.getString("power"));
        assertEquals("0", on.getString("powerType"));
        assertEquals("1", on.getString("status"));
    }

    @Test
    public void aLoadsHeatingGuaranteeIsEditedAndSwitched() throws Exception {
        BoostLinkageActivity linkage = linkage();
        RecyclerView loads = linkage.findViewById(R.id.rv_conditon);
        click(row(loads, 1).findViewById(R.id.iv_heating_more));
        HeatingActivity heating = next(linkage, HeatingActivity.class);
        RecyclerView periods = heating.findViewById(R.id.rv_timing);
        assertEquals(1, rows(periods));  // just the "add" row
        click(row(periods, 0).findViewById(R.id.v_add_condition));
        // The request is peeked so answer(...) can return the timing screen's result to the
        // heating screen.
        Intent request = shadowOf(heating).peekNextStartedActivityForResult().intent;
        BoostTimingActivity timing = next(heating, BoostTimingActivity.class);
        click(timing.findViewById(R.id.cl_start));
        pickTime(timing, 5, 0);
        click(timing.findViewById(R.id.cl_end));
        pickTime(timing, 6, 15);
        click(timing.findViewById(R.id.tvRight));
        answer(heating, request, timing);
        assertEquals("05:00-06:15", GroBoostActivityTest.text(row(periods, 0), R.id.tv_time));
        ((Toolbar) heating.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_save, 0);
        idle();
        assertEquals("05:00-06:15", GroBoostActivityTest.text(row(loads, 1), R.id.tv_heat_detail));

        click(row(loads, 0).findViewById(R.id.iv_heating_check));  // the heater's guarantee goes off
        click(linkage.findViewById(R.id.btnSave));
        tap(dialog(linkage), "OK");
        waitFor(linkage::isFinishing);
        // Load 2 gets an enabled period starting 05:00, while load 1's first period is saved
        // disabled.
        JSONObject period = load(2).getJSONObject("linkageList").getJSONArray("guaranteeBeans").getJSONObject(0);
        assertEquals("05:00", period.getString("stime"));
        assertEquals("1", period.getString("enabled"));
        assertEquals("0", load(1).getJSONObject("linkageList").getJSONArray("guaranteeBeans").getJSONObject(0).getString("enabled"));
    }

    @Test
    public void savingNeedsANameAndTheLastLoadStays() throws Exception {
        BoostLinkageActivity linkage = linkage();
        ((EditText) linkage.findViewById(R.id.etNameValue)).setText("");
        click(linkage.findViewById(R.id.btnSave));
        // An empty name blocks saving with a toast.
        assertEquals(linkage.getString(R.string.m419联动名称未设置), ShadowToast.getTextOfLatestToast());

        RecyclerView loads = linkage.findViewById(R.id.rv_conditon);
        row(loads, 0).performLongClick();  // the heater leaves the linkage
        tap(dialog(linkage), "OK");
        assertEquals(1, rows(loads));
        row(loads, 0).performLongClick();
        tap(dialog(linkage), "OK");
        // Removing the last load is refused with a toast, so one row remains.
        assertEquals(linkage.getString(R.string.m422联动设备不能为空), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(loads));

        // turned off, the linkage is saved without asking; the removed load leaves it
        ((EditText) linkage.findViewById(R.id.etNameValue)).setText("Only the heater");
        click(linkage.findViewById(R.id.iv_status));
        click(linkage.findViewById(R.id.btnSave));
        waitFor(linkage::isFinishing);
        // After saving, load 2 is switched off with priority "2_0_0". The removed heater returns
        // to loadMode "1" with no power rules.
        assertEquals("0", load(2).getString("linkageEnabled"));
        assertEquals("1", load(1).getString("loadMode"));
        assertEquals("2_0_0", load(2).getString("priority"));
        assertEquals(0, load(1).getJSONObject("linkageList").getJSONArray("powerBeans").length());
    }

    @Test
    public void theLinkageListSwitchesABoostsLinkageOff() throws Exception {
        BoostLinkageBean link = new BoostLinkageBean();
        link.setId("B1001");
        PvLinkageBean bean = new PvLinkageBean();
        bean.setBoost(true);
        bean.setBoostLinkageBean(link);
        // Turns linkage B1001 off directly, which changes loads 1 and 2 but leaves load 3 at its
        // own value.
        SmartIntenetUtils.setLinkageEnabled(ShineApplication.context, "BST0001", "0", bean);
        waitFor(() -> "Set successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", load(1).getString("linkageEnabled"));
        assertEquals("0", load(2).getString("linkageEnabled"));
        assertEquals("2", load(3).getString("linkageEnabled"));  // in smart mode, not in the linkage
    }
}
