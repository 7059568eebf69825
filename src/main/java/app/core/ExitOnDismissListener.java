/*
 * Exits the app when the dialog is dismissed, but only for update type "2", so other types let the
 * user keep using the app.
 */
package app.core;

import android.content.DialogInterface;

class ExitOnDismissListener implements DialogInterface.OnDismissListener {
    final AppUpdateHandler controller;
    final AppInfo appInfo;

    ExitOnDismissListener(AppUpdateHandler controller, AppInfo appInfo) {
        this.controller = controller;
        this.appInfo = appInfo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if ("2".equals(appInfo.getUpdateType())) {
            controller.appManager.exitApp();
        }
    }
}
