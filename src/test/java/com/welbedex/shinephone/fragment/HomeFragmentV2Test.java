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
import com.welbedex.shinephone.activity.smarthome.ScenesListActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaDeviceSettingActivity;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.util.Cons;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import cloudstub.SmartDevice;

/** The smart-home tab: the user's devices from the cloud, refresh, and the screen each row opens. */
public class HomeFragmentV2Test extends ChargerTest {

    private MainActivity smartHomeTab() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        MainActivity main = open(MainActivity.class, waitForScreen(MainActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> rows(devices) > 0);
        return main;
    }

    /** The smart-home tab's view (the plant tab has a swipe_refresh too). */
    private static View tab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragmentV2) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no smart-home tab");
    }

    /** Taps a device row and gives the name it shows. */
    private static String rowName(RecyclerView list, int position) {
        clickRow(list, position);
        return ((TextView) row(list, position).findViewById(R.id.tv_device_name)).getText().toString();
    }

    @Test
    public void afterLoginTheTabListsTheUsersDevicesAndAChargerRowOpensItsDashboard() throws Exception {
        MainActivity main = smartHomeTab();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        // the demo's charger, boost, two meters, plug, switch and thermostat, from the parts that keep them
        assertEquals(7, rows(devices));
        assertEquals("Garage", rowName(devices, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CH0001", next.getStringExtra("device_id"));
    }

    @Test
    public void pullToRefreshAndAddedDevicesShowWhatTheCloudNowHolds() throws Exception {
        MainActivity main = smartHomeTab();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        cloud.state.smartDevices.add(new SmartDevice("SW09", "switch", "Hall switch", "demo", 2));
        pull(tab(main).findViewById(R.id.swipe_refresh));
        waitFor(() -> rows(devices) == 8);
        assertEquals("Hall switch", rowName(devices, 1));
        assertEquals(TuyaDeviceSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        charger("CH0003").owner = "demo";
        EventBus.getDefault().post(new DeviceAddOrDelMsg());
        waitFor(() -> rows(devices) == 9);
        assertEquals("CH0003", rowName(devices, 1));
    }

    @Test
    public void eachKindOfRowOpensItsScreenWithWhatThatScreenReads() throws Exception {
        cloud.state.devices.addDevice("demo", "b1", "bulb", "Lamp", 0);
        cloud.state.devices.addDevice("demo", "ac1", "wukong", "Hall air conditioner", 0);
        MainActivity main = smartHomeTab();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> rows(devices) == 9);

        assertEquals("Boost", rowName(devices, 1));
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(GroBoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("BST0001", boost.getStringExtra("devId"));
        assertEquals(Cons.plant, boost.getStringExtra("PLANT_ID"));
        assertEquals("Lamp", rowName(devices, 2));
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
        Intent linkages = shadowOf(main).getNextStartedActivity();
        ArrayList<AmmeterBean> meters = linkages.getParcelableArrayListExtra("ammeterlist");
        assertEquals(Arrays.asList("MT0001", "MT0002"), Arrays.asList(meters.get(0).getDeviceSn(), meters.get(1).getDeviceSn()));
        click(tab(main).findViewById(R.id.ll_scenecs_more));
        assertEquals(ScenesListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(tab(main).findViewById(R.id.ivRight));
        assertEquals(AddhomeDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
