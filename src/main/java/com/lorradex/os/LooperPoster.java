/*
 * Runs Runnables on the WorkerThread looper through one shared Handler, either right away as a
 * message carrying the Runnable or after a delay through the Handler's own posting.
 */
package com.lorradex.os;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lorradex.vn.WorkerThread;

public class LooperPoster implements Handler.Callback {
    private Handler handler;

    public static LooperPoster getInstance() {
        return LooperPoster.SingletonHolder.instance;
    }

    /**
     * Handler.Callback方法，发送的消息在此被处理：执行消息中携带的Runnable。
     *
     * @param message 发送的消息，obj为要执行的Runnable。
     * @return True if no further handling is desired, 此处返回false。
     */
    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Only post sends messages to this callback, so obj is always a Runnable; returning false
        // lets Handler.handleMessage run afterwards.
        Runnable runnable = (Runnable) message.obj;
        runnable.run();
        return false;
    }

    private LooperPoster() {
        Looper looper = WorkerThread.getInstance().getLooper();
        handler = new Handler(looper, this);
    }

    public void post(Runnable runnable) {
        // Message.obtain reuses a pooled Message instead of allocating one.
        Message message = Message.obtain();
        message.obj = runnable;
        handler.sendMessage(message);
    }

    public void postDelayed(Runnable runnable, long delay) {
        // Handler.postDelayed runs the Runnable directly rather than through handleMessage.
        handler.postDelayed(runnable, delay);
    }

    // 私有的静态类，用来存放单例对象
    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, since the JVM initializes this holder class only
         * then and does so thread-safely.
         */
        public static final LooperPoster instance = new LooperPoster();
    }
}
