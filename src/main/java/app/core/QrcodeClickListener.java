/*
 * Click handler that opens the shared pay-code dialog showing the enlarged QR code image.
 */
package app.core;

import android.view.View;

class QrcodeClickListener implements View.OnClickListener {
	final PayCodeActivity activity;

	QrcodeClickListener(PayCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showQrcodeDialog();
	}
}
