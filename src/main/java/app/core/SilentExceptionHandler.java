/*
 * An uncaught-exception handler whose callback does nothing with the thread or throwable; owner is
 * only stored.
 */
package app.core;

class SilentExceptionHandler implements Thread.UncaughtExceptionHandler {
    final ResultType owner;

    SilentExceptionHandler(ResultType resultType) {
        owner = resultType;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
    }
}
