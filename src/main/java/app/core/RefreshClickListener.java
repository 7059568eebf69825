/*
 * Manual refresh: cancels both timers and starts new ones, whose zero delay reloads the pay code
 * and checks status right away.
 */
package app.core;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final PayCodeActivity activity;

	RefreshClickListener(PayCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A cancelled Timer cannot be scheduled again, which is why startRefreshTimers builds new
		// Timer objects.
		if (activity.refreshTimer != null) {
			activity.refreshTimer.cancel();
		}
		if (activity.checkTimer != null) {
			activity.checkTimer.cancel();
		}
		activity.startRefreshTimers();
	}
}
