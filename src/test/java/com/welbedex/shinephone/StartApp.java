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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.smarthome.GroBoostActivity;
import com.welbedex.shinephone.util.Cons;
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
        visitBoost(main);
    }

    /**
     * p7: the demo boost as the smart-home tab's device list opens it (devId, devName, PLANT_ID),
     * then the screens it leads to: a load's details, the device information, the working modes,
     * the PV-linkage loads and settings, a load's power rules and smart mode.
     */
    private void visitBoost(MainActivity main) throws Exception {
        Intent intent = new Intent(main, GroBoostActivity.class).putExtra("devId", "BST0001")
                .putExtra("devName", "ShineBoost").putExtra("PLANT_ID", Cons.plants.isEmpty() ? "" : String.valueOf(Cons.plants.get(0).get("plantId")));
        GroBoostActivity home = Robolectric.buildActivity(GroBoostActivity.class, intent).setup().get();
        RecyclerView loads = home.findViewById(R.id.rv_boost_info);
        waitFor(() -> loads.getAdapter().getItemCount() == 3);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        save(home, "boost-home");

        visitLoad(home, loads, 0);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_detail_setting, 0);
        Activity info = startNext(home);
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_load_list)).getText().length() > 0);
        save(info, "boost-info");
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_mode_setting, 0);
        Activity modes = startNext(home);
        save(modes, "boost-modes");
        RecyclerView modeList = modes.findViewById(R.id.rv_mode);
        modeList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        modeList.layout(0, 0, 720, modeList.getMeasuredHeight());
        click(modeList.findViewHolderForAdapterPosition(0).itemView);
        Activity priority = startNext(modes);
        save(priority, "boost-priority");
        click(priority.findViewById(R.id.btn_ok));
        Activity linkage = startNext(priority);
        save(linkage, "boost-linkage");
        RecyclerView linked = linkage.findViewById(R.id.rv_conditon);
        linked.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        linked.layout(0, 0, 720, linked.getMeasuredHeight());
        click(linked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_detail));
        save(startNext(linkage), "boost-power-rule");
    }

    /** Taps the load row and saves the load's detail screen, then its smart mode and its rules. */
    private void visitLoad(GroBoostActivity home, RecyclerView loads, int row) throws Exception {
        loads.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        loads.layout(0, 0, 720, loads.getMeasuredHeight());
        click(loads.findViewHolderForAdapterPosition(row).itemView);
        Activity detail = startNext(home);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        save(detail, "boost-load-detail");
        click(detail.findViewById(R.id.iv_switch_mode));
        save(startNext(detail), "boost-smart-mode");
        click(detail.findViewById(R.id.cl_task));
        save(startNext(detail), "boost-tasks");
    }

    /** Starts the screen the activity asked for, as the system would. */
    private static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
