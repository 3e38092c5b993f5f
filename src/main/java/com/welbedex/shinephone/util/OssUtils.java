package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.sqlite.SqliteUtil;

/** Helpers of the OSS (installer and service) screens: logout and answer dialogs. */
public class OssUtils {

    /**
     * Ends the OSS session: forgets the OSS user, the server and the plant choice, finishes every
     * open screen, then opens the login screen (or, with exitApp, leaves the app).
     */
    public static void logoutOss(Activity activity, boolean exitApp) {
        Cons.ossUserBean = null;
        Cons.mOssLoginBean = null;
        Cons.isflag = false;
        Cons.plants.clear();
        Cons.plant = null;
        Constant.isOss2Server = false;
        SqliteUtil.url("");
        SqliteUtil.plant("");
        Urlsutil.setUrl_Full("");
        ShineApplication.getInstance().exit();
        if (!exitApp) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        activity.finish();
    }

    /**
     * A dialog with text (and the code below it unless it is -1). OK runs onOk (may be null) and,
     * with finishOnSuccess and code 1, closes the screen; withCancel adds a cancel button.
     */
    public static void circlerDialog(FragmentActivity activity, boolean withCancel, String text, int code,
                                     boolean finishOnSuccess, Runnable onOk) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CircleDialog.Builder builder = new CircleDialog.Builder()
                .setTitle(activity.getString(R.string.温馨提示))
                .setText(code == -1 ? text : text + "\n(" + code + ")")
                .setWidth(0.7f)
                .setPositive(activity.getString(R.string.all_ok), v -> {
                    if (onOk != null) {
                        onOk.run();
                    }
                    if (finishOnSuccess && code == 1) {
                        activity.finish();
                    }
                });
        if (withCancel) {
            builder.setNegative(activity.getString(R.string.all_no), null);
        }
        builder.show(activity.getSupportFragmentManager());
    }

    /** An OSS answer: type 0 as a toast, any other type as circlerDialog without cancel. */
    public static void showOssToastOrDialog(FragmentActivity activity, String msg, int result, int type,
                                            boolean finishOnSuccess, Runnable onOk) {
        if (type == 0) {
            T.make(msg, activity);
            if (onOk != null) {
                onOk.run();
            }
        } else {
            circlerDialog(activity, false, msg, result, finishOnSuccess, onOk);
        }
    }
}
