package com.jw.iworker.device.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool made on first use: corePoolSize threads kept, up to maximumPoolSize, idle extra
 * threads ended after keepAliveTime minutes.
 */
public class ThreadPoolProxy {
    private final int corePoolSize;
    private final int maximumPoolSize;
    private final long keepAliveTime;
    private ThreadPoolExecutor executor;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    public synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MINUTES,
                    new LinkedBlockingQueue<Runnable>());
        }
        return executor;
    }

    public void execute(Runnable task) {
        if (task != null) {
            getExecutor().execute(task);
        }
    }

    /** Takes a task that has not started yet out of the queue. */
    public boolean remove(Runnable task) {
        return task != null && getExecutor().getQueue().remove(task);
    }

    /** True while the task waits in the queue. */
    public boolean contains(Runnable task) {
        return task != null && getExecutor().getQueue().contains(task);
    }
}
