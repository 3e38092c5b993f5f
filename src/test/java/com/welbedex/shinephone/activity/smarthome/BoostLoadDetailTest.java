/*
 * Drives one boost load's detail screen and every screen it opens (tasks, heating periods, smart
 * mode, icon and name), checking what each screen shows and what the cloud stub then stores for
 * boost BST0001. The detail helper opens the boost home, taps a load row and opens whatever detail
 * screen that tap started. It keeps the home in a field, so later checks can read the home list
 * after a save. Screens started for a result are answered by peeking the request intent before the
 * child is opened, then handing the child's result back through answer. Saves reach the stub
 * asynchronously, so checks on stored state go through waitFor.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.smarthome.LoadIconAdapter;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

/** One load's details, its tasks, heating periods, smart mode, icon and name. */
public class BoostLoadDetailTest extends BoostTest {

    /**
     * Set by detail so a test can still read the home's load list after editing the load.
     */
    private GroBoostActivity home;

    /**
     * Home rows count from 0, but load(n) counts from 1, so detail(0) shows load(1), the water
     * heater, and detail(1) shows load(2).
     */
    private BoostLoadDetailActivity detail(int position) throws Exception {
        home = home();
        click(row(home.findViewById(R.id.rv_boost_info), position));
        return next(home, BoostLoadDetailActivity.class);
    }

    /**
     * Reads the PV linkage rules (powerBeans) of the load as the cloud stub holds them, with load
     * numbered from 1 as in load(n).
     */
    private static JSONArray rules(int load) {
        return load(load).optJSONObject("linkageList").optJSONArray("powerBeans");
    }

    @Test
    public void tasksAreEditedDeletedAndAdded() throws Exception {
        BoostLoadDetailActivity detail = detail(0);
        assertEquals("Water heater", text(detail, R.id.tv_device_name));
        assertEquals("PV linkage", text(detail, R.id.tv_device_mode));
        // Two tasks here match the two powerBeans rules of load 1 that the task list then shows as
        // two rows.
        assertEquals("Tasks:2", text(detail, R.id.tv_task_value));
        click(detail.findViewById(R.id.cl_task));
        BoostTaskActivity tasks = next(detail, BoostTaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.rv_task);
        assertEquals(2, rows(list));

        // Editing the first rule's power to 700 updates its row right away, while the stored rule
        // only changes once the save arrives, hence the waitFor.
        click(row(list, 0));
        BoostLinkDetailActivity rule = next(tasks, BoostLinkDetailActivity.class);
        assertEquals(View.VISIBLE, rule.findViewById(R.id.tv_delete).getVisibility());
        click(rule.findViewById(R.id.et_power));
        input(rule, "700");
        click(rule.findViewById(R.id.tvRight));
        assertTrue(GroBoostActivityTest.text(row(list, 0), R.id.tv_task_content).contains("700W"));
        waitFor(() -> "700".equals(rules(1).optJSONObject(0).optString("power")));

        click(row(list, 0));
        click(next(tasks, BoostLinkDetailActivity.class).findViewById(R.id.tv_delete));
        assertEquals(1, rows(list));  // the turn-off rule is left
        // The stored rules are checked only after the task screen is left and finishing.
        click(tasks.findViewById(R.id.ivLeft));
        assertTrue(tasks.isFinishing());
        waitFor(() -> rules(1).length() == 1);
        // The one rule still stored is the one with status "0".
        assertEquals("0", rules(1).getJSONObject(0).getString("status"));
        waitFor(() -> "Tasks:1".equals(text(detail, R.id.tv_task_value)));

        click(detail.findViewById(R.id.cl_task));
        BoostTaskActivity again = next(detail, BoostTaskActivity.class);
        click(again.findViewById(R.id.iv_add_onclick));
        BoostLinkDetailActivity added = next(again, BoostLinkDetailActivity.class);
        // A rule opened from the add button is new, so it has no delete button.
        assertEquals(View.GONE, added.findViewById(R.id.tv_delete).getVisibility());
        click(added.findViewById(R.id.et_power));
        input(added, "450");
        click(added.findViewById(R.id.tvRight));
        assertEquals(2, rows(again.findViewById(R.id.rv_task)));
        // The added 450 W rule is stored at index 0, ahead of the kept rule, bringing the count
        // back to 2.
        waitFor(() -> rules(1).length() == 2 && "450".equals(rules(1).optJSONObject(0).optString("power")));
        waitFor(() -> "Tasks:2".equals(text(detail, R.id.tv_task_value)));
    }

