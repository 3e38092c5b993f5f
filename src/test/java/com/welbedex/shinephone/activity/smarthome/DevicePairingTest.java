/*
 * Robolectric tests for adding a smart device, from the add screen through Wi-Fi pairing to the
 * finish and failure screens. addScreen opens the add screen and waits until either the Tuya home
 * is ready or a circle dialog appears. onWifi fakes a connected Wi-Fi with location permission
 * through Robolectric shadows. pairScreen opens pairing into the current home's first room, and
 * wifiDialog fills in the Wi-Fi dialog. Tests seed TuyaStandInCloud with devices waiting to pair,
 * then check where each tap leads, what the server's DeviceState records, and which inputs or
 * accounts are refused.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.TuyaStandInCloud;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.tuya.FamilyManager;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import cloudstub.DeviceState;

/** Adding a smart device: the add screen's tiles, Wi-Fi pairing, its failure screen, and who may add. */
public class DevicePairingTest extends DeviceTest {

    /** Opens the add screen as the smart-home tab does and waits for its Tuya login and home. */
    private AddhomeDeviceActivity addScreen(boolean isRoom) throws Exception {
        AddhomeDeviceActivity add = open(AddhomeDeviceActivity.class, intent(AddhomeDeviceActivity.class)
                .putExtra("isRoom", isRoom).putExtra("roomId", 7).putExtra("roomName", "Kitchen"));
        // The wait ends on either a finished home initialization or a circle dialog. The dialog is
        // the failed-login case that aFailedSmartHomeLoginOffersToLogInAgain relies on.
        waitFor(() -> SmartHomeConstant.isIsHomeInit() || dialog(add) != null);
        return add;
    }

