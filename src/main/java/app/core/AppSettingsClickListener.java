package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

/**
 * Opens the settings screen of this app, falling back to broader settings screens.
 */
public class AppSettingsClickListener implements DialogInterface.OnClickListener {

	final WelcomeActivity activity;

	public AppSettingsClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// One intent is reused; the first fallback clears the package data set for the details
		// screen, and each fallback then changes the action.
		Intent i = new Intent();
		try {
			// Details screen of this application.
			i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			i.setData(Uri.fromParts("package", activity.getPackageName(), null));
			// All three attempts use request code 3, so the result alone cannot tell which screen
			// opened.
			activity.startActivityForResult(i, 3);
		} catch (Exception e) {
			try {
				// Fall back to the application settings.
				i.setData(null);
				i.setAction(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
				activity.startActivityForResult(i, 3);
			} catch (Exception ex) {
				// Fall back to the general device settings menu.
				try {
					i.setAction(android.provider.Settings.ACTION_SETTINGS);
					activity.startActivityForResult(i, 3);
				} catch (Exception exx) {
					// No settings screen could be opened.
				}
			}
		}
	}
}
