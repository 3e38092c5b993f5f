/*
 * Drives the smart-home tab of MainActivity through Robolectric after a real login as demo,
 * against the cloud state that tests reach as cloud. smartHomeTab logs in, selects the second tab
 * and waits for the device list. Each test changes cloud state before or after that, then reads
 * rows, taps them and checks the Intent the shadow activity records as next started. tab finds the
 * HomeFragmentV2 view so that ids shared with other tabs resolve to this tab. rowName taps a row
 * before it returns the row's name, so a following getNextStartedActivity sees that row's screen.
 */
package com.welbedex.shinephone.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.activity.smarthome.DeviceSettingActivity;
import com.welbedex.shinephone.activity.smarthome.GroBoostActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.LinkageDetailV2Activity;
import com.welbedex.shinephone.activity.smarthome.ScenesListActivity;
import com.welbedex.shinephone.activity.smarthome.ScenesQuickDetailActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaDeviceSettingActivity;
import com.welbedex.shinephone.adapter.smarthome.ScenesOnclickListAdapter;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.util.Cons;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cloudstub.DeviceState;
import cloudstub.LinkageApi;
import cloudstub.SmartDevice;

/** The smart-home tab: the user's devices from the cloud, refresh, the screen each row opens, linkages, scenes and rooms. */
public class HomeFragmentV2Test extends ChargerTest {

