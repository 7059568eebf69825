package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around the camera preview in muna_activity_camera.
 */
public class PreviewFrameLayout extends FrameLayout {

	public PreviewFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
