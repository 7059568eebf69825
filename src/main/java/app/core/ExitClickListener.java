/*
 * Dialog button handler that ignores which button and the dialog, and calls
 * WelcomeActivity.navigateToMain with the stored activity.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {
	
	final WelcomeActivity activity;

	public ExitClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WelcomeActivity.navigateToMain(activity);
	}
}
