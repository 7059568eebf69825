/*
 * Animation that sets the ring's rotation from 0 to 0.5 as the interpolated time goes from 0 to 1.
 * It changes only ring state and never touches the Transformation.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obverix.muapp.widget.pulltorefresh.CircleProgressDrawable;

public class CircleRotationAnimation extends Animation {

	final CircleProgressDrawable drawable;
	final CircleProgressDrawable.RingState trimState;
	
	public CircleRotationAnimation(CircleProgressDrawable drawable,
            final CircleProgressDrawable.RingState trimState) {
		this.drawable = drawable;
		this.trimState = trimState;
	}
	
	@Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
		// For example, an interpolatedTime of 0.4 gives a rotation of 0.2.
		float endTarget = 0.5f * interpolatedTime;
        trimState.setRotation(endTarget);
    }
}
