/*
 * Positive-button handler for the setting screen's guide dialog: it dismisses the dialog, reports
 * a cancel through the locker's result callback, then closes the setting activity.
 */
package app.core;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final LockerSettingActivity activity;
    
    CancelDialogListener(LockerSettingActivity p) {
        this.activity = p;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LockerManager.getInstance().resultCallback.onCancel();
        activity.finish();
        
    }
}
