/*
 * Runs an AsyncOperation's doInBackground on a thread pool and posts its result to runOnUiThread
 * on the main thread. By default it uses one shared, lazily built three-thread pool running at
 * background priority. execute and submit differ only in whether a Future is returned. The pool
 * and the main Handler are static and shared by every caller in the process.
 */
package com.seldalin.util.concurrency;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncRunner {

    /**
     * Built on first use by getDefaultExecutor. setExecutorForTest can also replace it, which
     * affects all later calls that don't pass a pool.
     */
    private static ThreadPoolExecutor DEFAULT_EXECUTOR;
    private static Handler sMainHandler;

    public static <T> void execute(final AsyncOperation<T> operation) {
        execute(operation, getDefaultExecutor());
    }

    /**
     * If doInBackground throws, nothing is posted and runOnUiThread is never called. Here the
     * exception reaches the pool thread, while in submit it is captured in the returned Future.
     */
    public static <T> void execute(final AsyncOperation<T> operation, ThreadPoolExecutor poolExecutor) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final T resultInBackground = operation.doInBackground();

                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        operation.runOnUiThread(resultInBackground);
                    }
                });
            }
        });
    }

    public static <T> Future<?> submit(final AsyncOperation<T> operation) {
        return submit(operation, getDefaultExecutor());
    }

    public static <T> Future<?> submit(final AsyncOperation<T> operation, ThreadPoolExecutor poolExecutor) {
        return poolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final T resultInBackground = operation.doInBackground();

                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        operation.runOnUiThread(resultInBackground);
                    }
                });
            }
        });
    }

    private static ThreadPoolExecutor getDefaultExecutor() {
        if (DEFAULT_EXECUTOR == null) {
            // Core and maximum are both 3 and the queue is unbounded, so extra operations wait in
            // the queue instead of adding threads. With allowCoreThreadTimeOut, idle threads end
            // after 10 seconds.
            DEFAULT_EXECUTOR = new ThreadPoolExecutor(3, 3, 10l, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new AppThreadFactory());
            DEFAULT_EXECUTOR.allowCoreThreadTimeOut(true);
        }

        return DEFAULT_EXECUTOR;
    }

    public static Handler getMainHandler() {
        if (sMainHandler == null) {
            // Bound to the main looper, so runOnUiThread runs on the main thread whichever thread
            // submitted the operation.
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    @Deprecated
    public static void setExecutorForTest(ThreadPoolExecutor executor) {
        DEFAULT_EXECUTOR = executor;
    }

    public static class AppThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r) {
                @Override
                public void run() {
                    // The priority is set inside run because Process.setThreadPriority applies to
                    // the calling thread. Setting it in newThread would change the wrong thread.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
        }
    }
}
