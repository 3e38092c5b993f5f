/*
 * Stand-in for the JPush SDK (cn.jpush.android:jpush): push is an outside service that is not
 * rebuilt here, so init and deleteAlias only remember that they were called.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean initialised;

    public static void init(Context context) {
        initialised = true;
    }

    /** Number of the last alias deletion asked for (0: none). */
    public static volatile int deletedAliasSequence;

    /** Unbinding the alias: only remembers the request's number. */
    public static void deleteAlias(Context context, int sequence) {
        deletedAliasSequence = sequence;
    }
}
