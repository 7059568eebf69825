/*
 * Decides whether to show the update dialog for an UpdateInfo. A non-forced update whose md5
 * matches the version saved as ignored is cancelled at once; otherwise an AppUpdateDialog is shown
 * and handed the Decision to answer.
 */
package app.core;

import android.app.Activity;

public class AppUpdateCallback implements ActivityLauncher {
    /**
     * @param skipIgnoreCheck 是否跳过“忽略此版本更新”的判断
     */
    public AppUpdateCallback(boolean skipIgnoreCheck) {
        this.skipIgnoreCheck = skipIgnoreCheck;
    }

    public AppUpdateCallback(boolean skipIgnoreCheck, boolean markUpdateSeen) {
        this.skipIgnoreCheck = skipIgnoreCheck;
        this.markUpdateSeen = markUpdateSeen;
    }

    @Override
    public void execute(Activity activity, UpdateInfo updateInfo, Decision decision) {
        // Forced updates always skip the ignored-version test, as does a callback built with
        // skipIgnoreCheck true.
        if (!skipIgnoreCheck && !updateInfo.isForceUpdate() && isIgnoredVersion(updateInfo.getMd5())) {
            decision.cancel();
            return;
        }
        // Setting this flag makes the dialog non-cancelable and gives it the single upgrade
        // button.
        if (markUpdateSeen) {
            updateInfo.setForceUpdate(true);
        }
        AppUpdateDialog dialog = new AppUpdateDialog(activity, updateInfo, decision);
        dialog.setCancelable(!updateInfo.isForceUpdate());
        dialog.show();
    }

    private boolean isIgnoredVersion(String md5) {
        String ignoreVersion = getIgnoredVersion();
        Logger2.debug("AppUpdateCallback", "ignoreVersion :" + ignoreVersion);
        return ignoreVersion != null && ignoreVersion.equals(md5);
    }

    private String getIgnoredVersion() {
        try {
            // Storage errors are logged and treated as no ignored version.
            return StorageFactory.getDefaultStorage().getString("app_update_ignore_version");
        } catch (Exception e) {
            Logger2.error("AppUpdateCallback", "getIgnoreVersion error.", e);
        }
        return null;
    }

    private boolean skipIgnoreCheck;
    private boolean markUpdateSeen;
}
