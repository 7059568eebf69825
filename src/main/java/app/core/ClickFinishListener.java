/*
 * Click listener that closes the guide screen by finishing the GuideActivity it was built with.
 */
package app.core;

import android.view.View;

class ClickFinishListener implements View.OnClickListener {
	final GuideActivity activity;
	
	ClickFinishListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick (View v) {
		this.activity.finish();
	}
}
