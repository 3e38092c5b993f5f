/*
 * One Handler on the main looper holds at most one pending tick, because every start, resume,
 * pause and destroy first removes it; the tick reposts itself only while neither flag is set.
 */
package com.welbedex.shinephone.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating task on the main thread: the task runs first after delay ms, then every period ms,
 * until paused (timerPause, resumed by timerRuning after another period) or destroyed.
 */
public class CustomTimer {

    private final Runnable task;
    private final long delay;
    private final long period;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pause;
    private boolean destroyed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (pause || destroyed) {
                return;
            }
            task.run();
            // The flags are checked again after the task, so a task that pauses or destroys its
            // own timer stops the next run.
            if (!pause && !destroyed) {
                handler.postDelayed(this, period);
            }
        }
    };

    public CustomTimer(Runnable task, long delay, long period) {
        this.task = task;
        this.delay = delay;
        this.period = period;
    }

    public void timerStart() {
        handler.removeCallbacks(tick);
        pause = false;
        destroyed = false;
        handler.postDelayed(tick, delay);
    }

    public void timerPause() {
        pause = true;
        handler.removeCallbacks(tick);
    }

    public void timerRuning() {
        // A destroyed timer stays stopped here; only timerStart clears destroyed, and it waits
        // delay rather than period.
        if (destroyed) {
            return;
        }
        pause = false;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, period);
    }

    public boolean isPause() {
        return pause;
    }

    public void timerDestroy() {
        destroyed = true;
        handler.removeCallbacks(tick);
    }
}
