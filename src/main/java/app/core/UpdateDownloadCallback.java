/*
 * Connects the app update download to the controller: success calls installApk with appInfo and
 * failure shows the download-failed dialog; start and progress events are ignored.
 */
package app.core;

class UpdateDownloadCallback implements DownloadListener {
    final AppUpdateHandler controller;
    final AppInfo appInfo;

    UpdateDownloadCallback(AppUpdateHandler controller, AppInfo appInfo) {
        this.controller = controller;
        this.appInfo = appInfo;
    }

    @Override
    public void onSuccess() {
        controller.installApk(appInfo);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFailure() {
        controller.showDownloadFailedDialog(appInfo);
    }
}
