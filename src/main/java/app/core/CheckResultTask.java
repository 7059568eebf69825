/*
 * Runnable that hands one check result to the callback's UpdateManager, with whether that check
 * showed a progress dialog.
 */
package app.core;

class CheckResultTask implements Runnable {
    final VersionCheckCallback outer;
    final UpdateCheckResult result;

    CheckResultTask(VersionCheckCallback outer, UpdateCheckResult result) {
        this.outer = outer;
        this.result = result;
    }

    public void run() {
        outer.manager.onCheckResult(result, outer.showProgress);
    }
}
