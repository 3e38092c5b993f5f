package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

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

    private int shot;

    @Test
    public void start() throws Exception {
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment privacy = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        save(privacy.getDialog().getWindow().getDecorView(), "privacy");
        click(privacy.getDialog().findViewById(R.id.tv_comfir));

        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        save(login, "login");
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            save(main, "main-tab" + i);
        }
        visitPlantAndDatalogger(main);
    }

    /**
     * Part p4: the plant tab and its device list, then the Wi-Fi datalogger setup from the me tab's
     * row (its Intent when the me tab is not there) through the datalogger stand-in: scan (typed),
     * serial, guide, hotspot, router, advanced settings, and the end once the cloud sees it online.
     */
    private void visitPlantAndDatalogger(MainActivity main) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_main);
        tabs.getTabAt(0).select();
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        save(main, "plant");
        androidx.recyclerview.widget.RecyclerView rows = main.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        click(rows.getChildAt(2));
        Activity devices = Robolectric.buildActivity(com.welbedex.shinephone.activity.PlantDeviceListV3Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) devices.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        save(devices, "plant-devices");

        datalogstub.DataloggerStandIn device = new datalogstub.DataloggerStandIn("DEMO000001").start();
        device.routers.put("HomeNet", "secret123");
        device.uplink = sn -> cloud.state.plantState.datalogOnline(sn, true);
        System.setProperty("shinephone.datalogger.ip", "127.0.0.1");
        System.setProperty("shinephone.datalogger.port", String.valueOf(device.port()));
        Intent scanIntent = PlantTestBase.meRowScanIntent();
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
        PlantTestBase.phoneWifi("DEMO000001", "HomeNet", "Neighbour");
        Activity connet = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogStep3ApConnetActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ShineApplication.context.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        save(connet, "datalog-hotspot");
        click(connet.findViewById(R.id.card_ok));
        waitFor(() -> shadowOf(connet).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<com.welbedex.shinephone.activity.DataLogStep3ApConfigWifiActivity> wifiScreen =
                Robolectric.buildActivity(com.welbedex.shinephone.activity.DataLogStep3ApConfigWifiActivity.class,
                        shadowOf(connet).getNextStartedActivity()).setup();
        Activity wifi = wifiScreen.get();
        waitFor(() -> !device.received.isEmpty() && com.welbedex.shinephone.util.max.SocketClientUtil.newInstance().getSocket() != null);
        Thread.sleep(100);
        PlantTestBase.later(3500);
        waitFor(() -> device.received.size() > 1);
        ((EditText) wifi.findViewById(R.id.et_ssid)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.et_password)).setText("secret123");
        save(wifi, "datalog-router");
        click(wifi.findViewById(R.id.tv_setwifi_guide));
        Activity settings = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogerApSettingsActivity.class,
                shadowOf(wifi).getNextStartedActivity()).setup().get();
        waitFor(() -> ((android.widget.TextView) settings.findViewById(R.id.et_ip)).getText().length() > 0);
        save(settings, "datalog-settings");
        settings.finish();
        wifiScreen.pause().resume();
        waitFor(() -> device.received.size() > 3);
        click(wifi.findViewById(R.id.btn_next));
        waitFor(() -> device.restarts == 1 && com.welbedex.shinephone.util.max.SocketClientUtil.newInstance().getSocket() == null);
        Thread.sleep(100);
        PlantTestBase.later(10000);
        waitFor(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        Activity done = Robolectric.buildActivity(com.welbedex.shinephone.activity.DatalogConfigSuccessActivity.class,
                shadowOf(wifi).getNextStartedActivity()).setup().get();
        save(done, "datalog-online");
        com.welbedex.shinephone.util.max.SocketClientUtil.close(com.welbedex.shinephone.util.max.SocketClientUtil.newInstance());
        device.stop();
    }

    private void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    /** Lays the view out at 720x1280, draws it and saves it as target/screens/NN-name.png. */
    private void save(View view, String name) throws Exception {
        int w = 720, h = 1280;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
