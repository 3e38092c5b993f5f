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
import com.tuya.smart.home.sdk.TuyaStandInCloud;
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

    protected DeviceState devices;

    @Before
    public void loggedInDemoUser() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TuyaStandInCloud.reset();
        SmartHomeConstant.setIsTuyaLogin(false);
        SmartHomeConstant.setIsHomeInit(false);
        Cons.isflag = false;
        Cons.userBean = new Gson().fromJson("{id:'1',accountName:'demo',counrty:'United Kingdom'}", UserBean.class);
        LoginHistoryBean history = new LoginHistoryBean();
        history.setUsername("demo");
        history.setPwd("123456");
        ShineApplication.getInstance().setUserBean(history);
        devices = cloud.state.devices;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(ShineApplication.context, type);
    }

    /** The screen the activity started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String nextScreen(Activity activity) {
        Intent next = next(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The content of the circle dialog shown last. */
    protected static View dialog(FragmentActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    /** Taps the view under root that shows this text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    private static View find(View view, String text) {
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
