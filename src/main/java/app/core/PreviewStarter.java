package app.core;

/**
 * Opens the camera and starts the preview off the main thread; a camera that cannot be opened
 * sets openFailed.
 */
class PreviewStarter implements Runnable {

	final CameraActivity owner;

	PreviewStarter(CameraActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.startPreview();
		} catch (CameraOpenException e) {
			owner.openFailed = true;
		}
	}
}
