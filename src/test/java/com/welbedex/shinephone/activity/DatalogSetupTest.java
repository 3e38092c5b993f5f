/*
 * Runs the Wi-Fi datalogger setup against a DataloggerStandIn listening on a local port, which two
 * system properties point the app at before each test. Each screen is built with Robolectric from
 * the intent its predecessor started, so the scan, serial, guide, hotspot check and Wi-Fi steps
 * are chained by hand. The checks cover the device's received frames, its params and restart
 * count, and the cloud's lost flag for the serial. Waits combine waitFor polling, short real
 * sleeps and later calls. The shared SocketClientUtil link is closed after each test before the
 * device stops.
 */
package com.welbedex.shinephone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.PlantTestBase;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.util.FragUtil;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;
import com.welbedex.shinephone.util.max.SocketClientUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import datalogstub.DataloggerStandIn;
import io.realm.Realm;

/** The Wi-Fi datalogger setup from the me tab's row to the end. */
public class DatalogSetupTest extends PlantTestBase {

    /**
     * A fresh instance is created per test, so values one test puts in params or routers do not
     * carry over to the next.
     */
    private DataloggerStandIn device;

    @Before
    public void startDevice() throws Exception {
        device = new DataloggerStandIn("DEMO000001").start();
        // Configuring HomeNet with secret123 matches this entry; the offline test sends another
        // password for the same name.
        device.routers.put("HomeNet", "secret123");
        // When the device reports its serial through this callback, the cloud state marks it
        // online. This is how the lost flag turns false after a successful configure.
        device.uplink = sn -> cloud.state.plantState.datalogOnline(sn, true);
        // These two properties point the datalogger address at the local device and the port it
        // was started on.
        System.setProperty("shinephone.datalogger.ip", "127.0.0.1");
        System.setProperty("shinephone.datalogger.port", String.valueOf(device.port()));
    }

    @After
    public void stopDevice() throws Exception {
        closeDeviceLink();
        device.stop();
    }

    /** Scan (typed), serial, guide, hotspot check: the Wi-Fi step it opens, connected and prefilled. */
    private DataLogStep3ApConfigWifiActivity toWifiStep() throws Exception {
        // The serial is typed into the code field rather than scanned, then confirmed with OK.
        DatalogStep1ScanActivity scan = Robolectric.buildActivity(DatalogStep1ScanActivity.class, meRowScanIntent()).setup().get();
        ((EditText) scan.findViewById(R.id.et_code)).setText("DEMO000001");
        click(scan.findViewById(R.id.btn_ok));
        // The scan screen finishes with RESULT_OK and the typed serial in its result extra, which
        // becomes datalogSn in the intent built below.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // MineFragment.onActivityResult passes the result on
        Intent num = new Intent(ShineApplication.context, DatalogStep1NumActivity.class).putExtra("jumType", 2)
                .putExtra("isRegister", false).putExtra("datalogSn", shadowOf(scan).getResultIntent().getStringExtra("result"))
                .putExtra("datalog_config_type", "config_onliy").putExtra("config_action", "100");
        // With these extras, pressing next starts the AP guide directly.
        DatalogStep1NumActivity step1 = Robolectric.buildActivity(DatalogStep1NumActivity.class, num).setup().get();
        click(step1.findViewById(R.id.btn_next));
        DatalogStep3ApGuideActivity guide = Robolectric.buildActivity(DatalogStep3ApGuideActivity.class,
                started(step1, DatalogStep3ApGuideActivity.class)).setup().get();
        click(guide.findViewById(R.id.btn_next));
        // The phone's Wi-Fi is set to the hotspot named after the serial before the hotspot step
        // opens, so its network check passes. Compare the HomeNet case further down, which prompts
        // instead.
        phoneWifi("DEMO000001");
        DatalogStep3ApConnetActivity connet = Robolectric.buildActivity(DatalogStep3ApConnetActivity.class,
                started(guide, DatalogStep3ApConnetActivity.class)).setup().get();
        // The connectivity broadcast makes the hotspot step look at the current network again;
        // later(0) then runs what that posted.
        ShineApplication.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        later(0);
        click(connet.findViewById(R.id.card_ok));
        waitFor(() -> shadowOf(connet).peekNextStartedActivity() != null);
        DataLogStep3ApConfigWifiActivity wifi = Robolectric.buildActivity(DataLogStep3ApConfigWifiActivity.class,
                started(connet, DataLogStep3ApConfigWifiActivity.class)).setup().get();
        // Waits until the device has received a frame and the shared socket is open, gives the
        // reply 100 ms of real time, then calls later(3500) so the screen handles it.
        waitFor(() -> !device.received.isEmpty() && SocketClientUtil.newInstance().getSocket() != null);
        Thread.sleep(100);
        later(3500);
        // The SSID field is filled from the device's value under key 56, which is OldNet in both
        // tests that call this.
        waitFor(() -> "OldNet".equals(((EditText) wifi.findViewById(R.id.et_ssid)).getText().toString()));
        return wifi;
    }

