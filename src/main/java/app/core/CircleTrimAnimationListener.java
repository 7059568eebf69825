/*
 * When a trim animation ends, resets the ring to a half-turn window and starts the drawable's
 * stored animation on its parent view, so one animation chains into the next.
 */
package app.core;

import android.view.animation.Animation;

import com.obverix.muapp.widget.pulltorefresh.CircleProgressDrawable;

public class CircleTrimAnimationListener implements Animation.AnimationListener {

	final CircleProgressDrawable drawable;
	final CircleProgressDrawable.RingState trimState;
	
	
	public CircleTrimAnimationListener(CircleProgressDrawable drawable,
        		CircleProgressDrawable.RingState trimState) {
		this.drawable = drawable;
		this.trimState = trimState;
	}
	
        /**
         * Start and repeat do nothing; only the end callback hands control onward.
         */
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Return the circle to its start position, then start the next animation.
            trimState.setEndTrim(1f);
            // A start of 0.5 and an end of 1.0 equal what the loop listener's formula gives for a
            // count of zero.
            trimState.setStartTrim(0.5f);
            CircleProgressDrawable.getParentView(drawable).startAnimation(CircleProgressDrawable.getAnimation(drawable));
        }
}
