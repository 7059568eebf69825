package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names ProgressTask's worker threads "ProgressTask thread #1", "#2" and so on.
 */
class TaskThreadFactory implements ThreadFactory {

    private final AtomicInteger mCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ProgressTask thread #" + mCount.getAndIncrement());
    }
}
