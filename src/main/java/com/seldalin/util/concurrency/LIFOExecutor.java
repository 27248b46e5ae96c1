/*
 * A fixed-size thread pool backed by a LIFOBlockingDeque. execute removes the task from the queue
 * before enqueuing it, so a task that is already waiting is queued again rather than twice.
 * executeLast and submitLast instead put new work at the queue's tail, and skip a task that is
 * already queued.
 */
package com.seldalin.util.concurrency;

import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LIFOExecutor<T extends Runnable> extends ThreadPoolExecutor {
    public LIFOExecutor(int poolSize) {
        // Core and maximum size are equal with zero keep-alive, so the pool never grows past
        // poolSize.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new LIFOBlockingDeque<Runnable>());
    }

    @Override
    public void execute(Runnable runnable) {
        remove(runnable);
        super.execute(runnable);
    }

    public void executeLast(Runnable runnable) {

        // The cast holds because the constructor always installs a LIFOBlockingDeque.
        LIFOBlockingDeque<Runnable> queue = (LIFOBlockingDeque<Runnable>) getQueue();
        if (!queue.contains(runnable)) {
            // If a thread is free or not yet started, the task runs now. Otherwise it waits at the
            // queue's tail.
            if (getActiveCount() < getCorePoolSize()) {
                execute(runnable);
            } else {
                queue.addLast(runnable);
            }
        }
    }

    public Future<?> submitLast(Runnable task) {
        if (task == null) throw new NullPointerException();
        // newTaskFor wraps the task in a future with a null result. That same wrapper is queued
        // and returned, so get() waits for this exact run.
        RunnableFuture<Object> ftask = newTaskFor(task, null);
        executeLast(ftask);
        return ftask;
    }
}
