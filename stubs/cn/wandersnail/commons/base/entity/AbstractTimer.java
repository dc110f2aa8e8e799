// Stand-in for wandersnail commons' AbstractTimer (library not served): repeating onTick(); the flag = tick on the main thread.
package cn.wandersnail.commons.base.entity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class AbstractTimer {
    private static HandlerThread worker;
    private final Handler handler;
    private Runnable task;

    /** @param onMainThread true: onTick runs on the main looper; false: on a shared background thread. */
    public AbstractTimer(boolean onMainThread) {
        handler = new Handler(onMainThread ? Looper.getMainLooper() : workerLooper());
    }

    private static synchronized Looper workerLooper() {
        if (worker == null || !worker.isAlive()) {
            worker = new HandlerThread("timer");
            worker.start();
        }
        return worker.getLooper();
    }

    public abstract void onTick();

    /** Starts (or restarts) ticking after delay ms, then every period ms. */
    public synchronized void start(long delay, long period) {
        stop();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                synchronized (AbstractTimer.this) {
                    if (task != this) return;
                    handler.postDelayed(this, period);
                }
                onTick();
            }
        };
        task = r;
        handler.postDelayed(r, Math.max(0, delay));
    }

    public synchronized void stop() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
