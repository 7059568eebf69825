/*
 * Finishes BioDetectorActivity with error code 3 when the face image could not be written.
 */
package app.core;

class FaceSaveFailTask implements Runnable {
	final BioDetectorActivity activity;

	FaceSaveFailTask(BioDetectorActivity a) {
		activity = a;
	}

	public void run() {
		activity.finishWithError(
                3,
                "人脸照片保存失败!");
	}
}
