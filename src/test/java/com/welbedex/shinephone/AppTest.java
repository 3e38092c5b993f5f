package com.welbedex.shinephone;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.max.SocketClientUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import cloudstub.CloudServer;
import io.realm.Realm;

/**
 * Base of the app's tests: the cloud stand-in holding just the demo account, the app pointed at it,
 * the privacy terms agreed, and no state left from another test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** One cloud for all tests, emptied before each. */
    protected static CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        if (cloud == null) {
            cloud = new CloudServer(0).start();
        }
        cloud.reset();
        cloud.state.addDemoAccount();
        System.setProperty("shinephone.server", cloud.url());
        Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());
        Cons.setRealUrl(null);
        Cons.userBean = null;
        Cons.isflag = false;
        Cons.plants.clear();
        Urlsutil.setUrl_Full("");
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", true);
    }

    /** The Intent, checked to name a screen the manifest declares (on a phone an undeclared one stops the app). */
    protected static Intent declared(Intent intent) {
        assertNotNull(intent.getComponent() + " is not declared",
                ShineApplication.context.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife's click debounce among it). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until no cloud request is on its way and every reply has been handled
     * (replies to requests sent together may arrive in any order).
     */
    protected static void waitForReplies() throws Exception {
        java.lang.reflect.Field field = com.welbedex.shinephone.util.PostUtil.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) field.get(null);
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the device link; a frame still queued is answered after the test and reaches no screen of the next one. */
    protected static void closeDeviceLink() {
        SocketClientUtil client = SocketClientUtil.newInstance();
        client.switchHandler(null);
        SocketClientUtil.close(client);
    }

    /** Runs the main looper until the condition holds (a cloud answer has arrived), for up to 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