    /**
     * Returns MainActivity on the smart-home tab with its devices loaded; each test starts from
     * here.
     */
    private MainActivity smartHomeTab() throws Exception {
        // Logs in through the real login screen as demo, so the tab loads that account's devices
        // from the cloud state.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        // The screen the login starts is opened from its own Intent, so MainActivity gets the
        // extras the login put on it.
        MainActivity main = open(MainActivity.class, waitForScreen(MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        // Tab 1 is the smart-home tab, and its device list loads asynchronously. Callers get the
        // activity only once at least one row exists, so row counts asserted later do not race the
        // first load.
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> rows(devices) > 0);
        return main;
    }

    /** The smart-home tab's view (the plant tab has a swipe_refresh too). */
    private static View tab(MainActivity main) {
        // MainActivity holds several fragments and the first HomeFragmentV2 found wins. An
        // activity-wide findViewById could hit the plant tab's swipe_refresh instead.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragmentV2) {
                return fragment.getView();
            }
        }
        // Failing here keeps a missing tab from surfacing later as a confusing null view.
        throw new AssertionError("no smart-home tab");
    }

    /** Taps a device row and gives the name it shows. */
    private static String rowName(RecyclerView list, int position) {
        // The tap comes first so the started screen is already queued when the name is read;
        // callers pair this with getNextStartedActivity.
        clickRow(list, position);
        return ((TextView) row(list, position).findViewById(R.id.tv_device_name)).getText().toString();
    }

    @Test
    public void afterLoginTheTabListsTheUsersDevicesAndAChargerRowOpensItsDashboard() throws Exception {
        MainActivity main = smartHomeTab();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        // the demo's charger, boost, two meters, plug, switch and thermostat, from the parts that keep them
        assertEquals(7, rows(devices));
        // Row 0 is the Garage charger, and tapping it must start GroChargeActivity keyed by the
        // charger's id, CH0001.
        assertEquals("Garage", rowName(devices, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CH0001", next.getStringExtra("device_id"));
    }

    @Test
    public void pullToRefreshAndAddedDevicesShowWhatTheCloudNowHolds() throws Exception {
        MainActivity main = smartHomeTab();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        // The new switch for demo reaches the cloud only after the first load, so it shows only if
        // the pull really refetches: 7 rows become 8.
        cloud.state.smartDevices.add(new SmartDevice("SW09", "switch", "Hall switch", "demo", 2));
        pull(tab(main).findViewById(R.id.swipe_refresh));
        waitFor(() -> rows(devices) == 8);
        // The switch lands at position 1, right after the first charger, and a switch row opens
        // TuyaDeviceSettingActivity.
        assertEquals("Hall switch", rowName(devices, 1));
        assertEquals(TuyaDeviceSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Giving charger CH0003 to demo and posting DeviceAddOrDelMsg must reload the list without
        // a pull. Then 8 rows become 9, and the new charger takes position 1 with its id as its
        // shown name.
        charger("CH0003").owner = "demo";
        EventBus.getDefault().post(new DeviceAddOrDelMsg());
        waitFor(() -> rows(devices) == 9);
        assertEquals("CH0003", rowName(devices, 1));
    }

    @Test
    public void eachKindOfRowOpensItsScreenWithWhatThatScreenReads() throws Exception {
        // Both devices are added before login, so the first load already has 9 rows: the 7 demo
        // devices plus the bulb and the air conditioner.
        cloud.state.devices.addDevice("demo", "b1", "bulb", "Lamp", 0);
        cloud.state.devices.addDevice("demo", "ac1", "wukong", "Hall air conditioner", 0);
        MainActivity main = smartHomeTab();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> rows(devices) == 9);

        // Rows 1, 2, 3 and 6 are each a different kind of device. Each check reads the extras its
        // target screen needs, such as the boost's devId together with the current plant id from
        // Cons.plant.
        assertEquals("Boost", rowName(devices, 1));
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(GroBoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("BST0001", boost.getStringExtra("devId"));
        assertEquals(Cons.plant, boost.getStringExtra("PLANT_ID"));
        assertEquals("Lamp", rowName(devices, 2));
        // The lamp's screen is built from the Intent, so the check covers what
        // DeviceSettingActivity reads, not only that an extra was set.
        DeviceSettingActivity lamp = open(DeviceSettingActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Lamp", ((TextView) lamp.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("Hall air conditioner", rowName(devices, 3));
        assertEquals("ac1", shadowOf(main).getNextStartedActivity().getStringExtra("devSn"));
        assertEquals("Water heater plug", rowName(devices, 6));
        Intent plug = shadowOf(main).getNextStartedActivity();
        assertEquals("socket", plug.getStringExtra("deviceType"));
        assertEquals("SK01", plug.getStringExtra("devId"));

        // the linkage list gets the user's meters; the scene list and the add screen open too
        click(tab(main).findViewById(R.id.ll_linkage_more));
        // The user's meters travel as AmmeterBean parcelables in list order, MT0001 then MT0002.
        Intent linkages = shadowOf(main).getNextStartedActivity();
        ArrayList<AmmeterBean> meters = linkages.getParcelableArrayListExtra("ammeterlist");
        assertEquals(Arrays.asList("MT0001", "MT0002"), Arrays.asList(meters.get(0).getDeviceSn(), meters.get(1).getDeviceSn()));
        click(tab(main).findViewById(R.id.ll_scenecs_more));
        assertEquals(ScenesListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(tab(main).findViewById(R.id.ivRight));
        assertEquals(AddhomeDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The text of the view with this id in row position of a list. */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheUsersLinkagesAndScenesRunsASceneAndListsEachRoomsDevices() throws Exception {
        // A linkage and a scene are added to demo's home in the cloud before login. Evening has
        // status 1, isCondition 0 and one action that opens thermostat TH01.
        LinkageApi.Home home = cloud.state.linkages.home("demo");
        home.linkages.add(new JSONObject().put("cid", "L90").put("name", "Dry the laundry").put("status", "1").put("runLevel", "5"));
        home.scenes.add(new JSONObject().put("cid", "S90").put("name", "Evening").put("icon", "leave").put("status", "1").put("isCondition", "0")
                .put("conf", new JSONArray().put(new JSONObject().put("devId", "TH01").put("devType", "thermostat").put("linkType", "open"))));
        for (String[] device : new String[][]{{"b1", "Lamp", "Kitchen"}, {"b2", "Desk lamp", "Study"}, {"b3", "Hood light", "Kitchen"}}) {
            DeviceState.Device bulb = cloud.state.devices.addDevice("demo", device[0], "bulb", device[1], 0);
            // The room name's length serves as its room id, so bulbs in the same room share an id:
            // Kitchen gives 7 for Lamp and Hood light, and Study gives 5 for Desk lamp.
            bulb.roomId = device[2].length();
            bulb.roomName = device[2];
        }
        MainActivity main = smartHomeTab();
        View tab = tab(main);

        // the boost's linkage, the demo's two, ours, then the add row
        RecyclerView linkages = tab.findViewById(R.id.rv_linkage);
        // The wait is needed because linkages load separately from the device list, and the device
        // list is all smartHomeTab waits for.
        waitFor(() -> rows(linkages) == 5);
        assertEquals("Dry the laundry", text(linkages, 3, R.id.tvLinkName));
        click(row(linkages, 3));
        assertEquals(LinkageDetailV2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the one-tap scenes only; the "···" of ours opens its details, its switch switches it on, and it runs
        RecyclerView scenes = tab.findViewById(R.id.rv_scenecs);
        waitFor(() -> rows(scenes) == 2);
        assertEquals("Evening", text(scenes, 1, R.id.tv_name));
        // The more icon and the switch are separate targets in one row; the details screen is
        // built from the Intent to check that it received this scene.
        click(row(scenes, 1).findViewById(R.id.iv_more));
        ScenesQuickDetailActivity details = open(ScenesQuickDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Evening", ((TextView) details.findViewById(R.id.tvNameValue)).getText().toString());
        click(row(scenes, 1).findViewById(R.id.iv_switch));
        waitFor(() -> "Scene run".equals(ShadowToast.getTextOfLatestToast()));
        // Running the scene changes the cloud: the fifth device of demo's home now has onoff 1.
        assertEquals("1", home.devices.get(4).values.get("onoff"));
        // After the run, the row's status returns to 0 in the adapter's data; this is polled
        // because it settles after the toast.
        waitFor(() -> "0".equals(((ScenesOnclickListAdapter) scenes.getAdapter()).getData().get(1).getStatus()));

        // the rooms the devices name; the first is chosen, another lists its devices, which open their screens
        click(tab.findViewById(R.id.tv_room));
        RecyclerView rooms = tab.findViewById(R.id.rv_room);
        RecyclerView roomDevices = tab.findViewById(R.id.rvRoomDevice);
        // Kitchen and Study head the room list, and Kitchen starts chosen, so its two bulbs show
        // in the room's device list.
        assertEquals(Arrays.asList("Kitchen", "Study"), Arrays.asList(text(rooms, 0, R.id.tv_room_name), text(rooms, 1, R.id.tv_room_name)));
        assertEquals(Arrays.asList("Lamp", "Hood light"), Arrays.asList(text(roomDevices, 0, R.id.tv_device_name), text(roomDevices, 1, R.id.tv_device_name)));
        // Choosing Study narrows the list to Desk lamp, and the count and online labels follow
        // that one room.
        clickRow(rooms, 1);
        assertEquals(1, rows(roomDevices));
        assertEquals("Number of devices:1", ((TextView) tab.findViewById(R.id.tvRoomDeviceNum)).getText().toString());
        assertEquals("Online:1", ((TextView) tab.findViewById(R.id.tvOnline)).getText().toString());
        assertEquals("Desk lamp", rowName(roomDevices, 0));
        assertEquals(DeviceSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
