/*
 * These tests cover the user centre's phone, e-mail, code and password screens for a logged-in
 * installer account, checking the toast or dialog each screen shows when its input or the cloud's
 * answer is refused. The setup puts the account into the `centre` state and logs it in, so later
 * asserts can compare stored phone and password values with the ones seeded there. The first test
 * only makes local mistakes and then checks that no code was recorded and nothing stored changed.
 * The second test sends real requests and checks the refusal each screen shows.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welbedex.shinephone.AccountAppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cloudstub.AccountCentreState;

/** What the user centre's screens check before sending, and the cloud's refusals they show. */
public class OssUserCenterRulesTest extends AccountAppTest {

    /**
     * The installer account, kept so tests can check its stored phone and password after each
     * refusal.
     */
    private AccountCentreState.OssAccount ivy;

    @Before
    public void loginInstaller() throws Exception {
        // The phone and e-mail are set here because the asserts compare against exactly these
        // values.
        ivy = centre.addOssAccount("ivy", "pass123", AccountCentreState.INSTALLER);
        ivy.phone = "13800000000";
        ivy.email = "ivy@example.com";
        open(login("ivy", "pass123"));
    }

    /**
     * The address goes under the extra named by key: "phoneNum" for a phone and "email_address"
     * for an e-mail. The area is always "86".
     */
    private static PhoneVerificationActivity verification(int type, String key, String address) throws Exception {
        return open(new Intent(ShineApplication.context, PhoneVerificationActivity.class)
                .putExtra("type", type).putExtra(key, address).putExtra("phone_code", "86"));
    }

    /**
     * Compares only the latest toast, so each call must come right after the tap that should raise
     * it.
     */
    private static void assertToast(int text) {
        assertEquals(ShineApplication.context.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mistakesShowTheirMessageAndSendNothing() throws Exception {
        // A number is typed but the area is still empty, so the m27 toast is expected.
        ChangePhoneActivity phone = open(new Intent(ShineApplication.context, ChangePhoneActivity.class));
        type(phone, R.id.et_phone, "13900000001");
        tapMenu(phone);
        assertToast(R.string.m27);
        // Once the area is filled and the number cleared, the screen's complaint moves on to the
        // missing number.
        type(phone, R.id.et_area, "86");
        type(phone, R.id.et_phone, "");
        tapMenu(phone);
        assertToast(R.string.mEnter_phone_number_ios);
        ChangeEmailActivity email = open(new Intent(ShineApplication.context, ChangeEmailActivity.class));
        tapMenu(email);
        assertToast(R.string.输入邮箱地址);
        // Neither screen may have gone on to the verification step after a refused entry.
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertNull(shadowOf(email).getNextStartedActivity());

        // Tapping next with no code entered gives the m21 toast.
        PhoneVerificationActivity verify = verification(1, "phoneNum", "13900000001");
        tapMenu(verify);
        assertToast(R.string.m21);

        ChangePassWordActivity password = open(new Intent(ShineApplication.context, ChangePassWordActivity.class)
                .putExtra("phoneNumCode", "123456"));
        // Each row holds old, new and repeated password. An empty new one, a five-character one
        // and two different ones map in order to the three messages below.
        String[][] entries = {{"pass123", "", "newpass1"}, {"pass123", "12345", "12345"}, {"pass123", "newpass1", "newpass2"}};
        int[] messages = {R.string.all_import, R.string.login_no_pwdlength, R.string.register_password_no_same};
        for (int i = 0; i < entries.length; i++) {
            type(password, R.id.etOldText, entries[i][0]);
            type(password, R.id.etNewPassword, entries[i][1]);
            type(password, R.id.etReapt, entries[i][2]);
            tapMenu(password);
            assertToast(messages[i]);
        }
        // Idling a second lets posted work run, so the empty `sentCodes` below really means
        // nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(centre.sentCodes.isEmpty());
        assertEquals("13800000000", ivy.phone);
        assertEquals("pass123", ivy.password);
        // No dialog means no success answer reached the password screen.
        assertNull(dialog(password));
    }

    @Test
    public void refusalsOfTheCloudShowTheirMessages() throws Exception {
        // The malformed address is refused by the cloud, and its reason comes back as a dialog,
        // not a toast.
        PhoneVerificationActivity badEmail = verification(2, "email_address", "not-an-address");
        click(badEmail.findViewById(R.id.btnSendCode));
        waitFor(() -> dialog(badEmail) != null);
        assertTrue(dialogText(badEmail).contains(badEmail.getString(R.string.m81请输入正确邮箱格式)));

        // Type 4 carries the account's phone under the e-mail key. With no area typed, the m27
        // message appears in a dialog.
        PhoneVerificationActivity noArea = verification(4, "email_address", ivy.phone);
        click(noArea.findViewById(R.id.btnSendCode));
        waitFor(() -> dialog(noArea) != null);
        assertTrue(dialogText(noArea).contains(noArea.getString(R.string.m27)));
        type(noArea, R.id.et_area, "86");
        // Idling 61 s outlasts the 60 s countdown the first tap starts (`sendAndEnterCode` sees
        // "60s"), so the button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(noArea.findViewById(R.id.btnSendCode));
        // With the area given, the code goes to the account's phone.
        waitFor(() -> centre.sentCodes.containsKey(ivy.phone));

        // a second code for the same number within a minute: the wait is shown and the button is
        // free again, and stays so
        PhoneVerificationActivity first = verification(1, "phoneNum", "13900000001");
        click(first.findViewById(R.id.btnSendCode));
        waitFor(() -> centre.sentCodes.containsKey("13900000001"));
        PhoneVerificationActivity again = verification(1, "phoneNum", "13900000001");
        click(again.findViewById(R.id.btnSendCode));
        waitFor(() -> dialog(again) != null);
        // The dialog shows the wait_time text followed by ":".
        assertTrue(dialogText(again).contains(again.getString(R.string.wait_time) + ":"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(again.findViewById(R.id.btnSendCode).isEnabled());
        // The button's label goes back to m23 once the countdown is cleared.
        assertEquals(again.getString(R.string.m23), text(again, R.id.btnSendCode));

        // This enters a code that must differ from the one sent: if "000000" was sent, "111111" is
        // typed, otherwise "000000".
        type(first, R.id.et_verification, "000000".equals(centre.sentCodes.get("13900000001")) ? "111111" : "000000");
        tapMenu(first);
        // A wrong code is refused with m501, and the stored phone stays as it was.
        waitFor(() -> first.getString(R.string.m501修改失败).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000000", ivy.phone);

        // "123456" is never checked against a sent code here; the refusal must come from the wrong
        // old password.
        ChangePassWordActivity password = open(new Intent(ShineApplication.context, ChangePassWordActivity.class)
                .putExtra("phoneNumCode", "123456"));
        type(password, R.id.etOldText, "wrong1");
        type(password, R.id.etNewPassword, "newpass1");
        type(password, R.id.etReapt, "newpass1");
        tapMenu(password);
        // The cloud's own message text is shown as is, not a string resource.
        waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pass123", ivy.password);
    }
}
