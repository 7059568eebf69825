package app.core;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;

/**
 * One holder for the whole app: reads the camera infos once and keeps the one open camera.
 */
class CameraHolder {

	private static CameraHolder holder;

	private final CameraInfo[] cameraInfos;
	private Camera camera;

	private CameraHolder() {
		cameraInfos = new CameraInfo[Camera.getNumberOfCameras()];
		for (int i = 0; i < cameraInfos.length; i++) {
			cameraInfos[i] = new CameraInfo();
			Camera.getCameraInfo(i, cameraInfos[i]);
		}
	}

	static synchronized CameraHolder instance() {
		if (holder == null) {
			holder = new CameraHolder();
		}
		return holder;
	}

	int getNumberOfCameras() {
		return cameraInfos.length;
	}

	CameraInfo[] getCameraInfos() {
		return cameraInfos;
	}

	/**
	 * A camera still open from before is released first.
	 */
	synchronized Camera open(int cameraId) throws CameraOpenException {
		release();
		try {
			camera = Camera.open(cameraId);
		} catch (RuntimeException e) {
			throw new CameraOpenException(e);
		}
		return camera;
	}

	synchronized void release() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}
}
