/*
 * Shows short toasts from a resource id or a text, either with the given context or with the
 * application's stored context.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.widget.Toast;

import com.welbedex.shinephone.activity.ShineApplication;

/** Short toasts. */
public class T {

    public static void make(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void make(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId) {
        // Relies on ShineApplication.context being set, so no activity is needed.
        make(resId, ShineApplication.context);
    }

    public static void toast(String text) {
        make(text, ShineApplication.context);
    }
}
