package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.TuyaStandInCloud;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.Cons;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A device's settings: rename (an empty name refused), move to a room, delete. */
public class DeviceSettingsTest extends DeviceTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the extras for a device that has no room yet: an empty room name and room id -1.
     */
    private static Intent settingsOf(String devId, String name, String type) {
        return intent(TuyaDeviceSettingActivity.class).putExtra("name", name).putExtra("deviceType", type)
                .putExtra("devId", devId).putExtra("roomName", "").putExtra("roomId", -1);
    }

    @Test
    public void plugSettingsRenameMoveAndDelete() throws Exception {
        String devId = pairedDevice("socket", "Desk plug");
        TuyaDeviceSettingActivity settings = open(TuyaDeviceSettingActivity.class, settingsOf(devId, "Desk plug", "socket"));
        assertEquals(devId, text(settings, R.id.tvSnValue));

        click(settings.findViewById(R.id.clName));
        // The rename screen is started for a result, so its intent is taken from the
        // started-for-result queue.
        Intent rename = shadowOf(settings).getNextStartedActivityForResult().intent;
        EditDevNameActivity edit = open(EditDevNameActivity.class, rename);
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("Desk plug", name.getText().toString());
        // A name made only of spaces counts as empty: the screen shows the must-not-be-empty toast
        // and stays open.
        name.setText("  ");
        click(edit.findViewById(R.id.tvRight));
        assertEquals(edit.getString(R.string.m140不能为空), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        name.setText("Window plug");
        click(edit.findViewById(R.id.tvRight));
        waitFor(edit::isFinishing);
        assertEquals("Window plug", TuyaStandInCloud.nameOf(devId));
        assertEquals("Window plug", devices.devices.get(devId).name);
        // Robolectric does not pass a finished activity's result back to its caller by itself. The
        // edit screen's result intent is therefore handed to the settings screen here before its
        // name field is checked.
        shadowOf(settings).receiveResult(rename, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Window plug", text(settings, R.id.tvNameValue));

        click(settings.findViewById(R.id.clRoom));
        // Moving the device goes through a confirmation dialog before the room picker opens.
        clickText(dialog(settings), settings.getString(R.string.all_ok));
        HomeRoomTransferActivity move = open(HomeRoomTransferActivity.class, next(settings));
        RecyclerView rooms = move.findViewById(R.id.rv_rooms);
        waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        clickText(rooms, "bedroom");
        waitFor(move::isFinishing);
        assertEquals("bedroom", text(settings, R.id.tvRoomValue));
        assertEquals("bedroom", devices.devices.get(devId).roomName);

        // On this screen, delete needs no confirmation. It closes the screen and removes the
        // device from the server.
        click(settings.findViewById(R.id.tvDelete));
        waitFor(settings::isFinishing);
        assertNull(devices.devices.get(devId));
    }

    @Test
    public void bulbSettingsFromItsBeanRenameAndDeleteAfterConfirming() throws Exception {
        String devId = pairedDevice("bulb", "Lamp");
        // The bean's room "Study" with id 3 is what the screen shows. It differs from the room the
        // device was paired into.
        DeviceSettingActivity settings = open(DeviceSettingActivity.class, intent(DeviceSettingActivity.class)
                .putExtra("device_type", "bulb")
                .putExtra("device_bean", "{devId:'" + devId + "',name:'Lamp',roomId:3,roomName:'Study'}"));
        assertEquals("Lamp", text(settings, R.id.tv_device_name));
        assertEquals("Study", text(settings, R.id.tv_room_name));

        click(settings.findViewById(R.id.iv_scene_edit));
        // An empty name is submitted first and the real name second. The checks below only see the
        // second name.
        findOf(dialog(settings), EditText.class).setText("");
        clickText(dialog(settings), settings.getString(R.string.all_ok));
        click(settings.findViewById(R.id.tv_device_name));
        findOf(dialog(settings), EditText.class).setText("Reading lamp");
        clickText(dialog(settings), settings.getString(R.string.all_ok));
        waitFor(() -> "Reading lamp".equals(devices.devices.get(devId).name));
        assertEquals("Reading lamp", TuyaStandInCloud.nameOf(devId));
        assertEquals("Reading lamp", text(settings, R.id.tv_device_name));

        click(settings.findViewById(R.id.tv_delete));
        clickText(dialog(settings), settings.getString(R.string.all_ok));
        waitFor(settings::isFinishing);
        assertTrue(devices.devices.isEmpty());
    }

    @Test
    public void deleteIsRefusedWithoutTheRightAndForAnotherUsersDevice() throws Exception {
        // This device belongs to "someone" rather than "demo". Its delete is answered by the
        // cloud, but the device is kept.
        devices.addDevice("someone", "dev9", "switch", "Hall panel", 2);
        TuyaDeviceSettingActivity other = open(TuyaDeviceSettingActivity.class, settingsOf("dev9", "Hall panel", "switch"));
        click(other.findViewById(R.id.tvDelete));
        // The test waits for the cloud's answer before checking that the screen stayed open and
        // the device still exists.
        waitForAnswer();
        assertFalse(other.isFinishing());
        assertTrue(devices.devices.containsKey("dev9"));

        // With the browse-account flag set, delete is refused on the device itself with toast m7.
        Cons.isflag = true;
        TuyaDeviceSettingActivity demo = open(TuyaDeviceSettingActivity.class, settingsOf("dev9", "Hall panel", "switch"));
        click(demo.findViewById(R.id.tvDelete));
        assertEquals(demo.getString(R.string.m7), ShadowToast.getTextOfLatestToast());
        assertFalse(demo.isFinishing());
    }
}
