/*
 * Checks the login screen against the test cloud. A valid login stores the account in Realm, in
 * SqliteUtil's table and as the saved URL before main opens. A wrong password shows the cloud's
 * refusal, and blank fields are refused locally. Other cases cover remembered password visibility
 * and the one-time move of the old login history into Realm. They also cover the privacy dialog,
 * the reset and register links, and the back key. Every screen is built fresh by open(), so
 * preferences and databases written by one instance carry over to the next in the same test.
 */
package com.welbedex.shinephone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.AppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.v2.Html5Activity;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginActivityTest extends AppTest {

    /**
     * Builds a new LoginActivity through its full setup each time; tests open twice to see what
     * the first instance persisted.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity activity, String user, String pwd) {
        ((EditText) activity.findViewById(R.id.etUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.etPwd)).setText(pwd);
    }

    @Test
    public void rightAccountIsKeptAndOpensMain() throws Exception {
        LoginActivity activity = open();
        type(activity, "demo", "123456");
        View button = activity.findViewById(R.id.btnLogin);
        // The button is disabled as soon as the request starts; idling the main looper lets the
        // posted response run.
        button.performClick();
        assertFalse(button.isEnabled());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The account name, the history entry, the Sqlite login and the cloud URL are all stored
        // by the time main is started.
        assertEquals("demo", RealmUtils.queryUserBean().getAccountName());
        assertEquals("demo", RealmUtils.queryNowLoginHistoryBean().getUsername());
        assertEquals("demo", SqliteUtil.inquirylogin().get("name"));
        assertEquals(cloud.url(), RealmUtils.queryUrl());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() throws Exception {
        LoginActivity activity = open();
        type(activity, "demo", "wrong");
        View button = activity.findViewById(R.id.btnLogin);
        click(button);
        // The button is enabled again once the refusal arrives, which is what the wait watches
        // for.
        waitFor(button::isEnabled);
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(RealmUtils.queryUserBean());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() {
        LoginActivity activity = open();
        // A single space counts as no user name, so the field is trimmed before the empty check.
        type(activity, " ", "123456");
        click(activity.findViewById(R.id.btnLogin));
        assertEquals(activity.getString(R.string.login_no_user), ShadowToast.getTextOfLatestToast());
        type(activity, "demo", "");
        click(activity.findViewById(R.id.btnLogin));
        assertEquals(activity.getString(R.string.login_no_pwd), ShadowToast.getTextOfLatestToast());
        // Neither local refusal leaves the button disabled.
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void passwordVisibilityIsRemembered() {
        LoginActivity activity = open();
        EditText pwd = activity.findViewById(R.id.etPwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        // Tapping the closed-eye view swaps the two icons and switches the input type from
        // password to visible password.
        click(activity.findViewById(R.id.flHideEye));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flEye).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.flHideEye).getVisibility());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());

        // A second screen opens already in the visible state, so the choice is stored outside the
        // activity.
        LoginActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.flEye).getVisibility());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) again.findViewById(R.id.etPwd)).getInputType());
    }

    @Test
    public void lastLoginFillsTheFieldsAndHistoryMovesToRealmOnce() {
        // Two logins stored in the old table; the newer one, second, fills the fields.
        SqliteUtil.login("first", "pw1");
        SqliteUtil.login("second", "pw2");
        LoginActivity activity = open();
        assertEquals("second", ((EditText) activity.findViewById(R.id.etUserName)).getText().toString());
        assertEquals("pw2", ((EditText) activity.findViewById(R.id.etPwd)).getText().toString());
        // login_his_reaml set to 1 marks the move as done. The third login, stored afterwards, is
        // not copied, so Realm still holds two entries.
        assertEquals(1, SharedPreferencesUnit.getInstance(activity).getInt("login_his_reaml"));
        List<LoginHistoryBean> history = RealmUtils.queryAllLoginHistoryBean();
        assertEquals(2, history.size());

        SqliteUtil.login("third", "pw3");
        open();
        assertEquals(2, RealmUtils.queryAllLoginHistoryBean().size());
    }

    private static DialogFragment privacyDialog(LoginActivity activity) {
        // Idling first lets a dialog posted during creation be added before it is looked up by its
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
    }

    @Test
    public void privacyTermsAreAskedUntilAgreed() throws Exception {
        // With key_app_first_install set to false, opening the screen shows the privacy dialog.
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", false);
        LoginActivity activity = open();
        DialogFragment dialog = privacyDialog(activity);
        assertNotNull(dialog);
        // The first clickable span in the dialog text opens the terms in Html5Activity.
        TextView terms = dialog.getDialog().findViewById(R.id.tv_content);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Html5Activity.class.getName(), declared(shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
        click(dialog.getDialog().findViewById(R.id.tv_comfir));
        assertNull(privacyDialog(activity));
        // Agreeing dismisses the dialog, and a new login screen no longer shows it.
        assertNull(privacyDialog(open()));
    }

    @Test
    public void decliningThePrivacyTermsLeavesTheApp() {
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", false);
        LoginActivity activity = open();
        click(privacyDialog(activity).getDialog().findViewById(R.id.tv_cancel));
        assertTrue(activity.isFinishing());
        // Declining finishes the screen without storing agreement, so the next open asks again.
        assertNotNull(privacyDialog(open()));
    }

    @Test
    public void resetPasswordAndRegisterOpenTheirScreens() {
        LoginActivity activity = open();
        click(activity.findViewById(R.id.tvResetPwd));
        assertEquals(RebackPwdActivity.class.getName(), declared(shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
        click(activity.findViewById(R.id.tvRegister));
        assertEquals(RegisterV2Activity.class.getName(), declared(shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void backKeyLeavesTheApp() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // The back key finishes the login screen itself.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
    }
}
