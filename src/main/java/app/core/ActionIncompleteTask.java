/*
 * Finishes BioDetectorActivity with error code 4; onLivenessFail posts it three seconds after any
 * failure.
 */
package app.core;

class ActionIncompleteTask implements Runnable {
	final BioDetectorActivity activity;

	ActionIncompleteTask(BioDetectorActivity a) {
		activity = a;
	}

	public void run() {
        activity.finishWithError(
                4,
                "未完成指定的动作!");
	}
}
