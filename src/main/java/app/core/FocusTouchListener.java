package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Focuses the camera where the finger is lifted from the preview overlay.
 */
class FocusTouchListener implements View.OnTouchListener {

	final CameraActivity owner;

	FocusTouchListener(CameraActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.focusOnTouch((int) event.getX(), (int) event.getY());
		}
		return true;
	}
}
