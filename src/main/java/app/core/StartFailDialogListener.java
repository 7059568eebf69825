/*
 * On a click, dismisses the start-failure dialog and then finishes BioDetectorActivity with error
 * code 2 and its start-failure message.
 */
package app.core;

import android.content.DialogInterface;

class StartFailDialogListener implements DialogInterface.OnClickListener{
	
	final BioDetectorActivity activity;

	StartFailDialogListener(BioDetectorActivity a) {
		activity = a;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finishWithError(
                2,
                "启动活体检测失败");
	}
}
