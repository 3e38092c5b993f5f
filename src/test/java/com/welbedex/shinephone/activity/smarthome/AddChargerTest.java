/*
 * Tests adding a charger through the manual-entry, scanner, add-device and registration screens,
 * checking both the screen each step leads to and the cloud state it leaves. Each test opens a
 * screen with an intent that carries the plant extras. It then types a serial or feeds the scanner
 * a camera frame, clicks, and waits for the next screen or a toast, because cloud replies arrive
 * asynchronously. Finally it reads the charger's owner or the created account back from the cloud
 * state. The scanning test grants camera permission, starts the camera by hand, reads it out of
 * the camera manager by reflection, and pushes NV21 frames built by qrFrame through the preview
 * callback.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.AgreementActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.scan.MyCameraManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Adding a charger: by serial, by a scanned code, from the add-device path, with an authorization. */
public class AddChargerTest extends ChargerTest {

    /**
     * Plant id sent as the PLANT_ID extra and expected back on every intent the screens forward.
     */
    private static final String PLANT = "2";

    /**
     * Opens manual entry for PLANT with the serial already typed; passing "" leaves the field
     * empty so the empty-input check can run.
     */
    private AddChargeManualActivity manual(String serial) {
        AddChargeManualActivity activity = open(AddChargeManualActivity.class,
                intent(AddChargeManualActivity.class).putExtra("PLANT_ID", PLANT).putExtra("PLANT_NAME", "Demo plant"));
        type(activity, R.id.et_input_sn, serial);
        return activity;
    }

