package app.core;

/**
 * Runs the credit SDK's work off the caller's thread; the name only labels the job in logs.
 */
interface TaskExecutor {
    void execute(Runnable task, String name);
}
