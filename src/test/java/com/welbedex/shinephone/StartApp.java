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

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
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
        visitAccount(main);
    }

    /**
     * Part p3: messages arrive for the demo user; the me tab's messages row opens the message
     * centre, the me tab then shows the unread count; an installer (OSS) login reaches its drawer.
     */
    private void visitAccount(MainActivity main) throws Exception {
        cloudstub.AccountCentreState centre = cloud.state.accountCentre;
        centre.deliver("demo", 3, "Inverter fault", "Grid voltage out of range", "逆变器故障", "电网电压超限");
        centre.deliver("demo", 5, "Maintenance", "The service pauses tonight at 23:00", "维护通知", "今晚23:00暂停服务");
        centre.deliver("demo", 0, "Welcome", "Your account is ready", "欢迎", "账号已开通");
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        click(main.findViewById(R.id.ll_message));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity center = Robolectric.buildActivity(com.welbedex.shinephone.message.MessageCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> main.findViewById(R.id.msg_bg).getVisibility() == View.VISIBLE);
        save(center, "message-centre");
        save(main, "me");

        cloudstub.AccountCentreState.OssAccount ivy = centre.addOssAccount("ivy", "install1",
                cloudstub.AccountCentreState.INSTALLER);
        ivy.name = "Ivy Installer";
        ivy.company = "Sunny Installs Ltd";
        ivy.showWarranty = true;
        centre.deliver(ivy.jobId, 4, "Work order", "A reply is waiting", "工单", "有新回复");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("ivy");
        ((EditText) login.findViewById(R.id.etPwd)).setText("install1");
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity oss = Robolectric.buildActivity(
                com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> oss.findViewById(R.id.msg_bg).getVisibility() == View.VISIBLE);
        ((androidx.drawerlayout.widget.DrawerLayout) oss.findViewById(R.id.drawer_layout))
                .openDrawer(androidx.core.view.GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        save(oss, "oss-drawer");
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
