/*
 * Tests the scene screens against the demo home held in cloud state: the list of one-tap and
 * condition scenes, running a one-tap scene through its switch, adding scenes of both kinds, and
 * editing and deleting a scene from its details. openList() builds the list into the list field
 * the tests read. addDevice() handles the device picker and the setting screen it starts, choosing
 * the setting activity from the started class name, and requires both to finish once confirmed.
 * Results are checked in home.scenes, in the home.devices values a run changes, and in the list's
 * adapters.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.smarthome.ScenesOnclickListAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Scenes: the list, running a one-tap scene, new scenes of both kinds, a scene's details. */
public class ScenesTest extends LinkageTestBase {

    /**
     * Set by openList(); both the one-tap and the condition list are read from it.
     */
    private ScenesListActivity list;

    private void openList() throws Exception {
        list = Robolectric.buildActivity(ScenesListActivity.class).setup().get();
        // the data, not the item count: the empty view counts as one item until the answer arrives
        waitFor(() -> ((ScenesOnclickListAdapter) list.rvTaskOnclick.getAdapter()).getData().size() == 1);
    }

    private static String name(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Picks the device at position in the picker the screen opened (the demo's charger "Garage",
     * then its plug, switch and thermostat), taps the setting screen's views with the ids in taps, then confirms it.
     */
    private static void addDevice(Activity from, int count, int position, int... taps) throws Exception {
        // count is how many devices the picker must show before one is tapped; every call here
        // expects 4.
        MyAllDeviceActivity picker = next(from, MyAllDeviceActivity.class);
        waitFor(() -> picker.rvDevice.getAdapter().getItemCount() == count);
        click(row(picker.rvDevice, position));
        Intent intent = shadowOf(picker).getNextStartedActivity();
        // A started class whose name ends in DevSettingActivity is built as DevSettingActivity;
        // any other is built as ScenesConditionSettingActivity.
        Class<? extends Activity> type = intent.getComponent().getClassName().endsWith("DevSettingActivity")
                ? DevSettingActivity.class : ScenesConditionSettingActivity.class;
        Activity setting = Robolectric.buildActivity(type, intent).setup().get();
        // Taps are made in the order given, before the confirm.
        for (int id : taps) {
            click(setting.findViewById(id));
        }
        click(setting.findViewById(R.id.header_right_text));
        // Confirming must close both the setting screen and the picker, or the caller would go on
        // from the wrong screen.
        assertTrue(picker.isFinishing() && setting.isFinishing());
    }

    @Test
    public void listShowsBothKindsAndAOneTapSceneRunsWhenSwitchedOn() throws Exception {
        openList();
        assertEquals("Leave home", name(list.rvTaskOnclick, 0));
        assertEquals("Cool the bedroom", name(list.rvTaskCondition, 0));
        // Device 2 starts off, so a run of Leave home shows up as its onoff turning to "1".
        assertEquals("0", home.devices.get(2).values.get("onoff"));

        click(row(list.rvTaskOnclick, 0).findViewById(R.id.iv_switch));
        waitFor(() -> "Scene run".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", home.devices.get(2).values.get("onoff"));
        // After the run, the scene's own status is "0", first in the cloud and then in the
        // adapter's data.
        assertEquals("0", home.scenes.get(0).getString("status"));
        waitFor(() -> "0".equals(((ScenesOnclickListAdapter) list.rvTaskOnclick.getAdapter()).getData().get(0).getStatus()));
    }

    @Test
    public void oneTapSceneNeedsANameThenSavesItsIconAndDevices() throws Exception {
        openList();
        click(list.findViewById(R.id.iv_add_onclick));
        ScenecsAddQuickActivity add = next(list, ScenecsAddQuickActivity.class);
        // Saving with no name only shows a toast; the cloud still holds its two scenes.
        click(add.findViewById(R.id.btn_save));
        assertEquals(add.getString(R.string.m393场景名称未设置), ShadowToast.getTextOfLatestToast());
        assertEquals(2, home.scenes.size());

        add.etName.setText("Movie night");
        click(add.findViewById(R.id.cl_icon));
        ShadowActivity.IntentForResult forIcon = shadowOf(add).getNextStartedActivityForResult();
        SceneAddIconActivity icons = Robolectric.buildActivity(SceneAddIconActivity.class, forIcon.intent).setup().get();
        assertEquals("Movie night", icons.tvName.getText().toString());
        // Icon row 4 is the one saved as "movie".
        click(row(icons.rvIcon, 4));
        click(icons.tvRight);
        // Passes the icon screen's result intent back to the add screen as its activity result.
        shadowOf(add).receiveResult(forIcon.intent, Activity.RESULT_OK, shadowOf(icons).getResultIntent());

        click(add.findViewById(R.id.v_add_device));
        // Position 3 of the four is the thermostat, confirmed with no taps.
        addDevice(add, 4, 3);
        assertEquals("Bedroom thermostat", ((TextView) row(add.rvTaskDevice, 0).findViewById(R.id.tv_device_name)).getText().toString());
        // the plug switched off
        click(add.findViewById(R.id.v_add_device));
        // Position 1 is the plug; tapping tv_onoff before confirming sets it to Off.
        addDevice(add, 4, 1, R.id.tv_onoff);
        assertEquals("Off", ((TextView) row(add.rvTaskDevice, 1).findViewById(R.id.tv_action)).getText().toString());
        click(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);

        // The new scene is appended after the two already there; its first device is the
        // thermostat added first.
        JSONObject saved = home.scenes.get(2);
        assertEquals("Movie night", saved.getString("name"));
        assertEquals("movie", saved.getString("icon"));
        assertEquals("0", saved.getString("isCondition"));
        assertEquals("TH01", saved.getJSONArray("conf").getJSONObject(0).getString("devId"));
        waitFor(() -> list.rvTaskOnclick.getAdapter().getItemCount() == 2);
        assertEquals("Movie night", name(list.rvTaskOnclick, 1));

        // saved on; switched off, then on again, it runs
        home.devices.get(2).values.put("onoff", "1");
        click(row(list.rvTaskOnclick, 1).findViewById(R.id.iv_switch));
        // The first tap only changes the scene's status to "1"; the second tap runs it.
        waitFor(() -> "1".equals(((ScenesOnclickListAdapter) list.rvTaskOnclick.getAdapter()).getData().get(1).getStatus()));
        click(row(list.rvTaskOnclick, 1).findViewById(R.id.iv_switch));
        waitFor(() -> "0".equals(home.devices.get(2).values.get("onoff")));
        // The same run also sets device 4 to 24.0.
        assertEquals("24.0", home.devices.get(4).values.get("setTemp"));
    }

    @Test
    public void conditionSceneSavesItsConditionsAndDevices() throws Exception {
        openList();
        click(list.findViewById(R.id.iv_add_condition));
        ScenecsAddConditionActivity add = next(list, ScenecsAddConditionActivity.class);
        add.etName.setText("Hot water ready");
        click(add.findViewById(R.id.btn_save));
        // Once named, a condition scene is still refused until it has a condition.
        assertEquals(add.getString(R.string.condition_empty), ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.v_add_condition));
        // Position 1, the plug SK01, becomes the condition.
        addDevice(add, 4, 1);
        click(add.findViewById(R.id.v_add_device));
        // Position 2 becomes the device task, which is saved with road "22".
        addDevice(add, 4, 2);
        // Selecting llFixoneSelect is what makes conditionType "1".
        click(add.llFixoneSelect);
        click(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);

        JSONObject saved = home.scenes.get(2);
        assertEquals("1", saved.getString("isCondition"));
        assertEquals("1", saved.getString("conditionType"));
        assertEquals("SK01", saved.getJSONArray("condition").getJSONObject(0).getString("devId"));
        assertEquals("22", saved.getJSONArray("conf").getJSONObject(0).getString("road"));
        waitFor(() -> list.rvTaskCondition.getAdapter().getItemCount() == 2);
    }

    @Test
    public void sceneDetailsAreEditedSavedAndDeleted() throws Exception {
        openList();
        click(row(list.rvTaskOnclick, 0).findViewById(R.id.iv_more));
        ScenesQuickDetailActivity detail = next(list, ScenesQuickDetailActivity.class);
        assertEquals("Leave home", detail.tvNameValue.getText().toString());
        // Leave home starts with one device, so adding one below gives a conf of two.
        assertEquals(1, detail.rvDevice.getAdapter().getItemCount());

        click(detail.findViewById(R.id.clName));
        // The name is changed through the dialog's text field and its OK button, not directly on
        // the screen.
        View nameDialog = dialog(detail);
        find(nameDialog, EditText.class, null).setText("Going out");
        clickText(nameDialog, detail.getString(R.string.all_ok));
        click(detail.findViewById(R.id.ivAddDevice));
        // Position 2 adds a second device to the scene.
        addDevice(detail, 4, 2);
        click(detail.tvRight);
        waitFor(detail::isFinishing);
        JSONObject saved = home.scenes.get(0);
        assertEquals("Going out", saved.getString("name"));
        assertEquals(2, saved.getJSONArray("conf").length());

        // The list reloads and shows the new name before the scene is opened again.
        waitFor(() -> "Going out".equals(name(list.rvTaskOnclick, 0)));
        click(row(list.rvTaskOnclick, 0).findViewById(R.id.iv_more));
        ScenesQuickDetailActivity again = next(list, ScenesQuickDetailActivity.class);
        click(again.findViewById(R.id.tvDelete));
        clickText(dialog(again), again.getString(R.string.all_ok));
        waitFor(again::isFinishing);
        // Deleting leaves only the condition scene in the cloud, so the one-tap list's data
        // becomes empty.
        assertEquals(1, home.scenes.size());
        waitFor(() -> ((ScenesOnclickListAdapter) list.rvTaskOnclick.getAdapter()).getData().isEmpty());
    }
}
