/*
 * Ends a session by clearing stored server and plant selections and shared static state, unbinding
 * the push alias, and leaving the current screen. logout does the full teardown: it saves unread
 * counts, tells the charging service, logs out of Tuya when needed, closes tracked activities and
 * opens the login screen. oss2ServerLogout only clears state, deletes stored messages and finishes
 * the calling activity. Both empty Cons.plants and null Cons.plant, so later code must reload
 * plants before using them.
 */
package com.welbedex.shinephone.util.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welbedex.shinephone.acount.DestroyAcountActivity;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.SettingActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.UserActivity;
import com.welbedex.shinephone.activity.UserCenterAcitivity;
import com.welbedex.shinephone.bean.AppPagerCountBean;
import com.welbedex.shinephone.message.PushUtils;
import com.welbedex.shinephone.oss.ChangePassWordActivity;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.tuya.smart.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;

public class LogoutUtil {

    public static void logout(Activity activity) {
        SqliteUtil.url("");
        SqliteUtil.plant("");
        Urlsutil.setUrl_Full("");
        Cons.isflag = false;
        Cons.plants.clear();
        Cons.plant = null;

        //保存未读统计
        List<AppPagerCountBean> countBeans = ShineApplication.getInstance().getCountBeans();
        // Counts are written only when there is something to save; an empty list leaves the stored
        // counts untouched.
        if (countBeans.size() != 0) {
            AppUtils.mapSaveToSql(countBeans);
        }

        setJpushAlias(activity.getApplication());//登出需要解绑极光定义的别名

        SmartHomeConstant.setIsHomeInit(false);
        try {
            // A JSONException while building the charging logout request is printed and logout
            // continues.
            SmartHomeUtil.chargeUser("shineLoginout", activity, SmartHomeUtil.getChargingUserName(), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SmartHomeConstant.isIsTuyaLogin()) {
            SmartHomeUtil.logoutTuya();
        }
        List<WeakReference<Activity>> softReferenceActivity = ShineApplication.getInstance().getSoftReferenceActivity();
        for (WeakReference<Activity> activityWeakReference : softReferenceActivity) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                Activity a = activityWeakReference.get();
               // Account-related screens in the tracked list are left open; every other live
               // activity is finished.
               if (!(a instanceof UserCenterAcitivity) &&
                   !(a instanceof ChangePassWordActivity)  &&
                   !(a instanceof DestroyAcountActivity) &&
                   !(a instanceof SettingActivity)  &&
                   !(a instanceof UserActivity)){
                   a.finish();
               }
            }
        }
        // The tracked list is emptied after the loop so finished activities are not visited again.
        softReferenceActivity.clear();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    public static void oss2ServerLogout(Activity activity){
        SqliteUtil.delectmessages();
        SqliteUtil.url("");
        SqliteUtil.plant("");
        Urlsutil.setUrl_Full("");
        Cons.isflag = false;
        Cons.plants.clear();
        Cons.plant = null;
        setJpushAlias(activity.getApplication());//解绑极光别名
        activity.finish();
    }



    /**
     * 设置极光推送别名
     */
    public static void setJpushAlias(Context context){
        MMKV.defaultMMKV().putString("alias_data","");
        MMKV.defaultMMKV().putInt("alias_action",2);
        // deleteAlias receives the current sequence and the counter is then set back to 1, so
        // after every call the next sequence is 1 whatever it was before.
        PushUtils.deleteAlias(context, PushUtils.sequence++);
        PushUtils.sequence = 1;
    }
}