    /** Router name and password in, then OK; returns once the logger has restarted and the link is down. */
    private void configure(DataLogStep3ApConfigWifiActivity wifi, String ssid, String password) throws Exception {
        ((EditText) wifi.findViewById(R.id.et_ssid)).setText(ssid);
        ((EditText) wifi.findViewById(R.id.et_password)).setText(password);
        click(wifi.findViewById(R.id.btn_next));
        // A finished configure means exactly one device restart and the shared socket closed;
        // later(10000) then lets the steps after the restart run.
        waitFor(() -> device.restarts == 1 && SocketClientUtil.newInstance().getSocket() == null);
        Thread.sleep(100);
        later(10000);
    }

    @Test
    public void setupFromTheMeRowSendsTheRouterAndEndsOnlineOnTheSuccessScreen() throws Exception {
        // Keys 56 and 57 are what the Wi-Fi step shows in its SSID and password fields, preset
        // here to OldNet and oldpass.
        device.params.put(56, "OldNet");
        device.params.put(57, "oldpass");
        DataLogStep3ApConfigWifiActivity wifi = toWifiStep();
        assertEquals("oldpass", ((EditText) wifi.findViewById(R.id.et_password)).getText().toString());
        // The cloud lists the device as lost until the uplink callback reports it online.
        assertTrue(cloud.state.plantState.findDevice("DEMO000001").lost);

        configure(wifi, "HomeNet", "secret123");
        waitFor(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        Intent success = started(wifi, DatalogConfigSuccessActivity.class);
        assertEquals("DEMO000001", success.getStringExtra("serial_num"));
        assertEquals("100", success.getStringExtra("config_action"));
        assertEquals("config_onliy", success.getStringExtra("datalog_config_type"));
        assertEquals("HomeNet", device.params.get(56));
        // After a successful configure, key 56 holds the new SSID and key 60 reads 0; in the
        // offline test key 60 reads 3 instead.
        assertEquals("0", device.params.get(60));
        assertFalse(cloud.state.plantState.findDevice("DEMO000001").lost);
        assertFalse(cloud.state.plantState.findDevice("INV0000001").lost);
        assertTrue(wifi.isFinishing());

        Activity done = Robolectric.buildActivity(DatalogConfigSuccessActivity.class, success).setup().get();
        assertEquals("Datalogger DEMO000001 is connected and online", ((TextView) done.findViewById(R.id.tv_result)).getText().toString());
        click(done.findViewById(R.id.btn_next));
        // The flags are compared with equality, so main must be started with
        // FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(done, MainActivity.class).getFlags());
    }

    @Test
    public void loggerThatNeverComesOnlineEndsOnTheErrorScreen() throws Exception {
        device.params.put(56, "OldNet");
        DataLogStep3ApConfigWifiActivity wifi = toWifiStep();
        // With wrongpass the device never reports through the uplink, so the cloud's lost flag
        // stays true.
        configure(wifi, "HomeNet", "wrongpass");
        // five polls, two seconds apart, all of them offline
        for (long end = System.currentTimeMillis() + 10000; shadowOf(wifi).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; ) {
            // Each pass sleeps 50 ms of real time and calls later(500), stopping once the error
            // screen is started. The 10 s real-time bound keeps a stalled run from looping
            // forever.
            Thread.sleep(50);
            later(500);
        }
        Intent error = started(wifi, DatalogAPConfigErrorActivity.class);
        assertEquals("datalog_offline", error.getStringExtra("error_log"));
        assertEquals("HomeNet", error.getStringExtra("ssid"));
        assertEquals("3", device.params.get(60));
        assertTrue(cloud.state.plantState.findDevice("DEMO000001").lost);

        Activity failed = Robolectric.buildActivity(DatalogAPConfigErrorActivity.class, error).setup().get();
        assertEquals("Datalogger DEMO000001 was not configured: datalog_offline", ((TextView) failed.findViewById(R.id.tv_result)).getText().toString());
        click(failed.findViewById(R.id.btn_next));
        // Retrying from the error screen goes back to the AP guide for the same serial.
        assertEquals("DEMO000001", started(failed, DatalogStep3ApGuideActivity.class).getStringExtra("serial_num"));
    }

    /** The hotspot step as the guide opens it, the phone on the Wi-Fi named ssid. */
    private DatalogStep3ApConnetActivity connet(String ssid) {
        // Passing null is the case where the phone has no Wi-Fi, which the hotspot step answers
        // with its not-connected toast.
        phoneWifi(ssid);
        // Built directly with the extras the guide passes, skipping the scan and serial screens.
        DatalogStep3ApConnetActivity connet = Robolectric.buildActivity(DatalogStep3ApConnetActivity.class,
                new Intent().putExtra("serial_num", "DEMO000001").putExtra("config_action", "100")).setup().get();
        ShineApplication.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        later(0);
        return connet;
    }

    @Test
    public void anotherWifiThanTheHotspotIsPromptedAndNothingConnects() throws Exception {
        DatalogStep3ApConnetActivity connet = connet("HomeNet");
        String prompt = texts(dialog(connet));
        // On a network other than the hotspot, the prompt names the expected hotspot by its
        // serial.
        assertTrue(prompt, prompt.contains(connet.getString(R.string.热点连接)) && prompt.contains("DEMO000001"));
        // Declining the prompt and then pressing OK shows the current-AP error instead of
        // connecting.
        tap(dialog(connet), connet.getString(R.string.all_no));
        click(connet.findViewById(R.id.card_ok));
        assertTrue(texts(dialog(connet)).contains(connet.getString(R.string.current_ap_error)));

        DatalogStep3ApConnetActivity offline = connet(null);
        click(offline.findViewById(R.id.card_ok));
        assertEquals(offline.getString(R.string.手机暂未连接WiFi), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        // The short sleep gives any stray connection time to arrive; the device must still have
        // received no frame from either attempt.
        assertTrue(device.received.isEmpty());
    }

    @Test
    public void newerStoredFirmwareOffersTheUpdateScreenOlderGoesOn() throws Exception {
        FilePathBean held = new FilePathBean();
        held.setShineX_version("3.1.0.10");
        RealmUtils.addFilePathBean(held);
        DatalogStep3ApConnetActivity connet = connet("DEMO000001");
        click(connet.findViewById(R.id.card_ok));
        waitFor(() -> dialog(connet) != null);
        assertTrue(texts(dialog(connet)).contains(connet.getString(R.string.check_new_version)));
        tap(dialog(connet), connet.getString(R.string.all_ok));
        Intent update = started(connet, DatalogStep2ApUpdataActivity.class);
        // The update screen receives the device's port in its port extra; -1 would mean the extra
        // is missing.
        assertEquals(device.port(), update.getIntExtra("port", -1));
        DatalogStep2ApUpdataActivity updating = Robolectric.buildActivity(DatalogStep2ApUpdataActivity.class, update).setup().get();
        // While the update runs, the update image is visible and the retry button is hidden.
        waitFor(() -> updating.findViewById(R.id.iv_updata).getVisibility() == View.VISIBLE
                && updating.findViewById(R.id.btn_retry).getVisibility() == View.GONE);

        Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());
        FilePathBean same = new FilePathBean();
        same.setShineX_version("3.1.0.2");
        RealmUtils.addFilePathBean(same);
        // The link from the first check is closed so the second check opens a new one.
        SocketClientUtil.close(SocketClientUtil.newInstance());
        DatalogStep3ApConnetActivity again = connet("DEMO000001");
        click(again.findViewById(R.id.card_ok));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        // With an equal stored version no dialog appears and the Wi-Fi step starts directly.
        started(again, DataLogStep3ApConfigWifiActivity.class);
    }

    /** The Wi-Fi step as the hotspot step opens it, connected and prefilled. */
    private DataLogStep3ApConfigWifiActivity wifiStep(String action) throws Exception {
        // Skips the earlier screens with the extras the hotspot step passes, then does the same
        // connect-and-prefill wait as toWifiStep.
        device.params.put(56, "OldNet");
        DataLogStep3ApConfigWifiActivity wifi = Robolectric.buildActivity(DataLogStep3ApConfigWifiActivity.class,
                new Intent().putExtra("ip", "127.0.0.1").putExtra("port", device.port()).putExtra("devId", "0000000000")
                        .putExtra("serial_num", "DEMO000001").putExtra("config_action", action)).setup().get();
        waitFor(() -> SocketClientUtil.newInstance().getSocket() != null);
        Thread.sleep(100);
        later(3500);
        waitFor(() -> "OldNet".equals(((EditText) wifi.findViewById(R.id.et_ssid)).getText().toString()));
        return wifi;
    }

    @Test
    public void emptyOrForbiddenRouterFieldsShowTheirMessageAndWriteNothing() throws Exception {
        DataLogStep3ApConfigWifiActivity wifi = wifiStep("100");
        EditText ssid = wifi.findViewById(R.id.et_ssid);
        EditText password = wifi.findViewById(R.id.et_password);
        ssid.setText("");
        click(wifi.findViewById(R.id.btn_next));
        // An empty SSID and an empty password each give the same must-not-be-empty toast.
        assertEquals(wifi.getString(R.string.不能为空), ShadowToast.getTextOfLatestToast());
        ssid.setText("HomeNet");
        password.setText("");
        click(wifi.findViewById(R.id.btn_next));
        assertEquals(wifi.getString(R.string.不能为空), ShadowToast.getTextOfLatestToast());
        // A password containing & and = is refused with a dialog.
        password.setText("a&b=c");
        click(wifi.findViewById(R.id.btn_next));
        assertTrue(texts(dialog(wifi)).contains(wifi.getString(R.string.m连接的路由器名称和密码不能包含特殊字符)));
        Thread.sleep(200);
        // Every received frame must start with 25 and key 56 must keep OldNet, so none of the
        // refused inputs went out in any other frame.
        for (byte[] frame : device.received) {
            assertEquals(25, frame[0]);
        }
        assertEquals("OldNet", device.params.get(56));
    }

    @Test
    public void routerPickerListsScannedNetworksWithout5GHz() throws Exception {
        // Six scanned names: the hotspot itself, HomeNet twice, Office5G, Fast@5180 and Garden.
        // The picker should show only HomeNet and Garden, dropping the hotspot, the duplicate and
        // both 5 GHz-looking names.
        phoneWifi("DEMO000001", "HomeNet", "Office5G", "Fast@5180", "HomeNet", "Garden");
        DataLogStep3ApConfigWifiActivity wifi = wifiStep("100");
        ((EditText) wifi.findViewById(R.id.et_password)).setText("kept?");
        click(wifi.findViewById(R.id.iv_switch_wifi));
        View list = shadowOf(ShineApplication.getInstance()).getLatestPopupWindow().getContentView();
        // The popup content is measured and laid out by hand so the RecyclerView creates its rows
        // before texts reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1000);
        String shown = texts(list);
        // Each label ends with |, so "HomeNet|Garden|" splits into two parts, because split drops
        // the trailing empty string.
        assertEquals(shown, 2, shown.split("\\|").length);
        assertTrue(shown, shown.contains("HomeNet|") && shown.contains("Garden|"));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        String first = ((android.widget.TextView) rv.getChildAt(0)).getText().toString();
        click(rv.getChildAt(0));
        assertEquals(first, ((EditText) wifi.findViewById(R.id.et_ssid)).getText().toString());
        // Picking a network replaces the SSID and clears the password typed earlier.
        assertEquals("", ((EditText) wifi.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void anOssSetupAsksTheOssSearchUntilTheLoggerIsOnline() throws Exception {
        // Action 101 follows the same path to the success screen, but the online poll uses the OSS
        // search URL, which is left in FragUtil.dataLogUrl.
        DataLogStep3ApConfigWifiActivity wifi = wifiStep("101");
        configure(wifi, "HomeNet", "secret123");
        waitFor(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        assertEquals("101", started(wifi, DatalogConfigSuccessActivity.class).getStringExtra("config_action"));
        assertEquals(OssUrls.postOssSearchDevice(), FragUtil.dataLogUrl);
    }
}
