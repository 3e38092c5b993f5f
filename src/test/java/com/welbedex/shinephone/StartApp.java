/*
 * Drives one end-to-end pass through the app against the test cloud, in a fixed order. It covers
 * the privacy dialog and login, each main tab, plant and datalogger setup, the smart-home tab,
 * linkages, smart devices, boost and the account screens. Each visit builds one screen after
 * another from the intent the previous screen started, taken with getNextStartedActivity. Each
 * screen is drawn by save, whose shared counter numbers the pictures in capture order. The
 * datalogger part runs a local device reached over a socket, and it advances the main looper's
 * clock so the app's delayed steps fire. Cloud and smart-home SDK state is seeded just before the
 * screens that read it.
 */
package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.smarthome.LinkageListActivity;
import com.welbedex.shinephone.activity.smarthome.ScenesListActivity;
import com.welbedex.shinephone.activity.smarthome.AddDeviceECActivity;
import com.welbedex.shinephone.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.activity.smarthome.AirConditionPreTempActivity;
import com.welbedex.shinephone.activity.smarthome.AirConditionSetActivity;
import com.welbedex.shinephone.activity.smarthome.DeviceSettingActivity;
import com.welbedex.shinephone.activity.smarthome.DeviceTimingSetActivity;
import com.welbedex.shinephone.activity.smarthome.SmartConfigFinishActivity;
import com.welbedex.shinephone.activity.smarthome.SmartDeviceTimeListActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaDeviceSettingActivity;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.activity.smarthome.GroBoostActivity;
import com.welbedex.shinephone.activity.smarthome.AddChargeManualActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeConfigMethodActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): the cloud stand-in with the demo account, the launcher screen, the privacy
 * terms agreed, a login as the demo user, then each screen it reaches; each screen is saved as a
 * picture under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    /**
     * Counts the pictures saved in this run. Each save pre-increments it, so the first file is
     * 01-privacy.png and the second 02-login.png.
     */
    private int shot;

    /**
     * The single test. The visits below run in this order, and every one continues on the same
     * logged-in main screen.
     */
    @Test
    public void start() throws Exception {
        // Same not-first-install flag as PlantTestBase.login. Here the built login screen holds a
        // privacy dialog, which is captured and confirmed.
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling lets the posted dialog be added, so the fragment lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment privacy = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        save(privacy.getDialog().getWindow().getDecorView(), "privacy");
        // Confirms the terms before the credentials are typed and the login screen is captured.
        click(privacy.getDialog().findViewById(R.id.tv_comfir));

        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        save(login, "login");
        click(login.findViewById(R.id.btnLogin));
        // The login result arrives later, so the test waits until an intent is recorded.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Fails here if the login led anywhere but the main screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // Selecting each tab and idling lets its content render before the picture, named
        // main-tab0, main-tab1 and so on.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            save(main, "main-tab" + i);
        }
        visitPlantAndDatalogger(main);
        visitSmartHome(main);
        visitLinkages(main);
        visitDevices(main);
        visitBoost(main);
        visitAccount(main);
    }

    /** Linkages and scenes: the linkage list and the scene list of the demo home, from the smart-home tab's rows. */
    private void visitLinkages(MainActivity main) throws Exception {
        // tabOpens first switches to tab index 1, so the row is looked up on the smart-home tab.
        LinkageListActivity list = (LinkageListActivity) tabOpens(main, R.id.ll_linkage_more);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The demo home holds three linkages; a different count in the cloud data would keep this
        // wait from being satisfied.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        save(list, "linkages");
        ScenesListActivity scenes = (ScenesListActivity) tabOpens(main, R.id.ll_scenecs_more);
        RecyclerView sceneRows = scenes.findViewById(R.id.rv_task_onclick);
        // Likewise, the scene list must show exactly one scene.
        waitFor(() -> sceneRows.getAdapter().getItemCount() == 1);
        save(scenes, "scenes");
    }

    /**
     * Smart devices: the add screen (as the smart-home tab's add button opens it), pairing
     * a plug over Wi-Fi, the finish screen, the plug's settings and timers, an air conditioner's
     * settings and preset temperature, a bulb's settings.
     */
    private void visitDevices(MainActivity main) throws Exception {
        // The SDK's cloud and both smart-home flags are cleared first, so the wait below needs
        // isIsHomeInit to turn true again after the add screen opens.
        com.tuya.smart.home.sdk.TuyaStandInCloud.reset();
        SmartHomeConstant.setIsTuyaLogin(false);
        SmartHomeConstant.setIsHomeInit(false);
        AddhomeDeviceActivity add = (AddhomeDeviceActivity) tabOpens(main, R.id.ivRight);
        waitFor(SmartHomeConstant::isIsHomeInit);
        save(add, "devices-add");

        // The phone's Wi-Fi (SSID HomeNet at 2437 MHz), an active connected Wi-Fi network and fine
        // location permission are all set before the pairing screen is built, so it reads them
        // during setup.
        WifiManager wifi = (WifiManager) main.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setFrequency(2437);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        shadowOf(main.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // Seeds a plug awaiting pairing under the name Desk plug before pairing starts.
        com.tuya.smart.home.sdk.TuyaStandInCloud.addDeviceAwaitingPairing("plug1", "Desk plug");
        AddDeviceECActivity pair = Robolectric.buildActivity(AddDeviceECActivity.class, new Intent(main, AddDeviceECActivity.class)
                .putExtra("type", "socket").putExtra("roomId", -1).putExtra("isRenew", false)).setup().get();
        save(pair, "devices-pairing");
        click(pair.findViewById(R.id.btnOk));
        // The Wi-Fi form is the latest alert dialog the OK tap opened. get_wifi is tapped before
        // the password is typed.
        AlertDialog wifiDialog = ShadowAlertDialog.getLatestAlertDialog();
        click(wifiDialog.findViewById(R.id.get_wifi));
        ((EditText) wifiDialog.findViewById(R.id.et_wifi_password)).setText("secret");
        save(wifiDialog.getWindow().getDecorView(), "devices-pairing-wifi");
        click(wifiDialog.findViewById(R.id.btnNext));
        // Pairing finishes later. The finish screen's intent carries devId, which the plug
        // settings below use.
        waitFor(() -> shadowOf(pair).peekNextStartedActivity() != null);
        Intent added = shadowOf(pair).getNextStartedActivity();
        save(Robolectric.buildActivity(SmartConfigFinishActivity.class, added).setup().get(), "devices-added");

        String devId = added.getStringExtra("devId");
        // The static starter records its intent on main, and the next line builds the settings
        // screen from that intent.
        TuyaDeviceSettingActivity.startSettingActivity(main, "Desk plug", "socket", devId, "", -1);
        TuyaDeviceSettingActivity settings = Robolectric.buildActivity(TuyaDeviceSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        save(settings, "devices-plug-settings");
        click(settings.findViewById(R.id.clTiming));
        SmartDeviceTimeListActivity timers = Robolectric.buildActivity(SmartDeviceTimeListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        save(timers, "devices-plug-timers");
        click(timers.findViewById(R.id.tvRight));
        save(Robolectric.buildActivity(DeviceTimingSetActivity.class, shadowOf(timers).getNextStartedActivity()).setup().get(),
                "devices-plug-timer");

        // The air conditioner is written straight into the cloud's device list for demo before its
        // screen is built from a hand-made intent.
        cloud.state.devices.addDevice("demo", "ac1", "wukong", "Bedroom AC", 0);
        AirConditionSetActivity ac = Robolectric.buildActivity(AirConditionSetActivity.class,
                new Intent(main, AirConditionSetActivity.class).putExtra("handle", -1).putExtra("devName", "Bedroom AC")
                        .putExtra("devSn", "ac1").putExtra("roomName", "Bedroom").putExtra("roomId", "0")).setup().get();
        save(ac, "devices-ac-settings");
        click(ac.findViewById(R.id.v_preset));
        save(Robolectric.buildActivity(AirConditionPreTempActivity.class, shadowOf(ac).getNextStartedActivity()).setup().get(),
                "devices-ac-preset");
        // The bulb settings screen has no path here and is built directly from its extras.
        save(Robolectric.buildActivity(DeviceSettingActivity.class, new Intent(main, DeviceSettingActivity.class)
                .putExtra("device_type", "bulb").putExtra("device_name", "Lamp").putExtra("device_id", "bulb1")
                .putExtra("room_name", "Study").putExtra("room_id", "0")).setup().get(), "devices-bulb-settings");
    }

    /**
     * Account and messages: messages arrive for the demo user; the me tab's messages row opens the message
     * centre, the me tab then shows the unread count; an installer (OSS) login reaches its drawer.
     */
    private void visitAccount(MainActivity main) throws Exception {
        cloudstub.AccountCentreState centre = cloud.state.accountCentre;
        // Each delivery names the recipient, a number, and a title and body in English and in
        // Chinese; three messages go to demo.
        centre.deliver("demo", 3, "Inverter fault", "Grid voltage out of range", "逆变器故障", "电网电压超限");
        centre.deliver("demo", 5, "Maintenance", "The service pauses tonight at 23:00", "维护通知", "今晚23:00暂停服务");
        centre.deliver("demo", 0, "Welcome", "Your account is ready", "欢迎", "账号已开通");
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        click(main.findViewById(R.id.ll_message));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity center = Robolectric.buildActivity(com.welbedex.shinephone.message.MessageCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The wait ends once msg_bg on the main screen is visible, so the me picture taken next
        // shows it.
        waitFor(() -> main.findViewById(R.id.msg_bg).getVisibility() == View.VISIBLE);
        save(center, "message-centre");
        save(main, "me");

        // An installer account with its own credentials. Its message goes to ivy.jobId, not to the
        // user name.
        cloudstub.AccountCentreState.OssAccount ivy = centre.addOssAccount("ivy", "install1",
                cloudstub.AccountCentreState.INSTALLER);
        ivy.name = "Ivy Installer";
        ivy.company = "Sunny Installs Ltd";
        ivy.showWarranty = true;
        centre.deliver(ivy.jobId, 4, "Work order", "A reply is waiting", "工单", "有新回复");
        // A fresh login screen. This login leads to the installer home rather than MainActivity,
        // and that home is built from the started intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("ivy");
        ((EditText) login.findViewById(R.id.etPwd)).setText("install1");
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity oss = Robolectric.buildActivity(
                com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Waits for the installer home's msg_bg, then opens the drawer without animation, so the
        // picture shows it fully open.
        waitFor(() -> oss.findViewById(R.id.msg_bg).getVisibility() == View.VISIBLE);
        ((androidx.drawerlayout.widget.DrawerLayout) oss.findViewById(R.id.drawer_layout))
                .openDrawer(androidx.core.view.GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        save(oss, "oss-drawer");
    }

    /**
     * Plant and datalogger: the plant tab and its device list, then the Wi-Fi datalogger setup from the me tab's
     * row (its Intent when the me tab is not there) through the datalogger stand-in: scan (typed),
     * serial, guide, hotspot, router, advanced settings, and the end once the cloud sees it online.
     */
    private void visitPlantAndDatalogger(MainActivity main) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_main);
        tabs.getTabAt(0).select();
        // Tab index 0 is the plant tab, and its list must hold more than one row before the
        // picture.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        save(main, "plant");
        androidx.recyclerview.widget.RecyclerView rows = main.findViewById(R.id.recyclerView);
        // Measuring and laying the list out by hand at 720x4000 creates its child views, so child
        // 2, the third row, exists to be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        click(rows.getChildAt(2));
        Activity devices = Robolectric.buildActivity(com.welbedex.shinephone.activity.PlantDeviceListV3Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The plant's device list must show exactly two devices.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) devices.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        save(devices, "plant-devices");

        // A local datalogger with serial DEMO000001 that knows router HomeNet with password
        // secret123. Its uplink marks that serial online in the cloud's plant state.
        datalogstub.DataloggerStandIn device = new datalogstub.DataloggerStandIn("DEMO000001").start();
        device.routers.put("HomeNet", "secret123");
        device.uplink = sn -> cloud.state.plantState.datalogOnline(sn, true);
        // Both properties point at the local device, loopback and its own port, and they are set
        // before any datalogger screen opens.
        System.setProperty("shinephone.datalogger.ip", "127.0.0.1");
        System.setProperty("shinephone.datalogger.port", String.valueOf(device.port()));
        Intent scanIntent = PlantTestBase.meRowScanIntent();
        // getIdentifier looks the row up by name and returns 0 when no such id exists. The
        // prepared intent is then kept as the fallback; otherwise the row's real intent replaces
        // it.
        int row = main.getResources().getIdentifier("ll_cofig_wifi", "id", main.getPackageName());
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        if (row != 0 && main.findViewById(row) != null) {
            click(main.findViewById(row));
            scanIntent = shadowOf(main).getNextStartedActivity();
        }
        Activity scan = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogStep1ScanActivity.class, scanIntent).setup().get();
        ((EditText) scan.findViewById(R.id.et_code)).setText("DEMO000001");
        save(scan, "datalog-scan");
        // btn_ok sets a result whose result extra holds the typed serial; that extra seeds the
        // serial screen's intent.
        click(scan.findViewById(R.id.btn_ok));
        Intent num = new Intent(main, com.welbedex.shinephone.activity.DatalogStep1NumActivity.class)
                .putExtra("datalogSn", shadowOf(scan).getResultIntent().getStringExtra("result"))
                .putExtra("datalog_config_type", "config_onliy").putExtra("config_action", "100");
        Activity step1 = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogStep1NumActivity.class, num).setup().get();
        save(step1, "datalog-serial");
        click(step1.findViewById(R.id.btn_next));
        Activity guide = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogStep3ApGuideActivity.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        save(guide, "datalog-guide");
        click(guide.findViewById(R.id.btn_next));
        // The phone is now on a Wi-Fi named like the serial, with HomeNet and Neighbour in its
        // scan. This is set before the hotspot screen is built.
        PlantTestBase.phoneWifi("DEMO000001", "HomeNet", "Neighbour");
        Activity connet = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogStep3ApConnetActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        // A connectivity broadcast reports the change, and idling delivers it before the picture.
        ShineApplication.context.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        save(connet, "datalog-hotspot");
        click(connet.findViewById(R.id.card_ok));
        waitFor(() -> shadowOf(connet).peekNextStartedActivity() != null);
        // The controller is kept so the router screen can later be paused and resumed.
        org.robolectric.android.controller.ActivityController<com.welbedex.shinephone.activity.DataLogStep3ApConfigWifiActivity> wifiScreen =
                Robolectric.buildActivity(com.welbedex.shinephone.activity.DataLogStep3ApConfigWifiActivity.class,
                        shadowOf(connet).getNextStartedActivity()).setup();
        Activity wifi = wifiScreen.get();
        // Waits until the device has received something and the app's shared socket client holds a
        // socket. The short sleep and 3.5 s of looper time then let the app's delayed steps run
        // until the device has a second message.
        waitFor(() -> !device.received.isEmpty() && com.welbedex.shinephone.util.max.SocketClientUtil.newInstance().getSocket() != null);
        Thread.sleep(100);
        PlantTestBase.later(3500);
        waitFor(() -> device.received.size() > 1);
        ((EditText) wifi.findViewById(R.id.et_ssid)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.et_password)).setText("secret123");
        save(wifi, "datalog-router");
        // The guide link opens the advanced settings, which are captured once et_ip holds text.
        click(wifi.findViewById(R.id.tv_setwifi_guide));
        Activity settings = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogerApSettingsActivity.class,
                shadowOf(wifi).getNextStartedActivity()).setup().get();
        waitFor(() -> ((android.widget.TextView) settings.findViewById(R.id.et_ip)).getText().length() > 0);
        save(settings, "datalog-settings");
        // Finishing the settings and pausing then resuming the router screen acts as a return to
        // it. The device must then have received more than three messages.
        settings.finish();
        wifiScreen.pause().resume();
        waitFor(() -> device.received.size() > 3);
        // btn_next sends the router details. The wait ends once the device has restarted once and
        // the app's socket is gone; ten seconds of looper time then let the app's delayed steps
        // start the success screen.
        click(wifi.findViewById(R.id.btn_next));
        waitFor(() -> device.restarts == 1 && com.welbedex.shinephone.util.max.SocketClientUtil.newInstance().getSocket() == null);
        Thread.sleep(100);
        PlantTestBase.later(10000);
        waitFor(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        Activity done = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogConfigSuccessActivity.class,
                shadowOf(wifi).getNextStartedActivity()).setup().get();
        save(done, "datalog-online");
        // Closing the shared socket client and stopping the device leave no connection behind for
        // the later visits.
        com.welbedex.shinephone.util.max.SocketClientUtil.close(com.welbedex.shinephone.util.max.SocketClientUtil.newInstance());
        device.stop();
    }

    /**
     * Boost: the demo boost from its row of the smart-home tab, then the screens it leads to: a load's
     * details, the device information, the working modes, the PV-linkage loads and settings, a
     * load's power rules and smart mode.
     */
    private void visitBoost(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        // Laid out by hand at width 720 so rows get view holders. Each row whose name reads Boost
        // is clicked.
        RecyclerView devices = main.findViewById(R.id.rv_device);
        devices.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        devices.layout(0, 0, 720, devices.getMeasuredHeight());
        for (int i = 0; i < devices.getAdapter().getItemCount(); i++) {
            View row = devices.findViewHolderForAdapterPosition(i).itemView;
            if ("Boost".contentEquals(((TextView) row.findViewById(R.id.tv_device_name)).getText())) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        GroBoostActivity home = (GroBoostActivity) startNext(main);
        RecyclerView loads = home.findViewById(R.id.rv_boost_info);
        // Three loads are expected. The sleep and idle let late updates land before the picture.
        waitFor(() -> loads.getAdapter().getItemCount() == 3);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        save(home, "boost-home");

        visitLoad(home, loads, 0);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_detail_setting, 0);
        Activity info = startNext(home);
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_load_list)).getText().length() > 0);
        save(info, "boost-info");
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_mode_setting, 0);
        Activity modes = startNext(home);
        save(modes, "boost-modes");
        RecyclerView modeList = modes.findViewById(R.id.rv_mode);
        // Each RecyclerView here is laid out by hand before findViewHolderForAdapterPosition,
        // which returns a holder only for laid-out rows.
        modeList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        modeList.layout(0, 0, 720, modeList.getMeasuredHeight());
        click(modeList.findViewHolderForAdapterPosition(0).itemView);
        Activity priority = startNext(modes);
        save(priority, "boost-priority");
        click(priority.findViewById(R.id.btn_ok));
        Activity linkage = startNext(priority);
        save(linkage, "boost-linkage");
        RecyclerView linked = linkage.findViewById(R.id.rv_conditon);
        linked.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        linked.layout(0, 0, 720, linked.getMeasuredHeight());
        // Only the detail label inside the first condition row is clicked, not the whole row.
        click(linked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_detail));
        save(startNext(linkage), "boost-power-rule");
    }

    /** Taps the load row and saves the load's detail screen, then its smart mode and its rules. */
    private void visitLoad(GroBoostActivity home, RecyclerView loads, int row) throws Exception {
        // Same manual layout as in visitBoost, so the holder at row exists.
        loads.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        loads.layout(0, 0, 720, loads.getMeasuredHeight());
        click(loads.findViewHolderForAdapterPosition(row).itemView);
        Activity detail = startNext(home);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        save(detail, "boost-load-detail");
        // Both taps start from the detail screen: iv_switch_mode opens the smart mode, and cl_task
        // opens the rules.
        click(detail.findViewById(R.id.iv_switch_mode));
        save(startNext(detail), "boost-smart-mode");
        click(detail.findViewById(R.id.cl_task));
        save(startNext(detail), "boost-tasks");
    }

    /** Taps the view of the smart-home tab and starts the screen it asks for. */
    private static Activity tabOpens(MainActivity main, int view) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        // Tab index 1 is the smart-home tab, and idling lets it show before the view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(view));
        return startNext(main);
    }

    /** Starts the screen the activity asked for, as the system would. */
    private static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so any screen can be built without
            // knowing its type. A class that cannot be loaded fails the test as an AssertionError.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The smart-home tab (its devices from the cloud), the demo charger's dashboard from its row,
     * and the add-charger path: the scanner, the serial, the setup method.
     */
    private void visitSmartHome(MainActivity main) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_main);
        tabs.getTabAt(1).select();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        // Waits for the adapter to exist and hold at least one device from the cloud.
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        save(main, "smart-home");

        // Row 0 opens the demo charger's dashboard, and idling records the started intent.
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dashboard = shadowOf(main).getNextStartedActivity();
        GroChargeActivity charger = Robolectric.buildActivity(GroChargeActivity.class, dashboard).setup().get();
        // The wait reads the dashboard's field directly and ends once it is set.
        waitFor(() -> charger.mCurrentGunBean != null);
        save(charger, "charger-dashboard");

        Activity add = tabOpens(main, R.id.ivRight);
        click(add.findViewById(R.id.ll_add_charging));
        Activity plants = startNext(add);
        save(plants, "add-charger-plant");
        // The plant list is the second child of the header's parent. performItemClick at position
        // 0 picks the first plant.
        android.widget.ListView plantRows = (android.widget.ListView) ((android.view.ViewGroup) plants.findViewById(R.id.headerView).getParent()).getChildAt(1);
        plantRows.performItemClick(null, 0, 0);
        save(startNext(plants), "add-charger");

        // The scanner is built from a hand-made intent for plant 2 rather than through the
        // add-charger screen.
        Intent scan = new Intent(main, ScanWhiteBgActivity.class).putExtra("PLANT_ID", "2").putExtra("PLANT_NAME", "Demo plant");
        ScanWhiteBgActivity scanner = Robolectric.buildActivity(ScanWhiteBgActivity.class, scan).setup().get();
        save(scanner, "add-charger-scan");
        // ll_sd opens manual serial entry, where CH0002 is typed.
        click(scanner.findViewById(R.id.ll_sd));
        AddChargeManualActivity manual = Robolectric.buildActivity(AddChargeManualActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        ((EditText) manual.findViewById(R.id.et_input_sn)).setText("CH0002");
        save(manual, "add-charger-serial");
        click(manual.findViewById(R.id.btnNext));
        // The serial check answers later, so the test waits before building the setup-method
        // screen.
        waitFor(() -> shadowOf(manual).peekNextStartedActivity() != null);
        ChargeConfigMethodActivity method = Robolectric.buildActivity(ChargeConfigMethodActivity.class, shadowOf(manual).getNextStartedActivity()).setup().get();
        save(method, "add-charger-setup-method");
    }

    private void save(Activity activity, String name) throws Exception {
        // The decor view covers the whole window, not just the content.
        save(activity.getWindow().getDecorView(), name);
    }

    /** Lays the view out at 720x1280, draws it and saves it as target/screens/NN-name.png. */
    private void save(View view, String name) throws Exception {
        // Exact 720x1280 specs give every picture the same size, whatever the view's own layout
        // params ask for.
        int w = 720, h = 1280;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so white is painted first to fill areas the
        // view leaves undrawn.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // Names carry the capture number, e.g. 02-login.png. The directory is relative to the
        // working directory, and mkdirs creates it when missing.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Fails the test if the PNG could not be written. Quality 100 has no effect for
            // lossless PNG.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
