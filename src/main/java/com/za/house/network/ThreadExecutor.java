/*
 * Runs background work on two pools: a fixed pool of lowered-priority threads for general tasks
 * and AsyncTasks, and a single thread that runs submitted tasks one at a time in submission order.
 */
package com.za.house.network;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadExecutor {
    private ThreadExecutor() {
    }

    private static final String TAG = ThreadExecutor.class.getSimpleName();
    /**
     * Two threads per core plus one, e.g. 4 cores give 9 threads.
     */
    private static final int BASIC_THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private static final Executor BASIC_EXECUTOR = Executors.newFixedThreadPool(BASIC_THREAD_COUNT, new LowPriorityThreadFactory());
    private static final Executor HIGHT_EXECUTOR = Executors.newSingleThreadExecutor();

    private static class LowPriorityThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // NORM_PRIORITY is 5, so pool threads run at priority 4.
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    }

    public static void execute(Runnable runnable) {
        execute(BASIC_EXECUTOR, runnable);
    }

    public static void run(Runnable runnable) {
        HIGHT_EXECUTOR.execute(runnable);
    }


    public static Executor getExecutor() {
        return BASIC_EXECUTOR;

    }

    public static void execute(Executor executor, Runnable runnable) {
        executor.execute(runnable);
    }

    public static void execute(AsyncTask task) {
        // From Honeycomb on, tasks run on BASIC_EXECUTOR and can run in parallel; older releases
        // use AsyncTask's default execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(BASIC_EXECUTOR);
        } else {
            task.execute();
        }

    }
}
