/*
 * Timer task for the three-second check timer; it moves to the UI thread before touching the
 * activity.
 */
package app.core;

import java.util.TimerTask;

class PayCodeCheckTask extends TimerTask {
	final PayCodeActivity activity;

	PayCodeCheckTask(PayCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CheckPayCodeRunnable(this));
	}
}