    /** The phone on the Wi-Fi "HomeNet" (2.4 GHz unless told), location allowed. */
    private static void onWifi(int frequency) {
        Context context = ShineApplication.context;
        // Android withholds the connected Wi-Fi's name without location permission, so both
        // location permissions are granted before the SSID is set.
        shadowOf((android.app.Application) context.getApplicationContext())
                .grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        // The frequency is in MHz: 2437 is in the 2.4 GHz band, and 5180 is in the 5 GHz band,
        // which the Wi-Fi dialog refuses.
        shadowOf(info).setFrequency(frequency);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected Wi-Fi. Without this, the dialog shows the
        // connect-Wi-Fi toast, as wifiDialogRefusesNoPasswordNoWifiAnd5GHz checks.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The pairing screen as the Wi-Fi step opens it, into the home's room. */
    private static AddDeviceECActivity pairScreen(String type) {
        // The pairing screen gets the first room of the current home, with its id narrowed to int
        // for the extra.
        RoomBean room = TuyaHomeSdk.getDataInstance().getHomeBean(FamilyManager.getInstance().getCurrentHomeId()).getRooms().get(0);
        return open(AddDeviceECActivity.class, intent(AddDeviceECActivity.class).putExtra("type", type)
                .putExtra("roomId", (int) room.getRoomId()).putExtra("roomName", room.getName()).putExtra("isRenew", false));
    }

    /** OK, then in the Wi-Fi dialog: read the Wi-Fi, type the password, Next. */
    private static TextView wifiDialog(AddDeviceECActivity pair, String password) {
        click(pair.findViewById(R.id.btnOk));
        // The latest AlertDialog is the Wi-Fi dialog that OK has just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // get_wifi reads the current network into tv_wifi_name. That view is returned so callers
        // can check which network was read.
        click(dialog.findViewById(R.id.get_wifi));
        ((EditText) dialog.findViewById(R.id.et_wifi_password)).setText(password);
        click(dialog.findViewById(R.id.btnNext));
        return dialog.findViewById(R.id.tv_wifi_name);
    }

    @Test
    public void addScreenOpensTheSmartHomeAndItsTilesLeadOn() throws Exception {
        AddhomeDeviceActivity add = addScreen(false);
        // addScreen has logged in to Tuya as "demo", and the stub cloud registered that account on
        // the way.
        assertTrue(SmartHomeUtil.isLoginTuya("demo"));
        assertTrue(devices.tuyaRegistered.contains("demo"));
        assertEquals("Socket", ((TextView) add.findViewById(R.id.tv_socket)).getText().toString());

        click(add.findViewById(R.id.ll_add_charging));
        Intent charger = next(add);
        assertEquals(SelectPlantListActivity.class.getName(), charger.getComponent().getClassName());
        assertEquals("charger", charger.getStringExtra("type"));

        // Outside a room, the socket tile goes first to the room picker, with type "socket".
        click(add.findViewById(R.id.ll_add_socket));
        Intent room = next(add);
        assertEquals("socket", room.getStringExtra("type"));
        // the room picker lists the home's room, which leads to the Wi-Fi step and then pairing
        HomeRoomAddDeviceActivity rooms = open(HomeRoomAddDeviceActivity.class, room);
        RecyclerView list = rooms.findViewById(R.id.rv_rooms);
        // The demo home holds exactly one room, "bedroom".
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickText(list, "bedroom");
        Intent wifiStep = next(rooms);
        assertEquals("bedroom", wifiStep.getStringExtra("roomName"));
        WiFiConfigActivity wifi = open(WiFiConfigActivity.class, wifiStep);
        click(wifi.findViewById(R.id.btnNext));
        Intent pair = next(wifi);
        assertEquals(AddDeviceECActivity.class.getName(), pair.getComponent().getClassName());
        // The room id chosen in the picker passes unchanged through the Wi-Fi step to pairing.
        assertEquals(wifiStep.getIntExtra("roomId", 0), pair.getIntExtra("roomId", -1));
        assertFalse(pair.getBooleanExtra("isRenew", true));

        // in a room, the device tiles go straight to the Wi-Fi step
        AddhomeDeviceActivity inRoom = addScreen(true);
        // addScreen(true) put room 7 into its extras, and the bulb tile carries that 7 straight to
        // the Wi-Fi step.
        click(inRoom.findViewById(R.id.rl_add_bulb));
        Intent bulb = next(inRoom);
        assertEquals(WiFiConfigActivity.class.getName(), bulb.getComponent().getClassName());
        assertEquals("bulb", bulb.getStringExtra("type"));
        assertEquals(7, bulb.getIntExtra("roomId", 0));
    }

    @Test
    public void pairingOverWifiAddsTheDeviceAndShowsTheFinishScreen() throws Exception {
        AddhomeDeviceActivity add = addScreen(true);
        onWifi(2437);
        TuyaStandInCloud.addDeviceAwaitingPairing("plug1", "Desk plug");
        AddDeviceECActivity pair = pairScreen("socket");
        TextView wifiName = wifiDialog(pair, "secret");
        assertEquals("HomeNet", wifiName.getText().toString());
        // Pairing answers asynchronously, so the test waits until the pairing screen has started
        // its next screen.
        waitFor(() -> shadowOf(pair).peekNextStartedActivity() != null);

        Intent finish = next(pair);
        assertEquals(SmartConfigFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("Desk plug", finish.getStringExtra("devName"));
        // The server's device records are keyed by devId. The new device belongs to "demo" in the
        // room chosen by pairScreen.
        DeviceState.Device device = devices.devices.get(finish.getStringExtra("devId"));
        assertEquals("demo", device.uid);
        assertEquals("socket", device.devType);
        assertEquals("Desk plug", device.name);
        assertEquals("bedroom", device.roomName);
        // A successful add turns the smart-family flag on and closes both the add screen and the
        // pairing screen.
        assertEquals(1, Cons.getIsOpenSmartFamily());
        assertTrue(add.isFinishing());
        assertTrue(pair.isFinishing());
        assertEquals(1, TuyaHomeSdk.getDataInstance().getHomeDeviceList(
                com.welbedex.shinephone.tuya.FamilyManager.getInstance().getCurrentHomeId()).size());

        // the finish screen renames the new device and leads to its timers
        SmartConfigFinishActivity done = open(SmartConfigFinishActivity.class, finish);
        click(done.findViewById(R.id.iv_edit_name));
        ((EditText) done.findViewById(R.id.edit_name)).setText("Bedside plug");
        click(done.findViewById(R.id.iv_save));
        TextView shown = done.findViewById(R.id.tv_name);
        waitFor(() -> "Bedside plug".equals(shown.getText().toString()));
        assertEquals("Bedside plug", device.name);
        assertEquals("Bedside plug", TuyaStandInCloud.nameOf(device.devId));
        click(done.findViewById(R.id.cl_timing));
        Intent timers = next(done);
        assertEquals(SmartDeviceTimeListActivity.class.getName(), timers.getComponent().getClassName());
        assertEquals(device.devId, timers.getStringExtra("devId"));
        // and to the linkage and scene lists
        click(done.findViewById(R.id.cl_linkage));
        LinkageListActivity linkages = open(LinkageListActivity.class, next(done));
        waitFor(() -> ((RecyclerView) linkages.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        click(done.findViewById(R.id.cl_scenes));
        assertEquals(ScenesListActivity.class.getName(), next(done).getComponent().getClassName());
    }

    @Test
    public void failedPairingOffersRetryAndHotspotMode() throws Exception {
        addScreen(true);
        onWifi(2437);
        // no device is in pairing mode: nothing answers until the run's time is up
        AddDeviceECActivity pair = pairScreen("switch");
        wifiDialog(pair, "secret");
        // Advancing the main looper's clock by 100 seconds runs out the pairing time while no
        // device answers, which drives the screen to its failure path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        waitFor(() -> shadowOf(pair).peekNextStartedActivity() != null);
        Intent failed = next(pair);
        assertEquals(ConfigErrorActivity.class.getName(), failed.getComponent().getClassName());
        // After a Wi-Fi pairing fails, config_mode is 1. The hotspot path below passes 0.
        assertEquals(1, failed.getIntExtra("config_mode", 0));
        assertTrue(devices.devices.isEmpty());

        ConfigErrorActivity error = open(ConfigErrorActivity.class, failed);
        assertEquals(error.getString(R.string.设备无响应), ((TextView) error.findViewById(R.id.tv_sub_title)).getText().toString());
        click(error.findViewById(R.id.btn_retry));
        Intent retry = next(error);
        assertEquals(WiFiConfigActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("switch", retry.getStringExtra("type"));
        // Retry returns to the Wi-Fi step with FLAG_ACTIVITY_CLEAR_TOP, so the existing Wi-Fi step
        // is reused rather than a new one stacked.
        assertTrue((retry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        ConfigErrorActivity again = open(ConfigErrorActivity.class, failed);
        click(again.findViewById(R.id.btn_apconfig));
        Intent hotspot = next(again);
        assertEquals(DeviceLightStatusActivity.class.getName(), hotspot.getComponent().getClassName());
        assertEquals(0, hotspot.getIntExtra("config_mode", 1));
        // The hotspot intent is reused, aimed at the error screen, to act out a failed hotspot
        // pairing. With config_mode 0 the hotspot button is hidden.
        ConfigErrorActivity apFailed = open(ConfigErrorActivity.class, hotspot.setClass(ShineApplication.context, ConfigErrorActivity.class));
        assertEquals(View.GONE, apFailed.findViewById(R.id.btn_apconfig).getVisibility());
    }

    @Test
    public void wifiDialogRefusesNoPasswordNoWifiAnd5GHz() throws Exception {
        addScreen(true);
        AddDeviceECActivity pair = pairScreen("thermostat");
        // With no password, the blank-password toast comes first. Because onWifi has not run yet,
        // the next try fails on having no Wi-Fi.
        wifiDialog(pair, "");
        assertEquals(pair.getString(R.string.ahtool_wifipwd_blank), ShadowToast.getTextOfLatestToast());
        wifiDialog(pair, "secret");
        assertEquals(pair.getString(R.string.dataloggers_dialog_connectwifi), ShadowToast.getTextOfLatestToast());
        onWifi(5180);
        wifiDialog(pair, "secret");
        assertEquals(pair.getString(R.string.mWifi频段提示), ShadowToast.getTextOfLatestToast());
        // The 5 GHz network is refused with the band toast, the dialog stays open, and no pairing
        // screen is started.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(pair).peekNextStartedActivity());
    }

    @Test
    public void anAccountWithoutTheRightIsRefusedAsTheCodeSays() throws Exception {
        // With Cons.isflag set, addScreen logs in to Tuya with the browse account instead of the
        // user's own.
        Cons.isflag = true;
        AddhomeDeviceActivity add = addScreen(true);
        assertTrue(SmartHomeUtil.isLoginTuya(SmartHomeUtil.getTuyaBrowseAccount()));
        click(add.findViewById(R.id.ll_add_socket));
        // For this account the socket tile shows toast m7 and starts nothing.
        assertEquals(add.getString(R.string.m7), ShadowToast.getTextOfLatestToast());
        assertNull(next(add));

        // a charger needs the demo code
        devices.chargerDemoCode = "2468";
        click(add.findViewById(R.id.ll_add_charging));
        findOf(dialog(add), EditText.class).setText("1111");
        clickText(dialog(add), add.getString(R.string.all_ok));
        // The wrong demo code shows the stub's "Wrong password" toast. The tile is then tapped
        // again for a fresh dialog.
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        click(add.findViewById(R.id.ll_add_charging));
        findOf(dialog(add), EditText.class).setText("2468");
        clickText(dialog(add), add.getString(R.string.all_ok));
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(SelectPlantListActivity.class.getName(), nextScreen(add));

        onWifi(2437);
        AddDeviceECActivity pair = pairScreen("socket");
        // The pairing screen refuses OK for this account before any Wi-Fi dialog is shown.
        click(pair.findViewById(R.id.btnOk));
        assertEquals(pair.getString(R.string.m7), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFailedSmartHomeLoginOffersToLogInAgain() throws Exception {
        // the Tuya account exists with another password
        TuyaHomeSdk.getUserInstance().registerAccountWithUid("44", "demo", "other", new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        AddhomeDeviceActivity add = addScreen(true);
        View failed = dialog(add);
        assertNotNull(failed);
        assertEquals(add.getString(R.string.m1149家庭能源账号登录失败_ios), ((TextView) failed.findViewById(R.id.tv_title)).getText().toString());
        // The login failed, so the home was never initialized and the circle dialog offers to try
        // again.
        assertFalse(SmartHomeConstant.isIsHomeInit());

        TuyaStandInCloud.reset();
        click(failed.findViewById(R.id.btn_next));
        waitFor(SmartHomeConstant::isIsHomeInit);
        click(add.findViewById(R.id.ll_add_switch));
        assertEquals(WiFiConfigActivity.class.getName(), nextScreen(add));
    }

    @Test
    public void smartHomeLoginScreenOpens() {
        TuYaLoginActivity login = open(TuYaLoginActivity.class, intent(TuYaLoginActivity.class));
        // The login button leaves the Tuya login screen open.
        click(login.findViewById(R.id.button_login));
        assertFalse(login.isFinishing());
    }
}
