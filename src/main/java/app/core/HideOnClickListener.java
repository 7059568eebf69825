/*
 * Hides the given target view whenever the listener's click fires, whichever view was clicked.
 */
package app.core;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {

	final BaseActivity owner;
	final View targetView;

	HideOnClickListener(BaseActivity owner, View targetView) {
		this.owner = owner;
		this.targetView = targetView;
	}

	@Override
	public void onClick(View v) {
		targetView.setVisibility(View.GONE);
	}
}
