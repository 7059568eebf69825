/*
 * Runs LogCleaner.cleanOldLogs as a thread body and passes any Throwable, errors included, to
 * CrashReporter so it does not escape the thread.
 */
package app.core;

class CleanupRunnable implements Runnable {
    final LogCleaner owner;

    CleanupRunnable(LogCleaner logCleaner) {
        owner = logCleaner;
    }

    @Override
    public void run() {
        try {
            owner.cleanOldLogs();
        } catch (Throwable e) {
            CrashReporter.report(e);
        }
    }
}
