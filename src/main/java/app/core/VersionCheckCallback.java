/*
 * Receives UpdateChecker's result, posts it to the current activity's UI thread as a
 * CheckResultTask, and clears the manager's checking flag right after posting, before the task
 * runs.
 */
package app.core;

class VersionCheckCallback implements UpdateChecker.UpdateCheckCallback {
    final UpdateManager manager;
    final boolean showProgress;

    VersionCheckCallback(UpdateManager updateManager, boolean showProgress) {
        manager = updateManager;
        this.showProgress = showProgress;
    }

    @Override
    public void onResult(final UpdateCheckResult result) {
        manager.getCurrentActivity().runOnUiThread(new CheckResultTask(this, result));
        manager.checking = false;
    }
}
