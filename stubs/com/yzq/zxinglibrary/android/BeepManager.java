/*
 * Stand-in for zxinglibrary (com.yzq.zxinglibrary.android.BeepManager): the feedback after a scan.
 * Plain: no sound is played (a beep is only counted); vibration goes to the system Vibrator when
 * enabled and allowed. close releases nothing, there being no player.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public final class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private boolean playBeep = true;
    private boolean vibrate = true;
    private int beeps;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** The settings come only from the setters, so there is nothing to re-read. */
    public synchronized void updatePrefs() {
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (playBeep) {
            beeps++;
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                try {
                    vibrator.vibrate(VIBRATE_DURATION);
                } catch (SecurityException ignored) {
                    // no VIBRATE permission: the scan goes on without it
                }
            }
        }
    }

    /** How many beeps were asked for. */
    public synchronized int getBeepCount() {
        return beeps;
    }

    public synchronized void close() {
    }
}
