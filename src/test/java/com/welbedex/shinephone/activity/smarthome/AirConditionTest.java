/*
 * Tests the air conditioner's settings, rename, preset-temperature and repeat screens against the
 * device stub. Each test seeds unit ac1 through airConditioner and opens a screen with the
 * matching extras. It then drives clicks, picker wheels and dialog buttons, and checks both the
 * text shown and the fields of the shared DeviceState.AirCondition record the screens write to.
 * Screens that return results are opened from the recorded intent, and their result is fed back
 * with receiveResult.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cloudstub.DeviceState;

/**
 * The air conditioner: its power switch, its name, its power-on temperature, its preset temperature
 * (mode, time, repeat), delete.
 */
public class AirConditionTest extends DeviceTest {

    /**
     * Reads a view's text as a String; it throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Seeds ac1 as a "wukong" device named "Bedroom AC" with an AirCondition record. Its setTmp is
     * the power-on temperature, and null leaves it unset. The returned record is the one the
     * screens change, so tests can read their writes from it.
     */
    private DeviceState.AirCondition airConditioner(String setTmp) {
        devices.addDevice("demo", "ac1", "wukong", "Bedroom AC", 0);
        DeviceState.AirCondition ac = new DeviceState.AirCondition();
        ac.setTmp = setTmp;
        devices.airConditions.put("ac1", ac);
        return ac;
    }

    /** The time dialog: the hour on its first wheel, then OK. */
    private static void pickHour(AirConditionPreTempActivity activity, int hour) {
        View time = dialog(activity);
        // The wheel index is the hour: 22 shows as 22:00 and 6 as 06:00 in the time range.
        findOf(time, WheelView.class).setCurrentItem(hour);
        click(time.findViewById(R.id.btn_ok));
    }

    @Test
    public void powerOnTemperatureIsReadChangedAndShown() throws Exception {
        DeviceState.AirCondition ac = airConditioner("26.0");
        AirConditionSetActivity set = open(AirConditionSetActivity.class, intent(AirConditionSetActivity.class)
                .putExtra("handle", -1).putExtra("devName", "Bedroom AC").putExtra("devSn", "ac1")
                .putExtra("roomName", "Bedroom").putExtra("roomId", "3"));
        // The power-on temperature is loaded asynchronously and shown with a ℃ suffix, so the test
        // polls for it.
        waitFor(() -> "26.0℃".equals(text(set, R.id.tv_open_value)));
        assertEquals("Bedroom AC", text(set, R.id.tv_name_value));

        click(set.findViewById(R.id.v_open_temp));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Item 2 of the temperature wheel is 18.0. The screen must both show it and store it as
        // setTmp "18.0".
        findOf(picker.getWindow().getDecorView(), WheelView.class).setCurrentItem(2);
        clickText(picker.getWindow().getDecorView(), "OK");
        waitFor(() -> "18.0℃".equals(text(set, R.id.tv_open_value)));
        assertEquals("18.0", ac.setTmp);

        click(set.findViewById(R.id.v_preset));
        // The preset and timing rows forward the device's id and type to their screens.
        Intent preset = next(set);
        assertEquals(AirConditionPreTempActivity.class.getName(), preset.getComponent().getClassName());
        assertEquals("ac1", preset.getStringExtra("devId"));
        click(set.findViewById(R.id.v_timing));
        assertEquals("wukong", next(set).getStringExtra("deviceType"));

        click(set.findViewById(R.id.tv_delete));
        // Deleting asks for confirmation; after OK, both the device and its AirCondition record
        // are gone.
        clickText(dialog(set), set.getString(R.string.all_ok));
        waitFor(set::isFinishing);
        assertTrue(devices.devices.isEmpty());
        assertTrue(devices.airConditions.isEmpty());
    }

