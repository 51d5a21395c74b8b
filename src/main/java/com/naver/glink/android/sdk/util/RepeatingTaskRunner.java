/*
 * Runs Runnables again and again on the main thread through one Handler, waiting the given
 * interval after each run ends before starting the next. postRepeating runs the task on the next
 * turn of the main loop, not after the first interval. cancelAll removes the pending callback of
 * every task posted through this runner.
 */
package com.naver.glink.android.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RepeatingTaskRunner {

    private static final Logger LOG = Logger.forTag(RepeatingTaskRunner.class.getSimpleName());

    private Handler handler;
    private List<RepeatingTask> tasks;

    public RepeatingTaskRunner() {
        this.handler = new Handler(Looper.getMainLooper());
        tasks = new ArrayList<>();
    }

    public void postRepeating(long ms, Runnable run) {
        RepeatingTask repeat = new RepeatingTask(handler, ms, run);
        tasks.add(repeat);
        handler.post(repeat);
    }

    public void cancelAll() {
        for (RepeatingTask run : tasks) {
            handler.removeCallbacks(run);
        }
    }

    private static class RepeatingTask implements Runnable {

        final Handler handler;
        final long intervalMillis;
        final Runnable task;

        RepeatingTask(Handler handler, long intervalMillis, Runnable task) {
            this.handler = handler;
            this.intervalMillis = intervalMillis;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Exception e) {
                LOG.logThrowable(e);
            } finally {
                // The reschedule sits in finally, so a task that throws is logged and still runs
                // again.
                handler.postDelayed(this, intervalMillis);
            }
        }
    }

}
