/*
 * When run, passes the stored result to finish on the task held by the given TaskRunnable. This
 * happens on whichever thread runs it.
 */
package app.core;

class DeliverRunnable implements Runnable{
    final TaskRunnable taskRunnable;
    final ProgressTask.TaskResult result;

        DeliverRunnable(TaskRunnable taskRunnable, ProgressTask.TaskResult result) {
        this.taskRunnable=taskRunnable;
        this.result = result;
    }
    @Override
    public void run() {
      taskRunnable.task.finish(this.result);
    }
}
