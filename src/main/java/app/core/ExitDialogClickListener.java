package app.core;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity.VersionCheckTask task;

    ExitDialogClickListener(MainActivity.VersionCheckTask task) {
        this.task = task;
    }

    /**
     * Finishes MainActivity first, then asks MuApplication to exit the app. Any button exits.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.mainActivity.finish();
        MuApplication.getInstance().exitApp();
    }
}
