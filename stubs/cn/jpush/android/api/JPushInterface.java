/*
 * Stand-in for the JPush SDK (cn.jpush.android:jpush): push is an outside service that is not
 * rebuilt here, so init only remembers that it was called.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean initialised;

    public static void init(Context context) {
        initialised = true;
    }
}
