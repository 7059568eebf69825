/*
 * Title-bar back on the verify screen: it sets result 1, which PayCodeActivity's result handler
 * turns into closing the pay-code screen too.
 */
package app.core;

import android.view.View;

class VerifyCancelListener implements TitleBar.AreaClickListener {
	final VerifyPayPasswordActivity activity;

	VerifyCancelListener(VerifyPayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}
}
