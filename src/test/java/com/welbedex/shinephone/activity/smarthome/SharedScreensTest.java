/*
 * Drives two setup screens through Robolectric. Each activity is built from an Intent that carries
 * its extras, and a view is pressed with the click helper. The activity's shadow then reports
 * which screen would start next. The first test checks the screen shown after a device is added.
 * The second checks that the charger Wi-Fi screen refuses to go on until the shadowed WifiManager
 * reports a connection, and then passes the charger and its gateway onward.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.AppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The screens several parts open: each passes the user on. */
public class SharedScreensTest extends AppTest {

    @Test
    public void addedDeviceShowsItsNameAndDoneLeadsHome() {
        // These extras are what the screen reads when it opens; only devName is checked on screen.
        Intent intent = new Intent(ShineApplication.context, SmartConfigFinishActivity.class)
                .putExtra("roomId", 3).putExtra("devType", "wukong").putExtra("isRenew", false)
                .putExtra("roomName", "Kitchen").putExtra("devId", "AC01").putExtra("devName", "Kitchen AC");
        SmartConfigFinishActivity activity = Robolectric.buildActivity(SmartConfigFinishActivity.class, intent).setup().get();
        assertEquals("Kitchen AC", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        click(activity.findViewById(R.id.tvRight));
        // Done must start the main screen and also finish this one, so going back does not return
        // here.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextNeedsWifiThenOpensTheChargersLocalSettings() {
        // The sn extra becomes the charger serial shown on screen. Because no Wi-Fi connection has
        // been given to the shadowed service yet, the first OK only shows a toast and starts
        // nothing.
        Intent intent = new Intent(ShineApplication.context, ConnetWiFiActivity.class).putExtra("sn", "CH0001").putExtra("online", 0);
        ConnetWiFiActivity activity = Robolectric.buildActivity(ConnetWiFiActivity.class, intent).setup().get();
        assertEquals("CH0001", activity.tvChargeSn.getText().toString());
        click(activity.findViewById(R.id.card_ok));
        assertEquals(activity.getString(R.string.手机暂未连接WiFi), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The phone joins the charger's hotspot, whose gateway is the charger.
        WifiManager wifi = (WifiManager) ShineApplication.context.getSystemService(Context.WIFI_SERVICE);
        // The SSID and network id are set on a fresh WifiInfo before the shadowed WifiManager is
        // told to hand it back as the current connection.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("CHARGER-CH0001");
        shadowOf(info).setNetworkId(5);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Refresh makes the screen read the connection again, so the SSID is shown before OK is
        // pressed a second time.
        click(activity.findViewById(R.id.tv_fresh));
        assertEquals("CHARGER-CH0001", activity.tvWifiSsid.getText().toString());

        click(activity.findViewById(R.id.card_ok));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnetWiFiActivity.AP_SETTING_ACTIVITY, next.getComponent().getClassName());
        // The charger travels as JSON in the chargepile extra. Decoding it back into
        // ChargingBean.DataBean with Gson shows that its id came from the sn extra.
        assertEquals("CH0001", new Gson().fromJson(next.getStringExtra("chargepile"), ChargingBean.DataBean.class).getChargeId());
        // The gateway set on the DhcpInfo above must reach the settings screen as the server_ip
        // string.
        assertEquals("127.0.0.1", next.getStringExtra("server_ip"));
    }
}
