package com.welbedex.shinephone.activity.smarthome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.TuyaStandInCloud;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.welbedex.shinephone.tuya.FamilyManager;
import com.welbedex.shinephone.AppTest;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.UserBean;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import cloudstub.DeviceState;

/** Base of the smart-device tests: the demo user logged in, the Tuya cloud and the event bus empty. */
public abstract class DeviceTest extends AppTest {

    /**
     * Holds the server stub's device records, refreshed from cloud.state before each test. Tests
     * seed devices through it and check them against it.
     */
    protected DeviceState devices;

    @Before
    public void loggedInDemoUser() throws Exception {
        // EventBus keeps its default bus in a private static field. Nulling it by reflection makes
        // the next getDefault build a fresh bus, so subscribers left over from earlier tests'
        // screens receive nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TuyaStandInCloud.reset();
        // These flags are static and would otherwise carry over from the previous test.
        SmartHomeConstant.setIsTuyaLogin(false);
        SmartHomeConstant.setIsHomeInit(false);
        Cons.isflag = false;
        // Gson parses this relaxed JSON (single quotes, unquoted names) into the logged-in user
        // "demo" with id 1.
        Cons.userBean = new Gson().fromJson("{id:'1',accountName:'demo',counrty:'United Kingdom'}", UserBean.class);
        LoginHistoryBean history = new LoginHistoryBean();
        history.setUsername("demo");
        history.setPwd("123456");
        ShineApplication.getInstance().setUserBean(history);
        devices = cloud.state.devices;
    }

    /**
     * A device of the given type paired into the demo user's home (the add screen logs in to Tuya
     * and makes the home) and known to the server, as pairing leaves it. Returns its id.
     */
    protected String pairedDevice(String type, String name) throws Exception {
        // The add screen is opened only when no home exists yet, so a second call in the same test
        // reuses the home.
        if (!SmartHomeConstant.isIsHomeInit()) {
            open(AddhomeDeviceActivity.class, intent(AddhomeDeviceActivity.class));
            waitFor(SmartHomeConstant::isIsHomeInit);
        }
        TuyaStandInCloud.addDeviceAwaitingPairing(type, name);
        // A one-element array carries the device id out of the nested callbacks.
        String[] devId = new String[1];
        // First a token is fetched for the current home, then activation starts on "HomeNet" with
        // that token. The error callbacks do nothing, so devId stays null on failure.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(FamilyManager.getInstance().getCurrentHomeId(),
                new ITuyaActivatorGetToken() {
                    @Override
                    public void onSuccess(String token) {
                        TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder().setSsid("HomeNet")
                                .setPassword("secret").setToken(token).setListener(new ITuyaSmartActivatorListener() {
                                    @Override
                                    public void onError(String errorCode, String errorMsg) {
                                    }

                                    @Override
                                    public void onActiveSuccess(DeviceBean device) {
                                        devId[0] = device.getDevId();
                                    }

                                    @Override
                                    public void onStep(String step, Object data) {
                                    }
                                })).start();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
        waitFor(() -> devId[0] != null);
        devices.addDevice("demo", devId[0], type, name, 2);
        return devId[0];
    }

    /** Waits until the cloud has answered the request the screen sent last (its progress dialog closes). */
    protected static void waitForAnswer() throws InterruptedException {
        // The latest dialog is captured at call time. Call this right after the action that opens
        // the progress dialog, or the wait applies to some other dialog.
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and usable.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(ShineApplication.context, type);
    }

    /** The screen the activity started last, or null. */
    protected static Intent next(Activity activity) {
        // Taking the intent removes it from the queue: a second call returns the next one or null.
        // Tests use peekNextStartedActivity to wait without consuming the intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String nextScreen(Activity activity) {
        Intent next = next(activity);
        // Returns null when nothing was started, so callers can assert that a refusal started no
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The content of the circle dialog shown last. */
    protected static View dialog(FragmentActivity activity) {
        // Returns null when no fragment is tagged "CircleDialog" or its dialog has not been built
        // yet. Otherwise it returns the decor view, so the searches below cover the whole dialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    /** Taps the view under root that shows this text. */
    protected static void clickText(View root, String text) {
        // If no shown view carries the text, the test fails with a message naming that text
        // instead of a NullPointerException.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    private static View find(View view, String text) {
        // The search is depth-first and returns the first shown TextView whose text equals the
        // given text. isShown skips hidden views, so an invisible view with the same text is never
        // tapped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the given type under root (the first one). */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V findOf(View root, Class<V> type) {
        // The root itself counts as a match. Otherwise children are searched depth-first, and null
        // is returned when nothing under root has the type.
        if (type.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = findOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
