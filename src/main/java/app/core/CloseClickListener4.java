/*
 * Closes the scan activity it was given when the attached view is clicked.
 */
package app.core;

import android.view.View;

class CloseClickListener4 implements View.OnClickListener {

	private final IdCardScanActivity activity;

	CloseClickListener4(IdCardScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
