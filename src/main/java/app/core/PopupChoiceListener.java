/*
 * Routes taps in the more menu by position, in the order initMoreMenu adds the items: 0 opens the
 * usage help page and 1 asks to confirm pausing.
 */
package app.core;

import android.content.DialogInterface;

class PopupChoiceListener implements DialogInterface.OnClickListener {
	final PayCodeActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				activity.openHelpPage();
				break;
			case 1:
				activity.showPauseConfirm();
				break;
			default:
				break;
		}
	}

	PopupChoiceListener(PayCodeActivity activity) {
		this.activity = activity;
	}
}
