/*
 * Gives the plant and datalogger tests shared steps on top of AppTest. These steps are a login
 * that returns the main screen it started, a prepared intent for the datalogger scan screen, a
 * faked phone Wi-Fi state, control of the main looper's clock, and lookups into dialogs and view
 * trees. Before each test, the app's full server URL is pointed at the test cloud, so login and
 * every later request go there. The view helpers walk trees depth-first in child order. texts and
 * tap share one rule: a ListView's rows are read from its adapter items rather than from its child
 * views.
 */
package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the plant and datalogger tests: login, the phone's Wi-Fi, dialogs, time. */
public abstract class PlantTestBase extends AppTest {

    /** A session on the cloud stand-in, as after a login. */
    @Before
    public void session() {
        // Runs before every test of each subclass, so each request the app builds from the full
        // URL reaches the cloud the test started.
        Urlsutil.setUrl_Full(cloud.url());
    }

    /** Logs in as the demo user from the launcher screen; the main screen it opens. */
    protected static MainActivity login() throws Exception {
        // Written before the login screen is built on the next line, so the flag is already stored
        // when that screen's setup runs.
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", false);
        // setup() drives the activity through create, start and resume, so the views looked up
        // below exist.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        // The login result arrives later, so the test waits for it. Peeking leaves the started
        // intent recorded, so the next line can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The main screen is built from the very intent the login started, so it receives that
        // intent's extras.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The Intent the me tab's Wi-Fi datalogger row sends (MineFragment). */
    protected static Intent meRowScanIntent() {
        // Built by hand so a test can start the scan screen even when the me tab has no such row;
        // StartApp falls back to it in that case. Keys and values are kept exactly as spelled,
        // including config_onliy, because any change alters what the scan screen receives.
        return new Intent(ShineApplication.context, DatalogStep1ScanActivity.class)
                .putExtra("scan_mode", "datalog_config_scan").putExtra("jumType", 2).putExtra("isRegister", false)
                .putExtra("datalog_config_type", "config_onliy").putExtra("config_action", "100");
    }

    /** The phone on the Wi-Fi named ssid (null: on none), with location granted and GPS on; nets are the scan's names. */
    protected static void phoneWifi(String ssid, String... nets) {
        Context app = ShineApplication.context;
        // Granted on the application's shadow, so every activity of the app sees both location
        // permissions.
        shadowOf(ShineApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // A null ssid becomes WifiManager.UNKNOWN_SSID, the value Android reports when no network
        // name is known, rather than leaving the SSID null.
        shadowOf(info).setSSID(ssid == null ? WifiManager.UNKNOWN_SSID : ssid);
        shadowOf(wifi).setConnectionInfo(info);
        List<ScanResult> scan = new ArrayList<>();
        // Each entry of nets is either a bare name or name@frequency. "Neighbour@5180" gives SSID
        // Neighbour at 5180 MHz, while "HomeNet" falls back to 2437 MHz.
        for (String net : nets) {
            // The BSSID ends in the list's current size, so the first entry gets 00:11:22:33:44:0
            // and the second 00:11:22:33:44:1, keeping them distinct. Signal -50 and capabilities
            // [WPA2] are the same for every entry.
            scan.add(ShadowScanResult.newInstance(net.split("@")[0], "00:11:22:33:44:" + scan.size(), "[WPA2]", -50,
                    net.contains("@") ? Integer.parseInt(net.split("@")[1]) : 2437));
        }
        shadowOf(wifi).setScanResults(scan);
        // With a ssid this is a connected, available Wi-Fi network; with null it is built as
        // disconnected, but the next call does not install it.
        NetworkInfo network = ShadowNetworkInfo.newInstance(ssid == null ? NetworkInfo.DetailedState.DISCONNECTED
                : NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, ssid != null,
                ssid == null ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED);
        // With null there is no active network at all, so code asking the connectivity manager
        // sees the phone offline rather than on a disconnected Wi-Fi.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ssid == null ? null : network);
    }

    /** Runs the main looper's clock forward. */
    protected static void later(long ms) {
        // idleFor moves the main looper's clock by ms and runs each posted task that falls due in
        // that span. For example, later(3500) runs a task delayed by 3000 ms but not one delayed
        // by 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen the activity started last, asserted to be cls. */
    protected static Intent started(Activity activity, Class<?> cls) {
        // Taking the intent removes it from the activity's record of started intents, so a later
        // call returns another intent or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Compared by the component's class name string, not by class identity.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The dialog shown last (CircleDialog), or null. */
    protected static View dialog(FragmentActivity activity) {
        // Idling first lets a dialog shown by a posted task reach the fragment manager before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        // Null also when the fragment exists but its dialog is not created or not showing.
        // Otherwise the result is the window's decor view, the root to pass to texts, tap or type.
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null
                : dialog.getDialog().getWindow().getDecorView();
    }

    /** All texts in the view's tree, joined by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Each TextView's text is followed by "|", so a title Done above a button OK gives "Done|OK|",
     * trailing bar included. EditTexts are TextViews, so typed input is included too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        // A ListView's rows come from its adapter, so rows that are not laid out still count. Each
        // item's string form is added, and the return skips the list's child views.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(list.getAdapter().getItem(i)).append('|');
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the view in the tree showing exactly text (a button), or the list row of that text. */
    protected static void tap(View root, String text) {
        View found = find(root, text);
        // The failure message carries every text in the tree, showing what was on screen instead.
        assertNotNull("no " + text + " in " + texts(root), found);
        click(found);
    }

    private static View find(View view, String text) {
        // List rows are checked before the TextView test. A row matches when String.valueOf of its
        // adapter item equals text exactly, and the result is a throwaway view whose performClick
        // forwards to performItemClick.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    int at = i;
                    return new View(view.getContext()) {
                        @Override
                        public boolean performClick() {
                            // The row view is built fresh from the adapter rather than taken from
                            // the list's children, so rows off screen or not yet laid out can be
                            // tapped. The position doubles as the id.
                            return list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
                        }
                    };
                }
            }
        }
        // EditTexts are skipped, so typed input equal to the text is never tapped. contentEquals
        // compares the whole text, so "OK" does not match "OK!".
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order and the first match wins, so with two equal labels
            // the one earlier in the tree is tapped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the first input box in the tree. */
    protected static void type(View root, String text) {
        // The first EditText in depth-first order receives the text, and setText replaces whatever
        // it held.
        EditText input = input(root);
        assertNotNull("no input", input);
        input.setText(text);
    }

    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
