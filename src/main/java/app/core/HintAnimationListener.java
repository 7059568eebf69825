/*
 * Makes the animated view visible as soon as its property animation starts. A hidden hint view
 * therefore shows from the first frame, not only after the animation ends.
 */
package app.core;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/**
 *  TextInputLayout 提示动画监听事件
 */

public class HintAnimationListener extends ViewPropertyAnimatorListenerAdapter {
	
	final TextInputLayout layout;
	
	public HintAnimationListener(TextInputLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onAnimationStart(View view) {
		view.setVisibility(View.VISIBLE);
	}
}
