/*
 * Negative button of the download-failed dialog: only dismisses it, leaving what follows to that
 * dialog's dismiss listener.
 */
package app.core;

import android.content.DialogInterface;

class DismissClickListener7 implements DialogInterface.OnClickListener {
		final AppUpdateHandler owner;

        DismissClickListener7(AppUpdateHandler owner) {
			this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
