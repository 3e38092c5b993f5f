package com.welbedex.shinephone.message;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/** The push service's alias of this phone (the account it delivers to). */
public class PushUtils {

    /** Number of the next alias request; the push service answers each under its number. */
    public static int sequence = 1;

    /** Unbinds the alias, so the account's messages no longer reach this phone. */
    public static void deleteAlias(Context context, int sequence) {
        JPushInterface.deleteAlias(context, sequence);
    }
}
