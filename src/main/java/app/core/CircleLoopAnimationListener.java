/*
 * Widens the spinner's travel each time its looping animation repeats. It keeps a rotation count
 * on the drawable through the drawable's static accessors.
 */
package app.core;

import android.view.animation.Animation;

import com.obverix.muapp.widget.pulltorefresh.CircleProgressDrawable;

public class CircleLoopAnimationListener implements Animation.AnimationListener {

	final CircleProgressDrawable drawable;
	final CircleProgressDrawable.RingState trimState;
	
	public CircleLoopAnimationListener(CircleProgressDrawable drawable,
		CircleProgressDrawable.RingState trimState) {
		this.drawable = drawable;
		this.trimState = trimState;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	      // Resetting the count when the animation starts means the first repeat yields a count of
	      // 1.
	      CircleProgressDrawable.setRotationCount(drawable, 0f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        CircleProgressDrawable.setRotationCount(drawable, CircleProgressDrawable.getRotationCount(drawable) + 1);
        // Each repeat shifts both ends by half a turn, so the window stays half a turn wide. After
        // the first repeat, start is 1.0 and end is 1.5; after the second, 1.5 and 2.0.
        float startTrim = 0.5f + CircleProgressDrawable.getRotationCount(drawable) * 0.5f;
        float endTrim = 1f + CircleProgressDrawable.getRotationCount(drawable) * 0.5f;
        trimState.setStartTrim(startTrim);
        trimState.setEndTrim(endTrim);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      
    }
}
