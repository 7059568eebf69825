/*
 * Positive-button handler for the clear-cache dialog: it dismisses the dialog first, then runs the
 * fragment's clearCacheAndRestart.
 */
package app.core;

import android.content.DialogInterface;

class ClearCacheDialogClickListener implements DialogInterface.OnClickListener {
    final SafeBootFragment fragment;

    ClearCacheDialogClickListener(SafeBootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        fragment.clearCacheAndRestart();
    }
}
