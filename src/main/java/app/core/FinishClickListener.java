package app.core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the given screen; the negative button of the denied screen, the OK button of the camera error.
 */
class FinishClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
