package com.welbedex.shinephone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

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
        // Devices of every kind come in the list; one without a screen here opens nothing yet.
        cloud.state.smartDevices.add(new SmartDevice("SW09", "switch", "Hall switch", "demo", 2));
        pull(tab(main).findViewById(R.id.swipe_refresh));
        waitFor(() -> rows(devices) == 8);
        assertEquals("Hall switch", rowName(devices, 1));
        assertNull(shadowOf(main).getNextStartedActivity());

        charger("CH0003").owner = "demo";
        EventBus.getDefault().post(new DeviceAddOrDelMsg());
        waitFor(() -> rows(devices) == 9);
        assertEquals("CH0003", rowName(devices, 1));
    }
}
