package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;

import org.junit.Test;

/**
 * A new charger's network setup: the method, the hotspot step, then Wi-Fi or a cable over the
 * charger's socket (the charger stand-in), and the finish screen.
 */
public class ChargerNetworkSetupTest extends ChargerTest {

    /**
     * Reads an EditText's current text, which lets waitFor poll until the screen has filled a
     * field from the device.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void wifiSetupReadsTheChargersWifiWritesTheNewOneAndFinishes() throws Exception {
        // Gives the cloud charger an owner before the method screen opens.
        charger("CH0002").owner = "demo";
        ChargeConfigMethodActivity method = open(ChargeConfigMethodActivity.class, intent(ChargeConfigMethodActivity.class).putExtra("device_id", "CH0002"));
        click(method.findViewById(R.id.v_wifi_background));
        Intent hotspot = waitForScreen(ChargeApHostConnetActivity.class);
        // The Wi-Fi choice passes action 2 to the hotspot screen and turns on AP mode on the cloud
        // side.
        assertEquals(2, hotspot.getIntExtra("action", 0));
        assertTrue(charger("CH0002").apMode);

        ChargeApHostConnetActivity connect = open(ChargeApHostConnetActivity.class, hotspot);
        // Continuing before joinHotspot is refused with the no-Wi-Fi toast, and no next screen is
        // started.
        click(connect.findViewById(R.id.card_ok));
        assertEquals(connect.getString(R.string.手机暂未连接WiFi), toast());
        joinHotspot("CHARGER-CH0002");
        click(connect.findViewById(R.id.card_ok));
        Intent config = waitForScreen(ChargeWiFiConfigActivity.class);
        assertEquals("127.0.0.1", config.getStringExtra("server_ip"));

        // The device has to be running, with SSID OldNet, before the config screen opens, because
        // that screen connects and reads the SSID into et_ssid straight away.
        startDevice("CH0002", 1).ssid = "OldNet";
        ChargeWiFiConfigActivity wifi = open(ChargeWiFiConfigActivity.class, config);
        handshake();
        waitFor(() -> "OldNet".equals(text(wifi, R.id.et_ssid)));
        type(wifi, R.id.et_ssid, "HomeNet");
        type(wifi, R.id.et_password, "secret123");
        click(wifi.findViewById(R.id.btn_next));
        Intent finish = waitForScreen(ChargeConfigFinshActivity.class);
        assertEquals("HomeNet", device.ssid);
        assertEquals("secret123", device.wifiPassword);
        assertEquals("CH0002", finish.getStringExtra("chargingId"));

        ChargeConfigFinshActivity done = open(ChargeConfigFinshActivity.class, finish);
        // Tapping the finish screen's title finishes the method screen and opens the dashboard for
        // the same device id.
        click(done.findViewById(R.id.tv_title));
        assertTrue(method.isFinishing());
        assertEquals("CH0002", waitForScreen(GroChargeActivity.class).getStringExtra("device_id"));
    }

    @Test
    public void theCableAndSkipChoicesAskFirst() throws Exception {
        ChargeConfigMethodActivity method = open(ChargeConfigMethodActivity.class, intent(ChargeConfigMethodActivity.class).putExtra("device_id", "CH0001"));
        // The cable choice shows two dialogs in turn, a settings prompt and then a confirmation,
        // and only then starts the hotspot step with action 3.
        click(method.findViewById(R.id.v_cable_bacground));
        waitFor(() -> dialog(method) != null);
        tapInDialog(method, method.getString(R.string.to_setting));
        tapInDialog(method, method.getString(R.string.all_ok));
        assertEquals(3, waitForScreen(ChargeApHostConnetActivity.class).getIntExtra("action", 0));

        // Skip asks once, then goes straight to the dashboard and finishes the method screen.
        click(method.findViewById(R.id.tv_skip));
        tapInDialog(method, method.getString(R.string.all_ok));
        waitForScreen(GroChargeActivity.class);
        assertTrue(method.isFinishing());
    }

    @Test
    public void aCableSetupWritesAStaticAddressAndABadOneIsRefused() throws Exception {
        startDevice("CH0001", 2);
        ChargeCableConfigActivity cable = open(ChargeCableConfigActivity.class,
                intent(ChargeCableConfigActivity.class).putExtra("chargepile", pileJson("CH0001")).putExtra("server_ip", "127.0.0.1"));
        handshake();
        waitFor(() -> "192.168.4.1".equals(text(cable, R.id.et_ip_value)));
        // 300 is above 255, so the address is refused before anything is sent; no 0x12 command
        // reaches the device.
        type(cable, R.id.et_ip_value, "192.168.4.300");
        click(cable.findViewById(R.id.btn_next));
        assertEquals(cable.getString(R.string.m177输入格式不正确), toast());
        assertFalse(device.commands.contains(0x12));

        type(cable, R.id.et_ip_value, "192.168.4.20");
        click(cable.findViewById(R.id.btn_next));
        tapInDialog(cable, cable.getString(R.string.all_ok));
        waitForScreen(ChargeConfigFinshActivity.class);
        // The accepted address fills offset 0, length 15, of block 0x02, and offset 77 becomes
        // "0".
        assertEquals("192.168.4.20", device.text(0x02, 0, 15));
        assertEquals("0", device.text(0x02, 77, 1));
    }

    @Test
    public void theOldSetupScreensWriteDhcpAndTheOldWifiLayout() throws Exception {
        // Protocol version 1 makes the device speak the old layout that ChargeCableActivity and
        // ChargeWifiActivity use.
        startDevice("CH0001", 2).protocolVersion = 1;
        // Both old screens take ip, port and devId from one base intent, copied for each screen
        // through new Intent(start).
        Intent start = new Intent().putExtra("ip", "127.0.0.1").putExtra("port", device.port()).putExtra("devId", "CH0001");
        ChargeCableActivity cable = open(ChargeCableActivity.class, new Intent(start).setClass(ShineApplication.context, ChargeCableActivity.class));
        handshake();
        answered(0x06);
        // Choosing DHCP makes the saved offset 77 read "1", where the static address in the cable
        // test leaves "0".
        click(cable.findViewById(R.id.rb_dhcp));
        click(cable.findViewById(R.id.btn_next));
        tapInDialog(cable, cable.getString(R.string.all_ok));
        waitForScreen(ChargeConfigFinshActivity.class);
        assertEquals("1", device.text(0x02, 77, 1));
        answered(0xA1);  // the exit closes the shared link before the next screen takes one

        // Clears the log so the Wi-Fi screen's handshake and 0x06 read are not matched against the
        // cable screen's traffic.
        clearLog();
        ChargeWifiActivity wifi = open(ChargeWifiActivity.class, new Intent(start).setClass(ShineApplication.context, ChargeWifiActivity.class));
        handshake();
        answered(0x06);
        type(wifi, R.id.et_ssid, "CafeNet");
        type(wifi, R.id.et_password, "tea12345");
        click(wifi.findViewById(R.id.btn_next));
        tapInDialog(wifi, wifi.getString(R.string.all_ok));
        waitForScreen(ChargeConfigFinshActivity.class);
        assertEquals("CafeNet", device.ssid);
        assertEquals("tea12345", device.wifiPassword);
        // The old Wi-Fi screen writes the SSID and password with command 0x13.
        assertTrue(device.commands.contains(0x13));
    }
}
