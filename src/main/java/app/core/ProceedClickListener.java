/*
 * Handles the dialog's proceed button: it dismisses the clicked dialog first and then calls
 * proceed on the Decision it was built with.
 */
package app.core;

import android.content.DialogInterface;

class ProceedClickListener implements DialogInterface.OnClickListener {
    final AppUpdateHandler controller;
    final Decision promptDialog;

    ProceedClickListener(AppUpdateHandler controller, Decision promptDialog) {
        this.controller = controller;
        this.promptDialog = promptDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        promptDialog.proceed();
    }
}
