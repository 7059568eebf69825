/*
 * Acts on the app update type from a check: "2" always starts the update, "1" only when forced or
 * when isInstallNow is false, "99" shows the exit dialog with the maintainLog text, and "0" shows
 * the up-to-date toast only for a forced check; other types do nothing.
 */
package app.core;

class UpdateCheckTask implements Runnable {
    final AppUpdateHandler controller;
    final AppInfo appInfo;
    final boolean force;

    UpdateCheckTask(AppUpdateHandler controller, AppInfo appInfo, boolean force) {
        this.controller = controller;
        this.appInfo = appInfo;
        this.force = force;
    }

    @Override
    public void run() {
        if ("2".equals(appInfo.getUpdateType())) {
            controller.startUpdate(force, appInfo);
        } else if ("1".equals(appInfo.getUpdateType())) {
            if (force || !appInfo.isInstallNow()) {
                controller.startUpdate(force, appInfo);
            }
        } else if ("99".equals(appInfo.getUpdateType())) {
            controller.showExitDialog(appInfo.getExtra2());
        } else if ("0".equals(appInfo.getUpdateType()) && force) {
            UpdateManager.getInstance().showToast("已是最新版本");
        }
    }
}
