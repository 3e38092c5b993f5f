package com.welbedex.shinephone.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welbedex.shinephone.bean.AppPagerCountBean;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: a global context, the screens that are open (DemoBase adds each one) and the
 * account that is logged in.
 */
public class ShineApplication extends Application {

    public static Context context;
    public static float density;
    /** File name of the user's avatar under getFilesDir(). */
    public static String IMAGE_FILE_LOCATION = "user_photo.png";

    private static ShineApplication instance;

    private final List<WeakReference<Activity>> softReferenceActivity = new ArrayList<>();
    private final List<AppPagerCountBean> countBeans = new ArrayList<>();
    private LoginHistoryBean userBean;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        density = getResources().getDisplayMetrics().density;
    }

    public static ShineApplication getInstance() {
        return instance;
    }

    public List<WeakReference<Activity>> getSoftReferenceActivity() {
        return softReferenceActivity;
    }

    public void addActivity(Activity activity) {
        softReferenceActivity.add(new WeakReference<>(activity));
    }

    public List<AppPagerCountBean> getCountBeans() {
        return countBeans;
    }

    /** The account and password of the current login. */
    public LoginHistoryBean getUserBean() {
        return userBean;
    }

    public void setUserBean(LoginHistoryBean userBean) {
        this.userBean = userBean;
    }

    /** Leaves the app: every open screen is finished. */
    public void exit() {
        for (WeakReference<Activity> reference : softReferenceActivity) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        softReferenceActivity.clear();
    }

    /**
     * The password that unlocks a datalogger's advanced settings: the password of the account
     * logged in (null when none is).
     */
    public String getDatalogPassword() {
        return userBean == null ? null : userBean.getPwd();
    }
}
