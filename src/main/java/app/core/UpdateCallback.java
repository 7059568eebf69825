/*
 * Decision handed out with the update info: proceed starts downloadApk on the captured activity,
 * and cancel exits the app for forced updates and otherwise does nothing.
 */
package app.core;

import android.app.Activity;

class UpdateCallback implements Decision {
		final AppUpdateHandler owner;
		final Activity activity;
		final AppInfo appInfo;
		final boolean forced;

        UpdateCallback(AppUpdateHandler owner, Activity activity, AppInfo appInfo, boolean forced) {
            this.owner=owner;
            this.activity = activity;
			this.appInfo = appInfo;
			this.forced = forced;
        }

        @Override
        public void proceed() {
			owner.downloadApk(activity, appInfo);
        }

        @Override
        public void cancel() {
            if (forced) {
				owner.appManager.exitApp();
            }
        }
    }
