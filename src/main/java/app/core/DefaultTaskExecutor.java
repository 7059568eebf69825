package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the credit SDK's jobs one after another on a single background thread, so an activity
 * result is handled after the job that registered for it.
 */
class DefaultTaskExecutor implements TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task, String name) {
        Logger2.info("CreditSDK", "execute " + name);
        executor.execute(task);
    }
}
