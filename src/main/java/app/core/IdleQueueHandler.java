package app.core;

import android.os.MessageQueue;

/**
 * Refreshes the camera state once, when the main queue first goes idle.
 */
class IdleQueueHandler implements MessageQueue.IdleHandler {

	final CameraActivity owner;

	IdleQueueHandler(CameraActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean queueIdle() {
		owner.refreshCameraState();
		return false;
	}
}
