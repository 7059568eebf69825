/*
 * Sets the shared static DebouncedClickListener2.enabled flag back to true when run.
 */
package app.core;

final class EnableFlagRunnable implements Runnable {
    EnableFlagRunnable() {
    }

    @Override
    public void run() {
        DebouncedClickListener2.enabled = true;
    }
}
