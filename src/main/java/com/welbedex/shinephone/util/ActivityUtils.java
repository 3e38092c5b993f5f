package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Intent;

/** Starting screens: for a result, with an optional enter animation, optionally closing the caller. */
public class ActivityUtils {

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int enterAnim,
                                              boolean finishSelf) {
        activity.startActivityForResult(intent, requestCode);
        if (enterAnim != 0) {
            activity.overridePendingTransition(enterAnim, 0);
        }
        if (finishSelf) {
            activity.finish();
        }
    }
}
