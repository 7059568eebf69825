package app.core;

/**
 * Reports the task's error as unobserved if this object is collected while still holding a task.
 * clear() prevents the report.
 */
class TaskFinalizer {

    private Task<?> task;

    public TaskFinalizer(Task<?> task) {
        this.task = task;
    }

    /**
     * Called when the object is unreachable, but before it has been garbage collected.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            Task<?> t = this.task;
            if (t != null) {
                Task.UnobservedErrorNotifier notifier = Task.getUnobservedErrorNotifier();
                if (notifier != null) {
                    notifier.onUnobservedError(t, new UnobservedTaskException(t.getError()));
                }
            }
        } finally {
            // Kept in finally so the superclass finalizer runs even if the notifier throws.
            super.finalize();
        }
    }

    /**
     * Removes the wrapped task from its finalizer notification.
     */
    public void clear() {
        this.task = null;
    }
}
