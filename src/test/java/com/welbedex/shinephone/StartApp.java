package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.smarthome.AddChargeManualActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeConfigMethodActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): the cloud stand-in with the demo account, the launcher screen, the privacy
 * terms agreed, a login as the demo user, then each screen it reaches; each screen is saved as a
 * picture under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    private int shot;

    @Test
    public void start() throws Exception {
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment privacy = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        save(privacy.getDialog().getWindow().getDecorView(), "privacy");
        click(privacy.getDialog().findViewById(R.id.tv_comfir));

        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        save(login, "login");
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            save(main, "main-tab" + i);
        }
        visitSmartHome(main);
    }

    /**
     * The smart-home tab (its devices from the cloud), the demo charger's dashboard from its row,
     * and the add-charger path: the scanner, the serial, the setup method.
     */
    private void visitSmartHome(MainActivity main) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_main);
        tabs.getTabAt(1).select();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        save(main, "smart-home");

        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dashboard = shadowOf(main).getNextStartedActivity();
        GroChargeActivity charger = Robolectric.buildActivity(GroChargeActivity.class, dashboard).setup().get();
        waitFor(() -> charger.mCurrentGunBean != null);
        save(charger, "charger-dashboard");

        Intent scan = new Intent(main, ScanWhiteBgActivity.class).putExtra("PLANT_ID", "2").putExtra("PLANT_NAME", "Demo plant");
        ScanWhiteBgActivity scanner = Robolectric.buildActivity(ScanWhiteBgActivity.class, scan).setup().get();
        save(scanner, "add-charger-scan");
        click(scanner.findViewById(R.id.ll_sd));
        AddChargeManualActivity manual = Robolectric.buildActivity(AddChargeManualActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        ((EditText) manual.findViewById(R.id.et_input_sn)).setText("CH0002");
        save(manual, "add-charger-serial");
        click(manual.findViewById(R.id.btnNext));
        waitFor(() -> shadowOf(manual).peekNextStartedActivity() != null);
        ChargeConfigMethodActivity method = Robolectric.buildActivity(ChargeConfigMethodActivity.class, shadowOf(manual).getNextStartedActivity()).setup().get();
        save(method, "add-charger-setup-method");
    }

    private void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    /** Lays the view out at 720x1280, draws it and saves it as target/screens/NN-name.png. */
    private void save(View view, String name) throws Exception {
        int w = 720, h = 1280;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
