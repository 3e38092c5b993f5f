/*
 * Stand-in for zxinglibrary (com.yzq.zxinglibrary.android.InactivityTimer): closes the scanning
 * activity after five minutes without a scan. onActivity and onResume restart the countdown;
 * onPause and shutdown cancel it.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finisher = activity::finish;
        onActivity();
    }

    public synchronized void onActivity() {
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public synchronized void onPause() {
        handler.removeCallbacks(finisher);
    }

    public synchronized void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
