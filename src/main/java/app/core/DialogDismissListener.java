/*
 * Closes the pay-code dialog when its full-screen barcode or QR image is tapped; both image views
 * get this listener.
 */
package app.core;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final PayCodeActivity activity;

	DialogDismissListener(PayCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.barcodeDialog.cancel();
	}
}
