/*
 * Exercises the timer screens against the stubbed device cloud held in devices. Its tasks map
 * keeps every timer the screens save, so assertions read exactly what was sent. The helpers open a
 * timer list and wait for its first answer, count its timers, and lay out a RecyclerView so that a
 * row view exists. Other helpers drive the time dialog, the repeat screen and the choice dialog as
 * a user would. The repeat screen runs as its own activity, and its result intent is handed back
 * to the caller through the caller's shadow. The tests follow timers from add to edit to delete
 * and check each save in devices.tasks.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.SwitchTimingBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cloudstub.DeviceState;

/** Timers: list, add, edit, turn on and off, delete; a switch panel's timer; a bulb's timer. */
public class TimersTest extends DeviceTest {

    /**
     * Opens the list for one device and waits for the list request to be answered, so the returned
     * screen already holds that device's timers.
     */
    private static SmartDeviceTimeListActivity timerList(String devId, String type) throws Exception {
        SmartDeviceTimeListActivity list = open(SmartDeviceTimeListActivity.class, intent(SmartDeviceTimeListActivity.class)
                .putExtra("devId", devId).putExtra("devName", "Desk plug").putExtra("deviceType", type));
        waitForAnswer();
        return list;
    }

    /**
     * Counts timers from the BaseQuickAdapter's data rather than from row views, so it needs no
     * layout first.
     */
    private static int timers(SmartDeviceTimeListActivity list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rvTiming)).getAdapter()).getData().size();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. A width of exactly
     * 720 and a height of at most 1280 lets rows be built, so only positions that fit in that
     * height can be fetched.
     */
    private static View row(Activity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The time dialog's OK (the wheels start at the time shown, or now). */
    private static void pickTime(FragmentActivity activity, View row) {
        click(row);
        click(dialog(activity).findViewById(R.id.btn_ok));
    }

    /** The repeat screen opened for a result, the days ticked (none: every day), its answer given back. */
    private static void pickRepeat(Activity activity, View row, int... days) {
        // Clicking the row starts the repeat screen for a result. The shadow hands back that
        // intent, which is then used to build the repeat screen.
        click(row);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        RePeatActivity repeat = open(RePeatActivity.class, asked.intent);
        LinearLayout weeks = repeat.findViewById(R.id.ll_weeks);
        // The day numbers index the children of ll_weeks. The add test ticks 0 and 4 and expects
        // "Mon,Fri", so 0 is Monday here.
        for (int day : days) {
            ((CheckBox) weeks.getChildAt(day)).setChecked(true);
        }
        click(repeat.findViewById(R.id.tvRight));
        // Passes the repeat screen's result back as RESULT_OK, so the caller's onActivityResult
        // runs as it would after a real finish.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
    }

    private static void pickItem(FragmentActivity activity, View row, int position) {
        click(row);
        ListView items = findOf(dialog(activity), ListView.class);
        // The position is passed as both the position and the id. Idling the main looper then runs
        // the work the click posted, so the row shows the choice before anyone asserts on it.
        items.performItemClick(items.getChildAt(position), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void plugTimerAddedEditedTurnedOffAndDeleted() throws Exception {
        devices.addDevice("demo", "plug1", "socket", "Desk plug", 0);
        SmartDeviceTimeListActivity list = timerList("plug1", "socket");
        // On the list screen, tvRight is the add button; the set screen it starts is read from the
        // next started intent.
        click(list.findViewById(R.id.tvRight));
        DeviceTimingSetActivity add = open(DeviceTimingSetActivity.class, next(list));
        // A new timer has nothing to delete, so the delete button is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.tvDelete).getVisibility());
        click(add.findViewById(R.id.tvRight));
        // Saving before a time is chosen is refused with a toast.
        assertEquals(add.getString(R.string.m482未设置定时), ShadowToast.getTextOfLatestToast());
        pickTime(add, add.findViewById(R.id.clTime));
        pickRepeat(add, add.findViewById(R.id.clRepeat), 0, 4);
        assertEquals("Mon,Fri", text(add.getWindow().getDecorView(), R.id.tvRepeatValue));
        // Choice 0 of the on/off list saves cKey "open", and choice 1 saves "shut", as the edit
        // below checks.
        pickItem(add, add.findViewById(R.id.clOnOff), 0);
        click(add.findViewById(R.id.tvRight));
        waitFor(add::isFinishing);

        DeviceState.Task task = devices.tasks.values().iterator().next();
        // loopValue holds one digit per day, starting with Monday. Ticking days 0 and 4 gives 1 in
        // the first and fifth places: "1000100".
        assertEquals("1000100", task.loopValue);
        assertEquals("open", task.cKey);
        waitFor(() -> timers(list) == 1);
        View timer = row(list, R.id.rvTiming, 0);
        assertEquals(task.timeValue, text(timer, R.id.tvTime));
        assertEquals("Mon,Fri", text(timer, R.id.tvRepeat));

        // The row's switch sends a status change. The test waits until the cloud record shows
        // status 1.
        click(timer.findViewById(R.id.ivSwitch));
        waitFor(() -> devices.tasks.get(task.cid).status == 1);

        // Tapping the row opens the same set screen in edit mode, where delete is visible.
        click(row(list, R.id.rvTiming, 0));
        DeviceTimingSetActivity edit = open(DeviceTimingSetActivity.class, next(list));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tvDelete).getVisibility());
        pickItem(edit, edit.findViewById(R.id.clOnOff), 1);
        click(edit.findViewById(R.id.tvRight));
        waitFor(edit::isFinishing);
        assertEquals("shut", devices.tasks.get(task.cid).cKey);
        // After the edit the list reloads, and the row's action text changes to "Off".
        waitFor(() -> "Off".equals(text(row(list, R.id.rvTiming, 0), R.id.tvAction)));

        click(row(list, R.id.rvTiming, 0));
        DeviceTimingSetActivity delete = open(DeviceTimingSetActivity.class, next(list));
        click(delete.findViewById(R.id.tvDelete));
        // Delete asks for confirmation; only the dialog's OK removes the task from the cloud.
        clickText(dialog(delete), delete.getString(R.string.all_ok));
        waitFor(delete::isFinishing);
        assertTrue(devices.tasks.isEmpty());
        waitFor(() -> timers(list) == 0);
    }

    @Test
    public void repeatOnChosenDaysNeedsADay() {
        // With loopType "1" and no day set in loopValue, OK is refused with a toast and the screen
        // stays open.
        RePeatActivity repeat = open(RePeatActivity.class, intent(RePeatActivity.class).putExtra("loopType", "1").putExtra("loopValue", "0000000"));
        click(repeat.findViewById(R.id.tvRight));
        assertEquals(repeat.getString(R.string.m395重复类型未设置), ShadowToast.getTextOfLatestToast());
        assertFalse(repeat.isFinishing());
    }

    @Test
    public void switchTimerNeedsARoadAndSavesTheTimedRoads() throws Exception {
        devices.addDevice("demo", "sw1", "switch", "Hall panel", 2);
        SmartDeviceTimeListActivity list = timerList("sw1", "switch");
        click(list.findViewById(R.id.tvRight));
        SwitchTimingActivity panel = open(SwitchTimingActivity.class, next(list));
        waitForAnswer();
        assertEquals("Hall panel", text(panel.getWindow().getDecorView(), R.id.tvName));
        click(panel.findViewById(R.id.btn_save));
        assertEquals(panel.getString(R.string.m482未设置定时), ShadowToast.getTextOfLatestToast());
        assertTrue(devices.tasks.isEmpty());

        // The row at position 1 is saved below as road "2", so the roads on screen are numbered
        // from 1.
        click(row(panel, R.id.rvSwitch, 1));
        DeviceTimingSetActivity road = open(DeviceTimingSetActivity.class, next(panel));
        pickTime(road, road.findViewById(R.id.clTime));
        // No days are ticked, and the road's timer is saved with loopType "0".
        pickRepeat(road, road.findViewById(R.id.clRepeat));
        pickItem(road, road.findViewById(R.id.clOnOff), 0);
        click(road.findViewById(R.id.tvRight));
        // The road's screen finishes without waiting for any reply. Nothing reaches devices.tasks
        // until the panel's own save.
        assertTrue(road.isFinishing());
        click(panel.findViewById(R.id.btn_save));
        waitFor(panel::isFinishing);
        DeviceState.Task task = devices.tasks.values().iterator().next();
        // Only the road that was given a timer appears in conf.
        assertEquals(1, task.conf.size());
        assertEquals("2", task.conf.get(0).get("road"));
        assertEquals("0", task.conf.get(0).get("loopType"));

        // a saved timer whose road the panel no longer has cannot be saved without a timed road
        SwitchTimingBean gone = new SwitchTimingBean();
        gone.setRoad("3");
        gone.setTimeValue("06:00");
        Bundle extras = new Bundle();
        extras.putString("devId", "sw1");
        extras.putString("devType", "switch");
        extras.putString("cid", task.cid);
        extras.putParcelableArrayList("conf", new ArrayList<>(List.of(gone)));
        // Opens the panel in edit mode, passing the cid and the saved conf list as Parcelable
        // extras.
        SwitchTimingActivity edit = open(SwitchTimingActivity.class, intent(SwitchTimingActivity.class).putExtras(extras));
        waitForAnswer();
        click(edit.findViewById(R.id.btn_save));
        assertEquals(edit.getString(R.string.m482未设置定时), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void bulbTimerAddedThenEditedAndThermostatTemperaturesKeepTheirUnit() throws Exception {
        devices.addDevice("demo", "b1", "bulb", "Lamp", 0);
        // This screen reads its own extra names, such as device_type and device_id, not the ones
        // the other set screen uses.
        BulbTimingSetActivity add = open(BulbTimingSetActivity.class, intent(BulbTimingSetActivity.class)
                .putExtra("action", "add").putExtra("device_type", "bulb").putExtra("device_name", "Lamp")
                .putExtra("device_id", "b1"));
        // Save is an action view inside the toolbar menu, so the test clicks its view rather than
        // the menu item.
        View save = ((Toolbar) add.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_save).getActionView();
        click(save);
        assertEquals(add.getString(R.string.m482未设置定时), ShadowToast.getTextOfLatestToast());
        pickTime(add, add.findViewById(R.id.cl_time));
        // Day 6 sets only the seventh digit, giving "0000001".
        pickRepeat(add, add.findViewById(R.id.cl_repeat), 6);
        pickItem(add, add.findViewById(R.id.cl_onoff), 0);
        click(save);
        waitFor(add::isFinishing);
        DeviceState.Task task = devices.tasks.values().iterator().next();
        assertEquals("0000001", task.loopValue);

        // The timer to edit arrives as JSON text in timing_bean, and its time 21:15 fills the
        // form.
        BulbTimingSetActivity edit = open(BulbTimingSetActivity.class, intent(BulbTimingSetActivity.class)
                .putExtra("action", "edit").putExtra("device_type", "bulb")
                .putExtra("timing_bean", "{cid:'" + task.cid + "',cKey:'open',devId:'b1',devType:'bulb',name:'Lamp',"
                        + "timeValue:'21:15',loopType:'0',loopValue:'1111111'}"));
        assertEquals("21:15", text(edit.getWindow().getDecorView(), R.id.tv_time_value));
        pickItem(edit, edit.findViewById(R.id.cl_onoff), 1);
        click(((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_save).getActionView());
        waitFor(edit::isFinishing);
        // The edit changes only the action. It updates the same cid and keeps the time it was
        // opened with.
        assertEquals("shut", devices.tasks.get(task.cid).cKey);
        assertEquals("21:15", devices.tasks.get(task.cid).timeValue);

        // a thermostat in degrees Fahrenheit: 41 to 104, shown in °F
        BulbTimingSetActivity thermostat = open(BulbTimingSetActivity.class, intent(BulbTimingSetActivity.class)
                .putExtra("action", "add").putExtra("device_type", "thermostat").putExtra("temp_unit", "℉"));
        click(thermostat.findViewById(R.id.cl_temp));
        pickFirst();
        assertEquals("41.0℉", text(thermostat.getWindow().getDecorView(), R.id.tv_temp_value));
        Bundle extras = new Bundle();
        extras.putString("devType", "thermostat");
        // This set screen takes the unit from the "unit" extra, while the bulb screen takes it
        // from "temp_unit".
        DeviceTimingSetActivity timer = open(DeviceTimingSetActivity.class, intent(DeviceTimingSetActivity.class)
                .putExtras(extras).putExtra("unit", "℉"));
        click(timer.findViewById(R.id.clTemp));
        pickFirst();
        assertEquals("41.0℉", text(timer.getWindow().getDecorView(), R.id.tvTempValue));
    }

    /** In the open picker: the first value, then OK. */
    private static void pickFirst() {
        // The picker is the latest dialog. Its wheel is found by type, and its OK button by the
        // text "OK".
        Dialog picker = ShadowDialog.getLatestDialog();
        findOf(picker.getWindow().getDecorView(), WheelView.class).setCurrentItem(0);
        clickText(picker.getWindow().getDecorView(), "OK");
    }
}
