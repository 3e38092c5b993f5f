/*
 * These tests walk an installer through the user centre against the `centre` state: the profile
 * fields, changing phone and e-mail by a sent code, changing the password and logging in again,
 * and a camera photo that is cropped, uploaded and shown. `sendAndEnterCode` is the shared path
 * for every code step. It taps send, waits until `centre.sentCodes` holds the code for the
 * address, then types that code and taps next. After each change the tests check three places: the
 * stored account, the in-memory `Cons.ossUserBean` where it applies, and the user centre's views.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.welbedex.shinephone.AccountAppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.OssUrls;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import cloudstub.AccountCentreState;

/** The OSS user centre: the profile, phone, e-mail and password changes by code, the photo. */
public class OssUserCenterTest extends AccountAppTest {

    private AccountCentreState.OssAccount ivy;
    /**
     * The screen the login opens, kept to check that it finishes after a password change and that
     * its head view shows the new photo.
     */
    private OssJKV2Activity home;

    @Before
    public void loginInstaller() throws Exception {
        ivy = centre.addOssAccount("ivy", "pass123", AccountCentreState.INSTALLER);
        // The name, company, code and date are seeded so the profile assert can match each view to
        // one source value.
        ivy.name = "Ivy";
        ivy.company = "Sunny Installs";
        ivy.code = "C-77";
        ivy.creatDateText = "2023-04-01";
        ivy.phone = "13800000000";
        ivy.email = "ivy@example.com";
        home = open(login("ivy", "pass123"));
    }

    private static OssUserCenterActivity userCenter() throws Exception {
        return open(new Intent(ShineApplication.context, OssUserCenterActivity.class));
    }

    /** Taps "get code", waits for the code the cloud sent to address, enters it and taps next. */
    private String sendAndEnterCode(PhoneVerificationActivity verify, String address) throws Exception {
        // The button is disabled and labelled "60s" at the tap itself, before any answer arrives.
        click(verify.findViewById(R.id.btnSendCode));
        assertFalse(verify.findViewById(R.id.btnSendCode).isEnabled());
        assertEquals("60s", text(verify, R.id.btnSendCode));
        // The code is only readable once the cloud has stored it under this address.
        waitFor(() -> centre.sentCodes.containsKey(address));
        // Waiting for the success toast as well makes sure the screen handled the answer before
        // the code is typed.
        waitFor(() -> verify.getString(R.string.all_success).equals(ShadowToast.getTextOfLatestToast()));
        String code = centre.sentCodes.get(address);
        type(verify, R.id.et_verification, code);
        tapMenu(verify);
        // The code is returned so a caller can check it is passed on to the next screen.
        return code;
    }

    @Test
    public void profileShowsAndThePhoneChangesThroughASentCode() throws Exception {
        OssUserCenterActivity user = userCenter();
        // tv_user_name shows the company, not the name seeded above.
        assertEquals("Sunny Installs", text(user, R.id.tv_user_name));
        assertEquals("C-77", text(user, R.id.tv_company_coding));
        assertEquals("2023-04-01", text(user, R.id.tv_register_time));
        assertEquals("ivy@example.com", text(user, R.id.tv_user_email));

        click(user.findViewById(R.id.tv_user_phone));
        ChangePhoneActivity change = open(next(user, ChangePhoneActivity.class));
        // The old number is at the end of tv_old's text, so only the suffix is checked.
        assertTrue(text(change, R.id.tv_old).endsWith("13800000000"));
        type(change, R.id.et_area, "86");
        type(change, R.id.et_phone, "13900000001");
        tapMenu(change);
        PhoneVerificationActivity verify = open(next(change, PhoneVerificationActivity.class));
        // The area and number are joined by one space.
        assertEquals("86 13900000001", text(verify, R.id.et_phone));
        sendAndEnterCode(verify, "13900000001");
        waitFor(() -> dialog(verify) != null);
        assertTrue(dialogText(verify).contains(verify.getString(R.string.修改成功)));
        // The stored phone is already changed while the success dialog is still open.
        assertEquals("13900000001", ivy.phone);
        tapDialog(verify, verify.getString(R.string.all_ok));
        // Tapping OK closes both the code screen and the change screen, and the user centre shows
        // the new number.
        assertTrue(verify.isFinishing());
        assertTrue(change.isFinishing());
        assertEquals("13900000001", text(user, R.id.tv_user_phone));
    }

