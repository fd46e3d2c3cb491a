/*
 * Provides one lazily built, process-wide ThreadPoolProxy and a main-thread check.
 */
package com.jw.iworker.device.thread;

import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolManager {
    /**
     * volatile lets double-checked locking publish the fully built proxy to other threads.
     */
    private static volatile ThreadPoolProxy longRunThreadPool;

    public static ThreadPoolProxy getLongRunThreadPool() {
        if (longRunThreadPool == null) {
            synchronized (ThreadPoolManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a pool.
                if (longRunThreadPool == null) {
                    longRunThreadPool = new ThreadPoolProxy(3, 5, 1);
                }
            }
        }
        return longRunThreadPool;
    }

    public static ThreadPoolExecutor getExecutor() {
        return getLongRunThreadPool().getExecutor();
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so the check returns false there.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
