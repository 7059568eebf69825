/*
 * Finishes BioDetectorActivity successfully and reports its scanImagePath as the image location.
 */
package app.core;

class SaveImageSuccessTask implements Runnable {
	final BioDetectorActivity activity;

	SaveImageSuccessTask(BioDetectorActivity a) {
		activity = a;
	}

	public void run() {
		activity.finishWithImage(activity.scanImagePath);
	}
}
