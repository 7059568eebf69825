package app.core;

/**
 * Thrown when the camera device cannot be opened.
 */
public class CameraOpenException extends Exception {

	public CameraOpenException(Throwable cause) {
		super(cause);
	}
}