    @Test
    public void emailChangesThroughASentCode() throws Exception {
        OssUserCenterActivity user = userCenter();
        click(user.findViewById(R.id.ll_user_email));
        ChangeEmailActivity change = open(next(user, ChangeEmailActivity.class));
        type(change, R.id.et_email, "ivy@sunny.example");
        tapMenu(change);
        PhoneVerificationActivity verify = open(next(change, PhoneVerificationActivity.class));
        sendAndEnterCode(verify, "ivy@sunny.example");
        waitFor(() -> dialog(verify) != null);
        tapDialog(verify, verify.getString(R.string.all_ok));
        assertEquals("ivy@sunny.example", ivy.email);
        // The in-memory user bean is updated too, not only the cloud's copy.
        assertEquals("ivy@sunny.example", Cons.ossUserBean.getEmail());
        assertTrue(change.isFinishing());
        assertEquals("ivy@sunny.example", text(user, R.id.tv_user_email));
    }

    @Test
    public void passwordChangesByEmailCodeAndTheNewOneLogsIn() throws Exception {
        OssUserCenterActivity user = userCenter();
        click(user.findViewById(R.id.ll_user_password));
        ChooiseTypeActivity choose = open(next(user, ChooiseTypeActivity.class));
        click(choose.findViewById(R.id.ll_email));
        PhoneVerificationActivity verify = open(next(choose, PhoneVerificationActivity.class));
        // Picking e-mail fills the code screen with the account's current address.
        assertEquals("ivy@example.com", text(verify, R.id.et_phone));
        String code = sendAndEnterCode(verify, "ivy@example.com");
        Intent passwordIntent = next(verify, ChangePassWordActivity.class);
        // The code that was sent travels to the password screen as "phoneNumCode".
        assertEquals(code, passwordIntent.getStringExtra("phoneNumCode"));
        ChangePassWordActivity password = open(passwordIntent);
        type(password, R.id.etOldText, "pass123");
        type(password, R.id.etNewPassword, "newpass1");
        type(password, R.id.etReapt, "newpass1");
        tapMenu(password);
        waitFor(() -> dialog(password) != null);
        assertTrue(dialogText(password).contains(password.getString(R.string.updata_success_relogin)));
        tapDialog(password, password.getString(R.string.all_ok));
        // After OK the app goes back to login and the home screen finishes.
        next(password, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("newpass1", ivy.password);
        // Logging in with the new password reaches the same home screen.
        assertEquals(OssJKV2Activity.class.getName(), login("ivy", "newpass1").getComponent().getClassName());
    }

    @Test
    public void photoFromTheCameraIsCroppedUploadedAndShown() throws Exception {
        // With the camera permission granted there is no prompt, so the camera intent starts
        // straight away.
        shadowOf(ShineApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        OssUserCenterActivity user = userCenter();
        click(user.findViewById(R.id.rl_user_photo));
        tapDialog(user, user.getString(R.string.all_photograph));
        Intent camera = shadowOf(user).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri picture = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", picture.getScheme());  // a file Uri may not leave the app on Android 7+
        // This writes a 20x20 PNG into the output URI, as a camera would.
        try (OutputStream out = user.getContentResolver().openOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data intent is null because the picture is read from the EXTRA_OUTPUT URI.
        shadowOf(user).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropIntent = next(user, UCropActivity.class);
        // The crop screen runs for real, and its result is handed back to the user centre.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        shadowOf(user).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // A path appears only once the upload's answer is stored in the user bean.
        waitFor(() -> !android.text.TextUtils.isEmpty(Cons.ossUserBean.getLogPath()));
        assertEquals(ivy.logPath, Cons.ossUserBean.getLogPath());
        assertTrue(centre.photos.get(ivy.logPath).length > 0);
        // The shown URL is the photo base URL followed by the stored path.
        String url = OssUrls.oss_photo_url + ivy.logPath;
        assertEquals(url, glideModel(user.findViewById(R.id.iv_photo)));
        assertEquals(url, glideModel(home.findViewById(R.id.iv_head)));
        // Both views must end up holding a loaded bitmap, not only a request.
        waitFor(() -> ((ImageView) user.findViewById(R.id.iv_photo)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) home.findViewById(R.id.iv_head)).getDrawable() instanceof BitmapDrawable);
    }

    /** What Glide was last asked to show in the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // Idling lets Glide attach its request to the view before the tag is read.
        shadowOf(Looper.getMainLooper()).idle();
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The request's private `model` field holds what was asked for, and it is read by
        // reflection.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
