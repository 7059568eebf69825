/*
 * Title-bar handler for the right-hand more area; it shows the action sheet built in initMoreMenu.
 */
package app.core;

import android.view.View;

class TitleMoreClickListener implements TitleBar.AreaClickListener {
	final PayCodeActivity activity;

	TitleMoreClickListener(PayCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMoreMenu();
	}
}
