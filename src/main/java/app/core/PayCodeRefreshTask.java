/*
 * Timer task for the sixty-second refresh timer; it moves to the UI thread and reloads the pay
 * code.
 */
package app.core;

import java.util.TimerTask;

class PayCodeRefreshTask extends TimerTask {
	final PayCodeActivity activity;

	PayCodeRefreshTask(PayCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new RefreshRunnable(this));
	}
}
