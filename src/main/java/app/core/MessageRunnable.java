/*
 * Delivers one push message to the PushManager2's callback when one is set; if the message asks to
 * launch the app and no callback handled it, the app's launcher activity is started as a new task.
 * Failures in either step are logged, not thrown.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

class MessageRunnable implements Runnable {
	final Context context;
	final boolean launchApp;
	final String message;
	final PushManager2 manager;

	MessageRunnable(PushManager2 manager, Context context, boolean launchApp, String message) {
		this.manager = manager;
		this.context = context;
		this.launchApp = launchApp;
		this.message = message;
	}

	public void run() {
		boolean handled = false;
		if (manager.callback != null) {
			try {
				manager.callback.onMessage(context, launchApp, message);
				// Set only after onMessage returns normally, so a throwing callback still leaves
				// the launch fallback in place.
				handled = true;
			} catch (Exception e) {
				Logger2.error("MessageManager", "handle message error!", e);
			}
		}
		if (launchApp && !handled) {
			try {
				Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
				// NEW_TASK is required to start an activity from a non-Activity context; a package
				// without a launcher activity yields a null intent, whose failure the catch below
				// logs.
				launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(launchIntent);
			} catch (Exception e) {
				Logger2.error("MessageManager", e);
			}
		}
	}
}