    @Test
    public void leavingTasksWithoutATurnOffRuleAsksForOne() throws Exception {
        // A copy of load 1 is used so the stub's own load is left untouched. Dropping powerBeans
        // index 1 removes the rule the earlier test keeps as the turn-off rule.
        JSONObject heater = new JSONObject(load(1).toString());
        heater.getJSONObject("linkageList").getJSONArray("powerBeans").remove(1);
        BoostTaskActivity tasks = open(BoostTaskActivity.class, new Intent().putExtra("LoadBean", heater.toString()));
        // Back is sent as a key down followed by a key up, because Android's Activity acts on back
        // only when the tracked up event arrives.
        tasks.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tasks.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotNull(find(dialog(tasks), tasks.getString(R.string.需设置关闭任务)));
        assertFalse(tasks.isFinishing());
        tap(dialog(tasks), tasks.getString(R.string.m297设置));
        // The rule editor opened from the dialog gets position -1, as for a new rule. The default
        // 0 makes a missing extra fail the check.
        assertEquals(-1, next(tasks, BoostLinkDetailActivity.class).getIntent().getIntExtra("position", 0));
    }

    @Test
    public void heatingPeriodsAreEditedAndSaved() throws Exception {
        BoostLoadDetailActivity detail = detail(0);
        assertEquals("18:00-20:00", text(detail, R.id.tv_heat_time_value));
        click(detail.findViewById(R.id.cl_heat_time));
        // Only peeked, so the request stays recorded and can be answered once the period screen
        // has finished.
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        HeartTimeActivity periods = next(detail, HeartTimeActivity.class);
        RecyclerView list = periods.findViewById(R.id.rv_time_list);
        assertEquals(1, rows(list));
        click(periods.findViewById(R.id.v_add_condition));
        // Adding a period asks for its start time and then its end time, in two pickers shown one
        // after the other.
        pickTime(periods, 21, 0);
        pickTime(periods, 22, 30);
        assertEquals(2, rows(list));
        click(row(list, 0));  // the first period moves to 17:00-19:00
        pickTime(periods, 17, 0);
        pickTime(periods, 19, 0);
        // Confirming only sets the period screen's result; nothing is saved until answer hands it
        // back to the detail screen.
        click(periods.findViewById(R.id.tvRight));
        answer(detail, request, periods);
        waitFor(() -> load(1).optJSONObject("linkageList").optJSONArray("guaranteeBeans").length() == 2);
        JSONArray saved = load(1).getJSONObject("linkageList").getJSONArray("guaranteeBeans");
        assertEquals("17:00", saved.getJSONObject(0).getString("stime"));
        assertEquals("45", saved.getJSONObject(0).getString("minTemp"));  // a kept period keeps its temperature
        assertEquals("22:30", saved.getJSONObject(1).getString("etime"));
        // A newly added period is stored enabled ("1").
        assertEquals("1", saved.getJSONObject(1).getString("enabled"));
        // The detail screen joins the stored periods with a comma, in their saved order.
        waitFor(() -> "17:00-19:00,21:00-22:30".equals(text(detail, R.id.tv_heat_time_value)));
    }

    @Test
    public void smartModeIsSavedForTheLoad() throws Exception {
        BoostLoadDetailActivity detail = detail(0);
        click(detail.findViewById(R.id.iv_switch_mode));
        BoostSmartActivity smart = next(detail, BoostSmartActivity.class);
        click(smart.findViewById(R.id.btnSave));
        // Saving with no power shows a toast and leaves the screen open, so the power is filled in
        // before the real save.
        assertEquals(smart.getString(R.string.功率未设置), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) smart.findViewById(R.id.et_power)).setText("1500");

        click(smart.findViewById(R.id.v_add_condition));
        Intent request = shadowOf(smart).peekNextStartedActivityForResult().intent;
        BoostTimingActivity timing = next(smart, BoostTimingActivity.class);
        click(timing.findViewById(R.id.cl_start));
        pickTime(timing, 7, 0);
        click(timing.findViewById(R.id.cl_end));
        pickTime(timing, 8, 0);
        click(timing.findViewById(R.id.cl_temp));
        // Picking wheel index 55 here ends up stored as temp "55".
        pick(55);
        ViewGroup days = timing.findViewById(R.id.ll_weeks);
        // The first five children of ll_weeks are tapped. Together with the chosen times and
        // temperature, the stored cycle becomes "1_1_1_1_1_1_0_0".
        for (int day = 0; day < 5; day++) {
            click(days.getChildAt(day));
        }
        click(timing.findViewById(R.id.tvRight));
        answer(smart, request, timing);
        assertEquals(1, rows(smart.findViewById(R.id.rv_timing)));

