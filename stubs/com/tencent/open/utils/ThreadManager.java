// Stand-in for the QQ open SDK's thread helper (com.tencent.open.utils), which no served artifact provides.
package com.tencent.open.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Runs work off the main thread. */
public final class ThreadManager {
    private static final ExecutorService SUB_THREAD = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ThreadManager-sub");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadManager() {
    }

    public static void executeOnSubThread(Runnable runnable) {
        SUB_THREAD.execute(runnable);
    }
}
