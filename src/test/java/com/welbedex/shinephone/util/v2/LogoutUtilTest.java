package com.welbedex.shinephone.util.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mmkv.MMKV;
import com.welbedex.shinephone.AccountAppTest;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.SettingActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.message.PushUtils;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/** Logging out: the session forgotten, the push alias and the smart-device account let go, back at login. */
public class LogoutUtilTest extends AccountAppTest {

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        MainActivity main = open(login("demo", "123456"));
        SettingActivity settings = open(new Intent(ShineApplication.context, SettingActivity.class));
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("44", "demo", "123456", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                SmartHomeConstant.setIsTuyaLogin(true);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        AppUtils.recordAppLog("freq_6", "time_6", 65);
        PushUtils.sequence = 7;
        JPushInterface.deletedAliasSequence = 0;

        LogoutUtil.logout(main);
        shadowOf(Looper.getMainLooper()).idle();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(settings.isFinishing());
        assertTrue(Cons.plants.isEmpty());
        assertEquals("", SqliteUtil.inquiryurl());
        assertEquals(2, RealmUtils.queryAppPageUseLog().size());
        assertEquals(7, JPushInterface.deletedAliasSequence);
        assertEquals(1, PushUtils.sequence);
        assertEquals("", MMKV.defaultMMKV().getString("alias_data", null));
        assertEquals(2, MMKV.defaultMMKV().getInt("alias_action", 0));
        assertFalse(SmartHomeConstant.isIsTuyaLogin());
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());
    }
}
