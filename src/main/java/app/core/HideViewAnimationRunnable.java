/*
 * Slides the top tips banner up out of sight over 500 ms, and does nothing when the banner is not
 * currently visible.
 */
package app.core;

import android.view.View;
import android.view.animation.TranslateAnimation;

class HideViewAnimationRunnable implements Runnable{
	final LoanActivity host;
	
	HideViewAnimationRunnable(LoanActivity activity){
		host = activity;
	}
	
	@Override
	public void run() {
		if (host.topTipsText.getVisibility() == View.VISIBLE) {
            // An end Y of -1.0 relative to self moves the view up by its own full height, and X
            // stays fixed.
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
            animation.setDuration(500);
            host.topTipsText.setAnimation(animation);
            host.topTipsText.setVisibility(View.GONE);
        }
	}
}
