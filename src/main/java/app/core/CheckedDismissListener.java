/*
 * Handles a dialog button click: for an update that is not forced it dismisses the dialog and,
 * when the checkbox is ticked, saves the update's getMd5() value as the ignored version; in every
 * case it then cancels the Decision.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.CheckBox;

class CheckedDismissListener implements DialogInterface.OnClickListener {
    final AppUpdateHandler controller;
    final UpdateInfo info;
    final CheckBox checkBox;
    final Decision promptDialog;

    CheckedDismissListener(AppUpdateHandler controller, UpdateInfo info, CheckBox checkBox, Decision promptDialog) {
        this.controller = controller;
        this.info = info;
        this.checkBox = checkBox;
        this.promptDialog = promptDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!info.isForceUpdate()) {
            dialog.dismiss();
            if (checkBox.isChecked()) {
                controller.saveIgnoredVersion(info.getMd5());
            }
        }
        promptDialog.cancel();
    }
}
