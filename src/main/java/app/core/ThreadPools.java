/*
 * Provides worker pools sized from the CPU count, and an executor that posts tasks to the Android
 * main thread through one eagerly created instance.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPools {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    static final int CORE_POOL_SIZE = cpuCount + 1;
    /**
     * With 4 processors, the core size is 5 and the maximum is 9.
     */
    static final int maxPoolSize = cpuCount * 2 + 1;
    private static final ThreadPools instance = new ThreadPools();

    private ThreadPools() {
    }

    private final Executor mainThreadExecutor = new MainThreadExecutor();

    public static ExecutorService newCachedThreadPool() {
        // The LinkedBlockingQueue has no capacity bound, so once the core threads are busy, tasks
        // wait in it instead of new threads starting.
        final ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                maxPoolSize,
                1,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets idle core threads also end after the 1-second keep-alive.
        allowCoreTimeout(executorService, true);
        return executorService;
    }

    @SuppressLint("NewApi")
    public static void allowCoreTimeout(ThreadPoolExecutor executor, boolean value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    public static Executor getMainThreadExecutor() {
        return instance.mainThreadExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // Each call makes a new Handler on the main Looper. The command always runs later via
            // post, even when execute is called from the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    }
}
