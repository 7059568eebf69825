/*
 * Posted by restart(); on the main thread it resets the task to PENDING, then calls start() again.
 */
package app.core;

class RestartTaskRunnable implements Runnable {
    final ProgressTask task;

    RestartTaskRunnable(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.status = ProgressTask.TaskStatus.PENDING;
        task.start();
    }
}
