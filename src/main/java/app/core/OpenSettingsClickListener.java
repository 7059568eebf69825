/*
 * Positive-button handler of the denied-permission dialog; it tries broader and broader system
 * settings screens and then closes the activity.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final PermissionDeniedActivity activity;

    OpenSettingsClickListener(PermissionDeniedActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        // Tries this app's details page first; if starting it throws, falls back to the app list
        // and then to the main settings screen, all with request code 3, and the package data set
        // here stays on the intent.
        try {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, 3);
        } catch (Exception e) {
            try {
                intent.setAction("android.settings.APPLICATION_SETTINGS");
                activity.startActivityForResult(intent, 3);
            } catch (Exception ex) {
                try {
                    intent.setAction("android.settings.SETTINGS");
                    activity.startActivityForResult(intent, 3);
                }catch (Exception ex2) {
                    // no settings screen could be opened
                }
            }
        } finally {
            // Runs whether or not a screen opened, so every tap ends the activity.
            activity.finish();
        }
    }
}
