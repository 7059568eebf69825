package app.core;

import android.content.DialogInterface;

/**
 * Negative button: closes the denied screen without opening settings.
 */
class FinishClickListener implements DialogInterface.OnClickListener {
    final PermissionDeniedActivity activity;

    FinishClickListener(PermissionDeniedActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
