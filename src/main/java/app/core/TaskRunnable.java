/*
 * Body submitted to the executor. It runs the task's run() on a worker thread, records the data or
 * any throwable in a TaskResult, and posts that result to the main thread.
 */
package app.core;

class TaskRunnable implements Runnable {
    final ProgressTask task;

    TaskRunnable(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ProgressTask.TaskResult result = task.new TaskResult();
        try {
            result.mData = task.run();    //实际执行
            result.success = true;    //成功
        } catch (Throwable e) {
            Logger2.error("ProgressTask", e);
            result.error = e;
            result.success = false;    //失败
        }
        ProgressTask.getHandler().post(new DeliverRunnable(this, result));
    }
}
