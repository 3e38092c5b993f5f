/*
 * Builds access points from shadowed scan results and checks their equality, their update and
 * their order. Points with the same SSID are equal whatever their signal. update reports whether a
 * point's connection state changed, given the phone's WifiInfo and NetworkInfo. Sorting puts the
 * connected point first, then saved ones, then stronger signals. The test updates every point and
 * sorts, then disconnects and sorts again, so the order can be seen following the state.
 */
package com.welbedex.shinephone.bean.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccessPointTest {

    private static AccessPoint point(String ssid, int level) {
        // The BSSID, security and frequency are the same for every point; only the SSID and level
        // differ.
        ScanResult result = ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", "[WPA2]", level, 2437);
        return new AccessPoint(null, result);
    }

    @Test
    public void sameSsidIsOnePointAndTheConnectedOneComesFirstThenSavedThenStronger() {
        AccessPoint weak = point("weak", -80);
        AccessPoint strong = point("strong", -40);
        AccessPoint saved = point("saved", -90);
        AccessPoint home = point("home", -85);
        // contains relies on equals. A "home" point at -30 matches the one at -85, so equality
        // ignores the level.
        assertTrue(Arrays.asList(weak, home).contains(point("home", -30)));

        WifiConfiguration config = new WifiConfiguration();
        // Giving saved a configuration with its quoted SSID is what makes it rank ahead of the
        // stronger unsaved points.
        config.SSID = saved.getQuotedSSID();
        config.networkId = 2;
        saved.setWifiConfiguration(config);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setNetworkId(7);
        shadowOf(info).setRssi(-85);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        List<AccessPoint> list = new ArrayList<>(Arrays.asList(weak, strong, saved, home));
        for (AccessPoint p : list) {
            // Only home's SSID matches the connection info, so only home's update reports a
            // change.
            assertEquals(p == home, p.update(null, info, connected));
        }
        Collections.sort(list);
        // home comes first as the connected point. saved at -90 comes next, ahead of the unsaved
        // points. Then strong at -40 beats weak at -80.
        assertEquals(Arrays.asList(home, saved, strong, weak), list);

        // The phone leaves the network: the point drops its connection and reports the change once.
        NetworkInfo gone = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 1, 0, false, NetworkInfo.State.DISCONNECTED);
        shadowOf(info).setSSID("elsewhere");
        shadowOf(info).setNetworkId(9);
        // The first update after leaving reports the change. The second finds nothing new and
        // returns false.
        assertTrue(home.update(null, info, gone));
        assertFalse(home.update(null, info, gone));
        Collections.sort(list);
        // Once disconnected, home loses first place and the saved point leads.
        assertEquals(saved, list.get(0));
    }
}
