/*
 * Runs on the main thread after HttpUiTask.deliverCachedData posts it. It hands the cached data to
 * the callback's onResult, then dismisses the task's progress dialog.
 */
package app.core;

class CachedTaskDataRunnable implements Runnable {
    final HttpUiTask task;
    final ApiResult result;

    CachedTaskDataRunnable(HttpUiTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        BaseActivity activity = task.getContext();
        if (activity != null) {
            // A throwing callback is logged and shown as a toast, so the dialog is still dismissed
            // afterwards.
            try {
                ((ResultCallback) task.callback).onResult(activity, result.getData());
            } catch (Exception e) {
                Logger2.error("HttpWithUiTask", e);
                ToastHelper.showToast(activity, "缓存数据处理异常");
            }
            task.dismissProgressDialog();
        }
    }
}
