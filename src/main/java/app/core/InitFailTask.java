/*
 * Shows BioDetectorActivity's start-failure dialog; onInitializeFail runs it on the UI thread.
 */
package app.core;

class InitFailTask implements Runnable {
	final BioDetectorActivity activity;

	InitFailTask(BioDetectorActivity a) {
		activity = a;
	}

	public void run() {
		activity.showInitFailDialog();
	}
}
