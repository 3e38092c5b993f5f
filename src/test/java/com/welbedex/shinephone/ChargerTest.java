package com.welbedex.shinephone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.UserBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.charge.ChargeCommentUtil;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import chargerstub.ChargerDevice;
import cloudstub.ChargerState;

/**
 * Base of the charger screens' tests: the demo user signed in (as a login leaves the session), the
 * demo charger CH0001 on the cloud, and a charger stand-in on its socket when a test asks for one.
 */
public abstract class ChargerTest extends AppTest {

    protected ChargerDevice device;

    @Before
    public void signIn() {
        Cons.userBean = new Gson().fromJson("{\"id\":\"1\",\"accountName\":\"demo\"}", UserBean.class);
        LoginHistoryBean login = new LoginHistoryBean();
        login.setUsername("demo");
        login.setPwd("123456");
        ShineApplication.getInstance().setUserBean(login);
        SqliteUtil.url(cloud.url());
        SmartHomeConstant.setNoConfigBean(null);
        ChargeCommentUtil.chargeSaveRespon01 = null;
        ChargeCommentUtil.chargeSaveRespon02 = null;
        ChargeCommentUtil.chargeSaveRespon05 = null;
    }

    @After
    public void stopDevice() throws Exception {
        closeDeviceLink();
        if (device != null) {
            device.close();
        }
    }

    /** A charger stand-in for id with guns, its port the one the app dials. */
    protected ChargerDevice startDevice(String id, int guns) throws Exception {
        device = new ChargerDevice(id, guns);
        System.setProperty("shinephone.charger.port", String.valueOf(device.port()));
        return device;
    }

    /** Lets time pass until the screen has sent its handshake (3.5 s after connecting) and read the answer. */
    protected void handshake() throws InterruptedException {
        waitFor(() -> {
            later(500);
            return device.answered.contains(0xA0);
        });
        settle();
    }

    /** Waits until the charger has answered cmd and the screen has read the answer. */
    protected void answered(int cmd) throws InterruptedException {
        waitFor(() -> device.answered.contains(cmd));
        settle();
    }

    /** Forgets what the charger received and answered so far. */
    protected void clearLog() {
        device.commands.clear();
        device.answered.clear();
    }

    /** Gives the link a moment to hand over what the charger wrote, and runs it. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Lets ms of app time pass (timers and delayed steps run). */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone on the charger's hotspot: its Wi-Fi joined, the gateway (the charger) 127.0.0.1. */
    protected static void joinHotspot(String ssid) {
        WifiManager wifi = (WifiManager) ShineApplication.context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(5);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    protected static String pileJson(String id) {
        ChargingBean.DataBean pile = new ChargingBean.DataBean();
        pile.setChargeId(id);
        return new Gson().toJson(pile);
    }

    protected static ChargerState.Charger charger(String id) {
        return cloud.state.chargerState.chargers.get(id);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(ShineApplication.context, type);
    }

    /** The next screen the app opened, by class name (null when none); taken off the list. */
    protected static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits until the app opens a screen of that class (passing over the others) and gives its Intent. */
    protected static Intent waitForScreen(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(ShineApplication.getInstance()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Pulls to refresh: runs the layout's refresh listener as a pull does. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The dialog the screen shows (the top CircleDialog). */
    protected static DialogFragment dialog(FragmentActivity activity) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
    }

    private static View dialogView(FragmentActivity activity) {
        return dialog(activity).getDialog().getWindow().getDecorView();
    }

    /** Taps the dialog's view with that text. */
    protected static void tapInDialog(FragmentActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialogView(activity).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(found.size() - 1));
    }

    /** Types text into the dialog's input box and taps OK. */
    protected static void inputInDialog(FragmentActivity activity, String text) {
        find(dialogView(activity), EditText.class).setText(text);
        tapInDialog(activity, activity.getString(R.string.all_ok));
    }

    /** Chooses item position of the dialog's list. */
    protected static void chooseInDialog(FragmentActivity activity, int position) {
        ListView list = find(dialogView(activity), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Sets the time picker dialog to hour:min and confirms. */
    protected static void pickTime(FragmentActivity activity, int hour, int min) {
        View root = dialogView(activity);
        ((WheelView) root.findViewById(R.id.wheel_hour)).setCurrentItem(hour);
        ((WheelView) root.findViewById(R.id.wheel_min)).setCurrentItem(min);
        click(root.findViewById(R.id.btn_ok));
    }

    /** Picks item index on the open options picker and confirms. */
    protected static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, WheelView.class).setCurrentItem(index);
        ArrayList<View> ok = new ArrayList<>();
        root.findViewsWithText(ok, root.getContext().getString(R.string.all_ok), View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
    }

    /** Taps a toolbar's menu item. */
    protected static void menu(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return (V) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The rows a list's adapter holds (its data, the empty view left out). */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The value shown on row position of a settings list. */
    protected static String rowValue(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_value)).getText().toString();
    }

    /** Taps the row at position of a list. */
    protected static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The row's view, the list laid out in full (twice: the first pass may only bring changes in). */
    protected static View row(RecyclerView list, int position) {
        for (int pass = 0; pass < 2; pass++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, 720, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
