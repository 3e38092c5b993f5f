/*
 * Walks the whole add-linkage flow: the list's add menu, the device picker, the load screen, the
 * linkage form and its task list, then saving. Each screen is reached with next(), which checks
 * the activity the last screen started and builds it, so the steps must run in this order. After
 * saving, the test checks the JSON the cloud home got, the load power recorded on that home, that
 * the picker and load screens finished, and that the list shows a fourth row.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A new linkage: device, load, task and its condition, saved and shown in the list. */
public class LinkageAddTest extends LinkageTestBase {

    @Test
    public void newLinkageIsSavedAndShown() throws Exception {
        LinkageListActivity list = Robolectric.buildActivity(LinkageListActivity.class, linkageListIntent()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list shows one row more than the cloud home's linkages: 3 rows for 2 linkages here,
        // 4 for 3 after saving.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        list.onMenuItemClick(list.toolbar.getMenu().findItem(R.id.action_add));
        // Item 1 of the add dialog leads on to the device picker.
        pickItem(dialog(list), 1);

        MyAllDeviceActivity devices = next(list, MyAllDeviceActivity.class);
        RecyclerView deviceRows = devices.findViewById(R.id.rvDevice);
        // plug, switch, thermostat: the demo's own-brand charger and its boost and meters are left out
        waitFor(() -> deviceRows.getAdapter().getItemCount() == 3);
        assertEquals("Water heater plug", ((TextView) row(deviceRows, 0).findViewById(R.id.tv_device_name)).getText().toString());
        click(row(deviceRows, 0));
        // The next screen starts after the tap is handled, so the test waits for it before next()
        // reads it.
        waitFor(() -> shadowOf(devices).peekNextStartedActivity() != null);

        LinakgeLoadActivity load = next(devices, LinakgeLoadActivity.class);
        click(load.vDeviceType);
        // The type dialog is ready only once its WheelView is in the window; picking any earlier
        // would find no wheel.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null) != null);
        // Item 0 sets the type to Water heater and fills in 2000 as its power, which is then
        // overwritten so the test can check that the typed 1800 is what gets saved.
        pick(0);
        assertEquals("Water heater", load.tvTypeValue.getText().toString());
        assertEquals("2000", load.etPower.getText().toString());
        load.etPower.setText("1800");
        click(load.tvRight);
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);

        AddLinkageActivity add = next(load, AddLinkageActivity.class);
        assertEquals("Water heater plug", add.tvDeviceName.getText().toString());
        // The meter shown by default, Garage meter, is the MT0002 that mainId carries after
        // saving.
        assertEquals("Garage meter", add.tvAmmeterName.getText().toString());
        click(add.findViewById(R.id.tvCustomSet));
        LinkageTaskListActivity tasks = next(add, LinkageTaskListActivity.class);
        click(tasks.findViewById(R.id.iv_add_onclick));
        LinkageSettingActivity setting = next(tasks, LinkageSettingActivity.class);
        click(setting.tvLimitType);
        // Item 2 of the limit list is the less-than comparison, shown as "<" and saved as type
        // "less".
        pickItem(dialog(setting), 2);
        setting.etPower.setText("300");
        setting.etDurationMax.setText("60");
        click(setting.tvRight);
        assertTrue(setting.isFinishing());
        // The confirmed task shows up in the task list right away, in the same form as the saved
        // condition.
        assertEquals("Grid export power < 300W", ((TextView) row(tasks.rvTask, 0).findViewById(R.id.tv_condition)).getText().toString());
        // The add form's condition list already holds the task while the task screen is still
        // open.
        assertEquals(1, add.rvConditon.getAdapter().getItemCount());

        click(add.findViewById(R.id.btnSave));
        waitFor(add::isFinishing);
        assertEquals(3, home.linkages.size());
        // The new linkage is appended after the two the home held before.
        JSONObject saved = home.linkages.get(2);
        assertEquals("MT0002", saved.getString("mainId"));
        JSONObject device = saved.getJSONArray("conf").getJSONObject(0);
        assertEquals("1800", device.getString("loadPower"));
        assertEquals("60", device.getString("maxTime"));
        assertEquals("less", device.getJSONArray("condition").getJSONObject(0).getString("type"));
        // Saving also records the load power on the cloud home itself.
        assertEquals("1800", cloud.state.linkages.home("demo").loadPower);
        assertTrue(devices.isFinishing() && load.isFinishing());
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("Water heater plug", ((TextView) row(rows, 3).findViewById(R.id.tvLinkName)).getText().toString());
    }
}
