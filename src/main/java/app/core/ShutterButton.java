package app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The camera shutter: reports presses and clicks to its listener, and turns with the other
 * buttons through setDegree.
 */
public class ShutterButton extends RotatableImageView {

	public interface ShutterButtonListener {
		void onShutterButtonFocus(ShutterButton b, boolean pressed);

		void onShutterButtonClick(ShutterButton b);
	}

	private ShutterButtonListener listener;

	public ShutterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnShutterButtonListener(ShutterButtonListener listener) {
		this.listener = listener;
	}

	public void setShutterEnabled(boolean enabled) {
		setEnabled(enabled);
	}

	@Override
	public void setPressed(boolean pressed) {
		boolean changed = pressed != isPressed();
		super.setPressed(pressed);
		if (changed && listener != null) {
			listener.onShutterButtonFocus(this, pressed);
		}
	}

	@Override
	public boolean performClick() {
		boolean result = super.performClick();
		if (listener != null) {
			listener.onShutterButtonClick(this);
		}
		return result;
	}
}
