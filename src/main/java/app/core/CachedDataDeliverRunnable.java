/*
 * Runs on the main thread after HttpCacheTask.deliverCachedData posts it. It passes the cached
 * data to the callback's onResult and then closes the task's progress dialog.
 */
package app.core;

class CachedDataDeliverRunnable implements Runnable {
    final HttpCacheTask task;
    final ApiResult result;

    CachedDataDeliverRunnable(HttpCacheTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        BaseActivity context = task.getContext();
        // Once the activity is gone or destroyed, nothing runs, including the dialog dismissal.
        if (context != null) {
            try {
                ((ResultCallback) task.callback).onResult(context, result.getData());
            } catch (Exception e) {
                Logger2.error("HttpWithUiCacheTask", e);
                ToastHelper.showToast(context, "缓存数据处理异常");
            }
            task.dismissProgressDialog();
        }
    }
}
