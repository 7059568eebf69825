/*
 * Positive-button handler for the dialog SafeBootCheckRunnable shows; it dismisses the dialog and
 * asks the fragment's host activity to swap the fragment.
 */
package app.core;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {
    final SafeBootCheckRunnable callback;

    RetryDialogClickListener(SafeBootCheckRunnable callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface viewDialog, int which) {
        viewDialog.dismiss();
        callback.fragment.listener.onReplaceFragment();
    }

}