    @Test
    public void aSerialTypedAfterTheScannerAddsTheChargerAndAnOfflineOneGoesToNetworkSetup() throws Exception {
        ScanWhiteBgActivity scanner = open(ScanWhiteBgActivity.class,
                intent(ScanWhiteBgActivity.class).putExtra("PLANT_ID", PLANT).putExtra("PLANT_NAME", "Demo plant"));
        // The manual-entry link on the scanner must pass the plant id on, so the typed serial
        // still reaches the right plant.
        click(scanner.findViewById(R.id.ll_sd));
        Intent typing = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PLANT, typing.getStringExtra("PLANT_ID"));
        AddChargeManualActivity activity = open(AddChargeManualActivity.class, typing);
        type(activity, R.id.et_input_sn, "CH0002");
        click(activity.findViewById(R.id.btnNext));
        // The screen change is awaited before the owner is checked, so the add has reached the
        // cloud by then; CH0002 ends on the config-method screen, not the dashboard.
        Intent next = waitForScreen(ChargeConfigMethodActivity.class);
        assertEquals("demo", charger("CH0002").owner);
        assertEquals("CH0002", next.getStringExtra("device_id"));
        assertEquals(PLANT, next.getStringExtra("PLANT_ID"));
    }

    @Test
    public void anOnlineChargerOpensItsDashboardAndWrongSerialsAreRefused() throws Exception {
        AddChargeManualActivity empty = manual("");
        click(empty.findViewById(R.id.btnNext));
        // No wait is needed here: the empty-serial toast appears on the click itself, before any
        // request is sent.
        assertEquals(empty.getString(R.string.m136请输入充电桩ID), toast());

        AddChargeManualActivity unknown = manual("NOPE");
        click(unknown.findViewById(R.id.btnNext));
        // The unknown-serial message comes from the cloud reply, so the test polls for it instead
        // of reading it at once.
        waitFor(() -> "No charger has this ID".equals(toast()));
        // Giving CH0003 another owner makes the same add fail; opened(taken) being null shows no
        // next screen was started.
        charger("CH0003").owner = "someone";
        AddChargeManualActivity taken = manual("CH0003");
        click(taken.findViewById(R.id.btnNext));
        waitFor(() -> "The charger belongs to another user".equals(toast()));
        assertNull(opened(taken));

        // With the owner cleared, CH0003 is addable and goes to GroChargeActivity, and the add
        // makes "demo" its owner.
        charger("CH0003").owner = null;
        AddChargeManualActivity online = manual("CH0003");
        click(online.findViewById(R.id.btnNext));
        waitForScreen(GroChargeActivity.class);
        assertEquals("demo", charger("CH0003").owner);
    }

    @Test
    public void aScannedCodeFillsInTheSerial() throws Exception {
        // Permission is granted before the scanner opens so it can reach the camera.
        shadowOf(ShineApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        ScanWhiteBgActivity scanner = open(ScanWhiteBgActivity.class,
                intent(ScanWhiteBgActivity.class).putExtra("PLANT_ID", PLANT).putExtra("PLANT_NAME", "Demo plant"));
        // surfaceCreated is called directly so the camera manager opens its camera, which camera()
        // then reads.
        scanner.surfaceCreated(((android.view.SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
        Camera camera = camera(scanner.getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An all-zero frame sized like NV21 (width*height*3/2; 640x480 gives 460800 bytes) holds
        // no code. No screen must open from it.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        idle();
        assertNull(opened(scanner));

        // A frame holding the CH0003 code makes the scanner start manual entry with the text in
        // the "result" extra. The opened screen then shows it in the serial field.
        shadowOf(camera).invokePreviewCallback(qrFrame("CH0003", size.width, size.height));
        idle();
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AddChargeManualActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CH0003", next.getStringExtra("result"));
        AddChargeManualActivity activity = open(AddChargeManualActivity.class, next);
        assertEquals("CH0003", ((android.widget.EditText) activity.findViewById(R.id.et_input_sn)).getText().toString());
    }

    /** A preview frame (NV21) showing a QR code of text. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code fills three quarters of the shorter edge and is centred: for 640x480, side=360,
        // left=140 and top=60. The chroma bytes stay at 128 so the frame is plain grey-scale.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the luma plane (the first width*height bytes) is drawn: 0 for a dark
                // module, 255 for everything else. This includes the white border around the
                // square that serves as the quiet zone.
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    private static Camera camera(MyCameraManger manager) throws Exception {
        // Reads the private field "camera" by reflection; if that field is renamed, this throws
        // NoSuchFieldException.
        Field field = MyCameraManger.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(manager);
    }

    @Test
    public void theAddDevicePathAddsATypedOrScannedId() throws Exception {
        // This path uses different extra names (plantId, plantName) and an int roomId. The int
        // roomId must reach the connect screen as 3.
        Intent start = intent(AddChargingActivity.class).putExtra("plantId", PLANT).putExtra("plantName", "Demo plant").putExtra("roomId", 3);
        AddChargingActivity typed = open(AddChargingActivity.class, start);
        // Spaces around the serial don't stop the add; it still reaches GroChargeActivity.
        type(typed, R.id.et_input_sn, " CH0003 ");
        click(typed.findViewById(R.id.btConfirm));
        waitForScreen(GroChargeActivity.class);

        shadowOf(ShineApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        AddChargingActivity scanned = open(AddChargingActivity.class, start);
        click(scanned.findViewById(R.id.ll_scan_add));
        Intent scan = declared(shadowOf(scanned).getNextStartedActivity());
        assertEquals("com.welbedex.shinephone.activity.MipcaActivityCapture", scan.getComponent().getClassName());
        // The capture screen is named by class string, and its result is handed back with
        // receiveResult, as the capture screen would return it.
        shadowOf(scanned).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "CH0002"));
        // A scanned CH0002 leads to ChargeConnetActivity, which carries the id as chargingId and
        // the room from the starting intent.
        Intent next = waitForScreen(ChargeConnetActivity.class);
        assertEquals("CH0002", next.getStringExtra("chargingId"));
        assertEquals(3, next.getIntExtra("roomId", 0));
    }

    @Test
    public void aChargerNeedingAnAccountIsGivenToTheOneRegisteredAndBadInputSendsNothing() throws Exception {
        AddAuthorizeRegisterActivity activity = open(AddAuthorizeRegisterActivity.class,
                intent(AddAuthorizeRegisterActivity.class).putExtra("sn", "CH0003"));
        // textView4 opens the agreement screen.
        click(activity.findViewById(R.id.textView4));
        assertEquals(AgreementActivity.class.getName(), declared(shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
        // Each click fixes one field, so each check is reached in this order: a two-letter
        // username, mismatched passwords, a malformed email, then the unticked terms box.
        type(activity, R.id.et_username, "ab");
        click(activity.findViewById(R.id.btFinish));
        assertEquals(activity.getString(R.string.login_no_userlength), toast());
        type(activity, R.id.et_username, "newuser");
        type(activity, R.id.et_password, "secret1");
        type(activity, R.id.et_password_confirm, "secret2");
        click(activity.findViewById(R.id.btFinish));
        assertEquals(activity.getString(R.string.register_password_no_same), toast());
        type(activity, R.id.et_password_confirm, "secret1");
        type(activity, R.id.et_email, "not-an-email");
        click(activity.findViewById(R.id.btFinish));
        assertEquals(activity.getString(R.string.m81请输入正确邮箱格式), toast());
        type(activity, R.id.et_email, "new@example.com");
        type(activity, R.id.et_postcode, "AB1 2CD");
        click(activity.findViewById(R.id.btFinish));
        assertEquals(activity.getString(R.string.all_terms_message), toast());
        // No account may be created while the terms box is unticked.
        assertFalse(cloud.state.accounts.containsKey("newuser"));

        ((android.widget.CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(true);
        click(activity.findViewById(R.id.btFinish));
        // After the box is ticked, the screen finishes once the account exists with the typed
        // password and CH0003 is moved to the new user.
        waitFor(activity::isFinishing);
        assertEquals("secret1", cloud.state.accounts.get("newuser").password);
        assertEquals("newuser", charger("CH0003").owner);
        assertTrue(toast().equals(activity.getString(R.string.m139添加成功)));
    }

    @Test
    public void aChargerOfAnotherUserIsNotReportedAddedToTheOneRegistered() throws Exception {
        // CH0003 already belongs to someone, so registering must still create the account without
        // taking the charger.
        charger("CH0003").owner = "someone";
        AddAuthorizeRegisterActivity activity = open(AddAuthorizeRegisterActivity.class,
                intent(AddAuthorizeRegisterActivity.class).putExtra("sn", "CH0003"));
        type(activity, R.id.et_username, "newuser");
        type(activity, R.id.et_password, "secret1");
        type(activity, R.id.et_password_confirm, "secret1");
        type(activity, R.id.et_email, "new@example.com");
        type(activity, R.id.et_postcode, "AB1 2CD");
        ((android.widget.CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(true);
        click(activity.findViewById(R.id.btFinish));
        // The test waits for the account and for the latest dialog to close, so the toast checked
        // next is the final one.
        waitFor(() -> cloud.state.accounts.containsKey("newuser") && !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(activity.getString(R.string.m139添加成功), toast());
        assertEquals("someone", charger("CH0003").owner);
    }
}
