/*
 * Animation that moves the ring's start trim and its rotation together from 0 to 0.5 over its run,
 * leaving the Transformation untouched.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obverix.muapp.widget.pulltorefresh.CircleProgressDrawable;

public class CircleStartTrimAnimation extends Animation {
	
	final CircleProgressDrawable drawable;
	final CircleProgressDrawable.RingState trimState;
	
	public CircleStartTrimAnimation(CircleProgressDrawable drawable,
            final CircleProgressDrawable.RingState trimState) {
		this.drawable = drawable;
		this.trimState = trimState;
	}
	
	@Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
		// Both values share one target, so an interpolatedTime of 0.6 sets start trim and rotation
		// to 0.3 each; the end trim is not changed here.
		float startTarget = 0.5f * interpolatedTime;
        trimState.setStartTrim(startTarget);
        trimState.setRotation(startTarget);
    }
	
}