    @Test
    public void powerIsSwitchedAndShownAndTheUnitRenamed() throws Exception {
        airConditioner("26.0");
        AirConditionSetActivity set = open(AirConditionSetActivity.class, intent(AirConditionSetActivity.class)
                .putExtra("handle", -1).putExtra("devName", "Bedroom AC").putExtra("devSn", "ac1")
                .putExtra("roomName", "Bedroom").putExtra("roomId", "3"));
        // The unit starts Off. Reopening with the same intent still shows On, so the switch
        // reached the device state, not just the view.
        assertEquals("Off", text(set, R.id.tv_status_value));
        click(set.findViewById(R.id.iv_onoff));
        assertEquals("On", text(set, R.id.tv_status_value));
        AirConditionSetActivity again = open(AirConditionSetActivity.class, set.getIntent());
        assertEquals("On", text(again, R.id.tv_status_value));
        click(again.findViewById(R.id.iv_onoff));
        assertEquals("Off", text(again, R.id.tv_status_value));

        click(set.findViewById(R.id.v_name));
        WkDevEditNameActivity edit = open(WkDevEditNameActivity.class, shadowOf(set).getNextStartedActivityForResult().intent);
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("Bedroom AC", name.getText().toString());
        // A single space counts as empty and is refused with a toast; a real name is saved and
        // shown back on the settings screen.
        name.setText(" ");
        click(edit.findViewById(R.id.tvRight));
        assertEquals(edit.getString(R.string.m140不能为空), ShadowToast.getTextOfLatestToast());
        name.setText("Living room AC");
        click(edit.findViewById(R.id.tvRight));
        waitFor(edit::isFinishing);
        assertEquals("Living room AC", devices.devices.get("ac1").name);
        assertEquals("Living room AC", text(set, R.id.tv_name_value));
    }

    @Test
    public void presetTemperatureIsSavedAndShownAgain() throws Exception {
        // With no stored temperature, the preset screen starts without a saved schedule.
        DeviceState.AirCondition ac = airConditioner(null);
        Intent intent = intent(AirConditionPreTempActivity.class).putExtra("devName", "Bedroom AC")
                .putExtra("devId", "ac1").putExtra("deviceType", "wukong");
        AirConditionPreTempActivity preset = open(AirConditionPreTempActivity.class, intent);
        // The test waits for the refresh to end so the loaded preset can't overwrite the choices
        // made next.
        waitFor(() -> !preset.srlPull.isRefreshing());
        click(preset.findViewById(R.id.tvRight));
        assertEquals(preset.getString(R.string.m482未设置定时), ShadowToast.getTextOfLatestToast());

        click(preset.findViewById(R.id.v_time));
        // The time dialog opens twice, first for the start hour and then for the end hour. Equal
        // hours (22 and 22) are refused, and nothing is saved.
        pickHour(preset, 22);
        pickHour(preset, 22);
        click(preset.findViewById(R.id.v_mode));
        ListView modes = findOf(dialog(preset), ListView.class);
        // Mode item 1 is saved as mode 1 and shown as "Heat" after reopening.
        modes.performItemClick(modes.getChildAt(1), 1, 1);
        // "Every day" gives loopType "0" and loopValue "1111111".
        click(preset.findViewById(R.id.v_every_day));
        RecyclerView temps = preset.findViewById(R.id.rv_temp_list);
        clickText(temps, "24.0℃");
        // The switch turns the preset on, which is saved as onoff "1".
        click(preset.findViewById(R.id.iv_onoff));
        click(preset.findViewById(R.id.tvRight));
        waitFor(() -> "Set a start and an end time".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ac.preset.isEmpty());

        click(preset.findViewById(R.id.v_time));
        pickHour(preset, 22);
        // A range that crosses midnight (22:00 to 06:00) is accepted.
        pickHour(preset, 6);
        assertEquals("22:00-06:00", text(preset, R.id.tv_time_range));
        click(preset.findViewById(R.id.tvRight));
        waitFor(() -> !ac.preset.isEmpty());
        // Map equality compares value types, so mode must be the Integer 1 while every other value
        // is a String.
        assertEquals(Map.of("onoff", "1", "startTime", "22:00", "endTime", "06:00", "loopType", "0",
                "loopValue", "1111111", "temp", "24.0", "mode", 1), ac.preset);

        AirConditionPreTempActivity again = open(AirConditionPreTempActivity.class, intent);
        waitFor(() -> "22:00-06:00".equals(text(again, R.id.tv_time_range)));
        assertEquals("Heat", text(again, R.id.tv_mode_value));

        // on chosen days
        click(again.findViewById(R.id.v_every_custom));
        ShadowActivity.IntentForResult asked = shadowOf(again).getNextStartedActivityForResult();
        RePeatActivity repeat = open(RePeatActivity.class, asked.intent);
        ((CheckBox) ((LinearLayout) repeat.findViewById(R.id.ll_weeks)).getChildAt(2)).setChecked(true);
        click(repeat.findViewById(R.id.tvRight));
        shadowOf(again).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
        assertEquals("Wed", text(again, R.id.tv_custom_content));
        click(again.findViewById(R.id.tvRight));
        // Custom days switch loopType to "1", with one digit per weekday in loopValue.
        waitFor(() -> "0010000".equals(ac.preset.get("loopValue")));
        assertEquals("1", ac.preset.get("loopType"));
    }
}
