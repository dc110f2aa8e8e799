package com.lorradex.vn;

import android.os.HandlerThread;

/**
 * One started background HandlerThread for the process; LooperPoster posts its work onto this thread's looper.
 */
public final class WorkerThread extends HandlerThread {

    private WorkerThread() {
        super("LorradexWorker");
    }

    /**
     * The thread is started when first asked for, so getLooper() never waits on a thread that was not started.
     */
    public static WorkerThread getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        static final WorkerThread INSTANCE = create();

        private static WorkerThread create() {
            WorkerThread thread = new WorkerThread();
            thread.start();
            return thread;
        }
    }
}
