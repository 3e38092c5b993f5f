/*
 * Drives the account-deletion screens end to end against the test cloud that the base class holds.
 * The cases are the agreed path (security centre, notice, confirmation, deletion screen), three
 * refused requests, and the notice page with its image bridge. Each test logs in or changes the
 * session or cloud state first. It then clicks views, follows the intent each screen starts next,
 * and waits for the dialog that the cloud's answer produces. The refusal cases share
 * confirmAndSend, so each refusal depends only on the login and cloud state left just before the
 * call.
 */
package com.welbedex.shinephone.acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.welbedex.shinephone.AccountAppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.ShowWebImageActivity;
import com.welbedex.shinephone.util.Cons;

import org.junit.Test;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Deleting the account: the security centre, the confirmation, the notice, the cloud's answers. */
public class AccountCancelTest extends AccountAppTest {

    /**
     * Skips the security centre and confirmation screens by opening the deletion screen directly,
     * ticking the agreement and pressing next. The answer arrives later, so the caller must wait
     * for the dialog itself.
     */
    private static DestroyAcountActivity confirmAndSend() throws Exception {
        DestroyAcountActivity activity = open(new Intent(ShineApplication.context, DestroyAcountActivity.class));
        click(activity.findViewById(R.id.cb_agreement));
        click(activity.findViewById(R.id.btn_next));
        return activity;
    }

    @Test
    public void agreedCancellationDeletesTheAccountAndLogsOut() throws Exception {
        // The account is added to the cloud state before logging in, so the login with the same
        // password succeeds and the later check can see the record removed.
        cloud.state.addAccount("ann", "secret1");
        open(login("ann", "secret1"));
        SecurityCenterActivity security = open(new Intent(ShineApplication.context, SecurityCenterActivity.class));
        click(security.findViewById(R.id.ll_destroy_note));
        // The notice row only starts the notice screen; the test checks the intent without opening
        // it, so the security centre stays current for the next click.
        next(security, DestroyNoticeActivity.class);
        click(security.findViewById(R.id.ll_destroy_acount));
        DestroyComfirActivity confirm = open(next(security, DestroyComfirActivity.class));
        assertEquals("ann", text(confirm, R.id.tv_acount));
        click(confirm.findViewById(R.id.btn_destroy));
        DestroyAcountActivity destroy = open(next(confirm, DestroyAcountActivity.class));
        assertEquals("ann", text(destroy, R.id.tv_acount));
        assertFalse(destroy.findViewById(R.id.btn_next).isEnabled());
        click(destroy.findViewById(R.id.tv_agreement));
        next(destroy, DestroyNoticeActivity.class);
        click(destroy.findViewById(R.id.cb_agreement));
        assertTrue(destroy.findViewById(R.id.btn_next).isEnabled());

        click(destroy.findViewById(R.id.btn_next));
        waitFor(() -> dialog(destroy) != null);
        assertTrue(dialogText(destroy).contains(destroy.getString(R.string.all_success)));
        // The cloud record is already gone when the success dialog shows, so the deletion is done
        // before the user taps OK.
        assertFalse(cloud.state.accounts.containsKey("ann"));
        tapDialog(destroy, destroy.getString(R.string.all_ok));
        next(destroy, LoginActivity.class);
        // Tapping OK opens login, finishes the earlier confirmation screen so it is not left on
        // the back stack, and empties the cached plant list.
        assertTrue(confirm.isFinishing());
        assertTrue(Cons.plants.isEmpty());
    }

    @Test
    public void refusedCancellationsSayWhyAndKeepTheSession() throws Exception {
        open(login("demo", "123456"));
        // With the session value changed, the cloud answers with the no-jurisdiction message and
        // the account record survives.
        centre.session = "someone else";
        DestroyAcountActivity activity = confirmAndSend();
        waitFor(() -> dialog(activity) != null);
        assertTrue(dialogText(activity).contains(activity.getString(R.string.dataloggers_add_no_jurisdiction)));
        assertTrue(cloud.state.accounts.containsKey("demo"));

        // The account is removed from the cloud while the app still holds its login, so the next
        // request comes back with the blank-result message instead of success.
        cloud.state.accounts.remove("demo");
        DestroyAcountActivity gone = confirmAndSend();
        waitFor(() -> dialog(gone) != null);
        assertTrue(dialogText(gone).contains(gone.getString(R.string.retrievepwd_failed_blank)));

        // A user bean whose accountName is guest gets the demo-account message, and tapping OK
        // starts no screen, so the session stays.
        Cons.userBean = new com.google.gson.Gson().fromJson("{\"accountName\":\"guest\"}", com.welbedex.shinephone.bean.UserBean.class);
        DestroyAcountActivity demo = confirmAndSend();
        waitFor(() -> dialog(demo) != null);
        assertTrue(dialogText(demo).contains(demo.getString(R.string.has_demo_acount)));
        tapDialog(demo, demo.getString(R.string.all_ok));
        assertNull(shadowOf(demo).getNextStartedActivity());
    }

    @Test
    public void noticePageLoadsFromTheCloudAndItsPicturesOpen() throws Exception {
        DestroyNoticeActivity notice = open(new Intent(ShineApplication.context, DestroyNoticeActivity.class));
        WebView web = (WebView) ((LinearLayout) notice.findViewById(R.id.ll_webview_group)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView is the first child of the group layout; its last loaded URL is the cloud
        // base plus a fixed path, and fetching that URL directly proves the cloud serves the
        // notice text.
        assertEquals(cloud.url() + "/app/userCancellation_en", url);
        try (Scanner page = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            assertTrue(page.useDelimiter("\\A").next().contains("User Account Cancel Notice"));
        }
        // a page's script reaches only methods marked for JavaScript
        Object bridge = shadowOf(web).getJavascriptInterface("imagelistner");
        assertNotNull(bridge.getClass().getMethod("openImage", String.class).getAnnotation(android.webkit.JavascriptInterface.class));
        // Calling the bridge as a page script would opens the image viewer, with the same URL
        // passed in its image extra.
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, cloud.url() + "/a.png");
        assertEquals(cloud.url() + "/a.png", next(notice, ShowWebImageActivity.class).getStringExtra("image"));
    }
}
