/*
 * Logs demo in through the app, opens the me tab and checks several things: the account shown, the
 * unread badge, the screen each row starts with its extras, the scan-to-config handoff, and a
 * photo update sent over EventBus. Messages are delivered through the account centre before login
 * so that the badge counts them. The scanner's result is fed back through the shadow activity
 * rather than a real scan screen.
 */
package com.welbedex.shinephone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.AccountAppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DatalogStep1NumActivity;
import com.welbedex.shinephone.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.activity.LocalDebugStep1Activity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.SettingActivity;
import com.welbedex.shinephone.activity.SpeakViewActivity;
import com.welbedex.shinephone.activity.UserCenterAcitivity;
import com.welbedex.shinephone.bean.eventbus.PhotoEditBean;
import com.welbedex.shinephone.message.MessageCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The me tab, from the login: the account, its unread count, its rows, a new photo. */
public class MineFragmentTest extends AccountAppTest {

    @Test
    public void meTabShowsTheAccountAndOpensItsScreens() throws Exception {
        // Two unread messages in categories 3 and 5 give the tab title Me (2) and the badge 2,
        // because the count spans categories.
        centre.deliver("demo", 3, "Inverter fault", "Grid lost", "故障", "电网断开");
        centre.deliver("demo", 5, "Notice", "Maintenance tonight", "通知", "今晚维护");
        MainActivity main = open(login("demo", "123456"));
        TabLayout tabs = main.findViewById(R.id.tab_main);
        waitFor(() -> "Me (2)".contentEquals(tabs.getTabAt(2).getText()));
        tabs.getTabAt(2).select();
        // Selecting the tab posts work to the main looper; idling it lets the me fragment show its
        // views before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("demo", text(main, R.id.tv_user_name));
        assertEquals("Demo Solar Ltd", text(main, R.id.tv_company_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_bg).getVisibility());
        assertEquals("2", text(main, R.id.msg_bg));

        click(main.findViewById(R.id.rl_user_center));
        next(main, UserCenterAcitivity.class);
        click(main.findViewById(R.id.ll_set));
        next(main, SettingActivity.class);
        click(main.findViewById(R.id.ll_local_debug));
        next(main, LocalDebugStep1Activity.class);
        click(main.findViewById(R.id.ll_third_server));
        String page = next(main, SpeakViewActivity.class).getStringExtra("web_url");
        // The authorisation page is built on the cloud's base URL and carries the account name as
        // a query parameter.
        assertTrue(page.startsWith(cloud.url() + "/app/grantAuthorization?") && page.contains("accountName=demo"));
        click(main.findViewById(R.id.ll_message));
        // client is 2 for this end user, while the OSS drawers pass 1 to the same screen.
        assertEquals(2, next(main, MessageCenterActivity.class).getIntExtra("client", 0));

        click(main.findViewById(R.id.ll_cofig_wifi));
        Intent scan = next(main, DatalogStep1ScanActivity.class);
        assertEquals("datalog_config_scan", scan.getStringExtra("scan_mode"));
        // The scan result goes back as the scanner's activity result, so the tab starts the
        // serial-number step with the scanned serial ABC1234567.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "ABC1234567"));
        Intent num = next(main, DatalogStep1NumActivity.class);
        assertEquals("ABC1234567", num.getStringExtra("datalogSn"));
        assertEquals("config_onliy", num.getStringExtra("datalog_config_type"));
        // The default is true, so this passes only if the tab explicitly set isRegister to false.
        assertFalse(num.getBooleanExtra("isRegister", true));

        File photo = new File(main.getFilesDir(), "edited.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The PNG is solid red at 37 by 37, so any in-bounds pixel is red however the view
            // scales it. Pixel (20, 20) therefore proves the new photo is shown, not just some
            // drawable.
            Bitmap red = Bitmap.createBitmap(37, 37, Bitmap.Config.ARGB_8888);
            red.eraseColor(0xFFFF0000);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo path travels over the default EventBus and the tab loads the file
        // asynchronously, hence the wait.
        EventBus.getDefault().post(new PhotoEditBean(photo.getPath()));
        ImageView ivPhoto = main.findViewById(R.id.ivPhoto);
        waitFor(() -> {
            Drawable d = ivPhoto.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(20, 20) == 0xFFFF0000;
        });
    }
}
