/*
 * Dialog button handler on the validation screen: it resets the stored gesture and sets the active
 * user to an empty name, then closes the activity, clears the pending-lock flag and reports an
 * exit of type FORGET to the pending listener.
 */
package app.core;

import android.content.DialogInterface;

class ForgetDialogListener implements DialogInterface.OnClickListener {
    final LockerValidateActivity activity;
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LockerManager.getInstance().resetGesture();
        LockerManager.getInstance().setActiveUser("");
    
        activity.finish();
        LockerManager.getInstance().setLockPending(false);
        LockerManager.getInstance().getPendingListener().onExit(activity, LogoutType.FORGET);
    }
    
    ForgetDialogListener(LockerValidateActivity p) {
        this.activity = p;
    }
}