        click(smart.findViewById(R.id.btnSave));
        waitFor(smart::isFinishing);
        JSONObject heater = load(1);
        // loadMode "1" is what the stub stores for a load saved in smart mode.
        assertEquals("1", heater.getString("loadMode"));
        assertEquals("1500", heater.getString("workPower"));
        JSONObject entry = heater.getJSONArray("timingList").getJSONObject(0);
        assertEquals("07:00", entry.getString("stime"));
        assertEquals("55", entry.getString("temp"));
        assertEquals("1_1_1_1_1_1_0_0", entry.getString("cycle"));
        // the new priority reaches every load, not only those up to the edited one
        assertEquals("0_2_0", load(3).getString("priority"));
        waitFor(() -> "Smart mode".equals(text(detail, R.id.tv_device_mode)));
        // Once the load is in smart mode, the detail screen hides its PV linkage group.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_linkage_group).getVisibility());
        assertEquals("Smart mode", GroBoostActivityTest.text(row(home.findViewById(R.id.rv_boost_info), 0), R.id.tv_mode_value));
    }

    @Test
    public void constantTemperatureGoesUpToTheLoadsMaximum() throws Exception {
        // The maximum is set on the stub before the screens open, so the smart screen reads 60
        // from the load.
        load(1).put("maxtemp", "60");
        BoostLoadDetailActivity detail = detail(0);
        click(detail.findViewById(R.id.iv_switch_mode));
        BoostSmartActivity smart = next(detail, BoostSmartActivity.class);
        click(smart.findViewById(R.id.ll_constant_temperature));
        click(smart.findViewById(R.id.et_constant_temperature));
        pick(99);
        // Asking the wheel for index 99 still leaves 60, the load's maximum, in the field.
        assertEquals("60", text(smart, R.id.et_constant_temperature));
    }

    @Test
    public void iconAndNameAreSavedAndShownOnTheHome() throws Exception {
        BoostLoadDetailActivity detail = detail(1);
        click(detail.findViewById(R.id.iv_device_icon));
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        BoostIconActivity icons = next(detail, BoostIconActivity.class);
        // Choosing icon row 3 stores iconUrl "3" for the load.
        click(row(icons.findViewById(R.id.rv_icon_list), 3));
        click(icons.findViewById(R.id.btn_ok));
        answer(detail, request, icons);
        // the screen has the answer before the name is sent, or a late answer would show the old name
        waitFor(() -> "Set successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", load(2).optString("iconUrl"));

        click(detail.findViewById(R.id.iv_edit_name));
        // The name is edited in an input dialog on the detail screen itself, with no other screen
        // involved.
        input(detail, "Garage pump");
        waitFor(() -> "Garage pump".equals(load(2).optString("loadName")));
        waitFor(() -> "Garage pump".equals(text(detail, R.id.tv_device_name)));
        // The new name also reaches the home list's second row, which is load 2.
        assertEquals("Garage pump", GroBoostActivityTest.text(row(home.findViewById(R.id.rv_boost_info), 1), R.id.tv_device_name));
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAsTheLoadsIcon() throws Exception {
        // Storage permission is granted before any screen opens, so the album path runs with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
        BoostLoadDetailActivity detail = detail(1);
        click(detail.findViewById(R.id.iv_device_icon));
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        BoostIconActivity icons = next(detail, BoostIconActivity.class);
        click(row(icons.findViewById(R.id.rv_icon_list), 8));
        choose(icons, 1);  // from the album
        // Taken rather than peeked, because the album request is answered directly with a picture
        // URI.
        Intent album = shadowOf(icons).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pump.jpg");
        // These four bytes are the ones later expected among the stub's stored boost icons.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(icons).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropRequest = shadowOf(icons).peekNextStartedActivityForResult().intent;
        // The crop screen's result is handed back unchanged.
        answer(icons, cropRequest, next(icons, UCropActivity.class));
        // After the crop, the icon screen still has the custom entry (row 8) selected.
        assertEquals(8, ((LoadIconAdapter) ((RecyclerView) icons.findViewById(R.id.rv_icon_list)).getAdapter()).getSelectedPos());

        // the first upload is refused: the screen says so and stays for another try
        AtomicBoolean refuse = new AtomicBoolean(true);
        // getAndSet(false) returns true only on the first call, so only the first upload gets code
        // 1 and later calls get null from this route.
        cloud.route("/smart/getBoostIcon", upload -> refuse.getAndSet(false) ? "{\"code\":1}" : null);
        click(icons.findViewById(R.id.btn_ok));
        waitFor(() -> icons.getString(R.string.all_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(icons.isFinishing());
        click(icons.findViewById(R.id.btn_ok));
        waitFor(icons::isFinishing);
        answer(detail, request, icons);
        // An uploaded picture is stored as a URL on the stub, not as an icon index like "3".
        waitFor(() -> load(2).optString("iconUrl").startsWith(cloud.url()));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, cloud.state.boost.icons.get(0));
    }
}
