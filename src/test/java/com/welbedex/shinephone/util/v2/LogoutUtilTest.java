/*
 * Logs a demo account in with the test account helpers, logs into the smart-home SDK as well and
 * loads that account's linkage list, then runs LogoutUtil.logout and checks what it clears and
 * what it keeps. The main screen finishes and login opens, while other open activities stay;
 * plants and the stored server address are emptied, page use logs stay, the push alias is deleted
 * with the sequence the app held, and the smart-home flag and SDK session are off. Logging a
 * second account in afterwards shows its linkage list carries none of the first account's rows.
 */
package com.welbedex.shinephone.util.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mmkv.MMKV;
import com.welbedex.shinephone.AccountAppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.SettingActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.smarthome.LinkageListActivity;
import com.welbedex.shinephone.message.PushUtils;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.junit.Test;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

/** Logging out: the session forgotten, the push alias and the smart-device account let go, back at login. */
public class LogoutUtilTest extends AccountAppTest {

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        MainActivity main = open(login("demo", "123456"));
        SettingActivity settings = open(new Intent(ShineApplication.context, SettingActivity.class));
        // On success the callback sets the app's smart-home login flag, so the later check shows
        // logout clears it.
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("44", "demo", "123456", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                SmartHomeConstant.setIsTuyaLogin(true);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        // Runs the main looper so the login callback and whatever it posts finish before going on.
        shadowOf(Looper.getMainLooper()).idle();
        BaseQuickAdapter<?, ?> linkages = (BaseQuickAdapter<?, ?>) ((RecyclerView) open(linkageList())
                .findViewById(R.id.recyclerView)).getAdapter();
        // Waiting for rows proves the first account had linkages, so the empty list at the end is
        // a real change.
        waitFor(() -> !linkages.getData().isEmpty());
        AppUtils.recordAppLog("freq_6", "time_6", 65);
        // Setting the sequence to 7 and the push stub's counter to 0 lets the check below tell
        // that the alias deletion used the sequence the app held.
        PushUtils.sequence = 7;
        JPushInterface.deletedAliasSequence = 0;

        LogoutUtil.logout(main);
        shadowOf(Looper.getMainLooper()).idle();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(settings.isFinishing());
        assertTrue(Cons.plants.isEmpty());
        assertEquals("", SqliteUtil.inquiryurl());
        // Logout leaves the page use log in place rather than emptying it.
        assertEquals(2, RealmUtils.queryAppPageUseLog().size());
        assertEquals(7, JPushInterface.deletedAliasSequence);
        // After the deletion the app's sequence starts again from 1.
        assertEquals(1, PushUtils.sequence);
        // MMKV is left with an empty alias and action 2.
        assertEquals("", MMKV.defaultMMKV().getString("alias_data", null));
        assertEquals(2, MMKV.defaultMMKV().getInt("alias_action", 0));
        assertFalse(SmartHomeConstant.isIsTuyaLogin());
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());

        // the next user's linkage list holds that user's linkages: none
        cloud.state.addAccount("sam", "pass123");
        login("sam", "pass123");
        BaseQuickAdapter<?, ?> others = (BaseQuickAdapter<?, ?>) ((RecyclerView) open(linkageList())
                .findViewById(R.id.recyclerView)).getAdapter();
        // Lets the list request answer before the empty check, so the emptiness is not just a load
        // still running.
        waitForReplies();
        assertTrue(others.getData().isEmpty());
    }

    /** The Intent the smart-home tab's linkage row sends. */
    private static Intent linkageList() {
        return new Intent(ShineApplication.context, LinkageListActivity.class).putParcelableArrayListExtra("ammeterlist", new ArrayList<>());
    }
}
