/*
 * Positive button of the download-failed dialog: opens the AppInfo download URL with an
 * ACTION_VIEW intent so another app, such as a browser, can fetch the APK, then dismisses the
 * dialog.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BrowserDownloadListener implements DialogInterface.OnClickListener {
		final AppUpdateHandler owner;
		final AppInfo appInfo;
        final Context context;

        BrowserDownloadListener(AppUpdateHandler owner, AppInfo appInfo, Context context) {
            this.owner=owner;
            this.appInfo = appInfo;
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(appInfo.getDownloadUrl());
            intent.setData(content_url);
            // The context is the activity passed by showDownloadFailedDialog, so no NEW_TASK flag
            // is needed.
            context.startActivity(intent);
            dialog.dismiss();
        }
    }
