/*
 * Positive button of the dialog from showExitDialog: dismisses it, then exits the app through the
 * shared update manager.
 */
package app.core;

import android.content.DialogInterface;

class ExitClickListener2 implements DialogInterface.OnClickListener {
		final AppUpdateHandler owner;

        ExitClickListener2(AppUpdateHandler owner) {
			this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
			owner.appManager.exitApp();
        }
    }
